/*
 * Receives the result of a short-video action submitted by ShortVideoTabFragment, and on success
 * calls toggleUp on that fragment's adapter for the stored item index.
 */
package cn.calsaza.uikit.ui.news;

import error.ApiError;
import NetworkCallbacks.ResultCallback;

class ItemCallback implements ResultCallback<String, ApiError> {
    final ShortVideoTabFragment fragment;
    final int index;

    ItemCallback(ShortVideoTabFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onFail(ApiError e) {

    }

    @Override
    public void onSuccess(String result) {
        fragment.adapter.toggleUp(index);
    }
}
