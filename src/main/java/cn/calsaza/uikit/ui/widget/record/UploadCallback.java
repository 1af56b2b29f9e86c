/*
 * Logs the result of a voice upload under the owning view's tag and does nothing else. The
 * RecordView constructor takes only that view's tag and leaves owner null, and neither callback
 * reads owner.
 */
package cn.calsaza.uikit.ui.widget.record;

import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.server.resp.UploadResp;

import error.ApiError;
import NetworkCallbacks.ResultCallback;

class UploadCallback implements ResultCallback<UploadResp, ApiError> {
    final RecordPlayView owner;
    final String tag;

    UploadCallback(RecordPlayView owner) {
        this.owner = owner;
        this.tag = RecordPlayView.TAG;
    }

    UploadCallback(RecordView recordView) {
        this.owner = null;
        this.tag = recordView.tag;
    }

    @Override
    public void onSuccess(UploadResp resp) {
        Logger.i(tag + ", post voice recommend  success");

    }

    @Override
    public void onFail(ApiError err) {
        // A failure is only logged with the error's code and message, and nothing is retried or
        // shown to the user.
        Logger.i(tag + ", uploadDatingRecord failed, errCode:" + err.getCode() + "  errMsg:" + err.getMsg());

    }
}
