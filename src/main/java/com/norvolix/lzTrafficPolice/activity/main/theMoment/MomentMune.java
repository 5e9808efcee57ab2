/*
 * Shows the 随手拍 menu screen under a custom title bar and sends each tap to an upload screen.
 * onCreate loads the locally stored user once into the user field. Whether that user's type equals
 * "jj01" decides two things: whether the violation entry is shown, and which accident screen
 * opens. The Back button in the title bar closes the screen.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.offence.OffenceUploadActivity;
import com.norvolix.lzTrafficPolice.vo.UserVO;

public class MomentMune extends Activity {

    Button button_back, userinfo;
    TextView menu;
    private RelativeLayout jysgssp_rl;
    private RelativeLayout wfssp_rl;
    UserVO user = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); // 必须在setContentView之前调用

        setContentView(R.layout.moment_illegal);
        // The custom title layout can only be set after setContentView, and only because the
        // feature was requested before it.
        this.getWindow()
                .setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                        R.layout.titlebar);
        button_back = (Button) findViewById(R.id.back);
        userinfo = (Button) findViewById(R.id.userinfo);
        button_back.setOnClickListener(titleListener);
        userinfo.setOnClickListener(titleListener);
        menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("随手拍");

        ((ApplicationUtil) getApplicationContext()).getUsername();
        UserInfoDAO dao = new UserInfoDAO(getApplicationContext());
        // The user is read once here, so both the visibility check below and the click routing use
        // this snapshot until the activity is recreated.
        user = dao.SearchUserInfoToLocal();


        jysgssp_rl = (RelativeLayout) this.findViewById(R.id.jysgssp_rl);
        wfssp_rl = (RelativeLayout) this.findViewById(R.id.wfssp_rl);

        jysgssp_rl.setOnClickListener(onclickListener);
        wfssp_rl.setOnClickListener(onclickListener);



        // 根据用户类型，判断是否显示违法上传模块（普通市民不显示）
        if(user.getUserType()!=null && user.getUserType().equals("jj01")){
            wfssp_rl.setVisibility(View.VISIBLE);
        }else{
            wfssp_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Routes by view id. The accident cell opens AccidentUploadActivity for type "jj01" and
     * AccidentSimplenessActivity for every other type or a null type. The violation cell always
     * opens OffenceUploadActivity; non-"jj01" users cannot tap it because it is hidden.
     */
    OnClickListener onclickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.jysgssp_rl:
                    if(user.getUserType()!=null && user.getUserType().equals("jj01")){
                        Intent intent = new Intent(getApplicationContext(), AccidentUploadActivity.class);
                        MomentMune.this.startActivity(intent);
                    }else{
                        Intent intent = new Intent(getApplicationContext(), AccidentSimplenessActivity.class);
                        MomentMune.this.startActivity(intent);
                    }
                    break;
                // Placing default before a case does not change matching: it still runs only for
                // ids that match no case.
                default:
                    break;
                case R.id.wfssp_rl:
                    Intent intentTwo = new Intent(getApplicationContext(), OffenceUploadActivity.class);
                    MomentMune.this.startActivity(intentTwo);
                    break;

            }
        }
    };

    /**
     * Shared by both title buttons, but only the Back id acts. It finishes the screen and returns
     * to the previous activity.
     */
    OnClickListener titleListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.back) {
                finish();
            }
        }
    };


}
