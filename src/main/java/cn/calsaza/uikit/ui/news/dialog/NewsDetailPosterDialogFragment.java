/*
 * Builds a news poster from a news detail and two supplied bitmaps, shows a scaled, rounded
 * preview of it, and on save passes a copy with a QR hint line drawn on it to a callback.
 * newInstance parks the inputs in TempDataCache, onCreate reads them back, and onSaveInstanceState
 * stores them again for a recreated fragment. bindRootView starts the full poster render. Its
 * result goes through onPosterRendered to the small poster render, whose result goes through
 * onSmallPosterReady to showPoster. posterBitmap keeps the full poster, and that is what saving
 * uses.
 */
package cn.calsaza.uikit.ui.news.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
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

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;
import cn.calsaza.uikit.ui.news.widget.NewsDetailPosterView;
import cn.calsaza.uikit.ui.news.widget.NewsDetailSmallPosterView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NewsDetailPosterDialogFragment extends BaseDialogFragment {
    /**
     * TempDataCache keys, each built from the class's simple name plus a suffix.
     */
    private static final String KEY_NEWS_DETAIL = NewsDetailPosterDialogFragment.class.getSimpleName() + ".newsDetail";
    private static final String KEY_SMALL_BITMAP = NewsDetailPosterDialogFragment.class.getSimpleName() + ".smallWebviewBitmap";
    private static final String KEY_FULL_BITMAP = NewsDetailPosterDialogFragment.class.getSimpleName() + ".fullWebviewBitmap";

    private Context context;
    private NewsDetailResp newsDetail;
    /**
     * smallBitmap and fullBitmap come from the cache. posterBitmap stays null until
     * onPosterRendered runs, and until then the save button does nothing.
     */
    private Bitmap smallBitmap, fullBitmap, posterBitmap;

    private ViewGroup posterContainer;
    private ProgressBar loadingProgress;
    private NewsDetailPosterView posterView;
    private NewsDetailSmallPosterView smallPosterView;
    private ImageView posterImage;
    private ImageView closeButton;
    private TextView saveText;

    private PosterCallback callback;
    /**
     * Set by refreshTexts; it is the hint drawn on the saved image.
     */
    private String identifyText;
    /**
     * Caps the preview container's height; onCreate sets it to 451dp.
     */
    private int maxHeight;

    /**
     * A single client, created in onCreate and handed to both poster views.
     */
    private ServerApiClient clientFactory;

    public interface PosterCallback {
        void onSave(Bitmap bitmap);

        void onCancel();
    }

    /**
     * posterBitmap is stored before the activity check. If the fragment no longer has an activity,
     * the small poster step is skipped and no preview appears.
     */
    private void onPosterRendered(Bitmap bitmap) {
        posterBitmap = bitmap;
        // 生成小海报，实际海报
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::generateSmallPoster);
        }
    }

    /**
     * The bitmap is captured in the lambda and shown on the UI thread. If the fragment is
     * detached, nothing is shown.
     */
    private void onSmallPosterReady(Bitmap bitmap) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> showPosterOnUi(bitmap));
        }
    }

    private void showPosterOnUi(Bitmap bitmap) {
        // 显示小海报
        showPoster(bitmap);
    }

    /**
     * Runs only after the full poster exists, so the two renders happen one after the other: full
     * poster first, then the small one built from smallBitmap.
     */
    private void generateSmallPoster() {
        smallPosterView.bindData(newsDetail, smallBitmap, this::onSmallPosterReady);
    }

    /**
     * Only notifies the callback; this method does not close the dialog.
     */
    private void onCancelClicked(View view) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    private void onSaveClicked(View view) {
        // Drawing goes onto a copy of posterBitmap, so each click that gets through starts from
        // the clean poster.
        if (CommonUtil.isFastDoubleClick(saveText)) {
            return;
        }

        if (posterBitmap == null) {
            return;
        }

        // 在海报底部居中绘制识别提示文字
        Bitmap saveBitmap = posterBitmap.copy(posterBitmap.getConfig(), true);
        Canvas cas = new Canvas(saveBitmap);
        Paint tp = new Paint(Paint.ANTI_ALIAS_FLAG);
        tp.setStyle(Paint.Style.FILL);
        tp.setColor(Color.parseColor("#212121"));
        tp.setTextSize(DensityUtil.dp2px(context, 12));
        // The x position centers the text across BaseActivity.windowWidth, not across the bitmap
        // width. For example, with windowWidth 1080 and a text width of 300px, drawing starts at x
        // = 390. The baseline sits 15dp above the bitmap's bottom edge.
        float textWidth = tp.measureText(identifyText);
        int w = (int) ((BaseActivity.windowWidth - textWidth) / 2);
        int h = posterBitmap.getHeight() - DensityUtil.dp2px(context, 15);
        cas.drawText(identifyText, w, h, tp);

        // The callback gets the copy, with the hint text drawn on it.
        if (callback != null && posterBitmap != null) {
            callback.onSave(saveBitmap);
        }
    }

    /**
     * No fragment arguments are used. The inputs wait in TempDataCache under fixed keys until
     * onCreate reads them, so newInstance has to be called before the fragment is created by the
     * framework.
     */
    public static NewsDetailPosterDialogFragment newInstance(
            NewsDetailResp newsDetail,
            Bitmap smallBitmap, Bitmap fullBitmap
    ) {
        NewsDetailPosterDialogFragment fragment = new NewsDetailPosterDialogFragment();
        // 暂存数据
        TempDataCache.getInstance().put(KEY_NEWS_DETAIL, newsDetail);
        TempDataCache.getInstance().put(KEY_SMALL_BITMAP, smallBitmap);
        TempDataCache.getInstance().put(KEY_FULL_BITMAP, fullBitmap);

        return fragment;
    }

    /**
     * Texts come from the cached site config when there is one and from string resources
     * otherwise. The poster views get the config itself, which may be null. The null checks let
     * this run before the views are bound.
     */
    private void refreshTexts() {
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        if (textSiteConfig == null) {
            identifyText = context.getString(NewsResources.StringIds.long_press_identify_qrcode);
        } else {
            identifyText = textSiteConfig.getTextLongPressIdentifyQrcode();
        }

        if (saveText != null) {
            saveText.setText(textSiteConfig == null ? getString(NewsResources.StringIds.save_the_image) : textSiteConfig.getTextSaveTheImage());
        }

        if (smallPosterView != null) {
            smallPosterView.refreshText(textSiteConfig);
        }

        if (posterView != null) {
            posterView.refreshText(textSiteConfig);
        }
    }

    /**
     * Nothing is shown for a null or recycled bitmap. Otherwise the preview is sized before Glide
     * loads the bitmap into posterImage.
     */
    private void showPoster(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        int visibleWidth = BaseActivity.windowWidth - DensityUtil.dp2px(context, 86);
        // The image width is the window width minus 86dp, and the height keeps the bitmap's aspect
        // ratio. For example, at density 3 with windowWidth 1080, the width is 1080 - 258 = 822. A
        // 1000x2000 bitmap then gets a height of 1644.
        int visibleHeight = (int) (((float) visibleWidth / (float) bitmap.getWidth()) * (float) bitmap.getHeight());

        ViewGroup.LayoutParams params = posterImage.getLayoutParams();
        params.width = visibleWidth;
        params.height = visibleHeight;
        posterImage.setLayoutParams(params);

        params = posterContainer.getLayoutParams();
        // The container is capped at maxHeight. In the example above, 451dp is 1353px, which is
        // less than 1644, so the container is 1353 tall and the taller image inside is clipped by
        // it.
        params.height = Math.min(maxHeight, visibleHeight);
        posterContainer.setLayoutParams(params);

        // Glide keeps the transformed result in its disk cache, scales it with FitCenter, then
        // rounds all corners with a 20dp radius and no margin.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // 内容缩放，并添加圆角
        requestOptions = requestOptions.transform(new FitCenter(),
                new RoundedCornersTransformation(DensityUtil.dp2px(context, 20),
                        0, RoundedCornersTransformation.CornerType.ALL));

        RequestListener<Bitmap> loadCallback = new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // When the preview loads, the progress bar is hidden and the save and close
                // controls are set fully opaque. If the load fails, the progress bar stays
                // visible.
                loadingProgress.setVisibility(View.GONE);
                saveText.setAlpha(1f);
                closeButton.setAlpha(1f);

                // Returning false lets Glide go on and set the bitmap on posterImage itself.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }
        };

        // 加载并展示图片
        ImageLoader.loadBitmapWithListener(
                context,
                bitmap,
                requestOptions,
                loadCallback,
                posterImage
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireContext throws if the fragment is not attached to a context.
        context = requireContext();

        clientFactory = new ServerApiClient(context);

        maxHeight = DensityUtil.dp2px(context, 451);

        // Each value is read with null as the default, so a missing entry leaves that field null.
        newsDetail = (NewsDetailResp) TempDataCache.getInstance().takeValue(KEY_NEWS_DETAIL, null);
        smallBitmap = (Bitmap) TempDataCache.getInstance().takeValue(KEY_SMALL_BITMAP, null);
        fullBitmap = (Bitmap) TempDataCache.getInstance().takeValue(KEY_FULL_BITMAP, null);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored again so a recreated fragment can take them in onCreate.
        TempDataCache.getInstance().put(KEY_NEWS_DETAIL, newsDetail);
        TempDataCache.getInstance().put(KEY_SMALL_BITMAP, smallBitmap);
        TempDataCache.getInstance().put(KEY_FULL_BITMAP, fullBitmap);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // the content
        Dialog dialog = (getActivity() == null) ?
                super.onCreateDialog(savedInstanceState) :
                new Dialog(getActivity(), NewsResources.StyleIds.NewsPosterDialog);

        // hide to default title for Dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // set the size
        ViewGroup root = null;
        final Window window = dialog.getWindow();
        if (null != window) {
            root = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams param = window.getAttributes();
            param.gravity = Gravity.BOTTOM;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The window height is the stored window height minus the status bar height, which
            // requires the host to be a BaseActivity. The area behind the window is dimmed to 0.7.
            param.height = BaseActivity.windowHeight - ((BaseActivity) getActivity()).getStatusBarHeight();
            param.dimAmount = 0.7f;
            param.windowAnimations = NewsResources.StyleIds.NewsPosterDialogAnimation;
            window.setAttributes(param);

            StatusBarHelper.setTransparentStatusBar(window);
        }

        View view = LayoutInflater.from(getActivity()).inflate(NewsResources.LayoutIds.dialog_news_detail_poster, root, false);

        // bindRootView starts the full poster render. refreshTexts comes after it so the text and
        // poster views already exist.
        bindRootView(view);

        refreshTexts();

        // set the content to the dialog
        dialog.setContentView(view);

        // set the dialog properties
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both poster views release their resources when the fragment is destroyed; the null
        // checks cover the case where the dialog views were never bound.
        if (posterView != null) {
            posterView.releaseResources();
        }

        if (smallPosterView != null) {
            smallPosterView.releaseResources();
        }
    }

    @Override
    protected void bindRootView(View root) {
        super.bindRootView(root);

        NewsDetailPosterDialogFragment fragment = this;

        posterContainer = findViewOrThrow(root, NewsResources.ViewIds.poster_container);
        // The outline is a rounded rectangle with a 20dp radius, computed from the view's current
        // size each time it is asked for. setClipToOutline then clips the preview to it.
        posterContainer.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int radius = DensityUtil.dp2px(context, 20);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        posterContainer.setClipToOutline(true);

        loadingProgress = findViewOrThrow(root, NewsResources.ViewIds.loading_progress);

        posterView = findViewOrThrow(root, NewsResources.ViewIds.news_detail_poster_view);
        // The client is set before bindData, which starts the full render with fullBitmap. The
        // small poster view gets its client here but its data only later, in generateSmallPoster.
        posterView.setClientFactory(clientFactory);
        posterView.bindData(newsDetail, fullBitmap, this::onPosterRendered);

        smallPosterView = findViewOrThrow(root, NewsResources.ViewIds.news_detail_small_poster_view);
        smallPosterView.setClientFactory(clientFactory);
        posterImage = findViewOrThrow(root, NewsResources.ViewIds.poster_image);

        closeButton = findViewOrThrow(root, NewsResources.ViewIds.iv_close);
        closeButton.setOnClickListener(fragment::onCancelClicked);

        saveText = findViewOrThrow(root, NewsResources.ViewIds.save_text);
        saveText.setOnClickListener(fragment::onSaveClicked);
    }

    /**
     * Like the other fields, the callback does not survive recreation of the fragment and must be
     * set again.
     */
    public void setCallback(PosterCallback callback) {
        this.callback = callback;
    }
}
