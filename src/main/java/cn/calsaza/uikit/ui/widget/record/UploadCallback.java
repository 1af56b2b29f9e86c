package cn.calsaza.uikit.ui.widget.record;

import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.server.resp.UploadResp;

import error.ApiError;
import network.ResultCallback;

/**
 * Only logs the outcome of the upload. Neither success nor failure changes the view.
 */
class UploadCallback implements ResultCallback<UploadResp, ApiError> {
    final RecordPlayView owner;

    UploadCallback(RecordPlayView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(UploadResp resp) {
        Logger.i(RecordPlayView.TAG + ", post voice recommend  success");

    }

    @Override
    public void onFail(ApiError err) {
        Logger.i(RecordPlayView.TAG + ", uploadDatingRecord failed, errCode:" + err.getCode() + "  errMsg:" + err.getMsg());

    }
}
