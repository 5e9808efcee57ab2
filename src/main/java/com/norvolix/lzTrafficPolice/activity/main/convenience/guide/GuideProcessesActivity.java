/*
 * Lists guide or process entries of the type passed in the launching Intent, twenty per page, and
 * opens a tapped entry in WebViewActivity. A worker thread in onCreate fetches page one through
 * getDataFromServer, replaces the NewsDataDAO store with it, and builds display maps that the main
 * thread binds through a SimpleAdapter. When page one is full, a next-page control fetches later
 * pages on another worker thread. Each page is appended to dataList, the whole store is rewritten,
 * and the shared data list is refreshed in place. The progress dialog shown on tap is cancelled in
 * onStop and onDestroy.
 */
package com.norvolix.lzTrafficPolice.activity.main.convenience.guide;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.WebViewActivity;
import com.norvolix.lzTrafficPolice.dao.NewsDataDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.DataVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通行指南 和 处理流程
 */
public class GuideProcessesActivity extends Activity{
	private Button button_back;
	private TextView menu;
	private ListView processesList;
	private ProgressDialog mDialog;
	/**
	 * Starts at 1 and is incremented before each next-page request, so it always names the last
	 * page asked for.
	 */
	private int currentPage = 1;// 当前页数
	String menuStr = "";
	String type;
	NewsDataDAO dataDAO;
	/**
	 * Filled by the worker thread on first load and later appended to on the main thread; it holds
	 * every page loaded so far.
	 */
	List<DataVO> dataList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 自定义标题栏
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.guide_processes);
		
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);  
		this.button_back=(Button)findViewById(R.id.back);  
		button_back.setOnClickListener(titleListener);    
		
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		menuStr = intent.getStringExtra("menu");
		menu = (TextView) findViewById(R.id.menu);
		menu.setText(menuStr);
		menu.setVisibility(TextView.VISIBLE);

		processesList = (ListView) findViewById(R.id.processesList);
		mDialog = new ProgressDialog(this);
		
		dataDAO = new NewsDataDAO(getApplicationContext());
		
    	final List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		new Thread() {
			public void run() {
    	// needUpdateDataFromService returns true as shown, so the server branch runs on each
    	// creation and the DAO branch is only reached if that changes.
    	if (needUpdateDataFromService(type)) {
    		dataList = getDataFromServer(type,currentPage);	//当前type，第一页的数据
        	// Deleting before adding leaves the store holding exactly the fetched page. A failed
        	// fetch yields an empty list and so also empties the store.
        	dataDAO.DeleteAllInfo();
        	dataDAO.addNewsDataList(dataList);
    	}else {
    		dataList = dataDAO.getNewsDataList();
    	}
    	for (int i = 0; i < dataList.size(); i++) {
    		Map<String, Object> showitem = new HashMap<String, Object>();
    		showitem.put("date", dataList.get(i).getUpdateDate());
    		showitem.put("type", dataList.get(i).getType());
    		showitem.put("title", dataList.get(i).getTitle());
    		showitem.put("dataID", dataList.get(i).getDataID()+"");
    		showitem.put("content", dataList.get(i).getContent());
    		data.add(showitem);
		}
		runOnUiThread(new Runnable() {
			public void run() {
    	
    	// Only the "date" and "title" keys are bound to the row views; the other keys stay in each
    	// map for the click handler.
    	final SimpleAdapter simpleAdapter = new SimpleAdapter(GuideProcessesActivity.this,  
                data,  
                R.layout.processes_item,  
                new String[] { "date", "title" },  
                new int[] { R.id.processesDate, R.id.processesTitle }  
        );  
		processesList.setAdapter(simpleAdapter);
		processesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The maps were built as HashMap<String, Object>, but every value put in was a
				// String (dataID via +""), so reading them through this cast yields strings.
				HashMap<String,String> map = (HashMap<String,String>)((ListView)parent).getItemAtPosition(position);  
				String dataID = map.get("dataID");
				//跳转到WebViewActivity
				Intent intent = new Intent(GuideProcessesActivity.this, WebViewActivity.class);
				intent.putExtra("menu", menuStr);
				intent.putExtra("dataID", dataID);
				intent.putExtra("type", map.get("type"));
				startActivity(intent);
				// The dialog is shown after the launch and is cancelled in onStop, which runs once
				// the launched screen covers this one.
				mDialog.setTitle("查询");
				mDialog.setMessage("正在加载数据，请稍后...");
				mDialog.show();
			}
		});
		
		// 当前页已满20条时显示"下一页"
		if (currentPage*20 == dataList.size()) {
			// Reached only when page one returned exactly 20 items: 20 shows the control, 15
			// leaves it hidden. The check runs once, so afterwards the control stays until a page
			// comes back empty.
			final LinearLayout showNext = (LinearLayout) findViewById(R.id.showNext);
			final LinearLayout noNext = (LinearLayout) findViewById(R.id.noNext);
			showNext.setVisibility(LinearLayout.VISIBLE);
			showNext.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					currentPage++;
					// The page number is copied into a final local so the worker thread uses the
					// value at click time.
					final int page = currentPage;
					new Thread() {
						public void run() {
					final List<DataVO> dl = getDataFromServer(type,page);
					runOnUiThread(new Runnable() {
						public void run() {
        			// dl is never null, because getDataFromServer always returns a list; an empty
        			// one means there are no more pages.
        			if (dl.size() == 0) {
        				showNext.setVisibility(LinearLayout.GONE);
        				noNext.setVisibility(LinearLayout.VISIBLE);
        			}else {
        				for (int i = 0; i < dl.size(); i++) {
        					dataList.add(dl.get(i));
						}
        		    	// The store is cleared and rewritten with all pages loaded so far, not
        		    	// just the new one.
        		    	dataDAO.DeleteAllInfo();
        		    	dataDAO.addNewsDataList(dataList);
        		    	
        		        // The list is cleared and rebuilt in place because the adapter holds this
        		        // same list object, and notifyDataSetChanged below then redraws it.
        		        data.clear();
        		        for (int i = 0; i < dataList.size(); i++) {
        		    		Map<String, Object> showitem = new HashMap<String, Object>();
        		            showitem.put("date", dataList.get(i).getUpdateDate());
        		    		showitem.put("type", dataList.get(i).getType());
        		    		showitem.put("title", dataList.get(i).getTitle());
        		    		showitem.put("dataID", dataList.get(i).getDataID()+"");
        		    		showitem.put("content", dataList.get(i).getContent());
        		    		data.add(showitem);
        		    	}
        		        simpleAdapter.notifyDataSetChanged();
					}
						}
					});
						}
					}.start();
				}
			});
		}
			}
		});
			}
		}.start();
	}
	
    /**
     * Requests one page of entries of the given type and maps each WORKGUIDE element to a DataVO.
     * The result is never null: a null or bracketless reply gives an empty list.
     */
    private List<DataVO> getDataFromServer(String type,int currentPage) {
		List<DataVO> dataList = new ArrayList<DataVO>();
		
		Map<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("wgType", type);
		paramMap.put("currentPage", currentPage+"");
		paramMap.put("functionName", "GGXX");
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
				MyConstant.DataUrl,"",paramMap);
		try {
			String jsonResult = task.execute("").get();
			// A null result or one without ']' after the first character yields an empty list.
			// Stripping works as in "[{...}]" becoming "{...}".
			if (jsonResult == null || jsonResult.lastIndexOf("]") < 1) {
				return dataList;
			}
			String jsonStr = jsonResult.substring(1, jsonResult.lastIndexOf("]"));
			JSONObject json = new JSONObject(jsonStr);
			JSONArray dataJson = json.getJSONArray("WORKGUIDE");
			
			for (int i = 0; i < dataJson.length(); i++) {
				JSONObject result = new JSONObject(dataJson.get(i).toString());
				DataVO dataVO = new DataVO();
				// wgID arrives as a string and is parsed to int. A NumberFormatException is not
				// among the exceptions caught below and goes up to the caller.
				dataVO.setDataID(Integer.parseInt(result.getString("wgID")));
				dataVO.setTitle(result.getString("wgTitle"));
				dataVO.setContent(result.getString("wgContent"));
				dataVO.setUpdateDate(result.getString("wgDate"));
				dataVO.setType(result.getString("wgType"));
				dataList.add(dataVO);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// On a JSON error partway through, this holds the entries parsed before the failing one.
		return dataList;
    }
    
    /**
     * Always returns true as written, whatever the type.
     */
    public boolean needUpdateDataFromService(String type) {
    	return true;
	}
    
	View.OnClickListener titleListener=new View.OnClickListener() { 
        @Override
        public void onClick(View v) {
          if(v.getId()==R.id.back){
       	   finish();
          }
        } 
	};
	
	
	@Override
	protected void onStop() 
	{
		super.onStop();
		// Cancelling a dialog that is not showing has no visible effect, so this is done on every
		// stop.
		mDialog.cancel();
	}
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		mDialog.cancel();
	}
	
}
