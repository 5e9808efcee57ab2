/*
 * Shows a placeholder screen under the shared custom title bar, where only the back button does
 * anything: it runs the normal back handling.
 */
package com.norvolix.lzTrafficPolice.activity.main.convenience;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

public class ActivityDevelopingActivity extends Activity {
    Button button_back;
    TextView userinfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature has to be requested before setContentView, and setFeatureInt
        // has to come after it, for the titlebar layout to be applied.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_developing);
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        // 标题栏
        button_back = (Button) this.findViewById(R.id.back);
        userinfo = (TextView) this.findViewById(R.id.userinfo);
        button_back.setOnClickListener(titleListener);
        // userinfo shares this listener, but its id is not back, so taps on it do nothing.
        userinfo.setOnClickListener(titleListener);
    }


    // 标题栏返回按钮处理
    View.OnClickListener titleListener = new View.OnClickListener() {

        public void onClick(View v) {
            // 返回按钮
            if (v.getId() == R.id.back) {
                onBackPressed();
            }

        }
    };

}
