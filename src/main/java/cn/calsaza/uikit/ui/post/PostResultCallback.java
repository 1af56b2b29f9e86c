/*
 * Receives the result of publishing a post. A failure logs the error and shows the server's own
 * message rather than a local hint. A success shows the success hint and closes the post screen.
 * When the returned status is pay, it also posts an EventOnPostSuccess carrying the returned URL
 * on the event bus.
 */
package cn.calsaza.uikit.ui.post;

import android.widget.Toast;

import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.common.event.EventOnPostSuccess;
import cn.calsaza.nativeui.server.resp.PostResultResp;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

import org.greenrobot.eventbus.EventBus;

class PostResultCallback implements ResultCallback<PostResultResp, ApiError> {
    final PostActivity activity;
    PostResultCallback(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(ApiError result) {
        Logger.i(PostActivity.TAG + " postTieBa failed, errCode:" + result.getCode() + "  errMsg:" + result.getMessage());
        Toast.makeText(this.activity.activity, result.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(PostResultResp result) {
        Toast.makeText(this.activity.activity, this.activity.postSuccessHint, Toast.LENGTH_SHORT).show();
        PostResultResp.PostInfo postInfo = result.getPostInfo();
        String postInfoStatus = postInfo.getStatus();
        String postInfoUrl = postInfo.getUrl();
        // The screen is finished even when payment is needed. The pay branch only posts an event
        // and does not reopen this screen.
        this.activity.finish();

        // 判断是否需要支付，如果是，请跳转支付
        if (postInfoStatus.equals("pay")) {
            EventBus.getDefault().post(new EventOnPostSuccess(postInfoUrl));
        }
    }
}
