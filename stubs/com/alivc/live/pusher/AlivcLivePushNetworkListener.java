// Stand-in for vendor SDK Alivc live pusher (not served, cannot run here): network listener.
package com.alivc.live.pusher;

/** Hears network events of a push. */
public interface AlivcLivePushNetworkListener {
    void onNetworkPoor(AlivcLivePusher pusher);
    void onNetworkRecovery(AlivcLivePusher pusher);
    void onReconnectStart(AlivcLivePusher pusher);
    void onReconnectSucceed(AlivcLivePusher pusher);
    void onReconnectFail(AlivcLivePusher pusher);
    void onSendDataTimeout(AlivcLivePusher pusher);
    void onConnectFail(AlivcLivePusher pusher);
    void onSendMessage(AlivcLivePusher pusher);
    void onConnectionLost(AlivcLivePusher pusher);
    void onPacketsLost(AlivcLivePusher pusher);
    String onPushURLAuthenticationOverdue(AlivcLivePusher pusher);
}
