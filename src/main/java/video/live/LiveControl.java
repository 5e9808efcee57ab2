package video.live;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceView;

/**
 * Plays a camera's live RTSP stream on a SurfaceView with the platform player. States: 0 stopped,
 * 1 starting, 2 playing. Results go to the LiveCallBack as the codes LiveActivity handles
 * (10000 stream requested, 10002 playing, 10003 stopped, 10006 RTSP failure).
 */
public class LiveControl {

    private int liveState = 0;
    private LiveCallBack liveCallBack;
    private String url, userName, password;
    private MediaPlayer player;

    public void setLiveCallBack(LiveCallBack liveCallBack) {
        this.liveCallBack = liveCallBack;
    }

    public void setLiveParams(String url, String userName, String password) {
        this.url = url;
        this.userName = userName;
        this.password = password;
    }

    public synchronized int getLiveState() {
        return liveState;
    }

    public synchronized void startLive(SurfaceView surfaceView) {
        if (url == null || url.length() == 0) {
            send(10006);
            return;
        }
        try {
            player = new MediaPlayer();
            player.setDisplay(surfaceView.getHolder());
            player.setDataSource(surfaceView.getContext(), withAccount(url));
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    synchronized (LiveControl.this) {
                        liveState = 2;
                    }
                    send(10002);
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    send(10006);
                    return true;
                }
            });
            liveState = 1;
            player.prepareAsync();
            send(10000);
        } catch (Exception e) {
            release();
            send(10006);
        }
    }

    public synchronized void stop() {
        if (liveState != 0) {
            release();
            send(10003);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        liveState = 0;
    }

    /** rtsp://host/... becomes rtsp://user:password@host/... when no account is in the address. */
    private Uri withAccount(String address) {
        Uri uri = Uri.parse(address);
        if (userName == null || uri.getAuthority() == null || uri.getAuthority().contains("@")) {
            return uri;
        }
        return uri.buildUpon().encodedAuthority(Uri.encode(userName) + ":" + Uri.encode(password == null ? "" : password)
                + "@" + uri.getEncodedAuthority()).build();
    }

    private void send(int code) {
        if (liveCallBack != null) {
            liveCallBack.onMessageCallback(code);
        }
    }
}
