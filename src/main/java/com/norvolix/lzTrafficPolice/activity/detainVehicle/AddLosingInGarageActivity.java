/*
 * Takes an ownerless vehicle into storage. The officer types or scans a relation number, and a
 * worker thread sends it to MyConstant.losingVehicleUrl. getDataFlashView then shows the matched
 * record and decides whether the submit button appears. Photos from PictureChooseActivity go to
 * listfile (storage) or listfile1 (tricycle); addTypeIndex, set when the picker opens, picks the
 * list. For vehicle type "6" or blank, a toggle opens a tricycle form that must be saved locally
 * with four photos before submit. Submit calls dataAdd, which stamps the shared detain record,
 * writes it and its photos to SQLite, starts UpdateLosingVehicleInfoService and finishes the
 * screen.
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
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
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
import com.norvolix.lzTrafficPolice.activity.detainVehicle.service.UpdateLosingVehicleInfoService;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.dao.PicturePathDAO;
import com.norvolix.lzTrafficPolice.dao.UnitDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.LosingVehicleDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.TricycleDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DetainJsonToVO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTaskNoCode;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.util.photoScrollActivity;
import com.norvolix.lzTrafficPolice.vo.PicturePathVO;
import com.norvolix.lzTrafficPolice.vo.UnitVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.KCPTUserVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.LosingVehicleInfo;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.TricycleInforVO;
import com.norvolix.lzTrafficPolice.zxing.zxingview.MipcaActivityCapture;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * 无主车入库
 */
public class AddLosingInGarageActivity extends Activity {
	private View parentView;
	/**
	 * Manual entry field whose text becomes the query key when button_data is clicked.
	 */
	private EditText QZCSPZ;
	private Button button_data, submit;// 查询信息和提交入库
	TextView userinfo;
	Button button_back;
	/**
	 * Key of the most recent query, typed or scanned; initTricycle's save handler also stores it
	 * as the tricycle record's QZCSPZ.
	 */
	String QZCSPZStr;

	/**
	 * Record shared by the query, the display and submit. Each query replaces it, and
	 * getDataFlashView sets it to null when nothing matched, which submitListener then rejects.
	 */
	LosingVehicleInfo detain;

	/**
	 * Writes the finished record to the local database in dataAdd.
	 */
	LosingVehicleDAO detainDAO;
	/**
	 * Read once in onCreate from the locally stored user; if it is null or empty, submit sends the
	 * user to LoginActivity instead of saving.
	 */
	String username;

	// 拍照相关
	private LayoutInflater mInflater;
	private ImageButton storage_imagebutton;
	// 选择照片返回码
	public static final int TO_SELECT_PHOTO = 3;
	// 扫码请求码
	private static final int SCANNIN_GREQUEST_CODE = 1234;
	/**
	 * Shows the scanned text; queryResult reads its content as the query key.
	 */
	private TextView mTextView;
	/**
	 * Hidden until a scan returns with RESULT_OK.
	 */
	private Button queryResult;
	/**
	 * 照片路径
	 * */
	private String path;
	String sdcard = Environment.getExternalStorageDirectory().toString();
	// 拍照图片的路径集合
	ArrayList<String> listfile = new ArrayList<String>();

	// 三轮车
	ArrayList<String> listfile1 = new ArrayList<String>();

	String filepath;
	String filenames;
	/**
	 * Turns the JSON response text into a LosingVehicleInfo in both query handlers.
	 */
	DetainJsonToVO djtv = new DetainJsonToVO();
	// 加装踏板 1 加装踏板 0 未加装
	String pedalStr = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before content is set, so this must
		// precede setContentView; the custom title layout can only be applied afterwards.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		parentView = getLayoutInflater().inflate(R.layout.add_ingarage_info1,
				null);
		setContentView(parentView);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (TextView) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		// Keeps the keyboard closed on entry and pans the window instead of resizing it when the
		// keyboard opens.
		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
								| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		username = new UserInfoDAO(getApplicationContext())
				.SearchUserInfoToLocal().getUserName();
		detainDAO = new LosingVehicleDAO(getApplicationContext());

		// Placeholder record until a query replaces it.
		detain = new LosingVehicleInfo();
		mInflater = LayoutInflater.from(this);

		QZCSPZ = (EditText) findViewById(R.id.QZCSPZ);
		button_data = (Button) findViewById(R.id.button_data);
		button_data.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Read at click time, so the latest typed text is queried and remembered for the
				// tricycle save.
				QZCSPZStr = QZCSPZ.getText().toString();

				Map<String, String> params = new HashMap<String, String>();
				params.put("actionType",
						"getNoOwnerVehicleMoveRecordByNOVM_relation");
				params.put("noOwnerVehicleMove_relation", QZCSPZStr);

				// The task is built here on the UI thread but waited on inside the thread below,
				// so the blocking get() never stalls the UI.
				final MyAsyncTaskNoCode task = new MyAsyncTaskNoCode(
						getApplicationContext(), MyConstant.losingVehicleUrl,
						"", params);

				new Thread() {
					public void run() {
				String result = null;
				try {
					// get() waits on this worker thread for the task to finish, so the code below
					// always sees the finished response. On interruption or failure the error is
					// only printed and result stays null.
					result = task.execute("").get();
				} catch (InterruptedException | ExecutionException e) {
					e.printStackTrace();
				}
				// The parsed record is assigned on the worker thread; the view update is posted
				// back because Android views may only be touched on the UI thread.
				detain = djtv.losingInfoJsonToVO(result);
				runOnUiThread(new Runnable() {
					public void run() {
				getDataFlashView(detain);
					}
				});
					}
				}.start();
			}
		});
		submit = (Button) findViewById(R.id.submit);

		submit.setOnClickListener(submitListener);

		storage_imagebutton = (ImageButton) findViewById(R.id.storage_imagebutton);
		storage_imagebutton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(AddLosingInGarageActivity.this,
						PictureChooseActivity.class);
				AddLosingInGarageActivity.this.startActivityForResult(intent,
						TO_SELECT_PHOTO);
				// Set right after launching the picker; onActivityResult runs later and uses this
				// value to put the chosen files into listfile.
				addTypeIndex = 1;
			}
		});

		mTextView = (TextView) findViewById(R.id.result);
		Button mButton = (Button) findViewById(R.id.button1);
		mButton.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(AddLosingInGarageActivity.this,
						MipcaActivityCapture.class);
				// FLAG_ACTIVITY_CLEAR_TOP is set on the scanner intent; its result comes back
				// under SCANNIN_GREQUEST_CODE.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				AddLosingInGarageActivity.this.startActivityForResult(intent,
						SCANNIN_GREQUEST_CODE);
			}
		});
		queryResult = (Button) findViewById(R.id.queryResult);
		queryResult.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only non-empty scan text is queried; otherwise a toast is shown and no request
				// is sent.
				if (!mTextView.getText().toString().equals("")) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("actionType",
							"getNoOwnerVehicleMoveRecordByNOVM_relation");
					// 扫码查询：查扫到的序列号，三轮车信息也保存在它下面
					QZCSPZStr = mTextView.getText().toString();
					params.put("noOwnerVehicleMove_relation", QZCSPZStr);

					final MyAsyncTaskNoCode task = new MyAsyncTaskNoCode(
							getApplicationContext(),
							MyConstant.losingVehicleUrl, "", params);

					new Thread() {
						public void run() {
					String result = null;
					try {
						result = task.execute("").get();
					} catch (InterruptedException | ExecutionException e) {
						e.printStackTrace();
					}
					// Same flow as the typed query: parse on the worker thread, then display on
					// the UI thread.
					detain = djtv.losingInfoJsonToVO(result);
					runOnUiThread(new Runnable() {
						public void run() {
					getDataFlashView(detain);
						}
					});
						}
					}.start();
				} else {
					Toast.makeText(getApplicationContext(), "不是强措编号！",
							Toast.LENGTH_SHORT).show();
					System.out.println("不是强措编号");
				}
			}
		});

	}

	/**
	 * Shows the outcome of a query in a dialog and fills the detail fields. An empty or null ZFXLH
	 * counts as no match. Otherwise IFhandle "10" or "4" shows submit, and any other value hides
	 * it as already stored. For example, IFhandle "4" gives "匹配成功！" and a visible submit button.
	 */
	protected void getDataFlashView(LosingVehicleInfo detain) {

		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("获取数据");
		if (detain.getZFXLH() == null || "".equals(detain.getZFXLH())) {
			// Clears the field, not the parameter, so submitListener sees null and refuses to
			// submit.
			this.detain = null;
			alertDialog.setMessage("匹配失败！");
			alertDialog.show();
		} else {
			if (detain.getIFhandle().equals("10")
					|| detain.getIFhandle().equals("4")) {
				alertDialog.setMessage("匹配成功！");
				alertDialog.show();
				submit.setVisibility(View.VISIBLE);

			}

			else {
				alertDialog.setMessage("匹配成功！车辆已入库，无法进行入库操作。");
				alertDialog.show();
				// It stays hidden until a later query matches a record that may be taken in.
				submit.setVisibility(View.GONE);
			}
			System.out.println(detain.toString());

			// 通过id 找到数据
			((TextView) findViewById(R.id.CPHM)).setText(detain.getHPHM());
			((TextView) findViewById(R.id.CLLX)).setText(TypeUtil
					.getCarTypeNameByID(detain.getCLLX()));
			((TextView) findViewById(R.id.CZXM)).setText(detain.getDSRXM());
			((TextView) findViewById(R.id.KCSJ)).setText(detain.getCHSJ());

			// The storage unit name and phone come from the logged-in user's unit. They are
			// written to both the screen and the record, so dataAdd saves them with it.
			KCPTUserVO user = new UserInfoDAO(getApplicationContext())
					.SearchUserInfoToLocal();
			UnitDAO udao = new UnitDAO(getApplicationContext());
			UnitVO uv2 = udao.getUnitByUnitID(user.getUnitID());
			((TextView) findViewById(R.id.TCCMC)).setText(uv2.getUnitName());
			((TextView) findViewById(R.id.TCCDH)).setText(uv2.getTelphone());

			detain.setTCCMC(uv2.getUnitName());
			detain.setTCCDH(uv2.getTelphone());

			// Runs after every successful match, re-finding the tricycle views and attaching fresh
			// listeners each time.
			initTricycle(detain);
		}
	}

	/**
	 * 顶部栏点击监听事件
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 返回
			case R.id.back:
				onBackPressed();
				break;
			case R.id.userinfo:
				Intent intent2 = new Intent();
				intent2.setClass(AddLosingInGarageActivity.this,
						UserInfoActivity.class);
				startActivity(intent2);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Checks run in this order: at least one storage photo, a saved tricycle form if the toggle is
	 * on, a matched record, a logged-in user, and finally the local write. The first failing check
	 * shows its message and stops.
	 */
	private View.OnClickListener submitListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			AlertDialog alertDialog = new AlertDialog.Builder(
					AddLosingInGarageActivity.this).create();
			alertDialog.setTitle("提示");
			if (listfile == null || listfile.size() == 0) {
				alertDialog.setMessage("没有照片！");
				alertDialog.show();
			} else {
				// 添加三轮车
				if (tricycle_flag == true && tricycle_add_flag == false) {
					alertDialog.setMessage("先保存三轮车信息");
					alertDialog.show();
				} else if (detain == null || detain.getZFXLH() == null
						|| "".equals(detain.getZFXLH())) {
					// 匹配失败 弹框
					alertDialog.setMessage("匹配失败，无法提交！");
					alertDialog.show();
				} else {
					// 判断登录是否失败
					if (username == null || username.equals("")) {
						Toast.makeText(AddLosingInGarageActivity.this,
								"登录超时，请重新登录", 3000).show();
						// 跳转到登录界面
						Intent intent = new Intent();
						intent.setClass(AddLosingInGarageActivity.this,
								LoginActivity.class);
						startActivity(intent);
						finish();
						return;
					}
					// After a successful local write, the button is hidden, the upload service is
					// started to send stored records, and the screen closes.
					if (dataAdd() == true) {
						Toast.makeText(AddLosingInGarageActivity.this, "添加成功",
								Toast.LENGTH_SHORT).show();
						System.out.println("入库数据添加本地成功");
						submit.setVisibility(View.GONE);
						// 去提交
						Intent intent1 = new Intent(AddLosingInGarageActivity.this, UpdateLosingVehicleInfoService.class);
						startService(intent1);
						finish();
					} else {
						alertDialog.setMessage("提交失败！");
						alertDialog.show();
					}

				}

			}

		}

	};

	/**
	 * Completes the matched record and stores it with its photos. A missing CLBGDW falls back to
	 * the user's unit id. The type becomes "6" when the tricycle toggle is on. The current time
	 * and username are stamped as the intake time and person. Returns whatever
	 * addLosingInfoToSqlite returns.
	 */
	protected boolean dataAdd() {

		if (detain.getCLBGDW() == null || detain.getCLBGDW().equals("")) {
			KCPTUserVO user = new UserInfoDAO(getApplicationContext())
					.SearchUserInfoToLocal();
			detain.setCLBGDW(user.getUnitID());
		}
		
		String CLLX = "";
		// Uses tricycle_flag, the toggle state, rather than the stored type, so a blank-type
		// record saved as a tricycle ends up as "6".
		if (tricycle_flag) {
			// 三轮车
			CLLX = "6";
		} else {
			CLLX = detain.getCLLX();
		}
		detain.setCLLX(CLLX);
		String inTime = getCurrentDate();
		detain.setRKSJ(inTime);
		detain.setRKZXM(username);

		// Moves the handling code forward: "10" becomes "11" and "4" becomes "0". Any other value
		// is left unchanged, though getDataFlashView only shows submit for these two.
		if (detain.getIFhandle().equals("10")) {
			detain.setIFhandle("11");
		} else if (detain.getIFhandle().equals("4")) {
			detain.setIFhandle("0");
		}
		// 存图片
		List<PicturePathVO> picList = new ArrayList<PicturePathVO>();
		// Each storage photo becomes a row of picture type "1", linked to the record through its
		// picture relation key.
		for (int i = 0; i < listfile.size(); i++) {
			PicturePathVO picture = new PicturePathVO();
			picture.setPicPath(listfile.get(i));
			picture.setPictureType("1");
			picture.setPicture_relation(detain.getDetainVehiclePicture_relation());

			picList.add(picture);
		}

		// addPicToSqlite runs before the size check because of the && order. The photo flag is set
		// only when that insert returns true and at least one row was built.
		if (new PicturePathDAO(getApplicationContext())
				.addPicToSqlite(picList) == true && picList.size() > 0) {
			detain.setIFInGaragePhoto("是");
		}

		if (detainDAO.addLosingInfoToSqlite(detain) == true) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Builds a 17-digit timestamp with year through milliseconds and no separators.
	 */
	private String getCurrentTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		Date curDate = new Date(System.currentTimeMillis());
		return sdf.format(curDate);
	}

	/**
	 * Produces the "yyyy-MM-dd HH:mm:ss" text stored as the intake time.
	 */
	private String getCurrentDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		return sdf.format(curDate);
	}

	/**
	 * Rebuilds the storage photo strip from listfile. It clears the old views first, so repeated
	 * calls never stack duplicate thumbnails.
	 */
	private void initView() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.storage_imagebutton_gallery_in);
		ll.removeAllViews();
		for (int i = 0; i < listfile.size(); i++) {
			// Reuses the shared path field; after the loop it holds the last listed path.
			path = listfile.get(i);
			View view = mInflater.inflate(R.layout.activity_index_gallery_item,
					ll, false);

			final ImageView image = (ImageView) view
					.findViewById(R.id.id_index_gallery_item_image);
			// 调节缩率
			BitmapFactory.Options options = new BitmapFactory.Options();
			// An inSampleSize of 4 decodes each image at a quarter of its width and height, about
			// one sixteenth of the pixels.
			options.inSampleSize = 4;

			Log.i("扣车添加", "============options=======" + options);

			final Bitmap bitmap = BitmapFactory.decodeFile(path, options);

			image.setImageBitmap(bitmap);

			// Captured per thumbnail so click and long-click act on that entry; a full rebuild
			// after each removal keeps these indexes matching the list.
			final int position = i;
			image.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(
							AddLosingInGarageActivity.this,
							photoScrollActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("path", listfile.get(position));
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});

			image.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					AlertDialog alertDialog = new AlertDialog.Builder(
							AddLosingInGarageActivity.this).create();
					alertDialog.setIcon(R.drawable.goh);
					alertDialog.setTitle("移除？");
					alertDialog.setMessage("确定要移除照片吗？");
					alertDialog.setButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(
										DialogInterface dialog, int which) {
									// remove(Object) drops the first entry equal to this path,
									// then the strip is rebuilt with new positions.
									listfile.remove(listfile.get(position));
									initView();
								}
							});
					alertDialog.show();
					return true;
				}
			});

			ll.addView(view);
		}
	}

	// 三轮车相关
	RelativeLayout ifTricycle;
	/**
	 * Shown only for type "6" or blank records; its state drives tricycle_flag.
	 */
	ToggleButton tricycle_mTogBtn;
	LinearLayout tricycle_ll;
	// 是三轮车
	boolean tricycle_flag = false;

	// 三轮车信息 添加
	boolean tricycle_add_flag = false;

	/**
	 * Sets up the tricycle section for a matched record. The toggle row appears only when CLLX is
	 * "6" or empty, but the form's listeners are attached in every case. A successful save writes
	 * a TricycleInforVO through TricycleDAO and sets tricycle_add_flag, which submitListener
	 * checks.
	 */
	private void initTricycle(LosingVehicleInfo detain) {

		ifTricycle = (RelativeLayout) findViewById(R.id.ifTricycle);
		tricycle_mTogBtn = (ToggleButton) findViewById(R.id.tricycle_mTogBtn);
		tricycle_ll = (LinearLayout) findViewById(R.id.tricycle_ll);
		// 是三轮车
		if (detain.getCLLX().equals("6") || detain.getCLLX().equals("")) {
			ifTricycle.setVisibility(View.VISIBLE);
			tricycle_mTogBtn
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Shows or hides the form and records the choice, which dataAdd uses
							// to set type "6".
							if (isChecked) {
								tricycle_ll.setVisibility(View.VISIBLE);
								tricycle_flag = true;
							} else {
								tricycle_ll.setVisibility(View.GONE);
								tricycle_flag = false;
							}
						}

					});
		}

		// 三轮车相关
		final EditText edit_lenth = (EditText) findViewById(R.id.edit_lenth);
		final EditText edit_width = (EditText) findViewById(R.id.edit_width);
		final EditText edit_height = (EditText) findViewById(R.id.edit_height);
		final EditText edit_weight = (EditText) findViewById(R.id.edit_weight);
		ToggleButton pedal_mTogBtn = (ToggleButton) findViewById(R.id.pedal_mTogBtn);
		Button submit_tricycle = (Button) findViewById(R.id.submit_tricycle);
		ImageButton imagebutton_tricycle = (ImageButton) findViewById(R.id.imagebutton_tricycle);
		imagebutton_tricycle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(AddLosingInGarageActivity.this,
						PictureChooseActivity.class);
				AddLosingInGarageActivity.this.startActivityForResult(intent,
						TO_SELECT_PHOTO);
				// Makes onActivityResult put the chosen files into listfile1 instead of listfile.
				addTypeIndex = 2;
			}
		});
		pedal_mTogBtn
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Stored as the pedal value when the tricycle form is saved.
						if (isChecked) {
							pedalStr = "1";
						} else {
							pedalStr = "0";
						}
					}

				});

		submit_tricycle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The fields are checked in order length, width, height, weight, and only the
				// first empty one is reported.
				if (edit_lenth.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "填写车长",
							3000).show();
				} else if (edit_width.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "填写车宽",
							3000).show();
				} else if (edit_height.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "填写车高",
							3000).show();
				} else if (edit_weight.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "填写车重",
							3000).show();
				} else {
					// Exactly four photos are required; three or five show the message instead.
					// The four paths fill picture slots one to four in list order.
					if (listfile1 != null && listfile1.size() == 4) {
						TricycleInforVO tricycle = new TricycleInforVO();
						tricycle.setQZCSPZ(QZCSPZStr);
						tricycle.setLength(edit_lenth.getText().toString());
						tricycle.setWidth(edit_width.getText().toString());
						tricycle.setHeight(edit_height.getText().toString());
						tricycle.setWeight(edit_weight.getText().toString());
						tricycle.setPedal(pedalStr);
						tricycle.setPicOne(listfile1.get(0));
						tricycle.setPicTwo(listfile1.get(1));
						tricycle.setPicThree(listfile1.get(2));
						tricycle.setPicFour(listfile1.get(3));

						TricycleDAO tricycleDAO = new TricycleDAO(
								getApplicationContext());

						tricycleDAO.addTricycle(tricycle);
						// Lets submit pass its tricycle check.
						tricycle_add_flag = true;

						Toast.makeText(getApplicationContext(), "三轮车数据保存本地成功。",
								3000).show();
					} else {
						Toast.makeText(getApplicationContext(), "请确定三轮车照片为四张",
								3000).show();
					}
				}
			}
		});

	}

	// 添加照片

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Routes results by request code. Photo results are sorted by addTypeIndex, and only
		// result code 20 with non-null data adds files.
		super.onActivityResult(requestCode, resultCode, data);
		Bundle bundle = null;
		switch (requestCode) {
		case SCANNIN_GREQUEST_CODE:
			if (resultCode == RESULT_OK) {
				// The scanner returns its text under "result"; showing it also reveals the query
				// button.
				bundle = data.getExtras();
				// 显示扫描到的内容
				mTextView.setText(bundle.getString("result"));
				mTextView.setVisibility(View.VISIBLE);
				queryResult.setVisibility(View.VISIBLE);
			}
			break;
		case TO_SELECT_PHOTO:
			if (addTypeIndex == 1) {
				if (resultCode == 20) {
					if (data != null) {
						Bundle bundle1 = data.getExtras();
						// New paths are appended and the list is then cut back to nine from the
						// end. For example, 7 existing plus 4 new gives 11, and the last two new
						// ones are dropped.
						ArrayList list = bundle1.getStringArrayList(PictureChooseActivity.PICTURE);
						if (!list.isEmpty()) {
							for (int i = 0; i < list.size(); i++) {
								listfile.add((String) list.get(i));
							}
							while (listfile.size() > 9) {
								listfile.remove(listfile.size() - 1);
							}
						}
						// Redraws even when the picker returned an empty list.
						initView();
					}
				}
			} else if (addTypeIndex == 2) {
				// 三论车选择
				if (resultCode == 20) {
					if (data != null) {
						Bundle bundle1 = data.getExtras();
						ArrayList files = bundle1
								.getStringArrayList(PictureChooseActivity.PICTURE);
						if (!files.isEmpty()) {
							for (int i = 0; i < files.size(); i++) {
								listfile1.add((String) files.get(i));
							}
							// Same nine-photo cap as the storage list, though saving the tricycle
							// form needs exactly four.
							while (listfile1.size() > 9) {
								listfile1.remove(listfile1.size() - 1);
							}
						}
						initViewForTricycle();
					}
				}
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Mirrors initView for listfile1, drawing into the gallery_tricycle strip.
	 */
	private void initViewForTricycle() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.gallery_tricycle);
		ll.removeAllViews();
		for (int i = 0; i < listfile1.size(); i++) {
			path = listfile1.get(i);
			View view = mInflater.inflate(R.layout.activity_index_gallery_item,
					ll, false);

			final ImageView image = (ImageView) view
					.findViewById(R.id.id_index_gallery_item_image);
			// 调节缩率
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 4;

			Log.i("扣车添加", "============options=======" + options);

			final Bitmap bitmap = BitmapFactory.decodeFile(path, options);

			image.setImageBitmap(bitmap);

			final int position = i;
			image.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(
							AddLosingInGarageActivity.this,
							photoScrollActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("path", listfile1.get(position));
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});

			image.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					AlertDialog alertDialog = new AlertDialog.Builder(
							AddLosingInGarageActivity.this).create();
					alertDialog.setIcon(R.drawable.goh);
					alertDialog.setTitle("移除？");
					alertDialog.setMessage("确定要移除照片吗？");
					alertDialog.setButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(
										DialogInterface dialog, int which) {
									// Removes the first entry equal to this path and redraws the
									// tricycle strip.
									listfile1.remove(listfile1.get(position));
									initViewForTricycle();

								}
							});
					alertDialog.show();
					return true;
				}
			});

			ll.addView(view);
		}
	}

	// 1 表示第一个选择图片，2表示第二个选择图片
	int addTypeIndex = 0;
}
