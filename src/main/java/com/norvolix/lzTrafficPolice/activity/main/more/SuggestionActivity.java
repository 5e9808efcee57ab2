package com.norvolix.lzTrafficPolice.activity.main.more;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * 意见反馈: the user types a suggestion and sends it to MyConstant.suggestionUrl together with his
 * phone number; the server answers "success".
 */
public class SuggestionActivity extends Activity {

    Button button_back;
    TextView menu;
    EditText et_suggestion;
    Button btn_submit;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            btn_submit.setEnabled(true);
            if ("success".equals(msg.obj)) {
                Toast.makeText(SuggestionActivity.this, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(SuggestionActivity.this, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_suggestion);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        button_back = (Button) findViewById(R.id.back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("意见反馈");

        et_suggestion = (EditText) findViewById(R.id.et_suggestion);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = et_suggestion.getText().toString().trim();
        if (content.equals("")) {
            Toast.makeText(this, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
            return;
        }
        String tel = ((ApplicationUtil) getApplication()).getUsername();
        final Map<String, String> params = new HashMap<String, String>();
        params.put("SJHM", tel == null ? "" : tel);
        params.put("content", content);
        btn_submit.setEnabled(false);
        // get() blocks this worker thread only; the reply is handed to the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = null;
                MyAsyncTask task = new MyAsyncTask(getApplicationContext(), MyConstant.suggestionUrl, "", params);
                try {
                    result = task.execute("").get();
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
                handler.obtainMessage(1, result).sendToTarget();
            }
        }).start();
    }
}
