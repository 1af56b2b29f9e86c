package cn.calsaza.uikit.ui.news;

import android.text.TextUtils;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

/**
 * Result of the favorite request. It flips the item's star flag from its value when the response
 * arrives, writes the item back at the fragment's position at that moment, and syncs the open
 * share dialog.
 */
class StarCallback implements ResultCallback<String, ApiError> {
    final NewsDetailShortVideoFragment fragment;
    final NewsDetailResp resp;

    StarCallback(NewsDetailShortVideoFragment fragment, NewsDetailResp resp) {
        this.fragment = fragment;
        this.resp = resp;
    }

    @Override
    public void onSuccess(String info) {
        if (resp.isStar()) { // 取消收藏
            resp.setStar(false);
            fragment.adapter.setItem(fragment.currentPosition, resp);
            if (fragment.shareDialog != null) fragment.shareDialog.setStarred(false);
        } else {
            resp.setStar(true);
            fragment.adapter.setItem(fragment.currentPosition, resp);
            if (fragment.shareDialog != null) fragment.shareDialog.setStarred(true);
            // Only starring shows a confirmation toast, for 1500 ms.
            CommonUtil.showToastWithDuration(fragment.context, fragment.collectText, 1500);
        }
    }

    @Override
    public void onFail(ApiError error) {
        if (error != null && !TextUtils.isEmpty(error.getErrorMessage())) {
            CommonUtil.showToastWithDuration(fragment.context, error.getErrorMessage(), 1500);
        }
    }
}
