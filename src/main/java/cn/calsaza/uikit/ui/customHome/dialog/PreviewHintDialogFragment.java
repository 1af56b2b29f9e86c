/*
 * Shows a small, untitled hint dialog slightly above the screen center and dismisses it after 1.5
 * seconds. onCreate sets the static isShowing flag and creates a HintHandler on the main looper.
 * onCreateDialog then inflates the layout, styles the text view, schedules the timeout through
 * that handler and fills in the text. The flag is cleared by the timeout or by onDestroy, which
 * also drops any pending timeout.
 */
package cn.calsaza.uikit.ui.customHome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import res.AppResources;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;

public class PreviewHintDialogFragment extends DialogFragment {
    /**
     * This flag is shared by all instances. It is set in onCreate and cleared when the timeout
     * runs or the fragment is destroyed.
     */
    public static boolean isShowing = false;

    private Context activity;
    private HintHandler handler;
    private TextView hintView;


    private void initView(View rootView) {

        hintView = rootView.findViewById(AppResources.Ids.tvPreviewHint);

        // The background is built in code by ImageUtils from black at 0.8 alpha rather than taken
        // from the layout.
        hintView.setBackground(
                ImageUtils.createSolidRoundRect(
                        activity,
                        ImageUtils.withAlphaHex(0.8F, "#000000"),
                        0.0F,
                        0,
                        10.0F
                )
        );

        // Relies on the handler created in onCreate, which the fragment lifecycle runs before
        // onCreateDialog; onDestroy removes this callback if it has not yet fired.
        handler.postDelayed(this::onHintTimeout, 1500);
    }

    private void onHintTimeout() {
        isShowing = false;
        // Dismissing with state loss allowed lets the timeout close the dialog even after the host
        // has saved its state.
        dismissAllowingStateLoss();
    }

    public static PreviewHintDialogFragment newInstance() {

        return new PreviewHintDialogFragment();
    }

    private void bindHintText() {

        // Falls back to the bundled string resource when no site config is cached.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(activity);

        // hintView is set only by initView, so this call has to follow it.
        if (hintView != null) {
            hintView.setText(siteConfig == null ? getString(AppResources.StringRes2.previewModeHint) : siteConfig.getTextPreviewModeHint());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowing = true;

        activity = getActivity();

        handler = new HintHandler(Looper.getMainLooper(), this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog;

        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), AppResources.StyleIds.previewHintDialog);
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题

        ViewGroup container = null;

        Window dialogWindow = dialog.getWindow();

        if (dialogWindow != null) {

            // The decor view serves only as the inflation parent, so the root's layout params get
            // resolved; the view itself is attached later by setContentView.
            container = (ViewGroup) dialogWindow.getDecorView();

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // With centered gravity, y is an offset from the center, so -60 dp lifts the hint
            // above the middle of the screen.
            lp.y = DensityUtil.dpToPx(activity, -60.0F);
            lp.windowAnimations = AppResources.StyleIds.previewHintAnimation;

            dialogWindow.setAttributes(lp);
        }

        final View rootView = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutIds.dialogPreviewHint, container, false);

        initView(rootView);
        bindHintText();

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(rootView);

        return dialog;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        isShowing = false;

        if (handler != null) {
            // Passing null clears every pending callback, including the 1.5 s timeout, so the
            // timeout cannot run after the fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Subclass of WeakReferenceHandler bound to the main looper; the fragment uses it only for
     * postDelayed and for clearing callbacks, and its handleMessage has an empty body.
     */
    static class HintHandler extends WeakReferenceHandler<PreviewHintDialogFragment> {
        public HintHandler(@NonNull Looper looper, @NonNull PreviewHintDialogFragment target) {
            super(looper, target);
        }

        @Override
        protected void handleMessage(@NonNull PreviewHintDialogFragment target, @NonNull Message msg) {

        }
    }

}
