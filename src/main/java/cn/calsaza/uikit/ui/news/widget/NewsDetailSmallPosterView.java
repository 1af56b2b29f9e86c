/*
 * Lays out a compact news poster page, shows the supplied poster image in an ImageView and returns
 * a snapshot of the whole page. bindData fills the title and source lines, keeps the callback in a
 * field and asks the QR code view to bind. When that finishes, a main-looper handler waits 500 ms
 * and then captureGroup draws the scroll view's content onto a white bitmap, which is passed to
 * the stored callback. The handler is created in initConfigBeforeView, so that must run before any
 * QR code completion arrives.
 */
package cn.calsaza.uikit.ui.news.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseScrollView;
import cn.calsaza.uikit.ui.news.R;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;
import cn.calsaza.uikit.ui.widget.UnderlineTextView;

import app.callback.ResultCallback;

/**
 * 新闻详情图标海报页所用布局
 *
 */
public class NewsDetailSmallPosterView extends BaseScrollView {

    public NewsDetailSmallPosterView(@NonNull Context context) {
        super(context);
    }

    public NewsDetailSmallPosterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsDetailSmallPosterView(@NonNull Context context, @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private UnderlineTextView titleView;
    private TextView sourceView;
    private NestedScrollView scrollView;
    private TextView moreNewsView;
    private ImageView posterImage;
    private PosterQrCodeView qrCodeView;
    private Handler handler2;
    private ResultCallback<Bitmap> callback;

    @Override
    public void initConfigBeforeView() {
        // Bound to the main looper so the delayed capture runs on the UI thread, whatever thread
        // reports the QR result.
        handler2 = new Handler(Looper.getMainLooper());
    }

    @Override
    public void initView() {
        View root = inflate(context, R.layout.native_news_small_poster_detail_layout, this);
        scrollView = findChildView(root, R.id.native_news_poster_scroll_view);
        titleView = findChildView(root, R.id.native_news_poster_title_view);
        sourceView = findChildView(root, R.id.native_news_poster_news_source_view);
        posterImage = findChildView(root, R.id.native_news_small_poster_image_view);
        qrCodeView = findChildView(root, R.id.native_news_poster_qrcode_view);
        moreNewsView = findChildView(root, R.id.native_news_poster_more_news_hint_view);
    }

    public void bindData(NewsDetailResp newsDetail,
                         Bitmap poster,
                         ResultCallback<Bitmap> callback) {
        // A null detail returns before the callback is stored, so nothing is delivered for it.
        if (newsDetail == null) {
            return;
        }
        // deliverBitmap reads this field when it fires, so a later bindData within the delay sends
        // a pending snapshot to the newer callback.
        this.callback = callback;
        titleView.setText(Html.fromHtml(CommonUtil.normalizeWidth(newsDetail.getTitle()),
                Html.FROM_HTML_MODE_LEGACY, null, null));
        sourceView.setText(TextUtils.concat(
                newsDetail.getPublishTime(context),
                "  ·  ",
                newsDetail.getSource())
        );
        // A null poster keeps whatever image the view already had.
        if (poster != null) {
            posterImage.setImageBitmap(poster);
        }
        qrCodeView.bindPoster(newsDetail, this::onQrCodeReady);
    }

    // 二维码就绪后稍作延迟再截图，等待布局完成
    private void onQrCodeReady(Boolean ignored) {
        // The result flag is ignored, so a snapshot is delivered whether or not the QR code step
        // succeeded.
        handler2.postDelayed(this::deliverBitmap, 500);
    }

    private void deliverBitmap() {
        Bitmap poster = captureGroup(scrollView);
        if (callback != null) {
            callback.onResult(poster);
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        if (moreNewsView != null) {
            CharSequence moreNewsHint = textSiteConfigResp == null ?
                    context.getString(R.string.text_more_news) :
                    textSiteConfigResp.getTextMoreNewsContent();
            moreNewsView.setText(TextUtils.concat(moreNewsHint, "↓"));
        }
    }

    /**
     * Width is the window width and height is the sum of the direct children's heights, which for
     * the scroll view is all of its content. If layout has not produced any height yet,
     * Bitmap.createBitmap throws on the zero height.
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
