/*
 * Second step of the connect chain that TokenRequestCallback starts. With the peer's token it
 * stores replyToken on the activity, gives KumanMsgKit the target id and token, then loads the
 * first history page with the current page and both tokens. sendToken must already be set by the
 * first step. On failure nothing happens here, so loadInitialHistory is not called.
 */
package cn.calsaza.uikit.ui.chat;

import cn.calsaza.nativeui.common.kumanIM.KumanMsgKit;
import cn.calsaza.nativeui.server.resp.HNTokenResp;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

class RoomTokenCallback implements ResultCallback<HNTokenResp, ApiError> {
    final TokenRequestCallback tokenCallback;

    RoomTokenCallback(TokenRequestCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    @Override
    public void onSuccess(HNTokenResp hnTokenResp) {
        tokenCallback.activity.replyToken = hnTokenResp.getToken();
        KumanMsgKit.setTargetId(tokenCallback.targetId);
        KumanMsgKit.setTargetToken(hnTokenResp.getToken());
        // 获取初始化聊天记录
        int page = tokenCallback.activity.currentPage;
        tokenCallback.activity.loadInitialHistory(page, tokenCallback.sendId, tokenCallback.activity.sendToken, tokenCallback.activity.replyToken);
    }

    @Override
    public void onFail(ApiError apiError) {

    }
}
