/*
 * Collects photos for a traffic-facility suggestion whose text fields arrive as intent extras,
 * then uploads the photos one by one and afterwards the form data. Picked paths come back through
 * onActivityResult into filecontent1, which initView redraws as thumbnails that can be previewed
 * or removed. The upload button starts a worker thread that runs uploadPicture and then
 * uploadData, but only if the shared flag is still 1. Both methods report back by posting what
 * codes 1, 2 or 11 to handler, which closes the progress dialog on the UI thread. The relation
 * value built in onCreate is sent with every photo and with the form, tying them together.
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
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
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

public class TrafficAdviceNext extends Activity {
    private View parentView;
    private ImageButton addPictureButton;
    /**
     * Last path decoded by initView, overwritten for each thumbnail in turn.
     */
    private String path;

    /**
     * Request code passed to PictureChooseActivity; onActivityResult accepts results only for this
     * code paired with result code 20.
     */
    public static final int TO_SELECT_PHOTO = 3;
    private LayoutInflater mInflater;
    Button button_back ,button_upload;
    TextView menu;
    /**
     * Paths of picked photos in display and upload order; onActivityResult caps it at 9 and
     * uploadPicture sends nothing with fewer than 3.
     */
    public List<String> filecontent1=new ArrayList<String>();
    String username =null;
    /**
     * Running photo number sent as the type part of each upload, reset to 0 at the start of
     * uploadPicture so photos go out as 1, 2, 3 and so on.
     */
    int type = 0;
    /**
     * Written by uploadPicture on the worker thread and read right after on the same thread: 0
     * after a rejected photo or a short list, 1 after the last accepted photo, so uploadData runs
     * only when every photo went through.
     */
    int flag = 1;
    UserVO user;

    private String time;
    private String sbsslx;
    private String sbjylx;
    private String sbxx;
    private String address;
    private String location;
    private ProgressDialog mDialog;
    private String relation;

    /**
     * Reads the suggestion fields passed from the previous screen, sets up the title bar and wires
     * the picker and upload buttons; nothing is sent until the upload button is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature has to be requested before setContentView, and its layout is
        // set afterwards with setFeatureInt.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        parentView = getLayoutInflater().inflate(R.layout.activity_suggest_info1, null);
        setContentView(parentView);
        ActivityUtil.getInstance().addActivity(TrafficAdviceNext.this);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
        button_back = (Button) findViewById(R.id.back);
        button_back.setOnClickListener(titleListener);
        menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("交通设施建议");
        button_upload = (Button) findViewById(R.id.ss_upload);

        UserInfoDAO userInfoDAO = new UserInfoDAO(getApplicationContext());
        // The stored user record supplies SFZMHM for photo names and SJHM, YHDH and userType for
        // the form.
        user = userInfoDAO.SearchUserInfoToLocal();
        username = ((ApplicationUtil)getApplication()).getUsername();
        Intent intent = getIntent();
        sbsslx = intent.getStringExtra("sbsslx");
        sbjylx = intent.getStringExtra("sbjylx");
        time = intent.getStringExtra("time");
        sbxx = intent.getStringExtra("sbxx");
        location = intent.getStringExtra("location");
        address = intent.getStringExtra("address");
        // Built once per screen as the username followed by a 17-digit millisecond timestamp; the
        // same value goes with every photo and with the form so they can be matched.
        relation = username+getCurrentTime();

        mDialog = new ProgressDialog(TrafficAdviceNext.this);
        mDialog.setCanceledOnTouchOutside(false);

        mInflater = LayoutInflater.from(this);
        addPictureButton = (ImageButton)findViewById(R.id.add_advice_pic);
        addPictureButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(TrafficAdviceNext.this,PictureChooseActivity.class);
                startActivityForResult(intent, TO_SELECT_PHOTO);
            }
        });

        button_upload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.setTitle("上传");
                mDialog.setMessage("正在提交数据，请稍后...");
                mDialog.show();
                // Network work runs off the UI thread, and results return only through handler
                // messages.
                new Thread(new Runnable() {
                    public void run() {
                        uploadPicture();
                        // form data is only sent once the pictures were accepted
                        if(flag==1){
                            uploadData();
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Uploads each path in filecontent1 in order through uploadFile, stopping at the first reply
     * that is not "success". With fewer than 3 paths nothing is sent and what code 11 is posted.
     * Example: four photos whose second reply fails send two requests, post what 2 and leave flag
     * at 0.
     */
    private void uploadPicture(){

        if(filecontent1 ==null||filecontent1 .size()<3){
            Message msg = handler.obtainMessage();
            msg.what = 11;
            handler.sendMessage(msg);
            flag = 0;
        } else{
            type = 0;
            for(int aa=0;aa<filecontent1 .size();aa++) {
                type ++;
                String xc = type+"";
                String picture = filecontent1.get(aa);
                // The name sent is the user's SFZMHM, a millisecond timestamp and the picked
                // file's extension taken from the last dot, so a path ending in photo.jpg
                // contributes .jpg.
                String fileName =  user.getSFZMHM()+getCurrentTime()+picture.substring(picture.lastIndexOf("."));
                String resultxc = uploadFile(picture, fileName,relation,xc);
                System.out.println("ShowResult\n" + resultxc);
                if(!"success".equals(resultxc)){
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    handler.sendMessage(msg);
                    flag = 0;
                    break;
                }
                flag = 1;
            }
        }
    }

    /**
     * Sends the suggestion text fields with the shared relation through MyAsyncTask and waits on
     * get(), which blocks only the worker thread that calls this method. A "success" reply posts
     * what 1; any other reply, including null, posts what 2; an interrupt or execution failure is
     * only printed.
     */
    private void uploadData(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("trafFacSuggestion_relation", relation);
        params.put("actionType", "addTrafficFacilitiesSuggestion");
        params.put("SJHM", user.getSJHM().toString());
        params.put("YHDH", user.getYHDH().toString());
        params.put("userType", user.getUserType().toString());
        params.put("suggestionDate", time);
        params.put("suggestionType", sbjylx);
        params.put("facilitiesType", sbsslx);
        params.put("describe", sbxx);
        params.put("GPS", location);
        params.put("address", address);

        String params1 = "";
        MyAsyncTask asyncTask = new MyAsyncTask(getApplicationContext(),
                MyConstant.uploadAdviceData, "", params);
        String result;

        try {
            result = asyncTask.execute(params1).get();

            System.out.println("result："+result);
            if (result!=null && result.equals("success")) {
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            } else {
                Message msg = handler.obtainMessage();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 20 is the value this screen expects from PictureChooseActivity for a
        // finished pick; other codes leave the list untouched.
        if(requestCode==TO_SELECT_PHOTO && resultCode == 20){
            if( data != null ){
                Bundle bundle = data.getExtras();
                ArrayList<String> listData = bundle.getStringArrayList(PictureChooseActivity.PICTURE);
                if(!listData.isEmpty()){
                    for(int index = 0; index<listData.size(); index ++){
                        filecontent1.add(listData.get(index));
                    }
                    // New picks are appended and the list is trimmed from the end, so earlier
                    // picks win: 7 held plus 5 new gives 12, and the last 3 new ones are dropped
                    // to keep 9.
                    while(filecontent1.size() > 9){
                        filecontent1.remove(filecontent1.size()-1);
                    }
                    initView(1);
                }
            }
        }
    }

    /**
     * Rebuilds the thumbnail strip from filecontent1; only index 1 is handled, and it is passed on
     * so a removal can redraw the same strip.
     */
    private void initView(final int index){
        LinearLayout parentView = null;
        if(index == 1){
            parentView = (LinearLayout) findViewById(R.id.many_picture);
        }
        // Old thumbnails are cleared first so the strip mirrors the list after each add or
        // removal.
        parentView.removeAllViewsInLayout();
        if(index == 1){
            int len = filecontent1.size();
            for( int cc = 0; cc < len; cc ++){
                path = filecontent1.get(cc);
                // Copy of the loop index captured by the listeners; the strip is rebuilt after
                // each removal, so these positions are renewed with it.
                final int position = cc;
                final View view = mInflater.inflate(R.layout.activity_index_gallery_item, parentView, false);
                final ImageView pickPhotoImageView = (ImageView)view.findViewById(R.id.id_index_gallery_item_image);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of the width and height, a sixteenth of the pixels, so up
                // to nine thumbnails stay small in memory.
                options.inSampleSize = 4;
                Bitmap bm = BitmapFactory.decodeFile(path, options);
                pickPhotoImageView.setImageBitmap(bm);
                pickPhotoImageView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        System.out.println("vID:"+ v.getId());
                        Intent intent = new Intent(TrafficAdviceNext.this,photoScrollActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("path",filecontent1.get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                pickPhotoImageView.setOnLongClickListener(new OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        AlertDialog WinningAlert = new AlertDialog.Builder(TrafficAdviceNext.this).create();
                        WinningAlert.setIcon(R.drawable.goh);
                        WinningAlert.setTitle("移除？");
                        WinningAlert.setMessage("确定要移除照片吗？");

                        WinningAlert.setButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Removes the first entry equal to this path, then redraws so
                                // every remaining thumbnail gets a fresh position.
                                filecontent1.remove(filecontent1.get(position));
                                initView(index);
                            }
                        });

                        WinningAlert.show();
                        return false;
                    }
                });
                parentView.addView(view);
            }
        }
    }

    /**
     * Posts one photo as a hand-built multipart/form-data request and returns the server reply
     * after DES decryption with DESKey.getKey(). Each text part is a boundary line, a
     * Content-Disposition header, a blank line and the URL-encoded value; the file part follows
     * with the raw bytes. Returns null if the request or reply fails; if only decryption fails,
     * the undecrypted reply is returned.
     */
    private String uploadFile(String filePath, String filename,String relation,String xc) {
        String result = "";
        String urlString= MyConstant.uploadAdvicePicture;
        HttpURLConnection con = null;
        DataOutputStream ds = null;
        FileInputStream fStream = null;
        InputStream is = null;
        try
        {
            URL url = new URL( urlString);
            con=(HttpURLConnection)url.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);

            con.setRequestMethod("POST");
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charset", "UTF-8");
            con.setRequestProperty("Content-Type",
                    "multipart/form-data;" + "boundary=" + ("******"));

            ds=new DataOutputStream(con.getOutputStream());

            ds.writeBytes("--" + ("******") + "\r\n");
            // Part names are sent with their surrounding spaces exactly as written here, so
            // editing them changes the names the request carries.
            ds.writeBytes("Content-Disposition: form-data; name="+"\""+"  ifAdd  "+"\"" + "\r\n");
            ds.writeBytes("\r\n");
            ds.writeBytes(URLEncoder.encode("yes", "UTF-8") + "\r\n");

            ds.writeBytes("--" + ("******") + "\r\n");
            ds.writeBytes("Content-Disposition: form-data; name="+"\""+" trafFacSuggestionPhoto_Name "+"\"" + "\r\n");
            ds.writeBytes("\r\n");
            ds.writeBytes(URLEncoder.encode(filename, "UTF-8") + "\r\n");

            ds.writeBytes("--" + ("******") + "\r\n");
            ds.writeBytes("Content-Disposition: form-data; name="+"\""+" trafFacSuggestionPhoto_path "+"\"" + "\r\n");
            ds.writeBytes("\r\n");
            ds.writeBytes(URLEncoder.encode(filePath, "UTF-8") + "\r\n");

            ds.writeBytes("--" + ("******") + "\r\n");
            ds.writeBytes("Content-Disposition: form-data; name="+"\""+" trafFacSuggestion_relation "+"\"" + "\r\n");
            ds.writeBytes("\r\n");
            ds.writeBytes(URLEncoder.encode(relation, "UTF-8") + "\r\n");

            ds.writeBytes("--" + ("******") + "\r\n");
            ds.writeBytes("Content-Disposition: form-data; name="+"\""+" trafFacSuggestionPhoto_Type "+"\"" + "\r\n");
            ds.writeBytes("\r\n");
            ds.writeBytes(URLEncoder.encode(xc, "UTF-8") + "\r\n");

            ds.writeBytes("--" + ("******") + "\r\n");
            ds.writeBytes("Content-Disposition: form-data; name="+"\""+" versionSystem "+"\"" + "\r\n");
            ds.writeBytes("\r\n");
            ds.writeBytes(URLEncoder.encode("Android", "UTF-8") + "\r\n");

            ds.writeBytes("--" + ("******") + "\r\n");
            ds.writeBytes("Content-Disposition: form-data; name="+"\""+" versionNumber "+"\"" + "\r\n");
            ds.writeBytes("\r\n");
            ds.writeBytes(URLEncoder.encode(MyConstant.versionNumber, "UTF-8") + "\r\n");

            ds.writeBytes("--" + ("******") + "\r\n");
            ds.writeBytes("Content-Disposition: form-data; "
                    + "name=\"file\"; filename=\""
                    + filename + "\"" + "\r\n");
            ds.writeBytes("\r\n");

            // File bytes are copied in 8192-byte chunks straight into the request stream.
            fStream = new FileInputStream(filePath);
            int bufferSize = 8192;
            byte[] buffer = new byte[bufferSize];
            int length = -1;
            while((length = fStream.read(buffer)) != -1)
            {
                ds.write(buffer, 0, length);
            }

            fStream.close();
            // This CRLF ends the file part before the closing boundary.
            ds.writeBytes("\r\n");
            ds.writeBytes("--" + ("******") + "--" + "\r\n");
            ds.flush();

            // Reading the response sends the request and waits for the server; the whole body is
            // collected before it is decoded as UTF-8.
            is=con.getInputStream();

            if (is == null) {
                return null;
            }
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            byte[] bt = new byte[1024];
            int len = -1;
            while ((len = is.read(bt)) != -1)
            {
                bytestream.write(bt, 0, len);
            }

            byte [] bb = bytestream.toByteArray();
            result = new String(bb, "UTF-8");

            ds.close();
            is.close();
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        finally {
            closeQuietly(fStream);
            closeQuietly(ds);
            closeQuietly(is);
            if (con != null) {
                con.disconnect();
            }
        }
        System.out.println("解密前："+result);

        try {
            // Decryption failures are only printed, leaving result as the raw reply that
            // uploadPicture then compares against "success".
            result = DesUtil.decrypt(result, DESKey.getKey());
            result = new String(result.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("解密后："+result);
        return result;
    }

    /**
     * Created as a field while the activity is built on the main thread, so its messages are
     * handled there and may touch the dialog and toasts. what 1 means the form was accepted, 2 a
     * failed photo or form, 11 fewer than 3 photos.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "提交成功", Toast.LENGTH_SHORT).show();
                    // On success this screen finishes before ActivityUtil's exit is called;
                    // onCreate registered this activity with ActivityUtil.
                    finish();
                    ActivityUtil.getInstance().exit();
                    break;
                case 2:
                    mDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "提交失败", Toast.LENGTH_SHORT).show();
                    break;
                case 11:
                    mDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "请添加至少3张照片", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    /**
     * 17-digit timestamp down to milliseconds, used in relation and in photo file names.
     */
    private String getCurrentTime(){
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date date =new Date();
        return df.format(date);
    }

    private String getCurrentDate(){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date =new Date();
        return df.format(date);
    }

    /**
     * Title bar handler; only the back button id is acted on, closing this screen without
     * uploading.
     */
    OnClickListener titleListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if(i == R.id.back){
                finish();
            }
        }
    };
}
