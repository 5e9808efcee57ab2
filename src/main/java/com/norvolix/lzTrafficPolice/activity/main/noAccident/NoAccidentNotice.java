/*
 * Shows the notice screen shown before a no-accident proof application, with the shared titlebar
 * and a back button. The submit button opens NoAccidentApply and finishes this screen, so pressing
 * back from the application skips the notice.
 */
package com.norvolix.lzTrafficPolice.activity.main.noAccident;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;

public class NoAccidentNotice extends Activity
{
    Button btn_submit;
    Button button_back;
    TextView menu;
    /**
     * Acts only when the view is R.id.back; clicks from any other view are ignored.
     */
    OnClickListener titleListener = new OnClickListener() {
        public void onClick(View v) {
            //back button
            if (v.getId() == R.id.back) {
                onBackPressed();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView for the custom titlebar to apply.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.noaccident_notice);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        button_back = (Button) findViewById(R.id.back);
        button_back.setOnClickListener(titleListener);
        menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(TextView.VISIBLE);
        menu.setText("无事故证明提示");//标题

        // Registers this screen with the ActivityUtil singleton.
        ActivityUtil.getInstance().addActivity(this);//加入堆栈

        btn_submit = (Button)findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), NoAccidentApply.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
