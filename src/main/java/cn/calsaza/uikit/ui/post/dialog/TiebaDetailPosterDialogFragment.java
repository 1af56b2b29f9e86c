/*
 * Shows a post poster in a bottom dialog and hands the rendered bitmap to a listener for sharing,
 * or tells it to close. newInstance parks the post detail, URL and two web-view bitmaps in
 * TempDataCache, onCreate takes them back, and onSaveInstanceState parks them again for a
 * recreated fragment. Rendering is a chain: initDialog binds the share poster view with the full
 * bitmap, its callback stores the result as posterBitmap and binds the preview poster view with
 * the small bitmap, and that result is sized and loaded into posterImage through Glide.
 */
package cn.calsaza.uikit.ui.post.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.PostDetailInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.post.databinding.DialogFragmentTiebaDetailPosterBinding;
import cn.calsaza.uikit.ui.post.PostResources;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TiebaDetailPosterDialogFragment extends BaseDialogBindingFragment<DialogFragmentTiebaDetailPosterBinding> {

    /**
     * Each key is prefixed with the simple class name so it does not collide with other entries in
     * the shared TempDataCache. newInstance or onSaveInstanceState writes it, and onCreate takes
     * it back.
     */
    private static final String POST_DETAIL_KEY = TiebaDetailPosterDialogFragment.class.getSimpleName() + ".postDetail";
    private static final String POST_URL_KEY = TiebaDetailPosterDialogFragment.class.getSimpleName() + ".postUrl";
    private static final String SMALL_WEBVIEW_BITMAP_KEY = TiebaDetailPosterDialogFragment.class.getSimpleName() + ".smallWebviewBitmap";
    private static final String FULL_WEBVIEW_BITMAP_KEY = TiebaDetailPosterDialogFragment.class.getSimpleName() + ".fullWebviewBitmap";

    private Context context;

    private String postUrl;
    private PostDetailInfoResp postDetail;
    /**
     * Set by the share poster view's callback. The save button does nothing while it is still
     * null.
     */
    private Bitmap posterBitmap;
    private Bitmap smallWebviewBitmap;
    private Bitmap fullWebviewBitmap;

    /**
     * Used only as the first argument to both poster views' bindPoster calls.
     */
    private ServerApiClient posterCard;

    /**
     * Cap on the scroll view's height, 451dp in pixels; a taller poster scrolls inside it.
     */
    private int maxPosterHeight;

    private String textSaveTheImage;

    /**
     * Optional; both click handlers skip it when null.
     */
    private PosterActionListener listener;

    @Override
    public void initDialog(Dialog mDialog) {
        super.initDialog(mDialog);
        // textSaveTheImage is already filled, because onCreate runs loadSaveImageText before the
        // dialog is built.
        getBinding().saveImageButton.setText(textSaveTheImage);
        getBinding().saveImageButton.setBackground(ImageUtils.createColorRoundRect(context, "#8d000000", 0, null, 18));
        // A white-to-transparent gradient drawn bottom to top, with 20px-radius top corners in the
        // arguments, fades content under the buttons.
        getBinding().bottomShadow.setBackground(ImageUtils.createGradientDrawable(context, new int[]{Color.WHITE, Color.TRANSPARENT}, GradientDrawable.Orientation.BOTTOM_TOP, 0f, Color.TRANSPARENT,
                0, 0, 20, 20));
        // The radius is recomputed from the view's current size on each outline query, so the clip
        // follows layout changes. Without setClipToOutline below, the outline would only affect
        // shadows.
        getBinding().posterScroll.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int outLineRadius = DensityUtil.dip2px(context, 20);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), outLineRadius);
            }
        });
        getBinding().posterScroll.setClipToOutline(true);
        getBinding().closeButton.setOnClickListener(this::onCloseClicked);
        getBinding().saveImageButton.setOnClickListener(this::onShareClicked);

        // Starts the render chain; completion arrives in onSmallBitmapLoaded with the share view's
        // bitmap.
        getBinding().sharePosterView.bindPoster(posterCard, postDetail, postUrl, fullWebviewBitmap, true, this::onSmallBitmapLoaded);

    }

    @Override
    protected DialogFragmentTiebaDetailPosterBinding createBinding(ViewGroup container) {
        // Depends on the context cached in onCreate, so the binding cannot be created before
        // onCreate.
        return DialogFragmentTiebaDetailPosterBinding.inflate(LayoutInflater.from(context), container, false);
    }

    public void setPosterActionListener(PosterActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireContext();
        posterCard = new ServerApiClient(context);
        this.maxPosterHeight = DensityUtil.dip2px(context, 451);
        // takeValue supplies defaults when the cache lacks a key: null for the post detail and
        // both bitmaps, "" for the URL.
        this.postDetail = (PostDetailInfoResp) TempDataCache.getInstance().takeValue(POST_DETAIL_KEY, null);
        this.postUrl = (String) TempDataCache.getInstance().takeValue(POST_URL_KEY, "");
        this.smallWebviewBitmap = (Bitmap) TempDataCache.getInstance().takeValue(SMALL_WEBVIEW_BITMAP_KEY, null);
        this.fullWebviewBitmap = (Bitmap) TempDataCache.getInstance().takeValue(FULL_WEBVIEW_BITMAP_KEY, null);
        loadSaveImageText();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored again so a recreated fragment can take them in onCreate.
        TempDataCache.getInstance().put(POST_DETAIL_KEY, postDetail);
        TempDataCache.getInstance().put(POST_URL_KEY, postUrl);
        TempDataCache.getInstance().put(SMALL_WEBVIEW_BITMAP_KEY, smallWebviewBitmap);
        TempDataCache.getInstance().put(FULL_WEBVIEW_BITMAP_KEY, fullWebviewBitmap);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            // Uses the module's dialog theme when an activity is attached; otherwise it falls back
            // to the base dialog.
            dialog = new Dialog(getActivity(), PostResources.StyleIds.dialogTheme);
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;

            // Fills the screen below the status bar, e.g. a 2340px window with an 80px status bar
            // gives a 2260px dialog anchored at the bottom.
            int height = BaseActivity.windowHeight - ((BaseActivity) (getActivity())).getStatusBarHeight();
            params.height = height;
            params.dimAmount = 0.7f;
            params.windowAnimations = PostResources.StyleIds.posterDialogAnimation;
            window.setAttributes(params);
            StatusBarHelper.setTransparentStatusBar(window);
        }

        // Configures the binding's views before its root becomes the dialog content.
        this.initDialog(dialog);
        dialog.setContentView(getBinding().getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void loadSaveImageText() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // Prefers the site-config text; the string resource is used only when no site config is
        // cached.
        textSaveTheImage = siteConfig == null ? getString(PostResources.StringIds.saveTheImage) : siteConfig.getTextSaveTheImage();
    }

    /**
     * posterBitmap is stored even when the fragment has lost its activity; only the next render
     * step is skipped. The hop to the UI thread is needed because renderPoster touches views.
     */
    private void onSmallBitmapLoaded(Bitmap bitmap) {
        posterBitmap = bitmap;
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::renderPoster);
        }
    }

    private void renderPoster() {
        // Second render, with the small web-view bitmap; its result goes to onPosterGenerated.
        getBinding().previewPosterView.bindPoster(posterCard, postDetail, postUrl, smallWebviewBitmap, false, this::onPosterGenerated);
    }

    private void onPosterGenerated(Bitmap generatedBitmap) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> displayPoster(generatedBitmap));
        }
    }

    private void displayPoster(Bitmap bitmap) {
        layoutPoster(bitmap);
    }

    private void layoutPoster(Bitmap bitmap) {
        // Guards against a callback arriving after the views are gone or with an unusable bitmap.
        if (getBinding() == null) {
            return;
        }
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Image width is the window width minus 86dp, height keeps the aspect ratio. For example,
        // 1080 - 258 = 822 wide, and a 1000x3000 bitmap gives 822 / 1000 * 3000 = 2466 high.
        float width = BaseActivity.windowWidth - DensityUtil.dip2px(context, 86);
        float height = (int) (width / bitmap.getWidth() * bitmap.getHeight());

        ViewGroup.LayoutParams ivParams = getBinding().posterImage.getLayoutParams();
        ivParams.width = (int) width;
        ivParams.height = (int) height;
        getBinding().posterImage.setLayoutParams(ivParams);

        ViewGroup.LayoutParams scrollViewParams = getBinding().posterScroll.getLayoutParams();
        // With the numbers above and a 1353px cap, the scroll view is 1353px tall, and the 2466px
        // image scrolls inside it.
        scrollViewParams.height = (int) Math.min(maxPosterHeight, height);
        getBinding().posterScroll.setLayoutParams(scrollViewParams);

        // Glide caches the transformed result on disk, fits it to the view, then rounds all four
        // corners by 20dp.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new FitCenter(),
                        new RoundedCornersTransformation(DensityUtil.dip2px(context, 20), 0, RoundedCornersTransformation.CornerType.ALL));

        ImageLoader.loadBitmapWithListener(context, bitmap, options, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                getBinding().loadingView.setVisibility(View.GONE);
                getBinding().bottomShadow.setAlpha(1f);
                getBinding().saveImageButton.setAlpha(1f);
                getBinding().closeButton.setAlpha(1f);

                return false;
            }
        }, getBinding().posterImage);
    }

    /**
     * Data travels through TempDataCache, not arguments, so the bitmaps never go into a Bundle.
     * onCreate takes the values back.
     */
    public static TiebaDetailPosterDialogFragment newInstance(
            PostDetailInfoResp postDetail,
            String postUrl,
            Bitmap smallWebviewBitmap,
            Bitmap fullWebviewBitmap) {

        TiebaDetailPosterDialogFragment fragment = new TiebaDetailPosterDialogFragment();
        TempDataCache.getInstance().put(POST_DETAIL_KEY, postDetail);
        TempDataCache.getInstance().put(POST_URL_KEY, postUrl);
        TempDataCache.getInstance().put(SMALL_WEBVIEW_BITMAP_KEY, smallWebviewBitmap);
        TempDataCache.getInstance().put(FULL_WEBVIEW_BITMAP_KEY, fullWebviewBitmap);
        return fragment;
    }

    private void onCloseClicked(View v) {
        if (getBinding() == null) {
            return;
        }
        // Ignores a second tap that comes too quickly, so the listener is not called twice.
        if (CommonUtil.isFastDoubleClick(getBinding().closeButton)) {
            return;
        }
        if (listener != null) {
            listener.onClose();
        }
    }

    private void onShareClicked(View v) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().saveImageButton)) {
            return;
        }
        // Sharing waits until the share poster view has produced its bitmap.
        if (listener != null && posterBitmap != null) {
            listener.onShare(posterBitmap);
        }
    }

    public interface PosterActionListener {
        void onShare(Bitmap posterBitmap);
        void onClose();
    }
}
