/*
 * Lists traffic broadcasts and opens the chosen one in RoadBroadcastDateShowActivity. onCreate
 * shows a loading layout with the custom title, then a worker thread runs getDate, which blocks on
 * a MyAsyncTask request and fills the List field with TrafficBroadcast objects. getDate always
 * ends by sending message 1, so the handler calls showDate on the main thread. showDate swaps in
 * the list layout and binds the collected entries; if the request or the parsing failed, the list
 * is simply empty.
 */
package com.norvolix.lzTrafficPolice.activity.main.road;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.TrafficBroadcast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名称：RoadBroadcastActivity
 *  
 * 类描述：路况播报
 */

public class RoadBroadcastActivity extends Activity {

    /**
     * 标题栏
     */
    Button button_back;
    Button userinfo;
    TextView menu;
    /**
     * Filled only by getDate on the worker thread before it sends message 1, and read afterwards
     * by showDate and the item listener.
     */
    List<TrafficBroadcast> List = new ArrayList<TrafficBroadcast>();
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);// 自定义标题
        setContentView(R.layout.activity_loading);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.titlebar);// 注意：要在setContentView()之后实行
        // 添加标题栏的点击事件
        button_back = (Button) findViewById(R.id.back);// 返回按钮
        userinfo = (Button) findViewById(R.id.userinfo);// 查看账户信息
        button_back.setOnClickListener(titleListener);
        userinfo.setOnClickListener(titleListener);
        // 添加标题栏上的名字
        menu = (TextView) findViewById(R.id.menu);
        menu.setText("路况播报");
        menu.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {

            @Override
            public void run() {
                getDate();
            }
        }).start();

    }

    /**
     * 标题栏的点击监听事件
     */
    View.OnClickListener titleListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.back:// 返回

                    RoadBroadcastActivity.this.finish();
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * 请求后台数据
     */
    private void getDate() {
        Map<String, String> map = new HashMap<String, String>();
        // 请求参数解释
        // functionName 序列化键表示action 标示
        map.put("functionName", "LKBB");
        // 需要传递的对象
        MyAsyncTask asyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.RoadBroadcast, "", map);
        try {
            String result = asyncTask.execute("").get();
            // The guard skips parsing when the reply is null or has no ']' after its first
            // character. The substring drops the first character and everything from the last ']'
            // on, turning '[{...}]' into '{...}'.
            if (result != null && result.lastIndexOf("]") > 0) {
                System.out.println("路况播报:" + result);
                // 封装传来的字符串
                String str = result.substring(1, result.lastIndexOf("]"));
                // 初始化JSON对象
                JSONObject jsonObject = new JSONObject(str);
                // 取json对象中的列表
                JSONArray arraylist = jsonObject.getJSONArray("TrafficBroadcast");
                // 对每一个对象进行处理,将内容放到集合中显示
                for (int i = 0; i < arraylist.length(); i++) {
                    JSONObject object = new JSONObject(arraylist.get(i).toString());
                    TrafficBroadcast trafficBroadcast = new TrafficBroadcast();
                    trafficBroadcast.setTrafficBroadcastID(object.getString("trafficBroadcastID"));
                    trafficBroadcast.setTrafficBroadcastTitle(object.getString("trafficBroadcastTitle"));
                    trafficBroadcast.setTrafficMIDate(object.getString("trafficBroadcastDate"));
                    trafficBroadcast.setTrafficBroadcastURL(object.getString("trafficBroadcastURL"));
                    trafficBroadcast.setContent(object.getString("content"));
                    List.add(trafficBroadcast);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent outside the try so the loading screen is replaced even when the request or the JSON
        // parsing fails. Entries parsed before a JSONException stay in List.
        Message message = handler.obtainMessage();
        message.what = 1;
        handler.sendMessage(message);
    }
    /**
     * 绑定数据的显示
     */
    private void showDate() {
        // Replacing the content view discards the loading layout, so listView can only be looked
        // up after this call.
        setContentView(R.layout.activity_road_broadcast);
        listView = (ListView) findViewById(R.id.listView);
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();

        // 封装数据到Map
        for (TrafficBroadcast br : List) {
            Map<String, String> map = new HashMap<String, String>();
            // The key spelling 'tafficBroadcastTitle' must match the from array below for the
            // title to be bound.
            map.put("tafficBroadcastTitle", br.getTrafficBroadcastTitle());
            // Dates longer than 10 characters are cut to their first 10, so a 19-character value
            // shows only its first 10 characters; shorter values are shown as they are.
            String sj = br.getTrafficMIDate().length() > 10 ? br.getTrafficMIDate().substring(0, 10) : br.getTrafficMIDate();
            map.put("trafficMIDate", sj);
            map.put("trafficBroadcastID", br.getTrafficBroadcastID());
            data.add(map);
        }

        // 创建适配器对象
        SimpleAdapter adapter = new SimpleAdapter(RoadBroadcastActivity.this, data, R.layout.newsitems,
                new String[]{"tafficBroadcastTitle", "trafficMIDate"},
                new int[]{R.id.zt, R.id.sj});
        if (List != null) {
            listView.setAdapter(adapter);
            // listview列表项监听
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 点击item,将对应的trafficBroadcastID传入下一层界面,显示路况播报详情
                    Intent intent = new Intent(RoadBroadcastActivity.this, RoadBroadcastDateShowActivity.class);
                    // position indexes List directly, which works because data was built from List
                    // in the same order, one row per entry.
                    intent.putExtra("trafficBroadcastID", List.get(position).getTrafficBroadcastID());
                    startActivity(intent);
                }
            });

        }
    }
    /**
     * 主UI线程更新用户界面
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The handler is created on the main thread with the activity, so showDate, which
            // touches views, runs there even though getDate sends the message from the worker
            // thread.
            switch (msg.what) {
                case 1:
                    showDate();
                    break;
                default:
                    break;
            }
        }
    };
}
