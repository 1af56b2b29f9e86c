/*
 * Shows a privacy-number call dialog with a masked contact number, a number to dial, a per-second
 * countdown, and close, cancel and call buttons. initConfigBeforeView builds a handler on the
 * calling thread's looper and loads all texts; initView then inflates the layout and formats the
 * app-name hint from one of those texts. showCountdown schedules countdownRunnable, which posts
 * one tick message per second to the handler and reposts itself until the count reaches zero, then
 * posts an end message. The handler writes each tick into countdownView or reports the end to the
 * listener. Close and cancel clear the handler's queue, which stops the countdown.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import scheduler.TaskScheduler;
import res.AppResources;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;

import java.util.concurrent.TimeUnit;

public class PrivacyPhoneCallView extends BaseView {

    /**
     * Message codes for the handler: a tick that carries the remaining seconds in obj, and the end
     * of the countdown.
     */
    private static final int WHAT_COUNTDOWN = 101;
    private static final int WHAT_COUNTDOWN_END = 102;
    private TextView titleView;
    private TextView contactTipView;
    private TextView phoneView;
    private TextView countdownView;
    private TextView hintView;
    private TextView cancelButton;
    private TextView callButton;
    private ImageView closeButton;
    /**
     * Seconds still to show. countdownRunnable decrements it after posting each tick.
     */
    private int countdownSeconds;
    private CountdownHandler countdownHandler;
    private PrivacyCallListener clickListener;
    private String titleTemplate; // 标题模板，带 %s 占位符
    private String privacyPhoneHint; // 隐私号提示文案
    private String useOtherPhoneText; // 使用其他手机号文案
    private String callSoonText; // 倒计时提示文案
    private String callImmediatelyText; // 立即拨打文案
    private String gotPhoneText; // 已获取电话号码文案
    private String saveContactTipText; // 截图保存号码提示文案
    private String contactPrivateHint; // 私密号提示文案，带 %s 占位符

    public PrivacyPhoneCallView(@NonNull Context context) {
        super(context);
    }

    public PrivacyPhoneCallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PrivacyPhoneCallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        // Looper.myLooper() binds the handler to the thread running this setup, so ticks and their
        // text updates run on that thread.
        countdownHandler = new CountdownHandler(Looper.myLooper(), this);
        // Texts are loaded here because initView formats contactPrivateHint, and only refreshText
        // assigns it.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        View root = inflate(context, AppResources.LayoutIds.privacyPhoneCallView, this);
        closeButton = getView(root, AppResources.ViewIds.privacyCallClose);
        closeButton.setOnClickListener((this::onCloseClick));
        titleView = getView(root, AppResources.ViewIds.privacyCallTitle);
        contactTipView = getView(root, AppResources.ViewIds.privacyCallContactTip);
        cancelButton = getView(root, AppResources.ViewIds.privacyCallCancel);
        cancelButton.setOnClickListener((this::onCancelClick));
        phoneView = getView(root, AppResources.ViewIds.privacyCallPhone);
        countdownView = getView(root, AppResources.ViewIds.privacyCallCountdown);
        callButton = getView(root, AppResources.ViewIds.privacyCallCall);
        callButton.setOnClickListener(this::onCallClick);
        hintView = getView(root, AppResources.ViewIds.privacyCallHint);

        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        // Uses the configured short name, falling back to the app name when the config is missing
        // or its short name is empty.
        String appName = appConfigModel == null ? "" : appConfigModel.getShortName();
        if (TextUtils.isEmpty(appName)) {
            appName = CommonUtil.getAppName(context);
        }
        String showText = String.format(contactPrivateHint, appName);
        SpannableString res = new SpannableString(showText);
        int start = showText.indexOf(appName);
        int end = start + appName.length();
        // The app name is colored only when it is non-empty and appears in the text. An empty name
        // gives end == start, so no span is added.
        if (start >= 0 && end > start) {
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFFF4F38"));
            res.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        hintView.setText(res);
    }


    private void onCloseClick(View v) {
        if (CommonUtil.isFastDoubleClick(closeButton)) {
            return;
        }
        if (countdownHandler != null) {
            // Removing all callbacks and messages drops the pending countdownRunnable and any
            // queued tick or end message, so no onCountdownEnd arrives after a close.
            countdownHandler.removeCallbacksAndMessages(null);
        }
        if (clickListener != null) {
            clickListener.onClose();
        }
    }

    private void onCancelClick(View v) {
        if (CommonUtil.isFastDoubleClick(cancelButton)) {
            return;
        }
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        if (clickListener != null) {
            clickListener.onCancel();
        }
    }

    private void onCallClick(View v) {
        if (CommonUtil.isFastDoubleClick(callButton)) {
            return;
        }
        // Unlike close and cancel, a call tap leaves the countdown running.
        if (clickListener != null) {
            clickListener.onCall();
        }
    }

    public void showCountdown(String contactPhone, String privacyPhone, int seconds) {
        if (titleView != null) {
            if (TextUtils.isEmpty(contactPhone)) {
                contactPhone = "";
            } else {
                // Keeps the first three characters and everything from index 7 onward; for
                // example, 13812345678 becomes 138****5678.
                contactPhone = contactPhone.substring(0, 3) + "****" + contactPhone.substring(7);
            }
            titleView.setText(String.format(titleTemplate, contactPhone));
        }
        if (phoneView != null) {
            phoneView.setText(privacyPhone);
        }
        countdownSeconds = seconds;
        // A zero delay makes the first tick appear at once. Later ticks are posted through the
        // handler one second apart.
        TaskScheduler.getInstance().schedule(countdownRunnable, 0, TimeUnit.MILLISECONDS);
    }

    /**
     * Example with seconds = 3: the first three runs post ticks 3, 2 and 1, one second apart. The
     * fourth run, about three seconds after the first, posts the end message. A starting value of
     * 0 or less posts only the end message.
     */
    private final Runnable countdownRunnable = new Runnable() {
        public void run() {
            if (countdownSeconds > 0) {
                if (countdownHandler != null) {
                    countdownHandler.sendMessage(Message.obtain(countdownHandler, WHAT_COUNTDOWN, countdownSeconds));
                }
                countdownSeconds--;
                if (countdownHandler != null) {
                    countdownHandler.postDelayed(this, 1000);
                }
            } else {
                if (countdownHandler != null) {
                    countdownHandler.sendMessage(Message.obtain(countdownHandler, WHAT_COUNTDOWN_END, 0));
                }
            }
        }
    };

    public interface PrivacyCallListener {
        void onClose();

        void onCountdownEnd();

        void onCancel();

        void onCall();
    }

    /**
     * Switches to the confirmed state: hides cancel and shows the got-phone title, the real
     * number, and the privacy-number text in countdownView. The save tip appears only when
     * saveContactTipVisible is true; otherwise the tip is cleared.
     */
    public void showCallConfirmed(String realPhone, String privacyPhoneText, boolean saveContactTipVisible) {
        cancelButton.setVisibility(GONE);
        titleView.setText(gotPhoneText);
        if (saveContactTipVisible) {
            contactTipView.setText(saveContactTipText);
        } else {
            contactTipView.setText("");
        }
        phoneView.setText(realPhone);
        countdownView.setText(privacyPhoneText);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // Each text comes from the site config when one is given, otherwise from the local string
        // resource. This method only stores the strings; the methods that display them read them
        // later.
        titleTemplate = textSiteConfigResp == null
                ? context.getString(AppResources.StringRes2.pleaseUsePhoneToCall)
                : textSiteConfigResp.getTextPleaseUsePhoneToCall();
        privacyPhoneHint = textSiteConfigResp == null
                ? context.getString(AppResources.StringRes2.weWillUsePrivacyPhoneToCall)
                : textSiteConfigResp.getTextWeWillUsePrivacyPhoneToCall();
        useOtherPhoneText = textSiteConfigResp == null
                ? context.getString(AppResources.StringRes2.useOtherPhoneNumber)
                : textSiteConfigResp.getTextUseOtherPhoneNumber();
        callSoonText = textSiteConfigResp == null
                ? context.getString(AppResources.StringRes2.pleaseCallSoonBeforeCountdownEnd)
                : textSiteConfigResp.getTextPleaseCallSoonBeforeCountdownEnd();
        callImmediatelyText = textSiteConfigResp == null
                ? context.getString(AppResources.StringRes2.callImmediately)
                : textSiteConfigResp.getTextCallImmediately();
        gotPhoneText = textSiteConfigResp == null
                ? context.getString(AppResources.StringRes2.haveGetPhoneAndContactAsSoon)
                : textSiteConfigResp.getTextHaveGetPhoneAndContactAsSoon();
        saveContactTipText = textSiteConfigResp == null
                ? context.getString(AppResources.StringRes2.tipsIsCaptureContactPhoneToSaveToAlbum)
                : textSiteConfigResp.getTextTipsIsCaptureContactPhoneToSaveToAlbum();
        contactPrivateHint = textSiteConfigResp == null
                ? context.getString(AppResources.StringRes2.contactPrivatePhoneHint)
                : textSiteConfigResp.getTextContactPrivatePhoneHint();
    }

    public void setOnClickPrivacyPhoneCallListener(PrivacyCallListener onClickPrivacyPhoneCallListener) {
        clickListener = onClickPrivacyPhoneCallListener;
    }

    /**
     * Turns posted messages into UI updates on the handler's looper. handleMessage receives the
     * view as a parameter and returns early if none is passed.
     */
    static class CountdownHandler extends WeakReferenceHandler<PrivacyPhoneCallView> {

        public CountdownHandler(Looper looper, PrivacyPhoneCallView view) {
            super(looper, view);
        }

        @Override
        protected void handleMessage(PrivacyPhoneCallView view, Message msg) {
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case WHAT_COUNTDOWN:
                    int curr = (int) msg.obj;
                    // For curr = 5, the template receives "5s", and the bold blue span covers two
                    // characters starting at the first "5" in the text.
                    String showText = String.format(view.callSoonText, curr + "s");
                    SpannableString res = new SpannableString(showText);
                    int start = showText.indexOf(String.valueOf(curr));
                    int end = start + (curr + "s").length();
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#256CFA"));
                    res.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    res.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    view.countdownView.setText(res);
                    break;
                case WHAT_COUNTDOWN_END:
                    if (view.clickListener != null) {
                        // The view does not change itself here; the listener decides what happens
                        // after the countdown.
                        view.clickListener.onCountdownEnd();
                    }
                    break;
            }
        }
    }

}
