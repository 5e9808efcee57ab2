/*
 * Single-method callback that receives an int flag together with an untyped value.
 */
package video.callback;

public interface MsgCallback {
    public void onMsg(int requestFlag, Object value);
}
