/*
 * Shows one motorcycle draw record, passed in by the launching Intent, in one of two forms picked
 * by a "type" extra. onCreate installs the custom title bar and reads the "draw" and "type"
 * extras. It then binds the views in findView and fills them in initdata; findView must run first,
 * because initdata writes to the view fields it assigns. The title bar's back button closes the
 * screen.
 */
package com.norvolix.lzTrafficPolice.motorNumber;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.bean.MotorcycleDraw;

public class SelectMotorNumber extends Activity {
    /**
     * Value views that initdata fills; each shows a fixed label followed by one field of the draw
     * record.
     */
    TextView tv_SFZMHM;
    TextView tv_XM;
    TextView tv_JSZH;
    TextView tv_ZRLX;
    TextView tv_BMRQ;
    TextView tv_ZQRQ;
    TextView tv_SFLQ;
    TextView tv_YXQNF;
    TextView tv_YXQYF;
    TextView tv_motor_type;

    Button button_back;
    Button userinfo;
    TextView menu;

    TextView tv_SFZMHM1;
    TextView tv_XM1;
    TextView tv_JSZH1;
    TextView tv_ZRLX1;

    String SFZHM;

    private MotorcycleDraw draw;
    private MotorcycleDraw draw1;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature must be requested before setContentView, and the title layout
        // can only be set after the content view exists, so these three calls must stay in this
        // order.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_motor);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

        Intent intent = getIntent();
        // The record arrives as a Serializable extra; initdata dereferences it for types "1" and
        // "2", so callers must supply it with either type.
        draw1 = (MotorcycleDraw) intent.getSerializableExtra("draw");
        type = intent.getStringExtra("type");

        findView();
        initdata();
        button_back.setOnClickListener(titleListener);
        // userinfo shares the listener but has no case in it, so taps on it do nothing.
        userinfo.setOnClickListener(titleListener);

        menu.setVisibility(View.VISIBLE);
        menu.setText("摩托车抽签结果");


    }

    /**
     * Type "1" shows the registration fields with the registration date, and leaves the win fields
     * as the layout defines them. Type "2" hides the registration date and shows the win date,
     * whether the permit was collected, and the validity year and month. Any other value leaves
     * every view untouched. type must not be null, since a switch on a null String throws
     * NullPointerException.
     */
    private void initdata() {
        switch (type){
            case "1":
                tv_motor_type.setText("摩托车抽签报名结果");
                tv_SFZMHM.setText("身份证号码：" + draw1.getSFZMHM());
                tv_XM.setText("姓名：" + draw1.getXM());
                tv_JSZH.setText("驾驶证号:" + draw1.getJSZH());
                tv_ZRLX.setText("准入类型:" + draw1.getZRLX());
                tv_BMRQ.setText("报名日期:" + draw1.getBMRQ());
                break;
            case "2":
                tv_motor_type.setText("摩托车抽签中签结果");
                tv_BMRQ.setVisibility(View.GONE);
                tv_SFZMHM.setText("身份证号码：" + draw1.getSFZMHM());
                tv_XM.setText("姓名：" + draw1.getXM());
                tv_JSZH.setText("驾驶证号:" + draw1.getJSZH());
                tv_ZRLX.setText("准入类型:" + draw1.getZRLX());
                tv_ZQRQ.setText("中签日期:" + draw1.getZQRQ());
                tv_SFLQ.setText("是否已经领取准入证:" + draw1.getSFLQ());
                tv_YXQNF.setText("有效期年份:" + draw1.getYXQNF());
                tv_YXQYF.setText("有效期月份:" + draw1.getYXQYF());
                break;
            default:
                break;
        }
    }


    private void findView() {
        tv_SFZMHM = (TextView) findViewById(R.id.tv_SFZMHM);
        tv_XM = (TextView) findViewById(R.id.tv_XM);
        tv_JSZH = (TextView) findViewById(R.id.tv_JSZH);
        tv_ZRLX = (TextView) findViewById(R.id.tv_ZRLX);
        tv_BMRQ = (TextView) findViewById(R.id.tv_BMRQ);
        tv_ZQRQ = (TextView) findViewById(R.id.tv_ZQRQ);
        tv_SFLQ = (TextView) findViewById(R.id.tv_SFLQ);
        tv_YXQNF = (TextView) findViewById(R.id.tv_YXQNF);
        tv_YXQYF = (TextView) findViewById(R.id.tv_YXQYF);
        tv_motor_type = (TextView) findViewById(R.id.tv_motor_type);
        button_back = (Button) findViewById(R.id.back);
        userinfo = (Button) findViewById(R.id.userinfo);
        menu = (TextView) findViewById(R.id.menu);
    }

    /**
     * Only the back button is handled; it finishes this activity and returns to the previous
     * screen.
     */
    View.OnClickListener titleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    SelectMotorNumber.this.finish();
                    break;
                default:
                    break;
            }
        }
    };
}
