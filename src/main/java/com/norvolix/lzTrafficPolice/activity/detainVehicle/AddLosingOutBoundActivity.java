/*
 * Activity for looking up a detained-vehicle record, attaching photos to it and saving it for
 * release. A lookup starts from a typed value or a scanned code and runs on a worker thread. Its
 * JSON result is converted into the shared detain object, which getDataFlashView shows on screen.
 * getDataFlashView also shows the submit button only when the record's IFhandle is "1". Photos
 * picked in PictureChooseActivity collect in listfile, at most nine, and initView redraws them.
 * Submit needs photos, a record with ZFXLH and a user name; then dataAdd writes the record and
 * photo paths locally and starts UpdateLosingVehicleInfoService.
 */
package com.norvolix.lzTrafficPolice.activity.detainVehicle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.detainVehicle.service.UpdateLosingVehicleInfoService;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.dao.PicturePathDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.LosingVehicleDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DetainJsonToVO;
import com.norvolix.lzTrafficPolice.util.photoScrollActivity;
import com.norvolix.lzTrafficPolice.vo.PicturePathVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.LosingVehicleInfo;
import com.norvolix.lzTrafficPolice.zxing.zxingview.MipcaActivityCapture;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 增加未发现车牌车出库操作
 */
public class AddLosingOutBoundActivity extends Activity {
    Button button_back;
    LosingVehicleDAO detainDAO;
    String username;
    TextView userinfo;
    String QZCSPZStr;

    /**
     * Starts as an empty instance and is replaced by each lookup; submit and dataAdd always use
     * whichever instance is current.
     */
    LosingVehicleInfo detain = new LosingVehicleInfo();
    /**
     * Request code for the scanner; onActivityResult matches it to tell the scan result apart from
     * the photo picker result.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;//启动二维码识别的标识
    private TextView mTextView; //用于显示二维码
    private Button queryResult ; //用于查询的Button
    private String EWMKey = ""; //用于存储二维码扫描的结果
    private EditText QZCSPZ,LCRXM;
    private TextView CPHM,CKTS;
    private Button button_data;
    private ImageButton storage_imagebutton;

    /** 照片选取，图片填充显示 */
    private ImageButton outbound_imagebutton;
    private ImageButton release_imagebutton;
    private Button submit;
    private LinearLayout storage_imagebutton_gallery;
    private LayoutInflater mInflater;
    public static final int TO_SELECT_PHOTO = 3;
    /**
     * Paths of the chosen photos, in order. onActivityResult caps the list at nine entries and a
     * long press on a thumbnail removes one; dataAdd saves every path still in the list.
     */
    ArrayList<String> listfile = new ArrayList<String>();
    private String path;
    /** 照片选取，图片填充显示 */
    boolean out_flag = false;
    DetainJsonToVO djtv = new DetainJsonToVO();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Custom title windows must be requested before setContentView; the title layout is then
        // applied after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        setContentView(R.layout.add_outgarage_info);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

       /* 标题栏 */
        button_back =  (Button) findViewById(R.id.back);
        userinfo =  (TextView) findViewById(R.id.userinfo);
        button_back.setOnClickListener(titleListener);
        userinfo.setOnClickListener(titleListener);
       /* 设置界面模式 底端按钮不被键盘遮挡 */
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        /** 拿取用户信息及检查信息 */
        username = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal().getUserName();

        // Local store that dataAdd writes the finished record into.
        detainDAO = new LosingVehicleDAO(getApplicationContext());
       /* 数据填充，信息显示 */
        mInflater = LayoutInflater.from(this);
        button_data = (Button) findViewById(R.id.button_data);
        QZCSPZ = (EditText) findViewById(R.id.QZCSPZ);
        LCRXM = (EditText) findViewById(R.id.LCR);
        CPHM = (TextView) findViewById(R.id.CPHM);
        CKTS = (TextView) findViewById(R.id.KCTS);
        button_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read on the UI thread before the worker starts, so the worker never
                // touches the EditText.
                QZCSPZStr =QZCSPZ.getText().toString();
                // The lookup waits on get(), so it runs on its own thread to keep the UI
                // responsive. The detain field is assigned there and then read on the UI thread.
                new Thread() {
                    public void run() {
                String result =null;

                GetDetaininfor detaininfor = new GetDetaininfor(QZCSPZStr,username);
                try {
                    // get() blocks this worker thread until the task finishes. If it is interrupted
                    // or fails, result stays null and is still passed to the converter.
                    result = detaininfor.execute(new String[] { "Detaininfo" }).get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                detain = djtv.losingInfoJsonToVO(result);
                // View updates and dialogs must run on the UI thread, so the result is handed back
                // through runOnUiThread.
                runOnUiThread(new Runnable() {
                    public void run() {
                getDataFlashView(detain);
                    }
                });
                    }
                }.start();
            }
        });
        /** 二维码获取 */
        mTextView = (TextView)findViewById(R.id.result);
        Button mButton = (Button)findViewById(R.id.button1);
        mButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AddLosingOutBoundActivity.this,
                        MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
            }
        });
        queryResult = (Button) findViewById(R.id.queryResult);

        queryResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a trimmed scan text longer than 19 characters is sent; a 20-character
                // result passes, and a 19-character one only shows the toast. The untrimmed text
                // is what gets queried.
                if (mTextView.getText().toString().trim().length()>19){
                    // Built on the UI thread and captured as final so the worker thread can run
                    // it.
                    final GetDetaininfor detaininfor = new GetDetaininfor(mTextView.getText().toString(), username);
                    new Thread() {
                        public void run() {
                    String result = null;
                    try {
                        result = detaininfor.execute(new String[]{"Detaininfo"}).get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                    detain = djtv.losingInfoJsonToVO(result);
                    runOnUiThread(new Runnable() {
                        public void run() {
                    getDataFlashView(detain);
                        }
                    });
                        }
                    }.start();
                }else {
                        Toast.makeText(getApplicationContext(), "支付序列号不正确！", Toast.LENGTH_SHORT).show();;
                    System.out.println("不是强措编号");
                }
            }
        });

        /** 照相上传 */
        storage_imagebutton = (ImageButton) findViewById(R.id.storage_imagebutton);
        /** 图片显示区域。 */
        storage_imagebutton_gallery = (LinearLayout) findViewById(R.id.storage_imagebutton_gallery);
        /** 入场端显示相册集合 */
        storage_imagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddLosingOutBoundActivity.this, PictureChooseActivity.class);
                startActivityForResult(intent, TO_SELECT_PHOTO);
            }
        });
        /** 提交 */
        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(submitListener);
    }
    /** 标题栏的按键 */
    View.OnClickListener titleListener = new View.OnClickListener() {
        public void onClick(View v) {

            // Each title-bar view has this same listener, so the view id decides the action.
            switch (v.getId()) {
                case R.id.back:
                    onBackPressed();
                    break;
                case R.id.userinfo:
                    Intent intent = new Intent();
                    intent.setClass(AddLosingOutBoundActivity.this,UserInfoActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };
    /** 数据添加 */
    private View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // One dialog is built per tap and reused by whichever failure branch applies.
            AlertDialog alertDialog = new AlertDialog.Builder(AddLosingOutBoundActivity.this).create();
            alertDialog.setTitle("提交状态");
            /** 检查信息完整性 */
            if (listfile == null||listfile.size()==0){
                alertDialog.setMessage("没有照片！");
                alertDialog.show();
            }else if (detain.getZFXLH()==null){
                alertDialog.setMessage("匹配失败，无法提交！");
                alertDialog.show();
            }else {
                // Without a user name nothing is saved: the login screen opens and this activity
                // closes.
                if (username ==null || username.equals("")) {
                    final Intent intent = new Intent();
                    intent.setClass(AddLosingOutBoundActivity.this, LoginActivity.class);
                    startActivity(intent);
                    AddLosingOutBoundActivity.this.finish();
                    return;
                }
                // The upload service starts only after the local save succeeds; on failure the
                // activity stays open so the user can retry.
                if (dataAdd()) {
                    Intent intent = new Intent(AddLosingOutBoundActivity.this, UpdateLosingVehicleInfoService.class);
                    startService(intent);//启动服务
                    Toast.makeText(AddLosingOutBoundActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    submit.setVisibility(View.GONE);
                    /** 添加成功后界面跳转 */
                    AddLosingOutBoundActivity.this.finish();
                }else {
                    alertDialog.setMessage("提交失败！");
                    alertDialog.show();
                }
            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A cancelled scan leaves the current text and the query button as they were.
            case SCANNIN_GREQUEST_CODE:
                if(resultCode == RESULT_OK){
                    Bundle b = data.getExtras();
                    mTextView.setText(b.getString("result"));
                    mTextView.setVisibility(View.VISIBLE);
                    queryResult.setVisibility(View.VISIBLE);
                }
                break;
            case TO_SELECT_PHOTO:
                // The picker's result is accepted only with result code 20; any other code leaves
                // the photo list unchanged.
                if (resultCode == 20){
                    if (data != null){
                        Bundle bundle = data.getExtras();
                        ArrayList<String> picturelist = bundle.getStringArrayList(PictureChooseActivity.PICTURE);
                        // An empty selection skips adding, but the gallery is still redrawn.
                        if (!picturelist.isEmpty()){
                            for (int i = 0; i < picturelist.size(); i++){
                                listfile.add(picturelist.get(i));
                            }
                            // Extra photos are cut from the end. With 7 kept and 5 new, the list
                            // reaches 12 and the last three new ones are dropped, leaving 7 old
                            // and the first 2 new.
                            while (listfile.size() > 9){
                                listfile.remove(listfile.size() - 1);
                            }
                        }
                        initView();
                    }
                }
                break;
            default:
                break;
        }
    }
    /** 读取数据并显示在界面上 */
    protected void getDataFlashView(LosingVehicleInfo detain){
        // The dialog is shown in both branches, so each lookup reports its outcome.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("获取数据");
        // On failure the shown fields and the submit button keep their earlier state.
        if (detain.getZFXLH()==null||"".equals(detain.getZFXLH())){
            dialog.setMessage("匹配失败！");
            dialog.show();
        }else {
            // These fields are filled before the status check, so a record that may not be
            // released is still shown.
            CPHM.setText(detain.getHPHM());
            ((TextView) this.findViewById(R.id.CZXM)).setText((detain.getDSRXM()));
            ((TextView) this.findViewById(R.id.KCSJ)).setText((detain.getCHSJ()));
            ((TextView) this.findViewById(R.id.RKSJ)).setText((detain.getRKSJ()));
            ((TextView) this.findViewById(R.id.KCTS)).setText((detain.getCKTS()));
            // Only this status lets the record be submitted; dataAdd later changes it to "5".
            if (detain.getIFhandle().equals("1")){
                dialog.setMessage("匹配成功！");
                out_flag = true;
                submit.setVisibility(View.VISIBLE);
            }else {
                dialog.setMessage("有该数据，但未处理，不能出库！");
                out_flag = false;
                submit.setVisibility(View.GONE);
            }
            dialog.show();
        }
    }
    /** 图片填充显示 */
    private void initView(){
        // The whole gallery is rebuilt from listfile on each call, so thumbnails always match the
        // list after adds or removals.
        LinearLayout gallery = (LinearLayout) this.findViewById(R.id.storage_imagebutton_gallery_out);
        gallery.removeAllViews();
        for (int i = 0; i < listfile.size(); i++) {
            path = listfile.get(i);
            // The path field is overwritten on each pass, so the listeners use this per-item copy
            // and the captured position.
            final String itemPath = path;
            final View view = mInflater.inflate(R.layout.activity_index_gallery_item, gallery, false);
            final ImageView mImg = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a quarter of the width and height, about one sixteenth of the pixels, to
            // keep thumbnails small in memory.
            options.inSampleSize = 4;
            Log.i("扣车添加", "============options=======" + options);

            mImg.setImageBitmap(BitmapFactory.decodeFile(path, options));

            // Positions stay valid because any removal redraws the gallery and renumbers the
            // items.
            final int position = i;
            mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddLosingOutBoundActivity.this, photoScrollActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("path", listfile.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            // Returning true consumes the long press, so the plain click that opens the photo
            // viewer does not also fire.
            mImg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(AddLosingOutBoundActivity.this).create();
                    alertDialog.setIcon(R.drawable.goh);
                    alertDialog.setTitle("移除？");
                    alertDialog.setMessage("确定要移除照片吗？");
                    alertDialog.setButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes by value, so if the same path was picked twice, only its
                            // first entry goes.
                            listfile.remove(itemPath);
                            initView();
                        }
                    });
                    alertDialog.show();
                    return true;
                }

            });

            gallery.addView(view);
        }
    }
    /** 初始化出库信息 */
    protected boolean dataAdd() {
        /* 出厂时间 */
        detain.setFCSJ(getCurrentDate());
        /* 提车人姓名 */
        detain.setLCRXM(LCRXM.getText().toString());
        /* 扣车上传、出库上传  默认已处理状态*/
        if (detain.getIFhandle().equals("1")) {
            // Only status "1" is changed; any other status is saved as it is.
            detain.setIFhandle("5");
        }

        /** 添加出库图片信息 */
        /** 拿取扣车照片集合 */
        List<PicturePathVO> picList = new ArrayList<PicturePathVO>();
        // Each photo is tied to the record through its picture relation value and saved with
        // picture type "2".
        for (int i = 0; i < listfile.size(); i++) {
            PicturePathVO detainPic = new PicturePathVO();
            detainPic.setPicPath(listfile.get(i));
            detainPic.setPictureType("2");
            detainPic.setPicture_relation(detain.getDetainVehiclePicture_relation());
            picList.add(detainPic);
        }
        /** 添加出库照片信息 */
        PicturePathDAO picDao = new PicturePathDAO(getApplicationContext());
        // The flag is set only if the photo insert succeeds and at least one photo exists. The
        // record is saved even when the photo insert fails.
        if (picDao.addPicToSqlite(picList)) {
            if (picList.size() > 0) {
                detain.setIFOutGaragePhoto("是");
            }
        }
        // The result depends only on the record insert, not on the photo insert.
        if (detainDAO.addLosingInfoToSqlite(detain)){
            return true;
        }
        return false;
    }

    private String getCurrentDate() {
        // Uses the device's default time zone and a 24-hour clock, giving a 19-character text in
        // year-month-day hour:minute:second order.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final Date date = new Date();
        return sdf.format(date);
    }


}
