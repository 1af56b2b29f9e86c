/*
 * Shows a bottom sheet that asks whether to delete a recorded video segment. Tapping delete is
 * passed to the caller's DeleteCallback, and tapping cancel only closes the dialog. onCreate keeps
 * the host activity, then onCreateDialog builds a dimmed window anchored at the bottom, inflates
 * the layout, wires the clicks in bindRootView and fills the texts from the cached site config.
 * Callers must call setCallback after newInstance, because a delete tap with no callback does
 * nothing.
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

/**
 * 删除分段选择
 */
public class DeletePartVideoDialogFragment extends BaseDialogFragment {

    private Context activity;

    private TextView confirmText;
    private TextView deleteButton;
    private TextView cancelButton;

    /**
     * The callback lives only in this field and not in the fragment arguments. A fragment that the
     * system re-creates therefore has no callback until setCallback is called again.
     */
    private DeleteCallback callback;

    /**
     * 删除回调
     */
    public interface DeleteCallback{
        void onDelete();       // 删除
        void onCancel();    // 取消
    }

    public static DeletePartVideoDialogFragment newInstance(){
        return new DeletePartVideoDialogFragment();
    }

    /**
     * 设置回调
     */
    public void setCallback(DeleteCallback listener){
        callback = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateDialog, so this value is already set when bindTexts reads
        // the language config.
        activity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        // Without an activity, the base dialog is used instead of the bottom_dialog style, and the
        // window setup below still applies to it.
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
        }
        // Passing the decor view as parent with attachToRoot false lets the layout's root layout_
        // attributes take effect without attaching the view. root stays null when the window is
        // missing.
        View contentView = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutIds.dialog_delete_part_video, root, false);
        // This must run before the text binding that follows, because that step writes into the
        // views looked up here.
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

        // A tap on any part of the content that a button does not handle closes the dialog.
        rootView.setOnClickListener(this::onRootClick);
        confirmText = rootView.findViewById(AppResources.ViewIds.tv_confirm_delete);

        // 删除
        deleteButton = rootView.findViewById(AppResources.ViewIds.tv_delete);
        deleteButton.setOnClickListener(this::onDeleteClick);
        // 取消
        cancelButton = rootView.findViewById(AppResources.ViewIds.tv_cancel);
        cancelButton.setOnClickListener(this::onCancelClick);
        
    }

    /** 关闭页面 */
    private void onRootClick(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * 删除
     */
    private void onDeleteClick(View v){
        // Fast repeated taps are dropped, so onDelete fires at most once per accepted tap. The
        // dialog stays open, and closing it is up to the callback's owner.
        if (CommonUtil.isFastDoubleClick(deleteButton)){
            return;
        }
        if (callback != null){
            callback.onDelete();
        }
    }

    /**
     * 取消
     */
    private void onCancelClick(View v){
        if (CommonUtil.isFastDoubleClick(cancelButton)){
            return;
        }
        // Cancel closes the dialog without calling DeleteCallback.onCancel.
        dismissAllowingStateLoss();
    }

    /** 给页面赋值多语言 */
    private void bindTexts() {
        TextSiteConfigResp cfg = LanguageConfigCache.getSiteConfig(activity);
        // With no cached config, the three texts keep whatever the layout defines.
        if (cfg == null) return;
        confirmText.setText(cfg.getTextConfirmDeleteLastVideoPart());
        deleteButton.setText(cfg.getTextDelete());
        cancelButton.setText(cfg.getTextCancel());
    }
}
