/*
 * Builds a share poster image for a post and hands it back as a Bitmap. bindPoster fills the
 * title, uploader, share texts and cover, then asks recommendView to load a QR code; when that
 * load reports back, relayCapture starts the capture. startCapture posts to this view's thread,
 * where layoutPoster is drawn onto a white bitmap, and the bitmap is delivered through
 * posterHandler. posterHandler and moreNewsText are set in initConfigBeforeView, and initView and
 * captureAndDeliver read them.
 */
package cn.calsaza.uikit.ui.post.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.PostDetailInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseScrollBindingView;
import cn.calsaza.uikit.ui.post.R;
import cn.calsaza.uikit.ui.post.databinding.ViewTiebaDetailPosterBinding;
import cn.calsaza.uikit.ui.widget.bitmapTransformation.TopCropArcTransformation;

import com.bumptech.glide.request.RequestOptions;

import app.callback.ResultCallback;

/**
 * 帖子分享海报
 */
public class TiebaDetailPosterView extends BaseScrollBindingView<ViewTiebaDetailPosterBinding> {
    public TiebaDetailPosterView(@NonNull Context context) {
        super(context);
    }

    public TiebaDetailPosterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TiebaDetailPosterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps the view only through WeakReferenceHandler and does no work in handleMessage. In this
     * class it is used only to post runnables, through post().
     */
    static class PosterHandler extends WeakReferenceHandler<TiebaDetailPosterView> {
        public PosterHandler(Looper looper, TiebaDetailPosterView reference) {
            super(looper, reference);
        }

        @Override
        protected void handleMessage(TiebaDetailPosterView reference, Message msg) {

        }
    }

    private PosterHandler posterHandler;
    private String moreNewsText;

    /**
     * The width is the screen width, not the group's own width. The height is the sum of the
     * direct children's laid-out heights, so the result covers the group only when its children
     * stack one below another. Example: children 391, 600 and 486 px tall give a bitmap 1477 px
     * high.
     */
    private Bitmap captureViewGroup(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return null;
        }

        int width = BaseActivity.windowWidth;

        int height = 0;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            height += viewGroup.getChildAt(i).getHeight();
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill goes under the drawing, so any area the views leave transparent comes out
        // white in the image.
        canvas.drawColor(Color.WHITE);
        viewGroup.draw(canvas);

        return bitmap;
    }

    /**
     * A null callback is skipped, so the captured bitmap is then simply dropped.
     */
    private static void invokeResult(ResultCallback<Bitmap> callback, Bitmap value) {
        if (callback != null) {
            callback.onResult(value);
        }
    }

    /**
     * Runs on the UI thread, posted by startCapture. The result is posted through posterHandler, so
     * the callback runs on that handler's looper. posterHandler is set in
     * initConfigBeforeView.
     */
    private void captureAndDeliver(ResultCallback<Bitmap> callback) {
        final Bitmap bitmap = captureViewGroup(getBinding().layoutPoster);

        posterHandler.post(() -> invokeResult(callback, bitmap));
    }

    /**
     * The Boolean from loadQrCode is not looked at; capture starts whatever it reports.
     */
    private void relayCapture(ResultCallback<Bitmap> callback, Boolean result) {
        startCapture(callback);
    }

    @Override
    public void initConfigBeforeView() {
        // Bound to the looper of the thread that calls initConfigBeforeView, so the capture
        // callback is delivered on that thread.
        posterHandler = new PosterHandler(Looper.myLooper(), this);

        TextSiteConfigResp configResp = LanguageConfigCache.getSiteConfig(context);
        // Falls back to the bundled string when no site config is cached.
        moreNewsText = configResp == null ? context.getString(R.string.more_news) : configResp.getTextMoreNewsContent();
    }

    @Override
    public void initView() {
        super.initView();

        ViewGroup.LayoutParams layoutParams = getBinding().ivTopBg.getLayoutParams();
        // Sets the top image height from the screen width. Example: a width of 1080 gives 1080 /
        // 2.76 = 391.3, which truncates to 391 px.
        layoutParams.height = (int) (BaseActivity.windowWidth / 2.76f);
        getBinding().ivTopBg.setLayoutParams(layoutParams);
        getBinding().ivTopBg.setImageResource(R.drawable.bg_poster_top);

        ViewGroup.LayoutParams layoutParams1 = getBinding().ivBottomBg.getLayoutParams();
        // For a width of 1080 this gives 486.96, which truncates to 486 px. The same height is
        // applied to recommendView so that it lines up with the bottom background.
        final int height = (int) (BaseActivity.windowWidth / 2.2178571f);
        layoutParams1.height = height;
        getBinding().ivBottomBg.setLayoutParams(layoutParams1);
        getBinding().ivBottomBg.setImageResource(R.drawable.bg_poster_bottom);

        ViewGroup.LayoutParams layoutParams2 = getBinding().recommendView.getLayoutParams();
        layoutParams2.height = height;
        getBinding().recommendView.setLayoutParams(layoutParams2);

        // Reads moreNewsText, so initConfigBeforeView must have run first.
        getBinding().tvMoreNews.setText(moreNewsText);
    }

    public void startCapture(ResultCallback<Bitmap> callback) {
        if (getBinding() == null) {
            return;
        }

        // Drawing is posted to this view's UI thread. With no binding nothing is captured and the
        // callback is never called.
        post(() -> captureAndDeliver(callback));
    }

    @Override
    protected ViewTiebaDetailPosterBinding createBinding() {
        return ViewTiebaDetailPosterBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Returns without calling the callback when the binding or detailInfo is null. In that case,
     * no capture happens and the caller gets no result.
     */
    public void bindPoster(ServerApiClient apiClient,
                           PostDetailInfoResp detailInfo,
                           String postUrl,
                           Bitmap ogBitmap,
                           boolean hideCover,
                           ResultCallback<Bitmap> callback) {
        if (getBinding() == null) {
            return;
        }

        if (detailInfo == null) {
            return;
        }

        getBinding().tvTitle.setText(detailInfo.getTitle());
        getBinding().tvUsername.setText(detailInfo.getUploaderUsername());
        ImageLoader.loadCircleString(context, detailInfo.getUploaderAvatar(), 30f, 30f, 22, R.drawable.default_avatar, getBinding().ivAvatar);

        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        String city = SiteCityUtils.getCityName(context);
        if (appConfig != null) {
            if (!TextUtils.isEmpty(appConfig.getShareTitle())) {
                // Replaces every "$city" with the current city name, or with nothing when there is
                // none. Example: "Jobs in $city" with no city becomes "Jobs in ". An empty share
                // title or description leaves the text from the layout in place.
                getBinding().tvShareTitle.setText(appConfig.getShareTitle().replace("$city", TextUtils.isEmpty(city) ? "" : city));
            }
            if (!TextUtils.isEmpty(appConfig.getShareDesc())) {
                getBinding().tvShareDesc.setText(appConfig.getShareDesc().replace("$city", TextUtils.isEmpty(city) ? "" : city));
            }
        }

        // A missing or recycled bitmap is skipped, and ivCover keeps its layout size. Otherwise
        // the view height is set to the bitmap's raw pixel height.
        if (ogBitmap != null && !ogBitmap.isRecycled()) {
            ViewGroup.LayoutParams layoutParams = getBinding().ivCover.getLayoutParams();
            layoutParams.height = ogBitmap.getHeight();
            getBinding().ivCover.setLayoutParams(layoutParams);

            ImageLoader.loadBitmapWithListener(context, ogBitmap, new RequestOptions().transform(new TopCropArcTransformation()), null, getBinding().ivCover);
            getBinding().ivCover.setImageBitmap(ogBitmap);
        }

        // With hideCover the mask is fully transparent. Otherwise the mask gets a gradient that
        // runs from white at the bottom to transparent at the top.
        if (hideCover) {
            getBinding().vCoverMask.setAlpha(0f);
        } else {
            getBinding().vCoverMask.setAlpha(1f);
            getBinding().vCoverMask.setBackground(
                    ImageUtils.createGradientDrawable(
                            context,
                            new int[]{Color.WHITE, Color.TRANSPARENT},
                            GradientDrawable.Orientation.BOTTOM_TOP,
                            0f, 0,
                            0f, 0f, 0f, 0f
                    )
            );
        }

        // Capture waits for the QR load to call back, so the drawn poster includes whatever
        // recommendView shows by then.
        getBinding().recommendView.loadQrCode(apiClient, detailInfo, postUrl, (res) -> relayCapture(callback, res));
    }

    /**
     * Does nothing, so site text changes after init do not update moreNewsText.
     */
    @Override
    public void refreshText(TextSiteConfigResp configResp) {

    }
}
