package com.norvolix.lzTrafficPolice.activity.main.more;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.QRCodeCreateUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

/**
 * 分享: shows a QR code of the app's download address, which the update check
 * (MyConstant.apkCheckUpdateUrl) names as apkDownloadUrl.
 */
public class ShowEWMActivity extends Activity {

    Button button_back;
    TextView menu;
    ImageView iv_ewm;
    TextView tv_ewm;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String url = null;
            try {
                url = new JSONObject((String) msg.obj).getString("apkDownloadUrl");
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
            if (url == null || url.equals("")) {
                Toast.makeText(ShowEWMActivity.this, "获取下载地址失败", Toast.LENGTH_SHORT).show();
                return;
            }
            new QRCodeCreateUtil().createQRImage(url, iv_ewm);
            tv_ewm.setText("扫描二维码下载本应用\n" + url);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_show_ewm);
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
        menu.setText("分享");
        iv_ewm = (ImageView) findViewById(R.id.iv_ewm);
        tv_ewm = (TextView) findViewById(R.id.tv_ewm);

        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = null;
                MyAsyncTask task = new MyAsyncTask(getApplicationContext(), MyConstant.apkCheckUpdateUrl, "",
                        new HashMap<String, String>());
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
