/*
 * List screen for violation records. It takes the serialized list passed under "list", shows it
 * through ListAdapter, and when a row is tapped it forwards that row's record under "ill" to
 * IllegalInfoActivity for the detail view.
 */
package com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.view.impl;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.adapter.ListAdapter;
import com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.bean.IllegalInfoBean;

import java.io.Serializable;
import java.util.List;

public class ListActivity extends HandFileBaseActivity {

    @BindView(R.id.illegaList)
    ListView illegaList;

    @Override
    public void intiview() {
        // Unchecked cast of the extra. The variable is final because the anonymous click listener
        // below captures it and reads it later.
        final List<IllegalInfoBean> list = (List<IllegalInfoBean>) getIntent().getSerializableExtra("list");
        ListAdapter listAdapter = new ListAdapter(list,ListActivity.this);
        illegaList.setAdapter(listAdapter);
        illegaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ListActivity.this,IllegalInfoActivity.class);
                // position indexes the same list the adapter was built from. The tapped row and
                // the forwarded record therefore match only while ListAdapter shows one row per
                // list entry in list order.
                intent.putExtra("ill", (Serializable) list.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initdata() {

    }

    @Override
    protected int initlayout() {
        return R.layout.activity_list;
    }

    @Override
    protected String inittitle() {
        return "违法查询";
    }
}
