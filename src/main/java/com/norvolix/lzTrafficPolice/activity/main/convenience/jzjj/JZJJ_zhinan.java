/*
 * Shows the relief-fund guide text loaded from the assets file jzjj.txt. The guide button opens
 * the form-download screen JZJJ_bgxz, the title-bar button labelled "我的申请" opens JZJJ_aj, and back
 * closes the screen.
 */
package com.norvolix.lzTrafficPolice.activity.main.convenience.jzjj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

import java.io.IOException;
import java.io.InputStream;

public class JZJJ_zhinan extends Activity {
    TextView tv_jzjj_zhinan;
    Button btn_jzjj_zhinan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature has to be requested before setContentView for the titlebar
        // layout to apply.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        this.setContentView(R.layout.jzjj_zhinan);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        Button back = (Button) this.findViewById(R.id.back);
        Button userinfo = (Button) this.findViewById(R.id.userinfo);
        back.setOnClickListener(listener);
        userinfo.setText("我的申请");
        userinfo.setOnClickListener(listener);
        TextView menu = (TextView) this.findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("救助基金");
        findview();
    }

    private void findview() {
        tv_jzjj_zhinan = (TextView) this.findViewById(R.id.tv_jzjj_zhinan);
        btn_jzjj_zhinan = (Button) this.findViewById(R.id.btn_jzjj_zhinan);
        // Passes "jzjj" as the name, and readAssetsTxt appends ".txt".
        String zhinan = readAssetsTxt(getApplicationContext(), "jzjj");
        tv_jzjj_zhinan.setText(zhinan);
        btn_jzjj_zhinan.setOnClickListener(listener);
    }

    /**
     * A single listener serves the back button, the title-bar button and the guide button, and
     * dispatches on the view id.
     */
    OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:                        //退出页面
                    finish();
                    break;
                case R.id.btn_jzjj_zhinan:
                    Intent in_bgxz = new Intent(JZJJ_zhinan.this, JZJJ_bgxz.class);
                    startActivity(in_bgxz);
                    break;
                case R.id.userinfo:                    //我的救助基金申请
                    startActivity(new Intent(JZJJ_zhinan.this, JZJJ_aj.class));
                    break;
            }
        }
    };

    /**
     * 读出assets 的txt文件
     * context 上下文
     * fileName assets文件名
     */
    public static String readAssetsTxt(Context context, String fileName) {
        // Whenever this method returns, the string is non-null: it is either the decoded text or
        // the error message.
        String str = "";
        try {
            //Return an AssetManager instance for your application's package
            InputStream is = context.getAssets().open(fileName + ".txt");
            // The buffer size comes from available(), and one read call fills it before the bytes
            // are decoded as UTF-8.
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Convert the buffer into a string.
            str = new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            // On any IOException, such as a missing asset, this message is returned in place of
            // the text, so the screen shows it instead of crashing.
            str = "读取错误，请检查文件名";
        }
        return str;
    }
}
