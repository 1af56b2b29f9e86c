/*
 * Handles a token fetch for a PageLoadFragment. On failure it logs the error and opens
 * LoadActivity for a result, passing the fragment's pageUrl as both URL arguments. On success it
 * shows the login hint with spareLoginHintText, logs the result and opens one-key login. It does
 * so from getActivity(), which is null if the fragment has been detached.
 */
package cn.calsaza.uikit.ui;

import android.view.View;

import cn.calsaza.function.util.Logger;

import NetworkCallbacks.ResultCallback;

import ad.OneKeyLoginBridge;

class TokenCallback implements ResultCallback<String, String> {

    final PageLoadFragment fragment;

    TokenCallback(PageLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(String error) {
        Logger.i(fragment.tag + ", 获取token失败：" + error);
        LoadActivity.openFragmentForResult(fragment, fragment.pageUrl, fragment.pageUrl);
    }

    @Override
    public void onSuccess(String result) {
        fragment.loginHintView.setHint(fragment.spareLoginHintText);
        fragment.loginHintView.setVisibility(View.VISIBLE);
        Logger.i(fragment.tag + ", 获取token成功：" + result);
        OneKeyLoginBridge.openOneKeyLogin(fragment.getActivity());
    }
}
