/*
 * Shows a full-screen, centred dialog whose WebView loads the page at the base URL plus
 * "/captcha.html" and passes its outcome to a VerifyCallback. onCreate stores the context that
 * createBinding inflates with. onCreateDialog then builds the window, calls initDialog to set up
 * the WebView and its client, and only after that attaches the binding root as content. Results
 * come from the page through WebActionBridge: a verify result is stored and passed to
 * onVerifyResult, while a page close request and a dialog cancel both end in onVerifyCancel.
 */
package cn.calsaza.uikit.ui.verifycode;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppUrls;
import cn.calsaza.business.actions.base.WebActionBridge;
import cn.calsaza.business.model.AliVerifyInfoModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.databinding.DialogFragmentAliVerifyCodeBinding;
import cn.calsaza.uiplatform.webview.BridgeWebViewClient;
import cn.calsaza.uiplatform.webview.CallbackFunction;
import listener.LoadingHandler;
import res.AppResources;

public class AliVerifyCodeDialogFragment extends BaseDialogBindingFragment<DialogFragmentAliVerifyCodeBinding> {


    private Context context;
    private BridgeWebViewClient webViewClient;
    private CallbackFunction callBackFunction;
    private VerifyCallback verifyCallback;



    /**
     * Binds page actions to this dialog through a WebActionBridge on the same WebView. The loading
     * handler is empty, so the bridge's start and end signals change nothing in the UI.
     */
    private void setupVerifyActions() {
        LoadingHandler loadingHandler = new LoadingHandler() {

            @Override
            public void end() {

            }

            @Override
            public void start() {

            }

        };
        WebActionBridge webActionBridge = new WebActionBridge(requireActivity(), this.getBinding().webView, loadingHandler);

        webActionBridge.getVerifyResult((verifyInfoModel) -> {
            dispatchVerifyModel(verifyInfoModel);
        });


        webActionBridge.closePage((b) -> {
            onVerifyClosed(b);
        });

    }

    /**
     * Keeps the model's callback function so a caller can read it later through
     * getCallBackFunction. A null model leaves the previously stored function in place but is
     * still passed on to the callback.
     */
    private void dispatchVerifyModel(AliVerifyInfoModel model) {


        if (model != null) {
            this.callBackFunction = model.getCallBackFunction();

        }

        if (verifyCallback != null) {
            verifyCallback.onVerifyResult(model);
        }

    }

    /**
     * The flag sent by the page is not read, so every close request is reported as a cancel, the
     * same as cancelling the dialog.
     */
    private void onVerifyClosed(Boolean b) {
        if (this.verifyCallback != null) {
            this.verifyCallback.onVerifyCancel();
        }
    }


    public static AliVerifyCodeDialogFragment newInstance() {
        Bundle args = new Bundle();
        AliVerifyCodeDialogFragment fragment = new AliVerifyCodeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Runs from onCreateDialog before setContentView. It relies on context already being set by
     * onCreate, which the loading background and createBinding both use.
     */
    @Override
    public void initDialog(Dialog dialog) {
        super.initDialog(dialog);


        getBinding().loadingView.setBackground(ImageUtils.createSolidRoundRect(context, Color.WHITE, 0.0F, 0, 6.0F));

        // Colour 0 plus zero alpha on the background leaves the WebView with no backdrop of its
        // own.
        getBinding().webView.setBackgroundColor(0);
        getBinding().webView.getBackground().setAlpha(0);

        //实例化WebViewClient监听
        webViewClient = new BridgeWebViewClient(getBinding().webView) {

            // Only non-empty numbers are dialled, and the first argument is not used.
            @Override
            public void onCallPhone(String callPhone, String phoneNumber) {
                if (!TextUtils.isEmpty(phoneNumber)) {
                    CommonUtil.dialPhone(AliVerifyCodeDialogFragment.this.getActivity(), phoneNumber);
                }
            }

            // Opens the URL through the host activity, which is cast to BaseActivity, so the
            // dialog must be shown from a BaseActivity. Nothing happens when the URL is empty or
            // the fragment has no activity.
            @Override
            public void onNewPage(String url) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (AliVerifyCodeDialogFragment.this.getActivity() != null) {
                    ((BaseActivity) AliVerifyCodeDialogFragment.this.getActivity()).openDetailPage(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            // Reports the load as handled only when the bridge client handles it and
            // isLimitLoadInCurrentPage is true. Otherwise the WebView goes on to load the URL
            // itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url) && AliVerifyCodeDialogFragment.this.webViewClient.isLimitLoadInCurrentPage();
            }
        };
        getBinding().webView.setWebViewClient(webViewClient);




        setupVerifyActions();


        //获取验证码
        String loadUrl = AppUrls.getInstance().getBaseUrl() + "/captcha.html";

        getBinding().webView.loadUrl(loadUrl);





    }

    /**
     * Stays null until a non-null verify result has arrived.
     */
    public CallbackFunction getCallBackFunction() {
        return callBackFunction;
    }
    @Override
    protected DialogFragmentAliVerifyCodeBinding createBinding(ViewGroup container) {
        return DialogFragmentAliVerifyCodeBinding.inflate(LayoutInflater.from(context), container, false);
    }

    /**
     * Loads the same captcha URL again for a fresh challenge, and does nothing when there is no
     * binding.
     */
    public void reloadCaptcha() {
        if (this.getBinding() != null) {
            //阿里验证码重新加载
            String loadUrl = AppUrls.getInstance().getBaseUrl() + "/captcha.html";
            this.getBinding().webView.loadUrl(loadUrl);

        }
    }

    public void setVerifyCallback(VerifyCallback verifyCallback) {
        this.verifyCallback = verifyCallback;

    }

    /**
     * onCreateDialog makes the dialog cancelable by the back key and by an outside touch, and
     * either way is reported as onVerifyCancel.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {

        super.onCancel(dialog);

        if (verifyCallback != null) {
            verifyCallback.onVerifyCancel();
        }


    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        context = this.requireContext();

    }

    /**
     * Falls back to the base dialog when there is no activity, and otherwise uses the verify code
     * theme. Window attributes are applied before initDialog and setContentView, and the window
     * fills the screen in both directions.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), AppResources.StyleRes.verify_code_dialog_theme);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // 设置动画
            lp.windowAnimations = AppResources.StyleRes.dialog_window_animation;
            window.setAttributes(lp);
            StatusBarHelper.applyStatusBarStyle(window, true);
        }
        initDialog(dialog);
        dialog.setContentView(getBinding().getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }



    public interface VerifyCallback {
        //验证结果
        void onVerifyResult(AliVerifyInfoModel model);

        //取消
        void onVerifyCancel();



    }

}
