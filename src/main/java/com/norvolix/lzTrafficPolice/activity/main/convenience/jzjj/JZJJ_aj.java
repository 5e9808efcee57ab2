/*
 * Shows the relief-fund screen with a list view. The title-bar button is relabelled "申请" and opens
 * the application form JJZJ_shenqing, and back closes the screen.
 */
package com.norvolix.lzTrafficPolice.activity.main.convenience.jzjj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

public class JZJJ_aj extends Activity {
    ListView lv_jzjj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature has to be requested before setContentView for the titlebar
        // layout to apply.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        this.setContentView(R.layout.jzjj_aj);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        Button back = (Button) this.findViewById(R.id.back);
        Button userinfo = (Button) this.findViewById(R.id.userinfo);
        userinfo.setVisibility(View.VISIBLE);
        userinfo.setText("申请");
        // Shares the click listener, whose switch acts only on the userinfo id.
        userinfo.setOnClickListener(listener);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView menu = (TextView) this.findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("救助基金");
        findview();
    }

    private void findview() {
        lv_jzjj= (ListView) this.findViewById(R.id.lv_jzjj);


    }
    /**
     * 监听事件
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.userinfo:                    //救助基金申请
                    startActivity(new Intent(JZJJ_aj.this, JJZJ_shenqing.class));
                    break;
            }
        }
    };
    /**
     * getCount returns 0, so a ListView given this adapter requests no rows, and the null from
     * getView is never used.
     */
    class  lv_Jzjj extends BaseAdapter{

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            return null;
        }
    }

}
