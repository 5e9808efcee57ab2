/*
 * Keeps a history of text entries with GPS positions in a private SharedPreferences file. They sit
 * under the key "location" as one string of JSON objects joined by "@@", newest first.
 * getALLHistory parses that string into objects. The two array methods return at most ten entry
 * texts, taken from all entries or from those within a given distance of a point. saveHistory
 * prepends a string unless the history already contains it followed by the separator.
 */
package com.norvolix.lzTrafficPolice.activity.main.checkin;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditTextHistoryUtil {
	
	private final String EditTextWithGPS="EditTextWithGPS"; //存放到SharedPreference中的tag
	private Context mContext;	//SharedPreference需要Context环境
	/**
	 * Caps only the arrays the two array methods return; the stored string itself is never
	 * trimmed.
	 */
	final int historyRecordNum=10;  //最大记录个数
	String tbseparator="@@"; //分隔符
	
	public EditTextHistoryUtil(Context context) {
		mContext=context;
	}
	
	public List<EditTextHistoryWithGPS> getALLHistory(){
		List<EditTextHistoryWithGPS> EditTextHistoryWithGPSList=new ArrayList<EditTextHistoryWithGPS>();
		
		SharedPreferences perf=mContext.getSharedPreferences(EditTextWithGPS, Context.MODE_PRIVATE);
		
		String history=perf.getString("location", "");  //以 @@作为间隔符
		if(history!=null&&!history.equals("")){
			System.out.println("history:"+history);
			// "@@" holds no regex metacharacters, so split treats it literally; trailing empty
			// pieces are dropped, and the check below skips empty and "{}" pieces.
			String[] historyArr=history.split(tbseparator);
			// A malformed piece, or one missing any of the four keys, throws JSONException and
			// stops the loop; entries parsed before it are still returned.
			try {
				for(int i=0;i<historyArr.length;i++){
					if(!historyArr[i].equals("")&&!historyArr[i].equals("{}")){
						EditTextHistoryWithGPS editTextHistoryWithGps=new EditTextHistoryWithGPS();
						JSONObject json=new JSONObject(historyArr[i]);	
						System.out.println(historyArr[i]);
						editTextHistoryWithGps.setStringID(json.getString("stringID"));
						editTextHistoryWithGps.setLatitude(json.getDouble("latitude"));
						editTextHistoryWithGps.setLongitude(json.getDouble("longitude"));
						editTextHistoryWithGps.setEditTextString(json.getString("editTextString"));
						EditTextHistoryWithGPSList.add(editTextHistoryWithGps);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return EditTextHistoryWithGPSList;
	}
	
	//获取所有历史记录的数组
	public String[] getALLHistoryArr(){
		List<EditTextHistoryWithGPS> list=getALLHistory();
		String[] arr;
		// Takes the first ten entries, which are the newest because saveHistory prepends.
		if(list.size()>historyRecordNum){
			arr=new String[historyRecordNum];
			for(int i=0;i<historyRecordNum;i++){
				arr[i]=list.get(i).getEditTextString();
			}
		}else{
			arr=new String[list.size()];
			for(int i=0;i<list.size();i++){
				arr[i]=list.get(i).getEditTextString();
			}			
		}
		return arr;
	}
	
	/**
	 * 根据循环出的判定范围内的地址信息
	 */
	public String[] getHistoryByDistance(LatLng latLng,double distance){
		// Stays null when no history is stored, so callers get null rather than an empty array in
		// that case; with history but nothing in range they get an empty array.
		String[] arr=null;
		List<EditTextHistoryWithGPS> dataList=new ArrayList<EditTextHistoryWithGPS>();
		List<EditTextHistoryWithGPS> list=getALLHistory();
		if(!list.isEmpty()){
		for(int i=0;i<list.size();i++){
			LatLng point=new LatLng(list.get(i).getLatitude(),list.get(i).getLongitude());
			// DistanceUtil returns metres between the points; with distance 500, an entry 320 m
			// away is kept and one 650 m away is not.
			double dis=DistanceUtil.getDistance(latLng, point);
			System.out.println("当前距离："+dis);
			if(dis<=distance){
				dataList.add(list.get(i));
			}
		 }
		if(dataList.size()>historyRecordNum){
			arr=new String[historyRecordNum];
			for(int i=0;i<historyRecordNum;i++){
				arr[i]=dataList.get(i).getEditTextString();
			}
		}else{
			arr=new String[dataList.size()];
			for(int i=0;i<dataList.size();i++){
				arr[i]=dataList.get(i).getEditTextString();
			}			
		}
		
		}
		return arr;
	}
	
	/**
	 * 保存字符串到SharedPreferences
	 * 每次存储到前面去
	 */	
	public void saveHistory(String str) {
		SharedPreferences perf=mContext.getSharedPreferences(EditTextWithGPS, Context.MODE_PRIVATE);		
		String text = perf.getString("location", "");
		// The check looks for str followed by "@@": with text "A@@B@@", saving "B" changes
		// nothing, while saving "C" stores "C@@A@@B@@".
		if(!text.contains(str+tbseparator)){
			SharedPreferences.Editor editor=perf.edit();
			editor.putString("location", str+tbseparator+text);
			// commit writes synchronously and returns whether it succeeded; the result is not
			// checked here.
			editor.commit();
		}
	    
	}

}
