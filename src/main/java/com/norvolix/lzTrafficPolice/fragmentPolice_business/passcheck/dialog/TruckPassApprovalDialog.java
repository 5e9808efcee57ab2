/*
 * Dialog in which a captain enters a name, an opinion and optional remarks, then submits the
 * approval for one application number. onCreate inflates the layout, binds the views and then
 * builds the presenter. A click on the button checks the two required fields. If both are filled,
 * it hands a map of the form values plus today's date to the presenter, which sends the request.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.presenter.Police_TruckPassApprovalDialogPresenter;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.presenter.presenterimpl.Police_TruckPassApprovalDialogPresenterImpl;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.util.DateTime;

import java.util.HashMap;
import java.util.Map;

public class TruckPassApprovalDialog extends Dialog {
   @BindView(R.id.ed_zdzxm)
    EditText ed_zdzxm;
    @BindView(R.id.ed_zdzsqyj)
    EditText ed_zdzsqyj;
    @BindView(R.id.ed_sqbzxx)
    EditText ed_sqbzxx;
    @BindView(R.id.btn_sh)
    Button btn_sh;
    Context context;
    String applyNo;
    /**
     * Assigned only in onCreate, so it is null until the dialog has been created, and sh() relies
     * on it.
     */
    Police_TruckPassApprovalDialogPresenter police_truckPassApprovalDialogPresenter;

    public TruckPassApprovalDialog(@NonNull Context context,String applyNo) {
        super(context);
        // This context is later given to the presenter, which casts it to
        // Police_vehicelePassDetailsView, so it must be an Activity that implements that view.
        this.context=context;
        this.applyNo=applyNo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_truckpassapproval);
        // Binding must follow setContentView, because the generated binding looks the views up in
        // the layout just inflated.
        ButterKnife.bind(this);
        police_truckPassApprovalDialogPresenter=new Police_TruckPassApprovalDialogPresenterImpl(context);
    }

    @OnClick({R.id.btn_sh})
    void onClick(View view){
           switch (view.getId()){
               case R.id.btn_sh:
                   sh();
                   break;
           }
    }

    /**
     * 支队长审核
     */
    private void sh() {
        // Only exactly empty text is rejected, so input made only of spaces passes. The name is
        // checked before the opinion, so at most one toast shows per click.
        if("".equals(ed_zdzxm.getText().toString())){
            Toast.makeText(context,"支队长姓名不能为空",Toast.LENGTH_SHORT).show();
        }else if("".equals(ed_zdzsqyj.getText().toString())){
            Toast.makeText(context,"支队长申请意见不能为空",Toast.LENGTH_SHORT).show();
        }else {
            // The keys are the request parameter names sent by the presenter. Remarks are not
            // checked, so an empty string may be sent for them.
            Map<String,String> map=new HashMap<>();
            map.put("applyNo",applyNo);
            map.put("applyRemarks",ed_sqbzxx.getText().toString());
            map.put("captainCheckerName",""+ed_zdzxm.getText().toString());
            map.put("captainCheckerInfo",ed_zdzsqyj.getText().toString());
            // Only the date is sent, formatted as year-month-day, with no time of day.
            map.put("captainCheckerTime", DateTime.getDate());
            police_truckPassApprovalDialogPresenter.TruckAduitApplyInfo(map);
        }
    }
}
