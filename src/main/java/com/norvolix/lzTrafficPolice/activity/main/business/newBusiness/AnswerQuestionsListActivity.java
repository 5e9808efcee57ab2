/*
 * Shows the hotline questions with their answers, fetched once when the screen is created.
 * onCreate shows the loading layout, wires back to finish, and wires a 提问 title button that opens
 * AnswerQuestionsActivity. It then starts a worker thread running getData, which fills
 * captainHotlineList and signals handler. The handler calls showData on the main thread for
 * success code 1 and for failure code 2, the latter after a toast. Because the load runs only in
 * onCreate, a question sent from AnswerQuestionsActivity is not reloaded here when the user comes
 * back.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.newBusiness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.CaptainHotline;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回答问题界面
 */
public class AnswerQuestionsListActivity extends Activity {
    Button button_back;
    TextView menu;
    Button userinfo;

    /**
     * Filled by getData on the worker thread and read by showData only after the handler message;
     * nothing clears it, so every entry added stays.
     */
    private List<CaptainHotline> captainHotlineList = new ArrayList<>();

    /**
     * Created during construction on the main thread, so both branches run showData there, where
     * views may be changed.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showData();
            } else if (msg.what == 2) {
                Toast.makeText(getApplicationContext(), "网络或接口异常，请稍后重试",
                        Toast.LENGTH_SHORT).show();
                showData();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        // The loading layout stays up until showData runs.
        setContentView(R.layout.activity_loading);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.titlebar);
        button_back = (Button) findViewById(R.id.back);
        button_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();

            }
        });
        menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("支队长热线");
        // The titlebar's userinfo button is reused here as the entry to the question form.
        userinfo = (Button) findViewById(R.id.userinfo);
        userinfo.setVisibility(View.VISIBLE);
        userinfo.setText("提问");

        userinfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),
                        AnswerQuestionsActivity.class);
                startActivity(intent);

            }
        });
        // 获取数据，并展示
        new Thread(new Runnable() {

            @Override
            public void run() {
                // getData waits on the network reply, so it runs on this thread rather than the
                // main one.
                getData();
            }
        }).start();
    }

    /**
     * Runs on a background thread. It posts what == 1 to handler after the whole reply parses. On a
     * null reply, a reply without "]" or a caught exception, it posts what == 2.
     */
    protected void getData() {

        var map = new HashMap<String, String>();
        var urlPath = MyConstant.hotLineUrl;
        // This actionType is the only request parameter; no user field is sent.
        map.put("actionType", "findAllIsViewCaptainHotline");

        var getTask = new MyAsyncTask(getApplicationContext(), urlPath,
                "", map);

        try {
            var result = getTask.execute("").get();
            if (result == null || !result.contains("]")) {
                System.out.println("网络或接口（findAllIsViewCaptainHotline）异常");
                handler.sendEmptyMessage(2);
                return;// 网络异常
            }
            System.out.println("CaptainHotline:" + result);

            // For a reply like [{"CaptainHotline":[...]}], this drops the first character and
            // everything from the last "]", leaving {"CaptainHotline":[...]} to parse as one
            // object.
            String result2 = result.substring(1, result.lastIndexOf("]"));
            var json1 = new JSONObject(result2);
            var json2 = json1.getJSONArray("CaptainHotline");

            for (int i = 0; i < json2.length(); i++) {
                var json3 = new JSONObject(json2.get(i).toString());
                var captainHotline = new CaptainHotline();
                captainHotline.setCaptainHotlineID(json3
                        .getString("captainHotlineID"));
                captainHotline.setCaptainHotlineQuestion(json3
                        .getString("captainHotlineQuestion"));
                captainHotline.setCaptainHotlineAnswer(json3
                        .getString("captainHotlineAnswer"));
                captainHotline.setCaptainHotlineQuestioner(json3
                        .getString("captainHotlineQuestioner"));
                captainHotline.setCaptainHotlineQuestionerTel(json3
                        .getString("captainHotlineQuestionerTel"));
                captainHotline.setIsView(json3.getString("isView"));
                // If a later element fails to parse, entries already added stay in the list, and
                // the failure path still shows them through showData.
                captainHotlineList.add(captainHotline);
            }
            Message msg = handler.obtainMessage();
            msg.what = 1;
            handler.sendMessage(msg);

        } catch (InterruptedException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        } catch (ExecutionException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        }

    }

    /**
     * An empty list makes the no-result text visible and returns before the ListView gets an
     * adapter; otherwise HotLineAdapter binds every collected entry.
     */
    protected void showData() {
        setContentView(R.layout.hotlinelist);

        if (captainHotlineList == null || captainHotlineList.size() == 0) {
            TextView noresult = (TextView) this.findViewById(R.id.noresult);
            noresult.setVisibility(View.VISIBLE);
            return;
        }

        ListView hotLineList = (ListView) findViewById(R.id.hot_line_list);
        var adapter = new HotLineAdapter(captainHotlineList,
                getApplicationContext());
        hotLineList.setAdapter(adapter);

    }

}
