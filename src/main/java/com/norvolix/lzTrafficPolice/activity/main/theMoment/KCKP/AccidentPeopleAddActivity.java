/*
 * Collects the parties of one accident record. The first party is the signed-in user, whose fields
 * are prefilled from the locally stored user. The screen also adds one form block for each other
 * party, and the number of blocks comes from the "count" extra. A scan button in each block opens
 * a QR capture screen; the returned text is decrypted, checked as an ID number and looked up on
 * the server, and the handler writes the result into the block chosen by the shared index field.
 * On submit all fields are validated, the stored parties for the relation are replaced, the
 * dispute flag is saved on the accident record, and the next screen opens with the relation.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment.KCKP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentPeople;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentRecord;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.dao.AccidentDAO;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.view.SlideSwitchView;
import com.norvolix.lzTrafficPolice.view.SlideSwitchView.OnSwitchChangedListener;
import com.norvolix.lzTrafficPolice.vo.LicenceMessageVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.zxing.zxingview.MipcaActivityCapture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//核查卡口--->事故快查-->填写当事人
public class AccidentPeopleAddActivity extends Activity
{
	/**
	 * Request code passed when the scan screen is started; onActivityResult only acts on results
	 * carrying this code.
	 */
	private static final int SCANNIN_GREQUEST_CODE = 1;

	private Button button_back;
	private TextView menu;

	private EditText ET_MyName;
	private EditText ET_MyTel;
	private EditText ET_MyLicense;

	/**
	 * Local data access for accident records and their parties; created in onCreate before the
	 * record is loaded by relation.
	 */
	AccidentDAO dao;

	// 事故记录编号
	String relation;

	/**
	 * Used to build one accident_people_item view per other party.
	 */
	private LayoutInflater mInflater;
	// 侧滑开关
	private SlideSwitchView switchView;
	// 侧滑开关值
	private TextView switchValue;
	// 登录名
	String username;
	/**
	 * Local user record read in onCreate; its name, phone and ID number prefill the own-party
	 * fields, and its user type is printed, so onCreate dereferences it straight away.
	 */
	UserVO user;

	/**
	 * Phone numbers accepted during one submit; a number that appears twice stops the submit
	 * before the accident is updated.
	 */
	List<String> telList = new ArrayList<String>();
	/**
	 * Replaced in onCreate by the record found for the relation; its dispute flag is set and saved
	 * on submit.
	 */
	AccidentRecord accident = new AccidentRecord();
	AccidentPeople people1 = new AccidentPeople();
	/**
	 * Changed only by the slide switch; saved as "1" or "0" on the record and passed as a boolean
	 * to the next screen.
	 */
	private boolean ifDispute = false;
	private EditText ET_MyCarNumber = null;
	private Spinner SP_MyVehicleType = null;
	/**
	 * One entry per inflated other-party block, in layout order; index, refreshView,
	 * otherPeopleCheck and the submit loop all address blocks by position in this list.
	 */
	List<ViewItem> viewItemList = new ArrayList<ViewItem>();

	// 证件信息
	LicenceMessageVO licence = null;
	// 用户信息
	UserVO uv = null;
	// 选择第几个对方
	int index = 0;

	/**
	 * Runs on the main thread. Message 2 fills the chosen block from the last lookup, and message
	 * 3 reports that no licence data was found; queryDate sends both.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 2:
				refreshView();
				break;
			case 3:
				Toast.makeText(getApplicationContext(), "查询不到驾驶证信息", 3000).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A custom title must be requested before setContentView, and its layout can only be set
		// with setFeatureInt afterwards, so these calls keep this order.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.accident_people_add);

		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);// 输入法软键盘默认不弹出

		dao = new AccidentDAO(getApplicationContext());

		Intent intent = getIntent();
		relation = intent.getStringExtra("relation");
		// The count includes the user, so a value of 1 or lower builds no other-party blocks;
		// parseInt throws if the extra is missing or not a number.
		int count = Integer.parseInt(intent.getStringExtra("count"));
		System.out.println("count:" + count);

		// The record loaded here is the one updated on submit.
		accident = dao.findAccidentInfoByRelation(relation);

		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				switch (v.getId())
				{
				case R.id.back:
					finish();
					break;
				}
			}
		});

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("事故人信息添加");

		// 获取用户账号
		ApplicationUtil app = (ApplicationUtil) getApplication();
		username = app.getUsername();
		// 到本地数据库中取得你的信息
		UserInfoDAO uinfoDAO = new UserInfoDAO(getApplicationContext());
		user = uinfoDAO.SearchUserInfoToLocal();
		System.out.println("登陆名" + username + ";" + user.getUserType());

		this.mInflater = LayoutInflater.from(AccidentPeopleAddActivity.this);

		// 侧滑开关
		switchView = (SlideSwitchView) findViewById(R.id.mSlideSwitchView);
		switchValue = (TextView) findViewById(R.id.switchValue);
		// When open, the switch shows 是 and sets ifDispute to false; when closed, it shows 否 and
		// sets it to true. Until the switch is moved, ifDispute keeps its initial false.
		switchView.setOnChangeListener(new OnSwitchChangedListener()
		{
			@Override
			public void onSwitchChange(SlideSwitchView view, boolean isOpen)
			{
				if (isOpen)
				{
					switchValue.setText("是");
					ifDispute = false;

				}
				else
				{
					switchValue.setText("否");
					ifDispute = true;
				}
			}
		});

		ET_MyName = (EditText) findViewById(R.id.MyName);
		ET_MyTel = (EditText) findViewById(R.id.MyTel);
		ET_MyLicense = (EditText) findViewById(R.id.MyLicense);

		ET_MyCarNumber = (EditText) findViewById(R.id.MyCarNumber);// 车牌号码
		SP_MyVehicleType = (Spinner) findViewById(R.id.MyVehicleType);// 车辆类型

		// 自动填写登录人信息
		ET_MyName.setText(this.user.getXM());
		ET_MyTel.setText(this.user.getSJHM());
		ET_MyLicense.setText(this.user.getSFZMHM());

		Button person_info_submit = (Button) findViewById(R.id.person_info_submit);

		// ------------------------------
		// 清空动态添加历史信息
		viewItemList.clear();
		// -----
		if (count <= 1)
		{
		}
		else
		{
			LinearLayout add_ll = (LinearLayout) findViewById(R.id.add_ll);
			// Removes whatever the container held so that only the inflated blocks remain.
			add_ll.removeAllViewsInLayout();
			// 动态增加添加对方信息Item
			for (int i = 1; i < count; i++)
			{
				// Blocks are built for i from 1 to count - 1, so a count of 3 gives two blocks;
				// position captures each block's own i for its click listener.
				final int position = i;
				// Inflated with the container as parent for its layout params but not attached; it
				// is added explicitly below.
				final View item = mInflater.inflate(R.layout.accident_people_item, add_ll, false);
				ViewItem viewItem = new ViewItem();

				viewItem.Btn_ewmAdd = (Button) item.findViewById(R.id.ewmAdd);
				// 车辆类型
				viewItem.SP_VehicleType = (Spinner) item.findViewById(R.id.VehicleType);
				// 姓名
				viewItem.ET_Name = (EditText) item.findViewById(R.id.Name);
				// 联系方式
				viewItem.ET_Tel = (EditText) item.findViewById(R.id.Tel);
				// 身份证号码
				viewItem.ET_License = (EditText) item.findViewById(R.id.License);
				// 车辆号码
				viewItem.ET_CarNumber = (EditText) item.findViewById(R.id.CarNumber);

				viewItemList.add(viewItem);
				add_ll.addView(item);
				// 添加二维码扫描事件
				viewItem.Btn_ewmAdd.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(AccidentPeopleAddActivity.this, MipcaActivityCapture.class);
						// Clears any activities above an existing capture screen in the task
						// instead of stacking another one.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// 添加二维码扫描返回请求码
						startActivityForResult(intent, SCANNIN_GREQUEST_CODE);

						// Maps the block's position to its list slot (position 1 gives index 0,
						// position 2 gives index 1); the lookup result later lands in viewItemList
						// at this index. The field is set on the click, before the scan result
						// arrives in onActivityResult.
						index = position - 1;
					}
				});
			}
		}
		// ------------------------------

		person_info_submit.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Own fields are checked in a fixed order, and only the first failing check shows
				// a toast. A plate that fails the format check is first uppercased in place, so
				// the next submit checks the uppercased text. Nothing is stored until every check
				// passes.
				if (ET_MyName.getText().toString().equals(""))
				{
					Toast.makeText(getApplicationContext(), "请填写我的姓名", 3000).show();
				}
				else if (ET_MyTel.getText().toString().equals(""))
				{
					Toast.makeText(getApplicationContext(), "请填写我的联系方式", 3000).show();
				}
				else if (!DataFormatUtil.isTelNumber(ET_MyTel.getText().toString()))
				{
					Toast.makeText(getApplicationContext(), "请填写正确的手机号码", 3000).show();
				}
				else if (!DataFormatUtil.isIDcard(ET_MyLicense.getText().toString()))
				{
					Toast.makeText(getApplicationContext(), "请填写正确的驾驶证号码", 3000).show();
				}
				else if (ET_MyCarNumber.getText().toString().equals(""))
				{
					Toast.makeText(getApplicationContext(), "请填写车牌号码", 3000).show();
				}
				else if (!DataFormatUtil.isChinaCarNumber(ET_MyCarNumber.getText().toString()))
				{
					// 1设置编辑框字母大写
					ET_MyCarNumber.setText(ET_MyCarNumber.getText().toString().toUpperCase());

					// 再比较车牌号码
					Toast.makeText(getApplicationContext(), "请填写正确的车牌号码", 3000).show();
				}
				else if (SP_MyVehicleType.getSelectedItem().toString().equals("--选择车辆类型--"))
				{
					Toast.makeText(getApplicationContext(), "请选择车辆类型", 3000).show();
				}
				else
				{
					// Every other-party block must pass too; otherPeopleCheck may show several
					// toasts at once.
					boolean otherPeopleCheckResult = otherPeopleCheck();

					if (otherPeopleCheckResult)
					{
						people1.setAccident_relation(relation);
						people1.setAccidentPeople_Name(AccidentPeopleAddActivity.this.ET_MyName.getText().toString());
						people1.setAccidentPeople_license(AccidentPeopleAddActivity.this.ET_MyLicense.getText().toString());
						people1.setAccidentPeople_Telephone(AccidentPeopleAddActivity.this.ET_MyTel.getText().toString());
						people1.setAccidentPeople_plantnumber(AccidentPeopleAddActivity.this.ET_MyCarNumber.getText().toString());
						people1.setAccidentPeople_vehicleType(AccidentPeopleAddActivity.this.SP_MyVehicleType.getSelectedItem().toString());

						// 校验完毕
						AccidentPeopleAddActivity.this.telList.clear();
						// The own phone number becomes the first entry of telList for this submit,
						// and each other party's number is then compared against it and against
						// the numbers added before.
						if (telList.contains(AccidentPeopleAddActivity.this.ET_MyTel.getText().toString()))
						{
							return;
						}
						else
						{
							telList.add(AccidentPeopleAddActivity.this.ET_MyTel.getText().toString());
						}

						// The parties already stored for this relation are removed first, so a
						// repeated submit replaces them instead of adding a second set.
						dao.deleteAccidentPerson(relation);
						dao.findPerson(relation);

						// The own party is written before the other parties, which follow in block
						// order.
						dao.addAccidentPeople(people1);

						// ----------------------------
						// 动态添加事故人2
						for (int i = 0; i < AccidentPeopleAddActivity.this.viewItemList.size(); i++)
						{
							System.out.println("动态添加事故人" + i);
							AccidentPeople people = new AccidentPeople();
							people.setAccident_relation(relation);
							// 对方姓名
							people.setAccidentPeople_Name(AccidentPeopleAddActivity.this.viewItemList.get(i).ET_Name.getText().toString());
							// 对方驾驶证号码
							people.setAccidentPeople_license(AccidentPeopleAddActivity.this.viewItemList.get(i).ET_License.getText().toString());
							people.setAccidentPeople_Telephone(AccidentPeopleAddActivity.this.viewItemList.get(i).ET_Tel.getText().toString());
							// 车牌号码
							people.setAccidentPeople_plantnumber(AccidentPeopleAddActivity.this.viewItemList.get(i).ET_CarNumber.getText().toString());
							// 车辆类型
							people.setAccidentPeople_vehicleType(AccidentPeopleAddActivity.this.viewItemList.get(i).SP_VehicleType.getSelectedItem().toString());

							// A repeated phone number shows a toast and returns, which skips
							// storing this party and the parties after it, the accident update and
							// the next screen.
							if (telList.contains(AccidentPeopleAddActivity.this.viewItemList.get(i).ET_Tel.getText().toString()))
							{
								Toast.makeText(getApplicationContext(), "事故人手机号码重复", 3000).show();
								return;
							}
							else
							{
								telList.add(AccidentPeopleAddActivity.this.viewItemList.get(i).ET_Tel.getText().toString());
							}

							dao.addAccidentPeople(people);
						}
						// ----------------------------

						accident.setIfDispute(ifDispute == true ? "1" : "0");
						// A true ifDispute is saved as "1" and false as "0", on the record loaded
						// in onCreate.
						dao.update(accident);

						// The next screen receives the relation and the boolean flag; this screen
						// is not finished, so going back returns here.
						Intent intent = new Intent(getApplicationContext(), AccidentAddActivity.class);
						intent.putExtra("relation", relation);
						intent.putExtra("ifDispute", ifDispute);
						startActivity(intent);

					}
				}
			}
		});
	}

	// 接收二维码扫描返回结果
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only the scan request is handled, and a result other than RESULT_OK does nothing.
		switch (requestCode)
		{
		case SCANNIN_GREQUEST_CODE:
			if (resultCode == RESULT_OK)
			{
				Bundle bundle = data.getExtras();

				String UserInfo = bundle.getString("result");
				// ---------------------------------
				// 对身份证明号码进行加密解析,取得身份证明号码
				// 解密
				try
				{
					// If decryption throws, the exception is printed and UserInfo keeps the raw
					// scanned text, which then has to pass the same ID check below.
					UserInfo = DesUtil.decrypt(UserInfo, DESKey.getKey());
					UserInfo = new String(UserInfo.getBytes("UTF-8"));
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// ---------------------------------
				// 查询证件信息(根据身份证明号码查询驾驶证信息(姓名,驾驶证号码,有效期))
				if (DataFormatUtil.isIDcard(UserInfo))
				{
					// Only text that passes the ID-number format check is sent to the server
					// lookup.
					queryDate(UserInfo);
				}
				else
				{
					Toast.makeText(getApplicationContext(), "二维码身份证格式不对", 3000).show();
				}
			}
			break;
		}
	}

	// 查询驾驶证信息
	private void queryDate(String uid)
	{
		JSONObject jsonObj = null;
		String url = MyConstant.UserInforQueryBySFZMHM;
		Map<String, String> map = new HashMap<String, String>();
		map.put("SFZMHM", uid);
		MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(), url, "", map);

		try
		{
			// get() blocks the calling thread until the task finishes; here that is the main
			// thread, reached from onActivityResult, so the screen waits for the server reply.
			String str = myAsyncTask.execute("").get();
			// 去掉返回结果首尾的方括号
			str = str.substring(1, str.lastIndexOf("]"));
			// The reply is treated as a one-element JSON array: dropping the first character and
			// everything from the last ']' onward leaves the single object, which holds the two
			// arrays read below.
			jsonObj = new JSONObject(str);

			// // 2查询证件信息(根据身份证明号码查询驾驶证信息(姓名,驾驶证号码,有效期))
			JSONArray SQ_HJZJGSXX = jsonObj.getJSONArray("SQ_HLWZCYHBDJSZXX");

			// Each entry replaces licence, so when there are several entries the last one wins.
			// getString throws JSONException for a missing key; that is caught below, and no
			// handler message is sent.
			for (int i = 0; i < SQ_HJZJGSXX.length(); i++)
			{
				JSONObject itemObj = new JSONObject(SQ_HJZJGSXX.get(i).toString());
				// 解析证件信息
				licence = new LicenceMessageVO();
				// 证件号码
				licence.setSFZMHM(itemObj.getString("SFZMHM"));
				//用户单号
				licence.setYHDH(itemObj.getString("YHDH"));
				//用户类型
				licence.setYHLX(itemObj.getString("YHLX"));
				//流水号
				licence.setSXH(itemObj.getString("SXH"));
				//证件种类名称
				licence.setSFZMMC(itemObj.getString("SFZMMC"));
				//档案编号
				licence.setDABH(itemObj.getString("DABH"));
				//序号
				licence.setXH(itemObj.getString("XH"));
				//姓名
				licence.setXM(itemObj.getString("XM"));
				//发证机关
				licence.setFZJG(itemObj.getString("FZJG"));
				//初次绑定时间
				licence.setCCBDSJ(itemObj.getString("CCBDSJ"));
				//更新时间
				licence.setGXSJ(itemObj.getString("GXSJ"));
				//备注
				licence.setBZ(itemObj.getString("BZ"));
				//记录状态
				licence.setJLZT(itemObj.getString("JLZT"));
				//驾驶证1路径
				licence.setJSZ1LJ(itemObj.getString("JSZ1LJ"));
				//驾驶证2路径
				licence.setJSZ2LJ(itemObj.getString("JSZ2LJ"));
				//绑定手机号码
				licence.setBDSH(itemObj.getString("BDSH"));
			}

			// // 3查询用户信息
			JSONArray SQ_HJZJGSXXZQXX = jsonObj.getJSONArray("HLWFWPTZCYHXX");
			// Same pattern for the user data: uv holds the last entry, and its SJHM becomes the
			// phone number that refreshView writes.
			for (int i = 0; i < SQ_HJZJGSXXZQXX.length(); i++)
			{
				uv = new UserVO();
				JSONObject itemObj = new JSONObject(SQ_HJZJGSXXZQXX.get(i).toString());
				uv.setYHDH(itemObj.getString("YHDH"));
				// 密码
				uv.setMM(itemObj.getString("MM"));
				// 用户类型
				uv.setYHLX(itemObj.getString("YHLX"));
				// 证件种类
				uv.setSFZMMC(itemObj.getString("SFZMMC"));
				// 证卡编号(证件号码)
				uv.setSFZMHM(itemObj.getString("SFZMHM"));
				// 手机号码
				uv.setSJHM(itemObj.getString("SJHM"));
				// 姓名
				uv.setXM(itemObj.getString("XM"));
				// 发证机关
				uv.setFZJG(itemObj.getString("FZJG"));
				// 电子邮箱
				uv.setDZYX(itemObj.getString("DZYX"));
				// 联系行政区划
				uv.setLXZSXZQH(itemObj.getString("LXZSXZQH"));
				// 联系详细地址
				uv.setLXZSXXDZ(itemObj.getString("LXZSXXDZ"));
				// 单位属性
				uv.setDWSX(itemObj.getString("DWSX"));
				// 单位名称
				uv.setDWMC(itemObj.getString("DWMC"));
				// 单位地点
				uv.setDWDD(itemObj.getString("DWDD"));

				// 企业标识
				uv.setQYBH(itemObj.getString("QYBH"));
				// 组织机构代码
				uv.setZZJGDM(itemObj.getString("ZZJGDM"));
				// 行政区划类别
				uv.setXZQHLB(itemObj.getString("XZQHLB"));
				// 推荐范围
				uv.setTZFSFW(itemObj.getString("TZFSFW"));
				// 用户所在组织ID
				uv.setSZZSID(itemObj.getString("SZZSID"));
				// 用户所在组织
				uv.setSZZSZZ(itemObj.getString("SZZSZZ"));
				// 用户所在机构，取部门名称
				uv.setSZZSMY(itemObj.getString("SZZSMY"));
				// 输入时间
				uv.setSDRQ(itemObj.getString("SDRQ"));
				// 审核时间
				uv.setSQSJ(itemObj.getString("SQSJ"));
				// 注册时间
				uv.setZCSJ(itemObj.getString("ZCSJ"));
				// 更新时间
				uv.setGXSJ(itemObj.getString("GXSJ"));
				// 状态
				uv.setZT(itemObj.getString("ZT"));
				// 记录状态
				uv.setJLZT(itemObj.getString("JLZT"));
				uv.setBZ(itemObj.getString("BZ"));
				// 证件封面路径
				uv.setZJZMLJ(itemObj.getString("ZJZMLJ"));
				// 证件封面路径
				uv.setZJFMLJ(itemObj.getString("ZJFMLJ"));
				// 授权状态
				uv.setSQZT(itemObj.getString("SQZT"));
				uv.setUserType(itemObj.getString("userType"));
			}

			// 判断是否取得数据
			if (licence != null)
			{
				// 更新页面数据
				Message msg = new Message();
				// Success is judged by licence alone; the handler then calls refreshView on the
				// main thread.
				msg.what = 2;
				handler.sendMessage(msg);
			}
			else
			{
				// 操作失败
				Message msg = new Message();
				msg.what = 3;
				handler.sendMessage(msg);
			}

		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		catch (ExecutionException e)
		{
			e.printStackTrace();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Writes the last lookup into the block at index: the ID number and name come from licence,
	 * and the phone number comes from uv.
	 */
	protected void refreshView()
	{
		viewItemList.get(index).ET_License.setText(licence.getSFZMHM());
		viewItemList.get(index).ET_Name.setText(licence.getXM());
		viewItemList.get(index).ET_Tel.setText(uv.getSJHM());

	}

	/**
	 * Checks every block without stopping at the first bad one, so several toasts can appear; the
	 * result is false if any block fails. Within a block only the first failing check counts, and
	 * here the vehicle type is checked before the plate format. A plate that fails the format
	 * check is uppercased in place before its toast is shown.
	 */
	protected boolean otherPeopleCheck()
	{
		boolean result = true;
		for (int i = 0; i < viewItemList.size(); i++)
		{
			if (viewItemList.get(i).ET_Name.getText().toString().equals(""))
			{
				Toast.makeText(getApplicationContext(), "请填写对方第" + (i + 1) + "个事故人的姓名", 3000).show();
				result = false;
			}
			else if (viewItemList.get(i).ET_Tel.getText().toString().equals(""))
			{
				Toast.makeText(getApplicationContext(), "请填写对方第" + (i + 1) + "个事故人的联系方式", 3000).show();
				result = false;
			}
			else if (!DataFormatUtil.isTelNumber(viewItemList.get(i).ET_Tel.getText().toString()))
			{
				Toast.makeText(getApplicationContext(), "请填写对方第" + (i + 1) + "个事故人的正确的手机号码", 3000).show();
				result = false;
			}
			else if (!DataFormatUtil.isIDcard(viewItemList.get(i).ET_License.getText().toString()))
			{
				Toast.makeText(getApplicationContext(), "请填写对方第" + (i + 1) + "个事故人的正确的驾驶证号码", 3000).show();
				result = false;
			}
			else if (viewItemList.get(i).ET_CarNumber.getText().toString().equals(""))
			{
				Toast.makeText(getApplicationContext(), "请填写对方第" + (i + 1) + "个事故人的车牌号码", 3000).show();
				result = false;
			}
			else if (viewItemList.get(i).SP_VehicleType.getSelectedItem().toString().equals("--选择车辆类型--"))
			{
				Toast.makeText(getApplicationContext(), "请选择对方第" + (i + 1) + "个事故人的车辆类型", 3000).show();
				result = false;
			}
			else if (!DataFormatUtil.isChinaCarNumber(viewItemList.get(i).ET_CarNumber.getText().toString()))
			{
				// 1设置编辑框字母大写
				viewItemList.get(i).ET_CarNumber.setText(viewItemList.get(i).ET_CarNumber.getText().toString().toUpperCase());
				// 再比较车牌号码
				Toast.makeText(getApplicationContext(), "请填写对方第" + (i + 1) + "个事故人正确的车牌号码", 3000).show();
				result = false;
			}
		}

		return result;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

}
