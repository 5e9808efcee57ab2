package com.norvolix.lzTrafficPolice.activity.main.baidu_map;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

/**
 * 离线地图. The map stand-in has no offline map service, so the screen says that no offline city
 * packages are available.
 */
public class OfflineDemo extends Activity {

    Button button_back;
    TextView menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_offline_map);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        button_back = (Button) findViewById(R.id.back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("离线地图");
    }
}
