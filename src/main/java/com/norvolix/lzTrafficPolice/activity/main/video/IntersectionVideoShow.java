/*
 * Plays one video stream in a VideoView. onCreate reads the "url" and "name" extras from the
 * starting intent. It titles the screen with the name, or a default when the name is absent, and
 * warns with a toast when the network type is not Wi-Fi. It then starts playback at once. onPause
 * pauses playback, and onDestroy stops it.
 */
package com.norvolix.lzTrafficPolice.activity.main.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.NetWorkUtil;

/**
 * 内容说明：播放http链接的视频
 */
@SuppressLint("NewApi")
public class IntersectionVideoShow extends Activity {

    private VideoView videoView = null;

    Button button_back,userinfo;
    TextView menu;


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title must be requested before setContentView; the titlebar layout is applied
        // right after it.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.video_view);
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        button_back = (Button) findViewById(R.id.back);
        button_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                IntersectionVideoShow.this.finish();
            }
        });
        Intent intent = getIntent();
        String path = intent.getStringExtra("url");
        String videoName = intent.getStringExtra("name");

        menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);

        // IntersectionVideo sends no name, so its streams get the default title; list items from
        // IntersectionVideoActivity show their own names.
        if(videoName != null)
            menu.setText(videoName);
        else
            menu.setText("路况视频");

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        //check if it on wifi... request the attention by Toast
        String workstyle = NetWorkUtil.GetNetworkType(getApplicationContext());
        // Any type other than the exact string "WIFI" shows the warning, and playback goes ahead
        // anyway.
        if (!workstyle.equals("WIFI")) {
            Toast.makeText(getApplicationContext(),"当前设备没有链接上wifi,如果继续播放将产生大量流量,建议在链接wifi的情况下使用！",Toast.LENGTH_LONG).show();
        }

        System.out.println("url：" + path);
        videoView = (VideoView) findViewById(R.id.videoView);
        // The stream starts as soon as the screen is created; there is no prepared listener, so
        // start is called before loading finishes.
        videoView.setVideoURI(Uri.parse(path));
        videoView.requestFocus();
        videoView.start();

    }
    @Override
    protected void onPause() {
        // Pausing here keeps the stream from playing while the screen is hidden; nothing resumes
        // it on return.
        videoView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stopping here ends the stream when the screen is destroyed.
        videoView.stopPlayback();//停止回放视频文件
        videoView.destroyDrawingCache();
        super.onDestroy();
    }

    View.OnClickListener titleListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();

            if(id == R.id.back)
            {
                IntersectionVideoShow.this.finish();
            }

        }
    };

}
