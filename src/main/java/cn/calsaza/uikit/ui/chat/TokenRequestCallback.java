/*
 * First step of connecting the chat screen, created by requestToken with the user and peer ids.
 * When the user's token arrives it stores sendToken, gives KumanMsgKit the sender id and token,
 * and starts the IM connection with the returned server and access key id. It then requests the
 * peer's token, and RoomTokenCallback continues the chain. The peer-token request does not wait
 * for the connection, and a failed token request ends the chain silently.
 */
package cn.calsaza.uikit.ui.chat;

import cn.calsaza.nativeui.common.kumanIM.KumanMsgKit;
import cn.calsaza.nativeui.server.resp.HNTokenResp;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

class TokenRequestCallback implements ResultCallback<HNTokenResp, ApiError> {
    final KumanChatActivity activity;
    final String sendId;
    final String targetId;

    TokenRequestCallback(KumanChatActivity kumanChatActivity, String sendId, String targetId) {
        activity = kumanChatActivity;
        this.sendId = sendId;
        this.targetId = targetId;
    }

    @Override
    public void onSuccess(HNTokenResp hnTokenResp) {
        activity.sendToken = hnTokenResp.getToken();
        KumanMsgKit.setSendId(sendId);
        KumanMsgKit.setSendToken(hnTokenResp.getToken());
        KumanMsgKit.connect(hnTokenResp.getServer(), hnTokenResp.getToken(), hnTokenResp.getAccessKeyId(),
                new ConnectListener(TokenRequestCallback.this));
        // 获取目标用户 token
        activity.chatController.fetchToken(targetId, new RoomTokenCallback(TokenRequestCallback.this));
    }

    @Override
    public void onFail(ApiError apiError) {

    }
}
