/*
 * Lets a user look up a lost-vehicle record by a serial number that is either typed or scanned. A
 * typed value needs at least 18 characters and a scanned one at least 20. A value that passes goes
 * into an Intent extra "ZFXLH", and LosingVehicleShowActivity is started while a progress dialog
 * shows. Scanning starts MipcaActivityCapture for a result, and onActivityResult puts the returned
 * text into mTextView and reveals the query button. The dialog is cancelled in onStop, which runs
 * once the started activity covers this one.
 */
package com.norvolix.lzTrafficPolice.activity.detainVehicle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.zxing.zxingview.MipcaActivityCapture;

//丢失车辆查询界面
public class LosingQueryActivity extends Activity {  
    //请求码  
    private static final int SCANNIN_GREQUEST_CODE = 1;  
    /**
     * Holds the scanned text. It is both displayed and read back as the value sent by the scan
     * query button.
     */
    private TextView mTextView;  
    private EditText QZCSPZ;
    private Button ewm_button, ewm_button_query;  
    private Button submit;
    private ProgressDialog mDialog;
  Button button_back;
  TextView userinfo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    setContentView(R.layout.detain_info_qurey1);
    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
    button_back=(Button)findViewById(R.id.back);
    userinfo=(TextView)findViewById(R.id.userinfo);
    button_back.setOnClickListener(titleListener);
    userinfo.setOnClickListener(titleListener);
    
    // Keeps the keyboard hidden on entry and pans the window instead of resizing it when the
    // keyboard opens.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|  
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    QZCSPZ=(EditText)findViewById(R.id.ZFXLH);
    mDialog = new ProgressDialog(LosingQueryActivity.this);
    submit=(Button)findViewById(R.id.submit);//普通键盘输入文件序列号提交
    submit.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        // Only the length is checked. For example, 17 characters is rejected, while 18 or more is
        // accepted with no further format check.
        if(QZCSPZ.getText().toString().length()<18){//检查序列号格式是否符合
          Toast toast=Toast.makeText(LosingQueryActivity.this, "执法序列号格式不对", 2000);
          toast.show();
        }else{
        mDialog.setTitle("查询");
        mDialog.setMessage("正在查询服务器数据，请稍后...");
        mDialog.show();
        
        Intent intent = new Intent();
        intent.setClass(LosingQueryActivity.this, LosingVehicleShowActivity.class);
        intent.putExtra("ZFXLH", QZCSPZ.getText().toString());
        startActivity(intent);
      }}
    });
    
    
    ewm_button = (Button) findViewById(R.id.ewm_button);
    ewm_button_query = (Button) findViewById(R.id.ewm_button_query);
    
    mTextView = (TextView) findViewById(R.id.result);  
    ewm_button.setOnClickListener(new OnClickListener() {  
      
      @Override  
      public void onClick(View v) {  
        //打开扫描界面扫描条形码或二维码  
          Intent openCameraIntent = new Intent(LosingQueryActivity.this,MipcaActivityCapture.class);  
          // CLEAR_TOP removes any activities above an existing capture screen instead of stacking
          // a second one.
          openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
          startActivityForResult(openCameraIntent, SCANNIN_GREQUEST_CODE); 
      }  
    });
    
    ewm_button_query.setOnClickListener(new OnClickListener() {  
        @Override  
        public void onClick(View v) {  
          // The scanned value has a stricter minimum: 19 characters is rejected and 20 passes.
          if(mTextView.getText().toString().length()<20){//检查序列号格式是否符合
            Toast toast=Toast.makeText(LosingQueryActivity.this, "执法序列号格式不对", 2000);
            toast.show();
          }else{
          mDialog.setTitle("查询");
          mDialog.setMessage("正在查询服务器数据，请稍后...");
          mDialog.show();
          
          Intent intent = new Intent();
          intent.setClass(LosingQueryActivity.this, LosingVehicleShowActivity.class);
          intent.putExtra("ZFXLH", mTextView.getText().toString());
          startActivity(intent);
        }}  
      });
  }
   
  /**
   * Cancelling here closes the dialog left open when the result screen was started, so it is gone
   * when the user comes back.
   */
  @Override
  protected void onStop(){
    super.onStop();
    mDialog.cancel();
  }
  @Override  
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
      super.onActivityResult(requestCode, resultCode, data);  
      // Only the scan request is handled. A cancelled scan leaves the previous text and button
      // visibility unchanged.
      switch (requestCode) {  
      case SCANNIN_GREQUEST_CODE:  
          if(resultCode == RESULT_OK){  
              Bundle bundle = data.getExtras();  
              //显示扫描到的内容  
              mTextView.setText(bundle.getString("result"));
              mTextView.setVisibility(View.VISIBLE);
              ewm_button_query.setVisibility(View.VISIBLE);
          }  
          break;  
      }  
  }

  
  /**
   * title监听事件
   */
  View.OnClickListener titleListener=new View.OnClickListener() {
          
      @Override
      public void onClick(View v) {
      switch (v.getId())
      {
      case R.id.back:
          finish();
          break;
      
      case R.id.userinfo:
          Intent intent6=new Intent();
          intent6.setClass(LosingQueryActivity.this, UserInfoActivity.class);
          startActivity(intent6);
          break;
      }
      }   
      
  };
}
