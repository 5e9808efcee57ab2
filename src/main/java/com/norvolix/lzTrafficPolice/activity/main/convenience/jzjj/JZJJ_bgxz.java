/*
 * Offers two relief-fund form archives for download. Tapping a row starts a thread that fetches a
 * .rar from the MyConstant.Upload_jzjj base address into a "救助基金" folder. The integer result is
 * posted to a Handler, which shows a toast on the UI thread: 0 means downloaded and 1 means the
 * file already exists. Back closes the screen.
 */
package com.norvolix.lzTrafficPolice.activity.main.convenience.jzjj;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.HttpDownloader;
import com.norvolix.lzTrafficPolice.util.MyConstant;

/**
 * 表格下载界面
 */

public class JZJJ_bgxz extends Activity {
    LinearLayout ll_jzjj_szf, ll_jzjj_qjf;
    /**
     * Set in onCreate to the external storage root path.
     */
    String path = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        this.setContentView(R.layout.jzjj_bgxz);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        Button back = (Button) this.findViewById(R.id.back);
        Button userinfo = (Button) this.findViewById(R.id.userinfo);
        back.setOnClickListener(listener);
        // The title-bar button shares the listener, but the switch has no case for its id, so
        // tapping it does nothing.
        userinfo.setOnClickListener(listener);
        TextView menu = (TextView) this.findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("救助基金表格下载");
        path = Environment.getExternalStorageDirectory().getPath();
        findview();
    }

    private void findview() {
        ll_jzjj_szf = (LinearLayout) this.findViewById(R.id.ll_jzjj_szf);
        ll_jzjj_qjf = (LinearLayout) this.findViewById(R.id.ll_jzjj_qjf);
        ll_jzjj_szf.setOnClickListener(listener);
        ll_jzjj_qjf.setOnClickListener(listener);
    }

    /**
     * 系统监听
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A new downloader is made on every click and declared final so the worker thread can
            // capture it.
            final HttpDownloader downloader = new HttpDownloader();
            switch (v.getId()) {
                case R.id.back:                                               //返回
                    finish();
                    break;
                case R.id.ll_jzjj_szf:
                    new Thread() {
                        public void run() {
                            // Builds the remote file name from the base address and saves it under
                            // a fixed local folder and file name.
                            int result_szsq = downloader.downloadFiles(MyConstant.Upload_jzjj + "/szsq.rar", "救助基金", "喪葬申请.rar");
                            // The download's return code travels as the message's what field; the
                            // thread never touches views itself.
                            handler.sendEmptyMessage(result_szsq);
                        }
                    }.start();

                    break;
                case R.id.ll_jzjj_qjf:
                    new Thread() {
                        public void run() {
                            int result_qjsq = downloader.downloadFiles(MyConstant.Upload_jzjj + "/qjsq.rar", "救助基金", "抢救申请.rar");
                            handler.sendEmptyMessage(result_qjsq);
                        }
                    }.start();
                    break;
            }
        }
    };
    /**
     * 处理下载线程的结果
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any value other than 0 or 1 falls through both branches and shows no message.
            if (msg.what == 0) {
                Toast.makeText(JZJJ_bgxz.this, "下载成功,请到救助基金目录下查找", Toast.LENGTH_LONG).show();
            } else if (msg.what == 1) {

                Toast.makeText(JZJJ_bgxz.this, "已存在文件,请到救助基金目录下查找", Toast.LENGTH_LONG).show();
            }

        }
    };
}
