/*
 * Lists the vehicles passed in by NotificationsActivity and returns the one the user taps.
 * intiview reads the "list" extra and shows it through SwitchingVehiclesListAdapter. A row click
 * finishes the screen with result code 20001 and the row position under "mesage", which are the
 * key and code that NotificationsActivity.onActivityResult checks.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.adapter.SwitchingVehiclesListAdapter;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.ApplyInfoBean;

import java.util.List;

public class SwitchingVehiclesActivity extends HandFileBaseActivity {

    @BindView(R.id.lv_switching)
    ListView lv_switching;

    List<ApplyInfoBean> list;

    @Override
    protected int initlayout() {
        return R.layout.activity_switchingvehicles;
    }

    @Override
    protected String inittitle() {
        return "切换车辆";
    }

    @Override
    public void intiview() {
        // Unchecked cast: the extra must be the List that NotificationsActivity.onClick put under
        // "list".
        list = (List<ApplyInfoBean>) getIntent().getSerializableExtra("list");
        SwitchingVehiclesListAdapter adapter = new SwitchingVehiclesListAdapter(this, list);
        lv_switching.setAdapter(adapter);

        lv_switching.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The row position is used directly as pos into NotificationsActivity's own list.
                intent.putExtra("mesage", position);//存入数据
                // The result code 20001 has to match the value checked in
                // NotificationsActivity.onActivityResult, or the choice is ignored.
                setResult(20001, intent);
                finish();
            }
        });

    }

    @Override
    public void initdata() {

    }


}
