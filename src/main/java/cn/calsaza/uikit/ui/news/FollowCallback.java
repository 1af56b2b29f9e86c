/*
 * Handles the result of a follow request for one news item: on success it has the fragment's
 * adapter mark that item's author as followed, and it ignores failures.
 */
package cn.calsaza.uikit.ui.news;

import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

class FollowCallback implements ResultCallback<String, ApiError> {
    final NewsDetailShortVideoFragment fragment;
    final NewsDetailResp resp;

    FollowCallback(NewsDetailShortVideoFragment fragment, NewsDetailResp resp) {
        this.fragment = fragment;
        this.resp = resp;
    }

    @Override
    public void onSuccess(String s) {
        fragment.adapter.markFollowed(resp.getUserId());
    }

    @Override
    public void onFail(ApiError error) {

    }
}
