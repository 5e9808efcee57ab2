/*
 * Callback through which LiveControl reports int status codes to LiveActivity.
 */
package video.live;

/**
 * 消息回调
 *
 */
public interface LiveCallBack {
    public void onMessageCallback(int responseMsg);
}
