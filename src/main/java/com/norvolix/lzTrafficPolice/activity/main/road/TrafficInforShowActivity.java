/*
 * Shows one traffic notice whose ID arrives in the launching Intent: onCreate sets up the custom
 * title bar, calls getDataFromService to fetch and parse the notice, then copies its title, date
 * and content into three text views. The fetch waits for MyAsyncTask's result before any field is
 * filled, and any failure leaves an empty TopNews with a short toast.
 */
package com.norvolix.lzTrafficPolice.activity.main.road;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.TopNews;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficInforShowActivity extends Activity{
	private Button button_back;
	private TextView menu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android needs requestWindowFeature before setContentView, and setFeatureInt after it, or
		// the custom title bar is not applied.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);  
        setContentView(R.layout.data_show);  
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        
        button_back = (Button)findViewById(R.id.back);
        button_back.setOnClickListener(titleListener);
        
        menu = (TextView)findViewById(R.id.menu);
        menu.setText("交通通告");
        menu.setVisibility(View.VISIBLE);
		
		Intent intent=getIntent();
		String topNewsID = intent.getStringExtra("topNewsID");
		// The lookup finishes before the views below are filled, so they always show the reply's
		// values or the empty object's.
		TopNews news = getDataFromService(topNewsID);
		
		TextView ZT = (TextView)findViewById(R.id.ZT);
		ZT.setText(news.getTopNewsTitle());
		TextView SJ = (TextView)findViewById(R.id.SJ);
		SJ.setText(news.getTopNewsDate());
		TextView NR = (TextView)findViewById(R.id.NR);
		NR.setText(news.getTopNewsContent());
			
	}
	
	 /**
	  * Only the back button is wired to this listener, and it closes the screen.
	  */
	 View.OnClickListener titleListener = new View.OnClickListener(){
	    	@Override
			public void onClick(View v) {
				if(v.getId() == R.id.back){
					finish();
				}
			}
			
	    };
	
	/*通过ID查询对应的交通通告信息*/
	private TopNews getDataFromService(String topNewsID){
		// Returned even on failure, so onCreate never gets null here.
		TopNews s = new TopNews();
		Map<String,String> params = new HashMap<String,String>();
		// The empty-string concatenation turns a missing extra into the text "null" instead of a
		// null map value.
		params.put("topNewsID", ""+ topNewsID);//通告任务id
		params.put("actionType", "findTopNewsByID");
		params.put("topNewsType", "2");
		MyAsyncTask myAsyncTask = new MyAsyncTask(this.getApplicationContext(),MyConstant.getTopNews, "", params);
		String result = null;
		try {
			// get() blocks the calling thread until the task returns its string.
			result = myAsyncTask.execute("").get();
			System.out.println("新闻result:"+result);//新闻result
			// Replies of six characters or fewer are treated as empty and skipped without parsing.
			if(result != null&&result.length()>6){
				// Strips the outer array brackets, so a reply like [{"TopNews":[...]}] becomes the
				// single object {"TopNews":[...]}.
				result = result.substring(1, result.lastIndexOf("]"));
				JSONObject obj = new JSONObject(result);
				JSONArray aninfo = obj.getJSONArray("TopNews");
				// Each item overwrites the same object, so with several items the last one's
				// fields remain.
				for(int i=0;i<aninfo.length();i++){
					JSONObject item = new JSONObject(aninfo.get(i).toString());
					s.setTopNewsID(item.getString("topNewsID"));
					s.setTopNewsContent(item.getString("topNewsContent"));
					s.setTopNewsTitle(item.getString("topNewsTitle"));
					s.setTopNewsDate(item.getString("topNewsDate"));
					s.setTopNewsType(item.getString("topNewsType"));
					s.setTopNewsColor(item.getString("color"));
					s.setPicPath(item.getString("picPath"));
					s.setTopNewsLevel(item.getString("topNewsLevel"));
				}
			}
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
			Toast.makeText(this, "获取通告信息失败", Toast.LENGTH_SHORT).show();
		} catch (JSONException | StringIndexOutOfBoundsException e) {
			e.printStackTrace();
			Toast.makeText(this, "获取通告信息失败", Toast.LENGTH_SHORT).show();
		}
		return s;
	}
	
	

}
