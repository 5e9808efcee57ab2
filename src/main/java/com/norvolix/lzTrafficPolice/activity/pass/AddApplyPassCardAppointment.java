/*
 * Collects the applicant's phone and name for a pass-card appointment and forwards them to
 * PassCardAppointment, together with the applyPassCardID received from the caller. onCreate builds
 * the screen with a custom title bar and registers the activity with ActivityUtil. It then wires
 * two buttons: back finishes the screen, and submit checks both fields before starting the next
 * activity.
 */
package com.norvolix.lzTrafficPolice.activity.pass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;

/**
 * 通行证预约资料填写
 *
 */
public class AddApplyPassCardAppointment extends Activity {

    Button btn_passcar;
    /**
     * Read from the launching intent's "applyPassCardID" extra and passed on unchanged; it is null
     * if the caller did not supply it.
     */
    String applyPassCardID;
    Button button_back, userinfo;
    EditText ed_userName, ed_userTel;
    TextView menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
        // requestWindowFeature must come before setContentView, and setFeatureInt after it, or the
        // custom title bar cannot be applied.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        this.setContentView(R.layout.appointmentplan);
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.titlebar);
        button_back = (Button) this.findViewById(R.id.back);
        button_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.back) {
                    AddApplyPassCardAppointment.this.finish();
                }
            }
        });
        userinfo = (Button) this.findViewById(R.id.userinfo);
        menu = ((TextView) this.findViewById(R.id.menu));
        menu.setVisibility(View.VISIBLE);
        menu.setText("通行证预约资料填写");
        applyPassCardID = getIntent().getStringExtra("applyPassCardID");
        ed_userName = (EditText) findViewById(R.id.ed_userName);
        ed_userTel = (EditText) findViewById(R.id.ed_userTel);
        btn_passcar = (Button) findViewById(R.id.btn_passcar);
        btn_passcar.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Phone is checked before name, so with both fields empty only the phone prompt
                // shows. Only exactly empty text fails, so a field holding just spaces passes.
                if ("".equals(ed_userTel.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请输入申请人电话",
                            4000).show();
                } else if ("".equals(ed_userName.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请输入申请人姓名",
                            4000).show();
                } else {
                    // The extra keys set here must match the ones the target activity looks up, or
                    // it receives null for them.
                    Intent intent = new Intent(AddApplyPassCardAppointment.this,
                            PassCardAppointment.class);
                    intent.putExtra("userTel", ed_userTel.getText().toString());
                    intent.putExtra("userName", ed_userName.getText()
                            .toString());
                    intent.putExtra("applyPassCardID", applyPassCardID);
                    AddApplyPassCardAppointment.this.startActivity(intent);
                }
            }
        });
    }
}
