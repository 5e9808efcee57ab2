package com.norvolix.lzTrafficPolice.activity.main.theMoment.picture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.KCKP.AccidentPeopleAddActivity;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentPhoto;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentRecord;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.dao.AccidentDAO;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 快处快赔：两车事故现场拍照。拍齐现场照片后在本地保存事故记录（accidentRecord）和照片（accidentPhoto，
 * photo_type为照片序号），再进入AccidentPeopleAddActivity填写当事人（extra relation、count）。
 */
public class DoubleOwnerPictureActvity extends Activity {

	static final int[] VIEWS = { R.id.pic_front, R.id.pic_back, R.id.pic_collision };
	static final String[] NAMES = { "事故现场侧前方", "事故现场侧后方", "碰撞部位" };

	Button button_back;
	TextView menu;
	TextView accident_place;
	String username;
	// 事故关联标识：登录名_时间
	String relation;
	String[] paths = new String[VIEWS.length];
	String takingPath;
	String address = "";
	String gps = "";
	LocationClient locationClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.owner_picture);
		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		menu = (TextView) findViewById(R.id.menu);
		menu.setText(title());
		menu.setVisibility(View.VISIBLE);
		accident_place = (TextView) findViewById(R.id.accident_place);

		username = ((ApplicationUtil) getApplication()).getUsername();
		relation = username + "_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
		if (savedInstanceState != null) {
			takingPath = savedInstanceState.getString("takingPath");
		}

		for (int i = 0; i < VIEWS.length; i++) {
			final int index = i;
			findViewById(VIEWS[i]).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					takePhoto(index);
				}
			});
		}
		findViewById(R.id.picture_next).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				next();
			}
		});

		// 事故地点和GPS取自定位
		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location == null) {
					return;
				}
				gps = location.getLongitude() + "," + location.getLatitude();
				address = location.getAddrStr() == null ? "" : location.getAddrStr();
				accident_place.setText(address);
				locationClient.stop();
			}
		});
		locationClient.start();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("takingPath", takingPath);
	}

	protected String title() {
		return "两车事故拍照";
	}

	/** 当事人数（含本人） */
	protected String partyCount() {
		return "2";
	}

	private void takePhoto(int index) {
		File folder = new File(Environment.getExternalStorageDirectory() + "/policepictures/"
				+ new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "/" + relation);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		File photo = new File(folder, relation + "_" + (index + 1) + ".jpg");
		takingPath = photo.getPath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
		startActivityForResult(intent, index);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode < VIEWS.length && new File(takingPath).exists()) {
			paths[requestCode] = takingPath;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 4;
			((ImageView) findViewById(VIEWS[requestCode])).setImageBitmap(BitmapFactory.decodeFile(takingPath, options));
		}
	}

	private void next() {
		for (int i = 0; i < VIEWS.length; i++) {
			if (paths[i] == null) {
				Toast.makeText(getApplicationContext(), "请拍摄" + NAMES[i] + "照片", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		AccidentDAO dao = new AccidentDAO(getApplicationContext());
		// 从当事人页面返回后再次提交时不重复建记录，照片按当前所拍重存
		if (dao.findAccidentInfoByRelation(relation) == null) {
			AccidentRecord record = new AccidentRecord();
			record.setUser_ID(username);
			record.setAccident_relation(relation);
			record.setAccident_date(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			record.setAccident_address(address);
			record.setAccident_GPS(gps);
			record.setAccident_province("");
			record.setAccident_plate_number("");
			record.setAccident_type("");
			record.setAccident_typeDescription("");
			record.setAccident_result("");
			record.setAccident_remarks("");
			dao.addAccidentRecord(record);
		}
		dao.deletePhoto(relation);
		for (int i = 0; i < paths.length; i++) {
			AccidentPhoto photo = new AccidentPhoto();
			photo.setAccident_relation(relation);
			photo.setPhoto_Name(paths[i].substring(paths[i].lastIndexOf("/") + 1));
			photo.setPhoto_path(paths[i]);
			photo.setPhoto_type(String.valueOf(i + 1));
			dao.addAccidentPhoto(photo);
		}
		Intent intent = new Intent(this, AccidentPeopleAddActivity.class);
		intent.putExtra("relation", relation);
		intent.putExtra("count", partyCount());
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		locationClient.stop();
		super.onDestroy();
	}
}
