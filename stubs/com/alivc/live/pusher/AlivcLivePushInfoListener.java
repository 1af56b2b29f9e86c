// Stand-in for vendor SDK Alivc live pusher (not served, cannot run here): state listener.
package com.alivc.live.pusher;

/** Hears pusher state changes. */
public interface AlivcLivePushInfoListener {
    void onPreviewStarted(AlivcLivePusher pusher);
    void onPreviewStoped(AlivcLivePusher pusher);
    void onPushStarted(AlivcLivePusher pusher);
    void onPushPauesed(AlivcLivePusher pusher);
    void onPushResumed(AlivcLivePusher pusher);
    void onPushStoped(AlivcLivePusher pusher);
    void onPushRestarted(AlivcLivePusher pusher);
    void onFirstFramePreviewed(AlivcLivePusher pusher);
    void onFirstAVFramePushed(AlivcLivePusher pusher);
    void onDropFrame(AlivcLivePusher pusher, int before, int after);
    void onAdjustBitRate(AlivcLivePusher pusher, int current, int target);
    void onAdjustFps(AlivcLivePusher pusher, int current, int target);
}
