/*
 * Shows a full-screen hint while video segments are processed, in one of three modes chosen by the
 * int passed to newInstance: loading, uploading or a too-full message. The mode travels in the
 * fragment arguments and is read back in onCreate, which also creates a handler on the main
 * looper. bindViews then sets visibility for the mode and fills the texts from the cached site
 * config. The too-full mode dismisses itself after three seconds through the handler, and
 * onDestroy clears that pending dismissal.
 */
package cn.calsaza.uikit.ui.dynamic.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.DialogFragment;

import res.AppResources;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 视频片段处理，正在加载动态提示
 */
public class ProgressHintDialogFragment extends DialogFragment {

    /**
     * 显示参数类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    private @interface HintScope{}

    /** 参数加载 */
    public static final int STATE_LOADING = 1;
    /** 参数空间不足 */
    public static final int STATE_TOO_FULL = 2;
    /** 参数发布 */
    public static final int STATE_UPLOADING = 3;

    /**
     * This is the Bundle key for the mode. Keeping the mode in the arguments lets it survive when
     * the fragment is re-created.
     */
    private static final String ARG_CONTENT = "ProgressHintDialogFragment.showContent";    // 参数标识

    private ProgressHandler handler;    // 消息通知

    /**
     * Holds one of STATE_LOADING, STATE_TOO_FULL or STATE_UPLOADING. When the arguments or the key
     * are missing, it falls back to STATE_LOADING.
     */
    private int state;      // 展示状态

    private TextView loadingText;
    private TextView uploadText;
    private TextView tooFullText;

    /**
     * A single Runnable instance, so the same object that is posted is the one cleared in
     * onDestroy.
     */
    private final Runnable dismissRunnable = this::dismissAllowingStateLoss;

    private void bindViews(View rootView) {
        loadingText = rootView.findViewById(AppResources.ViewIds.tv_loading);
        uploadText = rootView.findViewById(AppResources.ViewIds.tv_uploading);

        LinearLayout mLinearLayout = rootView.findViewById(AppResources.ViewIds.layout_progress);
        tooFullText = rootView.findViewById(AppResources.ViewIds.tv_video_too_full);
        // Any other value reaches default and leaves every view as the layout defines it.
        switch (state){
            case STATE_LOADING:
                mLinearLayout.setVisibility(View.VISIBLE);
                loadingText.setVisibility(View.VISIBLE);
                uploadText.setVisibility(View.GONE);
                tooFullText.setVisibility(View.GONE);
                break;
            case STATE_UPLOADING:
                mLinearLayout.setVisibility(View.VISIBLE);
                loadingText.setVisibility(View.GONE);
                uploadText.setVisibility(View.VISIBLE);
                tooFullText.setVisibility(View.GONE);
                break;
            case STATE_TOO_FULL:
                // Only the too-full text is switched on here. The loading and upload texts keep
                // their layout visibility.
                mLinearLayout.setVisibility(View.GONE);
                tooFullText.setVisibility(View.VISIBLE);
                // 延迟消失
                handler.postDelayed(dismissRunnable, 3 * 1000L);
                break;
            default:
                break;
        }
        // All three texts are filled whatever the mode, so only visibility decides what is seen.
        bindTexts();
    }

    /**
     * 创建进度条
     * @param state 状态   @HintScope
     */
    public static ProgressHintDialogFragment newInstance(int state){
        ProgressHintDialogFragment fragment = new ProgressHintDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_CONTENT, state);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler must exist before onCreateDialog, because bindViews posts to it in the
        // too-full mode.
        handler = new ProgressHandler(Looper.getMainLooper(), this);

        Bundle arguments = getArguments();
        state = arguments != null ?
                arguments.getInt(ARG_CONTENT, STATE_LOADING)
                :
                STATE_LOADING;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), AppResources.StyleIds.progress_hint_dialog);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null){
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The flags are assigned rather than combined, so FLAG_FULLSCREEN replaces any flags
            // the window already carried.
            params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(params);
        }
        // With a null parent, the layout's root layout_ attributes are not applied. setContentView
        // then gives the view match-parent size.
        View contentView = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutIds.dialog_progress_hint, null, false);
        bindViews(contentView);
        dialog.setContentView(contentView);
        // Touches outside the content do not close it, so the too-full mode relies on its timed
        // dismissal.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    // 给页面赋值多语言
    private void bindTexts() {
        TextSiteConfigResp cfg = LanguageConfigCache.getSiteConfig(getContext());
        if (cfg == null) return;
        loadingText.setText(cfg.getTextInLoading());
        tooFullText.setText(cfg.getTextVideoTooFullToDelete());
        uploadText.setText(cfg.getTextInUpload());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 取消消息
        if (handler != null){
            // Passing null removes every pending message and callback, including dismissRunnable,
            // so it cannot run after the fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }

    }

    private static class ProgressHandler extends WeakReferenceHandler<ProgressHintDialogFragment> {

        ProgressHandler(Looper looper, ProgressHintDialogFragment fragment) {
            super(looper, fragment);
        }

        @Override
        protected void handleMessage(ProgressHintDialogFragment fragment, Message msg) {

        }
    }

}
