/*
 * Carries the result of an image-search upload back to MallHomeFragment. On success it passes the
 * response's getTurl value to openImageSearch. On failure it hides the fragment's loading view, if
 * the binding still exists, and shows the error message in a short toast.
 */
package cn.calsaza.uikit.ui.mall;

import android.view.View;
import android.widget.Toast;

import cn.calsaza.nativeui.server.resp.UploadResp;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

class ImageUploadCallback implements ResultCallback<UploadResp, ApiError> {
    final MallHomeFragment fragment;

    ImageUploadCallback(MallHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(ApiError apiError) {
        if (fragment.getBinding() != null) {
            fragment.getBinding().imageSearchLoading.setVisibility(View.GONE);
        }
        Toast.makeText(fragment.context, apiError.getErrMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(UploadResp uploadResp) {
        // 跳转
        fragment.openImageSearch(uploadResp.getTurl());
    }
}
