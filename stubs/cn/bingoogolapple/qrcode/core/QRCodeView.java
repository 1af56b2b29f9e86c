package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

// Stand-in for BGAQRCode's QRCodeView (no registry serves it): the scanner view without a camera or
// a decoder. The camera and flashlight calls only keep their state; decodeQRCode reports "no code
// found" (a null result) to the delegate on the next frame.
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
        post(() -> {
            if (delegate != null) {
                delegate.onScanQRCodeSuccess(null);
            }
        });
    }

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
