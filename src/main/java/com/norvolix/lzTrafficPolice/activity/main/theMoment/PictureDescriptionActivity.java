/*
 * Lets the user pick up to nine photos, write a description and submit them together as a 随手拍
 * report. Chosen local paths collect in filecontent, which the grid adapter and the click handlers
 * both read. The cell after the last photo opens the picker, and any other cell opens a preview.
 * Submitting runs submit on a worker thread, which uploads each file and then posts the
 * description with the user's phone number and account. The result comes back to the UI thread to
 * close the progress dialog and, on success, the screen.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class PictureDescriptionActivity extends Activity {
    private View parentView;
    private Button button_back;
    private TextView menu;
    private EditText editText;
    private Button btn_submit;
    GridView imgGridView;
    UserVO user = null;
    //select pic
    public static final int TO_SELECT_PHOTO = 3;
    public static Bitmap bimap;

    /**
     * Local file paths of the chosen photos in grid order. onActivityResult caps the list at nine,
     * and the grid position of a photo equals its index here.
     */
    public List<String> filecontent = new ArrayList<String>();
    private GridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); // 必须在setContentView之前调用
        parentView = getLayoutInflater().inflate(R.layout.activity_picture_description, null);
        setContentView(parentView);

        this.getWindow()
                .setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                        R.layout.titlebar);
        button_back = (Button) findViewById(R.id.back);
        button_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("随手拍");

        bimap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);
        UserInfoDAO dao = new UserInfoDAO(getApplicationContext());
        // The stored user must exist before submit is pressed, because its phone number and
        // account feed the picture prefix and the request fields.
        user = dao.SearchUserInfoToLocal();

        Init();
    }

    public void Init() {
        imgGridView = (GridView) findViewById(R.id.gridview);
        imgGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        adapter.update();
        imgGridView.setAdapter(adapter);
        imgGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position equal to the photo count is the trailing add tile. For example, with 3
                // photos, cells 0 to 2 preview and cell 3 opens PictureChooseActivity.
                if (position == filecontent.size()) {
                    Log.i("ddddddd", "----------");

                    Intent intent = new Intent(PictureDescriptionActivity.this,PictureChooseActivity.class) ;
                    startActivityForResult(intent, TO_SELECT_PHOTO);
                } else {
                    Intent intent = new Intent(PictureDescriptionActivity.this, com.norvolix.lzTrafficPolice.activity.main.theMoment.GalleryActivity.class);
                    intent.putExtra("path", filecontent.get(position));
                    startActivity(intent);
                }
            }
        });
        editText = (EditText) findViewById(R.id.editText);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        btn_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 手机号码
                String submitID = user.getSJHM();
                // 描述内容
                final String massesDescribe = editText.getText().toString();
                // 照片名称前缀
                final String massesPictureName = submitID + getCurrentTime();
                // Nothing is sent without at least one photo, so an empty selection only shows a
                // prompt.
                if (filecontent.size() > 0){
                    final ProgressDialog dialog = new ProgressDialog(PictureDescriptionActivity.this);
                    dialog.setTitle("上传照片");
                    dialog.setMessage("正在上传照片，请稍后...");
                    dialog.show();
                    // 上传随手拍所描述的照片
                    new Thread() {
                        public void run() {
                    final boolean success = submit(massesDescribe, massesPictureName, filecontent);
                    runOnUiThread(new Runnable() {
                        public void run() {
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), success ? "提交成功" : "提交失败", 3000).show();
                    // On failure the screen stays open, so the description and selected photos are
                    // kept.
                    if (success) {
                        finish();
                    }
                        }
                    });
                        }
                    }.start();
                }else{
                    Toast.makeText(getApplicationContext(), "请选择要上传的照片", 3000).show();
                }
            }
        });
    }

    /**
     * 上传随手拍
     * @param massesDescribe：随手拍描述
     * @param massesPictureName：上传照片名称前缀
     * @param picturePathList：上传图片路径
     * @return 数据提交成功时为true
     */
    protected boolean submit(String massesDescribe, String massesPictureName,
                          List<String> picturePathList) {
        // 1、上传照片文件
        PictureUploadUtil util = new PictureUploadUtil();
        // Files are uploaded one after another on the calling thread. The description data is sent
        // only after the last file; a file that fails to upload stops the report unsent.
        String path = MyConstant.uploadMassesPicture;

        List<String> serverPathList = new ArrayList<String>();
        for(int i = 0; i < picturePathList.size(); i++){
            // The server file name is a fresh 17-digit timestamp plus the original extension taken
            // from the last dot. For example, a path ending in ".jpg" gives yyyyMMddHHmmssSSS
            // followed by ".jpg".
            String pictureFullName = getCurrentTime() + picturePathList.get(i).substring(picturePathList.get(i).lastIndexOf("."));

            String serverPath = util.uploadFile(path, picturePathList.get(i), pictureFullName, massesPictureName);
            System.out.println("服务器路径："+serverPath);
            // The upload result counts as failed when it is null, empty or the literal "failed".
            if (serverPath == null || serverPath.equals("") || serverPath.equals("failed")) {
                return false;
            }
            serverPathList.add(serverPath);
        }

        // 2、上传照片描述数据
        Map<String,String> parmasMap = new HashMap<String, String>();
        parmasMap.put("reportDeviation", massesDescribe);
        // The same phone-plus-timestamp prefix given to every uploaded file is sent here, so the
        // server can match this description to those photos.
        parmasMap.put("reportVeDr_relation", massesPictureName);
        parmasMap.put("YHDH", user.getYHDH());
        parmasMap.put("SJHM", user.getSJHM());
        MyAsyncTask task = new MyAsyncTask(getApplicationContext(), MyConstant.uploadMassesData, "", parmasMap);
        //开始执行
        try {
            // get() blocks the calling thread until the task returns. An interruption or failure
            // is only printed, and the method reports it as not sent.
            String result = task.execute("").get();
            if(result != null && !result.equals("")){
                System.out.println("数据提交结果："+result);
            }
            // Only the exact reply "success" counts as sent. Null or any other text returns false.
            return "success".equals(result);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取当前时间
     * @return 返回时间字符
     */
    private String getCurrentTime(){
        // The pattern runs from year down to milliseconds, so successive calls differ once at
        // least a millisecond has passed.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    @Override
    protected void onRestart() {
        // Refreshes the grid when the user returns from another activity, such as the preview or
        // the picker.
        adapter.update();
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a result from the picker with result code 20 is taken. Any other request or result
        // code leaves the selection unchanged.
        if (requestCode== TO_SELECT_PHOTO && resultCode==20 ) {
            if (data != null){
                Bundle bunde = data.getExtras() ;
                ArrayList<String> list = bunde.getStringArrayList(PictureChooseActivity.PICTURE)  ;
                if(!list.isEmpty()){
                    for (int i = 0; i < list.size(); i++) {
                        filecontent.add(list.get(i));
                    }
                    // New paths are appended and the list is then trimmed from the end to nine.
                    // For example, 7 existing plus 4 chosen gives 11, so the last 2 chosen are
                    // dropped.
                    while(filecontent.size() > 9){
                        filecontent.remove(filecontent.size()-1);
                    }
                    adapter.update();
                }
            }
        }
    }

    /**
     * Adapter over filecontent that draws one thumbnail per photo plus an add tile. It reads the
     * outer activity's list directly, so any change to that list needs a notifyDataSetChanged to
     * show.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update() {
            loading();
        }

        @Override
        public int getCount() {
            // With nine photos no add tile is shown. Otherwise the count is photos plus one; for
            // example, 4 photos give 5 cells.
            if (filecontent.size() == 9) {
                return 9;
            }
            return (filecontent.size() + 1);
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        public class ViewHolder {
            public ImageView image;
        }

        /**
         * Created on the thread that builds the adapter, which is the main thread in Init, so
         * notifyDataSetChanged runs on the UI thread as the adapter requires.
         */
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        PictureDescriptionActivity.this.adapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled: a new row is inflated only when there is none to reuse, and the
            // ViewHolder tag saves the findViewById lookup on reuse.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (position == filecontent.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused));
                if (position >= 9) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode reads only the image size without allocating pixels, so bm
                // stays empty until the second decode below.
                options.inJustDecodeBounds = true;
                Bitmap bm = BitmapFactory.decodeFile(filecontent.get(position),options);
                // 计算缩放比例
                int be = (int) Math.ceil(options.outWidth/(float)200);
                int bs = (int) Math.ceil(options.outHeight/(float)200);
                if(be > 1 && bs > 1) {
                    // 设置缩小比例
                    if(be > bs) {
                        options.inSampleSize = be;
                    } else {
                        options.inSampleSize = bs;
                    }
                }

                options.inJustDecodeBounds=false;
                bm = BitmapFactory.decodeFile(filecontent.get(position),options);

                holder.image.setImageBitmap(bm);
            }

            return convertView;
        }

        /**
         * On a background thread, steps the shared static max up to the current photo count,
         * posting message 1 for each step and once at the end. Each message leads to
         * notifyDataSetChanged on the handler's thread. Because max is static, it keeps its value
         * across calls and across instances.
         */
        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        if (max >= filecontent.size()) {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        } else {
                            max += 1;
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }
                }
            }).start();
        }
    }

    public static int max = 0;

}
