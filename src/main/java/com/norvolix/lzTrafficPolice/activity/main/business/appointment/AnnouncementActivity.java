/*
 * Shows a notice screen under a custom title bar. The agree button opens
 * PreregisteredExaminationActivity and closes this screen, and the title bar's back button only
 * closes it.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.appointment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

public class AnnouncementActivity extends Activity {
    Button button_back;
    TextView menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title must be requested before setContentView, and setFeatureInt must come
        // after it, so these three calls have to stay in this order.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.announcement);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        button_back = (Button) this.findViewById(R.id.back);
        button_back.setOnClickListener(titleListener);
        menu = (TextView)this.findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("提示");
        Button btn_agree = (Button)findViewById(R.id.btn_agree);
        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),PreregisteredExaminationActivity.class);
                AnnouncementActivity.this.startActivity(intent);
                // Finishing here takes the notice off the back stack, so going back from the next
                // screen does not return to it.
                finish();
            }
        });
    }

    View.OnClickListener titleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the back id is acted on; any other view given this listener does nothing.
            if (v.getId() == R.id.back) {
                AnnouncementActivity.this.finish();
            }
        }
    };
}
