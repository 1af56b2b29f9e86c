/*
 * Password login form with username and password fields, a visibility toggle, and links to
 * forgotten password, registration and SMS login, all routed through the owning SignInActivity.
 * Font size and the login button's enabled state react as the user types, and the button stays
 * disabled until both fields hold text. Tapping login goes straight to doLogin when the activity
 * reports the agreement as checked; otherwise it shows AgreePrivacyDialogFragment, whose
 * PrivacyAgreeListener calls doLogin after consent. doLogin sends the credentials and device data
 * through LoginApiClient and reports the result back to the activity. Every handler checks the
 * activity for null, so setPossessActivity must be called for taps to reach it.
 */
package cn.calsaza.uikit.ui.widget;

import app.AppUrls;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.server.client.LoginApiClient;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.login.SignInActivity;
import cn.calsaza.uikit.ui.login.dialog.AgreePrivacyDialogFragment;

import NetworkCallbacks.ResultCallback;

import javax.annotation.Nonnull;

import error.ApiError;

public class PasswordLoginView extends FrameLayout {
    private Context context;
    private TextView titleView;
    /**
     * Package-private so that PrivacyAgreeListener can read the entered credentials after consent.
     */
    EditText usernameEdit;
    EditText passwordEdit;
    private TextView forgetPasswordView;
    private TextView loginButton;
    private TextView registerView;
    private TextView smsLoginView;

    private View dividerView;
    private ViewGroup formContainer;

    /**
     * Owning screen, set by setPossessActivity; while it is null, taps run only their local checks
     * and nothing is opened, shown or reported.
     */
    SignInActivity activity;
    /**
     * Read once at construction, so later changes in AppUrls do not reach the forgotten-password
     * and register links.
     */
    private String baseUrl;

    private String usernameHint;
    private String loginErrorHint;
    private String signInText;
    private String registerOffHint;

    private LoginApiClient apiClient;

    public PasswordLoginView(@NonNull Context context) {
        this(context, null);
    }

    public PasswordLoginView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordLoginView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.baseUrl = AppUrls.getInstance().getBaseUrl();

        // Resource defaults, replaced by server texts when bindConfig receives a non-null config.
        this.usernameHint = context.getString(AppResources.StringRes2.username_hint);
        this.loginErrorHint = context.getString(AppResources.StringRes2.login_error_hint);
        this.signInText = context.getString(AppResources.StringRes2.sign_in);
        this.registerOffHint = context.getString(AppResources.StringRes2.register_off_hint);

        this.apiClient = new LoginApiClient(this.context);

        initViews();
    }

    private void initViews() {
        View view = View.inflate(context, AppResources.LayoutIds.view_password_login, this);
        titleView = view.findViewById(AppResources.ViewIds.tv_title);
        usernameEdit = view.findViewById(AppResources.ViewIds.et_username);
        usernameEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        usernameEdit.setOnClickListener(this::onUsernameClick);
        usernameEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
        usernameEdit.setOnEditorActionListener(this::onUsernameEditorAction);
        usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Larger font once text is entered; the empty state, which shows the hint, uses 14
                // sp.
                usernameEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, s.length() > 0 ? 18 : 14);

                // Runs on every edit of either field, so the button always reflects both.
                updateLoginButton(usernameEdit.getText().toString(), passwordEdit.getText().toString());
            }
        });

        passwordEdit = view.findViewById(AppResources.ViewIds.et_password);
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // A password input type switches the field to a monospace face, so the default typeface is
        // set back to match the username field.
        passwordEdit.setTypeface(Typeface.DEFAULT);
        passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
        passwordEdit.setOnClickListener(this::onPasswordClick);
        passwordEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
        passwordEdit.setOnEditorActionListener(this::onPasswordEditorAction);
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                passwordEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, s.length() > 0 ? 17 : 14);

                updateLoginButton(usernameEdit.getText().toString(), passwordEdit.getText().toString());
            }
        });

        CheckBox passwordSwitchBtn = view.findViewById(AppResources.ViewIds.cb_password_switch);
        passwordSwitchBtn.setOnCheckedChangeListener(this::onPasswordVisibilityChanged);
        forgetPasswordView = view.findViewById(AppResources.ViewIds.tv_forget_password);
        forgetPasswordView.setOnClickListener(this::onForgetPasswordClick);
        loginButton = view.findViewById(AppResources.ViewIds.tv_login);
        loginButton.setOnClickListener(this::onLoginClick);
        registerView = view.findViewById(AppResources.ViewIds.tv_register);
        registerView.setOnClickListener(this::onRegisterClick);
        smsLoginView = view.findViewById(AppResources.ViewIds.tv_sms_login);
        smsLoginView.setOnClickListener(this::onSmsLoginClick);

        dividerView = view.findViewById(AppResources.ViewIds.view_divider);
        formContainer = view.findViewById(AppResources.ViewIds.layout_form);
    }

    private void onUsernameClick(View view) {
        if (CommonUtil.isFastDoubleClick(usernameEdit)) {
            return;
        }
        if (activity != null) {
            activity.showFocusKeyboard(usernameEdit);
        }
    }

    private boolean onUsernameEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_NEXT == actionId) {
            if (activity != null) {
                activity.showFocusKeyboard(passwordEdit);
            }
        }
        // Returning false lets the default IME action handling run as well.
        return false;
    }

    private void onPasswordClick(View view) {
        if (CommonUtil.isFastDoubleClick(passwordEdit)) {
            return;
        }
        if (activity != null) {
            activity.showFocusKeyboard(passwordEdit);
        }
    }

    private boolean onPasswordEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_NEXT == actionId) {
            if (activity != null) {
                // This is the last field, so the next action closes the keyboard instead of moving
                // focus.
                activity.hideFocusKeyboard(passwordEdit);
            }
        }
        return false;
    }

    private void onPasswordVisibilityChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            passwordEdit.setTypeface(Typeface.DEFAULT);
            passwordEdit.setTransformationMethod(null);
            // Changing the transformation method resets the cursor, so it is moved back to the end
            // of the text.
            passwordEdit.setSelection(passwordEdit.getEditableText().length());
        } else {
            passwordEdit.setTypeface(Typeface.DEFAULT);
            passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
            passwordEdit.setSelection(passwordEdit.getEditableText().length());
        }
    }

    private void onForgetPasswordClick(View view) {
        if (CommonUtil.isFastDoubleClick(forgetPasswordView)) {
            return;
        }
        if (activity != null) {
            activity.openDetailPage(baseUrl + "/fpwd.html");
        }
    }

    private void onLoginClick(View view) {
        if (this.activity != null) {
            // Keyboards are hidden before the fast-click check, so even a filtered repeat tap
            // closes them.
            activity.hideFocusKeyboard(usernameEdit);
            activity.hideFocusKeyboard(passwordEdit);
        }

        if (CommonUtil.isFastDoubleClick(loginButton)) {
            return;
        }

        // With no activity, or with the agreement not ticked, control falls through to the privacy
        // dialog.
        if (this.activity != null && this.activity.isAgreementChecked()) {
            doLogin(usernameEdit.getText().toString(), passwordEdit.getText().toString());
            return;
        }


        // The listener receives this view and the fragment, so it can dismiss the dialog and run
        // doLogin on consent.
        AgreePrivacyDialogFragment agreePrivacyDialogFragment = AgreePrivacyDialogFragment.newInstance();
        agreePrivacyDialogFragment.setListener(new PrivacyAgreeListener(this, agreePrivacyDialogFragment));
        if (this.activity != null) {
            // Committed synchronously and allowed after state save, so the dialog is added even if
            // the activity has already saved its state; it is added with an empty tag.
            this.activity
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .add(agreePrivacyDialogFragment, "")
                    .commitNowAllowingStateLoss();
        }
    }

    private void onRegisterClick(View view) {
        if (CommonUtil.isFastDoubleClick(registerView)) {
            return;
        }

        if (this.activity != null) {
            // The activity decides whether registration is open; when it is closed the user sees
            // registerOffHint, taken from resources or from the latest config.
            if (activity.isRegisterEnabled()) {
                activity.openDetailPage(baseUrl + "/register.html");

            } else {
                this.activity.showTip(registerOffHint);
            }
        }
    }

    private void onSmsLoginClick(View view) {
        if (CommonUtil.isFastDoubleClick(smsLoginView)) {
            return;
        }
        if (activity != null) {
            activity.showSmsLogin();
        }
    }

    public void bindConfig(TextSiteConfigResp textConfig) {
        if (textConfig == null) {
            return;
        }

        this.titleView.setText(textConfig.getTextPasswordLogin());

        this.usernameEdit.setHint(textConfig.getTextLoginUsernameHint());
        this.passwordEdit.setHint(textConfig.getTextPleaseInputPassword());
        this.loginButton.setText(textConfig.getTextSignIn());
        // Appends a full-width question mark to the forgotten-password label.
        this.forgetPasswordView.setText(TextUtils.concat(textConfig.getTextForgetPassword(), "？"));
        this.registerView.setText(textConfig.getTextSignUp());
        this.smsLoginView.setText(textConfig.getTextSmsLogin());

        // These strings are kept for later messages, such as the failed-login tip shown in
        // doLogin.
        this.loginErrorHint = textConfig.getTextLoginErrorHint();
        this.signInText = textConfig.getTextSignIn();
        this.usernameHint = textConfig.getTextPleaseInputUsernameHint();
        this.registerOffHint = textConfig.getTextRegisterOffHint();
    }

    /**
     * 隐藏短信登录入口，注册入口居中显示
     */
    public void showLoginForm() {
        formContainer.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.GONE);

        registerView.setVisibility(View.VISIBLE);
        smsLoginView.setVisibility(View.GONE);

        // This cast holds only while registerView sits in a RelativeLayout within
        // view_password_login.
        RelativeLayout.LayoutParams registerViewParams = (RelativeLayout.LayoutParams) registerView.getLayoutParams();
        registerViewParams.alignWithParent = true;
        // Dropping START_OF frees the link from the now-hidden SMS entry; alignWithParent lets
        // rules whose anchor is gone fall back to the parent.
        registerViewParams.removeRule(RelativeLayout.START_OF);
        registerViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        registerView.setLayoutParams(registerViewParams);

        RelativeLayout.LayoutParams formContainerParams = (RelativeLayout.LayoutParams) formContainer.getLayoutParams();
        // With the divider and the SMS entry gone, the form no longer reserves space at its end.
        formContainerParams.setMarginEnd(0);
        formContainer.setLayoutParams(formContainerParams);
    }

    public void setPossessActivity(SignInActivity activity) {
        this.activity = activity;
        // Attaching also hides any keyboard left open on either field.
        if (activity != null) {
            activity.hideFocusKeyboard(usernameEdit);
            activity.hideFocusKeyboard(passwordEdit);
        }
    }

    /**
     * Enables the button only when both strings are non-empty; for example, "user" with ""
     * disables it and dims it to 30% alpha.
     */
    private void updateLoginButton(String username, String password) {
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            loginButton.setEnabled(true);
            loginButton.setClickable(true);
            loginButton.setAlpha(1.0f);

        } else {
            // Exact float comparison works here because 0.3f is the same literal set below; a
            // button that is already dimmed is left as it is.
            if (loginButton.getAlpha() == 0.3f) {
                return;
            }
            loginButton.setEnabled(false);
            loginButton.setClickable(false);
            loginButton.setAlpha(0.3f);
        }
    }

    final void doLogin(@Nonnull String username, @Nonnull String password) {
        // Joins Build.BRAND and Build.PRODUCT with a space to describe the device to the server.
        String deviceModel = Build.BRAND + " " + Build.PRODUCT;
        String platformName = "android";
        // With no context, an empty device token is sent rather than failing.
        String deviceToken = context == null ? "" : AppPreferenceUtils.getDeviceUniqueValue(context);
        this.apiClient.passwordLogin(username, password, deviceModel, platformName, deviceToken, new ResultCallback<LoginUserInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                // Code 201 shows the server's own message and keeps the password. Any other
                // failure, including a null error, shows loginErrorHint, clears the password and
                // puts the keyboard back on that field.
                if (error != null && error.getCode() == 201) {
                    if (PasswordLoginView.this.activity != null) {
                        PasswordLoginView.this.activity.showTip(error.getMessage());
                    }
                } else {
                    if (PasswordLoginView.this.activity != null) {
                        PasswordLoginView.this.activity.showTip(loginErrorHint);
                    }
                    passwordEdit.getEditableText().clear();
                    if (PasswordLoginView.this.activity != null) {
                        PasswordLoginView.this.activity.showFocusKeyboard(passwordEdit);
                    }
                }
            }

            @Override
            public void onSuccess(LoginUserInfoResp loginUserInfo) {
                if (PasswordLoginView.this.activity != null) {
                    // Only the activity handles the logged-in user; without one, the result is
                    // dropped.
                    PasswordLoginView.this.activity.onLoginSuccess(loginUserInfo);
                }
            }
        });
    }

}
