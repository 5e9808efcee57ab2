/*
 * Runs the relief-fund application form. The user fills six text fields, attaches front and back
 * ID-card images from the camera or gallery through a bottom popup, and picks extra photos through
 * PictureChooseActivity. The sdcard flag is set before the popup opens and is read again when the
 * result arrives, so it decides which ID image a result fills. Saved JPEG copies go into imgpath_z
 * and imgpath_f, and the extra paths go into filecontent, which initView redraws. Submitting sends
 * the fields and all the file paths on a worker thread and shows the outcome on the UI thread.
 */
package com.norvolix.lzTrafficPolice.activity.main.convenience.jzjj;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ImageHandle;
import com.norvolix.lzTrafficPolice.util.Upload;
import com.norvolix.lzTrafficPolice.util.photoScrollActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 救助基金申请
 */
public class JJZJ_shenqing extends Activity {
    /**
     * The two ID-card previews are the popup triggers, and imageview opens the multi-picture
     * chooser; all of them share one click listener.
     */
    ImageView jzjj_idcard_z, jzjj_idcard_f, imageview;
    EditText jzjj_username, jzjj_shrusername, jzjj_phone, jzjj_idcard, jzjj_adress, jzjj_money;
    Button btn_qd;
    private LayoutInflater mInflater;
    private PopupWindow popupWindow;
    private View parent;
    Bitmap bitmap;
    /**
     * Used only by savaphoto to shrink a gallery image before it is saved again.
     */
    ImageHandle imghandler;


    /**
     * Paths of the extra photos, trimmed to at most five in onActivityResult, drawn by initView,
     * and appended after the two ID paths when the form is submitted.
     */
    public List<String> filecontent = new ArrayList<>();
    static final int CAMERA_1 = 1;                                                                 // 请求码:拍照
    static final int PICTURE_1 = 2;                                                                // 请求码:选择图片

    public static final int TO_SELECT_PHOTO = 3;                                                   // 请求码:选择相册多张图片
    /**
     * Set to 0 for the front image and 1 for the back image. It must be set before the popup is
     * shown, because onActivityResult, savacamera and savaphoto all read it to pick the target.
     */
    int sdcard = 0;
    /**
     * Holds whichever path initView drew last; each pass of its loop overwrites it.
     */
    private String path;

    /**
     * String paths of the saved JPEG copies; each stays null until an image has been chosen for
     * that side.
     */
    String imgpath_z, imgpath_f;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, and setFeatureInt after it, for
        // the custom title bar layout to take effect.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        this.setContentView(R.layout.jjzj_shenqing);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        Button back = (Button) this.findViewById(R.id.back);
        Button userinfo = (Button) this.findViewById(R.id.userinfo);
        userinfo.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView menu = (TextView) this.findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("救助基金申请");
        mInflater = LayoutInflater.from(JJZJ_shenqing.this);
        imghandler = new ImageHandle();
        findview();
        // Runs after setContentView, because the popup's anchor is taken from the content view's
        // first child.
        pupupwindow();

    }

    /**
     * 实例化组件
     */
    private void findview() {
        jzjj_username = (EditText) this.findViewById(R.id.jzjj_username);
        jzjj_shrusername = (EditText) this.findViewById(R.id.jzjj_shrusername);
        jzjj_phone = (EditText) this.findViewById(R.id.jzjj_phone);
        jzjj_idcard = (EditText) this.findViewById(R.id.jzjj_idcard);// 身份证号
        jzjj_adress = (EditText) this.findViewById(R.id.jzjj_adress);// 身份证地址
        jzjj_money = (EditText) this.findViewById(R.id.jzjj_money);// 申请金额

        jzjj_idcard_z = (ImageView) this.findViewById(R.id.jzjj_idcard_z);// 身份证号正面
        jzjj_idcard_f = (ImageView) this.findViewById(R.id.jzjj_idcard_f);// 身份证号反面
        imageview = (ImageView) this.findViewById(R.id.imageview);// 批量上传的图片
        btn_qd = (Button) this.findViewById(R.id.btn_qd);// 确定按钮

        imageview.setOnClickListener(listener);
        jzjj_idcard_z.setOnClickListener(listener);
        jzjj_idcard_f.setOnClickListener(listener);
        btn_qd.setOnClickListener(listener);
    }

    /**
     * 弹出框
     */
    private void pupupwindow() {
        // The root view of the inflated layout, used only as the anchor that showAtLocation needs.
        parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View view = ((LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindowselect, null);
        // The popup spans the full width and wraps its height. Its three buttons use the same
        // listener as the form, so a single switch handles both the form and the popup.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);//设置pw获得焦点
        popupWindow.setOutsideTouchable(true);//设置非pw内容区域点击default为false
        // 设置按钮监听
        Button btn_photo = (Button) view.findViewById(R.id.btn_photo);
        Button btn_image = (Button) view.findViewById(R.id.btn_image);
        Button qx = (Button) view.findViewById(R.id.btn_qx);
        btn_photo.setOnClickListener(listener);
        btn_image.setOnClickListener(listener);
        qx.setOnClickListener(listener);
    }

    /**
     * 监听器
     */
    OnClickListener listener = new OnClickListener() {

        public void onClick(View v) {
            // Both intents are built on every click, but only the two popup buttons use them.
            Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Intent galleryintent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            switch (v.getId()) {
                case R.id.btn_photo:
                    // No output file is passed to the camera, so the result carries only a small
                    // bitmap in the "data" extra, which savacamera reads.
                    startActivityForResult(cameraintent, CAMERA_1);
                    popupWindow.dismiss();
                    break;

                case R.id.btn_image:
                    startActivityForResult(galleryintent, PICTURE_1);
                    popupWindow.dismiss();
                    break;

                case R.id.btn_qx:
                    popupWindow.dismiss();
                    break;

                case R.id.jzjj_idcard_z:
                    // Records the target before the popup opens; the camera or gallery result
                    // arrives later and is routed by this value.
                    sdcard = 0;
                    popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
                    break;
                case R.id.jzjj_idcard_f:
                    sdcard = 1;
                    popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
                    break;
                case R.id.imageview:
                    Intent intent_photolist = new Intent(JJZJ_shenqing.this, PictureChooseActivity.class);
                    // The chooser answers with result code 20 and a path list under
                    // PictureChooseActivity.PICTURE, which onActivityResult reads.
                    startActivityForResult(intent_photolist, TO_SELECT_PHOTO);
                    break;
                case R.id.btn_qd:
                    // 上传申请：填写的各项，身份证正反面与所选的其他图片
                    final Map<String, String> fields = new HashMap<String, String>();
                    fields.put("jzjj_username", jzjj_username.getText().toString());
                    fields.put("jzjj_shrusername", jzjj_shrusername.getText().toString());
                    fields.put("jzjj_phone", jzjj_phone.getText().toString());
                    fields.put("jzjj_idcard", jzjj_idcard.getText().toString());
                    fields.put("jzjj_adress", jzjj_adress.getText().toString());
                    fields.put("jzjj_money", jzjj_money.getText().toString());
                    final List<String> files = new ArrayList<String>();
                    files.add(imgpath_z);
                    files.add(imgpath_f);
                    files.addAll(filecontent);
                    // The upload blocks, so it runs off the UI thread. Only the exact string
                    // "success" shows success and closes the form; any other result shows a
                    // failure toast and keeps the entered data.
                    new Thread() {
                        @Override
                        public void run() {
                            final String result = Upload.upload(fields, files, "CaseImageFile");
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if ("success".equals(result)) {
                                        Toast.makeText(getApplicationContext(), "提交成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(getApplicationContext(), "提交失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }.start();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 返回数据操作
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //  多图片回调
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        // Result code 20 is handled whatever the request code is. The list is cleared first, so a
        // new pick replaces the earlier extras rather than adding to them.
        if (resultCode == 20 && data != null) {
            Bundle bundle = data.getExtras();
            ArrayList<String> filecontent_index = bundle.getStringArrayList(PictureChooseActivity.PICTURE);
            filecontent.clear();
            if (!filecontent_index.isEmpty()) {
                for (int i = 0; i < filecontent_index.size(); i++) {
                    filecontent.add(filecontent_index.get(i));
                }
                //如果超过5 去掉最后一张
                while (filecontent.size() > 5) {
                    filecontent.remove(filecontent.size() - 1);
                }

            }
            // Also runs when the pick is empty, which clears the gallery row.
            initView();
        }
        // 调用相机拍照
        if (requestCode == CAMERA_1 && resultCode == RESULT_OK) {

            // A null intent is ignored, leaving the previous image and path for that side
            // unchanged.
            if (data != null) {
                if (sdcard == 0) {
                    savacamera(data, jzjj_idcard_z);
                } else {
                    savacamera(data, jzjj_idcard_f);
                }
            }
        }

        // 从相册选择图片
        else if (requestCode == PICTURE_1 && resultCode == RESULT_OK) {

            if (data != null) {
                if (sdcard == 0) {
                    savaphoto(data, jzjj_idcard_z);
                } else {
                    savaphoto(data, jzjj_idcard_f);
                }
            }
        }
    }


    /**
     * 拍照保存方法
     *
     * @param data
     */
    private void savacamera(Intent data, ImageView zp) {
        // The thumbnail is compressed and written to storage so that the upload has a file path
        // and not only an in-memory bitmap.
        Bitmap bitmap2 = data.getParcelableExtra("data");
        Bitmap image = ImageHandle.compressImageBitmap(bitmap2);

        File file = JJZJ_shenqing.saveImage(image);
        if (sdcard == 0) {
            // Concatenating the File with an empty string yields its path, which is built from the
            // external storage root.
            imgpath_z = file + "";
        } else {
            imgpath_f = file + "";
        }
        zp.setImageBitmap(image);// 拍照
    }

    /**
     * 保存图片
     *
     * @param bitmap
     */
    public static File saveImage(Bitmap bitmap) {
        // mkdir creates only this one folder directly under the external storage root.
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name comes from the current time in milliseconds, so each save normally produces a
        // new file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100. If opening or writing fails, the exception is only printed and
            // the File is still returned, so the caller receives a path either way.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.i("info", file + "...");
        return file;
    }


    /**
     * 保存相片
     *
     * @param data
     */
    private void savaphoto(Intent data, ImageView zp) {

        // The picked Uri is turned into a file path by reading the DATA column of the first row
        // the resolver returns.
        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(selectedImage,
                filePathColumn, null, null, null);
        cursor.moveToFirst();

        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String imgpath = cursor.getString(columnIndex);// 存放图片地址
        cursor.close();
        // The compressed image is written as a new copy, so the uploaded file is that copy and not
        // the user's original picture.
        bitmap = imghandler.compressImageFromFile(imgpath);
        File file = JJZJ_shenqing.saveImage(bitmap);
        if (sdcard == 0) {
            imgpath_z = file + "";
        } else {
            imgpath_f = file + "";
        }
        zp.setImageBitmap(bitmap);// 显示所选则的图片
    }


    /**
     * Decodes the file at full size and closes the stream in finally; a missing file returns null.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            try {
                return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 初始化相册图片
     */
    private void initView() {
        LinearLayout gallery_LinearLayout = (LinearLayout) findViewById(R.id.gallery_LinearLayout);
        // The row is emptied and fully rebuilt on each call, so the views and their captured
        // positions always match the current list.
        gallery_LinearLayout.removeAllViews();
        // 初始化图片信息
        for (int i = 0; i < filecontent.size(); i++) {
            path = filecontent.get(i);
            View view1 = mInflater.inflate(R.layout.activity_index_gallery_item, gallery_LinearLayout, false);
            // Captured for the click handlers. It stays valid because every removal triggers a
            // full rebuild that renumbers the items.
            final int position = i;
            ImageView mImg = (ImageView) view1.findViewById(R.id.id_index_gallery_item_image);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            //规定整个图片的压缩比例
            opt.inSampleSize = 4;
            Bitmap bitmap = BitmapFactory.decodeFile(path, opt);

            //将图片显示到imageView上
            mImg.setImageBitmap(bitmap);
            mImg.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    // 跳转到大图浏览页面
                    Intent intent = new Intent(JJZJ_shenqing.this, photoScrollActivity.class);
                    Bundle mBundle = new Bundle();
                    // The path is read from the list at click time and handed to
                    // photoScrollActivity under the key "path".
                    String mImgPahth = filecontent.get(position);
                    mBundle.putString("path", mImgPahth);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }
            });
            mImg.setOnLongClickListener(new OnLongClickListener() {

                public boolean onLongClick(View v) {
                    // 长按提示是否删除
                    AlertDialog dailog = new AlertDialog.Builder(JJZJ_shenqing.this).create();
                    dailog.setIcon(R.drawable.goh);
                    dailog.setTitle("移除？");
                    dailog.setMessage("确定要移除照片吗？");
                    dailog.setButton("确定", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // Removing by value drops the first equal string, so if the same path
                            // appears twice, the earlier entry is the one removed.
                            filecontent.remove(filecontent.get(position));
                            initView();
                        }
                    });
                    dailog.show();
                    return true;
                }
            });
            gallery_LinearLayout.addView(view1);
        }
    }

}
