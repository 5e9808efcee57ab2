/*
 * Records a detained vehicle's entry into storage by looking up its detention record and saving
 * the completed record on the device. The user either types ten digits or scans a code. A
 * background thread sends an actionType query through MyAsyncTaskNoCode, turns the JSON reply into
 * a DetainVehicleInfoVO in the shared field detain, and then, on the UI thread, either fills the
 * labels or offers NoDataCarInGarageActivity. Photos from PictureChooseActivity go into listfile
 * for the vehicle or listfile1 for a tricycle, depending on addTypeIndex. When the tricycle toggle
 * is on, the tricycle details must be saved locally first. Submitting writes the photos and the
 * record to local SQLite through the DAOs, starts UpdateDetainCarInfoService and finishes the
 * activity.
 */
package com.norvolix.lzTrafficPolice.activity.detainVehicle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.detainVehicle.service.UpdateDetainCarInfoService;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.dao.PicturePathDAO;
import com.norvolix.lzTrafficPolice.dao.UnitDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.DetainCarDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.TricycleDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DetainJsonToVO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTaskNoCode;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.util.photoScrollActivity;
import com.norvolix.lzTrafficPolice.vo.PicturePathVO;
import com.norvolix.lzTrafficPolice.vo.UnitVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.DetainVehicleInfoVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.KCPTUserVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.TricycleInforVO;
import com.norvolix.lzTrafficPolice.zxing.zxingview.MipcaActivityCapture;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @ClassName: AddInGarageInfoActivity
 * @Description: 暂扣车辆入库添加
 */

public class AddInGarageInfoActivity extends Activity {
    /**
     * 扫描二维码的请求码
     */
    private static final int SCANNIN_GREQUEST_CODE = 12345;
    Button button_back;
    TextView userinfo;
    private View parentView;
    /**
     * Shared by both query threads, getDataFlashView, submitListener and DataHandling. Each query
     * replaces it with the parsed reply, so submitting uses whatever record was matched last;
     * before any query it is an empty VO, whose QZCSPZ check blocks submission.
     */
    DetainVehicleInfoVO detain = new DetainVehicleInfoVO();
    ImageButton storage_imagebutton;
    /**
     * Vehicle photo paths in the order they were picked, trimmed to nine entries in
     * onActivityResult. Submitting requires at least one, and DataHandling turns each entry into a
     * picture row.
     */
    List<String> listfile;
    String sdcard;
    private LayoutInflater mInflater;
    private EditText QZCSPZ;
    private Button button_data;
    /**
     * Full voucher number including the six-digit prefix. It is set by the manual query (which
     * adds the prefix) or by the scan query (which uses the scanned text as is), and read by the
     * query thread, the tricycle save and showAlertDialog.
     */
    String QZCSPZStr;
    DetainJsonToVO djtv;
    Button submit;
    private String path;
    DetainCarDAO detainDAO;
    String username;
    ToggleButton tricycle_mTogBtn;
    RelativeLayout ifTricycle;
    /**
     * Capped at nine like listfile, but the tricycle save accepts it only when it holds exactly
     * four paths.
     */
    List<String> listfile1;//存放三轮车照片地址
    String pedalStr;//是否脚蹬，1是，0否
    LinearLayout tricycle_ll;
    String filepath;
    String filenames;
    private TextView mTextView;
    private Button queryResult;
    /**
     * 选择照片的请求码
     */
    public static final int TO_SELECT_PHOTO = 3;
    /**
     * Set right after startActivityForResult, which is early enough because the result is
     * delivered later through onActivityResult on the UI thread.
     */
    private int addTypeIndex;//添加照片的类型判断标识=1，扣车；=2，三轮车；其他，未知
    boolean tricycle_flag;//是否三轮车标识
    /**
     * Set true only by a successful tricycle save and never set back to false, so turning the
     * tricycle toggle off and on again does not require a second save.
     */
    boolean tricycle_add_flag;//是否从本地添加三轮车数据的标识



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature must be requested before setContentView, and setFeatureInt must
        // come after it; Android rejects window features requested once content is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);// 设置标题栏，依次加上标题和标题布局文件
        parentView = getLayoutInflater().inflate(R.layout.add_ingarage_info, null);
        setContentView(parentView);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.titlebar);
        button_back = (Button) findViewById(R.id.back);
        userinfo = (TextView) findViewById(R.id.userinfo);
        button_back.setOnClickListener(titleListener);
        userinfo.setOnClickListener(titleListener);
        // 软键盘隐藏
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        UserInfoDAO userdao = new UserInfoDAO(getApplicationContext());
        // username comes from the locally stored user and is checked again at submit time, where
        // an empty value sends the user back to the login screen.
        KCPTUserVO vo = userdao.SearchUserInfoToLocal();
        username = vo.getUserName();
        addTypeIndex = 0;
        listfile = new ArrayList<String>();
        listfile1 = new ArrayList<String>();
        sdcard = Environment.getExternalStorageDirectory().toString();
        djtv = new DetainJsonToVO();
        detainDAO = new DetainCarDAO(getApplicationContext());
        // Defaults match an unchecked pedal toggle and a non-tricycle vehicle until the toggles
        // change them.
        pedalStr = "0";
        tricycle_flag = false;
        tricycle_add_flag = false;
        mInflater = LayoutInflater.from(this);


            QZCSPZ = (EditText) findViewById(R.id.QZCSPZ);
            button_data = (Button) findViewById(R.id.button_data);
            button_data.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // An empty field only prints to the console; no query or message follows.
                    if (!(QZCSPZ.getText().toString().equals(""))) {
                        // The typed text is only the tail; the regex below accepts the result only
                        // when exactly ten digits follow the prefix, so input "0123456789" becomes
                        // a sixteen-character number that matches, while nine digits or any letter
                        // fails.
                        QZCSPZStr = "450200" + QZCSPZ.getText().toString();
                        //正则表达式
                        String reg = "^450200\\d{10}$";
                        Pattern p = Pattern.compile(reg);
                        Matcher m = p.matcher(QZCSPZStr);
                        boolean IfQZ = m.matches();
                        if (IfQZ) {
                            // The query runs on a new thread because get() blocks until the
                            // AsyncTask finishes, and waiting like that on the UI thread would
                            // freeze the screen.
                            new Thread() {
                                public void run() {
                            String result = null;
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("actionType", "getDetainVehicleRecordByQZCSPZ");
                            map.put("QZCSPZ", QZCSPZStr);
                            String detainUrl = MyConstant.detainUrl;
                            MyAsyncTaskNoCode myAsyncTask = new MyAsyncTaskNoCode(getApplicationContext(), detainUrl, "", map);
                            try {
                                // If the wait is interrupted or the task fails, the stack trace is
                                // printed and result keeps its initial null, which is still handed
                                // to the parser below.
                                result = myAsyncTask.execute("Detaininfo").get();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                            detain = djtv.detainInfoJsonToVO(result);
                            // The match check and every view change run back on the UI thread,
                            // because views may only be touched there.
                            runOnUiThread(new Runnable() {
                                public void run() {
                            // A match means the parsed record exists and carries a non-empty
                            // QZCSPZ; anything else, including a failed request, leads to the
                            // dialog that offers manual entry.
                            if (detain != null && detain.getQZCSPZ() != null && !detain.getQZCSPZ().equals("")) {
                                getDataFlashView(detain);

                            } else {
                                //跳转本地录入页面
                                showAlertDialog();
                            }
                                }
                            });
                                }
                            }.start();
                        } else {
                            Toast.makeText(getApplicationContext(), "强制措施凭证格式不对",
                                    3000).show();
                        }
                    } else {
                        System.out.println("空");
                    }
                }

            });
            // 暂扣数据提交
            submit = (Button) findViewById(R.id.submit);
            submit.setOnClickListener(submitListener);
            // 照片选择跳转
            storage_imagebutton = (ImageButton) findViewById(R.id.storage_imagebutton);
            storage_imagebutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddInGarageInfoActivity.this, PictureChooseActivity.class);
                    // The same request code serves the tricycle picker as well; addTypeIndex is
                    // what tells onActivityResult which list the photos belong to.
                    startActivityForResult(intent, TO_SELECT_PHOTO);
                    addTypeIndex =1;
                }
            });
            // 扫描二维码
            mTextView = (TextView) findViewById(R.id.result);
            Button button1 = (Button) this.findViewById(R.id.button1);
            button1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // 打开扫描界面扫描条形码或二维码
                    Intent openCameraIntent = new Intent();
                    openCameraIntent.setClass(AddInGarageInfoActivity.this, MipcaActivityCapture.class);
                    // CLEAR_TOP finishes any activities above an existing scanner instance in the
                    // task instead of stacking a second one.
                    openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(openCameraIntent, SCANNIN_GREQUEST_CODE);
                }
            });

        queryResult = (Button) findViewById(R.id.queryResult);
        queryResult.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the manual query, no prefix is added here: the scanned text itself must
                // be the prefix followed by ten digits.
                String reg = "^450200\\d{10}$";
                Pattern p = Pattern.compile(reg);
                Matcher m = p.matcher(mTextView.getText().toString());
                boolean IfQZ = m.matches();
                if (IfQZ) {
                    QZCSPZStr = mTextView.getText().toString();
                    new Thread() {
                        public void run() {
                    String result = "";
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("actionType", "getDetainVehicleRecordByQZCSPZ");
                    map.put("QZCSPZ", QZCSPZStr);
                    String detainUrl = MyConstant.detainUrl;
                    // Apart from the empty string passed as the third constructor argument and as
                    // the execute parameter, this follows the manual query: blocking on a worker
                    // thread, parsing, then updating on the UI thread.
                    MyAsyncTaskNoCode myAsyncTask = new MyAsyncTaskNoCode(getApplicationContext(), detainUrl, result, map);
                    try {
                        result = myAsyncTask.execute("").get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                    detain = djtv.detainInfoJsonToVO(result);
                    runOnUiThread(new Runnable() {
                        public void run() {
                    if (detain != null && detain.getQZCSPZ() != null && !detain.getQZCSPZ().equals("")) {
                        getDataFlashView(detain);

                    } else {
                        //没有匹配到扣车单数据时提示
                        showAlertDialog();
                    }
                        }
                    });
                        }
                    }.start();

                } else {
                    Toast.makeText(getApplicationContext(), "不是强措编号！", Toast.LENGTH_SHORT).show();
                    System.out.println("不是强措编号");
                }
            }
        });

    }

    /**
     * Called only after a match. It decides from IFhandle whether storage may proceed, fills the
     * labels, copies the storage unit's name and phone into the record, and prepares the tricycle
     * controls.
     */
    protected void getDataFlashView(DetainVehicleInfoVO detain) {
        AlertDialog alertDialog = new AlertDialog.Builder(
                AddInGarageInfoActivity.this).create();
        alertDialog.setTitle("获取数据");
        if (detain.getQZCSPZ() != null && !"".equals(detain.getQZCSPZ())) {
            // Only IFhandle "10" or "4" shows the submit button; any other value hides it and
            // reports that the vehicle is already stored. DataHandling later relies on the same
            // two values.
            if (detain.getIFhandle().equals("10")
                    || detain.getIFhandle().equals("4")) {
                alertDialog.setMessage("匹配成功！");
                alertDialog.show();
                submit.setVisibility(View.VISIBLE);
            } else {
                alertDialog.setMessage("匹配成功！车辆已入库，无法进行入库操作。");
                alertDialog.show();
                submit.setVisibility(View.GONE);
            }
            System.out.println(detain.toString());
            TextView TextView10 = (TextView) findViewById(R.id.CPHM);
            TextView TextView2 = (TextView) findViewById(R.id.CLLX);
            TextView TextView4 = (TextView) findViewById(R.id.CZXM);
            TextView TextView7 = (TextView) findViewById(R.id.KCSJ);

            TextView TextView11 = (TextView) findViewById(R.id.TCCMC);
            TextView TextView12 = (TextView) findViewById(R.id.TCCDH);

            TextView10.setText(detain.getHPHM());
            TextView2.setText(TypeUtil.getCarTypeNameByID(detain.getCLLX()));

            TextView4.setText(detain.getDSRXM());
            TextView7.setText(detain.getCHSJ());

            UserInfoDAO userdao = new UserInfoDAO(getApplicationContext());
            KCPTUserVO vo = userdao.SearchUserInfoToLocal();
            UnitDAO unitdao = new UnitDAO(getApplicationContext());
            // The storage unit is looked up from the logged-in user's unit ID rather than from the
            // detention record.
            UnitVO unitvo = unitdao.getUnitByUnitID(vo.getUnitID());
            // The labels are filled only when both name and phone are non-null, but the record
            // below takes both values either way.
            if (unitvo.getUnitName() != null && unitvo.getTelphone() != null) {
                TextView11.setText(unitvo.getUnitName());
                TextView12.setText(unitvo.getTelphone());
            }
            // this.detain is the field; both callers pass that same field as the parameter, so
            // these setters change the object that submitting later saves.
            this.detain.setTCCMC(unitvo.getUnitName());
            this.detain.setTCCDH(unitvo.getTelphone());

            //三轮车相关的初始化
            initTricycle(detain);

        } else {
            // Clearing the field makes the QZCSPZ check in submitListener fail for this record.
            this.detain = null;
            alertDialog.setMessage("匹配失败！");
            alertDialog.show();
        }
    }



    /**
     * Shows the tricycle toggle only when the record's CLLX is "6" or empty; otherwise the toggle
     * section keeps its layout visibility and tricycle_flag stays false. The dimension fields,
     * pedal toggle, photo button and save button are wired regardless.
     */
    private void initTricycle(final DetainVehicleInfoVO detain) {
        ifTricycle = (RelativeLayout) findViewById(R.id.ifTricycle);
        tricycle_mTogBtn = (ToggleButton) findViewById(R.id.tricycle_mTogBtn);
        tricycle_ll = (LinearLayout) findViewById(R.id.tricycle_ll);
        // An empty CLLX is treated like "6", so records without a vehicle type can also be marked
        // as tricycles.
        if (detain.getCLLX().equals("6") || detain.getCLLX().equals("")) {
            ifTricycle.setVisibility(View.VISIBLE);

            tricycle_mTogBtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (isChecked) {
                        // The toggle controls both the detail form's visibility and tricycle_flag,
                        // which changes the submit rules and makes DataHandling force CLLX to "6".
                        tricycle_ll.setVisibility(View.VISIBLE);
                        tricycle_flag = true;
                    } else {
                        tricycle_ll.setVisibility(View.GONE);
                        tricycle_flag = false;
                    }

                }
            });

        }

        final EditText edit_lenth = (EditText) findViewById(R.id.edit_lenth);
        final EditText edit_width = (EditText) findViewById(R.id.edit_width);
        final EditText edit_height = (EditText) findViewById(R.id.edit_height);
        final EditText edit_weight = (EditText) findViewById(R.id.edit_weight);
        final ToggleButton pedal_mTogBtn = (ToggleButton) findViewById(R.id.pedal_mTogBtn);
        Button submit_tricycle = (Button) findViewById(R.id.submit_tricycle);
        //选择拍摄三轮车照片
        ImageButton imagebutton_tricycle = (ImageButton) findViewById(R.id.imagebutton_tricycle);
        imagebutton_tricycle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddInGarageInfoActivity.this, PictureChooseActivity.class);
                startActivityForResult(intent, TO_SELECT_PHOTO);
                // addTypeIndex 2 sends the picked photos to listfile1 and the tricycle gallery.
                addTypeIndex=2;
            }
        });
        pedal_mTogBtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    // Stored as the string "1" or "0" in TricycleInforVO.
                    pedalStr = "1";
                } else {
                    pedalStr = "0";
                }

            }
        });
        //三轮车数据确认本地保存
        submit_tricycle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Checks run in a fixed order (length, width, height, weight, then photo count),
                // and only the first failing one is reported. Values are stored as typed, with no
                // numeric check.
                if (edit_lenth.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "填写车长", 3000).show();

                } else {
                    if (edit_width.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "填写车宽", 3000).show();

                    } else {
                        if (edit_height.getText().toString().equals("")) {
                            Toast.makeText(getApplicationContext(), "填写车高", 3000).show();

                        } else {
                            if (edit_weight.getText().toString().equals("")) {
                                Toast.makeText(getApplicationContext(), "填写车重", 3000).show();

                            } else {

                                // Exactly four photos are required: five pass the picker's cap of
                                // nine but are rejected here until one is removed by a long press.
                                if (listfile1 != null && listfile1.size() == 4) {
                                    TricycleInforVO tvo = new TricycleInforVO();
                                    tvo.setQZCSPZ(QZCSPZStr);
                                    tvo.setLength(edit_lenth.getText().toString());
                                    tvo.setWidth(edit_width.getText().toString());
                                    tvo.setHeight(edit_height.getText().toString());
                                    tvo.setWeight(edit_weight.getText().toString());
                                    tvo.setPedal(pedalStr);
                                    // The four photos are stored in list order, so their slot in
                                    // the record follows the order in which they were picked.
                                    tvo.setPicOne(listfile1.get(0));
                                    tvo.setPicTwo(listfile1.get(1));
                                    tvo.setPicThree(listfile1.get(2));
                                    tvo.setPicFour(listfile1.get(3));
                                    TricycleDAO tdao = new TricycleDAO(getApplicationContext());
                                    tdao.addTricycle(tvo);
                                    // The tricycle row is keyed by QZCSPZStr, the voucher number
                                    // from the latest query; this flag is what lets submitListener
                                    // proceed when the tricycle toggle is on.
                                    tricycle_add_flag = true;
                                    Toast.makeText(getApplicationContext(), "三轮车数据保存本地成功。", 3000).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), "请确定三轮车照片为四张", 3000).show();
                                }

                            }

                        }
                    }
                }
            }
        });

    }

    /**
     * Assigned as a field initializer, so it already exists when onCreate attaches it to the title
     * buttons.
     */
    OnClickListener titleListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    onBackPressed();
                    break;
                case R.id.userinfo:
                    Intent intent3 = new Intent();
                    intent3.setClass(AddInGarageInfoActivity.this, UserInfoActivity.class);
                    startActivity(intent3);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Checks run in order: at least one vehicle photo, then (only with the tricycle toggle on) a
     * saved tricycle record, then a matched record, then a non-empty username, and only then
     * DataHandling. The first failure shows a dialog or redirects.
     */
    private OnClickListener submitListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            AlertDialog alertDialog = new AlertDialog.Builder(
                    AddInGarageInfoActivity.this).create();
            alertDialog.setTitle("提示");
            if (listfile != null && listfile.size() != 0) { //无扣车照片返回列表为空

                if (tricycle_flag) {
                    if (tricycle_add_flag) {
                        //扣车信息处理
                        if (detain.getQZCSPZ() != null && !"".equals(detain.getQZCSPZ())) {
                            // An empty username finishes this screen and opens login; the entered
                            // data and photos are not kept.
                            if (username == null || username.equals("")) {
                                Toast.makeText(AddInGarageInfoActivity.this, "登录超时，请重新登录",
                                        3000).show();
                                // 跳转到登录页面
                                Intent intent = new Intent();
                                intent.setClass(AddInGarageInfoActivity.this,
                                        LoginActivity.class);
                                startActivity(intent);
                                AddInGarageInfoActivity.this.finish();
                                return;
                            }
                            // 详细数据处理
                            if (DataHandling()) {
                                Toast.makeText(AddInGarageInfoActivity.this, "添加成功", Toast.LENGTH_SHORT)
                                        .show();
                                System.out.println("入库数据添加本地成功");
                                // The upload service starts only after the local save succeeded,
                                // so it always finds the new record on the device; the screen then
                                // closes.
                                submit.setVisibility(View.GONE);
                                Intent intent = new Intent(AddInGarageInfoActivity.this,UpdateDetainCarInfoService.class);
                                startService(intent);
                                AddInGarageInfoActivity.this.finish();
                            } else {
                                alertDialog.setMessage("提交失败！");
                                alertDialog.show();
                            }
                        } else {
                            alertDialog.setMessage("匹配失败，无法提交！");
                            alertDialog.show();
                        }
                    } else {
                        alertDialog.setMessage("先保存三轮车信息");
                        alertDialog.show();
                    }

                } else {
                    //扣车信息处理
                    if (detain.getQZCSPZ() != null && !"".equals(detain.getQZCSPZ())) {
                        if (username == null || username.equals("")) {
                            Toast.makeText(AddInGarageInfoActivity.this, "登录超时，请重新登录",
                                    3000).show();
                            // 跳转到登录页面
                            Intent intent = new Intent();
                            intent.setClass(AddInGarageInfoActivity.this,
                                    LoginActivity.class);
                            startActivity(intent);
                            AddInGarageInfoActivity.this.finish();
                            return;
                        }
                        // 详细数据处理
                        if (DataHandling()) {
                            Toast.makeText(AddInGarageInfoActivity.this, "添加成功", Toast.LENGTH_SHORT)
                                    .show();
                            System.out.println("入库数据添加本地成功");
                            submit.setVisibility(View.GONE);
                            Intent intent = new Intent(AddInGarageInfoActivity.this,UpdateDetainCarInfoService.class);
                            startService(intent);
                            AddInGarageInfoActivity.this.finish();
                        } else {
                            alertDialog.setMessage("提交失败！");
                            alertDialog.show();
                        }
                    } else {
                        alertDialog.setMessage("匹配失败，无法提交！");
                        alertDialog.show();
                    }
                }
            } else {
                alertDialog.setMessage("没有照片！");
                alertDialog.show();
            }
        }
    };

    /**
     * 补全入库信息，将照片和扣车数据保存到本地数据库
     *
     * @return 扣车数据是否保存成功
     */
    protected boolean DataHandling() {
        // Completes the matched record for storage, saves the photo rows, then inserts the record.
        // The result depends only on the record insert.
        String flag2 = "";
        // A record without a storage unit takes the logged-in user's unit ID.
        if (detain.getCLBGDW() == null||detain.getCLBGDW().equals("")) {
            UserInfoDAO userdao = new UserInfoDAO(getApplicationContext());
            KCPTUserVO vo1 = userdao.SearchUserInfoToLocal();
            detain.setCLBGDW(vo1.getUnitID());
        }
        // With the tricycle toggle on, the vehicle type becomes "6" whatever the query returned;
        // otherwise it is kept.
        detain.setCLLX(tricycle_flag ? "6" : detain.getCLLX());
        detain.setRKSJ(getCurrentDate());
        detain.setRKZXM(username);
        // 更改入库状态
        if (detain.getIFhandle().equals("10")) {
            detain.setIFhandle("11");
        } else if (detain.getIFhandle().equals("4")) {
            detain.setIFhandle("0");
        }


        // Every vehicle photo gets picture type "1" and the record's picture relation key, which
        // is what ties the rows to this record.
        List<PicturePathVO> pplist = new ArrayList<PicturePathVO>();
        for (int i = 0; i < listfile.size(); i++) {
            PicturePathVO vo1 = new PicturePathVO();
            vo1.setPicPath(listfile.get(i));
            vo1.setPictureType("1");
            vo1.setPicture_relation(detain.getDetainVehiclePicture_relation());
            pplist.add(vo1);
        }
        PicturePathDAO ppdaounior = new PicturePathDAO(getApplicationContext());
        boolean flag1 = ppdaounior.addPicToSqlite(pplist);
        // IFInGaragePhoto is set only when the picture insert reports success and there was at
        // least one photo; a failed picture insert still lets the record be saved without this
        // mark.
        if (flag1 && pplist.size() > 0) {
            detain.setIFInGaragePhoto("是");
        }
        // The DAO's boolean is turned into a string and compared with "true", so the method
        // returns exactly that boolean.
        flag2 = String.valueOf(detainDAO.addDetainInfoToSqlite(detain));

        if (flag2.equals("true")) {
            return true;
        } else {
            return false;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both results arrive here: the scanner's text under the "result" extra, and picked photos
        // under PictureChooseActivity.PICTURE.
        switch (requestCode) {

            case SCANNIN_GREQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    mTextView.setText(bundle.getString("result"));
                    // The scanned text is only shown; the lookup starts when the user presses
                    // queryResult.
                    mTextView.setVisibility(View.VISIBLE);
                    queryResult.setVisibility(View.VISIBLE);
                }
                break;

            case TO_SELECT_PHOTO:
                // Only result code 20 is accepted from the picker; any other code, such as a
                // cancelled pick, leaves both lists unchanged.
                if (addTypeIndex == 1) {
                    if (resultCode == 20) {
                        Bundle extras = data.getExtras();
                        ArrayList<String> files = extras.getStringArrayList(PictureChooseActivity.PICTURE);
                        if (!files.isEmpty()) {
                            for (int i = 0; i < files.size(); i++) {
                                listfile.add(files.get(i));
                            }
                            // New paths are appended first, then the tail is trimmed, so the
                            // newest photos are dropped: seven kept and five picked gives twelve,
                            // trimmed to nine.
                            while (listfile.size() > 9)
                                listfile.remove(listfile.size() - 1);
                        }

                        // Rebuilding also runs when the pick was empty, so the gallery always
                        // matches the list.
                        initView();
                    }
                } else if (addTypeIndex == 2) {
                    if (resultCode == 20) {
                        Bundle extras = data.getExtras();
                        ArrayList<String> files = extras.getStringArrayList(PictureChooseActivity.PICTURE);
                        if (!files.isEmpty()) {
                            for (int i = 0; i < files.size(); i++) {
                                listfile1.add(files.get(i));
                            }
                            while (listfile1.size() > 9)
                                listfile1.remove(listfile1.size() - 1);
                        }
                        initViewForTricycle();
                    }
                }
                break;
            default:
                break;

        }
    }
    /**
     * Rebuilds the vehicle gallery from listfile. Clearing first keeps thumbnails from being
     * duplicated on each call.
     */
    private void initView() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.storage_imagebutton_gallery_in);
        layout.removeAllViews();
        for(int i=0;i<listfile.size();i++){
            path=listfile.get(i);
            // The loop index is copied into a final local so each thumbnail's listeners refer to
            // its own position.
            final int index= i;
            View view = mInflater.inflate(
                    R.layout.activity_index_gallery_item, layout, false);
            ImageView image = (ImageView) view
                    .findViewById(R.id.id_index_gallery_item_image);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 decodes a quarter of the width and height, one sixteenth of the
            // pixels, to keep memory low for a row of thumbnails.
            options.inSampleSize = 4;
            Log.i("扣车添加","============options======="+options);
            Bitmap bitmap = BitmapFactory.decodeFile(path,options);
            image.setImageBitmap(bitmap);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddInGarageInfoActivity.this,photoScrollActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("path",listfile.get(index));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AlertDialog alertDialog = new AlertDialog.Builder(
                            AddInGarageInfoActivity.this).create();
                    alertDialog.setIcon(R.drawable.goh);
                    alertDialog.setTitle("移除？");
                    alertDialog.setMessage("确定要移除照片吗？");
                    alertDialog.setButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // Removal is by value, so if the same path was picked twice, the first
                            // copy goes; the rebuild that follows gives every thumbnail a fresh
                            // index.
                            listfile.remove(listfile.get(index));
                            initView();
                        }
                    });
                    alertDialog.show();
                    return true;
                }
            });
            layout.addView(view);
        }

    }
    /**
     * @Description 获取时间
     * @return 时间字符串
     */
    private String getCurrentDate() {
        // Uses the device's default time zone and a 24-hour clock; the string becomes the record's
        // RKSJ storage time.
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(d);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    /**
     * 三轮车照片显示
     */
    private void initViewForTricycle() {
        // Mirrors initView for listfile1 and the tricycle gallery, so removing a photo here can
        // bring the count below the four the tricycle save needs.
        LinearLayout layout2 = (LinearLayout) findViewById(R.id.gallery_tricycle);
        layout2.removeAllViews();
        for(int i=0;i<listfile1.size();i++){
            path=listfile1.get(i);
            final int index= i;
            View view = mInflater.inflate(
                    R.layout.activity_index_gallery_item, layout2, false);
            ImageView image = (ImageView) view
                    .findViewById(R.id.id_index_gallery_item_image);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            Log.i("扣车添加","============options======="+options);
            Bitmap bitmap = BitmapFactory.decodeFile(path,options);
            image.setImageBitmap(bitmap);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddInGarageInfoActivity.this,photoScrollActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("path",listfile1.get(index));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AlertDialog alertDialog = new AlertDialog.Builder(
                            AddInGarageInfoActivity.this).create();
                    alertDialog.setIcon(R.drawable.goh);
                    alertDialog.setTitle("移除？");
                    alertDialog.setMessage("确定要移除照片吗？");
                    alertDialog.setButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            listfile1.remove(listfile1.get(index));
                            initViewForTricycle();
                        }
                    });
                    alertDialog.show();
                    return true;
                }
            });
            layout2.addView(view);
        }

    }

    /**
     * 提示框显示
     */
    protected void showAlertDialog() {
        // Shown when no record matched. Confirming continues to manual entry and cancelling closes
        // this screen, so the user cannot stay on the page.
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("没有匹配对应该单数据，是否继续上传入库数据？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    //跳转NoDataCarInGarageActivity
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The substring assumes QZCSPZStr holds the sixteen-character number; both
                        // callers set it before querying.
                        Intent intent = new Intent(AddInGarageInfoActivity.this, NoDataCarInGarageActivity.class);
                        // The ten digits of the queried value are passed on, without the prefix
                        // added in the manual query.
                        intent.putExtra("QZCSPZ", QZCSPZStr.substring(6));
                        startActivity(intent);
                        AddInGarageInfoActivity.this.finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AddInGarageInfoActivity.this.finish();
                    }
                }).create();
        alertDialog.show();
        // 禁止点击外界取消
        alertDialog.setCanceledOnTouchOutside(false);
        // 监听返回按钮点击事件
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // KeyEvent.KEYCODE_BACK是返回键的数字代码
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 销毁这个Dialog的实例
                    alertDialog.dismiss();
                    AddInGarageInfoActivity.this.finish();
                    // Returning false lets the key go on to normal handling after the dialog is
                    // dismissed and the activity finishes.
                    return false;
                }
                // Other keys are not consumed, so the dialog handles them as usual.
                return false;
            }
        });

    }

}
