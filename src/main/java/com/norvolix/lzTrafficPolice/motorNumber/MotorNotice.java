/*
 * Fetches the motorcycle draw notice from the server and shows it before the user goes on to
 * MotorcycleCQ. onCreate starts getData, which waits on MyAsyncTask off the main thread, parses
 * the reply into the shared notice field and posts message 1. The handler then reads notice on the
 * main thread and draws its content with the keywords colored. The user leaves through the agree
 * button, which opens MotorcycleCQ, or through the back button.
 */
package com.norvolix.lzTrafficPolice.motorNumber;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.view.PartColorTextView;
import com.norvolix.lzTrafficPolice.vo.AppointmentNoticeVO;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MotorNotice extends Activity{
	Button button_back;
	TextView menu;//菜单
	PartColorTextView announcement_text;//公告内容
	//公告VO
	AppointmentNoticeVO notice=null;
	/**
	 * This handler is created while the activity is built on the main thread, so handleMessage
	 * runs there and may touch views. Message 1 arrives only after notice holds non-empty content.
	 */
	Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
        	if(msg.what==1){
        		HashMap<String,Integer>hashmap=new HashMap<String, Integer>();
        		String keyword=notice.getAptNoticeKeyWord();
        		// Keywords are joined by "##": "a##b" marks "a" and "b" in keyWordColor, and a
        		// lone keyword with no "##" is marked as it is.
        		if(keyword!=null&&keyword.length()>0){
        			String[] keywordArr=keyword.split("##");
        			for(int i=0;i<keywordArr.length;i++){
        				// Every keyword gets the same color, parsed from the notice's keyWordColor
        				// string. Duplicate keywords collapse into one map key.
        				hashmap.put(keywordArr[i], Color.parseColor(notice.getKeyWordColor()));
        				System.out.println("keywordArr[i]:"+keywordArr[i]+";notice.getKeyWordColor():"+notice.getKeyWordColor());
        			}
        		}
        		// An empty map means there are no keywords, so the content is shown as plain text.
        		// Otherwise setPartText gets the content, the keyword-to-color map and
        		// Color.BLACK.
        		if(hashmap.isEmpty()){
        			announcement_text.setText(notice.getAptNoticeContent());
        		}else{
        			announcement_text.setPartText(notice.getAptNoticeContent(),hashmap,Color.BLACK);
        		}
        	}
        }
	};
	
	//服务器获取公告信息
	Thread getData = new Thread(){
		@Override
		public void run() {
			
			Map<String, String> paramsMap=new HashMap<String, String>();
			// "MTCCQ" selects which notice type the server returns.
			paramsMap.put("aptNoticeType", "MTCCQ");
			
			MyAsyncTask asyncTask=new MyAsyncTask(getApplicationContext(), MyConstant.notice,"",paramsMap);
			try {
				// execute(...).get() blocks until the task's result is ready, which is why the
				// request runs on this worker thread and not in onCreate.
				String aptNoticeString = asyncTask.execute("").get();
				// A null reply is turned into a JSONException so that it lands in the same catch
				// as malformed JSON.
				if (aptNoticeString == null)
					throw new JSONException("empty response");
				//提取字符串
				int end = aptNoticeString.lastIndexOf("]");
				// Drops the first character and everything from the last "]", so
				// "[{\"AppointmentNotice\":[...]}]" becomes "{\"AppointmentNotice\":[...]}". With
				// no "]", or one only at index 0, resultBody is "" and the JSONObject constructor
				// throws.
				String resultBody = end < 1 ? "" : aptNoticeString.substring(
	                	1,end);
				System.out.println(resultBody);
				JSONObject jsonobject = new JSONObject(resultBody);
				//循环读取内容
				JSONArray jsonArray = jsonobject.getJSONArray("AppointmentNotice");
				// Each element replaces notice, so only the last one in the array is kept. An
				// empty array leaves notice null, and nothing is shown.
				for(int i=0;i<jsonArray.length();i++){
					notice=new AppointmentNoticeVO();
					JSONObject jsonobjectTemp = new JSONObject(jsonArray.get(i)
					.toString());
					//将内容赋值到公告VO
					notice.setAptNoticeID(jsonobjectTemp.getString("aptNoticeID"));
					notice.setAptNoticeContent(jsonobjectTemp.getString("aptNoticeContent"));
					notice.setAptNoticeType(jsonobjectTemp.getString("aptNoticeType"));
					notice.setColor(jsonobjectTemp.getString("color"));
					notice.setFontSize(jsonobjectTemp.getString("fontSize"));
					notice.setAptNoticeKeyWord(jsonobjectTemp.getString("aptNoticeKeyWord"));
					notice.setKeyWordColor(jsonobjectTemp.getString("keyWordColor"));
				}
				
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Every failure above falls through to here. The message is sent only when the content
			// is non-null and non-empty, so errors leave the text view unchanged.
			if(notice!=null&&notice.getAptNoticeContent()!=null&&!notice.getAptNoticeContent().equals("")){
				Message msg = handler.obtainMessage();
	            msg.what = 1;
	            handler.sendMessage(msg);
			}
		}
	};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// requestWindowFeature has to precede setContentView, and setFeatureInt has to follow it,
    	// for the custom title bar to apply.
    	requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    	setContentView(R.layout.information_motor_cq);
    	getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
    	button_back= (Button) findViewById(R.id.back);//左上角返回
    	button_back.setOnClickListener(titleListener);
    	menu = (TextView) findViewById(R.id.menu);
    	menu.setVisibility(View.VISIBLE);
    	menu.setText("提示");
    	// announcement_text is assigned after the thread starts. The handler runs on the main
    	// thread, so it cannot process message 1 before onCreate returns, and by then the view is
    	// set.
    	getData.start();
    	announcement_text=(PartColorTextView) findViewById(R.id.information_text);
    	Button btn_agree=(Button) findViewById(R.id.btn_agree);
    	btn_agree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Finishing here removes the notice from the back stack, so pressing back from
				// MotorcycleCQ skips it.
				Intent intent=new Intent(getApplicationContext(),MotorcycleCQ.class);
		        startActivity(intent);
		        finish();
			}
		});
    }
    
    /**
     * Only the back button id is handled; it closes the notice.
     */
    View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.back){
				finish();
			}
		}
	}; 

}
