/*
 * Shows a list of traffic notices and opens the one picked in TrafficInforShowActivity. onCreate
 * sets up the custom title bar and starts a worker thread that calls getData, which blocks on a
 * MyAsyncTask request with topNewsType '2', parses the reply into TopNews objects and sorts them.
 * The thread turns each notice into a map of title, shortened date and ID, then hands the finished
 * list to runOnUiThread, where the adapter and the click listener are attached. Any failure in
 * getData yields an empty list, so the screen still gets an adapter.
 */
package com.norvolix.lzTrafficPolice.activity.main.road;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.TopNews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交管通告列表
 */
public class TrafficInforListActivity extends Activity {
    /*
     * 标题栏的按钮
     */
    Button button_back;
    Button userinfo;
    TextView menu;

    ListView activityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(getWindow().FEATURE_CUSTOM_TITLE);// 自定义标题
        setContentView(R.layout.activity_traffic_infor);
        getWindow().setFeatureInt(getWindow().FEATURE_CUSTOM_TITLE, R.layout.titlebar);// 注意：要在setContentView()之后实行
        // 添加标题栏的点击事件
        button_back = (Button) findViewById(R.id.back);// 返回按钮
        userinfo = (Button) findViewById(R.id.userinfo);// 查看账户信息
        button_back.setOnClickListener(titleListener);
        userinfo.setOnClickListener(titleListener);
        // 添加标题栏上的名字
        menu = (TextView) findViewById(R.id.menu);
        menu.setText("交管通告");
        menu.setVisibility(View.VISIBLE);

        // The list view is found here on the main thread before the worker starts, so the posted
        // Runnable only has to set its adapter.
        activityList = (ListView) findViewById(R.id.activityList);
        new Thread() {
            public void run() {
        // 定义一个List,保存查询到的数据
        final List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        // list is final so the runOnUiThread Runnable can read it, and it is filled completely
        // before that Runnable is posted. The empty list assigned to newsInfos here is replaced by
        // getData's result.
        List<TopNews> newsInfos = new ArrayList<TopNews>();
        // getData runs in the background, as it waits on asyncTask.execute("").get(); the list
        // is shown on the main thread once it ends.
        newsInfos = getData();
        for (TopNews topNews : newsInfos) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("topNewsTitle", topNews.getTopNewsTitle());
            // Dates longer than 10 characters keep only their first 10 characters; shorter strings
            // are shown whole.
            String sj = topNews.getTopNewsDate().length() > 10 ? topNews.getTopNewsDate().substring(0, 10) : topNews.getTopNewsDate();
            map.put("topNewsDate", sj);
            // The ID is stored in the row map but not shown on screen; the click listener reads it
            // back from here.
            map.put("topNewsID", topNews.getTopNewsID());
            list.add(map);
        }

        runOnUiThread(new Runnable() {
            public void run() {
        // 生成适配器的Item和动态数组对应的元素
        SimpleAdapter listItemAdapter = new SimpleAdapter(TrafficInforListActivity.this, list, R.layout.newsitems,// ListItem的XML实现
                new String[]{"topNewsTitle", "topNewsDate"},// 动态数组中显示的键
                new int[]{R.id.zt, R.id.sj}// ListItem的XML文件里面对应的控件
        );

        // 添加并且显示
        activityList.setAdapter(listItemAdapter);

        // listview列表项监听
        activityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 点击item,数据传入到下一层界面,显示详情
                ListView lView = (ListView) parent;
                // The cast holds because every row object is a HashMap built in the loop above;
                // getItemAtPosition returns that row's map from the adapter's list.
                HashMap<String, String> map = (HashMap<String, String>) lView
                        .getItemAtPosition(position);// 获得选中项的内容
                String topNewsID = map.get("topNewsID");
                Intent intent = new Intent(
                        TrafficInforListActivity.this,
                        TrafficInforShowActivity.class);
                intent.putExtra("topNewsID", topNewsID);
                startActivity(intent);
            }
        });

            }
        });
            }
        }.start();
    }


    /**
     * 标题栏按钮的监听事件
     */
    View.OnClickListener titleListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.back:// 返回
                    TrafficInforListActivity.this.finish();
                    break;

                default:
                    break;
            }
        }
    };

	/**
     * 获得新闻数据
	 */
    private List<TopNews> getData() {
        String result = "";
        List<TopNews> list = new ArrayList<TopNews>();
        //业务一:交管通告
        Map<String, String> map = new HashMap<String, String>();
        // 请求参数解释
        // actionType 序列码
        map.put("actionType", "getTopNewsALLList");
        // 类型
        map.put("topNewsType", "2");
        // 需要传递的对象
        MyAsyncTask asyncTask = new MyAsyncTask(getApplicationContext(),
                MyConstant.getTopNews, "", map);
        try {
            result = asyncTask.execute("").get();
            System.out.println("新闻result:" + result);
            // 封装传来的字符串
            if (result != null && result.length() > 6) {
                // Replies of six characters or fewer are treated as having no data. The substring
                // keeps what lies between the first character and the last ']', so '[{...}]'
                // becomes '{...}'. If a reply has no ']', lastIndexOf returns -1, the substring
                // throws StringIndexOutOfBoundsException, and the catch below leaves the list as
                // it is.
                String str = result.substring(1, result.lastIndexOf("]"));
                // 初始化JSON对象
                JSONObject jsonObject = new JSONObject(str);
                // 取json对象中的列表
                JSONArray arraylist = jsonObject.getJSONArray("TopNews");
                // Every key read below must exist in each element. A missing key throws
                // JSONException and stops the loop, keeping the notices already added.
                for (int i = 0; i < arraylist.length(); i++) {
                    JSONObject object = new JSONObject(arraylist.get(i)
                            .toString());
                    TopNews newsInfo = new TopNews();
                    newsInfo.setTopNewsID(object.getString("topNewsID"));
                    newsInfo.setTopNewsContent(object
                            .getString("topNewsContent"));
                    newsInfo.setTopNewsTitle(object.getString("topNewsTitle"));
                    newsInfo.setTopNewsDate(object.getString("topNewsDate"));
                    newsInfo.setTopNewsType(object.getString("topNewsType"));
                    newsInfo.setTopNewsColor(object.getString("color"));
                    newsInfo.setPicPath(object.getString("picPath"));
                    newsInfo.setTopNewsLevel(object.getString("topNewsLevel"));
                    list.add(newsInfo);
                }
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException | StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Collections.sort needs TopNews to be Comparable, and the order shown on screen is
        // whatever its compareTo defines. Sorting also runs after a caught exception, on whatever
        // was collected.
        Collections.sort(list);
        return list;
    }

}
