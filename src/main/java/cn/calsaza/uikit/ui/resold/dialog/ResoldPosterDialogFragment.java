/*
 * Shows a generated poster in a bottom-anchored dialog and lets the user close it or save a
 * watermarked copy. newInstance passes the detail object through TempDataCache and the URL and
 * type through arguments; onCreate reads them and loads the texts. bindRootView gives them to
 * ResoldPosterView, which calls renderPoster with the bitmap it produces. renderPoster sizes the
 * views and loads the bitmap through Glide with a PosterLoadListener, which enables the buttons
 * and reports to PosterListener.
 */
package cn.calsaza.uikit.ui.resold.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppUrls;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.ResoldDetailInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.resold.widget.ResoldPosterView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 二手海报对话框
 */
public class ResoldPosterDialogFragment extends BaseDialogFragment {

    /**
     * The detail object is kept in TempDataCache under this key instead of the arguments Bundle;
     * the other two keys name Bundle entries.
     */
    private static final String INFO_DETAIL_KEY = "ResoldPosterDialogFragment.infoDetail";
    private static final String INFO_URL_KEY = "ResoldPosterDialogFragment.infoUrl";
    private static final String INFO_TYPE_KEY = "ResoldPosterDialogFragment.infoType";

    /**
     * Set by the caller through setListener and read by PosterLoadListener on close and save
     * clicks; while it is null, nothing is forwarded.
     */
    PosterListener listener;
    private ViewGroup posterContainer;
    private ImageView posterImage;
    ProgressBar loadingProgress;
    ImageView closeButton;
    TextView saveButton;
    View footerView;
    Context context;
    /**
     * The last bitmap accepted by renderPoster; PosterLoadListener copies it when saving.
     */
    Bitmap posterBitmap;
    private ResoldDetailInfoResp detailInfo; //资讯详情对象
    private int maxPosterHeight;
    private ServerApiClient clientFactory;
    private String infoUrl;
    private String infoType;
    String watermarkText;
    private String saveText;

    /**
     * 显示海报
     **/
    private void renderPoster(final Bitmap bitmap) {
        // A null or recycled bitmap is ignored, leaving posterBitmap and the view sizes unchanged.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        posterBitmap = bitmap;

        // The image is 86 dp narrower than the window and keeps the bitmap's aspect ratio. For
        // example, a 1080 px window at density 3 gives 1080 − 258 = 822 px, and a 600×1200 bitmap
        // then gives a height of 1644 px.
        final float width = BaseActivity.windowWidth - DensityUtil.dpToPx(context, 86);
        final float height = (int) (width / posterBitmap.getWidth() * posterBitmap.getHeight());

        ViewGroup.LayoutParams params = posterImage.getLayoutParams();
        params.width = (int) width;
        params.height = (int) height;

        params = posterContainer.getLayoutParams();
        // Only the container is capped at maxPosterHeight, so with the numbers above it gets
        // min(1353, 1644) = 1353 px while the image keeps 1644 px.
        params.height = (int) Math.min(maxPosterHeight, height);

        // RESOURCE caches the transformed result on disk; FitCenter runs before the 20 dp rounded
        // corners, so the corners land on the scaled image.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R2.DrawableIds.posterPlaceholder);
        options = options.transform(
                new FitCenter(),
                new RoundedCornersTransformation(
                        DensityUtil.dpToPx(context, 20),
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                )
        );

        // Glide loads the in-memory bitmap, and PosterLoadListener reacts once it is ready.
        ImageLoader.loadBitmapWithListener(
                context,
                bitmap,
                options,
                new PosterLoadListener(this),
                posterImage
        );
    }

    /**
     * 创建海报对话框
     *
     * @param detailInfo  二手信息数据
     * @param baseUrl     信息地址
     * @param infoTypeUrl 信息类型
     * @return 返回海报弹框
     */
    public static ResoldPosterDialogFragment newInstance(
            ResoldDetailInfoResp detailInfo,
            String baseUrl,
            String infoTypeUrl
    ) {

        ResoldPosterDialogFragment instance = new ResoldPosterDialogFragment();
        TempDataCache.getInstance().put(INFO_DETAIL_KEY, detailInfo);
        Bundle bundle = new Bundle();
        bundle.putString(INFO_URL_KEY, baseUrl);
        bundle.putString(INFO_TYPE_KEY, infoTypeUrl);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * 加载多语言配置
     */
    private void loadSiteTexts() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // Without a site config, both texts fall back to the bundled string resources; otherwise
        // they come from the config.
        watermarkText = siteConfig == null ? context.getString(R2.ResoldStrings.longPressIdentifyQrcode) : siteConfig.getTextLongPressIdentifyQrcode();
        saveText = siteConfig == null ? getString(R2.ResoldStrings.saveTheImage) : siteConfig.getTextSaveTheImage();
    }

    /**
     * 设置海报回调
     */
    public void setListener(PosterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext throws if the fragment is not attached; the context is kept for views,
        // sizes and the Glide load.
        context = requireContext();
        clientFactory = new ServerApiClient(context);
        // Caps the poster container height applied in renderPoster.
        maxPosterHeight = DensityUtil.dpToPx(context, 451);

        Bundle bundle = getArguments();
        // Without arguments, the URL falls back to the app's base URL and the type to an empty
        // string.
        infoUrl = bundle == null ? AppUrls.getInstance().getBaseUrl() : bundle.getString(INFO_URL_KEY);
        infoType = bundle == null ? "" : bundle.getString(INFO_TYPE_KEY);
        // A null default means the poster view receives a null detail when nothing was cached.
        detailInfo = (ResoldDetailInfoResp) TempDataCache.getInstance().takeValue(INFO_DETAIL_KEY, null);

        // Must run before the dialog is built, since bindRootView puts saveText on the save
        // button.
        loadSiteTexts();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored again so a recreated fragment can take it in onCreate.
        TempDataCache.getInstance().put(INFO_DETAIL_KEY, detailInfo);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an activity the base dialog is used; otherwise a dialog with the poster style is
        // created.
        Dialog dialog = getActivity() == null ? super.onCreateDialog(savedInstanceState) : new Dialog(getActivity(), R2.StyleIds.posterDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup parent = null;
        Window window = dialog.getWindow();
        if (window != null) {
            parent = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams attrs = window.getAttributes();
            // Bottom gravity, with a height of the window height minus the status bar, keeps the
            // dialog below the status bar; for example, 2340 − 72 = 2268 px.
            attrs.gravity = Gravity.BOTTOM;
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attrs.height = BaseActivity.windowHeight - ((BaseActivity) getActivity()).getStatusBarHeight();
            attrs.dimAmount = 0.7f;
            attrs.windowAnimations = R2.StyleIds.dialogAnimation;
            window.setAttributes(attrs);
            StatusBarHelper.setTransparentStatusBar(window);
        }

        View view = LayoutInflater.from(getActivity()).inflate(R2.LayoutIds.dialogResoldPoster, parent, false);
        bindRootView(view);
        dialog.setContentView(view);
        // Back presses and outside touches close this dialog, unlike the red-packet dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    protected void bindRootView(View view) {
        super.bindRootView(view);

        posterContainer = findViewOrThrow(view, R2.ViewIds.posterContainer);
        // Rounds the container's outline with the same 20 dp radius as the image, and clipping to
        // it trims its children to those corners.
        posterContainer.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                final int radius = DensityUtil.dpToPx(context, 20);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        posterContainer.setClipToOutline(true);

        loadingProgress = findViewOrThrow(view, R2.ViewIds.loadingProgress);

        ResoldPosterView posterDetailView = findViewOrThrow(view, R2.ViewIds.posterView);
        posterDetailView.setClientFactory(clientFactory);
        // ResoldPosterView builds the poster from the URL, type and detail and passes the
        // resulting bitmap to renderPoster.
        posterDetailView.bindPoster(
                infoUrl,
                infoType,
                detailInfo,
                this::renderPoster
        );

        posterImage = findViewOrThrow(view, R2.ViewIds.posterImage);
        closeButton = findViewOrThrow(view, R2.ViewIds.closeButton);
        saveButton = findViewOrThrow(view, R2.ViewIds.saveButton);
        saveButton.setText(saveText);
        footerView = findViewOrThrow(view, R2.ViewIds.footerView);
    }

    //海报回调接口
    public interface PosterListener {

        /**
         * 关闭按钮点击回调
         */
        void onClose();

        /**
         * 保存按钮点击回调
         *
         * @param bitmap 绘制了水印文字的海报
         */
        void onPosterReady(final Bitmap bitmap);
    }
}
