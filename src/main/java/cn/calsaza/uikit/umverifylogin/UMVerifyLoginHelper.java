/*
 * Checks whether one-tap login can run, apart from the login page. A helper is obtained with a
 * listener that forwards the SDK's raw JSON result to the callback; then the SDK info is set and
 * the environment check starts.
 */
package cn.calsaza.uikit.umverifylogin;

import android.content.Context;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import NetworkCallbacks.ResultCallback;

public class UMVerifyLoginHelper {

    /**
     * 检测一键登录环境是否正常
     * @param context Context
     * @param authSdkInfo 认证SDK信息
     * @param callback 结果回调
     */
    public static void checkUMVerifyEnv(Context context, String authSdkInfo, ResultCallback<String, String> callback) {
        UMVerifyHelper helper = UMVerifyHelper.getInstance(context, new UMTokenResultListener() {
            @Override
            public void onTokenFailed(String json) {
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(json);
                    // Failure JSON is forwarded only if it parses; a null parse or an exception
                    // drops it, and the callback never fires.
                    if (tokenRet == null) {
                        return;
                    }
                    if (callback != null) {
                        callback.onFail(json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenSuccess(String json) {
                // A null callback is allowed; results are then discarded.
                if (callback != null) {
                    callback.onSuccess(json);
                }
            }
        });
        helper.setAuthSDKInfo(authSdkInfo);
        helper.checkEnvAvailable(2);
    }

    /**
     * 协议页面URL对应的键名
     */
    public static String getUMConstant_PROTOCOL_WEBVIEW_URL() {
        // Always the literal key "url".
        return "url";
    }
}
