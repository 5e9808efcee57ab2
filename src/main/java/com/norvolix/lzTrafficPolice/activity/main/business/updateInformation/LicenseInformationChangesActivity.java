/*
 * Shows the signed-in driver's licence data and sends a change request for the contact phone and
 * email. onCreate loads the local user record and, only when the application holds a non-empty
 * username, fetches the licence record from the server by ID number, fills the views and wires the
 * save button. The save button is shown only when a licence record came back. A tap on save runs
 * checkData, then posts the old and new contact values to the update URL. It turns the reply into
 * a message code for handler, which closes the progress dialog, shows a toast and, on success,
 * sends the user back to login.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.updateInformation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.LicenceMessageVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LicenseInformationChangesActivity  extends Activity{
	/**驾驶证号码*/
	private TextView LicenceNum;
	/**档案编号*/
	private TextView Edit_DABH;
	/**驾驶人联系方式*/
	private EditText ownerTel;
	/**驾驶人电子邮箱*/
	private EditText ownerEmail;
	private ProgressDialog mDialog;
	private Button btn_save;
	private Button button_back;
	private Button userinfo;
	private TextView menu;
	/**
	 * Replaced in onCreate by the server lookup, which can return null. The click handler reads
	 * DABH from it, which works because the save button stays hidden when it is null.
	 */
	LicenceMessageVO licence=new LicenceMessageVO();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, and the custom title layout can
		// only be set after it, so these three calls keep this order.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.licence_infor);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back=(Button) findViewById(R.id.back);
		userinfo=(Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		menu=(TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("驾驶证信息");
		mDialog=new ProgressDialog(this);
		UserInfoDAO userInfoDAO=new UserInfoDAO(getApplicationContext());
		String currentUserName=((ApplicationUtil)(getApplication())).getUsername();
		final  UserVO currentUser=userInfoDAO.SearchUserInfoToLocal();
		// With no username in the application object, none of the views below are looked up and
		// the save listener is never set, so the screen keeps only its title bar wiring.
		if(currentUserName!=null&&!"".equals(currentUserName)){
			// Waits for the server reply before the views are filled, so the screen stays blocked
			// on this call.
			licence=getLicenceFormServer(currentUser.getSFZMHM());
			LicenceNum=(TextView) findViewById(R.id.licenceNum);
			Edit_DABH=(TextView) findViewById(R.id.DABH);
			ownerTel=(EditText) findViewById(R.id.ownerTel);
			ownerEmail=(EditText) findViewById(R.id.ownerEmail);
			btn_save=(Button) findViewById(R.id.btn_save);
			// The licence number view is filled with the user's ID number from the local record,
			// not with a field of the licence record.
			LicenceNum.setText(currentUser.getSFZMHM());
			// These starting values are also sent as the current contact data (SJHM, DZYX), while
			// the edited text goes out as BGSJHM and BGDZYX.
			ownerTel.setText(currentUser.getSJHM());
			ownerEmail.setText(currentUser.getDZYX());
			if(licence!=null){
				btn_save.setVisibility(View.VISIBLE);
				Edit_DABH.setText(licence.getDABH());
			}else{
				btn_save.setVisibility(View.GONE);
			}
			btn_save.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Validation runs before the dialog is shown, so invalid input produces toasts
					// only and no request.
					if(checkData()){
						mDialog.setTitle("验证");
						mDialog.setMessage("正在验证数据是否正确，请稍后...");
						mDialog.show();
						Map<String,String> param=new HashMap<String,String>();
						param.put("actionType", "sqbgDriverInformation");
						param.put("SFZMHM", currentUser.getSFZMHM());
						param.put("DABH", licence.getDABH());
						param.put("SJHM", currentUser.getSJHM());
						param.put("DZYX",currentUser.getDZYX());
						param.put("BGSJHM", ownerTel.getText().toString());
						param.put("BGDZYX", ownerEmail.getText().toString());
						param.put("XM", currentUser.getXM());
						param.put("functionName", "JSZXXBG");
						MyAsyncTask myAsyncTask=new MyAsyncTask(getApplicationContext(),MyConstant.updateLicenceInfor , "", param);
						// Reply mapping: success→1, failed1→3, failed2→4, failed3→5, and null or
						// empty→2, and an exception→2. Any other reply sends no message, so the
						// dialog stays open.
						Message msg=handler.obtainMessage();
						try {
							// get() waits for the task's result. The message sent below is queued
							// for handler and handled after this click returns.
							String result=myAsyncTask.execute("").get();
							if(result!=null&&!result.equals("")){
								if(result.equals("success")){
									msg.what=1;
									handler.sendMessage(msg);
								}else if(result.equals("failed1")){
									msg.what=3;
									handler.sendMessage(msg);
								}else if(result.equals("failed2")){
									msg.what=4;
									handler.sendMessage(msg);
								}else if(result.equals("failed3")){
									msg.what=5;
									handler.sendMessage(msg);
								}
								
							}else{
								msg.what=2;
								handler.sendMessage(msg);
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
							msg.what=2;
							handler.sendMessage(msg);
						} catch (ExecutionException e) {
							e.printStackTrace();
							msg.what=2;
							handler.sendMessage(msg);
						}
					}
					
				}
			});
		}
		
	}
	
	/**
	 * Handles the codes set by the save click: 1 opens LoginActivity with startType false and
	 * closes this screen, 2 to 5 close the dialog and show a failure toast, and any other code is
	 * ignored.
	 */
	Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			System.out.println("msg.what----"+msg.what);
			switch(msg.what){
			case 1:
				mDialog.cancel();
				Toast.makeText(LicenseInformationChangesActivity.this, "提交成功,重新登录", 2000).show();
				Intent intent = new Intent(LicenseInformationChangesActivity.this,LoginActivity.class);
				intent.putExtra("startType", false);
				startActivity(intent);
				LicenseInformationChangesActivity.this.finish();
				
				break;
			case 2:
				mDialog.cancel();
				Toast.makeText(LicenseInformationChangesActivity.this, "提交失败", 2000).show();
				break;
			case 3:
				mDialog.cancel();
				Toast.makeText(LicenseInformationChangesActivity.this, "已存正在审核中的变更申请", 2000).show();
				break;
			case 4:
				mDialog.cancel();
				Toast.makeText(LicenseInformationChangesActivity.this, "申请信息错误", 2000).show();
				break;
			case 5:
				mDialog.cancel();
				Toast.makeText(LicenseInformationChangesActivity.this, "传入参数为空，操作失败", 2000).show();
				break;
			default:
				break;
			}
		}

	
	
	};
	
 
	
	/**
	 * The userinfo button shares this listener, and its taps match no branch, so they do nothing.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				LicenseInformationChangesActivity.this.finish();
			}
		}
	};
	/**
	 * Both checks always run, so both toasts can appear together. The result is true only when
	 * both pass: a valid phone with a bad email gives one toast and false.
	 */
	protected boolean checkData() {
		boolean result=true;

        boolean TelResultFlag=false;
        boolean EmailResultFlag=false;

        if(DataFormatUtil.isTelNumber(ownerTel.getText().toString())){
        	TelResultFlag=true;
        }else{
        	Toast.makeText(getApplicationContext(), "联系方式格式不对", 2000).show();
        }
        if(DataFormatUtil.isEmail(ownerEmail.getText().toString())){
        	EmailResultFlag=true;
        }else{
        	Toast.makeText(getApplicationContext(), "电子邮箱格式不对", 2000).show();
        }
        
        result=TelResultFlag&&EmailResultFlag;
		return result;
	}
	/**
	 * Returns null when the reply is null, has no ']' past its first character, holds an empty
	 * array, or the wait fails. When the array holds several entries, each pass replaces licence,
	 * so the last entry is returned.
	 */
	private LicenceMessageVO getLicenceFormServer(String sfzmhm) {
		Map<String,String> param=new HashMap<String,String>();
		param.put("SFZMHM", sfzmhm);
		param.put("actionType", "getDriverRegisterMessageBySFZMHM");
		MyAsyncTask myAsyncTask=new MyAsyncTask(getApplicationContext(),MyConstant.getLicenceByIDCardUrl , "", param);
		LicenceMessageVO licence=null;
		try {
			String result=myAsyncTask.execute("").get();
			if(result!=null&&result.lastIndexOf("]")>0){
				System.out.println("我的驾驶证："+result);
				// 去掉最外层的方括号
				String jsn=result.substring(1, result.lastIndexOf("]"));
				JSONObject dataJson=new JSONObject(jsn);
				JSONArray jsonArray=	dataJson.getJSONArray("SQ_HLWZCYHBDJSZXX");
				for(int i=0;i<jsonArray.length();i++){
					// licence is assigned before its fields are read. If a getString below throws
					// JSONException for a missing key, the catch leaves this partly filled object
					// as the return value.
					licence=new LicenceMessageVO();
					JSONObject objectJson=new JSONObject(jsonArray.get(i).toString());
					licence.setSFZMHM(objectJson.getString("SFZMHM"));
					licence.setYHDH(objectJson.getString("YHDH"));
					licence.setYHLX(objectJson.getString("YHLX"));
					licence.setSXH(objectJson.getString("SXH"));
					licence.setSFZMMC(objectJson.getString("SFZMMC"));
					licence.setDABH(objectJson.getString("DABH"));
					licence.setXH(objectJson.getString("XH"));
					licence.setXM(objectJson.getString("XM"));
					licence.setFZJG(objectJson.getString("FZJG"));
					licence.setCCBDSJ(objectJson.getString("CCBDSJ"));
					licence.setGXSJ(objectJson.getString("GXSJ"));
					licence.setBZ(objectJson.getString("BZ"));
					licence.setJLZT(objectJson.getString("JLZT"));
					licence.setJSZ1LJ(objectJson.getString("JSZ1LJ"));
					licence.setJSZ2LJ(objectJson.getString("JSZ2LJ"));
					licence.setBDSH(objectJson.getString("BDSH"));
							
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return licence;
	}
}
