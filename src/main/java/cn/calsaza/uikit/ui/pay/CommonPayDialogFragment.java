/*
 * Shows a full-screen payment sheet for one order and carries it through to a result. PayParams
 * comes from the arguments Bundle and the H5 callback from TempDataCache; pay types come from
 * PayClient. A balance payment first asks for a password, or for a new one when none is set, and
 * then calls payByBalance. Other known codes go through startPay and an SDK or web launch, and
 * unknown codes open a server page. WeChat and Alipay results come back through EventBus events or
 * onResume, which start queryPayResult polling with a retry limit. A main-looper CountdownHandler
 * ticks once a second until the order times out.
 */
package cn.calsaza.uikit.ui.pay;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppUrls;
import app.command.AliPayCommand;
import app.command.WxMiniProgramCommand;
import app.command.WxPayCommand;

import cn.calsaza.AppConfig;
import cn.calsaza.business.model.AllInPayDataModel;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.PayInfoModel;
import cn.calsaza.business.model.PayParams;
import cn.calsaza.function.command.base.Control;
import cn.calsaza.function.receiver.AliPayReceiver;
import cn.calsaza.function.receiver.MiniProgramReceiver;
import cn.calsaza.function.receiver.WeChatPayCommand;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.event.EventOnPayFailed;
import cn.calsaza.nativeui.common.event.EventOnPaySuccess;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.PayClient;
import cn.calsaza.nativeui.server.resp.PayTypeResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.privacyPhone.PrivacyPhoneDialogFragment;
import cn.calsaza.uikit.ui.widget.CommonPayEnterPasswordView;
import cn.calsaza.uikit.ui.widget.CommonPaySetPasswordView;
import cn.calsaza.uikit.ui.widget.CommonPayTypeView;
import cn.calsaza.uiplatform.webview.CallbackFunction;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import error.ApiError;

import NetworkCallbacks.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import res.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Flags shared across the async callbacks decide what happens next: waitingForPay says an external
 * payment is pending, retryCount counts polling attempts, and needRefreshBalance asks onResume to
 * reload the pay types.
 */
public class CommonPayDialogFragment extends BaseDialogFragment {

    /**
     * Bundle key for the parcelable PayParams that newInstance stores and onCreate reads back.
     */
    private static final String KEY_PAY_PARAMS = "CommonPayDialogFragment.payParams";
    /**
     * The callback is not put in the Bundle; newInstance stores it in TempDataCache under this key
     * and onCreate removes it with takeValue.
     */
    private static final String KEY_PAY_CALLBACK = "CommonPayDialogFragment.payCallback";

    // region 常量

    /** 每秒倒计时消息 */
    private static final int WHAT_TICK = 1;

    // endregion

    // region 关联的 API 客户端

    /** 支付相关接口客户端 */
    private PayClient apiClient;

    // endregion

    // region 倒计时 Runnable（每秒发送一次倒计时消息）

    /** 每秒触发一次的倒计时 Runnable */
    private final Runnable tickRunnable = new Runnable() {
        // Each run sends one WHAT_TICK to CountdownHandler and posts itself again 1000 ms later.
        // Once setupPayTypeView posts it, it keeps ticking until handleMessage removes it on
        // timeout or onDestroy clears the handler.
        @Override
        public void run() {
            if (mainHandler == null) return;
            mainHandler.sendEmptyMessage(WHAT_TICK);
            mainHandler.postDelayed(this, 1000);
        }
    };

    // endregion

    // region 静态字段：实例计数与 Handler

    /** 当前活跃实例数 */
    public static int activeCount = 0;

    /** 主线程 Handler */
    private Handler mainHandler;

    // endregion

    // region 成员变量 — 支付核心状态

    /** 支付参数（包含服务名、订单号、支付金额等） */
    private PayParams payParams;

    /** 支付服务名 */
    private String service;

    /** 支付金额字符串 */
    private String payAmount;

    /** 订单编号 */
    private String orderNum;

    /** 是否为打赏场景 */
    private boolean isReward;

    /** 是否为获取手机号场景 */
    private boolean isForGetPhone;

    /** 支付结果回调 */
    private CallbackFunction payCallback;

    /** 当前支付方式代码 */
    private String payType;

    /** 用户录入的支付密码 */
    String password;

    /** 从服务端获取的支付方式列表选中项 */
    private PayTypeResp selectedPayType;

    /** 是否等待外部支付结果 */
    private boolean waitingForPay = false;

    /** 支付结果查询重试次数 */
    private int retryCount = 0;

    // endregion

    // region 成员变量 — 功能配置与监听

    /** 余额不足时提示文案 */
    private String unavailableBalanceToast;

    /** 未设置支付密码时提示文案 */
    private String setPasswordToast;

    /** 站点文案配置 */
    private TextSiteConfigResp siteConfig;

    /** 支付结果监听器（由调用方设置） */
    private PayResultListener payResultListener;

    /** 弹窗关闭监听器 */
    private DismissListener dismissListener;

    // endregion

    // region 成员变量 — 视图组件

    /** Activity 上下文 */
    private Context context;

    /** 支付方式展示主面板 */
    private CommonPayTypeView payTypeView;

    /** 输入支付密码面板 */
    private CommonPayEnterPasswordView enterPasswordView;

    /** 设置支付密码面板 */
    private CommonPaySetPasswordView setPasswordView;

    // endregion

    // region 成员变量 — Toast 提示文案

    /** 订单超时提示 */
    private String orderTimeoutHint;

    /** 支付成功提示 */
    private String paySuccessHint;

    /** 取消支付提示 */
    private String cancelPayHint;

    /** 是否需要在返回时刷新余额 */
    private boolean needRefreshBalance = false;

    // endregion

    // region 支付回调接口

    /** 支付成功/失败回调，通知外部 */
    public interface PayResultListener {
        /**
         * Called from queryPayResult when the status query succeeds, before handlePayFinished
         * runs.
         */
        void onPaySuccess();
        /**
         * Called from queryPayResult when the retry limit is reached without a successful status
         * query.
         */
        void onPayCancel();
    }

    /** 弹窗关闭回调接口 */
    public interface DismissListener {
        /**
         * Called when the user confirms giving up in GiveUpToPayDialogFragment.
         */
        void onGiveUp();
        /**
         * Called by dismissDialog after timeout, a finished payment, leaving for the deposit or
         * password page, an unknown pay code, or a cancel in the get-phone case.
         */
        void onDismiss();
    }

    /** 设置支付结果回调 */
    public void setPayResultListener(PayResultListener listener) {
        this.payResultListener = listener;
    }

    // endregion

    // region 创建实例 & Fragment 生命周期

    /**
     * 创建新的 CommonPayDialogFragment 实例
     *
     * @param payParams    支付参数
     * @param payCallback  H5 支付回调函数
     * @return CommonPayDialogFragment 实例
     */
    public static CommonPayDialogFragment newInstance(PayParams payParams, CallbackFunction payCallback) {
        // activeCount rises on each newInstance call and falls in onDestroy, where it is floored
        // at zero.
        activeCount++;
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PAY_PARAMS, payParams);
        TempDataCache.getInstance().put(KEY_PAY_CALLBACK, payCallback);

        CommonPayDialogFragment fragment = new CommonPayDialogFragment();
        // Together with the dialog's own setCancelable(false) and the key listener, this makes the
        // back key open the give-up flow instead of closing the sheet.
        fragment.setCancelable(false);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes to EventOnPayFailed and EventOnPaySuccess; onDestroy unregisters this
        // subscriber again.
        EventBus.getDefault().register(this);
        this.context = getActivity();

        Bundle bundle = getArguments();
        // When the arguments or PayParams are missing, the string fields fall back to "" and the
        // flags to false.
        this.payParams = (bundle == null) ? null : (PayParams) bundle.getParcelable(KEY_PAY_PARAMS);
        this.service = (payParams == null) ? "" : payParams.getService();
        this.payAmount = (payParams == null) ? "" : payParams.getPayAmount();
        this.isReward = payParams != null && payParams.isReward();
        this.isForGetPhone = payParams != null && payParams.isForGetPhone();
        this.orderNum = (payParams != null) ? payParams.getOrderNum() : "";
        this.payCallback = (CallbackFunction) TempDataCache.getInstance().takeValue(KEY_PAY_CALLBACK, null);
        this.apiClient = new PayClient(context);
        // One main-looper handler serves the countdown ticks and every delayed step: clearing the
        // password, showing the reward dialog and the final dismiss notification.
        mainHandler = new CountdownHandler(Looper.getMainLooper(), this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The custom pay dialog style is used only when an activity is attached.
        Dialog dlg = getActivity() == null
                ? super.onCreateDialog(savedInstanceState)
                : new Dialog(getActivity(), R.style.common_pay_dialog);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup root = null;
        Window window = dlg.getWindow();
        // The window sits at the bottom and fills the screen, and it uses the pay dialog window
        // animations.
        if (window != null) {
            root = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.windowAnimations = R.style.common_pay_dialog_animation;
            window.setAttributes(params);
        }
        // The decor view serves only as the parent for resolving layout params; attachToRoot is
        // false, and setContentView attaches the view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_common_pay, root, false);
        // loadSiteConfigTexts has to run first: initViews passes siteConfig to every panel, and
        // loadPayTypes may show unavailableBalanceToast.
        loadSiteConfigTexts();
        initViews(view);
        initPayTypes();
        dlg.setContentView(view);
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        // Back key handling goes through handleBackKey, because the dialog itself cannot be
        // cancelled.
        dlg.setOnKeyListener((dlg1, keyCode, event) -> CommonPayDialogFragment.this.handleBackKey(dlg1, keyCode, event));
        return dlg;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The floor at zero stops the counter from going negative when more instances are
        // destroyed than created.
        activeCount = activeCount >= 1 ? activeCount-1 : 0;
        EventBus.getDefault().unregister(this);
        if (mainHandler != null) {
            // Removes the pending tickRunnable and every delayed post, so no tick, password clear
            // or dismiss runs after destruction.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyPayFailed(EventOnPayFailed event) {
        // Only events that arrive while dispatchPayType has an external payment pending are
        // handled. The flag is cleared first, so a second event or onResume does not start another
        // polling chain.
        if (waitingForPay) {
            waitingForPay = false;
            retryCount = 0;
            String errMsg = event.getErrMsg();
            // A failure event still triggers a server status query; errMsg is only shown if all
            // retries fail.
            queryPayResult(errMsg);
            // Toasts only when errMsg contains the keyword but does not equal it, ignoring case:
            // with keyword K, "K" gives no toast and "K: timeout" does.
            if (!TextUtils.isEmpty(errMsg) && !errMsg.equalsIgnoreCase(getString(R.string.pay_error_keyword))
                    && errMsg.contains(getString(R.string.pay_error_keyword))) {
                showToast(event.getErrMsg());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyPaySuccess(EventOnPaySuccess event) {
        if (waitingForPay) {
            waitingForPay = false;
            retryCount = 0;
            queryPayResult("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the deposit page opened by onPayTypeConfirmed, this reloads the types in refresh
        // mode so the new balance shows and the selection is kept.
        if (needRefreshBalance && !TextUtils.isEmpty(payType) && "balance".equals(payType)) {
            needRefreshBalance = false;
            loadPayTypes(true);
        }
        // allinpay_alipay pays on a web page and no SDK event reports it, so coming back to this
        // screen starts polling (up to 10 attempts).
        if (waitingForPay && Objects.equals(payType, "allinpay_alipay")) {
            waitingForPay = false;
            retryCount = 0;
            queryPayResult("");
        }
    }

    // endregion

    // region 视图初始化

    // Binds the root for the keyboard handling, then looks up the views.
    protected void initViews(View rootView) {
        bindRootView(rootView);

        final View bgView = findViewOrThrow(rootView, R.id.common_pay_mask);

        // Fades the mask from 0 to 0.6 alpha over 500 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(bgView, "alpha", 0.0f, 0.6f);
        anim.setDuration(500);
        anim.addUpdateListener(animator -> CommonPayDialogFragment.setViewAlpha(bgView, animator));
        anim.start();

        payTypeView = (CommonPayTypeView) findViewOrThrow(rootView, R.id.common_pay_type_view);
        payTypeView.setPayAmount(payAmount);
        if (isForGetPhone) {
            payTypeView.showPayAmount();
        }
        payTypeView.refreshText(siteConfig);
        payTypeView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.common_pay_enter));
        payTypeView.setOnClickCommonPayTypeListener(new CommonPayTypeView.OnCommonPayTypeClickListener() {
            @Override
            public void onPayTypeSelected(PayTypeResp type) {
                // payType holds the chosen code, and submitPay and dispatchPayType route on it.
                selectedPayType = type;
                payType = type.getCode();
                if (!TextUtils.isEmpty(payType) && "balance".equals(payType)) {
                    float balance = type.getBalanceValue();
                    float amount = TextUtils.isEmpty(payAmount) ? 0.0f : Float.parseFloat(payAmount);
                }
            }

            @Override
            public void onPayClick() {
                // Non-balance codes submit at once. Balance needs the password panel, or the
                // set-password panel if no password is configured; onPasswordComplete or
                // PayRequestCallback then call submitPay.
                if (!"balance".equals(payType)) {
                    submitPay();
                } else if (selectedPayType.isPayPasswordConfigured()) {
                    enterPasswordView.show();
                } else {
                    setPasswordView.show();
                    showToast(setPasswordToast);
                }
            }

            @Override
            public void onPayTypeConfirmed(PayTypeResp type) {
                // Marks the balance for reload on return. onResume acts on it only when the
                // confirmed code is "balance".
                needRefreshBalance = true;
                selectedPayType = type;
                payType = type.getCode();
                AppConfigModel model = AppPreferenceUtils.getAppConfig(context);
                if (model != null) {
                    String url = model.getUserIndex() + "/deposit.html?paytype=deposit";
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).openDetailPage(url);
                    }
                }
                // Notifies the dismiss listener right after asking the activity to open the
                // deposit page.
                dismissDialog();
            }

            @Override
            public void onCloseClick() {
                showGiveUpDialog();
            }
        });

        enterPasswordView = (CommonPayEnterPasswordView) findViewOrThrow(rootView, R.id.common_pay_enter_password_view);
        enterPasswordView.refreshText(siteConfig);
        enterPasswordView.setOnClickEnterPasswordListener(new CommonPayEnterPasswordView.OnEnterPasswordListener() {
            @Override
            public void onPasswordComplete(String passwd) {
                // Stored for submitBalancePay and requestPayment, which both send it.
                password = passwd;
                submitPay();
            }

            @Override
            public void onForgotPassword() {
                AppConfigModel model = AppPreferenceUtils.getAppConfig(context);
                if (model != null) {
                    // Opens the payment-password edit page from the user index, then notifies the
                    // dismiss listener.
                    String url = model.getUserIndex() + "/security-paypwdEdit.html?step=2";
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).openDetailPage(url);
                    }
                }
                dismissDialog();
            }
        });

        setPasswordView = (CommonPaySetPasswordView) findViewOrThrow(rootView, R.id.common_pay_set_password_view);
        setPasswordView.refreshText(siteConfig);
        setPasswordView.setOnClickSetPaymentPasswordListener(pw -> setPaymentPassword(pw));
    }

    // endregion

    // region 支付类型加载 & 适配器初始化

    /**
     * 初始化支付方式区域：启动倒计时、列出支付方式
     */
    private void initPayTypes() {
        // Starts the countdown before requesting the pay types, so the timer shows while the list
        // loads.
        setupPayTypeView();
        loadPayTypes(false);
    }

    /**
     * 设置支付方式视图
     */
    private void setupPayTypeView() {
        if (payTypeView != null) {
            // Draws the countdown once right away, before the first tick.
            payTypeView.updateCountdown(isReward, payParams);
        }
        // Reward payments have no countdown, so tickRunnable is posted only for non-reward orders.
        if (!isReward) {
            mainHandler.post(tickRunnable);
        }
    }

    /**
     * 从服务端请求可用的支付方式列表
     *
     * @param isRefresh 是否为刷新场景（充值返回后为 true）
     */
    private void loadPayTypes(boolean isRefresh) {
        // payAmount must parse as a float here, because Float.parseFloat runs before the request
        // is sent.
        apiClient.getPayTypes(payParams == null ? "" : payParams.getFromType(), Float.parseFloat(payAmount),
                new ResultCallback<List<PayTypeResp>, ApiError>() {
            @Override
            public void onSuccess(List<PayTypeResp> types) {
                // A null or empty list leaves the view unchanged and skips
                // adjustPasswordViewHeights.
                if (types == null || types.isEmpty()) {
                    return;
                }
                // The first load selects the first entry. A refresh keeps the previous selection
                // and later restores it in the view.
                if (!isRefresh) {
                    selectedPayType = types.get(0);
                    payType = selectedPayType.getCode();
                }
                // 余额不足场景
                if (!TextUtils.isEmpty(payType) && "balance".equals(payType)
                        && types.size() == 1 && (selectedPayType.getBalanceValue() < (
                        TextUtils.isEmpty(payAmount) ? 0.0f : Float.parseFloat(payAmount)))) {
                    // This blocks payment only when balance is the only type offered and it cannot
                    // cover the amount. For example, balance 5.0 against amount 9.90 toasts and
                    // disables paying; with a second type listed the button stays usable.
                    showToast(unavailableBalanceToast);
                    if (payTypeView != null) {
                        payTypeView.disablePay();
                    }
                }
                if (payTypeView != null) {
                    payTypeView.refreshPayTypes(types);
                    if (isRefresh) {
                        payTypeView.selectPayType(selectedPayType);
                    }
                }
                // Resizes the password panels after the list has changed the main panel's height.
                adjustPasswordViewHeights();
            }

            @Override
            public void onFail(ApiError error) {
                // Also runs on failure, so the password panels still get their minimum heights.
                adjustPasswordViewHeights();
            }
        });
    }

    /** 加载网站配置文案 */
    private void loadSiteConfigTexts() {
        // siteConfig may be null, and then each text falls back to its bundled string resource.
        siteConfig = LanguageConfigCache.getSiteConfig(context);
        unavailableBalanceToast = (siteConfig == null ? getString(R.string.toast_unavailable_balance_and_charge) : siteConfig.getTextToastUnavailableBalanceAndCharge());
        setPasswordToast = (siteConfig == null ? getString(R.string.set_payment_password_toast) : siteConfig.getTextSetPaymentPasswordToast());
        orderTimeoutHint = (siteConfig == null ? getString(R.string.order_timeout_hint) : siteConfig.getTextOrderTimeoutHint());
        paySuccessHint = (siteConfig == null ? getString(R.string.pay_success) : siteConfig.getTextPaySuccess());
        cancelPayHint = (siteConfig == null ? getString(R.string.has_cancel_pay) : siteConfig.getTextHasCancelPay());
    }

    // endregion

    // region 支付提交流程

    /**
     * 执行支付提交：校验余额、分发到对应支付方式
     */
    final void submitPay() {
        // Without an order number or pay code, the method returns without any message.
        if (TextUtils.isEmpty(orderNum) || TextUtils.isEmpty(payType)) {
            return;
        }
        // 余额检查
        if (payTypeView != null && payTypeView.isPayTypeChecked()) {
            // The balance check runs when isPayTypeChecked is true. For example, balance 3.0
            // against amount 5.00 dims the button, toasts and returns before any request.
            if (selectedPayType != null) {
                float balance = selectedPayType.getBalanceValue();
                float amount = TextUtils.isEmpty(payAmount) ? 0.0f : Float.parseFloat(payAmount);
                if (balance < amount) {
                    payTypeView.dimPayButton();
                    showToast(unavailableBalanceToast);
                    return;
                }
            }
        }
        if (payTypeView != null) {
            // Hides the pay button before the request, so it cannot be tapped again while the
            // request runs.
            payTypeView.hidePayButton();
        }

        // Known codes are paid in the app: balance uses the two-step balance flow and the others
        // use startPay.
        if ("wxpay".equals(payType) || "alipay".equals(payType) || "balance".equals(payType)
                || "huoniao_bonus".equals(payType)
                || "allinpay_wxpay".equals(payType)
                || "allinpay_alipay".equals(payType)
        ) {
            if ("balance".equals(payType)) {
                submitBalancePay();
            } else {
                submitNormalPay();
            }
        } else {
            // 其他支付方式打开详情页
            String url = AppUrls.getInstance().getBaseUrl()
                    + "/include/ajax.php?service=" + (payParams == null ? "" : payParams.getService())
                    + "&action=pay&paytype=" + payType + "&ordernum=" + orderNum;
            // Any other code opens the server page built above from service, action=pay, paytype
            // and ordernum, for example paytype x and ordernum 123 giving
            // ...&paytype=x&ordernum=123. The dismiss listener is then notified.
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).openDetailPage(url);
            }
            dismissDialog();
        }
    }

    /**
     * 余额支付：先校验支付密码，再发起支付
     */
    private void submitBalancePay() {
        // payByBalance runs first with the flag true. A result containing "ok" leads to
        // requestPayment, which repeats the call with false; any other result goes to
        // dispatchPayType as payment data.
        apiClient.payByBalance(isForGetPhone, true, payParams == null ? "" : payParams.getService(), payType, orderNum, password, payAmount,
                payParams == null ? "" : payParams.getOrderType(),
                new ResultCallback<String, ApiError>() {
            private void clearEnterPassword() {
                if (enterPasswordView != null) {
                    enterPasswordView.clearPassword();
                }
            }
            @Override
            public void onSuccess(String result) {
                // This is a substring test, so any result text that contains "ok" passes.
                if (result.contains("ok")) {
                    requestPayment();
                } else {
                    dispatchPayType(payType, result);
                }
            }
            @Override
            public void onFail(ApiError error) {
                // Only errors with a message react: toast, hide the button, and clear the typed
                // password 300 ms later. Errors without a message change nothing.
                if (error != null && !TextUtils.isEmpty(error.getErrorMessage())) {
                    showToast(error.getErrorMessage());
                    payTypeView.hidePayButton();
                    mainHandler.postDelayed(() -> clearEnterPassword(), 300);
                }
            }
        });
    }

    /**
     * 普通在线支付（微信/支付宝/他种方式）
     */
    private void submitNormalPay() {
        // A successful result is the payment data for the chosen code and goes straight to
        // dispatchPayType.
        apiClient.startPay(isForGetPhone, payParams == null ? "" : payParams.getService(), payType, orderNum,
                payParams == null ? "" : payParams.getOrderType(),
                new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String result) {
                dispatchPayType(payType, result);
            }
            @Override
            public void onFail(ApiError error) {
                if (error != null && !TextUtils.isEmpty(error.getErrorMessage())) {
                    showToast(error.getErrorMessage());
                    payTypeView.hidePayButton();
                }
            }
        });
    }

    /**
     * 余额校验通过后发起实际支付
     */
    private void requestPayment() {
        // Second payByBalance call, made after the first returned "ok". Its result goes to
        // dispatchPayType, where balance polls at once.
        apiClient.payByBalance(isForGetPhone, false, payParams == null ? "" : payParams.getService(), payType, orderNum, password, payAmount,
                payParams == null ? "" : payParams.getOrderType(),
                new ResultCallback<String, ApiError>() {
            private void clearEnterPassword() {
                if (enterPasswordView != null) {
                    enterPasswordView.clearPassword();
                }
            }
            @Override
            public void onSuccess(String result) {
                dispatchPayType(payType, result);
            }
            @Override
            public void onFail(ApiError error) {
                if (error != null && !TextUtils.isEmpty(error.getErrorMessage())) {
                    showToast(error.getErrorMessage());
                    payTypeView.hidePayButton();
                    mainHandler.postDelayed(() -> clearEnterPassword(), 300);
                }
            }
        });
    }

    /**
     * 分发并执行具体的支付方式（通常打开 SDK 支付界面）
     *
     * @param type   支付方式代码
     * @param result 服务端返回的支付数据
     */
    private void dispatchPayType(String type, String result) {
        // payType is never empty here, because submitPay returns on an empty code. External
        // launches set waitingForPay so that events or onResume start polling. balance and
        // huoniao_bonus poll at once, and codes not listed do nothing.
        switch (type) {
            case "wxpay":
                waitingForPay = true;
                launchWxPay(result);
                break;
            case "alipay":
                waitingForPay = true;
                launchAlipay(result);
                break;
            case "allinpay_wxpay":
                waitingForPay = true;
                launchWxMiniProgram(result);
                break;
            case "allinpay_alipay":
                waitingForPay = true;
                openAllinpayAlipay(result);
                break;
            case "huoniao_bonus":
            case "balance":
                queryPayResult("");
                break;
        }
    }

    // endregion

    // region 支付宝支付

    /**
     * 调起支付宝 SDK 进行支付
     *
     * @param orderInfo 服务端返回的支付宝签名订单串
     */
    private void launchAlipay(String orderInfo) {
        // The activity and order string are passed to the command through Control.INSTANCE.
        Map<String, Object> map = new HashMap<>();
        map.put("activity", getActivity());
        // The server returns a JSON string literal, and getAsString removes its quoting, so
        // "\"a=1&b=2\"" becomes a=1&b=2.
        map.put("orderInfo", TextUtils.isEmpty(orderInfo) ? "" : JsonParser.parseString(orderInfo).getAsString());
        Control.INSTANCE.doCommand(new AliPayCommand(new AliPayReceiver()), map, null);
    }

    private void openAllinpayAlipay(String orderInfo) {
        if (TextUtils.isEmpty(orderInfo)) return;
        // Removes every double quote from the result before it is used as the page address, so
        // "\"pay?x=1\"" becomes pay?x=1.
        orderInfo = orderInfo.replaceAll("\"", "");
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.openDetailPage(orderInfo);
        }
    }

    // endregion

    // region 微信支付

    /**
     * 调起微信小程序进行支付
     * @param data 服务端返回的支付数据 JSON
     */
    private void launchWxMiniProgram(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // Gson maps the result onto AllInPayDataModel; a null model gives an empty value for every
        // parameter.
        AllInPayDataModel model = new Gson().fromJson(data, AllInPayDataModel.class);
        // The model fields are appended as plain query parameters, in this fixed order, to the
        // mini-program page path.
        String urlParam = "pages/orderDetail/orderDetail?appid=" + (model == null ? "" : model.getAppid())
                + "&body=" + (model == null ? "" : model.getBody())
                + "&cusid=" + (model == null ? "" : model.getCusid())
                + "&expiretime=" + (model == null ? "" : model.getExpiretime())
                + "&notify_url=" + (model == null ? "" : model.getNotify_url())
                + "&paytype=" + (model == null ? "" : model.getPaytype())
                + "&randomstr=" + (model == null ? "" : model.getRandomstr())
                + "&reqsn=" + (model == null ? "" : model.getReqsn())
                + "&signtype=" + (model == null ? "" : model.getSigntype())
                + "&trxamt=" + (model == null ? "" : model.getTrxamt())
                + "&validtime=" + (model == null ? "" : model.getValidtime())
                + "&version=" + (model == null ? "" : model.getVersion())
                + "&sub_appid=" + (model == null ? "" : model.getSub_appid())
                + "&sign=" + (model == null ? "" : model.getSign());
        Map<String, Object> map = new HashMap<>();
        map.put("activity", getActivity());
        map.put("wxAppID", AppConfig.getInstance().getWeixinAppId());
        map.put("wxMiniProgramID", "YOUR_WX_MINI_PROGRAM_ID");
        map.put("wxMiniProgramPath", urlParam);
        Control.INSTANCE.doCommand(new WxMiniProgramCommand(new MiniProgramReceiver()), map, null);
    }

    /**
     * 调起微信 SDK 进行支付
     *
     * @param wxPayInfo 服务端返回的微信支付结构体 JSON
     */
    private void launchWxPay(String wxPayInfo) {
        // fastjson parses the WeChat pay structure, and its appId is used to create the API for
        // the install check.
        PayInfoModel model = JSON.parseObject(wxPayInfo, PayInfoModel.class);
        boolean wxEnabled = WXAPIFactory.createWXAPI(context, model == null ? "" : model.getAppId()).isWXAppInstalled();
        // When WeChat is not installed, this shows a toast and does not launch the command.
        if (!wxEnabled) {
            showToast("请先安装微信客户端");
            return;
        }
        Map<String, Object> wxPayMap = new HashMap<>();
        wxPayMap.put("activity", getActivity());
        wxPayMap.put("CallbackFunction", null);
        wxPayMap.put("wxPayInfo", model);
        Control.INSTANCE.doCommand(new WxPayCommand(new WeChatPayCommand()), wxPayMap, null);
    }

    // endregion

    // region 支付结果查询（轮询机制）

    /**
     * 主动查询支付结果
     * <p>
     * 通联支付宝最多尝试 10 次，其他方式最多 3 次；
     * 成功后处理支付完成并通知回调，次数用尽后通知失败或 Toast
     *
     * @param errorMsg 上次支付返回的错误信息
     */
    private void queryPayResult(String errorMsg) {
        // Attempts are counted across the recursive onFail calls. For wxpay, three failed queries
        // raise retryCount to 3; the fourth call resets it and reports failure, so at most 3
        // requests are sent.
        int maxRetry = Objects.equals(payType, "allinpay_alipay") ? 10 : 3;
        if (retryCount >= maxRetry) {
            retryCount = 0;
            // 支付失败
            payTypeView.hidePayButton();
            // With a listener set, failure goes to onPayCancel; without one, a non-empty error is
            // toasted. allinpay_alipay with a listener is toasted as well, and showToast ignores
            // empty text.
            if (payResultListener != null) {
                payResultListener.onPayCancel();
            } else {
                if (!TextUtils.isEmpty(errorMsg)) {
                    showToast(errorMsg);
                }
            }
            if (payResultListener != null && Objects.equals(payType, "allinpay_alipay")) {
                showToast(errorMsg);
            }
            if (enterPasswordView != null) {
                enterPasswordView.setCommitPassword(false);
            }
            return;
        }
        // Counted before the request is sent, so the limit check above covers this attempt.
        retryCount++;

        // Any success from this query counts as paid, and the result string is passed on as the
        // redirect URL.
        apiClient.getPayParams(orderNum, payParams == null ? "" : payParams.getFromType(), new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String result) {
                if (payResultListener != null) {
                    payResultListener.onPaySuccess();
                }
                handlePayFinished(result);
                retryCount = 0;
                if (enterPasswordView != null) {
                    enterPasswordView.setCommitPassword(false);
                }
            }

            @Override
            public void onFail(ApiError error) {
                // Retries again at once, with no delay, carrying the latest error message.
                queryPayResult(error == null ? "" : error.getErrorMessage());
            }
        });
    }

    // endregion

    // region 支付完成后的处理

    /**
     * 支付完成后的统一处理：打开成功页面或保持页面不动，然后关闭弹窗
     */
    private void handlePayFinished(String result) {
        // mainHandler is null only if onCreate has not run; the no-arg Handler binds to the
        // current thread's looper.
        if (mainHandler == null) {
            mainHandler = new Handler();
        }
        // 隐藏所有面板
        enterPasswordView.hide();
        setPasswordView.hide();
        payTypeView.hideWithAnimation();

        // Get-phone payments show their own success dialog and open the privacy phone flow with
        // the order's info id, page module and page.
        if (isForGetPhone) {
            showPaySuccessWithPhoneDialog();
            BaseActivity activity = (BaseActivity) getActivity();
            PrivacyPhoneDialogFragment.launchPrivacyPhone(activity, payParams == null ? "" : payParams.getInfoId(),
                    payParams == null ? "" : payParams.getPageModule(), payParams == null ? "" : payParams.getPage(), "", "");
        } else {
            // With no callback, a reward shows the success dialog 50 ms later unless service is
            // "tieba". With a callback, a url of "stay" calls back "ok"; otherwise the result or
            // the order url opens.
            if (isReward) {
                if (payCallback == null) {
                    if (TextUtils.isEmpty(service) || !"tieba".equals(service)) {
                        mainHandler.postDelayed(this::showRewardSuccessDialog, 50);
                    }
                } else {
                    if (!TextUtils.isEmpty(payParams.getUrl()) && payParams.getUrl().equalsIgnoreCase("stay")) {
                        payCallback.callback("ok");
                    } else if (getActivity() != null) {
                        // A non-empty server result wins over the order url: an empty result falls
                        // back to payParams.getUrl().
                        String url = TextUtils.isEmpty(result) ? (payParams == null ? "" : payParams.getUrl()) : (result);
                        ((BaseActivity) getActivity()).openDetailPage(url);
                    }
                }
            } else {
                // Non-reward orders follow the same rule: "stay" means calling back "ok" without
                // leaving, otherwise open the result or the order url.
                if (!TextUtils.isEmpty(payParams.getUrl()) && payParams.getUrl().equalsIgnoreCase("stay")) {
                    if (payCallback != null) {
                        payCallback.callback("ok");
                    }
                } else if (getActivity() != null) {
                    String url = TextUtils.isEmpty(result) ? (payParams == null ? "" : payParams.getUrl()) : (result);
                    ((BaseActivity) getActivity()).openDetailPage(url);
                }
            }
        }
        // The dismiss notification is posted 300 ms later, after the navigation and callbacks
        // above.
        mainHandler.postDelayed(() -> dismissDialog(), 300);
    }

    /** 关闭弹窗 */
    private void dismissDialog() {
        // Does nothing when no dismiss listener has been set.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /** 显示打赏成功弹窗 */
    private void showRewardSuccessDialog() {
        // commitAllowingStateLoss adds the success dialog even if the activity has already saved
        // its state.
        if (getActivity() != null) {
            PayRewardSuccessDialogFragment fragment = PayRewardSuccessDialogFragment.newInstance();
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(fragment, "")
                    .commitAllowingStateLoss();
        }
    }

    /** 显示获取手机号成功弹窗 */
    private void showPaySuccessWithPhoneDialog() {
        if (getActivity() != null) {
            PaySuccessWithGetPhoneDialogFragment fragment = PaySuccessWithGetPhoneDialogFragment.newInstance();
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(fragment, "")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 显示 Toast（底部显示，使用自定义布局）
     */
    final void showToast(String message) {
        // Empty or null text is skipped; other text shows 225 dp above the bottom, using the
        // toast_common layout.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        CommonUtil.showToastWithGravity(context, message, Gravity.BOTTOM, DensityUtil.dp2px(context, 225.0F), R.layout.toast_common);
    }

    // endregion

    // region 密码相关

    /** 设置支付密码 */
    private void setPaymentPassword(String passwd) {
        // Sends the new password through getOrderStatus. On success PayRequestCallback stores it
        // and calls submitPay, so the balance payment goes on.
        apiClient.getOrderStatus(passwd, new PayRequestCallback(this, passwd));
    }

    // endregion

    // region 返回键 & 动画 & 布局适配

    /**
     * 处理返回键事件
     */
    private boolean handleBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the back key's ACTION_DOWN is consumed and opens the give-up flow; its ACTION_UP
        // returns false.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        }
        return false;
    }

    /** 遮罩透明度渐变动画 */
    private static void setViewAlpha(View view, ValueAnimator animator) {
        // ofFloat produces Float values, so this cast matches the animator set up in initViews.
        view.setAlpha((Float) animator.getAnimatedValue());
    }

    /**
     * 调整密码面板的高度，使其与主面板同高
     */
    private void adjustPasswordViewHeights() {
        // The listener removes itself on its first call, so the heights are measured once, after
        // layout.
        payTypeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                payTypeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Each password panel is at least its minimum height or the main panel's height,
                // whichever is larger. At a density of 2, 450 dp is about 900 px: a 700 px main
                // panel gives 900, and a 1000 px one gives 1000.
                int targetHeight = Math.max(DensityUtil.dp2px(context, 450.0F), payTypeView.getHeight());

                ViewGroup.LayoutParams params = enterPasswordView.getLayoutParams();
                params.height = targetHeight;
                enterPasswordView.setLayoutParams(params);
                enterPasswordView.setViewHeight(targetHeight);

                int setPwdHeight = Math.max(DensityUtil.dp2px(context, 529.0F), payTypeView.getHeight());
                params = setPasswordView.getLayoutParams();
                params.height = setPwdHeight;
                setPasswordView.setLayoutParams(params);
                setPasswordView.setViewHeight(setPwdHeight);
            }
        });
    }

    /** 倒计时 Handler */
    static class CountdownHandler extends WeakReferenceHandler<CommonPayDialogFragment> {
        public CountdownHandler(Looper main, CommonPayDialogFragment fragment) {
            super(main, fragment);
        }

        @Override
        protected void handleMessage(CommonPayDialogFragment fragment, Message msg) {
            // A null fragment means there is no fragment to update, and the message is dropped.
            if (fragment == null) return;
            if (fragment.payTypeView != null) {
                fragment.payTypeView.updateCountdown(fragment.isReward, fragment.payParams);
                // Timeout applies only to non-reward orders: it stops ticking, calls back
                // "end_countdown" and notifies the dismiss listener.
                if (!fragment.isReward && fragment.payParams.isTimeOut()) {
                    fragment.mainHandler.removeCallbacks(fragment.tickRunnable);
                    if (fragment.payCallback != null) {
                        fragment.payCallback.callback("end_countdown");
                    }
                    fragment.dismissDialog();
                }
            }
        }
    }

    // endregion

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 显示放弃支付确认弹窗
     */
    private void showGiveUpDialog() {
        // Get-phone payments skip the confirmation dialog: the dismiss listener is notified and
        // the cancel hint shows for 600 ms.
        if (isForGetPhone) {
            dismissDialog();
            CommonUtil.showToastWithDuration(context, cancelPayHint, 600);
            return;
        }
        final boolean isTip = isReward;
        // Passes the reward flag and the remaining give-up time, which is 0 when there are no
        // params.
        final GiveUpToPayDialogFragment dialog = GiveUpToPayDialogFragment.newInstance(isTip, payParams == null ? 0 : payParams.getLeftGiveUpPayTime());
        dialog.setListener(new GiveUpToPayDialogFragment.GiveUpToPayListener() {
            @Override
            public void onGiveUp() {
                // Giving up closes the confirmation and notifies the listener. It then opens the
                // order url unless the service or module is "job".
                dialog.dismissAllowingStateLoss();

                if (dismissListener != null) {
                    dismissListener.onGiveUp();
                }

                String service = CommonPayDialogFragment.this.payParams == null ? "" : CommonPayDialogFragment.this.payParams.getService();
                String module = CommonPayDialogFragment.this.payParams != null ? CommonPayDialogFragment.this.payParams.getModule() : "";

                if (getActivity() != null && !"job".equals(service) && !"job".equals(module)) {
                    ((BaseActivity) getActivity()).openDetailPage(payParams.getUrl());
                }
            }
            @Override
            public void onContinuePay() {
                dialog.dismissAllowingStateLoss();
            }
        });
        // Added with the child fragment manager, so the confirmation belongs to this dialog
        // fragment.
        getChildFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
    }
}
