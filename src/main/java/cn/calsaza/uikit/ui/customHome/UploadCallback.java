/*
 * Handles the result of an image upload for the home fragment: on success it passes the returned
 * URL to openImageSearch, and on failure it hides the loading view if the binding exists, then
 * toasts the error message.
 */
package cn.calsaza.uikit.ui.customHome;

import android.view.View;
import android.widget.Toast;

import cn.calsaza.nativeui.server.resp.UploadResp;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

class UploadCallback implements ResultCallback<UploadResp,ApiError> {

    private final CustomHomeFragment owner;

    UploadCallback(CustomHomeFragment ownerRef) {
        owner = ownerRef;
    }

    @Override
    public void onFail(ApiError e) {
        if (owner.getBinding() != null){
            owner.getBinding().loadingView.setVisibility(View.GONE);
        }
        Toast.makeText(owner.context,e.getErrorMessage(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(UploadResp uploadResp) {
        owner.openImageSearch(uploadResp.getUrl());
    }
}
