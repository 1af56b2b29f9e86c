package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

// Stand-in for BGAQRCode's QRCodeView (no registry serves it): the scanner view without a camera or
// a camera. The camera and flashlight calls only keep their state; decodeQRCode reads a picked image
// with the served zxing core and reports its text (null when no code is found) on the next frame.
public abstract class QRCodeView extends RelativeLayout {

    protected Delegate delegate;
    protected boolean cameraStarted;
    protected boolean spotting;
    protected boolean flashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraStarted = true;
    }

    public void stopCamera() {
        spotting = false;
        flashlightOn = false;
        cameraStarted = false;
    }

    public void startSpotAndShowRect() {
        spotting = cameraStarted;
    }

    public void openFlashlight() {
        flashlightOn = cameraStarted;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public void decodeQRCode(Bitmap bitmap) {
        String text = null;
        if (bitmap != null) {
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            try {
                text = new com.google.zxing.MultiFormatReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                        new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
            } catch (com.google.zxing.NotFoundException e) {
                text = null;
            }
        }
        String result = text;
        post(() -> {
            if (delegate != null) {
                delegate.onScanQRCodeSuccess(result);
            }
        });
    }

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
