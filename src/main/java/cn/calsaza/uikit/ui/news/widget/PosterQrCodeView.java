/*
 * Fills a share poster's QR area for a news item and reports success through a
 * ResultCallback<Boolean>. bindPoster asks shareClient for a code URL. A URL containing
 * "wxminProgram" is loaded into the image directly. A failure, any other URL or a missing client
 * leads to encoding a QR bitmap on TaskScheduler instead. That bitmap travels as a MSG_QR_READY
 * message to PosterQrHandler on the main looper, which loads it into the image and calls the
 * callback.
 */
package cn.calsaza.uikit.ui.news.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppUrls;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;
import cn.calsaza.uikit.ui.widget.zxing.QrCodeEncoder;

import app.callback.ResultCallback;


import scheduler.TaskScheduler;

import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import error.ApiError;

public class PosterQrCodeView extends BaseView {

    private static final int MSG_QR_READY = 100;
    private ImageView qrImageView;

    /**
     * Optional; when it is null, bindPoster skips the network request and encodes the article URL
     * locally.
     */
    private ServerApiClient shareClient;

    /**
     * Volatile because generateQr reads it from the TaskScheduler task while onDestroy can clear
     * it.
     */
    private volatile PosterQrHandler handler;

    /**
     * Replaced on every bindPoster call, so only the latest caller is told of success.
     */
    private ResultCallback<Boolean> resultCallback;

    public PosterQrCodeView(@NonNull Context context) {
        super(context);
    }

    public PosterQrCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PosterQrCodeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An empty URL is replaced by the app's base URL, and the code is sized at 66 dp converted to
     * pixels. The field is read once into a local, so a concurrent onDestroy cannot clear it
     * between the check and the send.
     */
    private void generateQr(String url){
        Bitmap qrBitmap = QrCodeEncoder.createQrCode(TextUtils.isEmpty(url) ? AppUrls.getInstance().getBaseUrl() : url, DensityUtil.dp2px(context,66));
        PosterQrHandler currentHandler = handler;
        if (currentHandler != null) {
            currentHandler.sendMessage(Message.obtain(currentHandler,MSG_QR_READY,qrBitmap));
        }
    }

    private void scheduleQrGeneration(String url){
        TaskScheduler.getInstance().schedule(() -> generateQr(url),0, TimeUnit.MILLISECONDS);
    }

    public void bindPoster(NewsDetailResp newsDetailResp, ResultCallback<Boolean> resultCallback) {
        this.resultCallback = resultCallback;
        if (shareClient == null){
            scheduleQrGeneration(newsDetailResp == null ? "" : newsDetailResp.getUrl());
            return;
        }
        // Passes the article's id, title, description, image and URL, each replaced by an empty
        // string when the response is null.
        shareClient.loadWeixinQrCode("article",
                newsDetailResp == null ? "" : newsDetailResp.getId(),
                newsDetailResp == null ? "" : newsDetailResp.getTitle(),
                newsDetailResp == null ? "" : newsDetailResp.getDescription(),
                newsDetailResp == null ? "" : newsDetailResp.getImage(),
                newsDetailResp == null ? "" : newsDetailResp.getUrl(),
                new NetworkCallbacks.ResultCallback<String, ApiError>() {
                    @Override
                    public void onFail(ApiError apiError) {
                        scheduleQrGeneration(newsDetailResp == null ? "" : newsDetailResp.getUrl());
                    }

                    @Override
                    public void onSuccess(String url) {
                        // Only a URL containing "wxminProgram" is shown as an image. Any other URL
                        // is encoded as a QR code, and an empty one falls back to the base URL in
                        // generateQr.
                        if (TextUtils.isEmpty(url) || !url.contains("wxminProgram")){
                            scheduleQrGeneration(url);
                            return;
                        }
                        ImageLoader.loadStringSigned(context,url,6
                                , RoundedCornersTransformation.CornerType.ALL,20,
                                Color.WHITE,qrImageView);
                        // Success is reported right after the image load is requested.
                        if (resultCallback != null) {
                            resultCallback.onResult(true);
                        }
                    }
                });
    }

    @Override
    public void initConfigBeforeView() {
        // Bound to the main looper so the bitmap is applied on the UI thread; it must exist before
        // generateQr runs, or the bitmap is dropped.
        handler = new PosterQrHandler(Looper.getMainLooper(),this);
    }

    @Override
    public void initView() {
        View view = View.inflate(context, NewsResources.LayoutIds.view_poster_qr_code,this);

        TextView shareTitle = getView(view,NewsResources.ViewIds.tv_share_title);
        TextView shareDesc = getView(view,NewsResources.ViewIds.tv_share_desc);

        // "$city" in the configured share title and description becomes the city name, or an empty
        // string when none is known. With no config or empty texts, the layout's own text stays.
        final AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        String cityName = SiteCityUtils.getCityName(context);
        if (appConfigModel != null) {
            if (!TextUtils.isEmpty(appConfigModel.getShareTitle())) {
                shareTitle.setText(appConfigModel.getShareTitle().replace("$city",
                        TextUtils.isEmpty(cityName) ? "" : cityName));
            }

            if (!TextUtils.isEmpty(appConfigModel.getShareDesc())) {
                shareDesc.setText(appConfigModel.getShareDesc().replace("$city",
                        TextUtils.isEmpty(cityName) ? "" : cityName));
            }
        }
        qrImageView = getView(view,NewsResources.ViewIds.iv_qr_code);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {

    }


    /**
     * Drops queued bitmap messages and clears the handler; after that, generateQr sends nothing
     * and handleMessage ignores late messages.
     */
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void setClientFactory(ServerApiClient shareClient) {
        this.shareClient = shareClient;
    }

    static class PosterQrHandler extends WeakReferenceHandler<PosterQrCodeView>{

        PosterQrHandler(Looper looper, PosterQrCodeView weakObj) {
            super(looper, weakObj);
        }

        @Override
        protected void handleMessage(PosterQrCodeView view, Message msg) {
            // A cleared view, or one already destroyed (handler null), drops the message; a null
            // bitmap also skips the callback.
            if (view == null || view.handler == null) return;
            if (MSG_QR_READY == msg.what){
                Bitmap qrBitmap = (Bitmap) msg.obj;
                if (qrBitmap != null) {
                    ImageLoader.loadBitmap(view.context,qrBitmap,0,
                            RoundedCornersTransformation.CornerType.ALL,20,Color.WHITE,view.qrImageView);
                    if (view.resultCallback != null){
                        view.resultCallback.onResult(true);
                    }
                }
            }
        }
    }
}
