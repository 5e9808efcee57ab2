/*
 * Lets an officer release a held vehicle from storage. The forced-measure number is either typed
 * (and given a fixed prefix) or scanned, and the record is fetched off the UI thread, converted by
 * DetainJsonToVO and shown. The submit button appears only when the record's IFhandle is "1".
 * Chosen photos collect in listfile, capped at nine, and are drawn as thumbnails that can be
 * enlarged or removed. Submitting needs at least one photo, a fetched record and a stored user
 * name; DataHandling then stamps the release data, saves the photos and the record to SQLite, and
 * starts UpdateDetainCarInfoService before the screen closes.
 */
package com.norvolix.lzTrafficPolice.activity.detainVehicle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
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
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.detainVehicle.service.UpdateDetainCarInfoService;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.dao.PicturePathDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.DetainCarDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DetainJsonToVO;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.util.photoScrollActivity;
import com.norvolix.lzTrafficPolice.vo.PicturePathVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.DetainVehicleInfoVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.KCPTUserVO;
import com.norvolix.lzTrafficPolice.zxing.zxingview.MipcaActivityCapture;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 添加车辆出库信息
 */
public class AddOutboundInForActivity extends Activity {
	/**
	 * Local SQLite access for detained-vehicle records, used by DataHandling to save the updated
	 * record.
	 */
	DetainCarDAO detainDAO;
	// 拘留车辆信息实体类
	DetainVehicleInfoVO detain = new DetainVehicleInfoVO();
	private LinearLayout storage_imagebutton_gallery;
	String username;
	private EditText QZCSPZ, LCRXM;
	private TextView CPHM,  CKTS;
	private ImageButton storage_imagebutton;
	private Button button_data;
	private TextView mTextView;
	private Button queryResult, submit;
	private ImageButton release_imagebutton;
	/**
	 * Paths of the chosen release photos in choice order. onActivityResult appends to it and trims
	 * it to nine, the long-press dialog removes entries, initView redraws from it, and
	 * DataHandling saves one picture row per entry.
	 */
	ArrayList<String> listfile = new ArrayList<String>();
	boolean out_flag = false;
	DetainJsonToVO djtv = new DetainJsonToVO();
	// 请求码
	private static final int SCANNIN_GREQUEST_CODE = 1;
	public static final int TO_SELECT_PHOTO = 3;
	private LayoutInflater mInflater;

	/**
	 * Set by initView to the path being decoded; the click handlers read listfile by position
	 * instead.
	 */
	private String path;
	private String EWMKey = "";
	private ImageButton outbound_imagebutton;
	String QZCSPZStr;
	Button button_back;
	TextView userinfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A custom title has to be requested before setContentView, and its layout is applied
		// right after; the back button and user-name views come from that title bar.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.add_outgarage_info1);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		userinfo = (TextView) findViewById(R.id.userinfo);

		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);

		/**
		 * 登录判断
		 */
		KCPTUserVO loginUser = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		// Read once here and not refreshed; the submit handler checks this cached value to decide
		// whether to open LoginActivity.
		username = loginUser.getUserName();

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		detainDAO = new DetainCarDAO(getApplicationContext());

		// 初始化
		mInflater = LayoutInflater.from(this);

		button_data = (Button) findViewById(R.id.button_data);
		QZCSPZ = (EditText) findViewById(R.id.QZCSPZ);
		LCRXM = (EditText) findViewById(R.id.LCR);
		CPHM = (TextView) findViewById(R.id.CPHM);


		CKTS = (TextView) findViewById(R.id.KCTS);

		button_data.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The typed digits go after the fixed prefix, so typing 1234567890 queries
				// 4502001234567890, the same 16-character form the scan path checks with its
				// pattern.
				QZCSPZStr = "450200" + QZCSPZ.getText().toString();
				final GetDetaininfo getDetaininfo = new GetDetaininfo(QZCSPZStr);
				// The fetch is waited on with get(), which blocks, so it runs on a plain thread;
				// on the UI thread the screen would freeze until the reply arrived.
				new Thread() {
					public void run() {
				String Detaininfo = null;
				try {
					// get() waits on this worker thread for the task, so Detaininfo is set before
					// conversion. If the wait is interrupted or the task fails, Detaininfo stays
					// null and is still passed to the converter.
					Detaininfo = getDetaininfo.execute("Detaininfo").get();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
				detain = djtv.detainInfoJsonToVO(Detaininfo);
				// Views may only be changed on the UI thread, so the converted record is handed
				// back through runOnUiThread; it is also kept in the detain field, which submit
				// works on.
				runOnUiThread(new Runnable() {
					public void run() {
				getDataFlashView(detain);
					}
				});
					}
				}.start();
			}
		});

		mTextView = (TextView) findViewById(R.id.result);
		Button button1 = (Button) findViewById(R.id.button1);
		button1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(AddOutboundInForActivity.this, MipcaActivityCapture.class);
				// The scanner's answer comes back through onActivityResult, which writes the text
				// into mTextView and shows the query button.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, SCANNIN_GREQUEST_CODE);

			}
		});

		queryResult = (Button) findViewById(R.id.queryResult);
		queryResult.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Only the prefix followed by exactly ten digits is queried: 4502000000012345
				// passes, while a 15-digit text or one with letters gets the toast instead.
				boolean valuer = mTextView.getText().toString().matches("^450200\\d{10}$");
				if (valuer) {
					final GetDetaininfo getDetaininfo = new GetDetaininfo(mTextView.getText().toString());
					new Thread() {
						public void run() {
					String Detaininfo = null;
					try {
						Detaininfo = getDetaininfo.execute("Detaininfo").get();
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (ExecutionException e) {
						e.printStackTrace();
					}
					detain = djtv.detainInfoJsonToVO(Detaininfo);
					runOnUiThread(new Runnable() {
						public void run() {
					getDataFlashView(detain);
						}
					});
						}
					}.start();
				} else {
					Toast.makeText(getApplicationContext(), "不是强制编号！", Toast.LENGTH_SHORT).show();
					System.out.println("不是强制编号");
				}

			}

		});

		storage_imagebutton = (ImageButton) findViewById(R.id.storage_imagebutton);

		storage_imagebutton_gallery = (LinearLayout) findViewById(R.id.storage_imagebutton_gallery);
		storage_imagebutton.setOnClickListener(new OnClickListener() {  
			public void onClick(View v) {
				Intent intentForPic = new Intent(AddOutboundInForActivity.this, PictureChooseActivity.class);
				startActivityForResult(intentForPic, TO_SELECT_PHOTO);
			}
		});

		// 提交
		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(submitListener);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SCANNIN_GREQUEST_CODE:
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				mTextView.setText(bundle.getString("result"));
				mTextView.setVisibility(View.VISIBLE);
				queryResult.setVisibility(View.VISIBLE);
			}
			break;
		case TO_SELECT_PHOTO:
			// Only result code 20 with data is accepted, so a cancelled pick leaves listfile and
			// the thumbnails unchanged.
			if (resultCode == 20 && data != null) {
				Bundle extras = data.getExtras();
				ArrayList<String> chosePhoto = extras.getStringArrayList(PictureChooseActivity.PICTURE);

				if (!chosePhoto.isEmpty()) {
					for (int i = 0; i < chosePhoto.size(); i++) {
						listfile.add(chosePhoto.get(i));
					}

					// Trimming from the end keeps the oldest photos: with 7 held and 5 chosen, the
					// list reaches 12 and the last 3 new paths are dropped, leaving 9.
					while (listfile.size() > 9) {
						listfile.remove(listfile.size() - 1);
					}
				}

				initView();
			}
			break;
		default:
		}
	}

	/**
	 * 显示相关信息，检查是否可提交
	 * 
	 * @param detain
	 */
	protected void getDataFlashView(DetainVehicleInfoVO detain) {
		// A null or blank QZCSPZ counts as no match, and the shown fields and submit button are
		// left as they were. Otherwise every field is filled, and IFhandle decides whether release
		// is allowed.
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("获取数据");
		if (detain.getQZCSPZ() == null || "".equals(detain.getQZCSPZ())) {
			alertDialog.setMessage("匹配失败！");
			alertDialog.show();
		} else {
			CPHM.setText(detain.getHPHM());
			String CLLX = TypeUtil.getCarTypeNameByID(detain.getCLLX());
			((TextView) findViewById(R.id.CLLX)).setText(CLLX);
			((TextView) findViewById(R.id.CZXM)).setText(detain.getDSRXM());

			((TextView) findViewById(R.id.KCSJ)).setText(detain.getCHSJ());
			((TextView) findViewById(R.id.RKSJ)).setText(detain.getRKSJ());
			((TextView) findViewById(R.id.KCTS)).setText(detain.getCKTS());
			// Any value other than "1" hides submit again, so looking up an unhandled record
			// withdraws a submit offered by an earlier match.
			if (detain.getIFhandle().equals("1")) {
				alertDialog.setMessage("匹配成功！");
				out_flag = true;
				submit.setVisibility(View.VISIBLE);
			} else {
				alertDialog.setMessage("有该数据，但未处理，不能出库！");
				out_flag = false;
				submit.setVisibility(View.GONE);
			}
			alertDialog.show();

		}

	}

	// 显示照片
	private void initView() {
		LinearLayout out = (LinearLayout) findViewById(R.id.storage_imagebutton_gallery_out);

		// Each call rebuilds the whole row from listfile, so the positions captured below always
		// match the current list order.
		out.removeAllViews();
		for (int i = 0; i < listfile.size(); i++) {
			path = listfile.get(i);
			View view = mInflater.inflate(R.layout.activity_index_gallery_item, out, false);

			ImageView mImg = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 4 decodes each photo at a quarter of its width and height, one
			// sixteenth of the pixels, which is enough for a thumbnail.
			options.inSampleSize = 4;
			Log.i("扣车添加", "============options=======" + options);
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			mImg.setImageBitmap(bitmap);

			// Copied into a final local so both click handlers can use this thumbnail's index.
			final int position = i;

			// 单击放大
			mImg.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// 放大图片
					Intent intent = new Intent(AddOutboundInForActivity.this, photoScrollActivity.class);

					Bundle b = new Bundle();
					b.putString("path", listfile.get(position));

					intent.putExtras(b);

					startActivity(intent);
				}

			});

			// 长按删除图片
			mImg.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					AlertDialog dialog = new AlertDialog.Builder(AddOutboundInForActivity.this).create();
					dialog.setIcon(R.drawable.goh);
					dialog.setTitle("移除？");
					dialog.setMessage("确定要移除照片吗？");
					dialog.setButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The path is looked up by position and then removed by value, which
							// drops the first equal entry; initView then rebuilds so the remaining
							// thumbnails get fresh positions.
							listfile.remove(listfile.get(position));
							initView();
						}
					});
					dialog.show();
					return true;
				}

			});

			out.addView(view);
		}
	}

	OnClickListener titleListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				onBackPressed();
				break;
			case R.id.userinfo:
				Intent userinforIntent = new Intent();
				userinforIntent.setClass(AddOutboundInForActivity.this, UserInfoActivity.class);
				startActivity(userinforIntent);
				break;
			default:
				break;
			}
		}
	};

	private OnClickListener submitListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Checks run in order: at least one photo, then a record with non-null QZCSPZ, then a
			// stored user name. Nothing is written until all three pass.
			AlertDialog alertDialog = new AlertDialog.Builder(AddOutboundInForActivity.this).create();
			alertDialog.setTitle("提交状态");
			/**
			 * 数据处理,若不为空，添加
			 * 判断条件
			 * 1.照片不为空,处理结果为是，照片路径保存
			 */
			if (listfile != null && listfile.size() != 0 ) {
				if (detain.getQZCSPZ() != null) {
					// 判断是否登录，若没有，进入登录界面
					if (username == null || username.equals("")) {
						Intent intent = new Intent();
						intent.setClass(AddOutboundInForActivity.this, LoginActivity.class);
						startActivity(intent);
						finish();
						return;
					}
					// On a successful local save, the update service starts and the screen closes;
					// a failed save keeps the screen open with an error dialog.
					boolean update_flag = DataHandling();// 数据处理

					if (update_flag) {
						// 启动数据更新服务
						Intent intent = new Intent(AddOutboundInForActivity.this, UpdateDetainCarInfoService.class);
						startService(intent);
						Toast.makeText(AddOutboundInForActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
						submit.setVisibility(View.GONE);
						finish();
					} else {
						alertDialog.setMessage("提交失败！");
						alertDialog.show();
					}
				} else {
					alertDialog.setMessage("匹配失败，无法提交！");
					alertDialog.show();
				}
			} else {
				alertDialog.setMessage("没有照片！");
				alertDialog.show();
			}

		}
	};

	/***
	 * 
	 * 数据处理,若不为空，添加
	 * 
	 */
	
	protected boolean DataHandling() {

		// The release time is the device clock at submit, and the releaser name is taken as typed,
		// even if empty.
		detain.setFCSJ(getCurrentDate());
		detain.setLCRXM(LCRXM.getText().toString());


		// A handled record ("1") is moved to "5" before saving; any other IFhandle value is saved
		// unchanged.
		if (detain.getIFhandle().equals("1")) {
			detain.setIFhandle("5");
		}

		// 拘留车辆出库照片实体类 2 出库照片
		List<PicturePathVO> vo_list = new ArrayList<PicturePathVO>();
		for (int i = 0; i < listfile.size(); i++) {
			PicturePathVO vo = new PicturePathVO();
			vo.setPicPath(listfile.get(i));
			// Type "2" marks these rows as release photos, and each row is tied to the record
			// through its DetainVehiclePicture_relation value.
			vo.setPictureType("2");
			vo.setPicture_relation(detain.getDetainVehiclePicture_relation());
			vo_list.add(vo);
		}

		PicturePathDAO pathDAO = new PicturePathDAO(getApplicationContext());

		// The photo flag is set only when the picture rows were written; a failed photo insert
		// still lets the record be saved below, without the flag.
		if (pathDAO.addPicToSqlite(vo_list) && vo_list.size() > 0) {
			detain.setIFOutGaragePhoto("是");
		}

		System.out.println("添加");
		if (detainDAO.addDetainInfoToSqlite(detain)) {
			return true;
		} else {
			return false;
		}

	}

	// 获取日期
	private String getCurrentDate() {

		// The pattern gives a zero-padded, 24-hour local time in year-month-day hour:minute:second
		// order.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());

		return formatter.format(curDate);
	}

}
