/*
 * Dialog that confirms cancellation of the locally stored user's account. onCreate sets the
 * layout, binds the buttons, loads the user and creates the presenter with this dialog as its
 * view. Submit passes the user's YHDH to the presenter, which answers through cancellationSuccess
 * or cancellationError.
 */
package com.norvolix.lzTrafficPolice.fragment_system.cancellation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragment_system.cancellation.presenter.CancellationPresenter;
import com.norvolix.lzTrafficPolice.fragment_system.cancellation.presenter.impl.CancellationPresenterImpl;
import com.norvolix.lzTrafficPolice.vo.UserVO;

public class CancellationDialog extends Dialog implements CancellationView {
    Context context;
    CancellationPresenter cancellationPresenter;
    UserVO userVO;
    public CancellationDialog(@NonNull Context context) {
        super(context);
        // The context is reused for the DAO, the presenter, the toasts and starting the login
        // screen.
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancellation);
        // Binding must come after setContentView so the button ids can be found.
        ButterKnife.bind(this);
        UserInfoDAO userInfoDAO=new UserInfoDAO(context);
        // Loaded once per creation, and submit reads its YHDH.
        userVO = userInfoDAO.SearchUserInfoToLocal();
        cancellationPresenter=new CancellationPresenterImpl(context,this);
    }

    @OnClick({R.id.btn_submit, R.id.btn_dis})
    void onClick(View view){
        switch (view.getId()){
            case R.id.btn_submit:
                cancellationPresenter.cancellation(userVO.getYHDH());
                break;
            case R.id.btn_dis:
                dismiss();
                break;
        }
    }

    @Override
    public void cancellationSuccess() {
        dismiss();
        Intent intent=new Intent(context, LoginActivity.class);
        // NEW_TASK lets a context that is not an activity start the login screen, and CLEAR_TASK
        // removes the existing back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void cancellationError(String msg) {
        // Shows the presenter's message exactly as given.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
