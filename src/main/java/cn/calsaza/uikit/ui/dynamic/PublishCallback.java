package cn.calsaza.uikit.ui.dynamic;

import android.widget.Toast;

import cn.calsaza.function.util.Logger;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

/**
 * Failure keeps the screen open so the user can tap publish again.
 */
class PublishCallback implements ResultCallback<Void, ApiError> {
    final PublishAlbumActivity activity;

    PublishCallback(PublishAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(ApiError error) {
        Logger.i(activity.tag + ", postDynamic failed, errCode:" + error.getErrCode() + "  errMsg:" + error.getErrMsg());
        Toast.makeText(activity.getApplicationContext(), "发表失败！", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onSuccess(Void message) {
        Toast.makeText(activity.getApplicationContext(), "发表成功！", Toast.LENGTH_SHORT)
                .show();
        // Closing is left until after the success toast has been queued.
        activity.finish();
    }
}
