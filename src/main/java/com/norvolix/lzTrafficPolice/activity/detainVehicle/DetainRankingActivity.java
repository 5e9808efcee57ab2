/*
 * Shows a ranking of vehicle-detention counts, per unit or per officer, by month or by day. Button
 * and radio listeners set three selection fields: monthOrDay, personalOrTeam and where. Submit
 * shows a progress dialog and starts a thread that calls one of the two fetch methods. Each fetch
 * blocks on a MyAsyncTaskNoCode request and replaces unitList or userList with the parsed
 * response. doDataAdapter then turns the current list into numbered rows, binds a new
 * MyBaseAdapter and dismisses the dialog, and the adapter draws the logged-in user's own row in
 * red.
 */
package com.norvolix.lzTrafficPolice.activity.detainVehicle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.detainCar.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DetainJsonToVO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTaskNoCode;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.CountMJDetainVehicleVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.CountUnitDetainVehicleVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.KCPTUserVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

@SuppressLint("ResourceAsColor")
public class DetainRankingActivity extends Activity {
	Button button_back;
	TextView userinfo,menu;
	
	Button b_mounth=null,b_day=null;//标签
	LinearLayout ll_space1=null,ll_space2=null;//显示选择器部分的间隔
	RadioGroup RadioGroup_type=null;
	RadioButton personal=null,team=null;
	LinearLayout ll_gr=null;//设置显示个人隐藏组所需的layout
	RadioGroup RadioGroup_gr=null;
	RadioButton jdwz=null,zdqes=null;
	Button button_submit=null;
	
	ListView ranking=null;
	
	/**
	 * Last parsed unit ranking. It is replaced, not merged, on each team fetch with a non-empty
	 * response, and it is left as it was when the fetch throws or returns null or an empty string.
	 */
	List<CountUnitDetainVehicleVO> unitList=new ArrayList<CountUnitDetainVehicleVO>();
	/**
	 * Last parsed per-officer ranking, replaced under the same rule as unitList.
	 */
	List<CountMJDetainVehicleVO> userList=new ArrayList<CountMJDetainVehicleVO>();
	/**
	 * monthOrDay is sent unchanged as the "time" request parameter and holds either "month" or
	 * "day".
	 */
	String monthOrDay="month",username;
	/**
	 * "1" selects the ranking action that also sends the user's unitID, and "2" selects the action
	 * with no unit parameter. It is only read on the personal path.
	 */
	String where="1";
	/**
	 * Static so that the static nested MyBaseAdapter can read it when colouring rows. Its value
	 * ("personal" or "team") also decides which list doDataAdapter renders and which request the
	 * submit thread sends.
	 */
	static String personalOrTeam="personal";
	
	/**
	 * Row maps shown by the list. They are cleared and refilled on every doDataAdapter call, with
	 * keys index, num, name, and either unitID (team) or ZQMJJH (personal).
	 */
	List<HashMap<String,String>> data=new ArrayList<HashMap<String,String>>();
    private ProgressDialog mDialog;
    /**
     * Logged-in user. Its unit ID is sent by the unit-scoped personal request, and the object is
     * handed to each adapter to find the user's own row.
     */
    KCPTUserVO user=new KCPTUserVO();

	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	  setContentView(R.layout.activity_ranking);
	  getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
	  button_back=(Button)findViewById(R.id.back);
	  userinfo=(TextView)findViewById(R.id.userinfo);
	  menu=(TextView)findViewById(R.id.menu);
	  menu.setVisibility(View.VISIBLE);
	  menu.setText("扣车排行榜");
	  button_back.setOnClickListener(titleListener);
	  userinfo.setOnClickListener(titleListener);
	  
	  
	    // Loaded before any listener is attached, because both the personal fetch and the adapter
	    // read this object.
	    user=new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
	  //初始化各个控件
	  mDialog = new ProgressDialog(DetainRankingActivity.this);
	  // initView must run before the listeners below are set, since it assigns every view they are
	  // attached to.
	  initView();
	  //月日选择
	  b_mounth.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			ll_space1.setVisibility(View.VISIBLE);
			ll_space2.setVisibility(View.GONE);
			monthOrDay="month";
		}
	});
	  b_day.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			ll_space1.setVisibility(View.GONE);
			ll_space2.setVisibility(View.VISIBLE);
			monthOrDay="day";
		}
	});
	// Per-unit ranking hides the scope group because the team request sends no scope. The where
	// field keeps its last value and is simply ignored on that path.
	RadioGroup_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if(checkedId==R.id.grph){
				ll_gr.setVisibility(View.VISIBLE);
				personalOrTeam="personal";
			}
			else if(checkedId==R.id.jdph){
				ll_gr.setVisibility(View.GONE);
				personalOrTeam="team";
			}
		}
	});

	RadioGroup_gr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if(checkedId==R.id.jdwz)
				where="1";
			else if(checkedId==R.id.zdqes)
				where="2";
		}
	});

	
	button_submit.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			mDialog.setTitle("查询");
			mDialog.setMessage("正在查询服务器数据，请稍后...");
			mDialog.show();
			
			System.out.println("monthOrDay"+monthOrDay);
			System.out.println("personalOrTeam"+personalOrTeam);
			System.out.println("where"+where);
			
			// The fetch runs off the main thread because both fetch methods block on get() until
			// the request completes.
			new Thread() {
				public void run() {
			// Any value other than "team" takes the personal path.
			if(personalOrTeam.equals("team"))
				getTeamFromServicer(monthOrDay);
			else
				getPersonalDataFromServicer(monthOrDay, where);
			// This runs on the main thread after the fetch has returned, since both fetch methods
			// wait on the task result on this background thread. If the response was empty or the
			// task failed, the list fetched last time is drawn again.
			runOnUiThread(new Runnable() {
				public void run() {
			doDataAdapter();
				}
			});
				}
			}.start();
		}
	});

	
}
	/**
	 * Numbers rows from 1 in the order the server returned them, so the displayed rank is the list
	 * position. For example, three units yield indexes 1, 2 and 3. A new adapter is built on each
	 * call, and the progress dialog is closed here, so this must run on the main thread.
	 */
	public void doDataAdapter (){
		int i=0;
		data.clear();
		if("team".equals(personalOrTeam)){
			for(CountUnitDetainVehicleVO audvo:unitList){
				HashMap<String, String> hash=new HashMap<String, String>();
				i++;
				hash.put("index", ""+i);//序号
				hash.put("num",audvo.getNum());//数量
				hash.put("name",audvo.getUnitName());//单位名称
				hash.put("unitID",audvo.getWtdw());//单位代码
				data.add(hash);
			}
		}
		
		else if("personal".equals(personalOrTeam)){
			for(CountMJDetainVehicleVO amdvo:userList){
				HashMap<String, String> hash=new HashMap<String, String>();
				i++;
				hash.put("index", ""+i);
				hash.put("num",amdvo.getNum());
				// Display name is the officer name followed by the ZQMJJH value in parentheses.
				// For example, name X with ZQMJJH 1001 gives "X(1001)".
				hash.put("name", amdvo.getZQMJXM()+"("+amdvo.getZQMJJH()+")");
				hash.put("ZQMJJH",amdvo.getZQMJJH());//执勤民警id
				data.add(hash);
			}
		}
	
		MyBaseAdapter adapter=new MyBaseAdapter(this, data,user);
		ranking.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		mDialog.dismiss();

	}
 /**
  * When where is "1" the user's unitID is added; when it is "2" only the action is set. The call
  * blocks until the task finishes. userList changes only on a non-empty result, and on an
  * exception the previous list stays, which doDataAdapter then redraws.
  */
 protected void getPersonalDataFromServicer(String monthOrDay,String where) {
		  String upload_url = MyConstant.rankingUrl;
		  Map<String, String> params = new HashMap<String, String>();
		  if(where.equals("1")){//局队
			  params.put("actionType", "getCountDetainVehicleRankingByUnit");
			  params.put("unitID", user.getUnitID());
		  }
		  else if(where.equals("2")){//全市
			  params.put("actionType", "getCountDetainVehicleRankingByALL");
		  }
		  params.put("time", monthOrDay);
		  MyAsyncTaskNoCode uploadTask = new MyAsyncTaskNoCode(getApplicationContext(), upload_url,"", params);  
	      String result;
	      try {
	          result=uploadTask.execute("").get();
	          System.out.println("personal:"+result);
	          if (result != null&&!result.equals("")) {
	        	  userList.clear();
	        	  userList=new DetainJsonToVO().rankingJsonToMJVO(result);
	          }
	    } catch (InterruptedException | ExecutionException e) {
	        e.printStackTrace();
	    }
}
 /**
  * Sends a single action plus time and blocks on the task like the personal fetch. unitList is
  * replaced only when the response is non-null and non-empty.
  */
 protected void getTeamFromServicer(String monthOrDay) {
		  String upload_url = MyConstant.rankingUrl;
		  Map<String, String> params = new HashMap<String, String>();
		  params.put("actionType", "getUnitCountDetainVehicleRanking");
		  params.put("time", monthOrDay);
		  MyAsyncTaskNoCode uploadTask = new MyAsyncTaskNoCode(getApplicationContext(), upload_url,"", params);  
	      String result;
	      try {
	          result=uploadTask.execute("").get();
	          System.out.println("team:"+result);
	          if (result != null&&!result.equals("")) {
	        	  unitList.clear();
	        	  unitList=new DetainJsonToVO().rankingJsonToUnitVO(result);
	          }
	    } catch (InterruptedException | ExecutionException e) {
	        e.printStackTrace();
	    }
}
//初始化各个控件
private void initView() {
	b_mounth=(Button)findViewById(R.id.b_mounth);
	b_day=(Button)findViewById(R.id.b_day);
	ll_space1=(LinearLayout)findViewById(R.id.ll_space1);
	ll_space2=(LinearLayout)findViewById(R.id.ll_space2);
	RadioGroup_type=(RadioGroup)findViewById(R.id.RadioGroup_type);
	personal=(RadioButton)findViewById(R.id.grph);
	team=(RadioButton)findViewById(R.id.jdph);
	ll_gr=(LinearLayout)findViewById(R.id.ll_gr);//设置显示个人隐藏组所需的layout
	RadioGroup_gr=(RadioGroup)findViewById(R.id.RadioGroup_gr);
	jdwz=(RadioButton)findViewById(R.id.jdwz);
	zdqes=(RadioButton)findViewById(R.id.zdqes);
	
	ranking=(ListView)findViewById(R.id.ranking);
	
	button_submit=(Button)findViewById(R.id.button_submit);
	
}
 /**
* title监听事件
*/
View.OnClickListener titleListener=new View.OnClickListener(){
 // The back button closes this screen; tapping the user info opens UserInfoActivity on top of it.
 @Override
 public void onClick(View v) {
  switch (v.getId())
  {
  case R.id.back:
   finish();
   break;
  
  case R.id.userinfo:
   Intent intent6=new Intent();
   intent6.setClass(DetainRankingActivity.this, UserInfoActivity.class);
   startActivity(intent6);
   break;
  }
 }   
 
};
/**
 * Holds the very list object that doDataAdapter fills, not a copy made here. It also holds the
 * user whose row is highlighted.
 */
private static class MyBaseAdapter extends BaseAdapter {
    private Context context;
    KCPTUserVO user=new KCPTUserVO();
    private List<HashMap<String,String>> list;
    public MyBaseAdapter(Context context,List<HashMap<String,String>> list,KCPTUserVO user){
        this.context = context;
        this.list = list;
        this.user=user;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are recycled through the ViewHolder stored as the view tag. Colour is set in every
     * branch, so a recycled row that was red is reset to black.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ranking_item, null);
            viewHolder.index = (TextView) convertView.findViewById(R.id.index);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.num = (TextView) convertView.findViewById(R.id.num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.index.setText(list.get(position).get("index"));
        viewHolder.name.setText(list.get(position).get("name"));
        viewHolder.num.setText(list.get(position).get("num"));
        
        // In team mode a row is red when its unitID equals the user's unit ID. In personal mode
        // the row's ZQMJJH is compared with the user's user name instead.
        if("team".equals(personalOrTeam)){
        	System.out.println(user.getUnitID()+":"+list.get(position).get("unitID"));
	        if(user.getUnitID().equals(list.get(position).get("unitID"))){
	        	System.out.println("yes");
	        	viewHolder.index.setTextColor(Color.RED);
	        	viewHolder.name.setTextColor(Color.RED);
	        	viewHolder.num.setTextColor(Color.RED);
	        }
	        else{
	        	viewHolder.index.setTextColor(Color.BLACK);
	        	viewHolder.name.setTextColor(Color.BLACK);
	        	viewHolder.num.setTextColor(Color.BLACK);
	        }
        }
        else{
        	System.out.println(user.getUserName()+":"+list.get(position).get("ZQMJJH"));
        	if(user.getUserName().equals(list.get(position).get("ZQMJJH"))){
        		System.out.println("yes");
        		viewHolder.index.setTextColor(Color.RED);
        		viewHolder.name.setTextColor(Color.RED);
        		viewHolder.num.setTextColor(Color.RED);
        	}
        	else{
        		viewHolder.index.setTextColor(Color.BLACK);
        		viewHolder.name.setTextColor(Color.BLACK);
        		viewHolder.num.setTextColor(Color.BLACK);
        	}
        }

        return convertView;
    }

	    public class ViewHolder {
	        TextView index;
	        TextView name;
	        TextView num;
	    }
	}
}
