// Stand-in for vendor SDK Alivc live pusher (not served, cannot run here): error listener.
package com.alivc.live.pusher;

/** Hears push errors. */
public interface AlivcLivePushErrorListener {

    void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error);

    void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error);
}
