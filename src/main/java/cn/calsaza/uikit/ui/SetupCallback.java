/*
 * Handles the outcome of a request made for LoadActivity. A non-empty failure message is toasted
 * on the app context, and null or empty messages are dropped silently. Success shows the login
 * hint view with videoLiveHintText, opens one-key login from the activity, and finishes the
 * activity.
 */
package cn.calsaza.uikit.ui;

import android.text.TextUtils;
import android.view.View;

import cn.calsaza.function.util.CommonUtil;

import NetworkCallbacks.ResultCallback;

import ad.OneKeyLoginBridge;

class SetupCallback implements ResultCallback<String, String> {

    final LoadActivity activity;

    SetupCallback(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        if (TextUtils.isEmpty(error)) {
            return;
        }
        CommonUtil.showToast(activity.appContext, error);
    }

    @Override
    public void onSuccess(String result) {
        activity.loginHintView.setHint(activity.videoLiveHintText);
        activity.loginHintView.setVisibility(View.VISIBLE);
        OneKeyLoginBridge.openOneKeyLogin(activity);
        activity.finish();
    }
}
