/*
 * Shows the traffic broadcast list and opens the details of a tapped item. intiview creates the
 * presenter and initdata asks it for the list, so intiview must run first. The presenter then
 * calls gettrafficbroadcast with the parsed items.
 */
package com.norvolix.lzTrafficPolice.fragment_main.message.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.road.RoadBroadcastDateShowActivity;
import com.norvolix.lzTrafficPolice.fragment_main.message.adapter.MessageAdapter;
import com.norvolix.lzTrafficPolice.fragment_main.message.presenter.MessagePresenter;
import com.norvolix.lzTrafficPolice.fragment_main.message.presenter.presenterimpl.MessagePresenterImpl;
import com.norvolix.lzTrafficPolice.vo.TrafficBroadcast;

import java.util.List;

public class MessageActivity extends HandFileBaseActivity implements MessageView{

    MessagePresenter messagePresenter;

    @BindView(R.id.lv_message)
    ListView lv_message;


    @Override
    public void intiview() {
      // Passing this works because the presenter casts its context to MessageView, which this
      // activity implements.
      messagePresenter=new MessagePresenterImpl(this);
    }

    @Override
    public void initdata() {
    messagePresenter.getTrafficBroadcastList();
    }

    @Override
    protected int initlayout() {
        return R.layout.messageactivity;
    }

    @Override
    protected String inittitle() {
        return "消息";
    }

    @Override
    public void gettrafficbroadcast(final List<TrafficBroadcast> list) {
        // Each delivery builds a new adapter and click listener, replacing those from any earlier
        // call.
        MessageAdapter messageAdapter=new MessageAdapter(list,this);
        lv_message.setAdapter(messageAdapter);
        lv_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(MessageActivity.this,RoadBroadcastDateShowActivity.class);
                // The position indexes the same list given to the adapter, so the tapped row's
                // trafficBroadcastID is what RoadBroadcastDateShowActivity receives.
                intent.putExtra("trafficBroadcastID",list.get(position).getTrafficBroadcastID());
                startActivity(intent);
            }
        });


    }
}
