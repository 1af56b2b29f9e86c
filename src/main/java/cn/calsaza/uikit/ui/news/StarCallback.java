package cn.calsaza.uikit.ui.news;

import android.text.TextUtils;

import cn.calsaza.function.util.CommonUtil;

import error.ApiError;

import NetworkCallbacks.ResultCallback;

/**
 * Result of the favorite request. It updates the fragment's detail, the open share dialog, and
 * shows a toast.
 */
class StarCallback implements ResultCallback<String, ApiError> {

    private final NewsDetailAtlasFragment fragment;

    StarCallback(NewsDetailAtlasFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        // The new state is the opposite of the stored one, not the value that was requested. A
        // toast appears only when the article becomes starred.
        if (fragment.newsDetail.isStar()) {
            fragment.newsDetail.setStar(false);
            if (fragment.shareDialog != null) {
                fragment.shareDialog.setStarred(false);
            }
        } else {
            fragment.newsDetail.setStar(true);
            if (fragment.shareDialog != null) {
                fragment.shareDialog.setStarred(true);
            }
            CommonUtil.showToastWithDuration(fragment.context, fragment.collectedHint, 1500);
        }
    }

    @Override
    public void onFail(ApiError error) {
        // Failures without a message show nothing.
        if (error == null || TextUtils.isEmpty(error.getErrorMsg())) {
            return;
        }
        CommonUtil.showToastWithDuration(fragment.context, error.getErrorMsg(), 1500);
    }
}
