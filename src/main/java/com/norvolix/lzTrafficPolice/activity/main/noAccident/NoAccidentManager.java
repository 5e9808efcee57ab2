/*
 * Shows one no-accident proof. onCreate fills the form and the four count fields from the
 * launching Intent's extras, then starts a worker thread that asks the server for the proof's full
 * details. getServiceResult blocks that thread on the task's result, parses four JSON arrays into
 * the shared fields proof, resultList, listqf and listwf, and posts message 1 to handler. On the
 * UI thread, handler writes the summary counts, draws the QR code for the print number, makes that
 * number open NoAccidentPaper, and binds the three lists to their adapters.
 */
package com.norvolix.lzTrafficPolice.activity.main.noAccident;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.QRCodeCreateUtil;
import com.norvolix.lzTrafficPolice.vo.NoAccidentDriverQF;
import com.norvolix.lzTrafficPolice.vo.NoAccidentDriverWF;
import com.norvolix.lzTrafficPolice.vo.NoAccidentProofVO;
import com.norvolix.lzTrafficPolice.vo.NoAccidentResultVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the noAccidentProofID extra reaches the server; the other extras are shown as received and
 * are not replaced by the server's values.
 */
public class NoAccidentManager extends Activity {
	private EditText ET_idcard;
	/**
	 * 档案编号
	 */
	private EditText ET_fileNumber;
	/**
	 * 经办人姓名
	 */
	private EditText ET_agentName;
	/**
	 * 经办人性别
	 */
	private EditText ET_agentSex;
	/**
	 * 初次领证日期
	 */
	private EditText ET_CCLZRQ;
	/**
	 * 准驾车型
	 */
	private EditText ET_ZJCX;
	/**
	 * 累积记分
	 */
	private EditText ET_LJJF;
	/**
	 * 申请时间
	 */
	private EditText ET_SQSJ;
	/**
	 * 是否处理
	 */
	private EditText ET_SFCL;

	/**
	 * 起始时间
	 */
	private EditText ET_QSSJ;
	/**
	 * Accident counts by type, filled from the extras typeOneNum to typeFourNum with the suffix 起
	 * appended.
	 */
	private TextView TV_typeOneNum;
	private TextView TV_typeTwoNum;
	private TextView TV_typeThreeNum;
	private TextView TV_typeFourNum;
	/**
	 * 二维码编号
	 */
	private TextView TV_ewm;
	/**
	 * 二维码
	 */
	ImageView img_ewm;
	/**
	 * 无事故记录
	 */
	private TextView noAccident_tv;
	/**
	 * 无事故清分记录
	 */
	private TextView noAccidentqf_tv;
	/***
	 * 无事故违法记录
	 */
	private TextView noAccidentwf_tv;
	/**
	 * 无事故记录
	 */
	private ListView noAccidentList;

	/**
	 * 无事故清分记录
	 */
	private ListView noAccidentqfList;
	/***
	 * 无事故违法记录
	 */
	private ListView noAccidentwfList;

	TextView userinfo;
	Button button_back;
	/**
	 * Read from the extra of the same name and sent as the query key in getServiceResult.
	 */
	String noAccidentProofID;
	private TextView TV_title;//页面标题

	/**
	 * Replaced by getServiceResult with a fresh list, so the handler binds whichever list this
	 * field holds when message 1 runs.
	 */
	List<NoAccidentResultVO> resultList = new ArrayList<NoAccidentResultVO>();//事故记录
	/**
	 * Filled in place by getServiceResult and handed to AdapterWf as the same list object.
	 */
	List<NoAccidentDriverWF> listwf = new ArrayList<NoAccidentDriverWF>();//违法记录
	/**
	 * Filled in place by getServiceResult and handed to AdapterQF as the same list object.
	 */
	List<NoAccidentDriverQF> listqf = new ArrayList<NoAccidentDriverQF>();//清分记录
	/**
	 * A single object that every entry of the NoAccidentProof array writes into, so when there are
	 * several entries the last one's values remain.
	 */
	NoAccidentProofVO proof = new NoAccidentProofVO();
	/**
	 * Created during Activity construction on the main thread, so handleMessage runs on the UI
	 * thread. Message 1 is the only one handled; getServiceResult sends it only after a load
	 * that succeeded.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					// These counts are the server's qfNum and wfNum strings, not the sizes of
					// listqf and listwf.
					noAccidentqf_tv.setText("共有满分记录" + proof.getQfNum() + "起");
					noAccidentwf_tv.setText("共有交通违法事故情况" + proof.getWfNum()
							+ "起");
					// The QR image encodes the server's printNum, and TV_ewm shows the same value
					// underlined like a link.
					new QRCodeCreateUtil().createQRImage(proof.getPrintNum(),
							img_ewm);
					TV_ewm.setText(proof.getPrintNum()+"");
					TV_ewm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
					TV_ewm.getPaint().setAntiAlias(true);
					// The listener is set only after the data has loaded, so tapping the number
					// before then does nothing.
					TV_ewm.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(NoAccidentManager.this,
									NoAccidentPaper.class);
							intent.putExtra("printNum", proof.getPrintNum());
							startActivity(intent);
						}
					});
					// Adapters are built here rather than in onCreate because the lists are
					// complete only after getServiceResult has finished parsing.
					MyAccidentAdapter adapter = new MyAccidentAdapter(
							resultList, getApplicationContext());
					noAccidentList.setAdapter(adapter);
					AdapterWf adaptwf = new AdapterWf(listwf,
							getApplicationContext());
					noAccidentwfList.setAdapter(adaptwf);
					AdapterQF adaptqf = new AdapterQF(listqf,
							getApplicationContext());
					noAccidentqfList.setAdapter(adaptqf);
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, and setFeatureInt after it, for
		// the titlebar layout to replace the default title.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.noaccident_infor);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (TextView) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		// userinfo shares the listener, but titleListener acts only on R.id.back, so a tap on
		// userinfo has no effect.
		userinfo.setOnClickListener(titleListener);
		TextView menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(TextView.VISIBLE);
		menu.setText("无事故证明");
		// Keeps the keyboard hidden on entry and pans the window instead of resizing it when the
		// keyboard opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		ET_idcard = (EditText) findViewById(R.id.idcard);
		ET_fileNumber = (EditText) findViewById(R.id.fileNumber);
		ET_agentName = (EditText) findViewById(R.id.agentName);
		ET_agentSex = (EditText) findViewById(R.id.agentSex);
		ET_CCLZRQ = (EditText) findViewById(R.id.CCLZRQ);
		ET_ZJCX = (EditText) findViewById(R.id.ZJCX);
		ET_LJJF = (EditText) findViewById(R.id.LJJF);
		ET_SQSJ = (EditText) findViewById(R.id.SQSJ);
		ET_SFCL = (EditText) findViewById(R.id.SFCL);
		ET_QSSJ = (EditText) findViewById(R.id.QSSJ);

		TV_typeOneNum = (TextView) findViewById(R.id.typeOneNum);
		TV_typeTwoNum = (TextView) findViewById(R.id.typeTwoNum);
		TV_typeThreeNum = (TextView) findViewById(R.id.typeThreeNum);
		TV_typeFourNum = (TextView) findViewById(R.id.typeFourNum);
		img_ewm = (ImageView) findViewById(R.id.img_ewm);
		TV_ewm=(TextView) findViewById(R.id.tv_ewm);
		noAccident_tv = (TextView) findViewById(R.id.noAccident_tv);
		noAccidentqf_tv = (TextView) findViewById(R.id.noAccidentqf_tv);
		noAccidentwf_tv = (TextView) findViewById(R.id.noAccidentwf_tv);
		TV_title = (TextView) findViewById(R.id.title);

		Intent intent = getIntent();
		noAccidentProofID = intent.getStringExtra("noAccidentProofID");
		String idcard = intent.getStringExtra("idcard");
		String fileNumber = intent.getStringExtra("fileNumber");
		String agentName = intent.getStringExtra("agentName");
		String agentSex = intent.getStringExtra("agentSex");
		String CCLZRQ = intent.getStringExtra("CCLZRQ");
		String ZJCX = intent.getStringExtra("ZJCX");
		String LJJF = intent.getStringExtra("LJJF");
		String SQSJ = intent.getStringExtra("SQSJ");
		String SFCL = intent.getStringExtra("SFCL");
		String QSSJ = intent.getStringExtra("QSSJ");
		String typeOneNum = intent.getStringExtra("typeOneNum");
		String typeTwoNum = intent.getStringExtra("typeTwoNum");
		String typeThreeNum = intent.getStringExtra("typeThreeNum");
		String typeFourNum = intent.getStringExtra("typeFourNum");
		String printNum = intent.getStringExtra("printNum");
		String yearCount = intent.getStringExtra("yearCount");
		// Any value other than "3" or "5", or a missing extra, leaves the title text from the
		// layout unchanged.
		if(yearCount!=null){
			if(yearCount.equals("3")){
				TV_title.setText("三年无事故证明");
			}else if(yearCount.equals("5")){
				TV_title.setText("五年无事故证明");
			}
		}
		ET_idcard.setText(idcard);
		ET_fileNumber.setText(fileNumber);
		ET_agentName.setText(agentName);
		ET_agentSex.setText(agentSex);
		ET_CCLZRQ.setText(CCLZRQ);
		ET_ZJCX.setText(ZJCX);
		ET_LJJF.setText(LJJF);
		ET_SQSJ.setText(SQSJ);
		ET_SFCL.setText(SFCL);
		ET_QSSJ.setText(QSSJ);

		// "".endsWith(s) is true only when s is empty, so an empty count reads 0起, while for
		// example typeOneNum "2" shows 2起.
		if ("".endsWith(typeOneNum)) {
			TV_typeOneNum.setText("0起");
		} else {
			TV_typeOneNum.setText(typeOneNum + "起");
		}

		if ("".endsWith(typeTwoNum)) {
			TV_typeTwoNum.setText("0起");
		} else {
			TV_typeTwoNum.setText(typeTwoNum + "起");
		}

		if ("".endsWith(typeThreeNum)) {
			TV_typeThreeNum.setText("0起");
		} else {
			TV_typeThreeNum.setText(typeThreeNum + "起");
		}

		if ("".endsWith(typeFourNum)) {
			TV_typeFourNum.setText("0起");
		} else {
			TV_typeFourNum.setText(typeFourNum + "起");
		}
		// The printNum extra is only logged; the print number that is displayed comes from the
		// server response.
		Log.i("info", printNum + "...");
		// 后台加载证明详情
		Thread td = new Thread(new Runnable() {

			@Override
			public void run() {
				// On success this assigns the list already stored before message 1 was sent; on a
				// failure it is whatever was parsed before the error.
				resultList = getServiceResult(noAccidentProofID);
			}
		});
		td.start();

		// These are looked up after the thread starts but still before handler uses them, because
		// message 1 is queued on the main looper and cannot be handled until onCreate returns.
		noAccidentList = (ListView) findViewById(R.id.noAccidentList);
		noAccidentqfList = (ListView) findViewById(R.id.noAccidentqfList);
		noAccidentwfList = (ListView) findViewById(R.id.noAccidentwfList);
	}

	OnClickListener titleListener = new OnClickListener() {
		public void onClick(View view) {
			//back button
			if (view.getId() == R.id.back) {
				onBackPressed();
			}
		}
	};

	// 无事故记录
	class MyAccidentAdapter extends BaseAdapter {
		/**
		 * Used only to inflate rows; the handler passes the application context.
		 */
		Context mContext;
		/**
		 * Holds the list object given at construction, so a later reassignment of the outer
		 * resultList field does not reach this adapter.
		 */
		List<NoAccidentResultVO> resultList;

		public MyAccidentAdapter(List<NoAccidentResultVO> resultList,
				Context context) {
			mContext = context;
			this.resultList = resultList;
		}

		@Override
		public int getCount() {
			return resultList.size();
		}

		@Override
		public Object getItem(int item) {
			return resultList.get(item);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewgroup) {
			// Inflates a new row on every call and ignores the recycled view that is passed in.
			view = LayoutInflater.from(mContext).inflate(
					R.layout.noaccident_result_item, null);
			if (view != null) {
				TextView SGSJ = (TextView) view.findViewById(R.id.SGSJ);
				TextView SGDD = (TextView) view.findViewById(R.id.SGDD);
				TextView SGLX = (TextView) view.findViewById(R.id.SGLX);
				TextView SWRS = (TextView) view.findViewById(R.id.SWRS);
				TextView SSRS = (TextView) view.findViewById(R.id.SSRS);
				TextView SGZR = (TextView) view.findViewById(R.id.SGZR);
				TextView ZJCCSS = (TextView) view.findViewById(R.id.ZJCCSS);
				TextView ZYGCXW = (TextView) view.findViewById(R.id.ZYGCXW);

				// Each text is the record's string exactly as it was parsed from the server's
				// NoAccidentResult array.
				SGSJ.setText(resultList.get(position).getAccidentDate());
				SGDD.setText(resultList.get(position).getAccidentAddress());
				SGLX.setText(resultList.get(position).getAccidentType());
				SWRS.setText(resultList.get(position)
						.getAccidentPeopleDeathNum());
				SSRS.setText(resultList.get(position)
						.getAccidentPeopleInjuredNum());
				SGZR.setText(resultList.get(position)
						.getAccidentResponsibility());
				ZJCCSS.setText(resultList.get(position).getPropertyLoss());
				ZYGCXW.setText(resultList.get(position)
						.getMainFaultBehavior());

			}
			return view;
		}
	}

	class AdapterWf extends BaseAdapter {

		/**
		 * The initial empty list is discarded once the constructor assigns the list it is given.
		 */
		List<NoAccidentDriverWF> listWf = new ArrayList<NoAccidentDriverWF>();
		Context mContext;

		public AdapterWf(List<NoAccidentDriverWF> list, Context context) {
			listWf = list;
			mContext = context;
		}

		@Override
		public int getCount() {
			return listWf.size();
		}

		@Override
		public Object getItem(int position) {
			return listWf.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			// Inflates a fresh row on every call; each text is a fixed label prefix followed by
			// the record's field.
			view = LayoutInflater.from(mContext).inflate(
					R.layout.noaccidentdriverwf_item, null);
			if (view != null) {
				TextView WFSJ = (TextView) view.findViewById(R.id.WFSJ);
				TextView WFDD = (TextView) view.findViewById(R.id.WFDD);
				TextView WFXW = (TextView) view.findViewById(R.id.WFXW);
				TextView JF = (TextView) view.findViewById(R.id.JF);
				TextView FKJE = (TextView) view.findViewById(R.id.FKJE);
				TextView CFZL = (TextView) view.findViewById(R.id.CFZL);
				TextView CLBJ = (TextView) view.findViewById(R.id.CLBJ);
				WFSJ.setText("违法时间:" + listWf.get(position).getWFSJ());
				WFDD.setText("违法地点:" + listWf.get(position).getWFDD());
				WFXW.setText("违法行为:" + listWf.get(position).getWFXW());
				JF.setText("记分:" + listWf.get(position).getJF());
				FKJE.setText("罚款金额:" + listWf.get(position).getFKJE());
				CFZL.setText("处罚种类:" + listWf.get(position).getCFZL());
				CLBJ.setText("处理标记:" + listWf.get(position).getCLBJ());
			}
			return view;
		}

	}

	class AdapterQF extends BaseAdapter {

		/**
		 * The initial empty list is discarded once the constructor assigns the list it is given.
		 */
		List<NoAccidentDriverQF> listqf = new ArrayList<NoAccidentDriverQF>();
		Context mContext;

		public AdapterQF(List<NoAccidentDriverQF> listqf, Context mContext) {
			super();
			this.listqf = listqf;
			this.mContext = mContext;
		}

		@Override
		public int getCount() {
			return listqf.size();
		}

		@Override
		public Object getItem(int position) {
			return listqf.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on every call, with five labelled fields taken from the listqf
			// record at this position.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.noaccidentdriverqf_item, null);
			if (convertView != null) {
				TextView QFRQ = (TextView) convertView.findViewById(R.id.QFRQ);
				TextView JFND = (TextView) convertView.findViewById(R.id.JFND);
				TextView QFFZ = (TextView) convertView.findViewById(R.id.QFFZ);
				TextView WQFFZ = (TextView) convertView.findViewById(R.id.WQFFZ);
				TextView CLJG = (TextView) convertView.findViewById(R.id.CLJG);
				QFRQ.setText("清分日期："+listqf.get(position).getQFRQ());
				JFND.setText("记分年度："+listqf.get(position).getJFND());
				QFFZ.setText("清分分值："+listqf.get(position).getQFFZ());
				WQFFZ.setText("未清分分值："+listqf.get(position).getWQFFZ());
				CLJG.setText("处理机关："+listqf.get(position).getCLJG());

			}
			return convertView;
		}

	}

	/**
	 * Runs on the worker thread. Fills proof, listqf and listwf in place and returns only the
	 * accident records. A checked exception stops parsing at that point; whatever was already
	 * parsed is kept and message 1 is not sent.
	 */
	protected List<NoAccidentResultVO> getServiceResult(String noAccidentProofID) {
		List<NoAccidentResultVO> listresult = new ArrayList<NoAccidentResultVO>();
		String result;
		NoAccidentDriverWF record;
		NoAccidentDriverQF recordQF;
		NoAccidentResultVO recordResult;
		// The request goes to MyConstant.noaccident, with actionType choosing the server action
		// and the proof ID as its argument.
		String url = MyConstant.noaccident;
		String param = "";
		Map<String, String> params = new HashMap<String, String>();
		params.put("actionType", "getNoAccidentProofByID");
		params.put("noAccidentProofID", noAccidentProofID);
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(), url, param,
				params);
		try {
			// AsyncTask.get() blocks this worker thread until the task finishes; an interruption
			// or a failure inside the task lands in the catch blocks below.
			result = task.execute(new String[] { param }).get();
			System.out.println("result:" + result);
			// Drops the first character and everything from the last ], so a response such as
			// [{"NoAccidentProof":[...]}] becomes the single object inside the brackets.
			result = result.substring(1, result.lastIndexOf("]"));
			JSONObject json = new JSONObject(result);
			// All four arrays must be present, because getJSONArray throws JSONException for a
			// missing key and that abandons all remaining parsing.
			JSONArray NoAccidentProof = json.getJSONArray("NoAccidentProof");
			JSONArray NoAccidentResult = json.getJSONArray("NoAccidentResult");
			JSONArray NoAccidentDriverQF = json
					.getJSONArray("NoAccidentDriverQF");
			JSONArray NoAccidentDriverWF = json
					.getJSONArray("NoAccidentDriverWF");
			for (int i = 0; i < NoAccidentProof.length(); i++) {
				// Each element is turned back into a string and parsed again as a standalone
				// JSONObject; getString throws if any listed field is missing.
				JSONObject json_item = new JSONObject(NoAccidentProof.get(i)
						.toString());
				proof.setCCLZRQ(json_item.getString("CCLZRQ"));
				proof.setDABH(json_item.getString("DABH"));
				proof.setIfHandle(json_item.getString("ifHandle"));
				proof.setLJJF(json_item.getString("LJJF"));
				proof.setNoAccidentProofID(json_item
						.getString("noAccidentProofID"));
				proof.setSelectDateStart(json_item
						.getString("selectDateStart"));
				proof.setSFZMHM(json_item.getString("SFZMHM"));
				proof.setSJHM(json_item.getString("SJHM"));
				proof.setSQSJ(json_item.getString("SQSJ"));
				proof.setTypeFourNum(json_item.getString("typeFourNum"));
				proof.setTypeOneNum(json_item.getString("typeOneNum"));
				proof.setTypeThreeNum(json_item.getString("typeThreeNum"));
				proof.setTypeTwoNum(json_item.getString("typeTwoNum"));
				proof.setXB(json_item.getString("XB"));
				proof.setXM(json_item.getString("XM"));
				proof.setZJCX(json_item.getString("ZJCX"));
				proof.setPrintNum(json_item.getString("printNum"));
				proof.setQfNum(json_item.getString("qfNum"));
				proof.setWfNum(json_item.getString("wfNum"));
			}

			// Records collect in the local listresult, which becomes resultList only after all
			// four arrays have parsed.
			for (int i = 0; i < NoAccidentResult.length(); i++) {
				JSONObject json_item = new JSONObject(NoAccidentResult.get(i)
						.toString());
				recordResult = new NoAccidentResultVO();
				recordResult
						.setAccidentAddress(json_item.getString("accidentAddress"));
				recordResult.setAccidentDate(json_item
						.getString("accidentDate"));
				recordResult.setAccidentPeopleDeathNum(json_item
						.getString("accidentPeopleDeathNum"));
				recordResult.setAccidentPeopleInjuredNum(json_item
						.getString("accidentPeopleInjuredNum"));
				recordResult.setAccidentResponsibility(json_item
						.getString("accidentResponsibility"));
				recordResult.setAccidentType(json_item
						.getString("accidentType"));
				recordResult.setMainFaultBehavior(json_item
						.getString("mainFaultBehavior"));
				// The proof ID here comes from the method argument, while the QF and WF records
				// read theirs from the JSON.
				recordResult.setNoAccidentProofID(noAccidentProofID);
				recordResult.setNoAccidentResultID(json_item
						.getString("noAccidentResultID"));
				recordResult.setPropertyLoss(json_item
						.getString("propertyLoss"));
				listresult.add(recordResult);
			}
			for (int i = 0; i < NoAccidentDriverQF.length(); i++) {
				JSONObject json_item = new JSONObject(NoAccidentDriverQF.get(i)
						.toString());
				recordQF = new NoAccidentDriverQF();
				recordQF.setNoAccidentDriverQFID(json_item
						.getString("noAccidentDriverQFID"));
				recordQF.setNoAccidentProofID(json_item
						.getString("noAccidentProofID"));
				recordQF.setQFRQ(json_item.getString("QFRQ"));
				recordQF.setJFND(json_item.getString("JFND"));
				recordQF.setQFFZ(json_item.getString("QFFZ"));
				recordQF.setWQFFZ(json_item.getString("WQFFZ"));
				recordQF.setCLJG(json_item.getString("CLJG"));
				// Appended to the shared listqf, which nothing clears first.
				listqf.add(recordQF);
			}
			for (int i = 0; i < NoAccidentDriverWF.length(); i++) {
				JSONObject json_item = new JSONObject(
						NoAccidentDriverWF.get(i).toString());
				record = new NoAccidentDriverWF();
				record.setNoAccidentDriverWFID(json_item
						.getString("noAccidentDriverWFID"));
				record.setNoAccidentProofID(json_item
						.getString("noAccidentProofID"));
				record.setWFSJ(json_item.getString("WFSJ"));
				record.setWFDD(json_item.getString("WFDD"));
				record.setWFXW(json_item.getString("WFXW"));
				record.setJF(json_item.getString("JF"));
				record.setFKJE(json_item.getString("FKJE"));
				record.setCFZL(json_item.getString("CFZL"));
				record.setCLBJ(json_item.getString("CLBJ"));
				// Appended to the shared listwf, which nothing clears first.
				listwf.add(record);
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
			return listresult;
		} catch (ExecutionException e) {
			e.printStackTrace();
			return listresult;
		} catch (JSONException e) {
			e.printStackTrace();
			return listresult;
		}
		// Reached only when parsing succeeded; a failure returns from the catch blocks without
		// refreshing the screen. The accident list is stored before the message goes out.
		resultList = listresult;
		// obtainMessage takes a Message from the global pool with its target already set to
		// handler.
		Message msg = handler.obtainMessage();
		msg.what = 1;
		handler.sendMessage(msg);
		return listresult;
	}

}
