/*
 * Collects an electric bicycle's plate type, plate number, engine number and an ID number, and
 * posts them to the binding endpoint. The post also carries the locally stored user's ID number
 * and a learning voucher id taken from the launching Intent. onCreate must run head, findview and
 * initdata in that order, because the widgets only exist once head has set the content view. The
 * confirm button disables itself and starts the request. The request's finish callback re-enables
 * the button and dismisses the progress dialog, and the success callback either closes the screen
 * or shows the server's message.
 */
package com.norvolix.lzTrafficPolice.fragment_my.ddzxc;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.dialog.CustomDialog;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Ddzxc_Bd extends Activity {

    Button btn_ddzxc_qd;//确认
    Spinner sp_ddzxc_hpzl;//号牌种类
    EditText ed_ddzxc_hphm;//号牌号码
    EditText ed_ddzxc_fdjh;//发动机号
    EditText ed_ddzxc_sfzhm;//身份证号码
    String sfzhm;//身份证号码
    CustomDialog dialog;//正在上传数据

    String t_LearningvoucherId;//学习证编号
    UserVO user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // head must come first, since it calls setContentView and findview looks up widgets in
        // that layout.
        head();
        findview();
        // The progress dialog is created here, after the click listener is attached, but a click
        // can only be handled after onCreate returns, so the dialog already exists when ddzxcbd
        // runs.
        initdata();
    }

    private void initdata() {
        dialog = new CustomDialog(this, "正在上传数据...");
        //获取学习证编号
        t_LearningvoucherId = getIntent().getStringExtra("t_LearningvoucherId");
        user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
        // The account holder's ID number is read once here and sent as sfzhm, separate from the
        // clsfzhm the user types on the form.
        sfzhm = user.getSFZMHM();
    }

    private void head() {
        // Android requires custom title features to be requested before setContentView, otherwise
        // it throws.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.ddzxc_bd);
        // The back, userinfo and menu views looked up below come from this titlebar layout, not
        // from ddzxc_bd.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        Button back = (Button) findViewById(R.id.back);
        Button userinfo = (Button) findViewById(R.id.userinfo);
        userinfo.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        TextView menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("绑定电动自行车");
    }

    //点击确认绑定电动自行车
    private void ddzxcbd() {
        dialog.show();
        RequestParams params = new RequestParams(MyConstant.ddzxc_dzzj_ddzxc);
        String hphm = "";
        // The plate number is URL-encoded as UTF-8 before being added as a body parameter, so a
        // non-ASCII character becomes several %XX groups. If encoding failed, hphm would stay the
        // empty string.
        try {
            hphm = URLEncoder.encode(ed_ddzxc_hphm.getText().toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {

        }
        // The spinner's visible label is translated by TypeUtil into the value the server receives
        // as hpzl.
        String hpzl = TypeUtil.getDdzxc_hpzl(sp_ddzxc_hpzl.getSelectedItem().toString());
        params.addBodyParameter("actionType", "dzzjbd");
        params.addBodyParameter("hphm", hphm);
        params.addBodyParameter("fdjh", ed_ddzxc_fdjh.getText().toString());
        params.addBodyParameter("hpzl", hpzl);
        params.addBodyParameter("t_learningvoucherid", t_LearningvoucherId + "");
        params.addBodyParameter("sfzhm", sfzhm);
        params.addBodyParameter("clsfzhm", ed_ddzxc_sfzhm.getText().toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                Toast.makeText(getApplicationContext(), "绑定失败，请检查网络后重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the button is
                // re-enabled on every outcome.
                btn_ddzxc_qd.setEnabled(true);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSuccess(String s) {
                Log.i("info", s);
                try {
                    // A reply must be JSON with a "code" field, and "1000" means the bind
                    // succeeded. If "code" or "message" is missing, or the body is not JSON, a
                    // JSONException is logged and no toast appears.
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if (code.equals("1000")) {
                        Toast.makeText(getApplicationContext(), "绑定成功", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        String message = jsonObject.getString("message");
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void findview() {
        sp_ddzxc_hpzl = (Spinner) findViewById(R.id.sp_ddzxc_hpzl);
        ed_ddzxc_hphm = (EditText) findViewById(R.id.ed_ddzxc_hphm);
        ed_ddzxc_fdjh = (EditText) findViewById(R.id.ed_ddzxc_fdjh);
        btn_ddzxc_qd = (Button) findViewById(R.id.btn_ddzxc_qd);
        ed_ddzxc_sfzhm = (EditText) findViewById(R.id.ed_ddzxc_sfzhm);
        btn_ddzxc_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button first blocks a second submission while the request is in
                // flight.
                btn_ddzxc_qd.setEnabled(false);
                ddzxcbd();
            }
        });
    }
}
