/*
 * Screen with a single bound button and a private preferences store named "zwdl", opened when the
 * view is set up.
 */
package com.norvolix.lzTrafficPolice.fragment_system.Zwdl;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.BaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;

public class ZwdlActivity extends BaseActivity {
    @BindView(R.id.btn_zwdl)
    Button btn_zwdl;

    private SharedPreferences sp;
    @Override
    public void intiview() {
       // sp is assigned only here, so it stays null until intiview has run, and MODE_PRIVATE
       // limits the file to this app.
       sp=getSharedPreferences("zwdl",MODE_PRIVATE);

    }

    @Override
    public void initdata() {

    }

    @Override
    protected int initlayout() {
        return R.layout.zwdlactivity;
    }

    @OnClick(R.id.btn_zwdl)
    void onclick(View view){
        switch (view.getId()){
            case R.id.btn_zwdl:
                break;
        }
    }
}
