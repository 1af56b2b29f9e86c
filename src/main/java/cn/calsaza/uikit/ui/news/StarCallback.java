package cn.calsaza.uikit.ui.news;

import android.text.TextUtils;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;

import error.ApiError;

import NetworkCallbacks.ResultCallback;

/**
 * Result of the favorite request. It updates the fragment's detail, the open share dialog, and
 * shows a toast. On the short-video page it updates the item at the position where it was starred.
 */
class StarCallback implements ResultCallback<String, ApiError> {

    private final NewsDetailAtlasFragment fragment;
    private final NewsDetailShortVideoFragment videoFragment;
    private final NewsDetailResp resp;
    private final int position;

    StarCallback(NewsDetailAtlasFragment fragment) {
        this.fragment = fragment;
        this.videoFragment = null;
        this.resp = null;
        this.position = -1;
    }

    StarCallback(NewsDetailShortVideoFragment videoFragment, NewsDetailResp resp) {
        this.fragment = null;
        this.videoFragment = videoFragment;
        this.resp = resp;
        this.position = videoFragment.currentPosition;
    }

    @Override
    public void onSuccess(String data) {
        if (videoFragment != null) {
            onVideoStarred();
            return;
        }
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

    /**
     * Flips the item's star flag from its value when the response arrives and writes the item
     * back at the page's position when the request was made.
     */
    private void onVideoStarred() {
        resp.setStar(!resp.isStar());
        videoFragment.adapter.setItem(position, resp);
        if (videoFragment.shareDialog != null) {
            videoFragment.shareDialog.setStarred(resp.isStar());
        }
        if (resp.isStar()) {
            // Only starring shows a confirmation toast, for 1500 ms.
            CommonUtil.showToastWithDuration(videoFragment.context, videoFragment.collectText, 1500);
        }
    }

    @Override
    public void onFail(ApiError error) {
        // Failures without a message show nothing.
        if (error == null || TextUtils.isEmpty(error.getErrorMsg())) {
            return;
        }
        CommonUtil.showToastWithDuration(videoFragment != null ? videoFragment.context : fragment.context, error.getErrorMsg(), 1500);
    }
}
