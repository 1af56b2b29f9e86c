/*
 * Renders a news-detail poster page and turns it into one bitmap. bindData fills the title and
 * source lines, stores the poster bitmap, sets the placeholder container to that bitmap's height
 * and asks the QR code view to bind. Once the QR code view reports back, generatePosterAsync
 * queues drawPoster, which snapshots the scroll view's content onto a white bitmap and paints the
 * stored poster into the reserved area before passing the result to the callback. posterBitmap is
 * the state shared by the binding and drawing steps, so bindData has to run before a poster can be
 * drawn.
 */
package cn.calsaza.uikit.ui.news.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseScrollView;
import cn.calsaza.uikit.ui.news.R;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;
import cn.calsaza.uikit.ui.widget.UnderlineTextView;

import app.callback.ResultCallback;

/**
 * 新闻详情海报页所用布局
 *
 */
public class NewsDetailPosterView extends BaseScrollView {

    public NewsDetailPosterView(@NonNull Context context) {
        super(context);
    }

    public NewsDetailPosterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsDetailPosterView(@NonNull Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private UnderlineTextView titleView;
    private TextView sourceView;
    private View posterContainer;
    private ViewGroup contentGroup;
    private NestedScrollView scrollView;
    private TextView moreNewsView;
    /**
     * Set by bindData and read later by drawPoster; it stays null until a bind with a non-null
     * detail has happened.
     */
    private Bitmap posterBitmap;
    private PosterQrCodeView qrCodeView;

    @Override
    public void initView() {
        View root = inflate(context, R.layout.native_news_poster_detail_layout, this);
        scrollView = findChildView(root, R.id.native_news_poster_scroll_view);
        titleView = findChildView(root, R.id.native_news_poster_title_view);
        sourceView = findChildView(root, R.id.native_news_poster_news_source_view);
        posterContainer = findChildView(root, R.id.native_news_poster_container);
        contentGroup = findChildView(root, R.id.native_news_detail_content_group);
        qrCodeView = findChildView(root, R.id.native_news_poster_qrcode_view);
        moreNewsView = findChildView(root, R.id.native_news_poster_more_news_hint_view);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        if (moreNewsView != null) {
            // Without a site text config the bundled string is used; either way a down arrow is
            // appended to the hint.
            CharSequence moreNewsHint = textSiteConfigResp == null ?
                    context.getString(R.string.text_more_news) :
                    textSiteConfigResp.getTextMoreNewsContent();
            moreNewsView.setText(TextUtils.concat(moreNewsHint, "↓"));
        }
    }

    @Override
    public void initConfigBeforeView() {
    }

    public void bindData(NewsDetailResp newsDetail,
                         Bitmap poster,
                         ResultCallback<Bitmap> callback) {
        // A null detail returns before anything is stored or requested, so the callback is never
        // invoked for it.
        if (newsDetail == null) {
            return;
        }
        titleView.setText(Html.fromHtml(CommonUtil.normalizeWidth(newsDetail.getTitle()),
                Html.FROM_HTML_MODE_LEGACY, null, null));
        sourceView.setText(TextUtils.concat(
                newsDetail.getPublishTime(context),
                "  ·  ",
                newsDetail.getSource())
        );
        this.posterBitmap = poster;
        // The placeholder gets exactly the poster's pixel height so the layout leaves room where
        // drawPoster later paints it; poster must therefore not be null.
        ViewGroup.LayoutParams layoutParams = posterContainer.getLayoutParams();
        layoutParams.height = poster.getHeight();
        posterContainer.setLayoutParams(layoutParams);
        qrCodeView.bindPoster(newsDetail,
                success -> onQrCodeReady(callback, success));
    }

    private void onQrCodeReady(ResultCallback<Bitmap> callback,
                               Boolean success) {
        // The success flag is not consulted, so the poster is generated whether or not the QR code
        // step succeeded.
        generatePosterAsync(callback);
    }


    /**
     * bindData must have stored posterBitmap first. The page is drawn and the callback invoked on
     * the main thread, never while a layout pass or a draw is running.
     */
    public void generatePosterAsync(ResultCallback<Bitmap> callback) {
        post(() -> drawPoster(callback));
    }

    // 截取整页内容，再将海报图绘制到占位区域上
    private void drawPoster(ResultCallback<Bitmap> callback) {
        Bitmap poster = captureGroup(scrollView);
        Canvas canvas = new Canvas(poster);
        Rect srcRect = new Rect(
                DensityUtil.dp(context, 13),
                0,
                posterBitmap.getWidth() - DensityUtil.dp(context, 13),
                posterBitmap.getHeight()
        );
        // The top is contentGroup's offset inside its parent plus the 42 value, and the height
        // equals the poster's height, as reserved in bindData.
        int top = contentGroup.getTop() + DensityUtil.dp(context, 42);
        int start = DensityUtil.dp(context, 33);
        int paddingSide = start;
        int end = BaseActivity.windowWidth - paddingSide;
        // Example: if DensityUtil.dp gives 39 for 13 and 99 for 33, with a 1080-wide window and
        // poster, source columns 39 to 1041 (1002 wide) are scaled into destination columns 99 to
        // 981 (882 wide), while rows map one to one.
        Rect dstRect = new Rect(start, top, end, top + posterBitmap.getHeight());
        canvas.drawBitmap(posterBitmap, srcRect, dstRect, null);
        if (callback != null) {
            callback.onResult(poster);
        }
    }

    /**
     * Uses the window width and, as the height, the sum of the group's direct children, which for
     * the scroll view is its whole scrolled content. The children must already be laid out,
     * because a total height of zero makes Bitmap.createBitmap throw.
     */
    private Bitmap captureGroup(ViewGroup contentGroup) {
        if (contentGroup == null) {
            return null;
        }
        int w = BaseActivity.windowWidth;
        int h = 0;
        for (int i = 0; i < contentGroup.getChildCount(); i++) {
            View view = contentGroup.getChildAt(i);
            h += view.getHeight();
        }
        Bitmap screenBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenBitmap);
        canvas.drawColor(Color.WHITE);
        contentGroup.draw(canvas);
        return screenBitmap;
    }

    public void setClientFactory(ServerApiClient clientFactory) {
        // A factory set before initView has found the QR code view is dropped.
        if (qrCodeView != null) {
            qrCodeView.setClientFactory(clientFactory);
        }
    }
}
