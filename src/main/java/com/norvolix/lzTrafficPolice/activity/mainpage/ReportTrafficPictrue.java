/*
 * Collects up to nine photos for a traffic report described on an earlier screen, shows them as
 * thumbnails, and uploads them together with the report text. The type, details, coordinates and
 * address arrive as Intent extras. Photo paths come back from PictureChooseActivity into
 * filecontent1, and initView redraws the strip each time that list changes. Pressing upload starts
 * a worker thread that runs uploadPicture, which posts each file as a multipart request, and runs
 * uploadData for the report fields only if flag is still 1 afterwards. Both steps send the same
 * relation key, and all results reach the user through handler.
 */
package com.norvolix.lzTrafficPolice.activity.mainpage;

import static com.norvolix.lzTrafficPolice.util.HttpUtils.closeQuietly;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.photoScrollActivity;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * 添加上报照片
 */
public class ReportTrafficPictrue extends Activity {
    Button button_back;
    TextView menu;
    private View parentView;
    UserVO user;
    private ProgressDialog mDialog;
    private Button traffic_upload;

    /**
     * 上报的上报信息和类型等
     */
    private String sbxxlx;//事故类型
    private String sbxx;//事故详细信息
    private String location;//坐标
    private String address;//地址

    /**
     * Paths of the chosen photos in display and upload order. onActivityResult caps the list at
     * nine, and the long-press dialog shrinks it.
     */
    public List<String> filecontent1 = new ArrayList<String>();
    int addTypeIndex = 0;
    String username = null;
    private ImageButton button1;
    private LayoutInflater mInflater;
    private String path;
    /**
     * 1 lets the worker thread go on to uploadData; uploadPicture sets it to 0 when no photo is
     * chosen or when any file fails.
     */
    int flag = 1;
    /**
     * Request code for the picker, checked again in onActivityResult.
     */
    public static final int TO_SELECT_PHOTO = 3;
    /**
     * Fixed once in onCreate and sent with every photo and with the report, so all uploads from
     * this screen share one key.
     */
    private String relation;

    View.OnClickListener titleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
            }
        }
    };


    /**
     * Created as a field, so it is bound to the main thread's looper and may touch views. In the
     * worker's messages, 1 means the report was accepted, 2 means a photo or the report failed and
     * 11 means no photo was chosen. Each of these cases dismisses the progress dialog.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "上传成功", 3000).show();
                    finish();
                    // Besides finishing this screen, calls ActivityUtil's exit on the registry
                    // this activity joined in onCreate.
                    ActivityUtil.getInstance().exit();
                    break;
                case 2:
                    mDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "提交失败", 3000).show();
                    break;
                case 11:
                    mDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "没有添加照片", 3000).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);// 设置自定义的标题
        ActivityUtil.getInstance().addActivity(this);
        // 获取到父布局
        parentView = getLayoutInflater().inflate(R.layout.activity_report_pictrue, null);
        setContentView(parentView);

        // A custom title layout can only be set after setContentView, because FEATURE_CUSTOM_TITLE
        // had to be requested before it.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        button_back = (Button) findViewById(R.id.back);// 返回键
        button_back.setOnClickListener(titleListener);
        menu = (TextView) findViewById(R.id.menu);// 标题键
        menu.setVisibility(View.VISIBLE);
        menu.setText("信息上报");
        username = ((ApplicationUtil) getApplication()).getUsername();
        //接收上报信息活动
        Intent intent = getIntent();
        // getStringExtra gives null for a missing extra, and uploadData sends these four values
        // unchanged.
        sbxxlx = intent.getStringExtra("sbxxlx");
        sbxx = intent.getStringExtra("sbxx");
        location = intent.getStringExtra("location");
        address = intent.getStringExtra("address");


        user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
        // Replaces the application username with the stored user's phone number; relation and the
        // SJHM parameter both rest on this user record.
        username = user.getSJHM();
        // Phone number plus a 17-digit millisecond timestamp, e.g. the number followed by
        // yyyyMMddHHmmssSSS digits.
        relation = username + getCurrentTime();
        mDialog = new ProgressDialog(this);
        // Keeps the progress dialog open while the upload runs, so it closes only through handler.
        mDialog.setCanceledOnTouchOutside(false);
        mInflater = LayoutInflater.from(this);

        button1 = (ImageButton) findViewById(R.id.add_traffic_pic);//添加照片
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportTrafficPictrue.this, PictureChooseActivity.class);
                //弹出多选框选照
                startActivityForResult(intent, TO_SELECT_PHOTO);
                addTypeIndex = 1;
            }
        });
        traffic_upload = (Button) findViewById(R.id.traffic_upload);//执法上传
        traffic_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.setTitle("上传");
                mDialog.setMessage("正在提交数据，请稍后...");
                mDialog.show();
                // Runs off the main thread because uploadFile opens HttpURLConnection directly and
                // uploadData blocks on the task's get().
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        uploadPicture();//先上传照片，有照片时再提交上报信息记录
                        if (flag == 1) {
                            uploadData();
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * 上传事故的图片信息
     */
    private void uploadPicture() {
        // With no photos, the user sees message 11 and flag 0 stops uploadData, so a report is
        // never sent without pictures.
        if (null == filecontent1 || filecontent1.size() == 0) {
            Message msgg = handler.obtainMessage();
            msgg.what = 11;
            handler.sendMessage(msgg);
            flag = 0;
        } else {
            for (int i = 0; i < filecontent1.size(); i++) {
                String filePath = filecontent1.get(i);
                //命名:身份证号码+现在时间
                String newPicname = user.getSFZMHM() + getCurrentTime() + filePath.substring(filePath.lastIndexOf("."));
                String ShowResult = uploadFile(filePath, newPicname, relation);
                System.out.println("ShowResult\n" + ShowResult);
                // Any answer other than exactly "success", including null from a failed
                // connection, stops the loop; the remaining files are not sent, and photos sent
                // before are not re-sent or removed here.
                if (!"success".equals(ShowResult)) {
                    Message msgg = handler.obtainMessage();
                    msgg.what = 2;
                    handler.sendMessage(msgg);
                    flag = 0;
                    return;
                }
                // Set after every successful file, so flag reads 1 only when the whole list went
                // through.
                flag = 1;
            }
        }
    }

    /**
     * 提交上报信息
     */
    private void uploadData() {
        // Builds the report's form fields with the same relation as the photos and passes them to
        // MyAsyncTask for MyConstant.uploadTrafficData.
        Map<String, String> params = new HashMap<String, String>();
        params.put("trafficInfoReport_relation", relation);// 关联id
        params.put("actionType", "addTrafficInfoReport");//行为
        params.put("SJHM", user.getSJHM().toString());//上报人手机号码
        params.put("trafficInfo_type", sbxxlx);//事故类型
        params.put("trafficInfo", sbxx);//详细信息
        params.put("location", location);//地址坐标
        params.put("address", address);//地址
        MyAsyncTask mt = new MyAsyncTask(getApplicationContext(), MyConstant.uploadTrafficData, "", params);
        try {
            // get() blocks this worker thread until the task ends, and only a result equal to
            // "success" counts as accepted.
            String result = mt.execute(new String[]{""}).get();
            System.out.println("result：" + result);
            if (null != result && result.equals("success")) {
                Message msgg = handler.obtainMessage();
                msgg.what = 1;
                handler.sendMessage(msgg);
            } else {
                Message msgg = handler.obtainMessage();
                msgg.what = 2;
                handler.sendMessage(msgg);
            }
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Accepts only the picker's reply to TO_SELECT_PHOTO with result code 20 and a non-null
        // intent; any other return leaves the list as it is.
        if (requestCode == TO_SELECT_PHOTO && resultCode == 20 && intent != null) {
            Bundle bundle = intent.getExtras();
            List<String> selected = bundle.getStringArrayList(PictureChooseActivity.PICTURE);
            // New picks are added after those already held rather than replacing them.
            if (!selected.isEmpty()) {
                for (int i = 0; i < selected.size(); i++) {
                    filecontent1.add(selected.get(i));
                }
                // 最多保留9张照片
                while (filecontent1.size() > 9) {
                    // Trims from the end, so the newest picks are dropped first: with 7 held and 5
                    // chosen the list reaches 12, and the last 3 are removed.
                    filecontent1.remove(filecontent1.size() - 1);
                }
                initView(1);
            }
        }
    }

    /**
     * Rebuilds the thumbnail strip from filecontent1; onActivityResult and the remove dialog call
     * it after every change to the list.
     */
    private void initView(final int index) {
        LinearLayout ll = null;
        if (index == 1) {
            ll = (LinearLayout) findViewById(R.id.type1);//照片的放置布局
        }
        // Clears the old thumbnails first, so a redraw does not add a second copy of each image.
        ll.removeAllViewsInLayout();

        if (index == 1) {
            for (int i = 0; i < filecontent1.size(); i++) {
                // Captured per item for the listeners; every removal redraws the strip, so the
                // positions match the list again.
                final int position = i;
                path = filecontent1.get(i);
                View itemView = mInflater.inflate(R.layout.activity_index_gallery_item, ll, false);
                ImageView mImg = (ImageView) itemView.findViewById(R.id.id_index_gallery_item_image);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of the width and height, e.g. 4000x3000 becomes 1000x750,
                // to keep thumbnail memory low.
                options.inSampleSize = 4;
                Bitmap cur_bitmap = BitmapFactory.decodeFile(path, options);
                mImg.setImageBitmap(cur_bitmap);
                mImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("vID:" + v.getId());
                        Intent intent = new Intent(ReportTrafficPictrue.this, photoScrollActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("path", filecontent1.get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                mImg.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        AlertDialog alertDialog = new AlertDialog.Builder(ReportTrafficPictrue.this).create();
                        alertDialog.setIcon(R.drawable.goh);
                        alertDialog.setTitle("移除？");
                        alertDialog.setMessage("确定要移除照片吗？");
                        alertDialog.setButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                // Removes the first entry equal to this path, then redraws the
                                // strip so the later items get their new positions.
                                filecontent1.remove(filecontent1.get(position));
                                initView(index);
                            }
                        });
                        alertDialog.show();
                        return false;
                    }
                });
                ll.addView(itemView);
            }
        }
    }

    /**
     * Hand-builds a multipart POST of five text parts and the file bytes, reads the whole reply
     * and passes it through DesUtil.decrypt. Returns null if any step of the connection throws.
     */
    private String uploadFile(String path, String filename, String relation) {
        String end = "\r\n";
        String twoHyphens = "--";
        // The separator written between parts; every part line starts with "--" plus this value.
        String boundary = "******";
        String result = ""; // 服务器返回的响应信息
        HttpURLConnection conn = null;
        DataOutputStream ds = null;
        FileInputStream fStream = null;
        InputStream in = null;
        try {
            String urlPath = MyConstant.uploadTrafficPictrue;
            URL url = new URL(urlPath);
            // 从URL连接打开HttpURL连接
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true); // 允许输入
            conn.setDoOutput(true); // 允许输出
            conn.setUseCaches(false); // 不允许使用缓存
            conn.setRequestMethod("POST");// POST请求
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // 设置multipart请求体类型
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            // 写入DataOutputStream对象
            ds = new DataOutputStream(conn.getOutputStream());
            // 1.写入是否添加照片
            ds.writeBytes(twoHyphens + boundary + end);
            ds.writeBytes("Content-Disposition: form-data; name=\"  ifAdd  \"" + end);
            ds.writeBytes(end);
            // Values are URL-encoded because writeBytes keeps only the low byte of each char,
            // which would corrupt non-ASCII text.
            ds.writeBytes(URLEncoder.encode("yes", "UTF-8") + end);
            // 2.写入照片新名称
            ds.writeBytes(twoHyphens + boundary + end);
            ds.writeBytes("Content-Disposition: form-data; name=\" picName \"" + end);
            ds.writeBytes(end);
            ds.writeBytes(URLEncoder.encode(filename, "UTF-8") + end);
            // 3.写入照片关联关系
            ds.writeBytes(twoHyphens + boundary + end);
            ds.writeBytes("Content-Disposition: form-data; name=\" trafficInfoReport_relation \"" + end);
            ds.writeBytes(end);
            ds.writeBytes(URLEncoder.encode(relation, "UTF-8") + end);
            // 4.写入版本系统：
            ds.writeBytes(twoHyphens + boundary + end);
            ds.writeBytes("Content-Disposition: form-data; name=\" versionSystem \"" + end);
            ds.writeBytes(end);
            ds.writeBytes(URLEncoder.encode("Android", "UTF-8") + end);
            // 5.写入版本号：
            ds.writeBytes(twoHyphens + boundary + end);
            ds.writeBytes("Content-Disposition: form-data; name=\" versionNumber \"" + end);
            ds.writeBytes(end);
            ds.writeBytes(URLEncoder.encode(MyConstant.versionNumber, "UTF-8") + end);
            // 6.写入File对象参数
            ds.writeBytes(twoHyphens + boundary + end);
            ds.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + filename + "\"" + end);
            ds.writeBytes(end);
            fStream = new FileInputStream(path);// 打开文件
            int bufferSize = 8192;// 最大8kb
            byte[] buffer = new byte[bufferSize];
            int length;
            // Copies the file in 8 KB chunks, so a large photo is never held in memory whole.
            while ((length = fStream.read(buffer)) != -1) {
                ds.write(buffer, 0, length);
            }
            //关闭文件
            fStream.close();
            //写入参数结束
            ds.writeBytes(end);
            // The closing "--******--" ends the body; without it the server cannot tell where the
            // file part stops.
            ds.writeBytes(twoHyphens + boundary + twoHyphens + end);
            ds.flush();
            // 从URL连接打开HttpURLConnection输入条件输入流
            in = conn.getInputStream();
            if (null == in) {
                return null;
            }
            // 用ByteArrayOutputStream承载返回的字节
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // 临时存储
            byte[] cache = new byte[1024];
            int pos;
            while (-1 != (pos = in.read(cache))) {
                byteArrayOutputStream.write(cache, 0, pos);
            }
            byte[] data = byteArrayOutputStream.toByteArray();
            // Decodes the collected bytes as UTF-8 before decryption.
            result = new String(new String(data, "UTF-8"));
            ds.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(fStream);
            closeQuietly(ds);
            closeQuietly(in);
            if (null != conn) {
                conn.disconnect();
            }
        }

        System.out.println("解密前：" + result);
        try {
            // If decryption throws, the exception is printed and result keeps the raw reply, which
            // then counts as success only if it is exactly "success".
            result = DesUtil.decrypt(result, DESKey.getKey());
            result = new String(result.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("解密后：" + result);
        return result;
    }

    /**
     * 获取当前时间
     */
    private String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return sdf.format(curDate);
    }

    /**
     * 获取当前日期时间、精确到秒
     */
    private String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return sdf.format(curDate);
    }
}
