/*
 * Shows one brand's electric bicycle models in a grid and opens a detail screen for a tapped
 * model. onCreate installs the custom title bar and passes the "companyID" extra to queryDate.
 * queryDate fetches and parses the model list on a worker thread through getMotorInforByCompanyID,
 * then switches to the main thread. There it either binds MyMotorAdapter to the grid or swaps the
 * grid for a not-found message. The same final list backs both the adapter and the item-click
 * listener, so a grid position always indexes the model that was drawn there.
 */
package com.norvolix.lzTrafficPolice.activity.main.convenience;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.MotorcyclesDirectoryVO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MotorCompanyShowActivity extends Activity {
	private TextView result_text;
	// 标题栏
	private TextView menu;
	private GridView gridView;

	private Button button_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置窗口特征值为自定义标题栏
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// The custom-title feature requested just above must be set before setContentView.
		// setFeatureInt then installs the title layout, which is where the back button and menu
		// text found below come from.
		setContentView(R.layout.motor_campany);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		// 对自定义标题栏进行处理
		button_back = (Button) findViewById(R.id.back);
		// titleListener is a field initializer, so it already exists when onCreate runs and is
		// never null here.
		button_back.setOnClickListener(titleListener);

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("电动自行车目录");
		
		result_text = (TextView) findViewById(R.id.result_text);
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setVisibility(View.VISIBLE);
		Intent intent = getIntent();
		// The id comes from the brand grid's item click. It is passed unchanged, so a missing
		// extra is put into the request map as null.
		queryDate(intent.getStringExtra("companyID"));
	}

	OnClickListener titleListener = new OnClickListener() {

		@Override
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

	/**
	 * The request runs on a new thread because getMotorInforByCompanyID waits on the task's result
	 * with get(). Views are only touched inside runOnUiThread. motorList is never null, because
	 * the helper always returns a list, possibly empty.
	 */
	protected void queryDate(final String companyID) {
		new Thread() {
			public void run() {
		final List<MotorcyclesDirectoryVO> motorList = getMotorInforByCompanyID(companyID);
		runOnUiThread(new Runnable() {
			public void run() {
		// An empty list means no models, a null reply, a reply without "]", or an exception before
		// the first entry was added. The grid is hidden and nothing in this activity shows it
		// again.
		if (motorList.size() > 0) {
			MyMotorAdapter adapter = new MyMotorAdapter(
					getApplicationContext(), R.layout.motor_logo, motorList);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(MotorCompanyShowActivity.this,
							MotorcyclesInforShowActivity.class);
					// getXH yields a number. Prefixing "" makes it a String because the detail
					// screen reads every extra with getStringExtra, which returns null for an int
					// extra.
					String XH = "" + motorList.get(position).getXH();
					intent.putExtra("XH", XH);
					String QYMC = motorList.get(position).getQYMC();
					intent.putExtra("QYMC", QYMC);
					String PPMC = motorList.get(position).getPPMC();
					intent.putExtra("PPMC", PPMC);
					String SBXH = motorList.get(position).getSBXH();
					intent.putExtra("SBXH", SBXH);
					String WXCC = motorList.get(position).getWXCC();
					intent.putExtra("WXCC", WXCC);
					String QHLZXJ = motorList.get(position).getQHLZXJ();
					intent.putExtra("QHLZXJ", QHLZXJ);
					String ZCZL = motorList.get(position).getZCZL();
					intent.putExtra("ZCZL", ZCZL);
					String ZGCS = motorList.get(position).getZGCS();
					intent.putExtra("ZGCS", ZGCS);
					String JT = motorList.get(position).getJT();
					intent.putExtra("JT", JT);
					String DC = motorList.get(position).getDC();
					intent.putExtra("DC", DC);
					String MLPC = motorList.get(position).getMLPC();
					intent.putExtra("MLPC", MLPC);
					String motorName = motorList.get(position).getMotorName();
					intent.putExtra("motorName", motorName);
					String motorPicture = motorList.get(position)
							.getMotorPicture();
					intent.putExtra("motorPicture", motorPicture);
					String companyID = motorList.get(position).getCompanyID();
					intent.putExtra("companyID", companyID);
					startActivity(intent);
				}
			});
		} else {
			gridView.setVisibility(View.GONE);
			result_text.setVisibility(View.VISIBLE);
			result_text.setText("没有找到该类型品牌的电单车");
		}
			}
		});
			}
		}.start();
	}

	/**
	 * 根据品牌id获取电动自行车列表
	 * 
	 * @param eBicycleBrandID
	 */
	private List<MotorcyclesDirectoryVO> getMotorInforByCompanyID(
			String eBicycleBrandID) {
		// This list is always returned. If a JSONException is thrown partway through the loop, the
		// models parsed before the bad entry are kept.
		List<MotorcyclesDirectoryVO> motorList = new ArrayList<MotorcyclesDirectoryVO>();
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("eBicycleBrandID", eBicycleBrandID);
		String fileNames = "";
		MyAsyncTask myAsyncTask = new MyAsyncTask(
				MotorCompanyShowActivity.this, MyConstant.motorInforByCompanyID,
				fileNames, paramMap);
		String result;
		try {
			// get() blocks the calling thread until the task finishes. That is why queryDate calls
			// this method only from its worker thread.
			result = myAsyncTask.execute(fileNames).get();
			if (!(result == null)) {
				if (result.contains("]")) {
					JSONObject jsonObject;
					// This keeps the text between the first character and the last "]". For
					// example, a reply of [{"ElectricBicycle":[{...}]}] becomes
					// {"ElectricBicycle":[{...}]}, which is then parsed as one object.
					String result1 = result.substring(1,
							result.lastIndexOf("]"));
					jsonObject = new JSONObject(result1);
					JSONArray jsonArray = jsonObject
							.getJSONArray("ElectricBicycle");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						MotorcyclesDirectoryVO vo = new MotorcyclesDirectoryVO();
						// XH arrives as a string and is parsed to a number. A non-numeric value
						// throws NumberFormatException, which none of the catch clauses below
						// handle.
						vo.setXH(Integer.parseInt(object.getString("XH")));
						vo.setQYMC(object.getString("QYMC"));
						vo.setPPMC(object.getString("PPMC"));
						vo.setSBXH(object.getString("SBXH"));
						vo.setWXCC(object.getString("WXCC"));
						vo.setQHLZXJ(object.getString("QHLZXJ"));
						vo.setZCZL(object.getString("ZCZL"));
						vo.setZGCS(object.getString("ZGCS"));
						vo.setJT(object.getString("JT"));
						vo.setDC(object.getString("DC"));
						vo.setMLPC(object.getString("MLPC"));
						// Brand and model are joined with no separator, so PPMC "A" and SBXH "B1"
						// give "AB1".
						vo.setMotorName(object.getString("PPMC") + object.getString("SBXH"));// 电动车名称：品牌加型号
						// The server gives a relative image path, so the server address and a
						// fixed path segment are put in front of it to form a full URL for the
						// image loader.
						vo.setMotorPicture(MyConstant.ip + "/JingMinTongIntranet"
								+ object.getString("electricBicycleImgSrc"));
						vo.setCompanyID(object.getString("eBicycleBrandID"));
						vo.setElectricBicycleRankID(object
								.getString("electricBicycleRankID"));
						motorList.add(vo);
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
		return motorList;
	}

	/**
	 * Draws each grid cell from the same list instance the activity keeps for its click handler.
	 */
	class MyMotorAdapter extends ArrayAdapter<MotorcyclesDirectoryVO> {
		private int mResourceId;
		private Context mContext;
		List<MotorcyclesDirectoryVO> objects;

		public MyMotorAdapter(Context context, int resource,
				List<MotorcyclesDirectoryVO> objects) {
			super(context, resource, objects);
			mResourceId = resource;
			mContext = context;
			this.objects = objects;
		}

		@Override
		public MotorcyclesDirectoryVO getItem(int position) {
			return super.getItem(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MotorcyclesDirectoryVO motor = objects.get(position);
			LayoutInflater inflater = LayoutInflater.from(mContext);
			// A new cell is inflated on every call and the passed-in convertView is not reused.
			convertView = inflater.inflate(mResourceId, null);
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.ItemImage);
			TextView textView = (TextView) convertView
					.findViewById(R.id.ItemText);
			textView.setText(motor.getMotorName());

			ImageLoader imageLoader = ImageLoader.getInstance();
			// The loading image shows until the download finishes, and the failure image replaces
			// it on error. Memory and disk caching mean a cell scrolled back into view does not
			// download again. RGB_565 stores 2 bytes per pixel instead of 4.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.loading)
					.showImageOnFail(R.drawable.load_failed).cacheInMemory(true)
					.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
					.build();
			// displayImage returns at once and fills the ImageView later, so the cell is returned
			// still showing the loading image.
			imageLoader.displayImage(
					motor.getMotorPicture(),
					imageView, options);
			return convertView;
		}
	}
}
