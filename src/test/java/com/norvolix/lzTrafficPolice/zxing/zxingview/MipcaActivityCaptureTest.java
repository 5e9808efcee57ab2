package com.norvolix.lzTrafficPolice.zxing.zxingview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MipcaActivityCaptureTest {

    @Test
    public void qrCodeInFrontOfTheCameraComesBackAsResult() throws Exception {
        String text = "450200" + "1234567890";
        MipcaActivityCapture activity = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
        Camera camera = cameraShowing(activity);
        Camera.Size size = camera.getParameters().getPreviewSize();

        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        shadowOf(camera).invokePreviewCallback(frame(qr, size.width, size.height, false));
        TestApp.waitFor(activity::isFinishing);

        ShadowActivity screen = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, screen.getResultCode());
        assertEquals(text, screen.getResultIntent().getExtras().getString("result"));
    }

    /** Frames without a code are passed over; a bar code seen upright on a phone held upright is read. */
    @Test
    public void scanningGoesOnUntilABarCodeIsRead() throws Exception {
        MipcaActivityCapture activity = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
        Camera camera = cameraShowing(activity);
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] blank = frame(new BitMatrix(10, 10), size.width, size.height, false);
        BitMatrix bars = new Code128Writer().encode("4502000000012345", BarcodeFormat.CODE_128, 400, 120);
        byte[] barCode = frame(bars, size.width, size.height, true);

        for (int i = 0; i < 3; i++) {
            shadowOf(camera).invokePreviewCallback(blank);
            Thread.sleep(50);
        }
        assertEquals(false, activity.isFinishing());
        TestApp.waitFor(() -> {
            shadowOf(camera).invokePreviewCallback(barCode);
            return activity.isFinishing();
        });
        assertEquals("4502000000012345", shadowOf(activity).getResultIntent().getExtras().getString("result"));
    }

    /** The preview surface appears, as on a device; the screen then shows its camera there. */
    private static Camera cameraShowing(MipcaActivityCapture activity) {
        SurfaceView preview = activity.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            callback.surfaceCreated(holder);
        }
        Camera camera = ReflectionHelpers.getField(activity, "camera");
        assertEquals(true, shadowOf(camera).isPreviewing());
        return camera;
    }

    /**
     * An NV21 preview frame (luminance, 0 = black, then the chroma plane) with the code in the middle,
     * turned a quarter as the landscape camera sensor sees it when asked.
     */
    private static byte[] frame(BitMatrix code, int width, int height, boolean sideways) {
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0xff);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        int codeWidth = sideways ? code.getHeight() : code.getWidth();
        int codeHeight = sideways ? code.getWidth() : code.getHeight();
        int left = (width - codeWidth) / 2;
        int top = (height - codeHeight) / 2;
        for (int y = 0; y < codeHeight; y++) {
            for (int x = 0; x < codeWidth; x++) {
                boolean black = sideways ? code.get(y, codeWidth - 1 - x) : code.get(x, y);
                if (black) {
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
