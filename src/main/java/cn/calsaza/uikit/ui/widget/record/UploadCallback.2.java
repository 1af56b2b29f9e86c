package cn.calsaza.uikit.ui.widget.record;

import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.server.resp.UploadResp;

import error.ApiError;
import network.ResultCallback;

/**
 * Upload results are only logged. Neither outcome changes the view or retries.
 */
class UploadCallback implements ResultCallback<UploadResp, ApiError> {

    final RecordView recordView;

    UploadCallback(RecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onFail(ApiError apiError) {
        Logger.i(recordView.tag + ", uploadDatingRecord failed, errCode:" + apiError.getErrCode()
                + "  errMsg:" + apiError.getErrMsg());
    }

    @Override
    public void onSuccess(UploadResp uploadResp) {
        Logger.v(recordView.tag + ", post voice recommend  success");
    }

}
