/*
 * Phone and SMS-code sign-in form hosted by a SignInActivity. The constructor inflates the layout,
 * wires the listeners and loads a default area code. The activity link, UI texts and Geetest
 * helper come from setPossessActivity, applyTextConfig and initGeetest. Sending a code validates
 * the number, then calls the API directly, runs Geetest or opens the Ali verify dialog according
 * to verifyType. Each route ends in sendVerifyCode, whose success starts a 60-second countdown on
 * the send-code label. Sign-in posts phone and code, asking for privacy agreement first when
 * unchecked, and release stops the countdown and the Geetest helper.
 */
package cn.calsaza.uikit.ui.widget;

import app.AppUrls;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.LoginApiClient;
import cn.calsaza.nativeui.server.resp.LoginAreaCodeResp;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.login.SignInActivity;
import cn.calsaza.uikit.ui.login.dialog.AgreePrivacyDialogFragment;
import cn.calsaza.uikit.ui.login.dialog.AreaCodeDialogFragment;
import cn.calsaza.uikit.ui.verifycode.AliVerifyCodeDialogFragment;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

import NetworkCallbacks.ResultCallback;
import scheduler.TaskScheduler;
import error.ApiError;

import org.json.JSONObject;

import res.AppResources;

public class SmsLoginView extends FrameLayout {

    private final String logTag = SmsLoginView.class.getSimpleName();
    /**
     * Handler message ids: a tick whose obj holds the remaining seconds, and the end of the
     * countdown.
     */
    private static final int MSG_COUNTDOWN = 101;
    private static final int MSG_COUNTDOWN_FINISH = 102;
    /**
     * Seconds left in the current countdown; countdownTask decrements it once per tick and resets
     * it to 60 after reaching zero.
     */
    private int countdownSeconds = 60;
    /**
     * True from a successful send until the countdown ends; while set, send-code taps send nothing
     * and no second countdown starts.
     */
    private boolean counting = false;
    /**
     * Set to null by release, which also keeps countdownTask from rescheduling itself.
     */
    private CountdownHandler handler;

    private Context context;
    /**
     * Host activity, null until setPossessActivity; most uses check for null and skip the action,
     * so before it is set taps open no dialogs and show no tips.
     */
    SignInActivity activity;
    private TextView titleView;
    private TextView areaCodeView;
    EditText phoneInput;
    EditText codeInput;
    private TextView sendCodeView;
    private TextView signInView;
    private TextView signUpView;
    private TextView passwordLoginView;

    private GT3GeetestUtils geetestUtils;
    private GT3ConfigBean geetestConfig;
    
    private LoginApiClient apiClient;

    private String baseUrl;
    /**
     * Selected dialing code without the plus sign, null until loadAreaCodes answers; read by the
     * callbacks when they send or log in.
     */
    String areaCode;
    /**
     * Captcha mode read once from the stored app config: 1 uses Geetest, 2 the Ali verify dialog,
     * anything else (0 when no config is stored) sends the code directly.
     */
    private int verifyType;

    /**
     * UI strings assigned only in applyTextConfig, from the server text config or local resources.
     */
    private String sendCodeText;
    private String emptyPhoneHint;
    private String invalidPhoneHint;
    private String retryFormat;
    private String registerOffHint;
    private String verifySuccessText;


    public SmsLoginView(@NonNull Context context) {
        this(context, null);
    }

    public SmsLoginView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmsLoginView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Runs on the main looper so countdown updates reach the views on the UI thread, even
        // though the first tick runs on the scheduler.
        this.handler = new CountdownHandler(Looper.getMainLooper(), this);
        this.apiClient = new LoginApiClient(context);
        baseUrl = AppUrls.getInstance().getBaseUrl();

        AppConfigModel configModel = AppPreferenceUtils.getAppConfig(context);
        verifyType = null != configModel ? configModel.getThumbVerifyType() : 0;

        initViews();
        // Issues the area-code request at once, so apiClient has to be created before this call.
        initAreaCode();
    }

    /**
     * Applies countdown messages to the send-code label; the view arrives as ref with each
     * message.
     */
    private static class CountdownHandler extends WeakReferenceHandler<SmsLoginView> {

        CountdownHandler(Looper mainLooper, SmsLoginView ref) {
            super(mainLooper, ref);
        }

        @Override
        protected void handleMessage(SmsLoginView ref, Message msg) {
            if (null == ref) return;

            switch (msg.what) {
                case MSG_COUNTDOWN: {
                    // obj is the boxed remaining seconds from countdownTask, e.g. 60 on the first
                    // tick, formatted into retryFormat.
                    int time = (int) msg.obj;
                    ref.sendCodeView.setText(String.format(ref.retryFormat, time));
                    // Turns the label from the active color to grey only on the first tick after
                    // it was active; later ticks leave the color alone.
                    if (ref.sendCodeView.getCurrentTextColor() == Color.parseColor("#FFFF4422")) {
                        ref.sendCodeView.setTextColor(Color.parseColor("#FF999999"));
                    }
                }
                break;
                case MSG_COUNTDOWN_FINISH: {
                    // Restores the active color and the original send-code text so the label reads
                    // as tappable again.
                    ref.sendCodeView.setTextColor(Color.parseColor("#FFFF4422"));
                    ref.sendCodeView.setText(ref.sendCodeText);
                }
                break;
                default:
                    break;
            }
        }
    }


    private void initViews() {
        // Inflates into this FrameLayout, so the returned root is this view itself.
        View rootView = View.inflate(context, AppResources.LayoutIds.view_sms_login, this);
        titleView = rootView.findViewById(AppResources.ViewIds.tv_title);
        areaCodeView = rootView.findViewById(AppResources.ViewIds.tv_area_code);
        areaCodeView.setOnClickListener(this::onAreaCodeClick);

        phoneInput = rootView.findViewById(AppResources.ViewIds.et_phone);
        phoneInput.setOnClickListener(this::onPhoneClick);
        // Next moves focus to the code field; the no-fullscreen and no-extract flags keep the
        // keyboard from covering the form in landscape.
        phoneInput.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
        phoneInput.setOnEditorActionListener(this::onPhoneEditorAction);
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Larger text once something is typed, smaller hint size when empty; both watchers
                // then refresh the sign-in button from the two fields.
                phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, s.length() > 0 ? 18 : 14);
                updateSignInButton(phoneInput.getText().toString(), codeInput.getText().toString());
            }
        });

        codeInput = rootView.findViewById(AppResources.ViewIds.et_verify_code);
        codeInput.setOnClickListener(this::onCodeClick);
        codeInput.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        codeInput.setOnEditorActionListener(this::onCodeEditorAction);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                codeInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, s.length() > 0 ? 17 : 14);
                updateSignInButton(phoneInput.getText().toString(), codeInput.getText().toString());
            }
        });

        signInView = rootView.findViewById(AppResources.ViewIds.tv_sign_in);
        signInView.setOnClickListener(this::onSignInClick);
        signUpView = rootView.findViewById(AppResources.ViewIds.tv_sign_up);
        signUpView.setOnClickListener(this::onSignUpClick);
        passwordLoginView = rootView.findViewById(AppResources.ViewIds.tv_password_login);
        passwordLoginView.setOnClickListener(this::onPasswordLoginClick);
        sendCodeView = rootView.findViewById(AppResources.ViewIds.tv_send_code);
        sendCodeView.setOnClickListener(this::onSendCodeClick);

    }

    private void initAreaCode() {
        loadAreaCodes();
    }

    /**
     * Stores the code without a plus and shows it with one, e.g. "44" is displayed as "+44".
     */
    private void onAreaCodeSelected(AreaCodeDialogFragment dialogFragment, String s) {
        areaCode = s;
        areaCodeView.setText("+" + s);

        dialogFragment.dismissAllowingStateLoss();
    }

    private void onAreaCodeClick(View view) {
        // isFastDoubleClick guards each handler here against rapid repeated taps on the same view.
        if (CommonUtil.isFastDoubleClick(areaCodeView)) return;

        AreaCodeDialogFragment dialogFragment = AreaCodeDialogFragment.newInstance();
        // The lambda captures this dialog instance so the selection handler can dismiss it.
        dialogFragment.setOnAreaSelectedListener(s -> onAreaCodeSelected(dialogFragment, s));
        if (null != activity) {
            // Without an activity there is no fragment manager, so the tap has no effect.
            activity.getSupportFragmentManager().beginTransaction().add(dialogFragment, "areaCode").commitNowAllowingStateLoss();
        }
    }

    private void onPhoneClick(View view) {
        if (CommonUtil.isFastDoubleClick(phoneInput)) {
            return;
        }

        if (null != activity) {
            activity.showFocusKeyboard(phoneInput);
        }
    }

    /**
     * Returning false leaves the IME action's default handling in place after focus moves to the
     * code field.
     */
    private boolean onPhoneEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_NEXT == actionId) {
            if (null != activity) {
                activity.showFocusKeyboard(codeInput);
            }
        }
        return false;
    }

    private void onCodeClick(View view) {
        if (CommonUtil.isFastDoubleClick(codeInput)) {
            return;
        }
        // Each tap that passes the double-click guard empties the code field before showing the
        // keyboard.
        codeInput.getEditableText().clear();

        if (null != activity) {
            activity.showFocusKeyboard(codeInput);
        }
    }

    private boolean onCodeEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            if (null != activity) {
                activity.hideFocusKeyboard(codeInput);
            }
        }
        return false;
    }

    private void onSignInClick(View view) {
        if (null != activity) {
            // The keyboard is hidden before the double-click check, so even a debounced tap closes
            // it.
            activity.hideFocusKeyboard(phoneInput);
            activity.hideFocusKeyboard(codeInput);
        }

        if (CommonUtil.isFastDoubleClick(signInView)) {
            return;
        }

        // With no activity the agreement counts as not given.
        boolean checked = null != activity && activity.isAgreementChecked();
        if (checked) {
            loginWithCode(areaCode, phoneInput.getText().toString(), codeInput.getText().toString());
        } else {
            AgreePrivacyDialogFragment dialogFragment = AgreePrivacyDialogFragment.newInstance();
            // AgreePrivacyCallback performs the login itself once the user agrees.
            dialogFragment.setListener(new AgreePrivacyCallback(this, dialogFragment));
            if (null != activity) {
                activity.getSupportFragmentManager().beginTransaction().add(dialogFragment, "").commitNowAllowingStateLoss();
            }
        }

    }

    private void onSignUpClick(View view) {
        if (CommonUtil.isFastDoubleClick(signUpView)) {
            return;
        }
        if (null != activity) {
            boolean registerEnabled = activity.isRegisterEnabled();
            if (registerEnabled) {
                // When registration is enabled, a page under the base URL captured at construction
                // opens; otherwise only registerOffHint is shown.
                activity.openDetailPage(baseUrl + "/register.html");
            } else {
                activity.showTip(registerOffHint);
            }
        }
    }

    private void onPasswordLoginClick(View view) {
        if (CommonUtil.isFastDoubleClick(passwordLoginView)) return;

        if (null != activity) {
            activity.showPasswordLogin();
        }
    }

    private void onSendCodeClick(View view) {
        if (CommonUtil.isFastDoubleClick(sendCodeView)) {
            return;
        }
        // 检查手机号码
        String phone = phoneInput.getText().toString();
        // An empty number stops here with emptyPhoneHint.
        if (TextUtils.isEmpty(phone)) {
            if (null != activity) {
                activity.showTip(emptyPhoneHint);
            }
            return;
        }

        // Only area code "86" is checked against the pattern: a three-digit prefix from the listed
        // sets followed by exactly eight digits, eleven in all. So "13800000000" passes and a
        // ten-digit number fails. Other area codes skip the check.
        if (!TextUtils.isEmpty(areaCode) && "86".equals(areaCode)) {
            boolean phoneMatched = Pattern.matches("(13[0-9]|14[0|5|6|7|9]|15[0|1|2|3|5|6|7|8|9]|16[2|5|6|7]|17[0|1|2|3|5|6|7|8]|18[0-9]|19[1|3|5|6|7|8|9])\\d{8}",
                    phone);
            if (!phoneMatched) {
                if (null != activity) {
                    activity.showTip(invalidPhoneHint);
                }
                return;
            }
        }
        // Checked after validation, so during a countdown a tap can still show format tips but
        // sends nothing.
        if (counting) {
            return;
        }
        // The default label shares case 0, so any unknown mode sends the code without a captcha.
        switch (verifyType) {
            default:
            case 0: {
                sendVerifyCode(areaCode, phoneInput.getText().toString(), "", "", "");
            }
            break;
            case 1: {
                // Relies on initGeetest having created geetestUtils, otherwise the tap does
                // nothing; the flow ends in onDialogResult, which calls sendVerifyCode with the
                // captcha fields.
                if (null != geetestUtils) {
                    // 使用自定义dialog方式，这种方式需要适配屏幕旋转，见 onConfigurationChanged 中的 changeDialogLayout() 调用
                    geetestUtils.startCustomFlow();
                }
            }
            break;
            case 2: {
                // A new dialog replaces the field on each tap; AliVerifyCallback and
                // sendVerifyCode's callbacks set it back to null when they close it.
                verifyCodeDialog = AliVerifyCodeDialogFragment.newInstance();
                verifyCodeDialog.setVerifyCallback(new AliVerifyCallback(this));
                if (null != activity) {
                    activity.getSupportFragmentManager().beginTransaction().add(verifyCodeDialog, "").commitAllowingStateLoss();
                }
            }
            break;
        }
    }

    /**
     * Ali verify dialog currently open, shared with AliVerifyCallback; null when none is open.
     */
    AliVerifyCodeDialogFragment verifyCodeDialog;

    /**
     * Disables and dims the sign-in label to 0.3 alpha while either field is empty; the alpha
     * check skips repeated work when it is already dimmed, so the alpha doubles as the state.
     */
    private void updateSignInButton(String phone, String code) {
        boolean incomplete = TextUtils.isEmpty(phone) || TextUtils.isEmpty(code);
        if (incomplete) {
            if (signInView.getAlpha() == 0.3f) {
                return;
            }
            signInView.setEnabled(false);
            signInView.setClickable(false);
            signInView.setAlpha(0.3f);
        } else {
            signInView.setEnabled(true);
            signInView.setClickable(true);
            signInView.setAlpha(1.0f);
        }
    }

    /**
     * 发送短信验证码
     */
    final void sendVerifyCode(@Nonnull String areaCode, @Nonnull String phoneNo,
                              String challenge, String validate, String seccode) {

        // Device description and identifier go with every send and login request; with no context
        // an empty identifier is sent.
        String model = Build.BRAND + " " + Build.PRODUCT;
        String ident = context == null ? "" : AppPreferenceUtils.getDeviceUniqueValue(context);

        // challenge, validate and seccode are empty for direct and Ali sends and carry the Geetest
        // result for type 1.
        apiClient.sendCode(areaCode, phoneNo, challenge, validate, seccode, model, "android",
                ident,
                new ResultCallback<String, ApiError>() {

                    @Override
                    public void onFail(ApiError err) {
                        // Failure feedback depends on the captcha mode: Geetest shows its failed
                        // state, while the Ali dialog receives JSON with the error code as state
                        // and the message as info, then is closed.
                        if (1 == verifyType) {
                            // 极验回调
                            // 二次验证
                            if (geetestUtils != null) {
                                geetestUtils.showFailedDialog();
                            }
                        } else if (2 == verifyType) {
                            if (null != verifyCodeDialog) {
                                if (null != verifyCodeDialog.getCallBackFunction()) {
                                    JsonObject response = new JsonObject();
                                    response.addProperty("state", err.getCode());
                                    response.addProperty("info", err.getMessage());
                                    verifyCodeDialog.getCallBackFunction().invoke(response.toString());
                                    verifyCodeDialog.dismissAllowingStateLoss();
                                    verifyCodeDialog = null;
                                }
                            }
                        }

                        // Clearing counting lets the user request a code again; the server message
                        // is shown when present.
                        counting = false;
                        if (err != null && !TextUtils.isEmpty(err.getMessage())) {
                            if (null != activity) {
                                activity.showTip(err.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Geetest shows its success state; the Ali path toasts verifySuccessText
                        // and passes state "100" with the raw response before closing the dialog.
                        if (1 == verifyType) {
                            if (null != geetestUtils) {
                                geetestUtils.showSuccessDialog();
                            }
                        } else if (2 == verifyType) {
                            // 阿里云验证码
                            CommonUtil.showToast(context, verifySuccessText);
                            if (null != verifyCodeDialog) {
                                if (null != verifyCodeDialog.getCallBackFunction()) {
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("state", "100");
                                    jsonObject.addProperty("info", response);
                                    verifyCodeDialog.getCallBackFunction().invoke(jsonObject.toString());
                                    verifyCodeDialog.dismissAllowingStateLoss();
                                    verifyCodeDialog = null;
                                }
                            }
                        }
                        // Starts the countdown only once: the first tick runs on the scheduler
                        // immediately, later ticks are posted to handler one second apart.
                        if (!counting) {
                            counting = true;
                            TaskScheduler.getInstance()
                                    .schedule(countdownTask, 0, TimeUnit.MILLISECONDS);
                        }
                    }
                });
    }


    /**
     * Self-rescheduling countdown: starting from 60 it sends ticks 60, 59, ... 1, one second
     * apart. On the next run it resets to 60, clears counting and sends the finish message, about
     * 60 seconds after the send. It stops early once handler is null after release.
     */
    private final Runnable countdownTask = new Runnable() {

        @Override
        public void run() {
            if (countdownSeconds > 0) {
                if (null != handler) {
                    handler.sendMessage(Message.obtain(handler, MSG_COUNTDOWN, countdownSeconds));
                }
                countdownSeconds--;
                if (null != handler) {
                    handler.postDelayed(this, 1000);
                }
            } else {
                countdownSeconds = 60;
                counting = false;
                if (null != handler) {
                    handler.sendMessage(Message.obtain(handler, MSG_COUNTDOWN_FINISH, 0));
                }
            }
        }
    };

    private void loadAreaCodes() {
        // Takes the first code the server returns as the default; on failure or an empty list it
        // falls back to "86".
        apiClient.getAreaCodes(new ResultCallback<List<LoginAreaCodeResp>, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                areaCode = "86";
                areaCodeView.setText("+" + areaCode);
            }

            @Override
            public void onSuccess(List<LoginAreaCodeResp> response) {
                if (null != response && !response.isEmpty()) {
                    areaCode = response.get(0).getCode();
                    areaCodeView.setText("+" + areaCode);
                } else {
                    areaCode = "86";
                    areaCodeView.setText("+" + areaCode);
                }
            }
        });
    }

    /**
     * 提交登录申请
     */
    final void loginWithCode(
            @Nonnull String areaCode,
            @Nonnull String phoneNo,
            @Nonnull String verifyCode
    ) {

        String model = Build.BRAND + " " + Build.PRODUCT;
        String ident = context == null ? "" : AppPreferenceUtils.getDeviceUniqueValue(context);

        // Called both from the sign-in tap and from AgreePrivacyCallback after agreement, with the
        // fields' current text.
        apiClient.loginByCode(areaCode, phoneNo, verifyCode, model, "android", ident,
                new ResultCallback<LoginUserInfoResp, ApiError>() {

                    @Override
                    public void onFail(ApiError err) {
                        // Error code 201 only shows the message and keeps the typed code; any
                        // other error also clears the code field and refocuses it for a new entry.
                        if (err != null && err.getCode() == 201) {
                            if (null != activity) {
                                activity.showTip(err.getMessage());
                            }
                            return;
                        }
                        if (null != activity) {
                            activity.showTip(err.getMessage());
                        }
                        codeInput.getEditableText().clear();
                        if (null != activity) {
                            activity.showFocusKeyboard(codeInput);
                        }
                    }

                    @Override
                    public void onSuccess(LoginUserInfoResp response) {
                        if (null != activity) {
                            // The activity takes over with the returned user info after a
                            // successful login.
                            activity.onLoginSuccess(response);
                        }
                    }
                });
    }

    /**
     * Does nothing unless captcha type is 1; the Geetest helper is built from activity, so
     * setPossessActivity must run first, and send-code taps in that mode do nothing until this has
     * run.
     */
    public void initGeetest() {
        if (1 != verifyType) return;

        geetestUtils = new GT3GeetestUtils(activity);

        // 配置bean文件
        geetestConfig = new GT3ConfigBean();
        // 设置验证模式
        geetestConfig.setPattern(1);

        // 设置监听
        geetestConfig.setListener(new GT3Listener() {

            /**
             * 拉起验证的回调
             * 每次拉起验证时请求一次后台接口获取api1json数据
             */
            @Override
            public void onButtonClick() {
                // Fresh parameters are fetched on every start. On failure the captcha closes and the
                // server's message is shown.
                apiClient.getGeetestParams(new ResultCallback<JSONObject, ApiError>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // The fresh parameters are put on the config before getGeetest continues
                        // the flow.
                        geetestConfig.setApi1Json(response);
                        geetestUtils.getGeetest();
                    }

                    @Override
                    public void onFail(ApiError err) {
                        if (null != geetestUtils) {
                            geetestUtils.dismissGeetestDialog();
                        }
                        if (null != activity && err != null && !TextUtils.isEmpty(err.getMessage())) {
                            activity.showTip(err.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onDialogResult(String s) {
                Log.e(logTag, "GT3BaseListener-->onDialogResult-->" + s);
                // The result JSON supplies the three geetest_ fields, passed on as the challenge,
                // validate and seccode of the send request.
                JsonObject object = JsonParser.parseString(s).getAsJsonObject();
                String challenge = object.get("geetest_challenge").getAsString();
                String secCode = object.get("geetest_seccode").getAsString();
                String validate = object.get("geetest_validate").getAsString();

                sendVerifyCode(areaCode, phoneInput.getText().toString(), challenge, validate, secCode);
            }

            @Override
            public void onStatistics(String s) {
                Log.e(logTag, "GT3BaseListener-->onStatistics-->" + s);
            }

            @Override
            public void onClosed(int i) {
                Log.e(logTag, "GT3BaseListener-->onClosed-->" + i);
            }

            @Override
            public void onSuccess(String s) {
                Log.e(logTag, "GT3BaseListener-->onSuccess-->" + s);
            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                Log.e(logTag, "GT3BaseListener-->onFailed-->" + gt3ErrorBean.toString());
            }

            @Override
            public void onDialogReady(String s) {
                Log.e(logTag, "GT3BaseListener-->onDialogReady-->" + s);
            }

            @Override
            public void onReceiveCaptchaCode(int i) {
                Log.e(logTag, "GT3BaseListener-->onReceiveCaptchaCode-->" + i);
            }
        });

        // The listener is attached to the config before init hands the config to the helper.
        geetestUtils.init(geetestConfig);
    }

    public void release() {
        if (null != handler) {
            // Nulling the handler also stops countdownTask from sending ticks or reposting itself.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (null != geetestUtils) {
            geetestUtils.destory();
        }
    }

    /**
     * Sets the visible labels from the server text config when one is given, and fills the hint
     * and format fields used later by tips and the countdown; those fields stay null until this
     * runs.
     */
    public void applyTextConfig(TextSiteConfigResp resp) {
        if (null != resp) {
            if (null != titleView) {
                titleView.setText(resp.getTextPhoneLogin());
            }
            if (null != phoneInput) {
                phoneInput.setHint(resp.getTextPleaseInputPhoneNumber());
            }
            if (null != codeInput) {
                codeInput.setHint(resp.getTextPleaseInputVerifyCode());
            }
            if (null != sendCodeView) {
                sendCodeView.setText(resp.getTextReceiveVerifyCode());
            }
            if (null != signInView) {
                signInView.setText(resp.getTextSignIn());
            }
            if (null != signUpView) {
                signUpView.setText(resp.getTextSignUp());
            }
            if (null != passwordLoginView) {
                passwordLoginView.setText(resp.getTextUsernamePasswordLogin());
            }
        }

        // Each text falls back to a local string resource when no server config is given.
        registerOffHint = null == resp ? context.getString(AppResources.StringIds.register_off_hint) : resp.getTextRegisterOffHint();
        invalidPhoneHint = null == resp ? context.getString(AppResources.StringIds.please_input_correct_phone_number) : resp.getTextPleaseInputCorrectPhoneNumber();
        retryFormat = null == resp ? context.getString(AppResources.StringIds.count_down_retry) : resp.getTextCountDownRetry();
        emptyPhoneHint = null == resp ? context.getString(AppResources.StringIds.please_input_phone_number) : resp.getTextPleaseInputPhoneNumber();
        sendCodeText = null == resp ? context.getString(AppResources.StringIds.receive_verify_code) : resp.getTextReceiveVerifyCode();

        verifySuccessText = null == resp ? context.getString(AppResources.StringIds.verify_success) : resp.getTextVerifySuccess();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 适配验证屏幕旋转
        if (null != geetestUtils) {
            // The custom Geetest dialog needs a new layout after rotation.
            geetestUtils.changeDialogLayout();
        }
    }

    /**
     * Attaches the host activity and hides the keyboard for both fields.
     */
    public void setPossessActivity(SignInActivity possessActivity) {
        activity = possessActivity;
        if (null != activity) {
            activity.hideFocusKeyboard(phoneInput);
            activity.hideFocusKeyboard(codeInput);
        }
    }
}
