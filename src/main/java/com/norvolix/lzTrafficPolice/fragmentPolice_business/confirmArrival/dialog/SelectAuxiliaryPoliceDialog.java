/*
 * Dialog that holds a ListView with an AuxiliaryPoliceAdapter, a title text and two buttons, all
 * bound from dialog_selectauxiliarypolice. onCreate sets the layout, binds the views and then
 * attaches the adapter.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.confirmArrival.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.confirmArrival.adapter.AuxiliaryPoliceAdapter;

import java.util.ArrayList;

public class SelectAuxiliaryPoliceDialog extends Dialog{
    Context context;

    @BindView(R.id.tv_dialog_select)
    TextView tv_dialog_select;
    @BindView(R.id.rv_dialog_selectPolice)
    ListView lv_dialog_selectPolice;
    @BindView(R.id.btn_dialog_no)
    Button btn_dialog_no;
    @BindView(R.id.btn_dialog_ok)
    Button btn_dialog_ok;

    public SelectAuxiliaryPoliceDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selectauxiliarypolice);
        // Binding must follow setContentView because it looks the views up in the content that was
        // just set.
        ButterKnife.bind(this);

        // The adapter is given a new empty list, so the ListView starts with no rows.
        ArrayList<String> list = new ArrayList<>();
        AuxiliaryPoliceAdapter adapter = new AuxiliaryPoliceAdapter(list, context);
        lv_dialog_selectPolice.setAdapter(adapter);
    }
}
