/*
 * Shows a fixed grid of eight intersection camera tiles and opens the player for the tapped one.
 * onCreate builds eight stream addresses, passes each through ServerSetting.address, and stores
 * them in a list in tile order. It then gives all eight tiles one shared click listener. That
 * listener maps the tile's view id to a list index and starts IntersectionVideoShow with that
 * address as the "url" extra. No "name" extra is sent, so the player titles itself with its
 * default text.
 */
package com.norvolix.lzTrafficPolice.activity.main.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

import java.util.ArrayList;
import java.util.List;
import com.norvolix.lzTrafficPolice.util.ServerSetting;

/**
 * 内容说明：点击路口视频模块
 */
public class IntersectionVideo extends Activity {
    /**
     * Index i holds the address for tile ll(i+1); the click switch depends on this exact order.
     */
    List<String> urlList = new ArrayList<String>();
    Button button_back;
    TextView menu;
    /**
     * Each of the eight tiles is a clickable LinearLayout; the clicks themselves are handled by
     * the shared listener below.
     */
    LinearLayout ll1, ll2, ll3, ll4, ll5, ll6, ll7, ll8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature must be requested before setContentView, or Android rejects the
        // request; the title layout is installed afterwards with setFeatureInt.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_intersection_video);
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        button_back = (Button) findViewById(R.id.back);
        button_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("路况视频");

        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        ll3 = (LinearLayout) findViewById(R.id.ll3);
        ll4 = (LinearLayout) findViewById(R.id.ll4);
        ll5 = (LinearLayout) findViewById(R.id.ll5);
        ll6 = (LinearLayout) findViewById(R.id.ll6);
        ll7 = (LinearLayout) findViewById(R.id.ll7);
        ll8 = (LinearLayout) findViewById(R.id.ll8);

        // The list is cleared before it is filled, so the eight adds always land at indexes 0 to 7
        // even when onCreate runs again on the same instance.
        urlList.clear();
        String test_1_3 = ServerSetting.address("http://203.0.113.10:8134/hls-live/livepkgr/_definst_/liveevent/test_1_3.m3u8");
        String test_2_3 = ServerSetting.address("http://203.0.113.10:8134/hls-live/livepkgr/_definst_/liveevent/test_2_3.m3u8");
        String test_3_3 = ServerSetting.address("http://203.0.113.10:8134/hls-live/livepkgr/_definst_/liveevent/test_3_3.m3u8");
        String test_4_3 = ServerSetting.address("http://203.0.113.10:8134/hls-live/livepkgr/_definst_/liveevent/test_4_3.m3u8");
        String test_5_3 = ServerSetting.address("http://203.0.113.10:8134/hls-live/livepkgr/_definst_/liveevent/test_5_3.m3u8");
        String test_6_3 = ServerSetting.address("http://203.0.113.10:8134/hls-live/livepkgr/_definst_/liveevent/test_6_3.m3u8");
        String test_7_3 = ServerSetting.address("http://203.0.113.10:8134/hls-live/livepkgr/_definst_/liveevent/test_7_3.m3u8");
        String test_8_3 = ServerSetting.address("http://203.0.113.10:8134/hls-live/livepkgr/_definst_/liveevent/test_8_3.m3u8");

        // The order of these adds fixes the mapping: the first string is index 0 for ll1, and the
        // eighth is index 7 for ll8.
        urlList.add(test_1_3);
        urlList.add(test_2_3);
        urlList.add(test_3_3);
        urlList.add(test_4_3);
        urlList.add(test_5_3);
        urlList.add(test_6_3);
        urlList.add(test_7_3);
        urlList.add(test_8_3);

        // One listener serves all tiles and tells them apart by view id, so a new tile needs an
        // id, a case in the switch and an address at the matching index.
        ll1.setOnClickListener(clickListener);
        ll2.setOnClickListener(clickListener);
        ll3.setOnClickListener(clickListener);
        ll4.setOnClickListener(clickListener);
        ll5.setOnClickListener(clickListener);
        ll6.setOnClickListener(clickListener);
        ll7.setOnClickListener(clickListener);
        ll8.setOnClickListener(clickListener);

    }

    /**
     * Assigned as a field initializer, so it already exists when onCreate registers it on the
     * tiles.
     */
    OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // For example, a tap on ll3 matches R.id.ll3 and sends urlList.get(2), the third
            // address added in onCreate.
            switch (view.getId()) {
                case R.id.ll1:
                    Intent intent = new Intent(IntersectionVideo.this, IntersectionVideoShow.class);
                    intent.putExtra("url", urlList.get(0));
                    startActivity(intent);
                    break;
                case R.id.ll2:
                    Intent intent1 = new Intent(IntersectionVideo.this, IntersectionVideoShow.class);
                    intent1.putExtra("url", urlList.get(1));
                    startActivity(intent1);
                    break;
                case R.id.ll3:
                    Intent intent2 = new Intent(IntersectionVideo.this, IntersectionVideoShow.class);
                    intent2.putExtra("url", urlList.get(2));
                    startActivity(intent2);
                    break;
                case R.id.ll4:
                    Intent intent3 = new Intent(IntersectionVideo.this, IntersectionVideoShow.class);
                    intent3.putExtra("url", urlList.get(3));
                    startActivity(intent3);
                    break;
                case R.id.ll5:
                    Intent intent4 = new Intent(IntersectionVideo.this, IntersectionVideoShow.class);
                    intent4.putExtra("url", urlList.get(4));
                    startActivity(intent4);
                    break;
                case R.id.ll6:
                    Intent intent5 = new Intent(IntersectionVideo.this, IntersectionVideoShow.class);
                    intent5.putExtra("url", urlList.get(5));
                    startActivity(intent5);
                    break;
                case R.id.ll7:
                    Intent intent6 = new Intent(IntersectionVideo.this, IntersectionVideoShow.class);
                    intent6.putExtra("url", urlList.get(6));
                    startActivity(intent6);
                    break;
                case R.id.ll8:
                    Intent intent7 = new Intent(IntersectionVideo.this, IntersectionVideoShow.class);
                    intent7.putExtra("url", urlList.get(7));
                    startActivity(intent7);
                    break;
                // Only the eight tile ids are registered with this listener, so this branch is
                // reached only if another view is given it.
                default:
                    break;
            }
        }
    };


}
