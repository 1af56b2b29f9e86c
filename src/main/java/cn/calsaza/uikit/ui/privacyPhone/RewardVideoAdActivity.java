/*
 * Runs a full-screen activity that plays a Tencent reward video so the user can unlock a contact's
 * phone number. start stores its arguments in TempDataCache and launches with an empty intent, and
 * onCreate takes them back before loading the ad. With a callback, the ad result is simply
 * reported to it. Without a callback, a finished ad starts polling the order's pay status until
 * the phone dialog can open on the launching activity, and a failed ad falls back to the pay
 * dialog. retryScheduled links the success and close callbacks so that the activity stays open
 * while polling.
 */
package cn.calsaza.uikit.ui.privacyPhone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import ad.TencentAdHelper;
import cn.calsaza.AppConfig;
import cn.calsaza.AppRes;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.PayParams;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.PayClient;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.databinding.ActivityRewardVideoAdBinding;
import cn.calsaza.uikit.model.PrivacyCallInfo;
import cn.calsaza.uikit.ui.pay.CommonPayDialogFragment;
import cn.calsaza.uiplatform.webview.CallbackFunction;

import error.ApiError;
import NetworkCallbacks.ResultCallback;
import res.AppResources;

public class RewardVideoAdActivity extends BaseBindingActivity<ActivityRewardVideoAdBinding> {

    /**
     * Keys for passing values from start to onCreate through TempDataCache; start writes each key
     * and onCreate takes it.
     */
    private static final String PAY_PARAMS_KEY = RewardVideoAdActivity.class.getSimpleName()
            + "rewardPayParams";

    private static final String PHONE_KEY = RewardVideoAdActivity.class.getSimpleName()
            + "phone";
    private static final String PHONE_TITLE_KEY = RewardVideoAdActivity.class.getSimpleName()
            + "phoneTitle";

    private static final String ACTIVITY_KEY = RewardVideoAdActivity.class.getSimpleName()
            + "activity";

    private static final String CALLBACK_KEY = RewardVideoAdActivity.class.getSimpleName()
            + "callBackFunction";

    private MainHandler mainHandler;
    private Context context;

    private PayParams payParams;

    private String toPhone;
    private String realPhoneTitle;
    /**
     * Set once a successful ad starts polling, so that the ad's close callback does not finish the
     * activity under the loading view.
     */
    private boolean retryScheduled = false;
    /**
     * Number of polls made so far; it is reset to 0 on success and when polling gives up.
     */
    private int retryCount = 0;

    private String loadFailedToast;
    private PayClient client;

    /**
     * The activity that called start. The phone dialog opens on it because this activity finishes
     * straight afterwards.
     */
    private BaseActivity hostActivity;

    private CallbackFunction callback;

    private String expiredHint, expiredHint2, expiredHint3;

    /**
     * Does nothing for a null or destroyed caller, and only shows a toast when AppConfig's log
     * flag is on. Objects such as the caller activity and the callback travel through
     * TempDataCache, not as intent extras.
     */
    public static void start(BaseActivity context,
                             PayParams payParams,
                             String toPhone,
                             String phoneTitle,
                             CallbackFunction callBackFunction) {
        if (context == null || context.isDestroyed()) return;
        if(AppConfig.getInstance().getLogEnabled()){
            CommonUtil.showToast(context,"暂不支持此功能");
            return;
        }

        TempDataCache.getInstance().put(PAY_PARAMS_KEY, payParams);
        TempDataCache.getInstance().put(PHONE_KEY, toPhone);
        TempDataCache.getInstance().put(PHONE_TITLE_KEY, phoneTitle);
        TempDataCache.getInstance().put(ACTIVITY_KEY, context);
        TempDataCache.getInstance().put(CALLBACK_KEY, callBackFunction);
        Intent starter = new Intent(context, RewardVideoAdActivity.class);
        context.startActivity(starter);
    }

    /**
     * Removes the dim and makes the window fill the screen.
     */
    private void setupWindow() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.dimAmount = 0.f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();

        StatusBarHelper.setStatusBarStyleForActivity(this, true);

        // The pay client, the site texts and the ad load all use this context.
        context = getBaseContext();
        client = new PayClient(context);

        mainHandler = new MainHandler(Looper.getMainLooper(), this);

        // Each value is taken with a default, so a launch that skipped start gets null or empty
        // values here.
        payParams = (PayParams) TempDataCache.getInstance().takeValue(PAY_PARAMS_KEY, null);

        toPhone = (String) TempDataCache.getInstance().takeValue(PHONE_KEY, "");
        realPhoneTitle = (String) TempDataCache.getInstance().takeValue(PHONE_TITLE_KEY, "");
        hostActivity = (BaseActivity) TempDataCache.getInstance().takeValue(ACTIVITY_KEY, null);
        callback = (CallbackFunction) TempDataCache.getInstance().takeValue(CALLBACK_KEY, null);

        loadFailedToast = getString(AppResources.string.reward_video_ad_load_failed_toast);

        retryScheduled = false;

        refreshText();

        initView();

        loadRewardAd();
    }

    private void refreshText() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        loadFailedToast = siteConfig == null ? getString(AppResources.string.reward_video_ad_load_failed_toast)
                : siteConfig.getTextRewardVideoAdLoadFailedToast();

        expiredHint = siteConfig == null ? getString(AppResources.string.reward_ad_expired_hint)
                : siteConfig.getTextRewardAdExpiredHint();

        expiredHint2 = siteConfig == null ? getString(AppResources.string.reward_ad_expired_hint)
                : siteConfig.getTextRewardAdExpiredHint();

        expiredHint3 = siteConfig == null ? getString(AppResources.string.reward_ad_expired_hint)
                : siteConfig.getTextRewardAdExpiredHint();
    }

    /**
     * A missing app config gives a null placement id, and missing pay params give an empty
     * transaction id. The three method references receive the ad's success, close and failure
     * events.
     */
    protected void loadRewardAd() {
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        String posId = appConfig == null ? null : appConfig.getPayPhoneGDtPosId();

        String transactionId = payParams == null ? "" : payParams.getOrderNum();
        TencentAdHelper.loadRewardVideo(context,
                posId,
                transactionId,
                this::onRewardSuccess,
                this::onRewardClosed,
                this::onRewardFailed);
    }

    /**
     * Without a callback, shows the loading view and schedules the first pay-status poll 1 s
     * later. With a callback, it only reports success; the close callback then finishes the
     * activity because retryScheduled is still false.
     */
    private void onRewardSuccess(Boolean ignored) {
        if (callback == null) {
            retryScheduled = true;
            showLoading();
            mainHandler.postDelayed(this::retryRewardPay, 1000);
        } else {
            callback.onCallBack("success");
        }
    }

    /**
     * Once polling has started, finishing is left to showPhoneDialog or to the pay dialog's
     * listener.
     */
    private void onRewardClosed(Boolean ignored) {
        if (!retryScheduled) {
            finish();
        }
    }

    /**
     * Without a callback, a toast reports the failure and payment is offered instead; the pay
     * dialog's listener then finishes the activity.
     */
    private void onRewardFailed(Boolean ignored) {
        if (callback == null) {
            CommonUtil.showToastWithGravity(context, loadFailedToast,
                    Gravity.CENTER,
                    DensityUtil.dp2px(context, -100),
                    AppRes.layout.custom_toast);
            showPayDialog();
        } else {
            callback.onCallBack("fail");
            finish();
        }
    }

    @Override
    protected ActivityRewardVideoAdBinding createBinding(Context context) {
        return ActivityRewardVideoAdBinding.inflate(LayoutInflater.from(context));
    }

    // Polls the reward payment status; gives up and offers paying after more than 10 attempts
    private void retryRewardPay() {
        // Calls made with retryCount from 0 to 10 each send one request, so up to 11 requests go
        // out about 1 s apart. The call that finds 11 stops, hides the loading view and opens the
        // pay dialog.
        if (retryCount > 10) {
            retryCount = 0;
            Logger.i("onRewardPayFailed");
            hideLoading();
            showPayDialog();
            return;
        }

        ++retryCount;

        // Any successful response ends polling and opens the phone dialog; the returned string is
        // not used.
        client.getPayParams(
                payParams == null ? "" : payParams.getOrderNum(),
                payParams == null ? "" : payParams.getFromType(), new ResultCallback<String, ApiError>() {
                    @Override
                    public void onSuccess(String payParams) {
                        retryCount = 0;
                        Logger.i("onRewardPaySuccess");
                        hideLoading();
                        showPhoneDialog();
                    }

                    @Override
                    public void onFail(ApiError error) {
                        // Once onDestroy has cleared mainHandler, no further poll is scheduled, so
                        // polling ends with the activity.
                        if (mainHandler != null) {
                            mainHandler.postDelayed(this::retry, 1000);
                        }
                    }

                    // Gives the delayed runnable a way to call the outer retryRewardPay from
                    // inside this anonymous callback.
                    private void retry() {
                        retryRewardPay();
                    }
                });
    }

    private void showPhoneDialog() {
        // Missing pay params give empty ids. The call info is marked as pay-to-get-phone and
        // carries the target number and its title.
        PrivacyCallInfo callInfo = new PrivacyCallInfo(
                payParams == null ? "" : payParams.getInfoId(),
                payParams == null ? "" : payParams.getPageModule(),
                payParams == null ? "" : payParams.getPage());
        callInfo.setPayToGetPhone(true);
        callInfo.setToPhone(toPhone);
        callInfo.setRealPhoneTitle(realPhoneTitle);

        PrivacyPhoneDialogFragment.openPrivacyPhone(hostActivity, callInfo);
        finish();
    }

    /**
     * Used only to run postDelayed runnables; it receives no messages, so handleMessage is empty.
     */
    static class MainHandler extends WeakReferenceHandler<RewardVideoAdActivity> {

        public MainHandler(Looper looper, RewardVideoAdActivity target) {
            super(looper, target);
        }

        @Override
        protected void handleMessage(RewardVideoAdActivity target, Message message) {

        }
    }

    public void showLoading() {
        if (getBinding() != null) {
            getBinding().loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (getBinding() != null) {
            getBinding().loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mainHandler != null){
            // Removes pending polls so that none runs after the activity is destroyed.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    private void showPayDialog() {
        // Returns early while any CommonPayDialogFragment is active, so a second pay dialog is not
        // stacked on top.
        if (CommonPayDialogFragment.activeCount >= 1) return;
        final CommonPayDialogFragment dialog = CommonPayDialogFragment.newInstance(payParams, null);
        // Both closing and giving up dismiss the dialog and finish this activity.
        dialog.setDismissListener(new CommonPayDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                dialog.dismissAllowingStateLoss();
                finish();
            }

            @Override
            public void onGiveUp() {
                dialog.dismissAllowingStateLoss();
                finish();
            }
        });
        // Adds the dialog without a container and commits allowing state loss, so the commit does
        // not throw if the activity state was already saved.
        getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "")
                .commitAllowingStateLoss();
    }
}
