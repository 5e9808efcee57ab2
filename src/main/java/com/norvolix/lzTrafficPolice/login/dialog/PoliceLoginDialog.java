/*
 * Shows a dialog where the user types the code sent to their mobile number, then hands that code
 * and number to the login presenter for a server check. The constructors only store the context
 * and the number. onCreate sets the layout, builds the presenter from the context and binds the
 * views. A tap on submit either warns that the code is empty or calls checkLoginCaptcha.
 */
package com.norvolix.lzTrafficPolice.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.login.presenter.LoginPresenter;
import com.norvolix.lzTrafficPolice.login.presenter.presenterimpl.LoginPresenterImpl;

/**
 * 登录时输入验证码的dialog
 */

public class PoliceLoginDialog extends Dialog{

    @BindView(R.id.ed_yzm)
    EditText ed_yzm;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    Context context;
    /**
     * Mobile number given by the caller; it is sent unchanged with every code check.
     */
    String sjhm;

    LoginPresenter loginPresenter;

    public PoliceLoginDialog(@NonNull Context context, String mobilePhone) {
        super(context);
        this.context = context;
        this.sjhm = mobilePhone;
    }

    public PoliceLoginDialog(Context context, @StyleRes int themeResId, String mobilePhone) {
        super(context, themeResId);
        this.context = context;
        this.sjhm =mobilePhone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_policelogin);

        // LoginPresenterImpl casts this context to LoginView, so the context given to the dialog
        // must implement that interface or this line throws a ClassCastException.
        loginPresenter = new LoginPresenterImpl(context);
        // Binding has to follow setContentView, because the binding looks up ed_yzm and btn_submit
        // in the content that was just set.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.btn_submit})
    void onClick(View view){
        switch (view.getId()){
            case R.id.btn_submit:
                String yzm =ed_yzm.getText().toString();

                // An empty entry only shows a toast and sends nothing. Any other text, even spaces
                // only, goes to the server.
                if(yzm==null||"".equals(yzm)){
                    Toast.makeText(context,"请输入验证码",Toast.LENGTH_SHORT).show();
                }else{
                    loginPresenter.checkLoginCaptcha(sjhm,ed_yzm.getText().toString());
                }
                break;
        }
    }


}
