/*
 * Login screen that combines password and SMS forms, a row of third-party login buttons and a
 * privacy line with two tappable links. onCreate builds the views and applies cached site texts,
 * then requests the app config and the platform list. The config response sets the flags that the
 * platform row and the password form read. A platform tap requires the agreement box to be ticked,
 * either directly or through AgreePrivacyDialogFragment and AgreePrivacyCallback, and then runs a
 * command for that platform whose result is exchanged with the server for a login. Each server
 * login response in this class goes to onLoginSuccess, which stores the session and finishes the
 * screen; the static openCount allows one instance at a time through the open helpers.
 */
package cn.calsaza.uikit.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.AppConfig;
import cn.calsaza.business.model.AliLoginInfoModel;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.command.base.Control;
import cn.calsaza.function.receiver.AliAuthReceiver;
import cn.calsaza.function.receiver.FacebookLoginReceiver;
import cn.calsaza.function.receiver.PushBindReceiver;
import cn.calsaza.function.receiver.QqAuthReceiver;
import cn.calsaza.function.receiver.SinaAuthCommand;
import cn.calsaza.function.receiver.WeChatAuthReceiver;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.CookieHelper;
import cn.calsaza.function.util.CookieRealmHelper;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.JsonUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.LoginApiClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.LoginThirdPlatformResp;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.helper.SdkInitHelper;
import cn.calsaza.uikit.service.RefreshUserInfoService;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.login.adapter.ThirdPlatformAdapter;
import cn.calsaza.uikit.ui.login.dialog.AgreePrivacyDialogFragment;
import cn.calsaza.uikit.ui.widget.PasswordLoginView;
import cn.calsaza.uikit.ui.widget.SmsLoginView;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import res.AppResources;
import app.util.KeyboardUtils;
import app.command.AliAuthCommand;
import app.command.UmAuthorizeCommand;
import app.command.UmAuthBindCommand;
import app.command.UmAuthCancelCommand;
import app.command.UmAuthInfoCommand;

import callback.CommandCallback;
import ad.OneKeyLoginBridge;
import error.ApiError;
import NetworkCallbacks.ResultCallback;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInActivity extends BaseActivity {
    /**
     * Request code that both open helpers pass to startActivityForResult, so the caller can
     * recognise this screen's result.
     */
    public static final int REQUEST_SIGN_IN = 90;
    private Context context;
    private TextView tipTextView;
    private CheckBox agreeCheckBox;
    private TextView privacyTextView;
    private PasswordLoginView passwordLoginView;
    private SmsLoginView smsLoginView;
    private TextView quickLoginTextView;
    private ViewGroup thirdPlatformContainer;
    private RecyclerView thirdPlatformList;
    private ThirdPlatformAdapter thirdPlatformAdapter;
    /**
     * Sentence for the privacy line. It starts as the resource string in onCreate, and refreshText
     * replaces it with the site-config text when a cached config exists.
     */
    private String agreementText;
    /**
     * These three flags are copied from the latest app-config response. They stay false until a
     * response arrives and keep their values when a request fails.
     */
    private boolean turnOnSmsLogin;
    private boolean turnOnRegister;
    private boolean turnOnAppReview;
    private LoginApiClient thirdPlatformClient;
    /**
     * Posts the delayed tip-hiding runnable. onDestroy sets it to null, after which showTip does
     * nothing.
     */
    private LoginHandler handler;
    /**
     * True from showTip until the delayed hideTip runs, so the next showTip knows a pending hide
     * must be cancelled first.
     */
    private boolean tipShowing = false;
    /**
     * Returns false while the check box has not been looked up yet.
     */
    public boolean isAgreementChecked() {
        return agreeCheckBox != null && agreeCheckBox.isChecked();
    }
    public boolean isRegisterEnabled() {
        return turnOnRegister;
    }
    /**
     * Public end point for a successful login; in this class the Facebook and platform logins call
     * it. A null response is ignored and the screen stays open. Otherwise the tokens, user info
     * and login cookie are saved and the push account is bound to the user id. Only after that are
     * the SDKs re-initialised, a reload event carrying false posted, and the screen finished.
     */
    public void onLoginSuccess(LoginUserInfoResp loginUserInfo) {
        if (loginUserInfo == null) {
            return;
        }
        AppPreferenceUtils.saveRequestAccessToken(context, loginUserInfo.getAccessToken());
        AppPreferenceUtils.saveRequestRefreshToken(context, loginUserInfo.getRefreshToken());
        // 保存登录用户信息
        UserSessionStore.saveLoginInfo(context, loginUserInfo);
        // 设置登录Cookie
        CookieRealmHelper.updateCookieWithLogin(context, CookieHelper.getCurrentCookie(), loginUserInfo);
        // 当前账户绑定
        RefreshUserInfoService.setClient(new ServerApiClient(context));
        new PushBindReceiver().bindAccount(loginUserInfo.getUserId());
        // SDK 重新初始化
        SdkInitHelper.initAll(context);
        // 通知刷新
        EventBus.getDefault().post(new EventOnForcePageReload(false));
        finish();
    }
    /**
     * Ticks the box in code. AgreePrivacyCallback calls this when the user agrees in the dialog,
     * so later platform taps skip the dialog.
     */
    public void checkAgreement() {
        if (agreeCheckBox != null) {
            agreeCheckBox.setChecked(true);
        }
    }
    /**
     * Shows text in the tip view for 2000 ms. If a tip is already visible, every pending runnable
     * and message on the handler is removed first, so the earlier timer cannot hide the new text
     * early. Example: tip A at t=0 and tip B at t=1500 ms; A's hide is cancelled and B is hidden
     * at t=3500 ms.
     */
    public void showTip(String text) {
        if (handler == null) {
            return;
        }
        if (tipShowing) {
            handler.removeCallbacksAndMessages(null);
        }
        tipShowing = true;
        tipTextView.setText(text);
        tipTextView.setVisibility(View.VISIBLE);
        handler.postDelayed(() -> hideTip(), 2000);
    }
    /**
     * Clears tipShowing, so the next showTip has nothing to cancel.
     */
    private void hideTip() {
        if (tipTextView != null) {
            tipTextView.setVisibility(View.GONE);
        }
        tipShowing = false;
    }
    // 聚焦时输入框和光标
    public void showFocusKeyboard(View view) {
        // Focusability is turned on before requestFocus, because a view that is not focusable
        // cannot take focus. Then the soft keyboard is opened for the view.
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
        view.requestFocus();
        view.findFocus();
        KeyboardUtils.showKeyboardView(view);
    }
    // 失焦时输入框和光标
    public void hideFocusKeyboard(View view) {
        // Mirror of showFocusKeyboard. After clearing focus it also turns focusability off, so the
        // view cannot take focus again until showFocusKeyboard turns it back on.
        view.clearFocus();
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        KeyboardUtils.hideKeyboardView(view);
    }
    // 展示密码登录
    public void showPasswordLogin() {
        passwordLoginView.setVisibility(View.VISIBLE);
        smsLoginView.setVisibility(View.GONE);
    }
    // 展示短信登录
    public void showSmsLogin() {
        smsLoginView.setVisibility(View.VISIBLE);
        passwordLoginView.setVisibility(View.GONE);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The new configuration is forwarded only to the SMS form.
        super.onConfigurationChanged(newConfig);
        if (smsLoginView != null) {
            smsLoginView.onConfigurationChanged(newConfig);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        handler = new LoginHandler(Looper.getMainLooper(), this);
        agreementText = context.getString(AppResources.StringRes2.agreePrivacyAndProtocol);
        thirdPlatformClient = new LoginApiClient(context);
        setContentView(AppResources.LayoutIds.activitySignIn);
        initView();
        refreshText();
        initData();
    }
    @Override
    protected void initView() {
        final SignInActivity activity = this;
        int statusBarHeight = getStatusBarHeight();
        View lLayout = getView(AppResources.ViewIds.topLayout);
        ViewGroup.MarginLayoutParams lParams = (ViewGroup.MarginLayoutParams) lLayout.getLayoutParams();
        lParams.topMargin = statusBarHeight;
        lLayout.setLayoutParams(lParams);
        tipTextView = (TextView) getView(AppResources.ViewIds.tipText);
        getView(AppResources.ViewIds.backImage).setOnClickListener(v -> onBackPressed());
        agreeCheckBox = (CheckBox) getView(AppResources.ViewIds.agreeCheckBox);
        privacyTextView = (TextView) getView(AppResources.ViewIds.privacyText);
        passwordLoginView = (PasswordLoginView) getView(AppResources.ViewIds.passwordLoginView);
        passwordLoginView.setPossessActivity(this);
        smsLoginView = (SmsLoginView) getView(AppResources.ViewIds.smsLoginView);
        smsLoginView.setPossessActivity(this);
        smsLoginView.initGeetest();
        quickLoginTextView = (TextView) getView(AppResources.ViewIds.quickLoginText);
        thirdPlatformContainer = (ViewGroup) getView(AppResources.ViewIds.thirdPlatformLayout);
        thirdPlatformList = (RecyclerView) getView(AppResources.ViewIds.thirdPlatformRecycler);
        thirdPlatformList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // 添加间隔
        VerticalDividerItemDecoration mItemDecoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, 14.5f)).build();
        // loadThirdPlatforms uses the same 14.5 value as the gap width when it centres the row.
        thirdPlatformList.addItemDecoration(mItemDecoration);
        // 注入适配器
        thirdPlatformAdapter = new ThirdPlatformAdapter(context);
        thirdPlatformList.setAdapter(thirdPlatformAdapter);
        thirdPlatformAdapter.setOnItemClickListener((position, itemViewType, t) -> activity.onThirdPlatformClick(position, itemViewType, t));
    }
    @Override
    protected void initData() {
        super.initData();
        loadAppConfig();
        loadThirdPlatforms();
        showPasswordLogin();
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Turns off the base class's swipe-back gesture for this screen.
        super.onPostCreate(savedInstanceState);
        getSwipeBackLayout().setEnableGesture(false);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        openCount = openCount >= 1 ? openCount - 1 : 0;
        if (smsLoginView != null) {
            smsLoginView.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    @Override
    protected void onResume() {
        super.onResume();
        loadAppConfig();
    }

    /**
     * Applies cached site texts to every sub-view. With no cached config it returns early, after
     * building the privacy line from the resource text.
     */
    public void refreshText() {
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        if (textSiteConfig == null) {
            setupPrivacyText();
            return;
        }
        passwordLoginView.bindConfig(textSiteConfig);
        smsLoginView.applyTextConfig(textSiteConfig);
        quickLoginTextView.setText(textSiteConfig.getTextQuickLogin());
        thirdPlatformAdapter.refreshText(textSiteConfig);
        // The site text replaces the resource default. If it is empty, setupPrivacyText returns
        // before touching the view.
        agreementText = textSiteConfig.getTextAgreePrivacyAndProtocol();
        setupPrivacyText();
    }
    // 打开用户协议
    private void openUserAgreement(String url) {
        LoadActivity.open(this, url);
    }
    // 打开隐私政策
    private void openPrivacyPolicy(String url) {
        // Both links open in LoadActivity in the same way; only the span listener that calls each
        // one differs.
        LoadActivity.open(this, url);
    }

    /**
     * Starts the screen for a result from a fragment, unless an instance opened through these
     * helpers is still alive. A null or detached fragment is ignored.
     */
    public static void openFromFragment(Fragment fragment) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        // openCount is static, so the limit holds across all callers until onDestroy lowers it.
        // Example: two quick taps see counts 0 and then 1, so the second is skipped.
        if (openCount < 1) {
            openCount++;
            fragment.startActivityForResult(new Intent(fragment.getActivity(), SignInActivity.class), REQUEST_SIGN_IN);
        }
    }

    /**
     * Activity counterpart of openFromFragment with the same single-instance guard. A null or
     * destroyed activity is ignored.
     */
    public static void open(Activity activity) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (openCount < 1) {
            openCount++;
            activity.startActivityForResult(new Intent(activity, SignInActivity.class), REQUEST_SIGN_IN);
        }
    }

    /**
     * Counts live instances started through the open helpers. It is raised before each launch and
     * lowered in onDestroy, so these helpers never take it above 1.
     */
    public static int openCount;
    /**
     * Builds the privacy line. Link URLs come from the privacy JSON object in the stored app
     * config, matched by their two exact keys, and stay empty strings when the config, the object
     * or a key is missing. Spans are then placed over the first and last bracketed names in
     * agreementText.
     */
    private void setupPrivacyText() {
        String userProtocolLink = "";
        String privacyPolicyLink = "";
        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        if (appConfigModel != null) {
            JsonElement privacyElement = appConfigModel.getPrivacyJsonElement();
            if (privacyElement != null && !privacyElement.isJsonNull() && privacyElement.isJsonObject()) {
                JsonObject objectElement = privacyElement.getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : objectElement.entrySet()) {
                    final String privacyName = entry.getKey();
                    if (privacyName.equals("用户注册协议")) {
                        userProtocolLink = JsonUtils.getString(privacyElement, privacyName);
                    }
                    if (privacyName.equals("隐私政策")) {
                        privacyPolicyLink = JsonUtils.getString(privacyElement, privacyName);
                    }
                }
            }
        }
        // The spans are created even when the text is empty. The early return below then leaves
        // the view showing whatever it had before.
        LoginPrivacyUrlSpan userProtocol = new LoginPrivacyUrlSpan(userProtocolLink);
        userProtocol.setListener((url) -> openUserAgreement(url));
        LoginPrivacyUrlSpan privacyPolicy = new LoginPrivacyUrlSpan(privacyPolicyLink);
        privacyPolicy.setListener((url) -> openPrivacyPolicy(url));
        if (TextUtils.isEmpty(agreementText)) {
            return;
        }
        String leftTag = "《";
        String rightTag = "》";
        // Falls back to plain double quotes only when the text has no 《 but does contain a pair of
        // quotes. Closing marks are searched after the opening mark, so each span covers a quoted name.
        if (!agreementText.contains(leftTag) && agreementText.indexOf("\"") < agreementText.lastIndexOf("\"")) {
            leftTag = rightTag = "\"";
        }
        // Example with the text x《A》y《B》: spa=1, spb=indexOf(》,2)+1=4, epb=lastIndexOf(》)+1=8 and
        // epa=lastIndexOf(《,6)=5. That gives spans [1,4) and [5,8), each including both brackets.
        // With a single pair both ranges are the same, and with no opening mark spa and epa are
        // -1, so no span is set.
        int spaIndexOf = agreementText.indexOf(leftTag);
        // Starting the search at spa+1 keeps the opening mark from matching itself when both marks
        // are the same quote character.
        int spbIndexOf = agreementText.indexOf(rightTag, spaIndexOf + 1) + 1;
        int epbIndexOf = agreementText.lastIndexOf(rightTag) + 1;
        // Searching back from epb-2 skips the closing mark itself, which again matters when both
        // marks are the quote character.
        int epaIndexOf = agreementText.lastIndexOf(leftTag, epbIndexOf - 2);
        SpannableString sp = new SpannableString(agreementText);
        // 第一处书名号对应隐私政策，最后一处对应用户注册协议
        if (spaIndexOf >= 0)
            sp.setSpan(privacyPolicy, spaIndexOf, spbIndexOf, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (epaIndexOf >= 0)
            sp.setSpan(userProtocol, epaIndexOf, epbIndexOf, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacyTextView.setText(sp);
        // Without LinkMovementMethod, taps would never reach the spans' onClick.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Fetches the app config, stores it locally and copies three flags from it; a null result sets
     * all three flags false. When SMS login is off, the password form is told to show its login
     * form. Failures are ignored, leaving the stored config and the flags as they were.
     */
    private void loadAppConfig() {
        ServerApiClient client = new ServerApiClient(context);
        client.loadAppConfig(new ResultCallback<AppConfigModel, ApiError>() {
            @Override
            public void onSuccess(AppConfigModel t) {
                // 保存到本地
                AppPreferenceUtils.saveAppConfig(context, t);
                // 配置参数
                turnOnSmsLogin = t != null && t.isTurnOnSmsLogin();
                turnOnRegister = t != null && t.isTurnOnRegister();
                turnOnAppReview = t != null && t.isTurnOnAppReview();
                if (passwordLoginView != null) {
                    if (!turnOnSmsLogin) {
                        passwordLoginView.showLoginForm();
                    }
                }
            }
            @Override
            public void onFail(ApiError err) {
            }
        });
    }

    /**
     * Fills the platform row from the server. On failure the list becomes GONE and the container
     * INVISIBLE, so the container keeps its space. An empty or null result hides only the list.
     * Otherwise review mode empties the list, an optional one-key entry is appended, and the row
     * is centred by hand.
     */
    private void loadThirdPlatforms() {
        thirdPlatformClient.loadThirdPlatforms(new ResultCallback<List<LoginThirdPlatformResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                thirdPlatformList.setVisibility(View.GONE);
                thirdPlatformContainer.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onSuccess(List<LoginThirdPlatformResp> resp) {
                if (resp == null || resp.isEmpty()) {
                    thirdPlatformList.setVisibility(View.GONE);
                } else {
                    // 是否审核模式
                    if (turnOnAppReview) {
                        // Clears the received list in place, so in review mode only the one-key
                        // entry below can appear.
                        resp.clear();
                    }
                    AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
                    // 一键登录
                    boolean enabled = appConfigModel != null && appConfigModel.isOpenOneKeyLogin() && !TextUtils.isEmpty(AppConfig.getInstance().getDeviceId());
                    if (enabled) {
                        LoginThirdPlatformResp platformResp = new LoginThirdPlatformResp();
                        platformResp.setCode("oneKeyLogin");
                        platformResp.setIconDrawableId(AppResources.DrawableIds.oneKeyLogin);
                        platformResp.setIcon(null);
                        resp.add(platformResp);
                    }
                    // UI 刷新
                    thirdPlatformAdapter.refresh(resp);
                    thirdPlatformList.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the container's space when review mode left
                    // nothing to show.
                    thirdPlatformContainer.setVisibility(resp.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                    // 显示位置
                    int psize = resp.size();
                    int iconWidth = DensityUtil.dpToPx(context, 35.0f);
                    int decWidth = DensityUtil.dpToPx(context, 14.5f);
                    int contentWidth = iconWidth * psize + decWidth * (psize - 1);
                    float leftContentWidth = windowWidth - contentWidth;
                    int marginStart = (int) (leftContentWidth / 2.0f);
                    ViewGroup.MarginLayoutParams lParams = (ViewGroup.MarginLayoutParams) thirdPlatformList.getLayoutParams();
                    lParams.setMarginStart(marginStart);
                    thirdPlatformList.setLayoutParams(lParams);
                }
            }
        });
    }
    /**
     * Sends the uid, avatar URL and name to the server's Facebook endpoint. It also sends a model
     * string made of brand and product, the fixed platform "android" and the stored device id. An
     * error shows a tip only when it carries a message.
     */
    private void loginFacebookUser(String uid, String iconUrl, String nickname) {
        String mobileModel = android.os.Build.BRAND + " " + android.os.Build.PRODUCT;
        String deviceId = context == null ? "" : AppPreferenceUtils.getDeviceUniqueValue(context);
        thirdPlatformClient.loginFacebook(mobileModel, "android", deviceId, uid, iconUrl, nickname, new ResultCallback<LoginUserInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError t) {
                if (t != null && !TextUtils.isEmpty(t.getMessage())) {
                    showTip(t.getMessage());
                }
            }
            @Override
            public void onSuccess(LoginUserInfoResp t) {
               onLoginSuccess(t);
            }
        });
    }
    /**
     * Server exchange shared by the "wechat", "qq", "alipay" and "sina" codes, sending the same
     * device details as loginFacebookUser. openid and uid may be empty strings, as some callers
     * pass them. The trailing lambda passes any URL the client hands back to openDetailPage.
     */
    private void loginWithPlatform(String platform, String accessToken, String openid, String uid) {
        final SignInActivity activity = this;
        String model = android.os.Build.BRAND + " " + android.os.Build.PRODUCT;
        String deviceId = context == null ? "" : AppPreferenceUtils.getDeviceUniqueValue(context);
        thirdPlatformClient.loginThirdParty(platform, model, "android", deviceId, accessToken, openid, uid,
                new ResultCallback<LoginUserInfoResp, ApiError>() {
                    @Override
                    public void onFail(ApiError t) {
                        if (t != null && !TextUtils.isEmpty(t.getMessage())) {
                            activity.showTip(t.getMessage());
                        }
                    }
                    @Override
                    public void onSuccess(LoginUserInfoResp t) {
                        onLoginSuccess(t);
                    }
                }, (url) -> activity.openDetailPage(url)
        );
    }
    /**
     * Checks the one-key environment for the device id. A failure with a message shows a toast,
     * and an empty message is silent. On success the one-key flow opens and this screen finishes,
     * which frees openCount through onDestroy.
     */
    private void oneKeyLogin() {
        OneKeyLoginBridge.checkVerifyEnvironment(context, AppConfig.getInstance().getDeviceId(), new ResultCallback<String, String>() {
            @Override
            public void onFail(String t) {
                if (TextUtils.isEmpty(t)) {
                    return;
                }
                CommonUtil.showUpdatingToast(context, t);
            }
            @Override
            public void onSuccess(String t) {
                OneKeyLoginBridge.openOneKeyLogin(SignInActivity.this);
                SignInActivity.this.finish();
            }
        });
    }
    /**
     * The one-key entry skips the agreement check. Other entries go straight to
     * handleThirdPlatform when the box is ticked. Otherwise the agreement dialog is shown, and its
     * callback ticks the box and continues with the same entry.
     */
    private void onThirdPlatformClick(int position, int itemViewType, LoginThirdPlatformResp t) {
        // 是否一键登录
        if ("oneKeyLogin".equals(t.getCode())) {
            oneKeyLogin();
            return;
        }
        if (isAgreementChecked()) {
            handleThirdPlatform(t);
        } else {
            AgreePrivacyDialogFragment dialogFragment = AgreePrivacyDialogFragment.newInstance();
            dialogFragment.setListener(new AgreePrivacyCallback(this, dialogFragment, t));
            // Committed synchronously and allowing state loss, so the dialog is added even if the
            // activity state has already been saved.
            getSupportFragmentManager().beginTransaction().add(dialogFragment, "").commitNowAllowingStateLoss();
        }
    }
    // 处理第三方平台授权
    final void handleThirdPlatform(LoginThirdPlatformResp t) {
        if (t == null) {
            return;
        }
        final String code = t.getCode();
        if ("wechat".equals(code)) {
            loginWithWechat();
        } else if ("qq".equals(code)) {
            loginWithQq();
        } else if ("alipay".equals(code)) {
            loginWithAlipay();
        } else if ("sina".equals(code)) {
            loginWithWeibo();
        } else if ("facebook".equals(code)) {
            loginWithFacebook();
        }
    }
    // 支付宝授权
    private void loginWithAlipay() {
        final SignInActivity activity = this;
        // Two steps. First the server supplies an auth info string, then AliAuthCommand runs with
        // this activity and that string, and its string result goes to handleAuthResult.
        thirdPlatformClient.loadAliAuthInfo(new ResultCallback<AliLoginInfoModel, ApiError>() {
            private void handleAuthResult(String authCode) {
                // The literal "fail" means there is no result. Otherwise the result is parsed as a
                // JSON object, and its access_token field is sent to loginWithPlatform with an
                // empty openid and uid.
                if (authCode.equals("fail")){
                    return;
                }
                JsonObject authObject = (JsonObject) JsonParser.parseString(authCode);
                String access_token = authObject == null ? "" : authObject.get("access_token").getAsString();
                activity.loginWithPlatform("alipay", access_token, "", "");
            }

            @Override
            public void onFail(ApiError t) {
                CommonUtil.showUpdatingToast(context, t.getMessage());
            }
            @Override
            public void onSuccess(AliLoginInfoModel t) {
                Map<String, Object> parameters = new HashMap<>();
                parameters.put("activity", activity);
                // A null model becomes an empty auth info string.
                parameters.put("aliAuthInfo", t == null ? "" : t.getAuthInfo());
                Control.INSTANCE.doCommand(new AliAuthCommand(new AliAuthReceiver()), parameters, (CommandCallback<String>) (authCode) -> handleAuthResult(authCode));
            }
        });
    }
    private void loginWithWechat() {
        // Runs UmAuthCancelCommand with the activity and a UMAuthListener in the parameter map,
        // and passes no command callback. A completed auth sends accessToken, openid and unionid
        // to loginWithPlatform with the code "wechat". An error toasts its message, and a cancel
        // does nothing.
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("activity", this);
        parameters.put("umAuthListener",
                new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int actionType, Map<String, String> map) {
                        Logger.i("wechat login response : " + map);
                        // A null map gives empty strings, while a missing key gives null from
                        // Map.get.
                        String accessToken = map == null ? "" : map.get("accessToken");
                        String openid = map == null ? "" : map.get("openid");
                        String uid = map == null ? "" : map.get("unionid");
                        loginWithPlatform("wechat", accessToken, openid, uid);
                    }
                    @Override
                    public void onError(SHARE_MEDIA share_media, int actionType, Throwable throwable) {
                        Logger.i("wechat login onError : " + ((throwable == null) ? "" : throwable.getMessage()));
                        String err = throwable != null ? throwable.getMessage() : "";
                        CommonUtil.showUpdatingToast(context, err);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int actionType) {
                    }
                }
        );
        Control.INSTANCE.doCommand(new UmAuthCancelCommand(new WeChatAuthReceiver()), parameters, null);
    }
    private void loginWithFacebook() {
        // Same pattern, but through UmAuthorizeCommand. onComplete reads uid, iconurl and name and
        // goes through loginFacebookUser instead of loginWithPlatform.
        UMAuthListener listener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> response) {
                Logger.i("facebook login response : " + response);
                String uid = response == null ? "" : response.get("uid");
                String iconurl = response == null ? "" : response.get("iconurl");
                String nickname = response == null ? "" : response.get("name");
                loginFacebookUser(uid, iconurl, nickname);
            }
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                Logger.i("facebook login onError");
                String err = (throwable == null) ? "" : throwable.getMessage();
                CommonUtil.showUpdatingToast(context, err);
            }
            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Logger.i("facebook login onCancel");
            }
        };
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("activity", this);
        parameters.put("umAuthListener", listener);
        Control.INSTANCE.doCommand(new UmAuthorizeCommand(new FacebookLoginReceiver()), parameters, null);
    }
    private void loginWithQq() {
        // Uses the same keys as the "wechat" flow (accessToken, openid, unionid), but runs through
        // UmAuthInfoCommand and sends the code "qq".
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("activity", this);
        parameters.put("umAuthListener",
            new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {}
                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    Logger.i("qq login response : " + map);
                    String accessToken = map == null ? "" : map.get("accessToken");
                    String openid = map == null ? "" : map.get("openid");
                    String uid = map == null ? "" : map.get("unionid");
                    loginWithPlatform("qq", accessToken, openid, uid);
                }
                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    Logger.i("qq login onError");
                    String err = (throwable == null) ? "" : throwable.getMessage();
                    CommonUtil.showUpdatingToast(context, err);
                }
                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    Logger.i("qq login onCancel");
                }
            }
        );
        Control.INSTANCE.doCommand(new UmAuthInfoCommand(new QqAuthReceiver()), parameters, null);
    }
    private void loginWithWeibo() {
        // Reads the keys access_token and uid and sends the uid as openid. The uid argument is
        // always empty, and the code sent is "sina".
        UMAuthListener listener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Logger.i("weibo login start");
            }
            @Override
            public void onComplete(SHARE_MEDIA share_media, int actionType, Map<String, String> map) {
                Logger.i("weibo login response : " + map);
                String accessToken = map == null ? "" : map.get("access_token");
                String openid = map == null ? "" : map.get("uid");
                String uid = "";
                loginWithPlatform("sina", accessToken, openid, uid);
            }
            @Override
            public void onError(SHARE_MEDIA share_media, int actionType, Throwable throwable) {
                Logger.i("weibo login onError");
                String err = (throwable == null) ? "" : throwable.getMessage();
                CommonUtil.showUpdatingToast(context, err);
            }
            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Logger.i("weibo login onCancel");
            }
        };
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("activity", this);
        parameters.put("umAuthListener", listener);
        Control.INSTANCE.doCommand(new UmAuthBindCommand(new SinaAuthCommand()), parameters, null);
    }
    /**
     * Bound to the main looper. handleMessage is empty because this class only uses the handler to
     * post and cancel the tip-hiding runnable.
     */
    static class LoginHandler extends WeakReferenceHandler<SignInActivity> {
        LoginHandler(Looper looper, SignInActivity activity) {
            super(looper, activity);
        }
        @Override
        protected void handleMessage(SignInActivity activity, Message msg) {
        }
    }
}
