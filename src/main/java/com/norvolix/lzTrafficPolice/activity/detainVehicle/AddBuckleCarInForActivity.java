/*
 * Records a detained vehicle locally and then starts the upload of pending records. The officer
 * picks the drag type, the reason and the vehicle type, types a voucher number, and fills five
 * photo slots through a picture chooser; `onActivityResult` stores each returned path list and
 * shows its first image. On submit, the listener checks the four required slots, the user name,
 * the voucher length, the drag type and the vehicle type in that order. It then calls
 * `DataHandling`, which builds the `DetainVehicleInfoVO` from stored user data and form state and
 * saves the pictures and the record through the DAOs. The radio listeners and the photo lists are
 * the shared state that submit reads.
 */
package com.norvolix.lzTrafficPolice.activity.detainVehicle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.detainVehicle.service.UploadDetainCarInfoService;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.dao.PicturePathDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.DetainCarDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.util.photoScrollActivity;
import com.norvolix.lzTrafficPolice.vo.PicturePathVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.DetainVehicleInfoVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.KCPTUserVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddBuckleCarInForActivity extends Activity {

	/**
	 * Starts as "02", the same code the `rb_tc` branch of the drag-type listener sets, so a record
	 * gets this code until another button is checked; submit rejects only an empty string.
	 */
	String dragTypeCode = "02";
	/**
	 * One record object per activity, filled field by field in `DataHandling` just before it is
	 * written to local storage.
	 */
	DetainVehicleInfoVO detainCar = new DetainVehicleInfoVO();
	/**
	 * Submit rebuilds this from the first path of each slot, in the order front, back, frame
	 * number, voucher, then other. `DataHandling` turns each entry into a picture row, and
	 * `initView` displays and edits it.
	 */
	public List<String> filecontent = new ArrayList<String>(); // 收集照片路径
	private ImageButton imgbtn_cszm; // 车身正面概览照
	private ImageButton imgbtn_csbm; // 车身背面概览照
	private ImageButton imgbtn_cjh;//车架号照片
	private ImageButton imgbtn_kcqzcspz;// 扣车强制措施凭证
	private ImageButton imgbtn_qt;//其它
	private ImageButton storage_imagebutton;
	private LayoutInflater mInflater;
	private EditText QZCSPZ; // 强制措施凭证
	private ImageView img_cszm; // 车身正面概览照图片框
	private ImageView img_csbm; // 车身背面概览照图片框
	private ImageView img_cjh;  //车架号照片
	private ImageView img_kcqzcspz; // 扣车强制措施凭证图片框
	private ImageView img_qt;//其它
	Button button_back;
	DetainCarDAO detainDAO;
	private RadioGroup rg_dragType; // 扣车方式：拖车/扣车
	private RadioButton rb_kc; // 扣车
	private RadioButton rb_tc; // 拖车
	private RadioButton rb_ddt; // 单点锁
	private RadioGroup rg_dragReason; // 扣车原因：事故/违章
	
	private Button submit; // 提交按钮
	private String photo_path; // 照片路径
	private String path;
	String filepath;
	String filenames;
	public String username;
	TextView userinfo;
	/**
	 * Each photo button uses its own request code, so `onActivityResult` knows which list and
	 * which ImageView to fill.
	 */
	public static final int TO_SELECT_PHOTO = 3;
	public static final int TO_SELECT_PHOTO1 = 4; //背面照
	public static final int TO_SELECT_PHOTO2 = 5; //车架号
	public static final int TO_SELECT_PHOTO3 = 6; //扣车强制措施凭证
	public static final int TO_SELECT_PHOTO4 = 7; //其它


	/**
	 * Starts with the value the `rb_sgkc` branch sets, so a record gets this reason until
	 * `rb_zxkc` is checked.
	 */
	private String kcyy = "交通事故";
	Spinner vehicleType = null;
	
	private View parentView;

	/**
	 * Each list holds the paths returned for one slot and is replaced, not appended, on each
	 * selection; only index 0 is shown and submitted.
	 */
	ArrayList<String> csbmList = new ArrayList<String>();
	ArrayList<String> cszmList = new ArrayList<String>();
	ArrayList<String> cjhList = new ArrayList<String>();
	ArrayList<String> kcqzcspzList = new ArrayList<String>();
	ArrayList<String> qtList = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A custom title must be requested before `setContentView`, and the title layout can be
		// set only after it, so these three calls must stay in this order.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		parentView = getLayoutInflater().inflate(
				R.layout.add_buckle_car_info, null);

		setContentView(parentView);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		// Keeps the keyboard hidden when the screen opens and pans the window instead of resizing
		// it when the keyboard appears.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		userinfo = (TextView) findViewById(R.id.userinfo);
		userinfo.setOnClickListener(titleListener);

		detainDAO = new DetainCarDAO(this.getApplicationContext());

		UserInfoDAO userDAO = new UserInfoDAO(this.getApplicationContext());
		// The user name is read once here and reused by the submit check and by `DataHandling` for
		// the officer number and the picture relation key.
		KCPTUserVO userVO = userDAO.SearchUserInfoToLocal();
		username = userVO.getUserName();
		mInflater = LayoutInflater.from(this);

		QZCSPZ = (EditText) findViewById(R.id.QZCSPZ);
		rg_dragType = (RadioGroup) findViewById(R.id.rg_dragType); // 扣车方式：拖车/扣车
		rb_tc = (RadioButton) findViewById(R.id.rb_tc); // 拖车
		rb_kc = (RadioButton) findViewById(R.id.rb_kc); // 扣车

		img_cszm = (ImageView) findViewById(R.id.img_cszm); // 车身正面概览照图片框
		img_csbm = (ImageView) findViewById(R.id.img_csbm); // 车身背面概览照图片框
		img_cjh = (ImageView) findViewById(R.id.img_cjh);
		img_kcqzcspz = (ImageView) findViewById(R.id.img_kcqzcspz); // 扣车强制措施凭证图片框
		img_qt = (ImageView) findViewById(R.id.img_qt);
		
		
		
		imgbtn_cjh = (ImageButton) findViewById(R.id.imgbtn_cjh);
		imgbtn_csbm = (ImageButton) findViewById(R.id.imgbtn_csbm);
		imgbtn_cszm = (ImageButton) findViewById(R.id.imgbtn_cszm);
		imgbtn_kcqzcspz = (ImageButton) findViewById(R.id.imgbtn_kcqzcspz);
		imgbtn_qt = (ImageButton) findViewById(R.id.imgbtn_qt);
		
		vehicleType = (Spinner) findViewById(R.id.vehicleType);
		
		// Maps the checked button to a code: `rb_tc` gives "02", `rb_kc` "01" and `rb_ddt` "03";
		// any other id leaves the code unchanged.
		rg_dragType.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// 点击事件处理
				if (checkedId == R.id.rb_tc) {
					dragTypeCode = "02";
				} else if (checkedId == R.id.rb_kc) {
					dragTypeCode = "01";
				} else if (checkedId == R.id.rb_ddt) {
					dragTypeCode = "03";
				}
			}
		});

		rg_dragReason = (RadioGroup) findViewById(R.id.rg_dragReason); // 扣车原因：事故/违章
		// Sets the reason text stored in KCYY; an id outside the two branches keeps the previous
		// text.
		rg_dragReason
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// 点击事件处理
						if (checkedId == R.id.rb_sgkc) {
							kcyy = "交通事故";
						} else if (checkedId == R.id.rb_zxkc) {
							kcyy = "交通违法";
						}
					}
				});

		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(submitListener);
		
		// Each photo button opens `PictureChooseActivity` with its own request code; the chosen
		// paths come back through `onActivityResult`.
		imgbtn_cszm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(AddBuckleCarInForActivity.this, PictureChooseActivity.class);
				i.putExtra("type", "1");
				startActivityForResult(i, TO_SELECT_PHOTO);
			}
		});
		
		imgbtn_csbm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(AddBuckleCarInForActivity.this, PictureChooseActivity.class);
				i.putExtra("type", "1");
				startActivityForResult(i, TO_SELECT_PHOTO1);
			}
		});
		
		imgbtn_cjh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(AddBuckleCarInForActivity.this, PictureChooseActivity.class);
				i.putExtra("type", "1");
				startActivityForResult(i, TO_SELECT_PHOTO2);
			}
		});
		
		imgbtn_kcqzcspz.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(AddBuckleCarInForActivity.this, PictureChooseActivity.class);
				i.putExtra("type", "1");
				startActivityForResult(i, TO_SELECT_PHOTO3);
			}
		});
    	// The other-photo slot is the only one submit treats as optional.
    	imgbtn_qt.setOnClickListener(new View.OnClickListener() {		
    		@Override
    		public void onClick(View v) {
    			Intent i = new Intent(AddBuckleCarInForActivity.this, PictureChooseActivity.class);
    			startActivityForResult(i, TO_SELECT_PHOTO4);
    		}
    	});
	}

	//设置图片
	void setImageView(ImageView img, final ArrayList<String> pictures) {
		// An empty or null list leaves the view untouched, including any click listener from an
		// earlier selection.
		if(pictures != null && pictures.size() > 0) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 4 decodes at a quarter of the width and height, so a 4000x3000
			// photo becomes 1000x750, about one sixteenth of the pixels.
			options.inSampleSize = 4;
			Bitmap bitmap =  BitmapFactory.decodeFile(pictures.get(0), options);
			img.setImageBitmap(bitmap);
			// The listener keeps the list passed in; a later selection calls this again and
			// replaces the listener with one bound to the new list.
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {	
					System.out.println("vID:"+v.getId());
					Intent intent = new Intent(AddBuckleCarInForActivity.this, photoScrollActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("path", pictures.get(0));
					intent.putExtras(bundle); 
					startActivity(intent);// 跳转到photoSrcollActivity进行图片查看
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 20 counts as a selection; any other result keeps the slot's previous
		// list and thumbnail.
		switch (requestCode) {
		case TO_SELECT_PHOTO:
			if (resultCode == 20) {
				// Replaces the whole slot list with the returned one, so picking again discards
				// the earlier choice.
				cszmList = data.getStringArrayListExtra(PictureChooseActivity.PICTURE);
				setImageView(img_cszm, cszmList);
			}
			
			break;
		case TO_SELECT_PHOTO1:
			if (resultCode == 20) {
				csbmList = data.getStringArrayListExtra(PictureChooseActivity.PICTURE);
				setImageView(img_csbm, csbmList);
			}
			break;
		case TO_SELECT_PHOTO2:   
			if (resultCode == 20) {
				cjhList = data.getStringArrayListExtra(PictureChooseActivity.PICTURE);
				setImageView(img_cjh, cjhList);
			}
			break;
		case TO_SELECT_PHOTO3:
			if (resultCode == 20) {
				kcqzcspzList = data.getStringArrayListExtra(PictureChooseActivity.PICTURE);
				setImageView(img_kcqzcspz, kcqzcspzList);
			}
			break;
		case TO_SELECT_PHOTO4:   
			if (resultCode == 20) {
				qtList = data.getStringArrayListExtra(PictureChooseActivity.PICTURE);
				setImageView(img_qt, qtList);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the outcome of the record insert alone; a failed picture insert does not fail the
	 * submit but leaves IFDetainPhoto at "否".
	 */
	protected boolean DataHandling() {
		boolean flag = true;

		UserInfoDAO userDAO = new UserInfoDAO(this.getApplicationContext());
		KCPTUserVO userVO = userDAO.SearchUserInfoToLocal();
		// With no stored user or unit id, it sends the user to login and returns false, so the
		// caller takes its failure branch.
		if (userVO == null || userVO.getUnitID() == null || userVO.getUnitID().equals("")) {
			Toast.makeText(AddBuckleCarInForActivity.this, "请重新登录",
					3000).show();
			Intent i = new Intent();
			i.setClass(AddBuckleCarInForActivity.this,
					LoginActivity.class);
			AddBuckleCarInForActivity.this.startActivity(i);
			AddBuckleCarInForActivity.this.finish();
			return false;
		}else{
			System.out.println("部门编号："+userVO.getUnitID());
		
		
			detainCar.setWTDW(userVO.getUnitID()); // 委托单位
			detainCar.setZQMJJH(username); // 强制民警警号

			detainCar.setKCYY(kcyy); // 扣车原因
			
			// The submit listener has already rejected the placeholder item, so this converts a
			// real vehicle type name to its id.
			detainCar.setCLLX(TypeUtil.getCarTypeIDByName(vehicleType.getSelectedItem().toString())); //设置车辆类型
						
			detainCar.setZQMJXM(userVO.getTrueName()); // 强制民警姓名
			detainCar.setCHSJ(getCurrentDate()); // 强制措施时间
			// The voucher is trimmed again here, the same way as in the length check, so the
			// stored value matches what was validated.
			detainCar.setQZCSPZ("4502" + QZCSPZ.getText().toString().trim()); // 强制措施凭证

			// Relation key made of the user name plus the 17-digit timestamp; every picture row
			// below copies it, which links the photos to this record.
			detainCar.setDetainVehiclePicture_relation(username + getCurrentTime());
			// The status flags start as "否" and IFhandle as "10"; only IFDetainPhoto can change
			// later in this method.
			detainCar.setIFDetainPhoto("否");
			detainCar.setIFhandle("10");

			detainCar.setIFInGaragePhoto("否");
			detainCar.setIFOutGaragePhoto("否");
			detainCar.setIFPayMoney("否");

			detainCar.setKCFS(dragTypeCode); // 扣车方式
		}
		
		// Each collected path becomes a picture row with type "0" and the record's relation key.
		List<PicturePathVO> PicList = new ArrayList<PicturePathVO>();
		for (int i = 0; i < filecontent.size(); i++) {
			PicturePathVO picVO = new PicturePathVO();
			picVO.setPicPath(filecontent.get(i));
			picVO.setPictureType("0");
			picVO.setPicture_relation(detainCar.getDetainVehiclePicture_relation());
			PicList.add(picVO);
		}

		PicturePathDAO picDAO = new PicturePathDAO(
				this.getApplicationContext());
		// The photo flag becomes "是" only when the insert reports success and there was at least
		// one path. Submit always supplies four or five paths, so on that path the list is never
		// empty.
		if (picDAO.addPicToSqlite(PicList)) {
			if (PicList.size() > 0)
				detainCar.setIFDetainPhoto("是");
		}

		// The record is written after the photo flag is settled, so the stored flag reflects the
		// picture insert.
		if (detainDAO.addDetainInfoToSqlite(detainCar)) {
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}

	// 按钮监听
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				AddBuckleCarInForActivity.this.onBackPressed();
				break;
			case R.id.userinfo:
				Intent intentinfo = new Intent();
				intentinfo.setClass(AddBuckleCarInForActivity.this,
						UserInfoActivity.class);
				startActivity(intentinfo);
				break;
			}

		}
	};

	/**
	 * Compact 17-digit timestamp down to milliseconds, used only to build the picture relation
	 * key.
	 */
	private String getCurrentTime() // 当前时间
	{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}

	/**
	 * Readable date and time stored as the time of the enforcement measure.
	 */
	private String getCurrentDate() // 当前日期
	{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}

	/**
	 * 初始化图片列表
	 */
	private void initView() {
		// Clears the gallery container and inflates one thumbnail per entry of `filecontent`, so
		// the view always mirrors the list.
		LinearLayout imgUrlView = (LinearLayout)AddBuckleCarInForActivity.this.findViewById(R.id.storage_imagebutton_gallery);
		imgUrlView.removeAllViews();
		for (int i=0; i<filecontent.size(); i++) {
			path = filecontent.get(i);
			// A final copy of the loop index lets the click and long-press handlers find their own
			// entry.
			final int index = i;
			// Passing the parent with `false` applies the container's layout parameters without
			// attaching the item yet; it is added at the end of each iteration.
			final View storage_imagebutton_gallery = mInflater.inflate(R.layout.activity_index_gallery_item, imgUrlView, false);
			ImageView imageView = (ImageView) storage_imagebutton_gallery.findViewById(R.id.id_index_gallery_item_image);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 4;
			Bitmap bitmap =  BitmapFactory.decodeFile(path, options);
			imageView.setImageBitmap(bitmap);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {	
					System.out.println("vID:"+v.getId());
					Intent intent = new Intent(AddBuckleCarInForActivity.this, photoScrollActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("path", filecontent.get(index));
					intent.putExtras(bundle); 
					startActivity(intent);// 跳转到photoSrcollActivity进行图片查看
				}
			});

			imageView.setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					// A long press asks for confirmation before removing the photo; consuming the
					// event (returning true) keeps a normal click from firing too.
					final AlertDialog dialog = new AlertDialog.Builder(AddBuckleCarInForActivity.this).create();
		    		dialog.setIcon(R.drawable.goh);
					dialog.setTitle("移除？");
					dialog.setMessage("确定要移除照片吗？");
					dialog.setButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							// Removes the entry found at this index, then rebuilds the gallery so
							// every remaining item captures a fresh index.
							filecontent.remove(filecontent.get(index));
							initView();
						}
					});
					dialog.show();
					return true;
				}
			});
			imgUrlView.addView(storage_imagebutton_gallery);
		}
	}
	
    /**
     * Runs the checks in a fixed order; the first check that fails shows its own toast and nothing
     * else happens.
     */
    private OnClickListener submitListener = new OnClickListener() {
   	 	@Override
        public void onClick(View v) {      			
      		AlertDialog dialog = new AlertDialog.Builder(AddBuckleCarInForActivity.this).create();
      		dialog.setTitle("提交状态");
      		if(cszmList != null && cszmList.size() > 0) {
      			if(csbmList != null && csbmList.size() > 0) {
          			if(cjhList != null && cjhList.size() > 0) {
              			if(kcqzcspzList != null && kcqzcspzList.size() > 0) {
              				// Cleared first so repeated submits do not pile up paths from earlier
              				// attempts.
              				filecontent.clear();
              				filecontent.add(cszmList.get(0));
              				filecontent.add(csbmList.get(0));
              				filecontent.add(cjhList.get(0));
              				filecontent.add(kcqzcspzList.get(0));
              				// The other photo is added only when one was chosen, so `filecontent`
              				// holds four or five paths.
              				if(qtList != null && qtList.size() > 0) {
            					filecontent.add(qtList.get(0));
            				}
              				// An empty user name is treated as an expired login: the user is sent
              				// to the login screen and this screen closes.
              				if (username != null && !username.equals("")) {
              					// The voucher is checked and stored after trimming, with
              					// a "4502" prefix. A 12-character entry becomes a 16-character
              					// QZCSPZ.
              					if (QZCSPZ.getText().toString().trim().length() == 12) {
              	        			// This is the only check on the drag type, and it rejects only
              	        			// an empty code.
              	        			if (!dragTypeCode.equals("")) {
              							// The spinner's placeholder text blocks the submit until a
              							// real vehicle type is selected.
              							if (!"请选择车辆类型".equals(vehicleType.getSelectedItem().toString())) {
              								// On a successful local save, the button is hidden to
              								// prevent a second submit, the upload service is
              								// started and the screen closes.
              								if (DataHandling()) {
              		              				System.out.println("扣车图片添加本地成功");
              		              				Toast.makeText(AddBuckleCarInForActivity.this,
              		              						"添加成功", Toast.LENGTH_SHORT).show();
              		              				submit.setVisibility(View.GONE);
              		              				
              		            				Intent intent = new Intent(AddBuckleCarInForActivity.this, UploadDetainCarInfoService.class);
              		                			startService(intent);
              		              				AddBuckleCarInForActivity.this.finish();
              		      	        		} else {
              		      	        			// The failure dialog is also reached after
              		      	        			// `DataHandling` has redirected to login because of
              		      	        			// missing user data.
              		      	        			dialog.setMessage("提交失败！");
              		      	             		dialog.show();
              		      	                }
              							} else {
              		      	        		Toast.makeText(AddBuckleCarInForActivity.this,
              		      	        				"必须选择车辆类型", Toast.LENGTH_SHORT).show();
              		      	        	}
              	        			} else {
              	        				Toast.makeText(AddBuckleCarInForActivity.this,
              	        						"必须选择扣车方式", Toast.LENGTH_SHORT).show();
              	        			}
              	    			} else {
              	    				Toast.makeText(AddBuckleCarInForActivity.this, "强制措施凭证格式不对",
              	    						Toast.LENGTH_SHORT).show();
              	    			}
              				} else {
              					Toast.makeText(AddBuckleCarInForActivity.this, "登录超时，请重新登录",
              							3000).show();
              					Intent i = new Intent();
              					i.setClass(AddBuckleCarInForActivity.this,
              							LoginActivity.class);
              					AddBuckleCarInForActivity.this.startActivity(i);
              					AddBuckleCarInForActivity.this.finish();
              				}
              			}else {
              				// This message shows when the voucher photo slot is empty.
              				Toast.makeText(AddBuckleCarInForActivity.this, "扣车强措凭证照片不能为空",
              						Toast.LENGTH_SHORT).show();
              			}
          			} else {
          				Toast.makeText(AddBuckleCarInForActivity.this, "车架号照片不能为空",
          						Toast.LENGTH_SHORT).show();
          			}
      			} else {
      				Toast.makeText(AddBuckleCarInForActivity.this, "车身背面概览照不能为空",
      						Toast.LENGTH_SHORT).show();
      			}
      		} else {
      			Toast.makeText(AddBuckleCarInForActivity.this, "车身正面概览照不能为空",
  						Toast.LENGTH_SHORT).show();
      		}
        }
    };
}
