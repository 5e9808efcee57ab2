/*
 * Lets an officer record a detained or towed vehicle with photos, save it to local SQLite, and
 * then start an upload service. onCreate loads the logged-in officer first, because getZFXLH and
 * dataAdd both read user and username to build the receipt number and fill the record. The
 * listfile of chosen photo paths is shared state: onActivityResult adds to it, initView draws it
 * and lets the officer remove entries, and dataAdd turns each entry into a picture row. The radio
 * group only sets dragTypeCode, which is read at submit time.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.detainVehicle.service.UploadLosingVehicleInfoService;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.dao.PicturePathDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.LosingVehicleDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.util.photoScrollActivity;
import com.norvolix.lzTrafficPolice.vo.PicturePathVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.KCPTUserVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.LosingVehicleInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * AddLosingVehicleActivity class
 */
public class AddLosingVehicleActivity extends Activity{
	//拖车、扣车单选按钮
	private RadioButton rb_tc, rb_kc;
	private RadioGroup rg_dragType;
	String sdcard = Environment.getExternalStorageDirectory().toString();
	/**
	 * Request code passed to startActivityForResult; onActivityResult only handles results
	 * carrying this code.
	 */
	public static final int TO_SELECT_PHOTO = 3;    //选择照片标记
	/**
	 * Chosen photo paths in selection order, capped at nine; gallery listeners refer to entries by
	 * their position in this list.
	 */
	ArrayList<String> listfile = new ArrayList<String>();
	private LayoutInflater mInflater;
	private PopupWindow popWindow;
	String filepath,filenames;
	/**
	 * path is overwritten on each pass of initView's loop, so after drawing it holds only the last
	 * photo's path.
	 */
	private String path,photo_path;
	private Button selectPhotoFromFile, selectPhotoFromPhone, takePhoto;
	private ImageButton storage_imagebutton;  // 摄像头图标按钮
	private LinearLayout storage_imagebutton_gallery; // 照片选择框
	Button button_back;
	TextView userinfo;
	// 当前登陆的民警信息
	KCPTUserVO user = new KCPTUserVO();
	/**
	 * A null or empty username is treated as a login timeout by both the submit listener and
	 * getZFXLH.
	 */
	String username;
	// 扣车信息对象
	LosingVehicleInfo losing = new LosingVehicleInfo();
	// 拖车方式
	String dragTypeCode = "02";
	// 车辆类型
	Spinner vehicleType = null;
	// 暂扣凭证号
	TextView ZFXLH;
	/**
	 * Created in onCreate and used only by dataAdd to insert the finished record.
	 */
	LosingVehicleDAO losingDAO;
	UserInfoDAO userDAO;
	private Button submit;
	/**
	 * Shared by the back button and the user-info label, told apart by view id.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
				case R.id.back:
					onBackPressed();
					break;
				case R.id.userinfo:
					Intent intent = new Intent();
					intent.setClass(
							AddLosingVehicleActivity.this,
							UserInfoActivity.class);
					startActivity(intent);
					break;
			}
		}
	};


	/**
	 * 初始化界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and setFeatureInt can
		// only apply the title layout after it.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.add_losing_car);
		this.getWindow().setFeatureInt(
				Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) this
				.findViewById(R.id.back);
		userinfo = (TextView) this
				.findViewById(R.id.userinfo);

		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);



		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		ZFXLH = (TextView) this.findViewById(R.id.ZFXLH);
		// The officer must be loaded here, before getZFXLH runs on the next lines, or the receipt
		// number would see no username and redirect to login.
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		username = user.getUserName();
		// getZFXLH returns "" and finishes the activity when the login data is missing, so the
		// field can be blank.
		ZFXLH.setText(getZFXLH());

		rg_dragType = (RadioGroup) this.findViewById(R.id.rg_dragType);
		rb_tc = (RadioButton) this.findViewById(R.id.rb_tc);
		rb_kc = (RadioButton) this.findViewById(R.id.rb_kc);
		vehicleType = (Spinner) this.findViewById(R.id.SP_vehicleType);

		// 选择拖车、扣车单选按钮
		rg_dragType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Tow maps to "02" and detain to "01"; if the listener never fires, the field
				// keeps its initial "02".
				if (checkedId == R.id.rb_tc) {
					dragTypeCode = "02";
				} else if (checkedId == R.id.rb_kc) {
					dragTypeCode = "01";
				}
			}
		});

		losingDAO = new LosingVehicleDAO(
				getApplicationContext());
		mInflater = LayoutInflater.from(this);

		submit = (Button) this.findViewById(R.id.submit);
		submit.setOnClickListener(submitListener);

		storage_imagebutton = (ImageButton) this
				.findViewById(R.id.storage_imagebutton);
		storage_imagebutton_gallery = (LinearLayout) findViewById(R.id.storage_imagebutton_gallery);

		storage_imagebutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AddLosingVehicleActivity.this,PictureChooseActivity.class);
				startActivityForResult(intent,TO_SELECT_PHOTO);
			}
		});
	}

	/**
	 * 提交
	 */
	private View.OnClickListener submitListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 提示状态
			AlertDialog dialog = new AlertDialog.Builder(
					AddLosingVehicleActivity.this).create();
			dialog.setTitle("提交状态");
			// At least one photo is required before anything is saved.
			if (listfile == null || listfile.size() == 0) {
				dialog.setMessage("没有照片！");
				dialog.show();
			} else {
				if (username == null || username.equals("")) {
					Toast.makeText(AddLosingVehicleActivity.this,
							"登录超时，请重新登录", 3000).show();
					Intent intent = new Intent();
					intent.setClass(
							AddLosingVehicleActivity.this,
							LoginActivity.class);
					startActivity(intent);
					finish();
					return;
				}
				String zfxlh = ZFXLH.getText().toString();
				// dataAdd returns false both when it redirects to login and when the record insert
				// fails, and both cases reach the failure dialog.
				if (dataAdd(zfxlh)) {
					System.out.println("扣车图片添加本地成功");
					Toast.makeText(AddLosingVehicleActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
					// Hiding the button stops a second tap from inserting the same record again
					// before finish takes effect.
					submit.setVisibility(View.GONE);
					Intent uploadLosingVehicleIntent = new Intent(AddLosingVehicleActivity.this, UploadLosingVehicleInfoService.class);
					// The upload service is started only after the local save succeeds.
					startService(uploadLosingVehicleIntent);
					AddLosingVehicleActivity.this.finish();
					return;
				} else{
					dialog.setMessage("提交失败！");
					dialog.show();
					return;
				}
			}
		}
	};

	/**
	 * 选择照片回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only result code 20 with a non-null intent is accepted; cancelled or other results leave
		// the list and gallery untouched.
		if (requestCode == TO_SELECT_PHOTO&& resultCode == 20 && intent != null)
		{
			ArrayList<String> urls = intent.getExtras().getStringArrayList(PictureChooseActivity.PICTURE);
			if(!urls.isEmpty()){
				for (int i = 0 ; i < urls.size() ; i++){
					listfile.add(urls.get(i));
				}
				// 最多保留9张照片
				while (listfile.size()>9) {
					listfile.remove(listfile.size()-1);
				}
			}
			// The whole gallery is rebuilt from listfile, not only the new entries.
			initView();
		}
	}

	private String getCurrentTime() {
		// Fourteen-digit timestamp used only to build the receipt number.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}

	private String getCurrentDate() {
		// Readable timestamp stored as the record's CHSJ field.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}

	private void initView() {
		LinearLayout gallery = (LinearLayout) findViewById(R.id.storage_imagebutton_gallery);
		// Clearing first stops each rebuild from duplicating thumbnails.
		gallery.removeAllViews();

		for (int index = 0; index < listfile.size(); index++) {
			path = listfile.get(index);
			View view = mInflater.inflate(
					R.layout.activity_index_gallery_item, gallery, false);
			ImageView img = (ImageView) view
					.findViewById(R.id.id_index_gallery_item_image);

			final int sampleSize = 4;
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 4 decodes at a quarter of the width and height, so 1/16 of the
			// pixels. For example, a 4000x3000 file becomes 1000x750.
			options.inSampleSize = sampleSize;
			Log.i("扣车添加", "============options=======" + options);
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			img.setImageBitmap(bitmap);
			// The index is captured when the view is built. Every removal calls initView again, so
			// the indexes stay in step with listfile.
			final int vID = index;
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					System.out.println("vID:" + v.getId());
					Intent intent = new Intent(
							AddLosingVehicleActivity.this,
							photoScrollActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("path", listfile.get(vID));
					intent.putExtras(bundle);
					startActivity(intent);

				}
			});

			img.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					AlertDialog removeDialog = new AlertDialog.Builder(
							AddLosingVehicleActivity.this).create();
					// 设置对话框图标和标题
					removeDialog.setIcon(R.drawable.goh);
					removeDialog.setTitle("移除？");
					removeDialog.setMessage("确定要移除照片吗？");
					// 添加选择按钮并注册监听
					DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The bounds check keeps a stale index from throwing if the list has
							// already shrunk.
							if (vID < listfile.size()) {
								listfile.remove(vID);
							}
							initView();
						}
					};
					removeDialog.setButton("确定", listener);
					removeDialog.show();
					return true;
				}
			});
			gallery.addView(view);
		}

	}


	/**
	 * Fills the record from the form and the officer, then saves one picture row per photo and
	 * then the record itself. The boolean result reflects only the record insert; a failed photo
	 * insert still lets the record be saved, with its photo flag left at "否".
	 */
	protected boolean dataAdd(String zfxlh) {
		// 判断登录是否超时
		if (user.getUnitID() == null || user.getUnitID().equals("")) {
			Toast.makeText(AddLosingVehicleActivity.this, "登录超时，请重新登录",
					3000).show();
			Intent intent = new Intent();
			intent.setClass(AddLosingVehicleActivity.this,
					LoginActivity.class);
			startActivity(intent);
			finish();
			return false;
		}
		losing.setKCFS(dragTypeCode);
		losing.setCLLX(TypeUtil.getCarTypeIDByName(vehicleType
				.getSelectedItem().toString()));
		losing.setWTDW(user.getUnitID());
		losing.setZQMJJH(username);
		losing.setZQMJXM(user.getTrueName());
		losing.setCHSJ(getCurrentDate());
		losing.setZFXLH(zfxlh);
		// The receipt number doubles as the key that links the picture rows to this record.
		losing.setDetainVehiclePicture_relation(zfxlh);
		losing.setIFDetainPhoto("否");
		losing.setIFhandle("10");
		losing.setIFInGaragePhoto("否");
		losing.setIFOutGaragePhoto("否");
		losing.setIFPayMoney("否");
		// 判断提交凭证图片是否成功
		List<PicturePathVO> list = new ArrayList<PicturePathVO>();

		for (int i = 0; i < listfile.size(); i++) {
			PicturePathVO pathVO = new PicturePathVO();
			pathVO.setPicPath(listfile.get(i));
			// Every photo saved here gets type "0", marking it as a receipt photo.
			pathVO.setPictureType("0");
			pathVO.setPicture_relation(losing.getDetainVehiclePicture_relation());
			list.add(pathVO);
		}

		// 扣凭证照片
		PicturePathDAO picDAO = new PicturePathDAO(
				getApplicationContext());
		// The flag becomes "是" only when the photo insert succeeds and at least one photo exists.
		if (picDAO.addPicToSqlite(list)) {
			if (list.size() > 0) {
				losing.setIFDetainPhoto("是");
			}
		}

		if (losingDAO.addLosingInfoToSqlite(losing)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 暂扣凭证号
	 *
	 * @return
	 */
	protected String getZFXLH() {
		// 判断登录是否超时
		if (username == null || username.equals("") || user.getUnitID() == null) {
			Toast.makeText(AddLosingVehicleActivity.this, "登录超时，请重新登录",
					3000).show();
			Intent intent = new Intent();
			intent.setClass(AddLosingVehicleActivity.this,
					LoginActivity.class);
			startActivity(intent);
			finish();
			return "";
		}
		// An unknown unit id leaves the prefix empty, so the number is just the username plus the
		// time.
		String prefix = "";
		switch (user.getUnitID()) {
			case "1":
				prefix = "CZDD";
				break;
			case "2":
				prefix = "LNDD";
				break;
			case "3":
				prefix = "LBDD";
				break;
			case "4":
				prefix = "YFDD";
				break;
			case "5":
				prefix = "LDDD";
				break;
			case "6":
				prefix = "SGDD";
				break;
			case "7":
				prefix = "TQDD";
				break;
			case "8":
				prefix = "GSLYDD";
				break;
			case "9":
				prefix = "GSBHDD";
				break;
			default:
				break;
		}

		// substring(2) drops the first two year digits, leaving twelve. For example, unit "3" and
		// username "u7" give "LBDD" + "u7" + twelve digits, so two receipts from the same officer
		// differ only when they are made in different seconds.
		return prefix + username + getCurrentTime().substring(2);
	}

}
