/*
 * Shows a summary of the signed-in user's pending appointments across six services, each line
 * giving how many records each service still has open. onCreate reads the locally stored user and
 * shows a loading layout. It then starts a worker thread that calls the load methods one after
 * another; each one posts a request, waits for the reply, parses it and filters the records. When
 * all have finished, the thread sends message 1 to the handler, and initView swaps in the real
 * layout and writes the counts. Tapping a row opens that service's own screen, or the login prompt
 * when no username is set.
 */
package com.norvolix.lzTrafficPolice.activity.main.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.NOLoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.appointment.AnnouncementActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.MyCGSBusinessAppointment;
import com.norvolix.lzTrafficPolice.activity.main.business.education.MyEducationActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.motorAppointment.MyElectrocar;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.postal.activity.MyPostalService;
import com.norvolix.lzTrafficPolice.postal.vo.ChinaPostAgency;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.VehicleInforVO;
import com.norvolix.lzTrafficPolice.vo.appointment.CGSYWAppointmentUserVO;
import com.norvolix.lzTrafficPolice.vo.appointment.ECBAppointmentUserVO;
import com.norvolix.lzTrafficPolice.vo.appointment.EduAppointmentUserVO;
import com.norvolix.lzTrafficPolice.vo.appointment.ExamAppointmentUser;
import com.norvolix.lzTrafficPolice.vo.appointment.VehicleCheckAppointmentUser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAppointmentActivity extends Activity {
	// 定义按钮
	Button button_back;
	/**
	 * Title text in the shared title bar; made visible and set to the page heading in onCreate.
	 */
	TextView menu;

	/**
	 * The six tappable rows, assigned only in initView, so they stay null while the loading layout
	 * is shown.
	 */
	private RelativeLayout relativeLayout1 = null;
	private RelativeLayout relativeLayout2 = null;
	private RelativeLayout relativeLayout3 = null;
	private RelativeLayout relativeLayout4 = null;
	private RelativeLayout relativeLayout5 = null;
	private RelativeLayout relativeLayout6 = null;

	/**
	 * Result lists written by the worker thread in onCreate and read by initView only after
	 * message 1 arrives; each starts empty so initView has a list even if a load is skipped.
	 */
	List<CGSYWAppointmentUserVO> cgsList = new ArrayList<CGSYWAppointmentUserVO>();
	List<EduAppointmentUserVO> eduList = new ArrayList<EduAppointmentUserVO>();
	List<ECBAppointmentUserVO> ecbList = new ArrayList<ECBAppointmentUserVO>();
	List<VehicleCheckAppointmentUser> checkList = new ArrayList<VehicleCheckAppointmentUser>();
	List<ExamAppointmentUser> examList = new ArrayList<ExamAppointmentUser>();
	List<ChinaPostAgency> postalList = new ArrayList<ChinaPostAgency>();
	/**
	 * Replaced wholesale by loadInformation with whatever the JSON helper returns; stays the
	 * initial empty list when the reply is empty or the request fails.
	 */
	List<VehicleInforVO> vehicleList = new ArrayList<VehicleInforVO>();

	/**
	 * Locally stored user; its SFZMHM keys most queries and its SJHM keys the postal query.
	 */
	UserVO user = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A custom title feature must be requested before any content view is set, so this comes
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// The loading layout stays on screen until the handler calls initView, which replaces it.
		setContentView(R.layout.activity_loading);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
		
		button_back = (Button) findViewById(R.id.back);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("我的预约");
		
		button_back.setOnClickListener(titleListener);
		
		((ApplicationUtil) getApplicationContext()).getUsername();
		UserInfoDAO userInfoDAO = new UserInfoDAO(getApplicationContext());
		// A null result means no user is stored locally, which sends control to the login prompt
		// below instead of starting any request.
		user = userInfoDAO.SearchUserInfoToLocal();

		if (user != null) {
			// The loads run off the UI thread because each one waits on the task's get() for its
			// reply, and six of them run back to back.
			new Thread(new Runnable() {

				@Override
				public void run() {
					cgsList = loadCGSAppointment(user.getSFZMHM());
					eduList = loadEduAppointment(user.getSFZMHM());
					ecbList = loadEcbAppointment(user.getSFZMHM());
					// Unlike the other loaders, this one stores its result in vehicleList directly
					// instead of returning it.
					loadInformation(user.getSFZMHM());
					checkList = loadVehicleCheckAppointment(user.getSFZMHM());
					examList = loadExamAppointment(user.getSFZMHM());
					// The postal query is keyed by the user's SJHM, passed as the "tel" parameter,
					// not by SFZMHM.
					postalList = loadPostalAppointment(user.getSJHM());// 邮政业务预约
					// Sent only after every load above has returned, so initView sees all lists at
					// once.
					Message message = handler.obtainMessage();
					message.what = 1;// 通知已经加载完成
					handler.sendMessage(message);
				}
			}).start();
		} else {
			// Without a stored user the page opens the login prompt and finishes itself, so going
			// back does not return to the loading screen.
			Intent intent = new Intent(getApplicationContext(),
					NOLoginActivity.class);
			startActivity(intent);
			finish();
		}

	}

	/**
	 * 初始化界面
	 */
	protected void initView() {

		// Replaces the loading layout; every findViewById below depends on this layout being set
		// first.
		setContentView(R.layout.activity_myappointment);
		relativeLayout1 = (RelativeLayout) findViewById(R.id.cgsywyy_rl);
		relativeLayout2 = (RelativeLayout) findViewById(R.id.cjyy_rl);
		relativeLayout3 = (RelativeLayout) findViewById(R.id.jkyy_rl);
		relativeLayout4 = (RelativeLayout) findViewById(R.id.ddcyy_rl);
		relativeLayout5 = (RelativeLayout) findViewById(R.id.syjyyy_rl);
		relativeLayout6 = (RelativeLayout) findViewById(R.id.yzyw_rl);

		relativeLayout1.setOnClickListener(menuClickListener);
		relativeLayout2.setOnClickListener(menuClickListener);
		relativeLayout3.setOnClickListener(menuClickListener);
		relativeLayout4.setOnClickListener(menuClickListener);
		relativeLayout5.setOnClickListener(menuClickListener);
		relativeLayout6.setOnClickListener(menuClickListener);

		TextView tv_cgsyw = (TextView) this.findViewById(R.id.textview1);
		TextView tv_vehiclecheck = (TextView) this.findViewById(R.id.textview2);
		TextView tv_exam = (TextView) this.findViewById(R.id.textview3);
		TextView tv_ecb = (TextView) this.findViewById(R.id.textview4);
		TextView tv_edu = (TextView) this.findViewById(R.id.textview5);
		TextView tv_postal = (TextView) this.findViewById(R.id.textview6);
		// A count is written only for a non-empty list; with zero records the row keeps the
		// layout's default text. For example, three filtered vehicle-business records show as a
		// recent-3-records label.
		if (cgsList != null && cgsList.size() > 0) {
			tv_cgsyw.setText("近期" + cgsList.size() + "条记录");
		}
		if (checkList != null && checkList.size() > 0) {
			tv_vehiclecheck.setText("近期" + checkList.size() + "条记录");
		}
		if (examList != null && examList.size() > 0) {
			tv_exam.setText("近期" + examList.size() + "条记录");
		}
		if (ecbList != null && ecbList.size() > 0) {
			tv_ecb.setText("近期" + ecbList.size() + "条记录");
		}
		if (eduList != null && eduList.size() > 0) {
			tv_edu.setText("近期" + eduList.size() + "条记录");
		}
		if (postalList != null && postalList.size() > 0) {
			tv_postal.setText("近期" + postalList.size() + "条记录");
		}

	}

	/**
	 * True when the application object holds a non-empty username; this check is separate from the
	 * local user lookup in onCreate.
	 */
	protected boolean hasLogin() {
		String username = ((ApplicationUtil) getApplication()).getUsername();
		if (username != null && !username.equals("")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Created while the activity is constructed on the UI thread, so it is bound to the main
	 * looper and initView runs there even though the message comes from the worker thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 1 is the only code sent, meaning all loads are done.
			if (msg.what == 1) {
				initView();
			}
		}
	};

	/**
	 * 加载车管所业务预约
	 * 
	 * @param sfzmhm
	 */
	protected List<CGSYWAppointmentUserVO> loadCGSAppointment(String sfzmhm) {
		// A local list that shadows the field; onCreate assigns the returned list to the field.
		List<CGSYWAppointmentUserVO> cgsList = new ArrayList<CGSYWAppointmentUserVO>();

		Map<String, String> params = new HashMap<String, String>();
		params.put("YHDH", sfzmhm);

		MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
				MyConstant.getMyCGSYWAppointmentUrl, "", params);
		try {
			// Runs the request and waits for its result string on the calling thread.
			String resultJson = task.execute("").get();
			if (resultJson != null && !resultJson.equals("")) {
				System.out.println("result:" + resultJson);
				// The reply is wrapped in an outer array; this keeps the text between the first
				// character and the last ']'. For example, [{"CGSYWAppointmentUser":[...]}]
				// becomes {"CGSYWAppointmentUser":[...]}. If no ']' exists, Math.max makes the
				// range empty and the JSONObject constructor throws a JSONException, which is
				// caught below.
				String jsonStr = resultJson.substring(
						1,
						Math.max(1, resultJson.lastIndexOf("]")));
				JSONObject json = new JSONObject(jsonStr);
				JSONArray array = json.getJSONArray("CGSYWAppointmentUser");
				cgsList.clear();
				for (int i = 0; i < array.length(); i++) {
					// Each array element is turned back into text and parsed again as its own
					// JSONObject.
					JSONObject obj = new JSONObject(array.get(i).toString());
					CGSYWAppointmentUserVO cgsywUser = new CGSYWAppointmentUserVO();
					// getString throws JSONException for a missing key, which leaves the loop; the
					// records already added are still returned.
					cgsywUser.setAppointmentID(obj.getString("appointmentID"));
					cgsywUser.setUserID(obj.getString("userID"));
					cgsywUser.setPlanID(obj.getString("planID"));
					cgsywUser.setCommitDate(obj.getString("commitDate"));
					cgsywUser.setAcceptanceTime(obj.getString("acceptanceTime"));
					cgsywUser.setAppointmentState(obj
							.getString("appointmentState"));
					cgsywUser.setPlanDate(obj.getString("planDate"));
					cgsywUser.setIfCancel(obj.getString("ifCancel"));
					cgsywUser.setIfArrive(obj.getString("ifArrive"));
					// Kept only when the state is "2", the arrival flag is "0" and dateCompare
					// reports a plan date not before now.
					if (cgsywUser.getAppointmentState().equals("2")) {
						if (cgsywUser.getIfArrive().equals("0")) {
							if (dateCompare(cgsywUser.getPlanDate())) {
								cgsList.add(cgsywUser);
							}
						}
					}
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returned even after a caught exception, so a failed request gives an empty or partial
		// list, never null.
		return cgsList;
	}

	/**
	 * 邮政业务
	 * 
	 * @param sfzmhm
	 */
	protected List<ChinaPostAgency> loadPostalAppointment(String sfzmhm) {
		List<ChinaPostAgency> postalList = new ArrayList<ChinaPostAgency>();
		Map<String, String> params = new HashMap<String, String>();
		// The value passed in here is the user's SJHM, sent as "tel".
		params.put("tel", sfzmhm);
		MyAsyncTask postalTask = new MyAsyncTask(getApplicationContext(),
				MyConstant.getMyPostalServiceByTel, "", params);
		try {
			String resultJson = postalTask.execute("").get();
			if (resultJson != null && !resultJson.equals("")) {
				// Strips the outer array wrapper the same way as the vehicle-business load, with
				// the same empty-range guard.
				String jsonStr = resultJson.substring(1,
						Math.max(1, resultJson.lastIndexOf("]")));
				JSONObject jsonObject = new JSONObject(jsonStr);
				JSONArray jsonArray = jsonObject
						.getJSONArray("ChinaPostAgency");
				for (int i = 0; i < jsonArray.length(); i++) {
					ChinaPostAgency chinaPostAgency = new ChinaPostAgency();

					JSONObject json = new JSONObject(jsonArray.get(i)
							.toString());

					chinaPostAgency.setOrderNO(json.getString("orderNo"));
					chinaPostAgency.setName(json.getString("name"));
					chinaPostAgency.setTel(json.getString("tel"));
					chinaPostAgency.setSFZHM(json.getString("SFZHM"));
					chinaPostAgency.setAddress(json.getString("address"));
					chinaPostAgency.setIfOneself(json.getString("ifOneself"));
					chinaPostAgency.setBusinessType(json
							.getString("businessType"));
					chinaPostAgency
							.setBusinessName(json.getString("businessName"));
					chinaPostAgency.setNeedData(json.getString("needData"));
					chinaPostAgency.setApplyDate(json.getString("applyDate"));
					chinaPostAgency.setIfHandle(json.getString("ifHandle"));
					chinaPostAgency.setState(json.getString("state"));
					chinaPostAgency.setSendExpressNum(json
							.getString("sendExpressNum"));
					chinaPostAgency.setBackExpressNum(json
							.getString("backExpressNum"));
					chinaPostAgency.setIfCompleteData(json
							.getString("ifCompleteData"));
					chinaPostAgency.setRecipientName(json
							.getString("recipientName"));
					chinaPostAgency.setRecipientTel(json
							.getString("recipientTel"));
					chinaPostAgency
							.setRecipientDate(json.getString("recipientDate"));
					chinaPostAgency.setConfirm(json.getString("confirm"));
					chinaPostAgency.setRemark(json.getString("remark"));
					chinaPostAgency.setPicOne(json.getString("picOne"));
					chinaPostAgency.setPicTwo(json.getString("picTwo"));
					// Records with a null or empty state are skipped without being parsed.
					if (chinaPostAgency.getState() != null
							&& !chinaPostAgency.getState().equals("")) {
						try {
							// The state must parse as an integer below 8. For example, "7" is
							// kept, "8" is dropped, and a non-numeric state throws
							// NumberFormatException, which is caught so only that record is
							// skipped.
							if (Integer.valueOf(chinaPostAgency.getState()) < 8) {
								postalList.add(chinaPostAgency);
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return postalList;
	}

	/**
	 * 加载考试预约
	 * 
	 * @param sfzmhm
	 */
	protected List<ExamAppointmentUser> loadExamAppointment(String sfzmhm) {
		List<ExamAppointmentUser> examList = new ArrayList<ExamAppointmentUser>();

		Map<String, String> params = new HashMap<String, String>();
		params.put("YHDH", sfzmhm);

		MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
				MyConstant.getExamAppiontmentUserByUserID, "", params);
		try {
			String resultJson = task.execute("").get();
			System.out.println(resultJson);
			if (resultJson != null && !resultJson.equals("")) {
				// Here the end index is used without the Math.max guard. A reply with no ']' gives
				// -1, and substring then throws StringIndexOutOfBoundsException, which is not one
				// of the caught exceptions.
				String jsonStr = resultJson.substring(
						1,
						resultJson.lastIndexOf("]"));
				JSONObject json = new JSONObject(jsonStr);
				JSONArray array = json.getJSONArray("ExamAppointmentUser");
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = new JSONObject(array.get(i).toString());
					ExamAppointmentUser examAppointUser = new ExamAppointmentUser();
					examAppointUser.setAppointmentID(obj.getString("appointmentID"));
					examAppointUser.setUserID(obj.getString("userID"));
					examAppointUser.setPlanID(obj.getString("planID"));
					examAppointUser.setCommitDate(obj.getString("commitDate"));
					examAppointUser.setAcceptanceTime(obj
							.getString("acceptanceTime"));
					examAppointUser.setAppointmentState(obj
							.getString("appointmentState"));
					examAppointUser.setIfCancel(obj.getString("ifCancel"));
					examAppointUser.setIfArrive(obj.getString("ifArrive"));
					examAppointUser.setExamNameListID(obj.getString("examNameListID"));
					examAppointUser.setKskm(obj.getString("kskm"));
					
					// Exam records are filtered only on state "2" and arrival flag "0"; no plan
					// date is read, so no date check applies.
					if (examAppointUser.getAppointmentState().equals("2")) {
						if (examAppointUser.getIfArrive().equals("0")){
							examList.add(examAppointUser);
						}
					}
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return examList;
	}

	/**
	 * 
	 * 加载车检预约
	 * 
	 * @param sfzmhm
	 */
	protected List<VehicleCheckAppointmentUser> loadVehicleCheckAppointment(
			String sfzmhm) {
		List<VehicleCheckAppointmentUser> appointmentList = new ArrayList<VehicleCheckAppointmentUser>();
		appointmentList.clear();
		Map<String, String> params = new HashMap<String, String>();
		params.put("YHDH", sfzmhm);
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
				MyConstant.getMyYearReservationUrl, "", params);
		try {
			String resultJson = task.execute("").get();
			if (resultJson != null && !resultJson.equals("")) {
				System.out.println("车检预约：" + resultJson);
				// Same wrapper stripping as the vehicle-business load, with the empty-range guard.
				String jsonStr = resultJson.substring(
						1,
						Math.max(1, resultJson.lastIndexOf("]")));
				JSONObject json = new JSONObject(jsonStr);
				JSONArray array = json.getJSONArray("VehicleCheckAppointmentUser");
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = new JSONObject(array.get(i).toString());
					VehicleCheckAppointmentUser vcheckUser = new VehicleCheckAppointmentUser();
					vcheckUser.setAppointmentID(obj.getString("appointmentID"));
					vcheckUser.setUserID(obj.getString("userID"));
					vcheckUser.setPlanID(obj.getString("planID"));
					vcheckUser.setCommitDate(obj.getString("commitDate"));
					vcheckUser.setAcceptanceTime(obj
							.getString("acceptanceTime"));
					vcheckUser.setAppointmentState(obj
							.getString("appointmentState"));
					vcheckUser.setIfCancel(obj.getString("ifCancel"));
					vcheckUser.setIfArrive(obj.getString("ifArrive"));
					// The record also carries HPHM, read from the reply alongside the shared
					// appointment fields.
					vcheckUser.setHPHM(obj.getString("HPHM"));
					vcheckUser.setPlanDate(obj.getString("planDate"));
					if (vcheckUser.getAppointmentState().equals("2")) {
						if (vcheckUser.getIfArrive().equals("0")) {
							// Filters the same way as the vehicle-business load: state "2", not
							// arrived, and plan date not before now.
							if (dateCompare(vcheckUser.getPlanDate())) {
								appointmentList.add(vcheckUser);
							}
						}
					}
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return appointmentList;
	}

	/**
	 * 加载电动车预约
	 * 
	 * @param sfzmhm
	 */
	protected List<ECBAppointmentUserVO> loadEcbAppointment(String sfzmhm) {
		List<ECBAppointmentUserVO> ecbList = new ArrayList<ECBAppointmentUserVO>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("YHDH", sfzmhm);
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
				MyConstant.getMyEleAppointmentUrl, "", params);
		try {
			String resultJson = task.execute("").get();
			if (resultJson != null && !resultJson.equals("")) {
				System.out.println("result:" + resultJson);
				// Uses the unguarded end index, like the exam load, so a reply with no ']' throws
				// from substring rather than from JSON parsing.
				String jsonStr = resultJson.substring(
						1,
						resultJson.lastIndexOf("]"));
				JSONObject json = new JSONObject(jsonStr);
				// The array key in this reply is "EleBicycleAppointmentUser".
				JSONArray array = json.getJSONArray("EleBicycleAppointmentUser");
				ecbList.clear();
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = new JSONObject(array.get(i).toString());
					ECBAppointmentUserVO ecbUser = new ECBAppointmentUserVO();
					ecbUser.setAppointmentID(obj.getString("appointmentID"));
					ecbUser.setUserID(obj.getString("userID"));
					ecbUser.setPlanID(obj.getString("planID"));
					ecbUser.setCommitDate(obj.getString("commitDate"));
					ecbUser.setAcceptanceTime(obj.getString("acceptanceTime"));
					ecbUser.setAppointmentState(obj
							.getString("appointmentState"));
					ecbUser.setPlanDate(obj.getString("planDate"));
					ecbUser.setIfCancel(obj.getString("ifCancel"));
					ecbUser.setIfArrive(obj.getString("ifArrive"));
					System.out.println("myAppointment.getIfArrive():"
							+ ecbUser.getIfArrive());
					// Same three-part filter as the other dated loads.
					if (ecbUser.getAppointmentState().equals("2")) {
						if (ecbUser.getIfArrive().equals("0")) {
							if (dateCompare(ecbUser.getPlanDate())) {
								ecbList.add(ecbUser);
							}
						}
					}
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ecbList;
	}

	/**
	 * 加载驾培预约
	 * 
	 * @param sfzmhm
	 */
	protected List<EduAppointmentUserVO> loadEduAppointment(String sfzmhm) {
		List<EduAppointmentUserVO> eduList = new ArrayList<EduAppointmentUserVO>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("YHDH", sfzmhm);
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
				MyConstant.getMyEduAppointmentUrl, "", params);
		try {
			String resultJson = task.execute("").get();
			if (resultJson != null && !resultJson.equals("")) {
				System.out.println("result:" + resultJson);
				// Unguarded end index here too, with the same consequence for a reply lacking ']'.
				String jsonStr = resultJson.substring(
						1,
						resultJson.lastIndexOf("]"));
				JSONObject json = new JSONObject(jsonStr);
				// The array key in this reply is "SYJYXXAppointmentUser".
				JSONArray array = json.getJSONArray("SYJYXXAppointmentUser");
				eduList.clear();
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = new JSONObject(array.get(i).toString());
					EduAppointmentUserVO eduUser = new EduAppointmentUserVO();
					eduUser.setAppointmentID(obj.getString("appointmentID"));
					eduUser.setUserID(obj.getString("userID"));
					eduUser.setPlanID(obj.getString("planID"));
					eduUser.setCommitDate(obj.getString("commitDate"));
					eduUser.setAcceptanceTime(obj.getString("acceptanceTime"));
					eduUser.setAppointmentState(obj
							.getString("appointmentState"));
					eduUser.setPlanDate(obj.getString("planDate"));
					eduUser.setIfCancel(obj.getString("ifCancel"));
					eduUser.setIfArrive(obj.getString("ifArrive"));
					// Same three-part filter: state "2", arrival flag "0", and plan date checked
					// by dateCompare.
					if (eduUser.getAppointmentState().equals("2")) {
						if (eduUser.getIfArrive().equals("0")) {
							if (dateCompare(eduUser.getPlanDate())) {
								eduList.add(eduUser);
							}
						}
					}
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return eduList;
	}

	/**
	 * 获得机动车信息列表
	 */
	protected void loadInformation(String SFZMHM) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("YHDH", SFZMHM);
		// Besides the user key, this request names the function JDCCX.
		params.put("functionName", "JDCCX");
		MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(),
				MyConstant.VehicleListByYHDHUrl, "", params);
		try {
			String json = myAsyncTask.execute("").get();
			System.out.println("机动车结果：" + json);
			if (json != null && !"".equals(json)) {
				JsonToObjectUtil jto = new JsonToObjectUtil();

				// Parsing is handed to JsonToObjectUtil, which gets the raw reply without the
				// wrapper stripping used by the other loads.
				vehicleList = jto.getVehicleInforByJsonString(json);
			} else {
				System.out.println("查询结果为空");
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 为菜单按钮添加listener实现页面切换
	 */
	View.OnClickListener menuClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each of the six rows maps to one destination; any other id does nothing.
			switch (v.getId()) {
			case R.id.cgsywyy_rl:
				// The login check runs at click time against the application's username, so the
				// result can differ from the stored-user check in onCreate.
				if (hasLogin()) {
					Intent intent = new Intent(MyAppointmentActivity.this,
							MyCGSBusinessAppointment.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(MyAppointmentActivity.this,
							NOLoginActivity.class);
					startActivity(intent);
				}
				break;

			case R.id.cjyy_rl:
				if (hasLogin()) {
					Intent intent = new Intent(MyAppointmentActivity.this,
							YearReservationActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(MyAppointmentActivity.this,
							NOLoginActivity.class);
					startActivity(intent);
				}
				break;

			case R.id.jkyy_rl:
				if (hasLogin()) {
					Intent intent = new Intent(MyAppointmentActivity.this,
							AnnouncementActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(MyAppointmentActivity.this,
							NOLoginActivity.class);
					startActivity(intent);
				}
				break;

			case R.id.ddcyy_rl:
				if (hasLogin()) {
					Intent intent = new Intent(MyAppointmentActivity.this,
							MyElectrocar.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(MyAppointmentActivity.this,
							NOLoginActivity.class);
					startActivity(intent);
				}
				break;

			case R.id.syjyyy_rl:
				if (hasLogin()) {
					Intent intent = new Intent(MyAppointmentActivity.this,
							MyEducationActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(MyAppointmentActivity.this,
							NOLoginActivity.class);
					startActivity(intent);
				}
				break;

			case R.id.yzyw_rl:
				if (hasLogin()) {
					Intent intent = new Intent(MyAppointmentActivity.this,
							MyPostalService.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(MyAppointmentActivity.this,
							NOLoginActivity.class);
					startActivity(intent);
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * 返回按钮
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only the back button id is handled; other views using this listener are ignored.
			switch (v.getId()) {
			case R.id.back:
				finish();
			}
		}
	};

	/**
	 * 判断预约日期是否不早于当前时间
	 * 
	 * @param thisTime
	 *            预约日期（yyyy-MM-dd）
	 */
	protected boolean dateCompare(String thisTime) {
		// Starts true, so a date that fails to parse counts as not early and the record is kept.
		boolean isAble = true;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		try {
			// Parsing yyyy-MM-dd gives midnight at the start of that day.
			Date nextDate=sdf.parse(thisTime);
			Date now=new Date();
			Calendar setDate=Calendar.getInstance();
			Calendar nowDate=Calendar.getInstance();
			setDate.setTime(nextDate);
			nowDate.setTime(now);
			//用户所设定的时间在当前时间之前，则不能预约
			if (setDate.before(nowDate)) {
				isAble=false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isAble;
	}
}
