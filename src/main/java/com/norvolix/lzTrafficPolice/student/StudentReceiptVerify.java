/*
 * Scans a student's QR code, reads an ID number and a record ID from it, and opens
 * StudentCheckInfor when the server returns exactly one matching check record. The button starts
 * MipcaActivityCapture for a result. onActivityResult decrypts the scanned text with DesUtil and
 * DESKey, parses the JSON inside the brackets and checks the ID number with
 * DataFormatUtil.isIDcard. It then sends code 10 or 11 to the handler. Code 10 calls
 * queryStudentDataBySfzmhm, which waits for MyAsyncTask on a worker thread, fills checkList, and
 * on the UI thread either opens the details or shows a toast. The scanned values pass between
 * these steps through IDCardStr, IDStr and the text of TVresult.
 */
package com.norvolix.lzTrafficPolice.student;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.zxing.zxingview.MipcaActivityCapture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//学员签到验证
public class StudentReceiptVerify extends Activity {
    TextView menu;
    /**
     * Request code that onActivityResult matches to recognise the scanner's reply.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;
    private Button ewm_button;
    private TextView TVresult;
    String IDCardStr = "";
    String IDStr = "";
    private LinearLayout ll_ewm_result;
    Button button_back;
    UserVO uv = null;
    /**
     * Filled on the worker thread in queryStudentDataBySfzmhm and read afterwards in the Runnable
     * posted to the UI thread.
     */
    List<StudentCheckVO> checkList = new ArrayList<StudentCheckVO>();
    private TextView idcard;
    private TextView name;
    UserVO user;//实体对象
    View.OnClickListener titleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.back) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.student_check_verify);

        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.titlebar);

        button_back = (Button) findViewById(R.id.back);
        button_back.setOnClickListener(titleListener);

        menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("学员签到验证");

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        UserInfoDAO dao = new UserInfoDAO(getApplicationContext());
        user = dao.SearchUserInfoToLocal();

        ewm_button = (Button) findViewById(R.id.ewm_button);
        TVresult = (TextView) findViewById(R.id.result);
        ll_ewm_result = (LinearLayout) findViewById(R.id.ll_ewm_result);
        idcard = (TextView) findViewById(R.id.idcard);
        name = (TextView) findViewById(R.id.name);

        ewm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(StudentReceiptVerify.this, MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                // A cancelled or failed scan is ignored and leaves the previous values in place.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String ewm = bundle.getString("result");
                    System.out.println("ewm:" + ewm);
                    try {
                        // If decryption throws, ewm keeps the raw scanned text and parsing
                        // continues on that.
                        ewm = DesUtil.decrypt(ewm, DESKey.getKey());
                        // Encodes as UTF-8 and decodes again with the platform default charset.
                        ewm = new String(ewm.getBytes("UTF-8"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    System.out.println("ewm:" + ewm);

                    // Both values are cleared so that a scan that fails to parse cannot reuse the
                    // previous ID.
                    IDCardStr = "";
                    IDStr = "";
                    // The payload is expected to be a bracket-wrapped JSON object. Cutting from
                    // index 1 to the last "]" turns [{"SFZMHM":"x","ID":"7"}] into
                    // {"SFZMHM":"x","ID":"7"}.
                    if (ewm.contains("[") && ewm.contains("]")) {

                        String dealWithStr = ewm.substring(1,
                                ewm.lastIndexOf("]"));
                        JSONObject JOBJ;

                        try {
                            JOBJ = new JSONObject((dealWithStr));
                            // getString throws when a key is absent. If SFZMHM is present but ID
                            // is not, IDCardStr is set while IDStr stays empty.
                            IDCardStr = JOBJ.getString("SFZMHM");
                            IDStr = JOBJ.getString("ID");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The handler later reads the ID number back from this view, not from
                    // IDCardStr.
                    TVresult.setText(IDCardStr);
                    ll_ewm_result.setVisibility(View.GONE);

                    Message msg = handler.obtainMessage();
                    // An empty or invalid ID number sends code 11, the error toast, and no query
                    // is made.
                    if (DataFormatUtil.isIDcard(IDCardStr)) {
                        msg.what = 10;
                        handler.sendMessage(msg);
                    } else {
                        msg.what = 11;
                        handler.sendMessage(msg);
                    }
                }
                break;
        }
    }

    /**
     * Created on the main thread, so each case runs on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            System.out.println("msg.what" + msg.what);
            switch (msg.what) {
                case 10:
                    queryStudentDataBySfzmhm(TVresult.getText().toString(), IDStr);
                    break;
                case 11:
                    Toast.makeText(StudentReceiptVerify.this,
                            "二维码的身份证有误", 2000).show();
                    break;
                case 13:
                    ll_ewm_result.setVisibility(View.VISIBLE);
                    idcard.setText(uv.getSFZMHM());
                    name.setText(uv.getXM());
                    TVresult.setVisibility(View.GONE);
                    break;
            }
        }
    };

    protected void queryStudentDataBySfzmhm(String sfzmhm, final String id) {
        Map<String, String> params = new HashMap<String, String>();
        // Only the ID number is sent to the server; the record ID is matched locally below.
        params.put("SFZMHM", sfzmhm);
        final MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(),
                MyConstant.studentCheckQuery, "", params);
        // Cleared on the UI thread before the worker starts, so each lookup starts with an empty
        // list.
        checkList.clear();
        new Thread() {
            public void run() {
        try {
            // get() blocks only this worker thread until the AsyncTask returns its result.
            String result = myAsyncTask.execute("").get();
            // Requiring the last "]" at index 1 or later keeps the substring end at or past its
            // start of 1.
            if (result != null && !result.equals("") && result.lastIndexOf("]") >= 1) {
                System.out.println("result:" + result);
                // The same bracket stripping as the scan: [{"DrivingTestStudent":[...]}] becomes
                // the inner object.
                result = result.substring(1,result.lastIndexOf("]"));
                JSONObject QueryBackObj = new JSONObject(result);
                JSONArray studentArry = QueryBackObj.getJSONArray("DrivingTestStudent");
                for(int i=0;i<studentArry.length();i++){
                    // Each array element is converted to a string and parsed into its own
                    // JSONObject.
                    JSONObject obj = new JSONObject(studentArry.get(i).toString());
                    StudentCheckVO studentCheckVO = new StudentCheckVO();
                    studentCheckVO.setCheckID(obj.getString("drivingTestStudentID"));
                    studentCheckVO.setCheckAddress(obj.getString("place"));
                    studentCheckVO.setCheckDate(obj.getString("checkDate"));
                    studentCheckVO.setCheckGPS(obj.getString("GPS"));
                    studentCheckVO.setCheckPoliceID(obj.getString("police_userid"));
                    studentCheckVO.setCheckType(obj.getString("checkType"));
                    studentCheckVO.setStudentIDCard(obj.getString("SFZMHM"));

                    // Only records whose drivingTestStudentID equals the scanned ID are kept. For
                    // scanned ID "7" and records 5, 7 and 9, the list ends with one entry.
                    if(id.equals(studentCheckVO.getCheckID()))
                        checkList.add(studentCheckVO);
                }
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached after any caught exception as well, so a failed request or parse ends in the
        // toast unless checkList already holds one entry.
        runOnUiThread(new Runnable() {
            public void run() {
        // Exactly one match opens the details. Zero matches, or more than one, shows the not-found
        // toast.
        if(checkList.size()==1){
            Intent intent=new Intent();
            intent.setClass(StudentReceiptVerify.this, StudentCheckInfor.class);
            intent.putExtra("place",checkList.get(0).getCheckAddress());
            intent.putExtra("checkDate",checkList.get(0).getCheckDate());
            intent.putExtra("GPS",checkList.get(0).getCheckGPS());
            intent.putExtra("police_userid",checkList.get(0).getCheckPoliceID());
            // A checkType of "0" maps to the first label and any other value to the second.
            intent.putExtra("checkType",checkList.get(0).getCheckType().equals("0")?"开始":"结束");
            intent.putExtra("SFZMHM",checkList.get(0).getStudentIDCard());
            startActivity(intent);
        }else{
            Toast.makeText(getApplicationContext(), "未查找到该二维码记录",3000).show();
        }
            }
        });
            }
        }.start();
    }
}
