/*
 * Builds a share poster for a second-hand house listing and returns a bitmap snapshot of it.
 * initConfigBeforeView() creates a main-looper handler, and initView() inflates the layout, fills
 * the share title and description from app config, sizes the address banner and watches layout
 * passes. bindPoster() fills region, photo, tags, title, up to three info rows and address, then
 * starts QR loading. The QR image comes either from a server-returned URL or from local encoding
 * on a TaskScheduler task whose bitmap comes back through the handler. Once the content height is
 * the same on two layout passes in a row, the content is drawn to a bitmap and passed to the
 * callback.
 */
package cn.calsaza.uikit.ui.resold.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppUrls;
import app.callback.ResultCallback;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.ResoldDetailInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseScrollView;
import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.resold.adapter.ResoldPosterItemAdapter;
import cn.calsaza.uikit.ui.widget.flow.SingleLineFlowLayout;
import cn.calsaza.uikit.ui.widget.zxing.QrCodeEncoder;
import error.ApiError;
import scheduler.TaskScheduler;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType;

/**
 * Description: 二手房分享海报
 */
public class ResoldPosterView extends BaseScrollView {

    private TextView regionText;
    private TextView titleText;
    private ImageView posterImage;
    private ImageView qrImage;
    private SingleLineFlowLayout tagLayout;
    private RecyclerView infoList;
    private TextView addressText;
    private ResoldPosterItemAdapter infoAdapter;
    private ImageView bannerImage;
    private ViewGroup infoContainer;
    private NestedScrollView scrollView;

    /**
     * Main-looper handler that carries both the delayed capture and the encoded QR bitmap;
     * releaseResources() nulls it.
     */
    private PosterHandler posterHandler;
    private static final int MSG_SHOW_BITMAP = 100;
    /**
     * Content height seen on the previous layout pass; capture waits until a pass reports the same
     * value.
     */
    private int lastHeight = 0;

    /**
     * Set by bindPoster() and called once with the captured poster bitmap.
     */
    private ResultCallback<Bitmap> resultCallback;

    static class PosterHandler extends WeakReferenceHandler<ResoldPosterView> {

        PosterHandler(Looper mainLooper, ResoldPosterView activityInstance) {
            super(mainLooper, activityInstance);
        }

        @Override
        protected void handleMessage(ResoldPosterView mService, Message msg) {
            // The view instance can arrive null here, in which case the message is dropped.
            if (mService == null) {
                return;
            }

            if (MSG_SHOW_BITMAP == msg.what) {
                Bitmap bitmap = (Bitmap) msg.obj;
                if (bitmap != null) {
                    // Shows the locally encoded QR bitmap with 6 padding, all corners rounded, and
                    // a border of width 20 and color -1.
                    ImageLoader.loadBitmap(mService.context, bitmap, 6, CornerType.ALL, 20, -1,
                            mService.qrImage);
                }
            }

        }
    }


    public ResoldPosterView(@NonNull Context context) {
        super(context);
    }

    public ResoldPosterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ResoldPosterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        // Must run before initView(), because the layout listener and drawQrCode() post through
        // this handler.
        posterHandler = new PosterHandler(Looper.getMainLooper(), this);
    }

    @Override
    public void initView() {
        View rootView = View.inflate(context, R2.LayoutIds.resold_poster_view, this);
        scrollView = (NestedScrollView) findChildView(rootView, R2.ViewIds.scroll_poster);
        // 内容高度稳定后再截图
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For example, a first pass of 1200 stores 1200, and a second pass of 1200
                // matches, removes the listener and schedules the capture. A pass of 1350 after
                // that first one just stores 1350 and waits for the next pass.
                int newHeight = scrollView.getChildAt(0).getHeight();
                if (lastHeight == newHeight) {
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The 500ms delay comes after the height is stable, and the capture then runs
                    // on the main looper.
                    posterHandler.postDelayed(this::captureAndNotify, 500);

                }
                lastHeight = newHeight;
            }

            private void captureAndNotify() {
                // Draws the scroll view, not the poster root, so the result is exactly the
                // scrolled content.
                Bitmap bitmap = captureBitmap(scrollView);
                if (resultCallback != null) {
                    resultCallback.onResult(bitmap);
                }
            }
        });

        regionText = (TextView) findChildView(rootView, R2.ViewIds.tv_region);
        titleText = (TextView) findChildView(rootView, R2.ViewIds.tv_title);
        TextView tvShareTitle = (TextView) findChildView(rootView, R2.ViewIds.tv_share_title);
        TextView tvShareDesc = (TextView) findChildView(rootView, R2.ViewIds.tv_share_desc);

        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        String city = SiteCityUtils.getCityName(context);

        if (appConfig != null) {
            if (!TextUtils.isEmpty(appConfig.getShareTitle())) {
                // The $city placeholder is replaced with the site city name, or removed when that
                // name is empty; an empty config title keeps the layout's own text.
                tvShareTitle.setText(appConfig.getShareTitle().replace("$city", TextUtils.isEmpty(city) ? "" : city));
            }

            if (!TextUtils.isEmpty(appConfig.getShareDesc())) {
                tvShareDesc.setText(appConfig.getShareDesc().replace("$city", TextUtils.isEmpty(city) ? "" : city));
            }
        }

        posterImage = (ImageView) findChildView(rootView, R2.ViewIds.iv_poster);
        qrImage = (ImageView) findChildView(rootView, R2.ViewIds.iv_qr_code);

        tagLayout = (SingleLineFlowLayout) findChildView(rootView, R2.ViewIds.flow_tags);
        addressText = (TextView) findChildView(rootView, R2.ViewIds.tv_address);
        bannerImage = (ImageView) findChildView(rootView, R2.ViewIds.iv_address_banner);
        infoContainer = (ViewGroup) findChildView(rootView, R2.ViewIds.layout_info);
        ViewGroup.LayoutParams layoutParams = bannerImage.getLayoutParams();
        // Banner width is the window width minus 56dp, and its height is that width times
        // 0.17924528. For example, 912px wide gives about 163px high.
        layoutParams.width = BaseActivity.windowWidth - DensityUtil.dpToPx(context, 56);
        layoutParams.height = (int) ((BaseActivity.windowWidth - DensityUtil.dpToPx(context, 56)) * 0.17924528F);

        // The banner drawable loads right away with its top-left corner rounded, even before any
        // data is bound; bindPoster() only toggles its visibility.
        ImageLoader.loadResourceId(context, R2.DrawableIds.resold_poster_address_banner, 23, CornerType.TOP_LEFT,
                22, -1, bannerImage);

        infoList = (RecyclerView) findChildView(rootView, R2.ViewIds.rv_info_items);
        infoList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        infoAdapter = new ResoldPosterItemAdapter(context);
        infoList.setAdapter(infoAdapter);

    }

    private void addTag(String title) {
        // Each tag is a ResoldPosterTag from create(), so it already carries its 6dp right margin.
        tagLayout.addView(ResoldPosterTag.create(context, title));
    }

    private Bitmap captureBitmap(ViewGroup contentView) {
        if (contentView == null) {
            return null;
        }
        // Width is the window width and height is the sum of the children's heights, so the bitmap
        // covers the whole scrollable content, not just the visible part.
        int width = BaseActivity.windowWidth;
        int height = 0;
        for (int i = 0; i < contentView.getChildCount(); i++) {
            height += contentView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);// 使用给定的参数创建一个bitmap
        Canvas canvas = new Canvas(bitmap);
        // The white fill first means any transparent parts of the views come out white in the
        // bitmap.
        canvas.drawColor(Color.WHITE);
        contentView.draw(canvas);
        return bitmap;
    }


    public void bindPoster(String qrShareUrl, String city, ResoldDetailInfoResp data, ResultCallback<Bitmap> resultCallback) {

        // The callback is stored before the null check, so the capture still reports to it even
        // when data is null and nothing is bound.
        this.resultCallback = resultCallback;

        if (data == null) return;
        StringBuilder addressBuilder = new StringBuilder();
        // Region text keeps at most the last two space-separated parts of getAddrArr() and then
        // appends the city. For example, "A B C D" becomes "C D city", while "A B" becomes "A B
        // city".
        String[] split = data.getAddrArr().split(" ");
        if (split.length == 0) {
            addressBuilder.append(city);
        } else if (split.length <= 2) {
            addressBuilder.append(data.getAddrArr());
            addressBuilder.append(" ");
            addressBuilder.append(city);
        } else {
            // 取地区的后两级
            addressBuilder.append(split[split.length - 2]);
            addressBuilder.append(" ");
            addressBuilder.append(split[split.length - 1]);
            addressBuilder.append(" ");
            addressBuilder.append(city);
        }
        regionText.setText(addressBuilder.toString());

        List<String> imageList = data.getImageList();
        boolean hasImage = false;
        if (imageList != null && !imageList.isEmpty()) {

            hasImage = true;

            @SuppressLint("CheckResult") RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(false);

            // The first image is center-cropped and then rounded 12dp on the top corners and 30dp
            // on the bottom-right corner.
            options = options
                    .transform(new CenterCrop()
                            , new RoundedCornersTransformation(DensityUtil.dpToPx(context, 12), 0
                                    , RoundedCornersTransformation.CornerType.TOP)
                            , new RoundedCornersTransformation(DensityUtil.dpToPx(context, 30), 0
                                    , RoundedCornersTransformation.CornerType.BOTTOM_RIGHT)
                    );

            ImageLoader.loadStringWithListener(context,
                    imageList.get(0), options, null, posterImage);
            posterImage.setVisibility(VISIBLE);
        } else posterImage.setVisibility(GONE);

        List<String> tags = data.getTags();
        if (tags != null && !tags.isEmpty()) {
            // Without a photo above it, the tag row gets a 24dp top margin.
            if (!hasImage) {
                ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) tagLayout.getLayoutParams();
                lp1.topMargin = DensityUtil.dpToPx(context, 24);
            }
            tagLayout.setVisibility(VISIBLE);
            setTags(tags);
        } else {
            tagLayout.setVisibility(GONE);
            // With no tags, the title takes the 26dp top margin instead.
            ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) titleText.getLayoutParams();
            lp1.topMargin = DensityUtil.dpToPx(context, 26);
        }

        titleText.setText(CommonUtil.htmlToText(data.getHtmlTitle()));

        if (data.getInfoItemList() != null && !data.getInfoItemList().isEmpty()) {
            infoList.setVisibility(VISIBLE);
            List<ResoldDetailInfoResp.InfoItem> collect = data.getInfoItemList()
                    .stream().filter(e -> isValidInfoItem(e)).limit(3).collect(Collectors.toList());
            infoAdapter.refresh(collect);
        } else {
            infoList.setVisibility(GONE);
            ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) infoContainer.getLayoutParams();
            lp2.topMargin = DensityUtil.dpToPx(context, 26);
        }

        // The address banner is shown or hidden together with the address text.
        if (TextUtils.isEmpty(data.getAddress())) {
            addressText.setVisibility(GONE);
            bannerImage.setVisibility(GONE);
        } else {
            addressText.setVisibility(VISIBLE);
            addressText.setText(data.getAddress());
            bannerImage.setVisibility(VISIBLE);
        }

        // The QR request starts only after every other field is bound.
        fetchQrCode(qrShareUrl, data);
    }

    private static boolean isValidInfoItem(ResoldDetailInfoResp.InfoItem item) {
        return Objects.nonNull(item) && !TextUtils.isEmpty(item.getType()) && !TextUtils.isEmpty(item.getValue());
    }

    public void setTags(List<String> tags) {
        if (context == null) {
            return;
        }
        if (tags == null || tags.isEmpty()) {
            return;
        }
        // Existing tags are removed first, so repeated calls replace the row instead of appending
        // to it. Null or empty input returns before this and leaves the old tags.
        tagLayout.removeAllViews();
        // Null and empty strings are skipped, so no empty tag is created.
        tags.stream().filter(e -> hasText(e))
                .forEach(this::addTag);

    }

    private static boolean hasText(String str) {
        return !TextUtils.isEmpty(str);
    }

    @Override
    public void refreshText(TextSiteConfigResp configResp) {

    }

    @Override
    public void releaseResources() {
        // Removing all callbacks and messages drops any pending capture or QR bitmap. Nulling the
        // field makes a later drawQrCode() throw its result away.
        if (posterHandler != null) {
            posterHandler.removeCallbacksAndMessages(null);
            posterHandler = null;
        }
    }

    /**
     * Optional server client; when it is unset, the QR code is always encoded locally.
     */
    private ServerApiClient clientFactory;

    public void setClientFactory(ServerApiClient clientFactory) {
        this.clientFactory = clientFactory;
    }

    private void fetchQrCode(String qrShareUrl, ResoldDetailInfoResp respItem) {
        // With no client, the QR is encoded from the given share URL.
        if (clientFactory == null) {
            postQrGeneration(qrShareUrl);
        } else {
            clientFactory.loadWeixinQrCode("info",
                    respItem == null ? "" : respItem.getId(),
                    respItem == null ? "" : respItem.getTitleNew(),
                    respItem == null ? "" : respItem.getDescription(),
                    respItem == null ? "" : respItem.getFirstImage(),
                    qrShareUrl, new NetworkCallbacks.ResultCallback<String, ApiError>() {

                        @Override
                        public void onFail(ApiError error) {
                            postQrGeneration(qrShareUrl);
                        }

                        @Override
                        public void onSuccess(String shareUrl) {
                            // A result that is empty or lacks the wxminProgram marker is encoded
                            // as plain text instead. It passes shareUrl, the returned value, and
                            // an empty value falls back to the base URL in drawQrCode().
                            if (TextUtils.isEmpty(shareUrl) || !shareUrl.contains("wxminProgram")) {
                                postQrGeneration(shareUrl);
                            } else {
                                int padding = 6;
                                CornerType cornerType = CornerType.ALL;
                                int borderWidth = 20;
                                int borderColor = -1;
                                // A result with the marker is loaded as an image URL, with the
                                // same padding, corners and border as the locally encoded QR.
                                ImageLoader.loadStringSigned(context, shareUrl, padding, cornerType, borderWidth,
                                        borderColor, qrImage);
                            }
                        }
                    });
        }
    }

    private void postQrGeneration(String qrShareUrl) {
        // Encoding goes through TaskScheduler, and the result returns via posterHandler to the main
        // looper.
        TaskScheduler.getInstance().schedule(() -> drawQrCode(qrShareUrl), 0, TimeUnit.MILLISECONDS);
    }

    private void drawQrCode(String qrShareUrl) {
        if (TextUtils.isEmpty(qrShareUrl)) {
            // An empty share URL is replaced with the app base URL, so a QR code is always
            // produced.
            qrShareUrl = AppUrls.getInstance().getBaseUrl();
        }
        // The QR code is encoded at 66dp converted to pixels.
        Bitmap qrCode = QrCodeEncoder.createQrCode(qrShareUrl,
                DensityUtil.dpToPx(context, 66));
        // Reading the field once into a local means a releaseResources() call in between cannot
        // null it between the check and the send.
        PosterHandler handler = posterHandler;
        if (handler != null) {
            // The bitmap goes back to the main looper as MSG_SHOW_BITMAP, and PosterHandler shows
            // it there in qrImage.
            Message.obtain(handler, MSG_SHOW_BITMAP, qrCode).sendToTarget();
        }
    }
}
