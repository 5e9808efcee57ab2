/*
 * Lists the garage-entry records saved on this device, checks each one against the server's
 * detention record, and uploads the records that match, together with their photos. onCreate loads
 * the local records and starts a worker thread that runs getData. getData sorts the records into
 * an uploadable list (dataList2, with each built VO in detainList) and a non-uploadable list
 * (dataList1). Worker threads report back only through myMessageHandler, whose cases dismiss the
 * progress dialog, change the lists or the local database, and rebuild both list views through
 * initView. An upload sends the record's photos first and sends the detention data only after the
 * photo step succeeds.
 */
package com.norvolix.lzTrafficPolice.activity.detainVehicle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.PictureUploadUtil;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.PicturePathDAO;
import com.norvolix.lzTrafficPolice.dao.UnitDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.DetainCarDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.NoDataInGarageDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTaskNoCode;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.view.ListViewForScrollView;
import com.norvolix.lzTrafficPolice.vo.PicturePathVO;
import com.norvolix.lzTrafficPolice.vo.UnitVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.DetainVehicleInfoVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.InGarageData;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.KCPTUserVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class NoDataInGarageUploadActivity extends Activity {
	
	Button button_back;
	TextView userinfo, menu;
	
	/**数据加载窗口**/
	private ProgressDialog mDialog;
	
	String username;
	/**
	 * Connection timeout of 5000 ms and socket read timeout of 10000 ms, applied by getHttpClient
	 * to each new client it builds.
	 */
	private static final int REQUEST_TIMEOUT = 5 * 1000;
	private static final int SO_TIMEOUT = 10 * 1000;
	/**
	 * Message codes for myMessageHandler, which only need to differ from one another; delete
	 * carries a row position in dataList1, and FINSHUPLOAD may carry a QZCSPZ.
	 */
	protected static final int delete = 261;
	protected static final int THREADSTOPRUN = 262;
	protected static final int FINSHUPLOAD = 263;
	
	/**
	 * Both are loaded in onCreate. user supplies the photo-name prefix, and unit supplies TCCMC
	 * and TCCDH for every record built, so both must be non-null before getData runs.
	 */
	KCPTUserVO user;
	UnitVO unit;
	
	/** 详细数据类集 **/
	List<InGarageData> dataList;
	List<InGarageData> dataList1 = new ArrayList<InGarageData>();//不能上传的数据
	List<InGarageData> dataList2 = new ArrayList<InGarageData>();//可以上传的数据

	/**
	 * Holds the VO built for each dataList2 row, in the same order at first; rows later removed
	 * from dataList2 stay here, so Upload finds a VO by QZCSPZ rather than by index.
	 */
	List<DetainVehicleInfoVO> detainList;
	
	private DetainCarDAO detainDAO = new DetainCarDAO(this);
	private PicturePathDAO picDAO = new PicturePathDAO(this);
	/**
	 * temporaryDao owns the locally saved records: it supplies dataList and deletes a record after
	 * a successful upload or after the user confirms a delete.
	 */
	NoDataInGarageDAO temporaryDao = new NoDataInGarageDAO(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置自定义标题栏
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_message_upload1);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		// 后退按钮
		button_back = (Button) findViewById(R.id.back);
		userinfo = (TextView) findViewById(R.id.userinfo);
		userinfo.setVisibility(View.GONE);
		button_back.setOnClickListener(titleListener);

		// 标题
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("临时数据保存");
		
		mDialog = new ProgressDialog(NoDataInGarageUploadActivity.this);
		
		// 获取applicationdate,当前登录用户的相关信息
		username = ((ApplicationUtil) this.getApplication()).getUsername();
		
		user = new UserInfoDAO(this.getApplicationContext()).SearchUserInfoToLocal();
		// The name from ApplicationUtil is replaced by the one stored with the local user info,
		// which is the user object the rest of the class reads.
		username=user.getUserName();
		
		// The unit found by the user's unit ID gives the car park name and phone written into
		// every uploaded record.
		unit = new UnitDAO(getApplicationContext()).getUnitByUnitID(user.getUnitID());
		
		// 获取记录车辆信息
		dataList = temporaryDao.getAllLocalNoDataInGarage();
		// Created empty here; getData appends to it on the worker thread.
		detainList = new ArrayList<DetainVehicleInfoVO>();
		//刷新数据
		mDialog.setTitle("数据比对");
		mDialog.setMessage("正在检查数据...");
		// getData runs on a worker thread and only posts THREADSTOPRUN when it finishes, so
		// dismissing the dialog and building the lists happen after every lookup has returned.
		mDialog.show();
		// getData blocks on one network call per record, so it must run off the main thread.
		new Thread() { public void run() {
		getData();
		} }.start();
	}
	/**
	 * 查询本地临时数据对应的扣押记录并分类
	 */
	public  void getData() {
		// THREADSTOPRUN is posted even with no local records, so the dialog is always dismissed.
		if(dataList!=null&&dataList.size()>0){
			// Records are queried one at a time, because get() below blocks until each request has
			// returned.
			for(int i=0;i<dataList.size();i++){
				Map<String, String> params = new HashMap<String, String>();
				params.put("actionType", "getDetainVehicleRecordByQZCSPZ");
				System.out.println("QZCSPZ:"+dataList.get(i).getQZCSPZ());
				params.put("QZCSPZ", dataList.get(i).getQZCSPZ());
				// MyAsyncTaskNoCode posts params to the detention URL, and get() blocks this
				// worker thread until the response string is ready.
				MyAsyncTaskNoCode dataTask = new MyAsyncTaskNoCode(getApplicationContext(),MyConstant.detainUrl, "", params);
				String result="";
				try {
					result = dataTask.execute().get();
					System.out.println("记录："+result);
					// A response without "[" counts as no answer, and the record goes into neither
					// list, so it shows in neither view. Stripping every bracket turns a
					// one-element array such as [{...}] into {...} for JSONObject.
					if(result!=null&&result.contains("[")){
						result=result.replace("[", "");
						result=result.replace("]", "");
						// If any key read below is missing, getString throws JSONException, which
						// the catch prints, and this record is left out of every list.
						JSONObject obj=new JSONObject(result);
						DetainVehicleInfoVO detainData=new DetainVehicleInfoVO();
						detainData.setQZCSPZ(obj.getString("QZCSPZ"));
						detainData.setHPHM(obj.getString("HPHM"));
						detainData.setCLLX(obj.getString("CLLX"));
						detainData.setPPXH(obj.getString("PPXH"));
						detainData.setCLYS(obj.getString("CLYS"));
						detainData.setKCYY(obj.getString("KCYY"));
						detainData.setCLSBDM(obj.getString("CLSBDM"));
						detainData.setDSRXM(obj.getString("DSRXM"));
						detainData.setDSRSFZ(obj.getString("DSRSFZ"));
						detainData.setZQMJJH(obj.getString("ZQMJJH"));
						detainData.setZQMJXM(obj.getString("ZQMJXM"));
						detainData.setCHSJ(obj.getString("CHSJ"));
						detainData.setCHDD(obj.getString("CHDD"));
						detainData.setCKJC(obj.getString("CKJC"));
						detainData.setCNZYWP(obj.getString("CNZYWP"));
						detainData.setWTDW(obj.getString("WTDW"));
						// Entry time and entry officer come from the local record, and the car
						// park name and phone come from the user's unit; all other fields are
						// copied from the server.
						detainData.setRKSJ(dataList.get(i).getRKSJ());
						detainData.setRKZXM(dataList.get(i).getRKZXM());
						detainData.setTCCMC(unit.getUnitName());
						detainData.setTCCDH(unit.getTelphone());
						detainData.setFCDBH(obj.getString("FCDBH"));
						detainData.setFCSJ(obj.getString("FCSJ"));
						detainData.setLCRXM(obj.getString("LCRXM"));
						detainData.setEWM(obj.getString("EWM"));
						detainData.setCKTS(obj.getString("CKTS"));
						// IFhandle maps 10 to 11 and 4 to 0; any other server value leaves the
						// field unset on the VO.
						if (obj.getString("IFhandle").equals("10")) {
							detainData.setIFhandle("11");
						} else if (obj.getString("IFhandle").equals("4")) {
							detainData.setIFhandle("0");
						}
						detainData.setIFDetainPhoto(obj.getString("IFDetainPhoto"));
						// IFInGaragePhoto is set to 是 only when the local record has a non-empty
						// photo relation.
						if(dataList.get(i).getRelation()!=null&&!dataList.get(i).getRelation().equals("")){
							detainData.setIFInGaragePhoto("是");
						}
						detainData.setIFOutGaragePhoto(obj.getString("IFOutGaragePhoto"));
						detainData.setIFPayMoney(obj.getString("IFPayMoney"));
						detainData.setDetainVehiclePicture_relation(obj.getString("detainVehiclePicture_relation"));
						detainData.setCLBGDW(obj.getString("CLBGDW"));
						// An empty QZCSPZ marks the record 否, which MyAdapter shows as a delete
						// action; a non-empty one puts the record in dataList2 and its VO in
						// detainList at the same time.
						if(detainData.getQZCSPZ()==null||detainData.getQZCSPZ().equals("")){//没有对应的扣押记录则不能上传
							dataList.get(i).setCanUpload("否");
							dataList1.add(dataList.get(i));
						}else{
							dataList2.add(dataList.get(i));
							detainList.add(detainData);
						}
						
					}
					} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// Posting through the handler moves the dialog dismissal and initView onto the main
		// thread, where views may be touched.
		Message newMessge = new Message();
		newMessge.what = THREADSTOPRUN;
		myMessageHandler.sendMessage(newMessge);
	}
            
	
	// 标题监听函数
	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 后退
			if (v.getId() == R.id.back) {
				finish();
			}
		}
	};
	
	/**
	 * Every case runs on the main thread, so list changes here cannot interleave with initView or
	 * the adapters reading the same lists.
	 */
	Handler myMessageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case THREADSTOPRUN:{
				mDialog.dismiss();
				initView();
			}
				break;
			case FINSHUPLOAD:{
				mDialog.dismiss();
				// "QZCSPZ" names the row in dataList2 whose photos and data both succeeded; a failed
				// upload sends none, so no row is removed.
				Bundle bundle=msg.getData();
				// The break means only the first row with that QZCSPZ is removed.
				String qzcspz=bundle.getString("QZCSPZ");
				for (int i = 0; i < dataList2.size(); i++) {
					if (qzcspz != null && qzcspz.equals(dataList2.get(i).getQZCSPZ())) {
						dataList2.remove(i);
						break;
					}
				}
				System.out.println("dataList2大小："+dataList2.size());
				initView();
			}
				break;
			case delete: {
				mDialog.dismiss();
				Bundle bundle=msg.getData();
				// position is the row index from the dataList1 adapter; the local record and its
				// photo rows are deleted by QZCSPZ and relation before the row leaves the list.
				int i=bundle.getInt("position");
				temporaryDao.deleteByQZCSPZ(dataList1.get(i).getQZCSPZ());
				picDAO.DeletePhotoInfoByRelation(dataList1.get(i).getRelation());
				dataList1.remove(i);
				
				initView();
			}
				break;
			}
			super.handleMessage(msg);
		}	
	};
	
	/**
	 * Builds new adapters for both lists on each call, so it can follow any change to dataList1 or
	 * dataList2.
	 */
	protected void initView() {
		TextView kcCount1=(TextView) findViewById(R.id.kcCount1);
		System.out.println("dataList2.size():"+dataList2.size());
		System.out.println("dataList1.size():"+dataList1.size());
		// kcCount1 is visible only when dataList2 is empty, and kcCount2 only when dataList1 is
		// empty.
		if(dataList2!=null&&dataList2.size()>0){
			kcCount1.setVisibility(View.GONE);
		}else{
			kcCount1.setVisibility(View.VISIBLE);
		}
		TextView kcCount2=(TextView) findViewById(R.id.kcCount2);
		if(dataList1!=null&&dataList1.size()>0){
			kcCount2.setVisibility(View.GONE);
		}else{
			kcCount2.setVisibility(View.VISIBLE);
		}
		ListViewForScrollView tempDataList=(ListViewForScrollView) findViewById(R.id.tempDataList);
		MyAdapter adapter=new MyAdapter(getApplicationContext(),dataList2);
		tempDataList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		ListViewForScrollView tempDataList1=(ListViewForScrollView) findViewById(R.id.tempDataList1);
		MyAdapter adapter1=new MyAdapter(getApplicationContext(),dataList1);
		tempDataList1.setAdapter(adapter1);
		adapter1.notifyDataSetChanged();
		// 全部上传
		TextView allUpload = (TextView) findViewById(R.id.allUpload);
		// The all-upload click is wired only if dataList2 has rows when initView runs; otherwise
		// the text is greyed and no new listener is set.
		if (dataList2 != null && dataList2.size() > 0) {
			allUpload.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// 上传数据
					Upload(dataList2);
				}
			});
		} else {
			allUpload.setTextColor(Color.GRAY);
		}
	}
	/**
	 * Serves both list views; each row's action is chosen from the record's canUpload value, not
	 * from which list it came from.
	 */
	class MyAdapter extends BaseAdapter{
		private List<InGarageData> list;
		private Context context;
		public MyAdapter(Context context,List<InGarageData> list ){
			this.context=context;
			this.list=list;
		}
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call; convertView is not reused.
			View outView=LayoutInflater.from(context).inflate(R.layout.tempdata_item, null);
			if(outView!=null){
				TextView QZCSPZ=(TextView) outView.findViewById(R.id.QZCSPZ);
				TextView RKSJ=(TextView) outView.findViewById(R.id.RKSJ);
				final TextView CZ=(TextView) outView.findViewById(R.id.CZ);
				QZCSPZ.setText(list.get(position).getQZCSPZ());
				RKSJ.setText(list.get(position).getRKSJ());
				if(list!=null&&list.get(position)!=null){
					// Rows marked 否, which only dataList1 holds, get a red delete action; rows
					// with null or empty canUpload get an upload action; any other value keeps the
					// layout's own action text.
					if(list!=null&&list.size()>0&&list.get(position).getCanUpload()!=null&&list.get(position).getCanUpload().equals("否")){
						CZ.setText("删除");
						CZ.setTextColor(Color.RED);
						CZ.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								final AlertDialog alert = new AlertDialog.Builder(NoDataInGarageUploadActivity.this).setTitle("提示").
										setMessage("没有匹配对应数据是否添加临时数据？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												// The delete goes through the handler with the row
												// position, so the removal and the list rebuild
												// happen together on the main thread.
												Message newMessge = myMessageHandler.obtainMessage();
												newMessge.what = delete;
												Bundle bundle=new Bundle();
												bundle.putInt("position",position);
												newMessge.setData(bundle);
												newMessge.sendToTarget();
											}
										}).setNegativeButton("取消",new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
											}
										})
										.create();
								alert.show();
								alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
									@Override
									public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
										// Pressing back while the dialog is open closes it and
										// also finishes the activity.
										if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键关闭对话框并退出页面
											alert.dismiss();
											finish();
											return false;
										}
										return false;
									}
								});
								alert.setCanceledOnTouchOutside(false);
							}
						});
					}else if(list.get(position).getCanUpload()==null||list.get(position).getCanUpload().equals("")){
						CZ.setText("上传");
						CZ.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// The label changes at once; the row is redrawn by initView when
								// FINSHUPLOAD arrives, whether the upload succeeded or not.
								CZ.setText("正在上传...");
								CZ.setTextColor(Color.BLACK);
								// 上传数据
								Upload(list.get(position));
							}
						});
					}
					
				}
				
			}
			return outView;
		}
		
	} 
	
	/**
	 * Runs the two-step upload for one record on its own thread and always ends by posting
	 * FINSHUPLOAD; the record's QZCSPZ is attached only on full success.
	 */
	private void Upload(final InGarageData someData){
		new Thread(new Runnable(){
			public void run() {
				DetainVehicleInfoVO uploadInfo = null;
				int firstEnd = 0;
				// The loop keeps the last match; with no match firstEnd stays 0 and the first VO
				// in detainList is used.
				for (int i = 0; i < detainList.size(); i++) {
					if (someData.getQZCSPZ().equals(detainList.get(i).getQZCSPZ())) {//判断当前车辆在detainList的位置
						firstEnd = i;
					}
				}
				uploadInfo= detainList.get(firstEnd);
				// uploadPhotoData returns true when the record has no photos, so such a record
				// goes straight to the data upload here.
				if (uploadPhotoData(someData.getRelation(),uploadInfo.getQZCSPZ())) {
					// Local photo rows are deleted before the data upload. If the data upload then
					// fails, a later attempt finds no photos, and the photo step passes straight
					// to the data step.
					picDAO.DeletePhotoInfoByRelation(someData.getRelation());// 删除上传成功的图片
					
					if (uploadDetainData(uploadInfo)) {
						// The temporary record leaves local storage only after the server has
						// accepted the data.
						temporaryDao.deleteByQZCSPZ(uploadInfo.getQZCSPZ());// 删除上传成功的数据
						Message newMessge = myMessageHandler.obtainMessage();
						newMessge.what = FINSHUPLOAD;
						Bundle bundle=new Bundle();
						bundle.putString("QZCSPZ",someData.getQZCSPZ());
						newMessge.setData(bundle);
						// A full success posts FINSHUPLOAD with the record's QZCSPZ. A failure posts
						// it without one, so no row is removed but the lists are rebuilt.
						newMessge.sendToTarget();
						return;
					}
				}
				myMessageHandler.sendEmptyMessage(FINSHUPLOAD);
			}
	  }).start();
	}
	   
	/**
	 * 上传数据(入口方法)
	 * @param dataList2
	 */
	private void Upload(List<InGarageData> dataList2){
		
		for (int i = 0; i < dataList2.size(); i++) {
			mDialog.setTitle("稍等");
			mDialog.setMessage("正在上传数据...");
			mDialog.show();
			
			Upload(dataList2.get(i));
		}
	}
	/**
	 * 上传图片
	 * @param relation
	 * @param qzcspz
	 * @return true:上传成功  false:上传失败
	 */
	public boolean uploadPhotoData(String relation,String qzcspz) {
		// findPhoto returns the photos stored under this relation; an empty list skips the loop,
		// and the method returns true.
		List<PicturePathVO> photoList = new ArrayList<PicturePathVO>();
		photoList = detainDAO.findPhoto(relation);
		boolean finalResult = true;
		System.out.println("photoList大小："+photoList.size());
		if (photoList.size() > 0) {
			// failureTime counts retries for the whole record, not per photo, and checks at values
			// 0 through 4 allow five retries in all. For example, if photo A fails three times,
			// the next photo has only two retries left. Once retries run out, each failing photo
			// is tried once and sets finalResult to false, and the loop moves on.
			int failureTime = 0;

			for (int i = 0; i < photoList.size(); i++) {
				// 获取照片位置
				
				String photoPath = photoList.get(i).getPicPath();
				
				// The name is the user name, a 17-digit yyyyMMddHHmmssSSS stamp and the original
				// extension; for example "a.jpg" becomes user name + stamp + ".jpg", so photos sent
				// within the same second get different names. lastIndexOf returns -1 for a path
				// without a dot, and substring(-1) then throws.
				String photoname = user.getUserName() + getCurrentTime() + photoPath.substring(photoPath.lastIndexOf("."));
				System.out.println("picturepath:" + photoPath);
				System.out.println("photoname:" + photoname);
				
				// 照片类型
				String pictureType = photoList.get(i).getPictureType();
				
				System.out.println("pictureType:" + pictureType);
				// 上传照片信息

				String result = PictureUploadUtil.uploadFile(photoPath,MyConstant.DetainVehiclePictureUrl,photoname,relation,qzcspz,pictureType);
				// Only the exact string true counts as success.
				if (result.equals("true")) {
					System.out.println("照片上传成功！");
				} else {
					// 失败时重试当前照片
					if (failureTime <= 4) {
						// Decrementing i makes the loop's increment land on the same photo again,
						// so it is retried under a fresh timestamped name.
						i--;

						failureTime++;
					} else {
						// A photo that used up its retries makes the whole photo step fail.
						finalResult = false;
					}

					System.out.println("照片上传失败！");
				}
			}
		} else {// 放弃本次上传
			System.out.println("没有图片上传");
		}
		return finalResult;
	}

	// 获取当前时间，用于照片名称
	private String getCurrentTime() {
		String photoName;
		Date date = new Date();
		// A new formatter per call means the concurrent upload threads never share one
		// SimpleDateFormat, which is not thread-safe.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		photoName = formatter.format(date);
		return photoName;
	}

	/**
	 * 上传车辆信息
	 * @param uploadInfo
	 * @return
	 */
	public boolean uploadDetainData(DetainVehicleInfoVO uploadInfo) {
		// A null VO returns false without sending any request.
		boolean finalResult = false;
				if (uploadInfo != null) {
					System.out.println("上传信息");
					// 进行数据上传
					if (detaininfoUploadServer(uploadInfo)) {// 上传数据成功
						finalResult = true;
						System.out.println("信息上传成功！");
					} else {
						System.out.println("上传失败！");
					}
				}
		return finalResult;
	}
	
	/**
	 * 车辆扣押数据上传
	 * @param detainvehicleinfo
	 * @return
	 */
	private boolean detaininfoUploadServer(DetainVehicleInfoVO detainvehicleinfo) {
		System.out.println("进入数据上传");
		boolean result = false;

		// 参数
		System.out.println("update" + detainvehicleinfo.toString());
		String qZCSPZ = detainvehicleinfo.getQZCSPZ();// 涉案车辆凭证
		System.out.println("qzcspz" + qZCSPZ);
		String hPHM = detainvehicleinfo.getHPHM();// 车牌号码--号牌号码
		String cLLX = detainvehicleinfo.getCLLX();// 车辆类型
		String pPXH = detainvehicleinfo.getPPXH();// 品牌型号
		String cLYS = detainvehicleinfo.getCLYS();// 颜色
		String kcyy = detainvehicleinfo.getKCYY();// 扣车原因
		String cLSBDM = detainvehicleinfo.getCLSBDM();// 车身识别代码
		String dsrxm = detainvehicleinfo.getDSRXM();// 当事人/司机姓名
		String dsrsfz = detainvehicleinfo.getDSRSFZ();// 当事人/司机身份证
		String zqmjjh = detainvehicleinfo.getZQMJJH();// 执勤民警警号(扣车民警JingHao)
		String zqmjxm = detainvehicleinfo.getZQMJXM();// 执勤民警姓名(扣车民警Name)
		String cHSJ = detainvehicleinfo.getCHSJ();// 扣车时间
		String cHDD = detainvehicleinfo.getCHDD();// 扣车地点
		String cKJC = detainvehicleinfo.getCKJC();// check简称
		String cNZYWP = detainvehicleinfo.getCNZYWP();// check车内主要物品-贵重物品
		String wtdw = detainvehicleinfo.getWTDW();// 委托单位
		String rKSJ = detainvehicleinfo.getRKSJ();// 入库时间
		String rKZXM = detainvehicleinfo.getRKZXM();// 入库执行民警姓名
		String tCCMC = detainvehicleinfo.getTCCMC();// 单位名称
		System.out.println("TCCMC" + tCCMC);
		String tCCDH = detainvehicleinfo.getTCCDH();// 单位电话
		String fcdbh = detainvehicleinfo.getFCDBH();// 封车单编号
		String fcsj = detainvehicleinfo.getFCSJ();// 封车时间
		String lcrxm = detainvehicleinfo.getLCRXM();// 领车人姓名
		String ewm = detainvehicleinfo.getEWM();// 二维码
		String ckts = detainvehicleinfo.getCKTS();// 存check天数
		String iFhandle = detainvehicleinfo.getIFhandle();// 是否已经处理
		String ifdetainphoto = detainvehicleinfo.getIFDetainPhoto();//是否有车辆登记信息
		String ifingaragephoto = detainvehicleinfo.getIFInGaragePhoto();//是否有入库信息
		String ifoutgaragephoto = detainvehicleinfo.getIFOutGaragePhoto();//是否有出库信息
		String ifpaymoney = detainvehicleinfo.getIFPayMoney();//是否有收缴罚款信息
		String detainvehiclepicture_relation=detainvehicleinfo.getDetainVehiclePicture_relation();
		String cLBGDW = detainvehicleinfo.getCLBGDW();
		System.out.println("cLBGDW" + cLBGDW);
		// 新建一个HTTPPOST
		HttpPost request = new HttpPost(MyConstant.UpdateDetainVehicleInfoUrl);
				
		request.addHeader("charset", HTTP.UTF_8);

		// 设置参数
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		
		list.add(new BasicNameValuePair("QZCSPZ", qZCSPZ));
		list.add(new BasicNameValuePair("HPHM", hPHM));
		list.add(new BasicNameValuePair("CLLX", cLLX));
		list.add(new BasicNameValuePair("PPXH", pPXH));
		list.add(new BasicNameValuePair("CLYS", cLYS));
		list.add(new BasicNameValuePair("KCYY", kcyy));
		list.add(new BasicNameValuePair("CLSBDM", cLSBDM));
		list.add(new BasicNameValuePair("DSRXM", dsrxm));
		list.add(new BasicNameValuePair("DSRSFZ", dsrsfz));
		list.add(new BasicNameValuePair("ZQMJJH", zqmjjh));
		list.add(new BasicNameValuePair("ZQMJXM", zqmjxm));
		list.add(new BasicNameValuePair("CHSJ", cHSJ));
		// The detention time is sent under both CHSJ and KCSJ, and the entry officer under both
		// JCR and RKZXM.
		list.add(new BasicNameValuePair("KCSJ", cHSJ));
		list.add(new BasicNameValuePair("CHDD", cHDD));
		list.add(new BasicNameValuePair("CKJC", cKJC));
		list.add(new BasicNameValuePair("CNZYWP", cNZYWP));
		list.add(new BasicNameValuePair("WTDW", wtdw));
		list.add(new BasicNameValuePair("RKSJ", rKSJ));
		list.add(new BasicNameValuePair("JCR", rKZXM));
		list.add(new BasicNameValuePair("RKZXM", rKZXM));
		list.add(new BasicNameValuePair("TCCMC", tCCMC));
		list.add(new BasicNameValuePair("TCCDH", tCCDH));
		list.add(new BasicNameValuePair("FCDBH", fcdbh));
		list.add(new BasicNameValuePair("FCSJ", fcsj));
		list.add(new BasicNameValuePair("LCRXM", lcrxm));
		list.add(new BasicNameValuePair("EWM", ewm));
		list.add(new BasicNameValuePair("CKTS", ckts));
		list.add(new BasicNameValuePair("IFhandle", iFhandle));
		list.add(new BasicNameValuePair("IFDetainPhoto", ifdetainphoto));
		list.add(new BasicNameValuePair("IFInGaragePhoto", ifingaragephoto));
		list.add(new BasicNameValuePair("IFOutGaragePhoto", ifoutgaragephoto));
		list.add(new BasicNameValuePair("IFPayMoney", ifpaymoney));

		list.add(new BasicNameValuePair("DetainVehiclePicture_relation", detainvehiclepicture_relation));
		
		list.add(new BasicNameValuePair("CLBGDW", cLBGDW));
		
		// 添加请求参数到请求对象

		HttpClient client = getHttpClient();
		try {
			request.setEntity(new UrlEncodedFormEntity(list, HTTP.UTF_8));
			// 发送请求并等待响应
			HttpResponse response = client.execute(request);
			// 若状态码为200 ok
			if (response.getStatusLine().getStatusCode() == 200) {
				result = true;
				// 读取回应内容
				EntityUtils.toString(response.getEntity());
				
			}
		} catch (Exception exception) {
			// Any failure, including a timeout from getHttpClient's limits, is printed and leaves
			// result false.
			exception.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return result;
	}
	
	// 设置参数：超时时间
	public HttpClient getHttpClient() {
		// A connect waits up to 5 s and each read up to 10 s; every call returns a fresh
		// DefaultHttpClient that the caller must shut down.
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, REQUEST_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
		return new DefaultHttpClient(httpParams);
	}
	
	
}
