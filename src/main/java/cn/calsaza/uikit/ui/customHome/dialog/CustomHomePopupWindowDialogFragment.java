/*
 * Shows a server-configured popup image in a non-cancelable, centered dialog with a close button
 * either to the right of it or below it. newInstance parks the response in TempDataCache under a
 * class-derived key. onCreate takes it back, and onSaveInstanceState puts it again so a recreated
 * fragment can read it. onCreateDialog sets up the window and calls initDialog, which clips the
 * scroll container to a rounded outline and starts a preload of the image. When the preload is
 * ready, its callback sizes the image view from the window width, posts a rounded, resized load to
 * the main thread and then lays out the close button.
 */
package cn.calsaza.uikit.ui.customHome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.CustomHomePopupWindowResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.databinding.DialogFragmentCustomHomePopupWindowBinding;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CustomHomePopupWindowDialogFragment extends BaseDialogBindingFragment<DialogFragmentCustomHomePopupWindowBinding> {
    /**
     * Key shared by newInstance, onCreate and onSaveInstanceState to pass the response through
     * TempDataCache.
     */
    private static final String popupWindowKey = CustomHomePopupWindowDialogFragment.class.getSimpleName() + ".popupWindow";
    private Context activity;
    /**
     * Target size in pixels, computed in onResourceReady and read by the posted rounded load; both
     * stay 0 until the preload succeeds.
     */
    private float imageWidth, imageHeight;
    private CustomHomePopupWindowResp resp;
    private CloseListener closeListener;
    private Handler handler;

    private void onRightCloseClick(View view) {
        // Ignores taps once the binding is gone, or when CommonUtil reports a rapid repeat tap on
        // this button.
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().ivCloseRight)) {
            return;
        }
        dismissAllowingStateLoss();
    }

    private void onBottomCloseClick(View view) {
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().ivCloseBottom)) {
            return;
        }
        dismissAllowingStateLoss();
    }

    private void applyCloseButtonLayout(int imageHeightPx) {
        // A missing response falls back to the bottom layout, and any position other than "right"
        // also takes the default branch.
        switch (resp == null ? "bottom" : resp.getCloseBtnPosition()) {
            case "right":
                getBinding().ivCloseRight.setVisibility(View.VISIBLE);
                getBinding().ivCloseBottom.setVisibility(View.GONE);
                getBinding().ivCloseRight.setOnClickListener(this::onRightCloseClick);
                break;
            default:
                // Limit the scrollable height to 580/375 of the window width
                int limitPx = (int) (resp == null ? 0 : 580f * BaseActivity.windowWidth / 375f);
                ViewGroup.LayoutParams params = getBinding().svPopup.getLayoutParams();
                // Example: windowWidth 1080 gives limitPx 1670. An image of 1296 px gets height
                // 1296 with no scrollbar, while one of 2000 px is capped at 1670 and scrolls. With
                // no response limitPx is 0, so the container gets height 0.
                params.height = Math.min(limitPx, imageHeightPx);
                getBinding().svPopup.setLayoutParams(params);
                getBinding().svPopup.setVerticalScrollBarEnabled(imageHeightPx > limitPx);
                getBinding().ivCloseBottom.setVisibility(View.VISIBLE);
                getBinding().ivCloseRight.setVisibility(View.GONE);
                getBinding().ivCloseBottom.setOnClickListener(this::onBottomCloseClick);
                break;
        }
    }

    private void onImageClick(View view) {

        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().ivPopupImage)) {
            return;
        }

        // Only notifies the listener and does not dismiss the dialog here, so whether an image tap
        // closes it depends on the listener.
        if (closeListener != null) {
            closeListener.onClose();
        }

    }

    public interface CloseListener {
        void onClose();
    }

    /**
     * The caller must show the fragment so that onCreate runs and takes the cached response;
     * cancel is disabled, so the back key does not close it.
     */
    public static CustomHomePopupWindowDialogFragment newInstance(@NonNull CustomHomePopupWindowResp resp) {

        CustomHomePopupWindowDialogFragment fragment = new CustomHomePopupWindowDialogFragment();
        fragment.setCancelable(false);
        TempDataCache.getInstance().put(popupWindowKey, resp);
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activity = getActivity();

        // A null result leaves resp null, and later reads then fall back to the bottom layout, an
        // empty URL, zero size and zero radius.
        resp = (CustomHomePopupWindowResp) TempDataCache.getInstance().takeValue(popupWindowKey, null);

        // Main-thread handler used to post the resized image load out of the Glide callback.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored again so a recreated fragment can take it in onCreate.
        TempDataCache.getInstance().put(popupWindowKey, resp);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog;

        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            // The custom style is used whenever an activity is attached; otherwise the superclass
            // builds a default dialog.
            dialog = new Dialog(getActivity(), AppResources.StyleIds.popupWindowDialog);
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题

        Window dialogWindow = dialog.getWindow();

        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The window spans the full width so the content layout decides the popup's horizontal
            // size, and it dims what lies behind by half.
            lp.dimAmount = 0.5f;
            lp.windowAnimations = AppResources.StyleIds.popupWindowAnimation;
            dialogWindow.setAttributes(lp);
        }


        // initDialog runs before setContentView, so the outline, the image load and the click
        // listener are set on the binding before the binding is attached.
        initDialog(dialog);
        dialog.setContentView(getBinding().getRoot());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        return dialog;
    }

    @Override
    public void initDialog(Dialog dialog) {
        super.initDialog(dialog);

        getBinding().svPopup.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The radius is converted from dp on each outline request and applied to the
                // view's current size; with no response the corners are square.
                final int r = resp == null ? 0 : DensityUtil.dpToPx(activity, resp.getBorderRadius());
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), r);
            }
        });

        getBinding().svPopup.setClipToOutline(true);

        // With no response, the preload gets an empty URL and radius 0.
        String popupWindowImage = resp == null ? "" : resp.getPopupWindowImage();
        final float borderRadius = resp == null ? 0 : resp.getBorderRadius();

        loadImage(popupWindowImage, borderRadius);

        getBinding().ivPopupImage.setOnClickListener(this::onImageClick);
    }

    public void loadImage(String url, final float radius) {

        // The preload only measures the drawable; the visible image is set by the second,
        // transformed load in loadRounded.
        ImageLoader.preloadDrawable(activity, url, new RequestListener<Drawable>() {

            private void loadRounded(final float radius, final String url) {

                RequestOptions options = new RequestOptions()
                        .transform(new RoundedCornersTransformation(DensityUtil.dpToPx(activity, radius), 0, RoundedCornersTransformation.CornerType.ALL))
                        .override((int) imageWidth, (int) imageHeight);

                // The override uses imageWidth and imageHeight from onResourceReady, so the
                // transformed bitmap matches the size already given to the view.
                ImageLoader.loadStringWithListener(activity, url, options, null, getBinding().ivPopupImage);
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide apply its default failure handling; in that case the
                // view is never resized and the close button layout is never applied.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                int intrinsicHeight = resource.getIntrinsicHeight();
                // Example: a 600x900 drawable gives a ratio of 0.667. With windowWidth 1080 and a
                // response width of 300, imageWidth is 864 and imageHeight is 1296.
                float ratio = resource.getIntrinsicWidth() / (float) intrinsicHeight;
                imageWidth = resp == null ? 0 : BaseActivity.windowWidth * (resp.getWidth() / 375f);
                imageHeight = imageWidth / ratio;

                ViewGroup.LayoutParams params = getBinding().ivPopupImage.getLayoutParams();
                params.width = (int) imageWidth;
                params.height = (int) imageHeight;
                getBinding().ivPopupImage.setLayoutParams(params);

                // Posted rather than run inline, so the second load starts only after this
                // callback has returned.
                handler.post(() -> loadRounded(radius, url));

                applyCloseButtonLayout((int) imageHeight);

                // Returning false lets Glide still deliver the resource to its target.
                return false;
            }


        });
    }

    @Override
    protected DialogFragmentCustomHomePopupWindowBinding createBinding(ViewGroup container) {
        return DialogFragmentCustomHomePopupWindowBinding.inflate(LayoutInflater.from(activity), container, false);
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
