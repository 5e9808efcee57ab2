/*
 * Shows one traffic-facility suggestion in form fields, followed by a horizontal row of its
 * photos. onCreate reads the suggestion ID from the intent, and loadAccidentRecord sends the
 * request. A worker thread waits for the reply and fills the shared advice object and photo list.
 * Handler message 1, posted after parsing, then runs showAdvice to fill the fields and initView to
 * build the gallery on the main thread. Each photo URL is built from MyConstant.ip plus the
 * photo's stored path and loaded by ImageLoader.
 */
package com.norvolix.lzTrafficPolice.activity.mainpage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficAdviceSelectList extends Activity {
	// 标题栏定位相关
	TextView menu;
	private Button btn_back;
	// 页面数据
	UserVO user = null;

	/**
	 * Each entry added here is the same advice object; showAdvice reads advice itself rather than
	 * this list.
	 */
	List<TrafficAdviceVO> data = new ArrayList<TrafficAdviceVO>();
	/**
	 * Filled by the worker thread and read by initView after message 1 arrives.
	 */
	List<TrafficAdvicePhotoVO> photo = new ArrayList<TrafficAdvicePhotoVO>();
	/**
	 * One shared instance that is overwritten for each element of the suggestion array, so after
	 * several elements it holds the values of the last one.
	 */
	TrafficAdviceVO advice = new TrafficAdviceVO();
	private String trafFacSuggestionID;

	/**
	 * Assigned in onCreate after loading has started; initView uses it to inflate each gallery
	 * item.
	 */
	private LayoutInflater mInflater;
	private LinearLayout mGallery;
	public Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_advice_list);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		btn_back = (Button) findViewById(R.id.back);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("交通设施建议");

		btn_back.setOnClickListener(titleListener);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// Null if the extra is missing; the value is put into the request as it is.
		trafFacSuggestionID = getIntent().getStringExtra("trafFacSuggestionID");
		// Loads in the background. Handler message 1 fills the fields and builds the gallery
		// after onCreate returns, so mInflater is set by then.
		loadAccidentRecord(trafFacSuggestionID);
		mInflater = LayoutInflater.from(TrafficAdviceSelectList.this);

	}

	// 标题栏按钮事件
	View.OnClickListener titleListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			default:
				break;
			}
		}
	};

	// 获取后台数据
	protected void loadAccidentRecord(String trafFacSuggestionID) {
		Map<String, String> values = new HashMap<String, String>(); // 参数

		values.put("trafFacSuggestionID", trafFacSuggestionID); // 上传条件
		values.put("actionType", "findTrafficFacilitiesSuggestionById");// 要执行的动作
		final MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
				MyConstant.uploadAdviceData, "", values);
		task.execute("");
		new Thread() {
			public void run() {
		String result = null;
		try {
			// Blocks this background thread until the request task finishes.
			result = task.get();
			// The lastIndexOf check needs a "]" past the first character so the substring below is
			// valid. An empty or unbracketed reply skips parsing, but message 1 is still sent,
			// leaving blank fields and no photos.
			if (result != null && !result.equals("") && result.lastIndexOf("]") > 0) {
				System.out.println("result:" + result);
				// As on the list screen, strips the leading character and everything from the last
				// "]" so the remainder parses as one object holding both arrays.
				result = result.substring(1, result.lastIndexOf("]"));
				JSONObject jObject = new JSONObject(result);
				JSONArray jsallAdvice = jObject
						.getJSONArray("TrafficFacilitiesSuggestion");
				JSONArray jsallPhoto = jObject
						.getJSONArray("TrafficFacilitiesSuggestionPhoto");
				for (int i = 0; i < jsallAdvice.length(); i++) {
					JSONObject jodata = new JSONObject(jsallAdvice.get(i)
							.toString());

					advice.setTrafFacSuggestion_relation(jodata
							.getString("trafFacSuggestion_relation"));
					advice.setSuggestionType(jodata.getString("suggestionType"));
					advice.setFacilitiesType(jodata.getString("facilitiesType"));
					advice.setUpload_date(jodata.getString("upload_date"));
					advice.setDescribe(jodata.getString("describe"));
					advice.setGPS(jodata.getString("GPS"));
					advice.setAddress(jodata.getString("address"));
					data.add(advice);
				}

				for (int i = 0; i < jsallPhoto.length(); i++) {
					JSONObject jophoto = new JSONObject(jsallPhoto.get(i)
							.toString());
					TrafficAdvicePhotoVO adviceVO = new TrafficAdvicePhotoVO();

					adviceVO.setTrafFacSuggestion_relation(jophoto
							.getString("trafFacSuggestion_relation"));
					adviceVO.setTrafFacSuggestionPhoto_ID(jophoto
							.getString("trafFacSuggestionPhoto_ID"));
					adviceVO.setTrafFacSuggestionPhoto_Name(jophoto
							.getString("trafFacSuggestionPhoto_Name"));
					adviceVO.setTrafFacSuggestionPhoto_Type(jophoto
							.getString("trafFacSuggestionPhoto_Type"));
					adviceVO.setTrafFacSuggestionPhoto_path(jophoto
							.getString("trafFacSuggestionPhoto_path"));
					photo.add(adviceVO);
				}
			}
			// Sent after parsing whether or not any data was found; a caught exception skips it,
			// so the screen keeps its unfilled layout.
			Message msg = handler.obtainMessage();
			msg.what = 1;
			handler.sendMessage(msg);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
			}
		}.start();
	}

	/**
	 * Created as a field on the main thread, so its messages run there and may touch views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				showAdvice();
				initView();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Copies the shared advice fields into the six text boxes. A field left unset is null, which
	 * setText shows as empty text.
	 */
	private void showAdvice() {
		EditText ssslx = (EditText) findViewById(R.id.jtsslx);
		EditText jylx = (EditText) findViewById(R.id.jtjylx);
		EditText acc_info = (EditText) findViewById(R.id.jt_info);
		EditText acc_time = (EditText) findViewById(R.id.jt_time);
		EditText acc_loca = (EditText) findViewById(R.id.jt_locationinfo);
		EditText acc_addr = (EditText) findViewById(R.id.jt_addressinfo);

		ssslx.setText(advice.getFacilitiesType());
		jylx.setText(advice.getSuggestionType());

		acc_time.setText(advice.getUpload_date());

		acc_info.setText(advice.getDescribe());

		acc_loca.setText(advice.getGPS());

		acc_addr.setText(advice.getAddress());
	}

	/**
	 * Clears the gallery and then adds one image view per photo, in photo-list order.
	 */
	private void initView() {
		mGallery = (LinearLayout) findViewById(R.id.id_gallery_advice);
		mGallery.removeAllViewsInLayout();
		for (int i = 0; i < photo.size(); i++) {
			Log.i("info", photo.get(i).getTrafFacSuggestionPhoto_path());
			// substring(2) drops the path's first two characters, and backslashes become slashes.
			// For example, "..\pics\1.jpg" gives "\pics\1.jpg" and then "/pics/1.jpg", which is
			// appended to MyConstant.ip.
			String pt = photo.get(i).getTrafFacSuggestionPhoto_path()
					.substring(2);
			if (pt.contains("\\")) {
				pt = pt.replaceAll("\\\\", "/");
			}
			System.out.println("照片：" + pt);
			String path = MyConstant.ip + pt;
			Log.i("info", path);
			View view = mInflater.inflate(R.layout.activity_index_gallery_item,
					mGallery, false);
			ImageView img = (ImageView) view
					.findViewById(R.id.id_index_gallery_item_image);
			// ImageLoader fetches and sets each image asynchronously, so the gallery items appear
			// before their images finish loading.
			ImageLoader.getInstance().displayImage(path, img);
			mGallery.addView(view);
		}
	}

}
