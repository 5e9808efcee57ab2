/*
 * Screen for adding an auxiliary police officer. It reads a name, phone number and ID card number
 * from three input fields, checks that none is empty, and hands them to the presenter as a string
 * map. Butterknife binds the fields through @BindView and sends button clicks to onClick, which
 * calls addAuxiliaryPolice. The presenter is created in intiview and used on every click.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.confirmArrival.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.confirmArrival.presenter.AddAuxiliaryPolicePresenter;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.confirmArrival.presenter.impl.AddAuxiliaryPolicePresenterImpl;

import java.util.HashMap;
import java.util.Map;

public class AddAuxiliaryPolice extends HandFileBaseActivity {

    @BindView(R.id.ed_userName)
    EditText ed_userName;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_idCard)
    EditText ed_idCard;
    @BindView(R.id.btn_addAuxiliaryPolice)
    Button btn_addAuxiliaryPolice;

    AddAuxiliaryPolicePresenter addAuxiliaryPolicePresenter;

    @Override
    protected int initlayout() {
        return R.layout.activity_addauxiliarypolice;
    }

    @Override
    protected String inittitle() {
        return "添加辅警";
    }

    @Override
    public void intiview() {
        // addAuxiliaryPolice dereferences this field, so it has to be set before the first button
        // click reaches onClick.
        addAuxiliaryPolicePresenter = new AddAuxiliaryPolicePresenterImpl(this);
    }

    @Override
    public void initdata() {
    }

    @OnClick({R.id.btn_addAuxiliaryPolice})
    void onClick(View v) {
        // Only one view id is registered in @OnClick, so the default branch is reached only if
        // another id is added there without a case.
        switch (v.getId()) {
            case R.id.btn_addAuxiliaryPolice:
                addAuxiliaryPolice();
                break;
            default:
                break;
        }
    }

    void addAuxiliaryPolice() {
        String userName = ed_userName.getText().toString();
        String phone = ed_phone.getText().toString();
        String idCard = ed_idCard.getText().toString();

        // Checks run in the order name, ID card, phone, and the first empty field shows its toast
        // and returns. For example, a name of "A" with an empty ID card and an empty phone shows
        // only the ID card message. Only "" counts as empty, so a value of spaces passes.
        if(userName!=null&&!"".equals(userName)){

        }else{
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if(idCard!=null&&!"".equals(idCard)){

        }else{
            Toast.makeText(this, "身份证号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if(phone!=null&&!"".equals(phone)){

        }else{
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The keys "userName", "phone" and "idCard" are the parameter names the presenter
        // receives; each value is the raw field text, untrimmed.
        Map<String,String> map=new HashMap<>();
        map.put("userName",userName);
        map.put("phone",phone);
        map.put("idCard",idCard);
        addAuxiliaryPolicePresenter.addAuxiliaryPolice(map);
    }

}
