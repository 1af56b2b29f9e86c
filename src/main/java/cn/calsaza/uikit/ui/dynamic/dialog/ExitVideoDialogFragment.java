/*
 * Shows a bottom sheet offered when leaving video recording, with retry, exit and cancel actions.
 * Retry and exit are passed to the caller's ExitCallback, and cancel only closes the dialog.
 * onCreate keeps the host activity, then onCreateDialog builds a dimmed window anchored at the
 * bottom with a transparent status bar, inflates the layout, wires the clicks in bindRootView and
 * fills the texts from the cached site config. Callers must call setCallback after newInstance,
 * otherwise retry and exit taps do nothing.
 */
package cn.calsaza.uikit.ui.dynamic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;

/**
 * 退出视频录制
 */
public class ExitVideoDialogFragment extends BaseDialogFragment {

    private Context activity;

    private TextView retryButton;
    private TextView exitButton;
    private TextView cancelButton;

    /**
     * The callback is kept only in this field and not in the arguments, so a fragment the system
     * re-creates has none until setCallback is called again.
     */
    private ExitCallback callback;

    /**
     * 退出回调
     */
    public interface ExitCallback{
        void onRetry();       // 重录
        void onExit();        // 退出
    }

    public static ExitVideoDialogFragment newInstance(){
        return new ExitVideoDialogFragment();
    }

    /**
     * 设置回调
     */
    public void setCallback(ExitCallback listener){
        callback = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate precedes onCreateDialog, so bindTexts can use this value when it runs.
        activity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        // Without an activity, the base dialog replaces the bottom_dialog style, and the window
        // setup below still runs.
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), AppResources.StyleIds.bottom_dialog);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup root = null;
        Window window = dialog.getWindow();
        if (window != null){
            root = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.3f;
            params.windowAnimations = AppResources.StyleIds.bottom_dialog_animation;
            window.setAttributes(params);
            // This is applied after setAttributes, so it works on the window that is already
            // configured.
            StatusBarHelper.setTransparentStatusBar(window);
        }
        // The decor view serves only as the parent for resolving layout_ attributes and is not
        // attached to. root stays null when there is no window.
        View contentView = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutIds.dialog_exit_video, root, false);
        // This must come before the text binding, which fills the three buttons found here.
        bindRootView(contentView);
        // 启动后设置文本
        bindTexts();
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);

        // Taps on the content that no button consumes close the dialog.
        rootView.setOnClickListener(this::onRootClick);
        // 重录
        retryButton = rootView.findViewById(AppResources.ViewIds.tv_retry);
        retryButton.setOnClickListener(this::onRetryClick);
        // 退出
        exitButton = rootView.findViewById(AppResources.ViewIds.tv_exit);
        exitButton.setOnClickListener(this::onExitClick);
        // 取消
        cancelButton = rootView.findViewById(AppResources.ViewIds.tv_cancel);
        cancelButton.setOnClickListener(this::onCancelClick);
        
    }

    /** 关闭页面 */
    private void onRootClick(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * 重录
     */
    private void onRetryClick(View v){
        // Quick repeat taps are ignored. Neither retry nor exit closes the dialog itself, so the
        // callback's owner decides what happens next.
        if (CommonUtil.isFastDoubleClick(retryButton)){
            return;
        }
        if (callback != null){
            callback.onRetry();
        }
    }

    /**
     * 退出
     */
    private void onExitClick(View v){
        if (CommonUtil.isFastDoubleClick(exitButton)){
            return;
        }
        if (callback != null){
            callback.onExit();
        }
    }

    /**
     * 取消
     */
    private void onCancelClick(View v){
        if (CommonUtil.isFastDoubleClick(cancelButton)){
            return;
        }
        // Only cancel and a tap on the root close the dialog from inside this class.
        dismissAllowingStateLoss();
    }

    /** 给页面赋值多语言 */
    private void bindTexts() {
        TextSiteConfigResp cfg = LanguageConfigCache.getSiteConfig(activity);
        // When no config is cached, the layout's own texts remain.
        if (cfg == null) return;
        exitButton.setText(cfg.getTextExit());
        retryButton.setText(cfg.getTextCaptureVideoRetry());
        cancelButton.setText(cfg.getTextCancel());
    }
}
