/*
 * Shows a venue image full-screen in a dialog that cannot be cancelled, where the image can be
 * zoomed and panned. A close icon and a registration-consultation label report taps to a
 * ClickListener. The URL travels from newInstance to onCreate through TempDataCache under one
 * class-wide key, and after that through the saved-state Bundle, so it survives recreation.
 * onCreateDialog sizes the window, then initDialog wires the clicks and starts a Glide bitmap load
 * whose result goes to the subsampling image view. bindPlaceholderTexts fills the labels from the
 * site config or from string resources.
 */
package cn.calsaza.uikit.ui.recruit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.recruit.R;
import cn.calsaza.uikit.ui.recruit.databinding.DialogFragmentRecruitViewVenuePlaceholderImageBinding;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;

public class ViewVenuePlaceholderImageDialogFragment extends BaseDialogBindingFragment<DialogFragmentRecruitViewVenuePlaceholderImageBinding> {

    /**
     * The same key serves as the TempDataCache slot and the Bundle key, so the first handoff and
     * later restores read one name.
     */
    private final static String imageKey = ViewVenuePlaceholderImageDialogFragment.class.getSimpleName() + ".venuePlaceholderImage";

    private Context context;

    private String imageUrl;

    /**
     * Only stores the URL in the shared slot, and the fragment reads it in onCreate. Because the
     * key is class-wide, each call must be followed by its fragment's onCreate before the next
     * newInstance call, or the later URL replaces the earlier one.
     */
    public static ViewVenuePlaceholderImageDialogFragment newInstance(String imageUrl) {
        ViewVenuePlaceholderImageDialogFragment fragment = new ViewVenuePlaceholderImageDialogFragment();
        TempDataCache.getInstance().put(imageKey, imageUrl);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // On first creation the URL is taken from the cache, or null if nothing is there. After
        // recreation the cache is skipped and the value written by onSaveInstanceState is used.
        this.imageUrl = savedInstanceState != null
                ? savedInstanceState.getString(imageKey)
                : (String) TempDataCache.getInstance().takeValue(imageKey, null);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(imageKey, imageUrl);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With no activity the base dialog is used, so the full-screen style and the window
        // settings below only take their intended form when the fragment is attached.
        Dialog dialog = getActivity() == null ? super.onCreateDialog(savedInstanceState) : new Dialog(getActivity(), R.style.RecruitFullScreenDialog) ;

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT ;
            wlp.height = ViewGroup.LayoutParams.MATCH_PARENT ;
            wlp.windowAnimations = R.style.RecruitDialogAnimation ;
            window.setAttributes(wlp);
            StatusBarHelper.setTransparentStatusBar(window);
        }

        // initDialog runs before setContentView, so the click listeners and the image request are
        // set on the binding's views before they join the window.
        initDialog(dialog);
        bindPlaceholderTexts();

        dialog.setContentView(getBinding().getRoot());
        // With both cancel paths off, back presses and outside taps do nothing. The dialog only
        // goes away through what the listener does, since nothing in this class dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog ;
    }

    private void bindPlaceholderTexts() {
        if (getBinding() == null) {
            return;
        }

        // When no site config is available, each label falls back to its bundled string resource.
        TextSiteConfigResp configResp = LanguageConfigCache.getSiteConfig(context);

        getBinding().tvVenuePlaceholderMap.setText(configResp == null ? getString(R.string.recruit_venue_placeholder_map) : configResp.getTextVenuePlaceholderMap());
        getBinding().tvRegistrationConsultation.setText(configResp == null ? getString(R.string.recruit_enterprise_registration_consultation) : configResp.getTextEnterpriseRegistrationConsultation());
    }

    @Override
    public void initDialog(Dialog dialog) {
        super.initDialog(dialog);

        getBinding().ivClose.setOnClickListener(this::onCloseClick);
        getBinding().tvRegistrationConsultation.setOnClickListener(this::onConfirmClick);

        getBinding().ivVenuePlaceholder.setQuickScaleEnabled(true);
        getBinding().ivVenuePlaceholder.setZoomEnabled(true);
        getBinding().ivVenuePlaceholder.setPanEnabled(true);
        getBinding().ivVenuePlaceholder.setEagerLoadingEnabled(true);

        // A null or empty URL skips loading and leaves the image view blank.
        if (!TextUtils.isEmpty(this.imageUrl)) {
            // RESOURCE caching keeps the decoded, fitCenter-transformed bitmap on disk rather than
            // the downloaded source.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).fitCenter();
            ImageLoader.preloadBitmap(context, imageUrl, options, new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // Returning false lets Glide go on with its default failure handling, and the
                    // image view stays empty.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // The callback can arrive after the binding is gone or with a recycled bitmap.
                    // Either case is dropped instead of reaching the image view.
                    if (getBinding() == null || resource == null || resource.isRecycled()) {
                        return false;
                    }
                    // cachedBitmap marks the bitmap as shared, so the subsampling view does not
                    // recycle it itself.
                    getBinding().ivVenuePlaceholder.setImage(ImageSource.cachedBitmap(resource));
                    return false;
                }
            });
        }
    }

    @Override
    protected DialogFragmentRecruitViewVenuePlaceholderImageBinding createBinding(@Nullable ViewGroup container) {
        return DialogFragmentRecruitViewVenuePlaceholderImageBinding.inflate(LayoutInflater.from(context), container, false);
    }

    private ClickListener listener;
    public void setListener(ClickListener listener) {
        this.listener = listener;
    }
    public interface ClickListener {
        void onConfirm();
        void onClose();
    }

    /**
     * Quick repeated taps, as judged by CommonUtil for this view, are ignored. With no listener
     * set, a tap has no effect.
     */
    private void onCloseClick(View v){
        if (getBinding() == null) {
            return;
        }

        if (CommonUtil.isFastDoubleClick(getBinding().ivClose)) {
            return;
        }

        if (null != listener) {
            listener.onClose();
        }
    }

    /**
     * Uses the same guards as onCloseClick but reports onConfirm.
     */
    private void onConfirmClick(View v){
        if (getBinding() == null) {
            return;
        }

        if (CommonUtil.isFastDoubleClick(getBinding().tvRegistrationConsultation)) {
            return;
        }

        if (null != listener) {
            listener.onConfirm();
        }
    }
}
