// Stand-in for vendor SDK Alivc live pusher (not served, cannot run here): there is no camera or stream
// server, so the pusher only moves its state (INIT after init, PREVIEWED after a preview start); a
// push never starts, nothing is sent and no listener or snapshot callback is called.
package com.alivc.live.pusher;

import android.content.Context;
import android.view.SurfaceView;

import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;

/** A live stream pusher. */
public class AlivcLivePusher {

    private AlivcLivePushStats status = AlivcLivePushStats.IDLE;

    public void init(Context context, AlivcLivePushConfig config) { status = AlivcLivePushStats.INIT; }
    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) { }
    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) { }
    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) { }
    public void setCustomDetect(AlivcLivePushCustomDetect detect) { }
    public void setCustomFilter(AlivcLivePushCustomFilter filter) { }
    public void startPreviewAysnc(SurfaceView view) { status = AlivcLivePushStats.PREVIEWED; }
    public void startPushAysnc(String url) { }
    public void pause() { }
    public void resume() { }
    public void restartPushAync() { }
    public void stopPush() { }
    public void switchCamera() { }
    public void setBeautyOn(boolean on) { }
    public void setBeautyWhite(int value) { }
    public void setBeautyBuffing(int value) { }
    public void setBeautyRuddy(int value) { }
    public void setBeautySlimFace(int value) { }
    public void setFlash(boolean on) { }
    public void setAutoFocus(boolean on) { }
    public boolean isPushing() { return false; }
    public AlivcLivePushStats getCurrentStatus() { return status; }
    public void snapshot(int count, int interval, AlivcSnapshotListener listener) { }
    public void destroy() { status = AlivcLivePushStats.IDLE; }
}
