/*
 * Fills a poster's QR code image and reports completion through a ResultCallback. loadQrCode first
 * asks the server client for a code image url and loads it directly when the reply contains
 * "wxminProgram". Otherwise, or when the request fails or no client is given, it encodes a url on
 * a TaskScheduler thread. QrHandler then carries the bitmap to the main looper, loads it into
 * qrcodeView and reports true one second later. initConfigBeforeView creates that handler and the
 * label text, so it must run before loadQrCode for the local path to reach the view.
 */
package cn.calsaza.uikit.ui.post.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppUrls;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.PostDetailInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.post.PostResources;
import cn.calsaza.uikit.ui.post.databinding.ViewTiebaPosterQrcodeBinding;
import cn.calsaza.uikit.ui.widget.zxing.QrCodeEncoder;

import error.ApiError;

import app.callback.ResultCallback;


import scheduler.TaskScheduler;

import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TiebaPosterQrCodeView extends BaseBindingView<ViewTiebaPosterQrcodeBinding> {

    private String hintText;

    /**
     * Set on every loadQrCode call. In the shown code it is only ever called with true, and it is
     * not called at all when the local path gets no bitmap.
     */
    private ResultCallback<Boolean> resultCallback;

    /**
     * Null until initConfigBeforeView runs, and createQrBitmap drops the bitmap while it is null.
     */
    private QrHandler qrHandler;

    private static final int MSG_QR_READY = 100;

    /**
     * Runs on the looper it is given, which is the main looper from initConfigBeforeView, so the
     * image load happens on the UI thread.
     */
    static class QrHandler extends WeakReferenceHandler<TiebaPosterQrCodeView> {

        public QrHandler(Looper looper, TiebaPosterQrCodeView reference) {
            super(looper, reference);
        }

        /**
         * Static, so it takes the view as an argument rather than reading it from an outer
         * instance.
         */
        private static void notifyResult(TiebaPosterQrCodeView view) {
            if (view.resultCallback != null) {
                view.resultCallback.onResult(true);
            }
        }

        @Override
        protected void handleMessage(TiebaPosterQrCodeView reference, Message msg) {
            if (reference == null) {
                return;
            }
            if (MSG_QR_READY == msg.what) {
                Bitmap bitmap = (Bitmap) msg.obj;
                // A null bitmap or an unbound view ends here, and the callback is never invoked.
                if (bitmap == null || reference.getBinding() == null) {
                    return;
                }
                ImageLoader.loadBitmap(reference.context,
                        bitmap,
                        0,
                        RoundedCornersTransformation.CornerType.ALL,
                        20,
                        Color.WHITE,
                        reference.getBinding().qrcodeView);

                // Success is reported one second after the load is started, not when it finishes.
                postDelayed(() -> notifyResult(reference), 1000);
            }
        }
    }


    public TiebaPosterQrCodeView(@NonNull Context context) {
        super(context);
    }

    public TiebaPosterQrCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TiebaPosterQrCodeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void generateQrAsync(String url) {
        // A zero delay runs the encoding as soon as possible on the scheduler, off the calling
        // thread.
        TaskScheduler.getInstance().schedule(() -> createQrBitmap(url), 0, TimeUnit.MILLISECONDS);
    }

    // Encodes the url (or the base url when empty) and hands the bitmap to the main thread
    private void createQrBitmap(String url) {
        // An empty url falls back to the app's base url. The code is 72dp square, converted to
        // pixels.
        Bitmap bitmap = QrCodeEncoder.createQrCode(TextUtils.isEmpty(url) ? AppUrls.getInstance().getBaseUrl() : url, DensityUtil.dpToPx(context, 72));
        if (qrHandler != null) {
            qrHandler.sendMessage(Message.obtain(qrHandler, MSG_QR_READY, bitmap));
        }
    }

    public void loadQrCode(ServerApiClient apiClient, PostDetailInfoResp postDetailInfoResp, String url, ResultCallback<Boolean> resultCallback) {
        // Stored before branching, so both the network path and the local path can report through
        // it.
        this.resultCallback = resultCallback;

        // Without a client, the server request is skipped and the url is encoded locally.
        if (apiClient == null) {
            generateQrAsync(url);
            return;
        }

        // Every post field becomes an empty string when there is no post. The title is sent twice.
        apiClient.loadWeixinQrCode("tieba"
                , postDetailInfoResp == null ? "" : postDetailInfoResp.getId()
                , postDetailInfoResp == null ? "" : postDetailInfoResp.getTitle()
                , postDetailInfoResp == null ? "" : postDetailInfoResp.getTitle()
                , postDetailInfoResp == null ? "" : postDetailInfoResp.getFirstImage()
                , url, new NetworkCallbacks.ResultCallback<String, ApiError>() {
                    @Override
                    public void onFail(ApiError failReason) {
                        // On failure, the original url passed to loadQrCode is encoded locally.
                        generateQrAsync(url);
                    }

                    @Override
                    public void onSuccess(String url) {
                        // Here url is the response string, which shadows the method parameter. A
                        // non-matching response is itself encoded below, and an empty response
                        // falls back to the base url.
                        if (!TextUtils.isEmpty(url) && url.contains("wxminProgram")) {
                            ImageLoader.loadStringSigned(context,
                                    url,
                                    0,
                                    RoundedCornersTransformation.CornerType.ALL,
                                    20,
                                    Color.WHITE,
                                    getBinding().qrcodeView);

                            // Reported at once here, unlike the one-second delay on the local
                            // path.
                            if (resultCallback != null) {
                                resultCallback.onResult(true);
                            }
                        } else {
                            generateQrAsync(url);
                        }
                    }
                });
    }

    @Override
    protected ViewTiebaPosterQrcodeBinding createBinding() {
        return ViewTiebaPosterQrcodeBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {
        // Binds the handler to the main looper, so bitmaps made on scheduler threads are applied
        // on the UI thread.
        qrHandler = new QrHandler(Looper.getMainLooper(), this);

        TextSiteConfigResp configResp = LanguageConfigCache.getSiteConfig(context);
        // Falls back to the string resource when no site config is cached.
        hintText = configResp == null ? context.getString(PostResources.StringIds.textLongPressIdentifyQrcode) : configResp.getTextLongPressIdentifyQrcode();
    }

    @Override
    public void initView() {
        super.initView();

        // White rounded background behind the QR image.
        getBinding().qrcodeView.setBackground(ImageUtils.createSolidRoundRect(context, Color.WHITE, 0, 0, 10));

        getBinding().label.setText(hintText);
    }

    @Override
    public void refreshText(TextSiteConfigResp configResp) {

    }
}
