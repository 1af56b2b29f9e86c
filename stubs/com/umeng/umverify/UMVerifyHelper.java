// Stand-in for vendor SDK Umeng one-key verify (not served, cannot run here): no carrier can give a
// phone number here, so checkEnvAvailable and getLoginToken answer onTokenFailed with a failure
// JSON ({"code":...,"msg":...}) on the main looper; no auth page opens.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

/** One-key phone sign-in; always unavailable. */
public class UMVerifyHelper {

    public static final String ENV_FAILED = "{\"code\":\"600024\",\"msg\":\"One-key login is not available on this device\"}";
    public static final String TOKEN_FAILED = "{\"code\":\"600011\",\"msg\":\"One-key login is not available on this device\"}";

    private static final UMVerifyHelper INSTANCE = new UMVerifyHelper();

    private UMTokenResultListener listener;

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        INSTANCE.listener = listener;
        return INSTANCE;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void checkEnvAvailable(int type) {
        fail(ENV_FAILED);
    }

    public void getLoginToken(Context context, int timeout) {
        fail(TOKEN_FAILED);
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    private void fail(String json) {
        new Handler(Looper.getMainLooper()).post(() -> {
            UMTokenResultListener l = listener;
            if (l != null) l.onTokenFailed(json);
        });
    }
}
