/*
 * A phone-number and SMS-code entry panel that drives SMS login, code login or reset by code
 * through an on-screen number pad instead of the system keyboard. initConfigBeforeView builds the
 * API clients and the countdown handler, reads the verify type from app config, starts the
 * area-code lookup and loads texts. initView then wires the fields, buttons and keypad using those
 * texts. Pressing send validates the number, optionally passes a Geetest or Ali puzzle check, and
 * calls one of two SMS endpoints, after which a 60-second countdown blocks resending. Pressing
 * confirm routes by privacyPhoneType to a login, the listener or a reset, and reports success
 * through PrivacyPhoneCodeListener.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.business.model.AliVerifyInfoModel;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.receiver.PushBindReceiver;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.CookieHelper;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.CookieRealmHelper;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.UserApiClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.client.LoginApiClient;
import cn.calsaza.nativeui.server.resp.LoginAreaCodeResp;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.common.helper.SdkInitHelper;
import cn.calsaza.uikit.service.RefreshUserInfoService;
import cn.calsaza.uikit.ui.login.dialog.AgreePrivacyDialogFragment;
import cn.calsaza.uikit.ui.verifycode.AliVerifyCodeDialogFragment;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import NetworkCallbacks.ResultCallback;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

import error.ApiError;



import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import resources.AppResources;

import scheduler.TaskScheduler;

/**
 * The host must call setPossessActivity before any dialog can appear, because both the Ali puzzle
 * and the privacy agreement dialog are added through its fragment manager and are skipped when it
 * is null. initGeetest and onDestroy are also host-driven. Without initGeetest, a Geetest verify
 * type makes the send button do nothing after validation.
 */
public class PrivacyPhoneCodeView extends BaseView {

    /**
     * 关闭按钮
     */
    private ImageView closeButton;

    /**
     * 标题
     */
    private TextView titleView;

    /**
     * 副标题
     */
    private TextView subtitleView;

    /**
     * 手机号
     */
    private EditText phoneEdit;

    /**
     * 验证码
     */
    private EditText codeEdit;

    /**
     * 发送验证码
     */
    private TextView sendCodeView;

    /**
     * 确定
     */
    private TextView confirmView;

    /**
     * 数字键盘
     */
    private NumberKeyboardView keyboardView;

    /**
     * 倒计时
     */
    private CountdownHandler countdownHandler;

    /**
     * 极验
     */
    private GT3GeetestUtils geetestUtils;

    /**
     * 极验
     */
    private GT3ConfigBean geetestConfig;

    /**
     * 验证类型：1 极验；2 阿里拼图；其他直接发送
     */
    private int thumbVerifyType;

    /**
     * 阿里拼图
     */
    private AliVerifyCodeDialogFragment aliVerifyDialog;

    /**
     * 用户接口
     */
    private UserApiClient userApiClient;

    /**
     * 登录接口
     */
    private LoginApiClient loginApiClient;

    /**
     * 发送验证码
     */
    private String sendCodeText;

    /**
     * 请输入手机号
     */
    private String phoneRequiredHint;

    /**
     * 请输入正确的手机号码
     */
    private String phoneInvalidHint;

    /**
     * 手机号
     */
    private String phoneHint;

    /**
     * 验证码
     */
    private String codeHint;

    /**
     * 确定
     */
    private String confirmText;

    /**
     * 登录
     */
    private String signInText;

    /**
     * 成功
     */
    private String successMessage;

    /**
     * 区号
     */
    private String areaCode;

    /**
     * 监听器
     */
    private PrivacyPhoneCodeListener listener;

    /**
     * 所属 Activity
     */
    private BaseActivity possessActivity;

    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one. A null listener makes
     * every callback below skip silently.
     */
    public void setOnClickPrivacyPhoneCodeListener(PrivacyPhoneCodeListener listener) {
        this.listener = listener;
    }

    //验证码倒计时的消息类型
    private static final int MSG_COUNTDOWN_TICK = 101;
    /**
     * The countdown runnable sends a TICK carrying the remaining seconds once per second and a
     * single END when it reaches zero. CountdownHandler turns both into the send button label.
     */
    private static final int MSG_COUNTDOWN_END = 102;

    //跳转类型
    private int privacyPhoneType = 1;

    /**
     *
     * @param type 跳转类型
     */
    public void setPrivacyPhoneType(int type) {
        // Selects both the send and confirm flows. 1 sends a login SMS and logs in with it; 2
        // sends a plain SMS and hands the pair to the listener; 3 checks the phone before sending
        // and logs in by code; 5 sends a plain SMS and resets by code. Any other value makes send
        // do nothing and confirm only report onPhoneInput.
        privacyPhoneType = type;
    }

    /**
     * All three constructors only pass through to BaseView; the fields are filled later by
     * initConfigBeforeView and initView.
     */
    public PrivacyPhoneCodeView(@NonNull Context context) {
        super(context);
    }

    public PrivacyPhoneCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PrivacyPhoneCodeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // Inflates into this view itself, and every getView lookup below reads from that root. The
        // hints and labels set here come from fields that refreshText fills, so
        // initConfigBeforeView has to have run first or they are null.
        View root = inflate(context, AppResources.LayoutIds.Sb, this);

        //关闭
        closeButton = getView(root, AppResources.ViewIds.c7);
        closeButton.setOnClickListener(this::onCloseClick);

        //标题
        titleView = getView(root, AppResources.ViewIds.Uw);

        //副标题
        subtitleView = getView(root, AppResources.ViewIds.vp);

        //手机号
        phoneEdit = getView(root, AppResources.ViewIds.S3);
        phoneEdit.setHint(phoneHint);
        // The system soft keyboard is suppressed on focus because digits arrive only through
        // keyboardView. Tapping the field focuses it and shows that pad instead.
        phoneEdit.setShowSoftInputOnFocus(false);
        phoneEdit.setOnClickListener(this::onPhoneClick);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows the hint at 16sp regular; once any digit is present the
                // text switches to 19sp bold.
                phoneEdit.setTextSize(s.length() > 0 ? 19f : 16f);
                phoneEdit.setTypeface(s.length() > 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

                // Both watchers re-evaluate the confirm button from the current text of both
                // fields, since either one may be the field that changed.
                updateConfirmState(phoneEdit.getText().toString(), codeEdit.getText().toString());
            }
        });

        //验证码
        codeEdit = getView(root, AppResources.ViewIds.R3);
        codeEdit.setHint(codeHint);
        codeEdit.setShowSoftInputOnFocus(false);
        codeEdit.setOnClickListener(this::onCodeClick);
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the phone field, only the typeface changes here; the code field keeps its
                // layout size.
                codeEdit.setTypeface(s.length() > 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

                updateConfirmState(phoneEdit.getText().toString(), codeEdit.getText().toString());
            }
        });

        //发送验证码
        sendCodeView = getView(root, AppResources.ViewIds.oq);
        sendCodeView.setText(sendCodeText);
        sendCodeView.setOnClickListener(this::onSendCodeClick);

        //确定
        confirmView = getView(root, AppResources.ViewIds.ap);
        // The button reads as sign-in when no user id is stored and as confirm otherwise. The
        // label is chosen once here and is not refreshed later.
        confirmView.setText(TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context)) ? signInText : confirmText);
        confirmView.setOnClickListener(this::onConfirmClick);

        keyboardView = getView(root, AppResources.ViewIds.Uz);
        // The entry animation is deferred by 50 ms through the pad's own message queue. It only
        // animates and leaves visibility to showKeyboard and hideKeyboard.
        keyboardView.postDelayed(this::showKeyboardAnimated, 50);
        keyboardView.setOnClickNumberKeyboardListener(new NumberKeyboardView.OnClickNumberKeyboardListener() {
            @Override
            public void onNumber(String number) {
                // Keys go to whichever field holds focus, with the phone field checked first; if
                // neither has focus the key is dropped. For this reason the flows call
                // requestFocusView before they expect typing.
                if (phoneEdit.hasFocus()) {
                    appendPhoneChar(number);
                } else if (codeEdit.hasFocus()) {
                    appendCodeChar(number);
                }
            }

            @Override
            public void onDelete() {
                if (phoneEdit.hasFocus()) {
                    deletePhoneChar();
                } else if (codeEdit.hasFocus()) {
                    deleteCodeChar();
                }
            }
        });
    }

    /**
     * 更新文本
     * @param titleText
     * @param subtitleText
     */
    public void updateTexts(String titleText, String subtitleText) {
        // Each view is null-checked, so this can be called before initView without failing. It
        // also moves focus back to the phone field, so the next keypad digits land there.
        if (titleView != null) {
            titleView.setText(titleText);
        }
        if (subtitleView != null) {
            subtitleView.setText(subtitleText);
        }
        if (phoneEdit != null) {
            requestFocusView(phoneEdit);
        }
    }

    /**
     * 初始化界面之前的配置
     */
    @Override
    public void initConfigBeforeView() {
        // Every later network call and the countdown depend on these three objects. The handler
        // binds to the calling thread's looper, so countdown label updates run on that thread.
        loginApiClient = new LoginApiClient(context);
        userApiClient = new UserApiClient(context);
        countdownHandler = new CountdownHandler(Looper.myLooper(), this);

        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        // A missing app config falls back to 0, which startVerification treats as no puzzle, so
        // the SMS is sent directly.
        thumbVerifyType = appConfigModel == null ? 0 : appConfigModel.getThumbVerifyType();

        // The lookup is asynchronous, so areaCode stays null until its callback runs. Confirm in
        // type 1 substitutes "86" while it is empty, and the send check skips number validation
        // until it equals "86".
        loadAreaCode();

        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * 更新语言配置
     *
     * @param siteConfigResp 语言配置
     */
    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {
        // Each string prefers the server site config and falls back to a bundled resource only
        // when the whole config is null. Calling this after initView updates only these fields,
        // not text already placed on views, although toasts and the countdown end label read the
        // fields live.
        sendCodeText = siteConfigResp == null ? context.getString(AppResources.StringRes2.Sl) : siteConfigResp.getTextReceiveVerifyCode();
        phoneRequiredHint = siteConfigResp == null ? context.getString(AppResources.StringRes2.Ej) : siteConfigResp.getTextPleaseInputPhoneNumber();
        phoneInvalidHint = siteConfigResp == null ? context.getString(AppResources.StringRes2.h4) : siteConfigResp.getTextPleaseInputCorrectPhoneNumber();
        phoneHint = siteConfigResp == null ? context.getString(AppResources.StringRes2.Ej) : siteConfigResp.getTextPleaseInputPhoneNumber();
        codeHint = siteConfigResp == null ? context.getString(AppResources.StringRes2.Ij) : siteConfigResp.getTextPleaseInputVerifyCode();
        confirmText = siteConfigResp == null ? context.getString(AppResources.StringRes2.J3) : siteConfigResp.getTextConfirm();
        signInText = siteConfigResp == null ? context.getString(AppResources.StringRes2.Bd) : siteConfigResp.getTextSignIn();
        successMessage = siteConfigResp == null ? context.getString(AppResources.StringRes2.vu) : siteConfigResp.getTextVerifySuccess();
    }

    private void onCloseClick(View v) {
        // A fast repeat tap on the close button is ignored before the listener is told.
        if (CommonUtil.isFastDoubleClick(closeButton)) {
            return;
        }
        if (listener != null) {
            listener.onClose();
        }
    }

    private void onPhoneClick(View v) {
        requestFocusView(phoneEdit);
        showKeyboard();
    }

    private void onCodeClick(View v) {
        requestFocusView(codeEdit);
        showKeyboard();
    }

    private void onSendCodeClick(View v) {
        // An empty number returns silently here, before any hint is shown.
        if (CommonUtil.isFastDoubleClick(sendCodeView) || TextUtils.isEmpty(phoneEdit.getText().toString())) {
            return;
        }

        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(phoneRequiredHint);
            return;
        }

        // The number format is checked only when the area code is exactly "86". For any other
        // code, or while the code is still loading, any non-empty input is accepted.
        if (!TextUtils.isEmpty(areaCode) && "86".equals(areaCode)) {
            // Requires exactly 11 digits: a three-character prefix from the listed ranges followed
            // by eight digits. For example, 13812345678 passes as 138 plus 12345678, while
            // 12012345678 fails because no alternative starts with 12.
            boolean isMobile = Pattern.matches("(13[0-9]|14[0|5|6|7|9]|15[0|1|2|3|5|6|7|8|9]|16[2|5|6|7]|17[0|1|2|3|5|6|7|8]|18[0-9]|19[1|3|5|6|7|8|9])\\d{8}", phone);
            if (!isMobile) {
                showToast(phoneInvalidHint);
                return;
            }
        }

        // This blocks a second send while a countdown runs. sending becomes true only in the SMS
        // success callback, and it turns false again on failure or when the countdown ends.
        if (sending) {
            return;
        }

        // Focus moves to the code field first, so digits typed while the SMS is pending go into
        // the code.
        requestFocusView(codeEdit);
        switch (privacyPhoneType) {
            case 1:
            case 2:
                startVerification();
                break;
            case 3:
                // Type 3 first checks the phone number on the server. startVerification runs only
                // if that check succeeds, through onAgreeResult.
                checkCode(phoneEdit.getText().toString(), this::onAgreeResult);
                break;
            case 5:
                startVerification();
                break;
            default:
                break;
        }
    }

    /**
     * 开始验证
     */
    private void startVerification() {
        // thumbVerifyType decides how the SMS request is gated. 1 hands off to the Geetest flow,
        // whose result callback in initGeetest sends the SMS; 2 shows the Ali puzzle dialog, whose
        // result sends it; any other value sends at once with empty verify fields.
        switch (thumbVerifyType) {
            case 1: //GTGeetest
                // geetestUtils exists only after initGeetest, so without it this branch does
                // nothing.
                if (geetestUtils != null) {
                    geetestUtils.startCustomFlow();
                }
                break;
            case 2: //Ali
                // A new dialog is created for each attempt and kept in aliVerifyDialog, so the SMS
                // callbacks can report back to it and dismiss it.
                aliVerifyDialog = AliVerifyCodeDialogFragment.newInstance();
                aliVerifyDialog.setVerifyCallback(new AliVerifyCodeDialogFragment.VerifyCallback() {
                    @Override
                    public void onVerifyCancel() {
                        if (aliVerifyDialog != null) {
                            if (aliVerifyDialog.getCallBackFunction() != null) {
                                // Cancelling reports the plain string "cancel" to the dialog's
                                // callback, then dismisses the dialog and drops the reference.
                                aliVerifyDialog.getCallBackFunction().invoke("cancel");
                            }
                            aliVerifyDialog.dismissAllowingStateLoss();
                            aliVerifyDialog = null;
                        }
                    }

                    @Override
                    public void onVerifyResult(AliVerifyInfoModel aliVerifyInfoModel) {
                        // A null result leaves the dialog open and sends nothing.
                        if (aliVerifyInfoModel == null) {
                            return;
                        }

                        // Type 1 uses the login SMS endpoint with device details, and all other
                        // types use the plain SMS endpoint. The Ali verify info travels in the
                        // geetestId slot, and the other two slots stay empty.
                        if (privacyPhoneType == 1) {
                            sendSmsVerify(areaCode, phoneEdit.getText().toString(), aliVerifyInfoModel.getVerifyInfo(), "", "");
                        } else {
                            sendSmsVerifyWithCaptcha(areaCode, phoneEdit.getText().toString(), aliVerifyInfoModel.getVerifyInfo(), "", "");
                        }
                    }
                });
                if (possessActivity != null) {
                    // Without a host activity the dialog is never shown, so this path sends no
                    // SMS.
                    possessActivity.getSupportFragmentManager().beginTransaction().add(aliVerifyDialog, "").commitAllowingStateLoss();
                }
                break;
            default:
                if (privacyPhoneType == 1) {
                    sendSmsVerify(areaCode, phoneEdit.getText().toString(), "", "", "");
                } else {
                    sendSmsVerifyWithCaptcha(areaCode, phoneEdit.getText().toString(), "", "", "");
                }
                break;
        }
    }


    private void onConfirmClick(View v) {
        if (CommonUtil.isFastDoubleClick(confirmView)) {
            return;
        }

        if (listener != null) {
            // onPhoneInput fires on every accepted confirm tap, before the type-specific action.
            listener.onPhoneInput(phoneEdit.getText().toString());
        }

        // onPhoneInput has already been reported for every type. Type 1 logs in by SMS code under
        // the loaded area code ("86" until it is known), and type 2 leaves submission to the listener. Type 3 logs in
        // by code and type 5 resets by code; other types do nothing further.
        switch (privacyPhoneType) {
            case 1:
                loginWithUserInfo(TextUtils.isEmpty(areaCode) ? "86" : areaCode, phoneEdit.getText().toString(), codeEdit.getText().toString());
                break;
            case 2:
                if (listener != null) {
                    listener.onSubmitPhoneCode(phoneEdit.getText().toString(), codeEdit.getText().toString());
                }
                break;
            case 3:
                loginByCode(phoneEdit.getText().toString(), codeEdit.getText().toString());
                break;
            case 5:
                verifyAndSubmit(phoneEdit.getText().toString(), codeEdit.getText().toString());
                break;
            default:
                break;
        }
    }

    private void deletePhoneChar() {
        // Deleting from an empty field gives a short vibration instead. Otherwise only the last
        // character is removed, whatever the cursor position.
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            keyboardView.vibrateShort();
        } else {
            phoneEdit.getEditableText().delete(phoneEdit.length() - 1, phoneEdit.length());
        }
    }

    private void deleteCodeChar() {
        // Same rule as deletePhoneChar, applied to the code field.
        if (TextUtils.isEmpty(codeEdit.getText())) {
            keyboardView.vibrateShort();
        } else {
            codeEdit.getEditableText().delete(codeEdit.length() - 1, codeEdit.length());
        }
    }

    private void appendPhoneChar(String number) {
        // Keypad input is capped at 11 characters, the length the "86" pattern expects, while the
        // code field has no cap. For example, a tenth and an eleventh digit are accepted and a
        // twelfth is ignored.
        if (phoneEdit.length() < 11 && !TextUtils.isEmpty(number)) {
            phoneEdit.getEditableText().insert(phoneEdit.length(), number);
        }
    }

    private void appendCodeChar(String number) {
        // Digits are always appended at the end, never at the cursor.
        if (!TextUtils.isEmpty(number)) {
            codeEdit.getEditableText().insert(codeEdit.length(), number);
        }
    }

    public void clearCodeInput() {
        if (codeEdit != null) {
            // Clearing the editable in place triggers the code watcher, which then disables
            // confirm because the code is empty. setText is the fallback when no editable is
            // available.
            if (codeEdit.getEditableText() != null) {
                codeEdit.getEditableText().clear();
            } else {
                codeEdit.setText("");
            }
        }
    }

    /**
     * 倒计时
     */
    static class CountdownHandler extends WeakReferenceHandler<PrivacyPhoneCodeView> {

        public CountdownHandler(Looper looper, PrivacyPhoneCodeView reference) {
            super(looper, reference);
        }

        @Override
        protected void handleMessage(PrivacyPhoneCodeView reference, Message msg) {
            // The base class hands over the referenced view, which may be null; in that case the
            // message is dropped.
            if (reference == null) {
                return;
            }
            switch (msg.what) {
                case MSG_COUNTDOWN_TICK:
                    // TICK carries the remaining seconds as a boxed Integer, unboxed here. With 60
                    // the label reads "60s".
                    int countdown = (int) msg.obj;
                    reference.sendCodeView.setText(TextUtils.concat(String.valueOf(countdown), "s"));
                    break;
                case MSG_COUNTDOWN_END:
                    // END restores the label from sendCodeText as it stands at that moment.
                    reference.sendCodeView.setText(reference.sendCodeText);
                    break;
            }
        }
    }

    private void onAgreeResult(Boolean success) {
        // A failed phone check stops the flow here; checkCode has already shown the server
        // message.
        if (!success) return;
        startVerification();
    }

    /**
     * @param phone   手机号
     * @param code    验证码
     */
    private void loginByCode(String phone, String code) {
        // On failure the message is shown and the code field is cleared so a fresh code can be
        // typed. The phone number stays.
        userApiClient.loginByCode(phone, code, new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String s) {
                if (listener != null) {
                    listener.onLoginByCodeSuccess();
                }
            }

            @Override
            public void onFail(ApiError apiError) {
                if (!TextUtils.isEmpty(apiError.getMessage())) {
                    showToast(apiError.getMessage());
                }
                clearCodeInput();
            }
        });
    }

    private void checkCode(String code, app.callback.ResultCallback<Boolean> callback) {
        // The argument is sent as the check target. callback receives true on success, or false on
        // failure after any server message is shown with the plain toast rather than showToast.
        userApiClient.checkPhone(code, new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onFail(ApiError apiError) {
                if (apiError != null && !TextUtils.isEmpty(apiError.getMessage())) {
                    CommonUtil.showToast(context, apiError.getMessage());
                }
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }

    /**
     * @param phone   手机号
     * @param code    验证码
     */
    private void verifyAndSubmit(String phone, String code) {
        // Failure handling is the same as in loginByCode. Success is reported through
        // onResetSuccess with no data.
        userApiClient.resetByCode(phone, code, new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String s) {
                if (listener != null) {
                    listener.onResetSuccess();
                }
            }

            @Override
            public void onFail(ApiError apiError) {
                if (!TextUtils.isEmpty(apiError.getMessage())) {
                    showToast(apiError.getMessage());
                }
                clearCodeInput();
            }
        });
    }

    /**
     * 消息倒计时
     */
    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Ticks down once per second. With 60, the first run shows "60s" and stores 59; the
            // run that sees 0, about sixty seconds after the first, resets the count to 60, clears
            // sending and sends END. Only the first run comes through TaskScheduler. Each later
            // run is posted to countdownHandler, so removing its callbacks in onDestroy stops the
            // chain.
            if (countdownSeconds > 0) {
                if (countdownHandler != null) {
                    countdownHandler.sendMessage(Message.obtain(countdownHandler, MSG_COUNTDOWN_TICK, countdownSeconds));
                }
                countdownSeconds--;
                if (countdownHandler != null) {
                    countdownHandler.postDelayed(this, 1000);
                }
            } else {
                countdownSeconds = 60;
                sending = false;
                if (countdownHandler != null) {
                    countdownHandler.sendMessage(Message.obtain(countdownHandler, MSG_COUNTDOWN_END, 0));
                }
            }
        }
    };

    /**
     * 秒
     */
    private int countdownSeconds = 60;

    /**
     * 发送中
     */
    private boolean sending = false;

    /**
     * 发送短信验证码
     *
     * @param areaCode      区号
     * @param phone         手机号
     * @param geetestId     geetestId
     * @param geetestKey    geetestKey
     * @param captchaCode   captchaCode
     */
    private void sendSmsVerify(@Nonnull String areaCode, @Nonnull String phone, String geetestId, String geetestKey, String captchaCode) {
        // The device description joins brand and product with a space, and the token is empty when
        // no context is available. Both go to the login SMS endpoint with the fixed platform
        // string "android".
        String deviceType = android.os.Build.BRAND + " " + android.os.Build.PRODUCT;
        String deviceToken = context == null ? "" : AppPreferenceUtils.getDeviceUniqueValue(context);
        loginApiClient.sendLoginSmsCode(
                areaCode,
                phone,
                geetestId,
                geetestKey,
                captchaCode,
                deviceType,
                "android",
                deviceToken,
                new ResultCallback<String, ApiError>() {
                    @Override
                    public void onSuccess(String s) {
                        // After a successful send the active puzzle is closed. Geetest dismisses
                        // its dialog; Ali shows a success toast, reports state "100" with the
                        // server response as info, then dismisses. Other verify types need no
                        // cleanup.
                        switch (thumbVerifyType) {
                            case 1:
                                if (geetestUtils != null) {
                                    geetestUtils.dismissGeetestDialog();
                                }
                                break;
                            case 2:
                                CommonUtil.showToast(context, successMessage);
                                if (aliVerifyDialog != null && aliVerifyDialog.getCallBackFunction() != null) {
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("state", "100");
                                    jsonObject.addProperty("info", s);
                                    aliVerifyDialog.getCallBackFunction().invoke(jsonObject.toString());
                                    aliVerifyDialog.dismissAllowingStateLoss();
                                    aliVerifyDialog = null;
                                }
                                break;
                        }

                        // Setting sending before scheduling the countdown blocks repeat sends
                        // until the countdown resets it.
                        sending = true;
                        TaskScheduler.getInstance().schedule(countdownTask, 0, TimeUnit.MILLISECONDS);
                    }

                    @Override
                    public void onFail(ApiError apiError) {
                        // On failure the Ali dialog receives the error code as its state and the
                        // message as its info. sending is cleared, so the user can retry at once.
                        switch (thumbVerifyType) {
                            case 1:
                                if (geetestUtils != null) {
                                    geetestUtils.dismissGeetestDialog();
                                }
                                break;
                            case 2:
                                if (aliVerifyDialog != null && aliVerifyDialog.getCallBackFunction() != null) {
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("state", apiError.getCode());
                                    jsonObject.addProperty("info", apiError.getMessage());
                                    aliVerifyDialog.getCallBackFunction().invoke(jsonObject.toString());
                                    aliVerifyDialog.dismissAllowingStateLoss();
                                    aliVerifyDialog = null;
                                }
                                break;
                        }

                        sending = false;
                        if (apiError != null && !TextUtils.isEmpty(apiError.getMessage())) {
                            showToast(apiError.getMessage());
                        }
                    }
                }
        );
    }

    /**
     * 发送短信验证码
     *
     * @param areaCode      区号
     * @param phone         手机号
     * @param geetestId     geetestId
     * @param geetestKey    geetestKey
     * @param captchaCode   captchaCode
     */
    private void sendSmsVerifyWithCaptcha(@Nonnull String areaCode, @Nonnull String phone, String geetestId, String geetestKey, String captchaCode) {
        // Mirrors sendSmsVerify but calls the plain SMS endpoint without device details. The
        // success, failure and countdown handling are the same.
        loginApiClient.sendSmsCode(
                areaCode,
                phone,
                geetestId,
                geetestKey,
                captchaCode,
                new ResultCallback<String, ApiError>() {
                    @Override
                    public void onSuccess(String s) {
                        switch (thumbVerifyType) {
                            case 1:
                                if (geetestUtils != null) {
                                    geetestUtils.dismissGeetestDialog();
                                }
                                break;
                            case 2:
                                CommonUtil.showToast(context, successMessage);
                                if (aliVerifyDialog != null && aliVerifyDialog.getCallBackFunction() != null) {
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("state", "100");
                                    jsonObject.addProperty("info", s);
                                    aliVerifyDialog.getCallBackFunction().invoke(jsonObject.toString());
                                    aliVerifyDialog.dismissAllowingStateLoss();
                                    aliVerifyDialog = null;
                                }
                                break;
                        }

                        sending = true;
                        TaskScheduler.getInstance().schedule(countdownTask, 0, TimeUnit.MILLISECONDS);
                    }

                    @Override
                    public void onFail(ApiError apiError) {
                        switch (thumbVerifyType) {
                            case 1:
                                if (geetestUtils != null) {
                                    geetestUtils.dismissGeetestDialog();
                                }
                                break;
                            case 2:
                                if (aliVerifyDialog != null && aliVerifyDialog.getCallBackFunction() != null) {
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("state", apiError.getCode());
                                    jsonObject.addProperty("info", apiError.getMessage());
                                    aliVerifyDialog.getCallBackFunction().invoke(jsonObject.toString());
                                    aliVerifyDialog.dismissAllowingStateLoss();
                                    aliVerifyDialog = null;
                                }
                                break;
                        }

                        sending = false;
                        if (apiError != null && !TextUtils.isEmpty(apiError.getMessage())) {
                            showToast(apiError.getMessage());
                        }
                    }
                }
        );
    }

    /**
     * 更新确定状态
     * @param phone 手机
     * @param code  验证码
     */
    private void updateConfirmState(String phone, String code) {
        // Confirm is enabled only when both fields are non-empty. The alpha test skips re-applying
        // the disabled state when the view is already dimmed to 0.2.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            confirmView.setEnabled(true);
            confirmView.setClickable(true);
            confirmView.setAlpha(1f);
        } else if (confirmView.getAlpha() != 0.2f) {
            confirmView.setEnabled(false);
            confirmView.setClickable(false);
            confirmView.setAlpha(0.2f);
        }
    }

    /**
     * Focus decides where keypad digits go, because the keypad listener checks hasFocus on each
     * field. A null view is ignored.
     */
    private void requestFocusView(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        view.findFocus();
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    public void initGeetest() {
        // Only the Geetest verify type needs setup. thumbVerifyType is set in
        // initConfigBeforeView, so this must be called after that, or it returns without creating
        // anything.
        if (thumbVerifyType != 1) return;
        geetestUtils = new GT3GeetestUtils(context);
        geetestConfig = new GT3ConfigBean();
        geetestConfig.setPattern(1);
        geetestConfig.setListener(new GT3Listener() {
            @Override
            public void onButtonClick() {
                // Tapping the Geetest button first fetches challenge parameters from the server.
                // The puzzle starts only once they are set as the first-stage JSON; on failure the
                // dialog is closed and the error is shown.
                loginApiClient.getGeetestParams(new ResultCallback<JSONObject, ApiError>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        geetestConfig.setApi1Json(jsonObject);
                        geetestUtils.getGeetest();
                    }

                    @Override
                    public void onFail(ApiError apiError) {
                        if (geetestUtils != null) {
                            geetestUtils.dismissGeetestDialog();
                        }
                        if (apiError != null && !TextUtils.isEmpty(apiError.getMessage())) {
                            showToast(apiError.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onDialogResult(String result) {
                Logger.e("GT3BaseListener-->onDialogResult-->" + result);
                // The result JSON is read for geetest_challenge, geetest_seccode and
                // geetest_validate. They are passed as geetestId, geetestKey and captchaCode in
                // the order challenge, validate, seccode.
                JsonObject jsonObject = JsonParser.parseString(result).getAsJsonObject();
                final String geetest_challenge = jsonObject.get("geetest_challenge").getAsString();
                final String geetest_seccode = jsonObject.get("geetest_seccode").getAsString();
                final String geetest_validate = jsonObject.get("geetest_validate").getAsString();

                if (privacyPhoneType == 1) {
                    sendSmsVerify(areaCode, phoneEdit.getText().toString(), geetest_challenge, geetest_validate, geetest_seccode);
                } else {
                    sendSmsVerifyWithCaptcha(areaCode, phoneEdit.getText().toString(), geetest_challenge, geetest_validate, geetest_seccode);
                }
            }

            @Override
            public void onDialogReady(String s) {
                // The remaining Geetest callbacks only log.
                Logger.e("GT3BaseListener-->onDialogReady-->" + s);
            }

            @Override
            public void onReceiveCaptchaCode(int code) {
                Logger.e("GT3BaseListener-->onReceiveCaptchaCode-->" + code);
            }

            @Override
            public void onStatistics(String result) {
                Logger.e("GT3BaseListener-->onStatistics-->" + result);
            }

            @Override
            public void onClosed(int num) {
                Logger.e("GT3BaseListener-->onClosed-->" + num);
            }

            @Override
            public void onSuccess(String result) {
                Logger.e("GT3BaseListener-->onSuccess-->" + result);
            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                Logger.e("GT3BaseListener-->onFailed-->" + gt3ErrorBean.toString());
            }
        });
        geetestUtils.init(geetestConfig);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (geetestUtils != null) {
            // Lets the Geetest dialog adjust its layout to the new configuration, for example
            // after a rotation.
            geetestUtils.changeDialogLayout();
        }
    }

    public void onDestroy() {
        if (countdownHandler != null) {
            // Removing all callbacks and messages stops the countdown chain and any pending label
            // updates. Nulling the handler makes a countdownTask run already in flight skip its
            // posts.
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
        if (geetestUtils != null) {
            geetestUtils.destory();
        }
    }

    private void loadAreaCode() {
        loginApiClient.getAreaCodes(new ResultCallback<List<LoginAreaCodeResp>, ApiError>() {
            @Override
            public void onSuccess(List<LoginAreaCodeResp> loginAreaCodeResps) {
                // The first entry of the returned list becomes the area code. An empty or null
                // list, or a failed request, falls back to "86".
                if (loginAreaCodeResps != null && !loginAreaCodeResps.isEmpty()) {
                    LoginAreaCodeResp resp = loginAreaCodeResps.get(0);
                    areaCode = resp.getCode();
                } else {
                    areaCode = "86";
                }
            }

            @Override
            public void onFail(ApiError apiError) {
                areaCode = "86";
            }
        });
    }

    public void setPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        if (phoneEdit != null) {
            // The given number is appended to whatever the field already holds, without the
            // 11-character keypad cap. Focus then moves to the code field.
            phoneEdit.getEditableText().insert(phoneEdit.length(), phone);
        }
        requestFocusView(codeEdit);
    }

    private void showToast(String message) {
        // Toasts from this view appear near the bottom with a 310 dp offset and a custom layout. A
        // few paths use CommonUtil.showToast instead.
        CommonUtil.showToastWithGravity(context, message, Gravity.BOTTOM, DensityUtil.dpToPx(context, 310.0F), AppResources.LayoutIds.b9);
    }

    private void loginWithUserInfo(@Nonnull String areaCode, @Nonnull String phone, @Nonnull String captchaCode) {
        String deviceType = android.os.Build.BRAND + " " + android.os.Build.PRODUCT;
        String deviceToken = context == null ? "" : AppPreferenceUtils.getDeviceUniqueValue(context);
        loginApiClient.loginBySmsCode(
                areaCode,
                phone,
                captchaCode,
                deviceType,
                "android",
                deviceToken,
                new ResultCallback<LoginUserInfoResp, ApiError>() {
                    @Override
                    public void onSuccess(LoginUserInfoResp loginUserInfoResp) {
                        // A successful SMS login is not saved yet: the privacy agreement dialog is
                        // shown first. Only onAgree stores the session and reports onLoginSuccess;
                        // going back just dismisses and leaves nothing saved.
                        AgreePrivacyDialogFragment dialog = AgreePrivacyDialogFragment.newInstanceWithBackground(AppResources.DrawableRes2.Ei);
                        dialog.setListener(new AgreePrivacyDialogFragment.AgreeListener() {
                            @Override
                            public void onAgree() {
                                dialog.dismissAllowingStateLoss();
                                saveLoginInfo(loginUserInfoResp);

                                if (listener != null) {
                                    listener.onLoginSuccess(loginUserInfoResp);
                                }
                            }

                            @Override
                            public void onBack() {
                                dialog.dismissAllowingStateLoss();
                            }
                        });

                        if (possessActivity != null) {
                            // commitNow adds the dialog synchronously. Without a host activity the
                            // dialog never shows, and the login result is dropped.
                            possessActivity.getSupportFragmentManager().beginTransaction().add(dialog, "").commitNowAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onFail(ApiError apiError) {
                        if (!TextUtils.isEmpty(apiError.getMessage())) {
                            showToast(apiError.getMessage());
                        }

                        clearCodeInput();
                    }
                }
        );
    }

    /**
     * @param responseResp the LoginUserInfoResp
     */
    public void saveLoginInfo(LoginUserInfoResp responseResp) {
        // The steps run in a fixed order. Tokens and user info are stored, the cookie store is
        // updated with the login, the refresh service gets a new client, the push account is bound
        // to the user id and SDKs are initialised. Only then is the page-reload event posted.
        if (responseResp == null) return;

        AppPreferenceUtils.saveRequestAccessToken(context, responseResp.getAccessToken());
        AppPreferenceUtils.saveRequestRefreshToken(context, responseResp.getRefreshToken());
        UserSessionStore.saveUserInfo(context, responseResp);

        CookieRealmHelper.updateCookieWithLogin(context, CookieHelper.getCurrentCookie(), responseResp);

        RefreshUserInfoService.setClient(new ServerApiClient(context));
        PushBindReceiver bindReceiver = new PushBindReceiver();
        bindReceiver.bindAccount(responseResp.getUserId());

        //初始化sdk
        SdkInitHelper.initAll(context);

        EventBus.getDefault().post(new EventOnForcePageReload(false));
    }

    public void showKeyboard() {
        if (keyboardView != null) {
            // Only visibility changes here; the entry animation lives separately in
            // showKeyboardAnimated.
            keyboardView.setVisibility(VISIBLE);
        }
    }

    public void hideKeyboard() {
        if (keyboardView != null) {
            keyboardView.setVisibility(GONE);
        }
    }

    private void showKeyboardAnimated() {
        keyboardView.startAnimation(AnimationUtils.loadAnimation(context, AppResources.AnimRes.T));
    }

    /**
     * Callbacks cover closing, every confirm tap, type 2 submission, and the success of code
     * login, reset and SMS login. Failures are shown as toasts and never reach the listener.
     */
    public interface PrivacyPhoneCodeListener {

        void onClose();
        void onPhoneInput(String phone);
        void onSubmitPhoneCode(String phone, String code);
        void onLoginByCodeSuccess();
        void onResetSuccess();
        void onLoginSuccess(LoginUserInfoResp loginUserInfoResp);
    }

}
