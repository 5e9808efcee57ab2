/*
 * Loads the list of intersection videos from the server, shows their names, and opens the player
 * for the tapped one. onCreate shows a loading layout and starts a worker thread. The worker waits
 * for the reply, trims and parses it into TrafficVideoVO items in videoList, then posts message 1.
 * On a failure it posts message 0. The main-thread handler answers 1 by calling initView, which
 * swaps in the list layout and wires item taps to IntersectionVideoShow with the item's source and
 * name.
 */
package com.norvolix.lzTrafficPolice.activity.main.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容说明：点击路口视频模块
 */
public class IntersectionVideoActivity extends Activity {
    /**
     * Filled only by the worker thread and read by initView only after message 1 is posted, so the
     * handler hop orders the writes before the reads.
     */
    List<TrafficVideoVO> videoList = new ArrayList<TrafficVideoVO>();

    Button button_back;
    TextView menu, TV_noresult;

    ListView listView;

    /**
     * Created with the activity, so it runs on the main thread. The worker posts here so that UI
     * work stays on that thread. A what of 0 means an empty reply or a failed load, and 1 means the
     * list is parsed.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 0:
                    Toast.makeText(getApplicationContext(), "URL错误", Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    initView();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        // The loading layout stays until message 1 arrives; on message 0 only a toast appears, and
        // this screen remains.
        setContentView(R.layout.activity_loading);
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        button_back = (Button) findViewById(R.id.back);
        button_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                IntersectionVideoActivity.this.finish();
            }
        });
        menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("路况视频");

        // Clearing first keeps an earlier load on the same instance from adding duplicate items.
        videoList.clear();

        // The request waits for its result, so it runs off the main thread; all UI changes go back
        // through the handler.
        new Thread()
        {
            @Override
            public void run()
            {
                HashMap<String,String> params = new HashMap<String, String>();
                // The request sends an empty parameter map to the address held in
                // MyConstant.intersectionVideo.
                MyAsyncTask myTask = new MyAsyncTask(getApplicationContext(), MyConstant.intersectionVideo, "", params);
                try {
                    // get waits on this worker thread for the task's result; an interrupt or a
                    // failure inside the task lands in the matching catch below.
                    String res = myTask.execute("").get();
                    System.out.println("路口视频返回值：" + res);
                    if(res == null || res.equals(""))
                    {
                        Message msg = handler.obtainMessage();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }
                    else
                    {
                        // The reply is a JSON array wrapping one object. Dropping the first
                        // character and everything from the last ']' on turns "[{…}]" into "{…}".
                        // With no ']', lastIndexOf gives -1, substring throws, and the catch below
                        // sends message 0.
                        res = res.substring(1, res.lastIndexOf("]"));
                        JSONObject jsonObject = new JSONObject(res);

                        JSONArray array = jsonObject.getJSONArray("TrafficVideo");
                        // Each element needs all three keys. A missing key throws JSONException,
                        // so message 0 is sent instead of 1 and the loading layout stays.
                        for(int i=0; i<array.length(); i++)
                        {
                            TrafficVideoVO item = new TrafficVideoVO();

                            // A separate JSONObject is built from the element's text; the reads
                            // below behave the same as on the element itself.
                            JSONObject jsonObject1 = new JSONObject(array.getJSONObject(i).toString());
                            item.setTrafficVideoID(jsonObject1.getString("trafficVideoID"));
                            item.setTrafficVideoName(jsonObject1.getString("trafficVideoName"));
                            item.setTrafficVideoSrc(jsonObject1.getString("trafficVideoSrc"));

                            videoList.add(item);
                        }

                        // Sent only after every element is parsed, so initView never sees a partly
                        // built list from a successful load.
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                } catch (StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        }.start();
    }


    /**
     * Runs on the main thread from the handler and replaces the whole content view. References to
     * views found in the loading layout do not carry over to the new one.
     */
    protected void initView()
    {
        setContentView(R.layout.activity_intersection_video_);

        listView = (ListView) findViewById(R.id.listView);
        TV_noresult = (TextView) findViewById(R.id.noresult);

        // A reply whose array is empty still sends message 1, so this branch shows the no-result
        // text in place of the list.
        if(videoList.size() > 0)
        {
            TV_noresult.setVisibility(View.GONE);

            // The adapter is given the same list object, so both read the same items.
            MyAdpter adpter = new MyAdpter(videoList, this);
            listView.setAdapter(adpter);
            listView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    Intent intent = new Intent(IntersectionVideoActivity.this, IntersectionVideoShow.class);
                    // position indexes videoList directly, because the adapter shows that list in
                    // the same order.
                    intent.putExtra("url", videoList.get(position).getTrafficVideoSrc());
                    intent.putExtra("name", videoList.get(position).getTrafficVideoName());
                    startActivity(intent);
                }
            });
        }
        else
            TV_noresult.setVisibility(View.VISIBLE);
    }

}
