/*
 * Shows one detained vehicle's record and the lot holding it on a Baidu map, reached with the
 * voucher number passed in the intent. onCreate runs a blocking server query, turns the JSON into
 * a DetainVehicleInfoVO and either fills the detail views or shows the no-result panel. For the
 * custody and entrusting unit IDs, getUnitData fetches each unit from the server into the local
 * database through UnitDAO, and the activity then reads it back to show phone, name, a map marker
 * and a call dialog. Each location fix from LocationClient updates myll and posts a message to
 * handler, which decides whether the navigation button is visible. The navigation button sends
 * myll and parkll to RoutePlanDemo; the location client is started at the end of onCreate and
 * stopped in onDestroy.
 */
package com.norvolix.lzTrafficPolice.activity.main.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.RoutePlanDemo;
import com.norvolix.lzTrafficPolice.dao.UnitDAO;
import com.norvolix.lzTrafficPolice.util.DetainJsonToVO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.vo.UnitVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.DetainVehicleInfoVO;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扣车信息
 */
public class DetainInfoActivity extends Activity{
	private MapView mMapView;
	private BaiduMap mBaiduMap;
    Button button_back;
    TextView menu;
    /**
     * myll is the device's latest fix, written by the location listener; parkll is the lot
     * position parsed from the custody unit's GPS string. Both are read only when the navigation
     * button is clicked.
     */
    LatLng myll,parkll;
    private Button button_navi;
	DetainVehicleInfoVO detainVO =new DetainVehicleInfoVO();
	DetainJsonToVO djtv=new DetainJsonToVO();
	
	/**
	 * 图片标注
	 */
	public static final BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.mymarker);
	/**
	 * mCurrentMarker marks the lot, while mCurrentMarker1 is the icon of the device's own-location
	 * layer.
	 */
	public static final BitmapDescriptor mCurrentMarker1 = BitmapDescriptorFactory.fromResource(R.drawable.mymarker2);
	//定位相关
	public MyLocationListenner myListener = new MyLocationListenner();
	private MyLocationConfiguration.LocationMode mCurrentMode=MyLocationConfiguration.LocationMode.NORMAL;
	private float mCurrentAccracy;
	LocationClient mLocClient;
	/**
	 * Only the first fix recenters the map; later fixes every 30 s only move the location dot.
	 */
	boolean isFirstLoc = true;// 是否首次定位

	/**
	 * unitvo is the custody unit, whose GPS drives the marker and whose absence makes handler hide
	 * the navigation button; unitvo1 is the entrusting unit, used only for its name.
	 */
	UnitVO unitvo=null;
	UnitVO unitvo1=null;
	private UnitDAO unitDAO = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android needs requestWindowFeature before setContentView, and the custom title layout
		// can only be set after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);//启用自定义标题栏
		setContentView(R.layout.detain_info);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
		
		button_back=(Button)findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		menu=(TextView)findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("扣车信息");
		
		// DetainInfoQureyActivity builds this value as "450200" followed by the 10 entered digits.
		String QZCSPZ = getIntent().getStringExtra("QZCSPZ");

		//获取地图控件引用
		unitDAO = new UnitDAO(getApplicationContext());
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap=mMapView.getMap();		 
		
		// 设置地图缩放级别，这里设置为15
		MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(15.0f);
		mBaiduMap.setMapStatus(u);
		 
		//启动定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// 初始化定位
		mLocClient = new LocationClient(getApplicationContext());
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// A 30000 ms scan span asks for a fix every 30 seconds; these options take effect only
		// when setLocOption is called at the end of onCreate.
		option.setScanSpan(30000);// 设置间隔
		
				String url = MyConstant.detainInfoQueryUrl;
				String params = "";
				// 参数名、参数值
				Map<String, String> paramValues = new HashMap<String, String>();
				paramValues.put("QZCSPZ", QZCSPZ);
				paramValues.put("functionName", "KCCX");

				MyAsyncTask mAsyncTask = new MyAsyncTask(getApplicationContext(),
						url, params, paramValues);
				String result = null;
				try {
					// execute(...).get() blocks the UI thread until the task finishes; if it is
					// interrupted or fails, result stays null.
					result = mAsyncTask.execute("Detaininfo").get();
					System.out.println("result"+result);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
				detainVO=djtv.detainInfoJsonToVO(result);
				
				//判断是否查询到数据
				if (detainVO==null||detainVO.getQZCSPZ().equals("")||detainVO.getQZCSPZ().equals("450200")) {
					((LinearLayout)findViewById(R.id.noresult)).setVisibility(View.VISIBLE);
					((LinearLayout)findViewById(R.id.scrollView1)).setVisibility(View.GONE);
				} else {
					
					((TextView)findViewById(R.id.QZCSPZ)).setText(detainVO.getQZCSPZ());
					((TextView)findViewById(R.id.CPHM)).setText(detainVO.getHPHM());
					
					//根据车辆类型ID，获取相应车辆名称
					String CarTypeName=TypeUtil.getCarTypeNameByID(detainVO.getCLLX());
					((TextView)findViewById(R.id.CLLX)).setText(CarTypeName);
					((TextView)findViewById(R.id.DSR)).setText(detainVO.getDSRXM());
					((TextView)findViewById(R.id.KCSJ)).setText(detainVO.getCHSJ());
					((TextView)findViewById(R.id.TCCMC)).setText(detainVO.getTCCMC());

					button_navi =(Button) findViewById(R.id.button_navi);
					// The listener reads parkll and myll at click time, so it uses the latest fix
					// rather than the values present when the listener was set.
					button_navi.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(DetainInfoActivity.this,RoutePlanDemo.class);
							intent.putExtra("endLat", parkll.latitude+"");
							intent.putExtra("endLon", parkll.longitude+"");
							intent.putExtra("startLat", myll.latitude+"");
							intent.putExtra("startLon", myll.longitude+"");
							startActivity(intent);
						}
					});
					
					//计算扣车天数
					if (detainVO.getCKTS()==null||detainVO.getCKTS().equals("")) {
						System.out.println("扣车天数为空");
						SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
						String formatTime=df.format(new Date());
						// 获取当前时间
						Date now=null,kcDate=null;
						try {
							// Formatting and then reparsing the current time drops its
							// milliseconds, so both dates are compared at whole-second precision.
							now = df.parse(formatTime);
					        kcDate = df.parse(detainVO.getCHSJ()); 
					        long l=now.getTime()-kcDate.getTime();  
					          long day=l/(24*60*60*1000);  
					          long hour=(l/(60*60*1000)-day*24);  
					          long min=((l/(60*1000))-day*24*60-hour*60);  
					          System.out.println(day+"天"+hour+"小时"+min+"分");
					          detainVO.setCKTS(day+"天"+hour+"小时"+min+"分");
				        } catch (ParseException e) {
							e.printStackTrace();
						}  
						((TextView)findViewById(R.id.KCTS)).setText(detainVO.getCKTS());
					}else{
						System.out.println("扣车天数不为空");
						System.out.println(detainVO.getCKTS());
						((TextView)findViewById(R.id.KCTS)).setText(detainVO.getCKTS());
					}
					
					String sbhqkStr="";
					if (detainVO.getIFhandle()!=null) {
						// Codes "0", "2" and "1" map to status texts; any other code leaves the
						// status view empty, and a null code leaves it untouched.
						switch (detainVO.getIFhandle()) {
							case "0":
								sbhqkStr="已登记扣车";
								break;
							case "2":
								sbhqkStr="扣车场结单";
								break;
							case "1":
								sbhqkStr="违法处理完成";
								break;
						}
							((TextView)findViewById(R.id.CLQK)).setText(sbhqkStr);
					}
					//通过拦截单位编号 分别获取相关单位信息
					if (detainVO.getCLBGDW()!=null&&!detainVO.getCLBGDW().equals("")) {
						// getUnitData stores the unit in the local database first, so that the DAO
						// lookup on the next line can find it.
						getUnitData(detainVO.getCLBGDW());
						unitvo= new UnitDAO(getApplicationContext()).getUnitByUnitID(detainVO.getCLBGDW());
						System.out.println("unitvo.getTelphone():"+unitvo.getTelphone());
						((TextView)findViewById(R.id.TCCDH)).setText(unitvo.getTelphone());
					}else{
						System.out.println("车辆报关单位为空");
					}
					
					if (detainVO.getWTDW()!=null&&!detainVO.getWTDW().equals("")) {
						getUnitData(detainVO.getWTDW());
						unitvo1= new UnitDAO(getApplicationContext()).getUnitByUnitID(detainVO.getWTDW());
						((TextView)findViewById(R.id.WTDW)).setText(unitvo1.getUnitName());
					}
					
					// The marker, text label and call dialog are built only when the custody unit
					// has a non-empty GPS string.
					if (unitvo!=null&&!unitvo.getGPS().equals("")) {
						String[] GPS = null;
						if (unitvo.getGPS()!=null&& !unitvo.getGPS().equals("")) {
							GPS = unitvo.getGPS().split(",");
						}
						// GPS 格式为 "经度,纬度"
						parkll= new LatLng(Double.parseDouble(GPS[1]), Double.parseDouble(GPS[0]));
						// 构建文字标注
						OverlayOptions option_text = new TextOptions()
											.bgColor(0xAAFFFF00)
											.fontSize(24)
											.fontColor(0xFFff00ff)
											.text(unitvo.getUnitName())
											.rotate(0)
											.position(parkll);
									
						// 构建MarkerOption，用于在地图上添加Marker
						OverlayOptions option_marker = new MarkerOptions()
														.position(parkll)
														.icon(mCurrentMarker)
														.zIndex(5);
						
						mBaiduMap.addOverlay(option_text);
						
						// 在地图上添加Marker，并显示
						Marker marker =(Marker) mBaiduMap.addOverlay(option_marker);
						
						List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
						// One icon per dialog row; the loop below indexes image[i] over cname, so
						// the two arrays must stay the same length, eight here.
						int[] image = {
								R.drawable.img03,R.drawable.img06,
								R.drawable.img06,R.drawable.img06,
								R.drawable.img06,R.drawable.img06,
								R.drawable.img06,R.drawable.img06,
								};
						
						//拆分传过来的联系人信息
						String contact=unitvo.getConnectionPeople();
						// The contact field holds ";"-separated entries: entry 0 is contact 1 and
						// entry 1, if present, is contact 2.
						String[] contactArr = contact.split(";");
						String contactsName1=contactArr[0];// 联系人1
						// Take the last 12 characters as the first contact's phone and drop
						// hyphens, e.g. "...0123-4567890" gives "01234567890". A shorter entry
						// is used whole, and a missing second entry is treated as empty.
						final String contactsTel1=tail(contactArr[0], 12).replace("-", ""); //联系电话1
						String contactsName2=contactArr.length>1?contactArr[1]:"";// 联系人2
						// The second contact's phone is its last 11 characters, or the whole
						// entry if it is shorter.
						final String contactsTel2=tail(contactsName2, 11); //联系电话2
						//负责人
						String chief = unitvo.getChief();
						// The last 11 characters of the chief field are dialed for dialog row 7.
						final String chiefTel = tail(chief, 11); //负责人电话
						String[] cname = {
								"名称："+unitvo.getUnitName(), // 单位名称
								"辖区："+unitvo.getArea(), //辖区
								"地址："+unitvo.getAddress(), //地址
								"全称："+unitvo.getAllName(), //全称
								"公交路线"+unitvo.getBusLine(), //公交路线
								"联系人1："+contactsName1,//联系人1
								"联系人2："+contactsName2,//联系人2
								"负责人："+chief//负责人
							}; 
						
						// The "title" and "image" keys must match the from-array given to the
						// SimpleAdapter below.
						for (int i = 0; i < cname.length; i++) {
							Map<String, Object> showitem = new HashMap<String, Object>();
							showitem.put("image", image[i]);
							showitem.put("title", cname[i]);
							data.add(showitem);
						}
						
						//定义AlertDialog的adapter
						final SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.items_nearby,
									new String[] { "title", "image" }, new int[] { R.id.title,R.id.image});
						//为mBaiduMap添加点击监听OnMarkerClickListener
						mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
							
							@Override
							public boolean onMarkerClick(Marker arg0) {
								AlertDialog.Builder builder = new AlertDialog.Builder(
										DetainInfoActivity.this);
								builder.setIcon(R.drawable.advise);
								builder.setTitle("部门");
								builder.setAdapter(adapter,
										new DialogInterface.OnClickListener() {
		
											@Override
											public void onClick(DialogInterface dialog,
													int which) {
												Intent it;
												// which is the clicked row's index in cname, so 5, 6
												// and 7 are contact 1, contact 2 and the chief; the
												// other rows do nothing. ACTION_CALL dials at once
												// and needs the CALL_PHONE permission.
												switch (which) {
												case 5:
													it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
															+ contactsTel1));
													startActivity(it);
													break;
													
												case 6:
													it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
															+ contactsTel2));
													startActivity(it);
													break;
												case 7:
													it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
															+ chiefTel));
													startActivity(it);
													break;
												}
											}
										});
								builder.create().show();
								mBaiduMap.hideInfoWindow();
								// Returning true consumes the click, so the map runs no default
								// marker handling.
								return true;
							}
						});
					}
				}	
		// Location starts only after the query and map setup, so the first message to handler can
		// see whether unitvo and parkll were set.
		mLocClient.setLocOption(option);
		mLocClient.start();
	}
	
	//类 MyLocationListener 的实现：
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			// Direction is fixed at 0, so the location icon is never rotated.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(0).latitude(location.getLatitude())
					.longitude(location.getLongitude())
					.build();
			mCurrentAccracy = location.getRadius();
			mBaiduMap.setMyLocationData(locData);
			// 第二个参数定位模式(LocationMode)可以自定义 定位类型 mCurrentMode
			MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true,mCurrentMarker1); // 定位数据，自定义定位图标
			mBaiduMap.setMyLocationConfigeration(config);
			myll=new LatLng(location.getLatitude(), location.getLongitude());
			// Each fix posts what = 0 so that handler re-evaluates the navigation button.
			Message msg1=handler.obtainMessage();
			msg1.what=0;
			handler.sendMessage(msg1);
			if (isFirstLoc) {
				isFirstLoc = false;
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(myll);
				mBaiduMap.animateMapStatus(u);
			}
		}
	}
	
    View.OnClickListener titleListener=new View.OnClickListener() {
        public void onClick(View v) {
            int id=v.getId();
            if(id==R.id.back){
                finish();
            }
        }
    };
    
	/**
	 * 定位后显示导航按钮
	 */
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			System.out.println("msg.what----"+msg.what);
			switch (msg.what) {
			case 0:
				// button_navi is only assigned when a record was found, so it is looked up here
				// when still null.
				if (button_navi == null) {
					button_navi =(Button) findViewById(R.id.button_navi);
					button_navi.setVisibility(View.VISIBLE);
				} else {
					button_navi.setVisibility(View.VISIBLE);
				}
				// The button stays visible only when a custody unit and a lot position exist to
				// navigate to.
				if (unitvo==null||parkll==null) {
					button_navi.setVisibility(View.GONE);
				}
				break;
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		// The listener is removed and the client stopped before super.onDestroy, so no fix arrives
		// for a destroyed map.
		mLocClient.unregisterLocationListener(myListener);
		mLocClient.stop();
		super.onDestroy();
	}

	/**
	 * Returns the last n characters, or the whole string when it is n characters or shorter; for
	 * example, tail("13812345678", 12) returns all 11 characters.
	 */
	private static String tail(String s, int n) {
		return s.length() > n ? s.substring(s.length() - n) : s;
	}

	/**
	 * 获取报关、违章单位数据
	 * @param id
	 */
	private void getUnitData(String id) {

		String params = "";
        // 参数名、参数值
		Map<String, String> paramValues = new HashMap<String, String>();
		paramValues.put("actionType", "findUnitByUnitID");
		paramValues.put("unitID", id);
		
		MyAsyncTask mAsyncTask = new MyAsyncTask(getApplicationContext(),
				MyConstant.UnitDataUrl, params, paramValues);
		String urlResult = null;
		try {
			// Like the detail query, this blocks the calling thread until the server answers.
			urlResult = mAsyncTask.execute("").get();
			System.out.println("unit:"+urlResult);
			if (!urlResult.equals("")) {
				// Drops the first character and everything from the last "]", so "[{...}]" becomes
				// the object text "{...}" parsed below.
				urlResult = urlResult.substring(1, urlResult.lastIndexOf("]"));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		
		JSONArray jsonObjs;
		try {
			// An empty or malformed response throws JSONException here, which is caught, and
			// nothing is stored.
			jsonObjs = new JSONObject(urlResult).getJSONArray("UNIT");
			for(int i = 0; i<jsonObjs.length(); i++) {
				UnitVO unit = new UnitVO();
				JSONObject jsonObj = new JSONObject(jsonObjs.get(i).toString());
				// getString throws on a missing key, ending the loop; units already added stay in
				// the database.
				unit.setUnitID(jsonObj.getString("unitID"));
				unit.setUnitName(jsonObj.getString("unitName"));
				unit.setJurisdictionId(jsonObj.getString("jurisdictionId"));
				unit.setGPS(jsonObj.getString("GPS"));
				unit.setTelphone(jsonObj.getString("TEL"));
				unit.setArea(jsonObj.getString("area"));
				unit.setAddress(jsonObj.getString("address"));
				unit.setAllName(jsonObj.getString("allName"));
				unit.setBusLine(jsonObj.getString("busLine"));
				unit.setChief(jsonObj.getString("chief"));
				unit.setConnectionPeople(jsonObj.getString("connectionPeople"));
					// 写入本地数据库
				unitDAO.addUnitData(unit);
			}
		} catch (JSONException e) {
			e.printStackTrace();			
		}
	}
}
