/*
 * Shows a bottom dialog with a QR code for sharing the page described by the DetailQrCodeInfo in
 * the arguments. onCreate prepares the context, a main-looper handler and the API client, then
 * onCreateDialog styles the window, binds the views and texts, and starts loading. The server is
 * asked for a code first. A URL containing "wxminProgram" is loaded directly as an image. A
 * failure or any other URL falls back to encoding a bitmap through TaskScheduler, which
 * QrCodeMessageHandler delivers to the image view. onDestroy clears pending messages and drops the
 * handler, so late bitmaps are discarded.
 */
package cn.calsaza.uikit.ui.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppUrls;
import res.AppResources;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.model.DetailQrCodeInfo;
import cn.calsaza.uikit.ui.widget.zxing.QrCodeEncoder;

import java.util.concurrent.TimeUnit;

import error.ApiError;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import NetworkCallbacks.ResultCallback;
import scheduler.TaskScheduler;

public class DetailQrCodeDialogFragment extends BaseDialogFragment {

    /**
     * Argument key, prefixed with the class name, under which newInstance stores the info and
     * onCreate reads it back.
     */
    private static final String ARG_QR_INFO = DetailQrCodeDialogFragment.class.getSimpleName() +
            ".detailQrCodeInfo";
    private static final int MSG_QR_BITMAP = 100;
    private Context context;
    private ImageView qrImageView;
    private TextView cancelButton;
    private TextView shareHintView;
    private QrCodeMessageHandler uiHandler;
    private ServerApiClient apiClient;
    private DetailQrCodeInfo qrCodeInfo;

    /**
     * Hands renderQrCode to TaskScheduler with no delay. The bitmap returns through uiHandler, not
     * as a return value.
     */
    private void generateQrCodeAsync(String url) {
        TaskScheduler.getInstance().schedule(() -> renderQrCode(url), 0, TimeUnit.MILLISECONDS);
    }

    private void startQrCodeLoad() {
        fetchQrCode();
    }

    /**
     * The code is encoded at 100 dp in pixels, for example 300 px at density 3. uiHandler is
     * copied to a local once, so onDestroy setting the field to null between the check and the
     * send cannot break the call. After destroy, the bitmap is simply dropped.
     */
    private void renderQrCode(String url) {
        // fall back to the site's base url when no link is given
        if (TextUtils.isEmpty(url)) {
            url = AppUrls.getInstance().getBaseUrl();
        }

        Bitmap qrBitmap = QrCodeEncoder.createQrCode(url, DensityUtil.dp2px(context, 100));
        QrCodeMessageHandler handler = uiHandler;
        if (null != handler) {
            handler.sendMessage(Message.obtain(handler, MSG_QR_BITMAP, qrBitmap));
        }
    }


    public static DetailQrCodeDialogFragment newInstance(DetailQrCodeInfo qrInfo) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_QR_INFO, qrInfo);
        DetailQrCodeDialogFragment fragment = new DetailQrCodeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null config gives resource strings, and views not yet bound are skipped.
     */
    private void bindTexts() {
        TextSiteConfigResp configs = LanguageConfigCache.getSiteConfig(context);

        if (null != cancelButton) {
            cancelButton.setText(configs == null ? getString(AppResources.StringRes2.cancel) : configs.getTextCancel());
        }

        if (null != shareHintView) {
            shareHintView.setText(configs == null ? getString(AppResources.StringRes2.ask_friends_to_scan_current_page) :
                    configs.getTextAskFriendsToScanCurrentPage());
        }
    }

    /**
     * Each request field falls back to "" when qrCodeInfo is null. With no client, the info URL is
     * encoded locally right away.
     */
    public void fetchQrCode() {
        if (null == apiClient) {
            generateQrCodeAsync(qrCodeInfo == null ? "" : qrCodeInfo.getInfoUrl());
            return;
        }

        apiClient.loadWeixinQrCode(qrCodeInfo == null ? "" : qrCodeInfo.getModuleCode(),
                qrCodeInfo == null ? "" : qrCodeInfo.getInfoId(),
                qrCodeInfo == null ? "" : qrCodeInfo.getTitle(),
                qrCodeInfo == null ? "" : qrCodeInfo.getDescription(),
                qrCodeInfo == null ? "" : qrCodeInfo.getImgUrl(),
                qrCodeInfo == null ? "" : qrCodeInfo.getInfoUrl(),
                new ResultCallback<String, ApiError>() {
                    @Override
                    public void onFail(ApiError error) {
                        // On a server failure the info URL is encoded locally instead.
                        generateQrCodeAsync(qrCodeInfo == null ? "" : qrCodeInfo.getInfoUrl());
                    }

                    @Override
                    public void onSuccess(String qrCodeUrl) {
                        // Only a URL containing "wxminProgram" is loaded as a ready image.
                        // Anything else is encoded as a QR code, and an empty or null reply ends
                        // up as the base URL in renderQrCode.
                        if (!TextUtils.isEmpty(qrCodeUrl) && qrCodeUrl.contains("wxminProgram")) {
                            ImageLoader.loadStringSigned(context, qrCodeUrl, 6, RoundedCornersTransformation.CornerType.ALL, 20, -1, qrImageView);
                        } else {
                            generateQrCodeAsync(qrCodeUrl);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // The main looper makes handleMessage run on the UI thread, where the image view can be
        // updated. It receives the fragment, or null when there is none.
        uiHandler = new QrCodeMessageHandler(Looper.getMainLooper(), this);
        apiClient = new ServerApiClient(context);
        Bundle arguments = getArguments();
        qrCodeInfo = (arguments == null) ? null : arguments.getParcelable(ARG_QR_INFO);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an activity the default dialog is used. Otherwise the dialog gets the
        // bottom_dialog style.
        Dialog dialog = (getActivity() == null) ? super.onCreateDialog(savedInstanceState)
                : new Dialog(getActivity(), AppResources.StyleRes.bottom_dialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ViewGroup container = null;
        Window window = dialog.getWindow();
        // The window is pinned to the bottom at full width with content height, the slide
        // animation style and a 0.5 dim.
        if (null != window) {
            container = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.gravity = Gravity.BOTTOM;
            winParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            winParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            winParams.windowAnimations = AppResources.StyleRes.bottom_dialog_anim;
            winParams.dimAmount = 0.5f;
            window.setAttributes(winParams);
        }

        // The decor view supplies layout params for inflation but the view is not attached to it.
        // setContentView attaches it.
        View rootView = LayoutInflater.from(getActivity())
                .inflate(AppResources.LayoutIds.dialog_detail_qr_code, container, false);
        // Views are bound before the texts and the load, because both write into them and a result
        // may arrive as soon as loading starts.
        bindRootView(rootView);
        bindTexts();
        startQrCodeLoad();
        dialog.setContentView(rootView);

        dialog.setCancelable(true);
        //点击外部区域关闭对话框
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing messages and clearing the field means a render that finishes after destroy has
        // nowhere to post.
        if (null != uiHandler) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
    }

    private void onCancelClick(View view) {
        // Allowing state loss lets the dialog close even after the host's state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);
        qrImageView = findViewOrThrow(rootView, AppResources.ViewIds.iv_qr_code);
        cancelButton = findViewOrThrow(rootView, AppResources.ViewIds.tv_cancel);
        cancelButton.setOnClickListener(v -> this.onCancelClick(v));
        shareHintView = findViewOrThrow(rootView, AppResources.ViewIds.tv_scan_hint);
    }

    static class QrCodeMessageHandler extends WeakReferenceHandler<DetailQrCodeDialogFragment> {

        QrCodeMessageHandler(Looper looper, DetailQrCodeDialogFragment ref) {
            super(looper, ref);
        }

        @Override
        protected void handleMessage(DetailQrCodeDialogFragment ui, Message msg) {
            // A null fragment means there is no UI left to update.
            if (null == ui) {
                return;
            }

            // Only QR bitmap messages are handled, and a null bitmap from the encoder is ignored.
            if (MSG_QR_BITMAP == msg.what) {
                Bitmap bitmap = (Bitmap) msg.obj;
                if (null != bitmap) {
                    ImageLoader.loadBitmap(ui.context, bitmap, 0, RoundedCornersTransformation.CornerType.ALL, 20, -1, ui.qrImageView);
                }
            }
        }
    }
}
