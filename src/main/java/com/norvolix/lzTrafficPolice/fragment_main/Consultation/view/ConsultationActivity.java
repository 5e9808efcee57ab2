/*
 * Shows a list of top news and opens a detail screen for a tapped item. intiview creates the
 * presenter with this activity as both context and view, and initdata asks it for news, so
 * intiview must run first. The list comes back through getTopNews, which sets the adapter and
 * click handler.
 */
package com.norvolix.lzTrafficPolice.fragment_main.Consultation.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.AdvertisementActivity;
import com.norvolix.lzTrafficPolice.fragment_main.Consultation.adapter.ConsultationAdapter;
import com.norvolix.lzTrafficPolice.fragment_main.Consultation.presenter.ConsultationPresenter;
import com.norvolix.lzTrafficPolice.fragment_main.Consultation.presenter.presenterimpl.ConsultationPresenterImpl;
import com.norvolix.lzTrafficPolice.vo.TopNews;

import java.util.List;

public class ConsultationActivity extends HandFileBaseActivity implements ConsultationView {

    ConsultationPresenter consultationPresenter;
    @BindView(R.id.lv_consultation)
    ListView lv_consultation;
    @Override
    protected int initlayout() {
        return R.layout.consultationactivity;
    }

    @Override
    protected String inittitle() {
        return "咨询中心";
    }

    @Override
    public void intiview() {
        consultationPresenter = new ConsultationPresenterImpl(this);
    }

    @Override
    public void initdata() {
        // The strings "1" and "2" are passed as CompanyID and GroupID.
        consultationPresenter.getTopNewsList("1","2");
    }
    @Override
    public void getTopNews(final List<TopNews> list) {
        // Each reply installs a new adapter over the given list rather than updating the existing
        // rows.
        ConsultationAdapter adapterConsultation = new ConsultationAdapter(list,ConsultationActivity.this);
        lv_consultation.setAdapter(adapterConsultation);
        lv_consultation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ConsultationActivity.this, AdvertisementActivity.class);
                // The clicked item's TopNewsID goes to AdvertisementActivity under the extra key
                // newsID; position indexes the same list the adapter shows.
                intent.putExtra("newsID", list.get(position).getTopNewsID());
                startActivity(intent);
            }
        });
    }
}
