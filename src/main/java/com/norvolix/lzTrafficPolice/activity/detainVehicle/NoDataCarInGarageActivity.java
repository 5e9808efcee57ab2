/*
 * Records a detained vehicle's entry into a garage when no detention record exists for it yet, by
 * collecting photos and a coercive-measure voucher number and saving both to local storage.
 * onCreate loads the logged-in user and that user's unit, shows the voucher passed in by the
 * caller, and wires the photo and submit buttons. Photos picked in PictureChooseActivity come back
 * through onActivityResult into listfile, and initView redraws them as thumbnails. On submit, the
 * listener validates the input, then runs pictureAdd before dataAdd, which share one relation
 * string, and starts UploadDetainCarInfoService.
 */
package com.norvolix.lzTrafficPolice.activity.detainVehicle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.detainVehicle.service.UploadDetainCarInfoService;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.dao.PicturePathDAO;
import com.norvolix.lzTrafficPolice.dao.UnitDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.NoDataInGarageDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.photoScrollActivity;
import com.norvolix.lzTrafficPolice.vo.PicturePathVO;
import com.norvolix.lzTrafficPolice.vo.UnitVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.DetainVehicleInfoVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.InGarageData;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.KCPTUserVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoDataCarInGarageActivity extends Activity {
	String sdcard = Environment.getExternalStorageDirectory().toString();
	private EditText QZCSPZ;
	private Spinner WTDW;//委托大队
	private Button submit;
	private ImageButton storage_imagebutton;// 入库拍照按钮
	private LayoutInflater mInflater;// 缩略图布局加载器
	private String path;// 缩略图路径
	public static final int TO_SELECT_PHOTO = 3;// 选择照片请求码
	/**
	 * Ordered photo paths shared by the thumbnails, the preview, deletion and persistence;
	 * onActivityResult keeps it at nine entries or fewer.
	 */
	ArrayList<String> listfile = new ArrayList<String>();//保存图像路径名的集合
	
	/**
	 * Set once in onCreate and read later by dataAdd for the keeper's name and the garage name, ID
	 * and phone; unit is looked up from the user's unit ID.
	 */
	KCPTUserVO user;//用户信息
	UnitVO unit;
	
	String filepath;
	String filenames;
	String username;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_nodata_ingarage);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(android.view.View.VISIBLE);
		menu.setText("入库信息挂载");
		
		getWindow().setSoftInputMode(  
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);  
		
		QZCSPZ = (EditText) this.findViewById(R.id.QZCSPZ);
		// The caller passes the voucher without the "450200" prefix; the prefix is added only when
		// validating and saving.
		Intent i = getIntent();
		String qzcspz = i.getStringExtra("QZCSPZ");
		QZCSPZ.setText(qzcspz);
		
		WTDW = (Spinner) this.findViewById(R.id.WTDW);
		mInflater = LayoutInflater.from(this);
		
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		// An empty or null username here makes the submit listener send the user back to
		// LoginActivity.
		username = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal().getUserName();
		unit = new UnitDAO(getApplicationContext()).getUnitByUnitID(user.getUnitID());
		
		submit = (Button) this.findViewById(R.id.submit);
		submit.setOnClickListener(submitListener);
		
		storage_imagebutton = (ImageButton) findViewById(R.id.storage_imagebutton);
		storage_imagebutton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NoDataCarInGarageActivity.this,PictureChooseActivity.class);
				startActivityForResult(intent, TO_SELECT_PHOTO);
			}
		});
				
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a TO_SELECT_PHOTO result with code 20 is handled; any other result code leaves
		// listfile unchanged.
		if (requestCode == TO_SELECT_PHOTO && resultCode == 20) {
			if (data != null) {
				 ArrayList<String> list;
		         Bundle extras = data.getExtras();
		         list = extras.getStringArrayList(PictureChooseActivity.PICTURE);//与源Activity保持一致
		        // New paths are appended after the existing ones, and trimming removes from the
		        // end, so the oldest nine are kept: with 7 photos held and 5 picked, the list
		        // reaches 12 and the last 3 picked are dropped.
		        if (!list.isEmpty()) {
					for (int i = 0; i < list.size(); i++) {
						listfile.add(list.get(i));
					}
					while (listfile.size()>9) {
						listfile.remove(listfile.size()-1);
					}					
				}
		        //刷新相册
		        initView();
			}
		}

	}
	
	/**
	 * 加载图像到视图容器中
	 */
	private void initView() {
		// Rebuilds the whole gallery from listfile on every call, so it must run after each add or
		// removal to keep the thumbnails in step with the list.
		LinearLayout layout = (LinearLayout) findViewById(R.id.storage_imagebutton_gallery_in);
		layout.removeAllViews();//清除所有照片避免重复加载
		for(int i=0;i<listfile.size();i++){
			path = listfile.get(i);//得到当前照片路径
			// Copies are taken for the listeners because the path field is overwritten on each
			// pass of the loop.
			final String itemPath = path;
			View view = mInflater.inflate(R.layout.activity_index_gallery_item, layout, false);
			
			ImageView iv = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
			
			//绑定单击事件
			final int position = i;
			
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 4 decodes at a quarter of the width and height, which is one
			// sixteenth of the pixels.
			options.inSampleSize = 4;//按1/4采样加载缩略图
			
			iv.setImageBitmap(BitmapFactory.decodeFile(path,options));
			iv.setOnClickListener(new android.view.View.OnClickListener() {
				//放大图片
				@Override
				public void onClick(View v) {
					Intent intent2 = new Intent(NoDataCarInGarageActivity.this,photoScrollActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("path", listfile.get(position));
					intent2.putExtras(bundle);
					startActivity(intent2);
				}
				
			});
			// On confirmation the path is removed by value, not by index, and the gallery is
			// redrawn so positions match the list again.
			iv.setOnLongClickListener(new OnLongClickListener() {
				//删除图片
				@Override
				public boolean onLongClick(View v) {
					//删除确认
					AlertDialog longPress = new AlertDialog.Builder(NoDataCarInGarageActivity.this).create();
					longPress.setIcon(R.drawable.goh);
					longPress.setTitle("移除？");
					longPress.setMessage("确定要移除照片吗？");
					longPress.setButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							listfile.remove(itemPath);//从列表中移除该照片
							
							//移除后重新遍历
							initView();
						}
					});
					
					longPress.show();
					
					return true;
				}
			});
			
			layout.addView(view);
				
		}
	}

	/**
	 * 持久化图片信息
	 * @return 是否保存成功
	 */
	protected boolean pictureAdd(){
			// Builds one record per photo path, each with type "1" and the relation "temp450200"
			// plus the voucher; for voucher 1234567890 that is "temp4502001234567890". dataAdd
			// stores the same string, which links these photos to the entry record.
			List<PicturePathVO> pictureList_temp = new ArrayList<PicturePathVO>();//保存照片集合
			for(int i=0;i<listfile.size();i++){
				PicturePathVO picture = new PicturePathVO();//照片对象	
				picture.setPicPath(listfile.get(i));
				picture.setPictureType("1");
				picture.setPicture_relation("temp"+"450200"+QZCSPZ.getText().toString());//入库流水号定义为"temp"+强制措施凭证				
				pictureList_temp.add(picture);				
			}
			
			//缓存照片持久化			
			if(new PicturePathDAO(getApplicationContext()).addPicToSqlite(pictureList_temp) ){	
				return true;
			}else{
				return false;
			}			
		}
	
	protected boolean dataAdd(){
		// Maps the squad name chosen in the spinner to its code. A name with no case, including
		// the placeholder, leaves the code empty, and the method then returns false without
		// saving.
		DetainVehicleInfoVO dcvo = new DetainVehicleInfoVO();
		String wtdwCode = "";
		switch(WTDW.getSelectedItem().toString()){
			case	"柳南大队":wtdwCode = "2";break;
			case	"柳北大队":wtdwCode = "3";break;
			case	"柳东大队":wtdwCode = "5";break;
			case	"城中大队":wtdwCode = "1";break;
			case	"特勤大队":wtdwCode = "7";break;
			case	"北环高速大队":wtdwCode = "9";break;
			case	"柳宜大队":wtdwCode = "8";break;
			case	"侦查大队":wtdwCode = "27";break;
			case 	"鱼峰大队":wtdwCode = "4";break;
			default:break;
		}
			System.out.println("委托单位："+wtdwCode);
			dcvo.setQZCSPZ("450200"+QZCSPZ.getText().toString());
			dcvo.setDetainVehiclePicture_relation("temp"+"450200"+QZCSPZ.getText().toString());//入库流水号定义为"temp"+强制措施凭证
			dcvo.setRKSJ(getCurrentDate());
			dcvo.setRKZXM(user.getUserName());
			dcvo.setWTDW(wtdwCode);
			dcvo.setIFhandle("13");
			
			dcvo.setIFInGaragePhoto("是");
			// Several fields are set on dcvo, but only the voucher, relation, entry time and
			// keeper name are copied into InGarageData and saved here.
			dcvo.setTCCMC(unit.getUnitName());
			dcvo.setCLBGDW(unit.getUnitID());
			dcvo.setTCCDH(unit.getTelphone());
			
			if(!wtdwCode.equals("")){
				//缓存入库数据持久化：没有扣车记录的入库数据存为临时数据，扣车记录上传后在“数据上传”中挂载
				InGarageData temp = new InGarageData();
				temp.setQZCSPZ(dcvo.getQZCSPZ());
				temp.setRelation(dcvo.getDetainVehiclePicture_relation());
				temp.setRKSJ(dcvo.getRKSJ());
				temp.setRKZXM(dcvo.getRKZXM());
				List<InGarageData> tempList = new ArrayList<InGarageData>();
				tempList.add(temp);
				new NoDataInGarageDAO(getApplicationContext()).addDataOnLocal(tempList);
				return true;
			}else{
				return false;
			}			
	}
	
	private String getCurrentDate() {
		// Local time with a 24-hour clock and second precision, stored as the entry time.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date();
		return format.format(curDate);
	}
	
	Button button_back;
	TextView menu;
	
	OnClickListener titleListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				finish();
			}
		}

	};
	private OnClickListener submitListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			AlertDialog alertDialog = new AlertDialog.Builder(NoDataCarInGarageActivity.this).create();
			alertDialog.setTitle("提交状态");
			
			// Checks run in this order, and the first failure shows its message and stops: no
			// photos, then the placeholder squad, then a bad voucher.
			if (listfile==null||listfile.size() ==0) {
				alertDialog.setMessage("没有照片！");
				alertDialog.show();
			}else if (WTDW.getSelectedItem().toString().equals("请选择大队")) {
				alertDialog.setMessage("请选择委托大队！");
				alertDialog.show();
			}else if (!("450200"+QZCSPZ.getText().toString()).matches("^450200\\d{10}$")) {
				alertDialog.setMessage("强制措施凭证号码有误，无法保存！");
				alertDialog.show();
			}else {
				//检测登录状态，未登录执行重新登录跳转
				if (username == null || username.equals("")) {
					Toast.makeText(NoDataCarInGarageActivity.this, "登录超时，请重新登录", 3000).show();
					Intent intent = new Intent();
					intent.setClass(NoDataCarInGarageActivity.this, LoginActivity.class);
					startActivity(intent);
					finish();
					return;
				}
				
				// Because && short-circuits, dataAdd runs only after pictureAdd succeeds. If
				// dataAdd then returns false, the photos already saved stay saved and the failure
				// dialog is shown.
				if(pictureAdd() && dataAdd()){
					Toast.makeText(NoDataCarInGarageActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
					System.out.println("入库数据添加本地成功");
					// Hides the submit button, starts the upload service and closes the screen.
					submit.setVisibility(View.GONE);
					 //保存成功直接挂载上传服务
					Intent intentTemp = new Intent(NoDataCarInGarageActivity.this, UploadDetainCarInfoService.class);
					startService(intentTemp);
					
					finish();
					
					}else{						
						alertDialog.setMessage("保存失败！");
						alertDialog.show();						
					}
			}	
			
		}

	};
}
