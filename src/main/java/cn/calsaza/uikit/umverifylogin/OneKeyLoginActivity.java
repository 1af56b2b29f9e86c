/*
 * Runs the one-tap phone-number login. sdkInit sets up the Umeng verify SDK with a token listener,
 * oneKeyLogin shows the customised authorization page and requests a token, and a token is sent to
 * the server through getResultWithToken. The server's answer is stored as tokens, session, cookie
 * and push binding; then a reload event is posted and the page closes. tokenFinished is shared
 * between the token listener and the click listener, and decides whether a delayed spinner still
 * appears.
 */
package cn.calsaza.uikit.umverifylogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import cn.calsaza.AppConfig;
import cn.calsaza.function.receiver.PushBindReceiver;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.CookieHelper;
import cn.calsaza.function.util.CookieRealmHelper;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.VerifyResultResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.helper.SdkInitHelper;
import cn.calsaza.uikit.service.RefreshUserInfoService;
import cn.calsaza.uikit.ui.login.SignInActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

import org.greenrobot.eventbus.EventBus;

/**
 * 友盟一键登录
 */
public class OneKeyLoginActivity extends BaseActivity {

    private static final String TAG = "OneKeyLoginActivity";

    private OneKeyLoginVerifyConfig mUIConfig;

    private UMVerifyHelper mPhoneNumberAuthHelper;

    private UMTokenResultListener mTokenResultListener;

    private OneKeyLoginHandler handler;

    private Context context;

    private ServerApiClient apiClient;

    /**
     * Set by either token callback and cleared on a login button click; the delayed spinner
     * appears only while this is false.
     */
    private boolean tokenFinished = false;

    /**
     * Only incremented, once per verify retry in onFail.
     */
    private int requestCount = 0;

    /**
     * Last token sent to the server, kept so onFail can resend the same one.
     */
    private String tempToken;

    private ResultCallback<VerifyResultResp, ApiError> verifyCallBack;

    /**
     * 通过token获取认证结果
     */
    private void getResultWithToken(String umToken, ResultCallback<VerifyResultResp, ApiError> verifyCallBack) {
        // Stores the token first so a retry from onFail reuses it; the device description is brand
        // and product joined by a space.
        this.tempToken = umToken;
        apiClient.loadVerifyResult(umToken,
                Build.BRAND + " " + Build.PRODUCT,
                AppPreferenceUtils.getDeviceUniqueValue(context),
                verifyCallBack);
    }

    /**
     * 友盟一键登录
     */
    private void oneKeyLogin() {
        // 创建获取token必要的对象
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(getApplicationContext(), mTokenResultListener);
        // Registers the custom layout and UI config on the helper before the token request opens
        // the page.
        mUIConfig.configAuthPage();
        getLoginToken(5000);
    }

    public static void open(Activity activity) {
        // Does nothing for a null or destroyed caller.
        if (activity != null && !activity.isDestroyed()) {
            activity.startActivity(new Intent(activity, OneKeyLoginActivity.class));
        }
    }

    /**
     * 跳转到原有登录方式
     */
    private void redirectToOtherLogin() {
        // Closes the SDK page and finishes this activity, then starts the password sign-in page.
        closeOneKeyLogin();
        SignInActivity.open(this);
    }

    public void closeOneKeyLogin() {
        // Depends on mPhoneNumberAuthHelper having been set, which sdkInit does before any path
        // that reaches here.
        mPhoneNumberAuthHelper.quitLoginPage();
        finish();
    }

    /**
     * 释放
     */
    @Override
    public void destroy() {
        // Clearing context and apiClient makes a late onFail return early instead of retrying.
        context = null;
        apiClient = null;
        if (mUIConfig != null) {
            mUIConfig.release();
        }
    }

    // 执行一键登录流程
    public void getLoginToken(int timeOut) {
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
    }

    @Override
    public void onBackPressed() {
        closeOneKeyLogin();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getApplicationContext();
        this.apiClient = new ServerApiClient(context);
        // The handler sits on the main looper and carries delayed runnables only.
        handler = new OneKeyLoginHandler(Looper.getMainLooper(), this);
        // Must come before the config constructor, which keeps the helper that sdkInit creates.
        sdkInit();
        mUIConfig = new OneKeyLoginVerifyConfig(this, mPhoneNumberAuthHelper);
        mUIConfig.setHandler(handler);
        oneKeyLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending delayed spinner runnable, so it cannot run after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Quits the SDK page before destroy() releases the config.
        quitLoginPage();
        destroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance rebuilds callbacks, helper and config, then starts a fresh token
        // request.
        sdkInit();
        mUIConfig = new OneKeyLoginVerifyConfig(this, mPhoneNumberAuthHelper);
        oneKeyLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUIConfig.onResume();
    }

    /**
     * 退出授权页
     */
    public void quitLoginPage() {
        if (mUIConfig != null) {
            mUIConfig.quitLoginPage();
        }
    }

    public void sdkInit() {
        verifyCallBack = new ResultCallback<VerifyResultResp, ApiError>() {

            @Override
            public void onFail(ApiError error) {
                // The page was destroyed while the request was in flight; nothing is left to retry.
                if (apiClient == null || context == null) {
                    return;
                }
                // requestCount starts at 0, so failures at 0, 1 and 2 each retry (3 retries, 4
                // requests in all). The fourth failure toasts the server message and closes.
                if (requestCount > 2) {
                    CommonUtil.showUpdatingToast(context, error.getErrorMessage());

                    closeOneKeyLogin();
                } else {
                    requestCount++;
                    getResultWithToken(tempToken, verifyCallBack);
                }
            }

            @Override
            public void onSuccess(VerifyResultResp verifyResultResp) {
                // A null response stores empty tokens and an empty user id rather than failing.
                AppPreferenceUtils.saveRequestAccessToken(context, verifyResultResp == null ?
                        "" : verifyResultResp.getAccessToken());
                AppPreferenceUtils.saveRequestRefreshToken(context, verifyResultResp == null ?
                        "" : verifyResultResp.getRefreshToken());

                UserSessionStore.saveVerifyResult(context, verifyResultResp);

                //保存cookie
                CookieRealmHelper.updateCookieWithVerify(context, CookieHelper.getCurrentCookie(), verifyResultResp);
                RefreshUserInfoService.setClient(new ServerApiClient(context));

                new PushBindReceiver().bindAccount(verifyResultResp == null ? "" : verifyResultResp.getUserId());
                SdkInitHelper.initAll(context);

                // Notifies EventBus subscribers with a reload event carrying false, then closes
                // this page.
                EventBus.getDefault().post(new EventOnForcePageReload(false));
                closeOneKeyLogin();
            }
        };

        // 创建获取手机号必要的对象
        mTokenResultListener = new UMTokenResultListener() {

            // 取号失败结果回调
            @Override
            public void onTokenFailed(String msg) {
                // Marks the token callback as done so a pending delayed spinner does not appear.
                tokenFinished = true;
                Logger.i(TAG + ", 获取token失败：" + msg);
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(msg);
                    if (null == tokenRet) {
                        return;
                    }
                    // Code 700000 closes silently. Any other code hides the spinner, shows the
                    // message in the page hint and as a toast, then closes.
                    if ("700000".equals(tokenRet.getCode())) {
                        closeOneKeyLogin();
                    } else {
                        if (mUIConfig != null) {
                            mUIConfig.hideLoading();
                            mUIConfig.showLoginHint(tokenRet.getMsg());
                        }

                        CommonUtil.showToast(context, tokenRet.getMsg());

                        closeOneKeyLogin();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after a parse exception too, but skipped when fromJson returns null,
                // because of the early return.
                mPhoneNumberAuthHelper.hideLoginLoading();
            }

            @Override
            public void onTokenSuccess(String msg) {
                tokenFinished = true;
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(msg);
                    if (tokenRet == null) {
                        // A success result that cannot be parsed falls back to the password
                        // sign-in page.
                        redirectToOtherLogin();
                        return;
                    }
                    // 600001 is only logged; only 600000 carries the token sent to the server.
                    if ("600001".equals(tokenRet.getCode())) {
                        Logger.i(TAG + ", 唤起授权页成功：" + msg);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Logger.i(TAG + ", 获取token成功");
                        getResultWithToken(tokenRet.getToken(), verifyCallBack);

                        // Detaches listeners and custom views once the token is in hand; the
                        // server result then arrives through verifyCallBack.
                        mUIConfig.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Uses the activity context here; oneKeyLogin calls getInstance again with the application
        // context and the same listener.
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(this, mTokenResultListener);
        //设置认证SDK信息
        mPhoneNumberAuthHelper.setAuthSDKInfo(AppConfig.getInstance().getDeviceId());

        // 检测当前环境是否支持一键登录，结果通过 mTokenResultListener 异步返回
        mPhoneNumberAuthHelper.checkEnvAvailable(2);

        //设置授权页点击事件回调，事件回调为字符串类型
        mPhoneNumberAuthHelper.setUIClickListener((code, context1, jsonObjectStr) -> {
            Logger.i("code=" + code + " jsonObjectStr=" + jsonObjectStr);
            // Only code 700002 is handled. A missing, null or non-primitive isChecked counts as
            // false.
            if ("700002".equals(code)) {
                JsonObject jsonObject = JsonParser.parseString(jsonObjectStr).getAsJsonObject();
                JsonElement checkedElement = jsonObject.has("isChecked") ? jsonObject.get("isChecked") : null;
                boolean isChecked = checkedElement != null && !checkedElement.isJsonNull()
                        && checkedElement.isJsonPrimitive() && checkedElement.getAsBoolean();

                //重置token回调状态并隐藏登录loading
                tokenFinished = false;
                // tokenFinished was reset just above, so a token callback arriving within the next
                // 500 still suppresses the spinner below.
                if (mPhoneNumberAuthHelper != null) {
                    mPhoneNumberAuthHelper.hideLoginLoading();
                }

                // The spinner is scheduled only when the privacy checkbox is ticked.
                if (handler != null && isChecked) {
                    //延迟显示，若在此期间token回调已返回，则不显示
                    handler.postDelayed(() -> {
                        if (mUIConfig != null && !tokenFinished) {
                            mUIConfig.showLoading();
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * Handles no messages; it only runs postDelayed runnables for the activity and, when set, the
     * config.
     */
    static class OneKeyLoginHandler extends WeakReferenceHandler<OneKeyLoginActivity> {

        OneKeyLoginHandler(Looper looper, OneKeyLoginActivity reference) {
            super(looper, reference);
        }

        @Override
        protected void handleMessage(OneKeyLoginActivity reference, Message msg) {
        }
    }
}
