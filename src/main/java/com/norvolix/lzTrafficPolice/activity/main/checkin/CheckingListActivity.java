/*
 * Lists the current officer's locally stored check-in records and opens a map view for the one
 * tapped. On creation it turns the logged-in phone number into a police user ID, counts that
 * user's records and loads all of them in one page, newest first. Each record becomes a map of ID,
 * date and type for a SimpleAdapter. A tap reads the ID back from the row map, fetches the full
 * record for that ID and user, and passes its GPS, address and type to CheckingShowActivity as
 * extras.
 */
package com.norvolix.lzTrafficPolice.activity.main.checkin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.PoliceInformationDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckingListActivity extends Activity{
	private Button button_back;  //返回
	private TextView menu; //菜单
	private TextView userinfo;//用户信息
	private ListView listView; //考勤记录列表
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
	          // requestWindowFeature must run before setContentView, and setFeatureInt after it,
	          // for the custom title bar layout to take effect.
	          requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	          this.setContentView(R.layout.checking_list_main);
	          this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
			
			//绑定返回按钮
          button_back=(Button) findViewById(R.id.back);//绑定ID
          button_back.setOnClickListener(titlebacklistener);//实现返回
          menu =(TextView) findViewById(R.id.menu);//绑定ID
          menu.setText("考勤数据");
          menu.setVisibility(View.VISIBLE); //让textview显示出来
          ApplicationUtil util=(ApplicationUtil)this.getApplication();
          // 考勤记录按警员ID保存，根据手机号查询警员ID
          final String username=new PoliceInformationDAO(this).getPoliceInformationByTel(util.getUsername()).getPolice_userid();
    
          listView=(ListView)findViewById(R.id.checking_data_listview);
          
  		  final CheckingInDAO checkingInDAO = new CheckingInDAO(this); 
  		  // Passing the full count as maxResult loads every record of the user in one query; with
  		  // no records the limit is "0,0" and the list stays empty.
  		  int count = checkingInDAO.getCount(username); //记录数
  		  List<CheckingInRecord> mlist=checkingInDAO.getScrollData(0, count,username); 
  		  final List<Map<String,?>> list = new ArrayList<Map<String,?>>();
  		  for(CheckingInRecord p:mlist){
  			  Map<String,String> map=new HashMap<String,String>();
			  // The ID is stored as a string because SimpleAdapter binds map values to TextViews;
			  // the click handler parses it back to an int.
			  map.put("checking_ID", Integer.valueOf(p.getChecking_ID()).toString());
			  map.put("checking_date", p.getChecking_date());
			  map.put("checking_type",p.getChecking_type());
  			  list.add(map);
  		  }
  		  
		  SimpleAdapter adapter = new SimpleAdapter(this, 
				  list, 
				  R.layout.checking_listview, 
				  new String[] {"checking_ID","checking_date","checking_type" }, 
				  new int[] { R.id.checking_ID, R.id.checking_date,R.id.checking_type});
		  listView.setAdapter(adapter);
		  listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){ 
	          @Override

	          public void onItemClick(AdapterView<?> parent,android.view.View v, int position,long id) {
			     Map<String,String> mapItem= (Map<String,String>)((ListView) parent).getItemAtPosition(position);
				 String checking_ID=mapItem.get("checking_ID");
				 // username and checkingInDAO are declared final so this anonymous listener can
				 // capture them; the lookup only matches a record owned by that user.
				 CheckingInRecord record=checkingInDAO.findCheckingInRecord(Integer.parseInt(checking_ID), username);            
				 String checking_GPS=record.getChecking_GPS();
				 String checking_address=record.getChecking_address();
				 String checking_type =record.getChecking_type();
						if(checking_ID!="编号"){
				        Intent intent = new Intent();  
				        intent.setClass(CheckingListActivity.this, CheckingShowActivity.class);
				        // These extra keys must match the ones CheckingShowActivity reads in
				        // onCreate.
				        intent.putExtra("locationStr", checking_GPS);
				        intent.putExtra("addressStr", checking_address);
				        intent.putExtra("checkingTypeStr", checking_type);
				        startActivity(intent);
					   }
				 }
		});
}
    /**
     * The back button in the custom title bar finishes this activity, returning to the previous
     * screen.
     */
    private View.OnClickListener titlebacklistener=new View.OnClickListener(){//返回
		   
		   	@Override
		   	public void onClick(View v) {
		   		CheckingListActivity.this.finish();
		   	}};
}
