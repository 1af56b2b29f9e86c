/*
 * Feeds a RecyclerView of news rows. Each NewsInfo's newsType picks a layout: single image, three
 * image, video, or one of two layouts without a date. NoMore entries, other objects and an empty
 * list map to negative types for the end row, an ad row and a no-data or loading placeholder.
 * refresh replaces the list and addItems appends a page; both keep one placeholder row counted
 * whenever items is empty, so their notify calls must match getItemCount. onBindViewHolder fills
 * each holder from its NewsInfo and wires click lambdas that send the bound position, a click code
 * and a payload to the listener set through setOnItemClickListener, while label texts come from
 * the site text config through refreshText.
 */
package cn.calsaza.uikit.ui.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RecyclerViewHelper;
import callback2.CodedResultListener;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.LifeNewsGroupImgResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NewsInfo;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.widget.NewsVideoPlayer;
import cn.calsaza.uikit.ui.widget.videoPlayer.CustomMedia.JZMediaIjk;
import cn.calsaza.uikit.ui.widget.videoPlayer.VideoUrlCacheHelper;
import cn.calsaza.uiplatform.webview.BridgeWebChromeClient;
import cn.calsaza.uiplatform.webview.BridgeWebView;
import cn.calsaza.uiplatform.webview.BridgeWebViewClient;
import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * items and hasMore are inherited from the base adapter. items holds mixed objects (NewsInfo,
 * NoMore and others), so every lookup goes through getItemViewType before any cast.
 */
public class NewsInfoAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<NewsInfo>, RecyclerViewHelper {

    private final Context context;
    /**
     * These labels are set only in refreshText and are read on every bind, so a change needs the
     * full rebind that refreshText triggers.
     */
    private String stickyText, adText, noDataText;
    /**
     * Read once in the constructor, with an empty string when no app config is stored, and passed
     * to every getPublishDate call during binding.
     */
    private final String timeZoneName;
    /**
     * The single receiver of all item clicks; while it is null, clicks pass the double-click check
     * and are then dropped.
     */
    private CodedResultListener<Object> onItemClickListener;
    /**
     * Second argument of onResult: NEWS rows send the NewsInfo itself, while URL rows send the
     * item's url or the link of one group image.
     */
    public static final int CLICK_TYPE_NEWS = 101;
    public static final int CLICK_TYPE_URL = 102;

    /**
     * Loads the cached site text config so the labels exist before the first bind; if none is
     * cached, refreshText falls back to string resources.
     */
    public NewsInfoAdapter(Context context) {
        this.context = context;
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        this.timeZoneName = (appConfig == null) ? "" : appConfig.getTimeZoneName();

        // No RecyclerView observes the adapter yet, so the notify call inside refreshText has no
        // effect at this point.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Appends one page. hasMore is cleared first, so an empty result makes the placeholder row
     * resolve to type -1 (no data) rather than -2 (loading).
     */
    public void addItems(List<NewsInfo> list) {
        hasMore = false;
        if (list == null || list.isEmpty()) {
            if (items.isEmpty()) {
                // The placeholder row is already counted, so it is only rebound, now as the no-data
                // row. When items are already present, an empty page changes nothing.
                notifyItemChanged(0);
            }
            return;
        }
        // The first items replace the placeholder row.
        if (items.isEmpty()) notifyItemRemoved(0);
        items.addAll(list);
        // The inserted range starts at the old size. For example, 10 rows plus a page of 5
        // notifies positions 10 to 14.
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    /**
     * true replaces the whole list through refresh and false appends through addItems. A null or
     * empty list shows the no-data row only when no items remain.
     */
    public void setOrAppendList(boolean isSetList, List<NewsInfo> list) {
        if (isSetList) {
            refresh(list);
        } else {
            addItems(list);
        }
    }

    /**
     * Replaces any earlier listener. Click handlers read the field at click time, so rows bound
     * before this call also report to the new listener.
     */
    public void setOnItemClickListener(CodedResultListener<Object> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * onReset, onViewAttached, onViewDetached and onViewRecycled all hand the same items list and
     * this adapter to the helper, so the rows it touches are the ones getItemCount and
     * getItemViewType read.
     */
    @Override
    public void onReset() {
        addPlaceholder(items, this);
    }

    @Override
    public void onViewAttached(View view) {
        insertView(view, items, this);
    }

    @Override
    public void onViewDetached(View view) {
        removeView(view, items, this);
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the no-data or loading placeholder. addItems and
        // refresh rely on position 0 existing in that state when they notify.
        return items.isEmpty() ? 1 : items.size();
    }

    /**
     * Negative types are fixed rows built in onCreateViewHolder: -1 no data, -2 loading, -3 ad, -4
     * no more. A NewsInfo uses its server news type as the view type; for example, 23 selects the
     * three-image layout. A null entry fails both instanceof checks and is treated as type -3.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            return hasMore ? -2 : -1;
        } else if (items.get(position) instanceof NoMore) {
            return -4;
        } else if (items.get(position) instanceof NewsInfo) {
            NewsInfo newsInfo = ((NewsInfo) items.get(position));
            return newsInfo != null ? newsInfo.getNewsType() : position;
        } else {
            return -3;
        }
    }

    @Override
    public void onViewRecycled(View view) {
        appendView(view, items, this);
    }

    /**
     * Routes by the same type getItemViewType reports. Placeholder and end rows bind through the
     * base class with the no-data text, ad rows only record exposure in the shared viewPositions,
     * and NewsInfo rows fill the holder created for their type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        if (-1 == viewType || -2 == viewType || -4 == viewType) {
            bindViewHolder(context, holder, position, viewType, noDataText);
        } else if (-3 == viewType) {
            recordExposure(holder, position, RecyclerViewHelper.viewPositions);
        } else {
            final NewsInfo newsInfo = (NewsInfo) items.get(position);
            if (newsInfo == null) return;
            switch (viewType) {
                //单图信息流
                case 22:
                // 22 and 24 share this binding. onCreateViewHolder gives 24 the secondary layout
                // and 22 the default single-image layout, and both are wrapped in
                // SingleImageHolder.
                case 24:
                    SingleImageHolder singleImageHolder = ((SingleImageHolder) holder);
                    // The sticky text is set on every bind and only its visibility follows isTop,
                    // so a recycled holder always carries the current label.
                    singleImageHolder.topView.setText(stickyText);
                    singleImageHolder.topView.setVisibility(newsInfo.isTop() ? View.VISIBLE : View.GONE);

                    // Titles are parsed as HTML in legacy mode, so markup such as bold tags
                    // becomes styled text; no image getter or tag handler is supplied.
                    singleImageHolder.titleView.setText(Html.fromHtml(newsInfo.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));
                    String color = newsInfo.getColor();
                    // A null or empty color keeps the view's current text color. A non-empty value
                    // must be a form Color.parseColor accepts, such as #RRGGBB, or it throws
                    // IllegalArgumentException.
                    if (color != null && !color.isEmpty()) {
                        singleImageHolder.titleView.setTextColor(Color.parseColor(newsInfo.getColor()));
                    }

                    singleImageHolder.typeView.setText(newsInfo.getType());
                    singleImageHolder.viewNumView.setText(newsInfo.getViewNum());

                    // An empty publish date hides both the date text and its container. Otherwise
                    // both are made visible again, because a recycled holder may have hidden them
                    // for an earlier item.
                    if (TextUtils.isEmpty(newsInfo.getPublishDate(timeZoneName))) {
                        singleImageHolder.dateView.setVisibility(View.GONE);
                        singleImageHolder.dateContainerView.setVisibility(View.GONE);
                    } else {
                        singleImageHolder.dateContainerView.setVisibility(View.VISIBLE);
                        singleImageHolder.dateView.setText(newsInfo.getPublishDate(timeZoneName));
                        singleImageHolder.dateView.setVisibility(View.VISIBLE);
                    }

                    // Without an image URL the view is GONE and takes no layout space. With a URL
                    // it is made visible again before loading, for the same recycling reason as
                    // the date.
                    if (!TextUtils.isEmpty(newsInfo.getImageUrl())) {
                        singleImageHolder.imageView.setVisibility(View.VISIBLE);
                        ImageLoader.loadStringSigned(context, newsInfo.getImageUrl(), 4.0F, RoundedCornersTransformation.CornerType.ALL, 22, NewsResources.DrawableIds.imagePlaceholder, singleImageHolder.imageView);
                    } else {
                        singleImageHolder.imageView.setVisibility(View.GONE);
                    }

                    // The lambda captures this bind's position and NewsInfo; each rebind replaces
                    // the listener with one holding the new values.
                    singleImageHolder.itemView.setOnClickListener(v -> handleSingleImageClick(singleImageHolder, position, newsInfo, v));
                    break;
                //三图信息流
                case 23:
                    ThreeImageHolder threeImageHolder = ((ThreeImageHolder) holder);
                    threeImageHolder.topView.setText(stickyText);
                    threeImageHolder.topView.setVisibility(newsInfo.isTop() ? View.VISIBLE : View.GONE);

                    threeImageHolder.titleView.setText(Html.fromHtml(newsInfo.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));
                    String color1 = newsInfo.getColor();
                    if (color1 != null && !color1.isEmpty()) {
                        threeImageHolder.titleView.setTextColor(Color.parseColor(newsInfo.getColor()));
                    }

                    threeImageHolder.typeView.setText(newsInfo.getType());
                    threeImageHolder.viewNumView.setText(newsInfo.getViewNum());

                    if (TextUtils.isEmpty(newsInfo.getPublishDate(timeZoneName))) {
                        threeImageHolder.dateView.setVisibility(View.GONE);
                        threeImageHolder.dateContainerView.setVisibility(View.GONE);
                    } else {
                        threeImageHolder.dateContainerView.setVisibility(View.VISIBLE);
                        threeImageHolder.dateView.setText(newsInfo.getPublishDate(timeZoneName));
                        threeImageHolder.dateView.setVisibility(View.VISIBLE);
                    }

                    List<LifeNewsGroupImgResp> imgList = newsInfo.getGroupImgList();

                    // Each of the three slots checks size and null on its own. A missing slot is
                    // INVISIBLE rather than GONE, so it keeps its space and the shown images stay
                    // in place; for example, a list of 2 fills images 1 and 2 and leaves the third
                    // blank.
                    if (!imgList.isEmpty() && imgList.get(0) != null) {
                        threeImageHolder.imageView1.setVisibility(View.VISIBLE);
                        ImageLoader.loadStringSigned(context, imgList.get(0).getPath(), 4.0F, RoundedCornersTransformation.CornerType.ALL, 22, NewsResources.DrawableIds.imagePlaceholder, threeImageHolder.imageView1);
                    } else {
                        threeImageHolder.imageView1.setVisibility(View.INVISIBLE);
                    }

                    if (!imgList.isEmpty() && imgList.size() >= 2 && imgList.get(1) != null) {
                        threeImageHolder.imageView2.setVisibility(View.VISIBLE);
                        ImageLoader.loadStringSigned(context, imgList.get(1).getPath(), 4.0F, RoundedCornersTransformation.CornerType.ALL, 22, NewsResources.DrawableIds.imagePlaceholder, threeImageHolder.imageView2);
                    } else {
                        threeImageHolder.imageView2.setVisibility(View.INVISIBLE);
                    }

                    if (!imgList.isEmpty() && imgList.size() >= 3 && imgList.get(2) != null) {
                        threeImageHolder.imageView3.setVisibility(View.VISIBLE);
                        ImageLoader.loadStringSigned(context, imgList.get(2).getPath(), 4.0F, RoundedCornersTransformation.CornerType.ALL, 22, NewsResources.DrawableIds.imagePlaceholder, threeImageHolder.imageView3);
                    } else {
                        threeImageHolder.imageView3.setVisibility(View.INVISIBLE);
                    }

                    threeImageHolder.itemView.setOnClickListener(v -> handleThreeImageClick(threeImageHolder, position, newsInfo, v));
                    break;
                //视频信息流
                case 25:
                    VideoHolder videoHolder = ((VideoHolder) holder);
                    videoHolder.topView.setText(stickyText);
                    videoHolder.topView.setVisibility(newsInfo.isTop() ? View.VISIBLE : View.GONE);

                    final String videoUrl = newsInfo.getVideoUrl();
                    // video type 1 is loaded as a page in the web view instead of the player
                    if (newsInfo.getVideoType() == 1) {
                        // The web view path also hides the duration and skips player setup, poster
                        // loading and the fullscreen button wiring.
                        videoHolder.videoPlayer.setVisibility(View.GONE);
                        videoHolder.webView.setVisibility(View.VISIBLE);
                        videoHolder.durationView.setVisibility(View.GONE);
                        videoHolder.webView.loadUrl(videoUrl);
                    } else {
                        videoHolder.videoPlayer.setVisibility(View.VISIBLE);
                        videoHolder.webView.setVisibility(View.GONE);
                        String videoDuration = newsInfo.getVideoDuration();
                        // The duration is hidden when empty or when nothing but zeros and colons
                        // is left. For example, "00:00" strips to "" and is hidden, while "01:30"
                        // strips to "13" and is shown.
                        if (TextUtils.isEmpty(videoDuration) || TextUtils.isEmpty(videoDuration.replace("0", "").replace(":", ""))) {
                            videoHolder.durationView.setVisibility(View.GONE);
                        } else {
                            videoHolder.durationView.setText(videoDuration);
                            videoHolder.durationView.setVisibility(View.VISIBLE);
                        }

                        // The player receives the cache proxy's URL for the video, while the .mov
                        // check below still reads the raw URL. URLs ending in .mov are set up with
                        // the JZMediaIjk engine and the rest use setUp's default engine.
                        JZDataSource dataSource = new JZDataSource(VideoUrlCacheHelper.getProxy(context).getProxyUrl(videoUrl), "");
                        if (videoUrl.endsWith(".mov")) {
                            videoHolder.videoPlayer.setUp(dataSource, 0, JZMediaIjk.class);
                        } else {
                            videoHolder.videoPlayer.setUp(dataSource, 0);
                        }

                        ImageLoader.loadStringSigned(context, newsInfo.getImageUrl(), 4.0F, RoundedCornersTransformation.CornerType.ALL, 22, -1, videoHolder.videoPlayer.posterImageView);
                        videoHolder.videoPlayer.startButton.setImageDrawable(ImageUtils.getDrawableById(context, NewsResources.DrawableIds.videoStart));
                        // The fullscreen listener is set again on each bind so the toggle always
                        // acts on this holder's player.
                        videoHolder.videoPlayer.fullscreenButton.setOnClickListener((v) -> onVideoFullscreenClick(videoHolder, v));
                    }

                    videoHolder.titleView.setText(Html.fromHtml(newsInfo.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));
                    String color2 = newsInfo.getColor();
                    if (color2 != null && !color2.isEmpty()) {
                        videoHolder.titleView.setTextColor(Color.parseColor(newsInfo.getColor()));
                    }

                    videoHolder.typeView.setText(newsInfo.getType());
                    videoHolder.viewNumView.setText(newsInfo.getViewNum());

                    if (TextUtils.isEmpty(newsInfo.getPublishDate(timeZoneName))) {
                        videoHolder.dateView.setVisibility(View.GONE);
                        videoHolder.dateContainerView.setVisibility(View.GONE);
                    } else {
                        videoHolder.dateContainerView.setVisibility(View.VISIBLE);
                        videoHolder.dateView.setText(newsInfo.getPublishDate(timeZoneName));
                        videoHolder.dateView.setVisibility(View.VISIBLE);
                    }

                    videoHolder.itemView.setOnClickListener(v -> handleVideoClick(videoHolder, position, newsInfo, v));
                    break;
                //无日期单图信息流
                case 10:
                    NoDateSingleImageHolder noDateSingleHolder = ((NoDateSingleImageHolder) holder);
                    // Rows without a date show the ad label in the source view and have no sticky
                    // label, type, view count or date to fill.
                    noDateSingleHolder.sourceView.setText(adText);
                    noDateSingleHolder.titleView.setText(Html.fromHtml(newsInfo.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));
                    String color3 = newsInfo.getColor();
                    if (color3 != null && !color3.isEmpty()) {
                        noDateSingleHolder.titleView.setTextColor(Color.parseColor(newsInfo.getColor()));
                    }
                    if (!TextUtils.isEmpty(newsInfo.getImageUrl())) {
                        noDateSingleHolder.imageView.setVisibility(View.VISIBLE);
                        ImageLoader.loadStringSigned(context, newsInfo.getImageUrl(), 4.0F, RoundedCornersTransformation.CornerType.ALL, 22, NewsResources.DrawableIds.imagePlaceholder, noDateSingleHolder.imageView);
                    } else {
                        noDateSingleHolder.imageView.setVisibility(View.GONE);
                    }
                    // A row tap here sends the item's url with CLICK_TYPE_URL rather than the
                    // NewsInfo.
                    noDateSingleHolder.itemView.setOnClickListener(v -> handleNoDateSingleImageClick(noDateSingleHolder, position, newsInfo, v));
                    break;
                //无日期三图信息流
                case 11:
                    NoDateThreeImageHolder noDateThreeHolder = ((NoDateThreeImageHolder) holder);
                    noDateThreeHolder.sourceView.setText(adText);
                    noDateThreeHolder.titleView.setText(Html.fromHtml(newsInfo.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));
                    String color4 = newsInfo.getColor();
                    if (color4 != null && !color4.isEmpty()) {
                        noDateThreeHolder.titleView.setTextColor(Color.parseColor(newsInfo.getColor()));
                    }
                    List<LifeNewsGroupImgResp> groupImgList = newsInfo.getGroupImgList();
                    if (!groupImgList.isEmpty() && groupImgList.get(0) != null) {
                        noDateThreeHolder.imageView1.setVisibility(View.VISIBLE);
                        ImageLoader.loadStringSigned(context, groupImgList.get(0).getPath(), 4.0F, RoundedCornersTransformation.CornerType.ALL, 22, NewsResources.DrawableIds.imagePlaceholder, noDateThreeHolder.imageView1);
                        // Each visible image gets its own listener sending that image's link. A
                        // tap on a clickable image is handled by the image, so the row listener
                        // below fires only for taps elsewhere in the row.
                        noDateThreeHolder.imageView1.setOnClickListener(v -> handleGroupImageOneClick(noDateThreeHolder, position, groupImgList, v));
                    } else {
                        noDateThreeHolder.imageView1.setVisibility(View.INVISIBLE);
                    }
                    if (!groupImgList.isEmpty() && groupImgList.size() >= 2 && groupImgList.get(1) != null) {
                        noDateThreeHolder.imageView2.setVisibility(View.VISIBLE);
                        ImageLoader.loadStringSigned(context, groupImgList.get(1).getPath(), 4.0F, RoundedCornersTransformation.CornerType.ALL, 22, NewsResources.DrawableIds.imagePlaceholder, noDateThreeHolder.imageView2);
                        noDateThreeHolder.imageView2.setOnClickListener(v -> handleGroupImageTwoClick(noDateThreeHolder, position, groupImgList, v));
                    } else {
                        noDateThreeHolder.imageView2.setVisibility(View.INVISIBLE);
                    }
                    if (!groupImgList.isEmpty() && groupImgList.size() >= 3 && groupImgList.get(2) != null) {
                        noDateThreeHolder.imageView3.setVisibility(View.VISIBLE);
                        ImageLoader.loadStringSigned(context, groupImgList.get(2).getPath(), 4.0F, RoundedCornersTransformation.CornerType.ALL, 22, NewsResources.DrawableIds.imagePlaceholder, noDateThreeHolder.imageView3);
                        noDateThreeHolder.imageView3.setOnClickListener(v -> handleGroupImageThreeClick(noDateThreeHolder, position, groupImgList, v));
                    } else {
                        noDateThreeHolder.imageView3.setVisibility(View.INVISIBLE);
                    }
                    // A tap on the row outside the images sends the item's url, not a group image
                    // link.
                    noDateThreeHolder.itemView.setOnClickListener(v -> handleGroupItemClick(noDateThreeHolder, position, newsInfo, v));
                    break;
            }
        }
    }

    /**
     * Negative types are checked first because they come from the fixed rows rather than from news
     * data. Every layout is inflated against the parent with attachToRoot false, as RecyclerView
     * requires.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (-4 == viewType) {
            ViewNoMoreBinding binding = ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false);
            return new NoMoreHolder(binding);
        } else if (-3 == viewType) {
            return new ExpressAdHolder(ViewExpressAdBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (-2 == viewType) {
            View root = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.viewLoading, parent, false);
            return new LoadingHolder(root);
        } else if (-1 == viewType) {
            View root = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.viewNoData, parent, false);
            return new NoDataHolder(root);
        }
        switch (viewType) {
            //单图信息流
            case 24: {
                View root = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.itemNewsSingleImageSecondary, parent, false);
                return new SingleImageHolder(root);
            }
            //三图信息流
            case 23: {
                View root = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.itemNewsThreeImage, parent, false);
                return new ThreeImageHolder(root);
            }
            //视频信息流
            case 25: {
                View root = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.itemNewsVideo, parent, false);
                return new VideoHolder(root);
            }
            //无日期单图信息流
            case 10: {
                View root = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.itemNewsNoDateSingleImage, parent, false);
                return new NoDateSingleImageHolder(root);
            }
            //无日期三图信息流
            case 11: {
                View root = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.itemNewsNoDateThreeImage, parent, false);
                return new NoDateThreeImageHolder(root);
            }
            // Type 22, which onBindViewHolder binds together with 24, reaches this default and
            // gets the primary single-image layout.
            default:
                //if no match view type, default single type
                View root = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.itemNewsSingleImage, parent, false);
                return new SingleImageHolder(root);
        }
    }

    @Override
    public void updateExposure(Map<NewsInfo, Boolean> exposureList) {

    }

    /**
     * Replaces the whole list. getItemCount is read before clearing and is at least 1, so the
     * removal covers every shown row, including a lone placeholder. For example, with 5 rows it
     * removes 0 to 4 and inserts the placeholder at 0; addItems with 3 items then removes it and
     * inserts 0 to 2.
     */
    @Override
    public void refresh(List<NewsInfo> list) {
        hasMore = false;
        int itemCount = getItemCount();
        if (!items.isEmpty()) items.clear();
        // The emptied list's placeholder row is inserted again, and addItems then replaces it with
        // the new rows or rebinds it.
        if (itemCount > 0) notifyItemRangeRemoved(0, itemCount);
        notifyItemInserted(0);
        addItems(list);
    }

    /**
     * A null config falls back to bundled string resources for all three labels. The rebind of
     * every row applies the new sticky, ad and no-data texts, because onBindViewHolder reads them
     * from the fields.
     */
    @Override
    public void refreshText(TextSiteConfigResp textConfigResp) {
        stickyText = textConfigResp == null ? context.getString(NewsResources.StringIds.textSticky) : textConfigResp.getTextSticky();
        adText = textConfigResp == null ? context.getString(NewsResources.StringIds.textAd) : textConfigResp.getTextAd();
        noDataText = textConfigResp == null ? context.getString(NewsResources.StringIds.textNoData) : textConfigResp.getTextNoData();
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Holders look up their views once, at creation, by shared ids. The private itemView field
     * holds the same view that super stores as the public itemView.
     */
    static class NoDateSingleImageHolder extends RecyclerView.ViewHolder {
        private final TextView sourceView;
        private final TextView titleView;
        private final ImageView imageView;
        private final View itemView;

        NoDateSingleImageHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            sourceView = itemView.findViewById(NewsResources.ViewIds.source);
            titleView = itemView.findViewById(NewsResources.ViewIds.title);
            imageView = itemView.findViewById(NewsResources.ViewIds.image);
        }
    }

    /**
     * The three image views are filled in order from the group image list; the source view carries
     * the ad label.
     */
    static class NoDateThreeImageHolder extends RecyclerView.ViewHolder {
        private final TextView sourceView;
        private final TextView titleView;
        private final ImageView imageView1;
        private final ImageView imageView2;
        private final ImageView imageView3;
        private final View itemView;

        NoDateThreeImageHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            sourceView = itemView.findViewById(NewsResources.ViewIds.source);
            titleView = itemView.findViewById(NewsResources.ViewIds.title);
            imageView1 = itemView.findViewById(NewsResources.ViewIds.image1);
            imageView2 = itemView.findViewById(NewsResources.ViewIds.image2);
            imageView3 = itemView.findViewById(NewsResources.ViewIds.image3);
        }
    }

    /**
     * Adds the sticky label, type, view count and date container to the three image slots of the
     * no-date variant.
     */
    static class ThreeImageHolder extends RecyclerView.ViewHolder {
        private final View dateContainerView;
        private final TextView topView;
        private final TextView titleView;
        private final TextView typeView;
        private final TextView viewNumView;
        private final TextView dateView;
        private final ImageView imageView1;
        private final ImageView imageView2;
        private final ImageView imageView3;
        private final View itemView;

        ThreeImageHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            topView = itemView.findViewById(NewsResources.ViewIds.top);
            titleView = itemView.findViewById(NewsResources.ViewIds.title);
            typeView = itemView.findViewById(NewsResources.ViewIds.type);
            viewNumView = itemView.findViewById(NewsResources.ViewIds.viewNum);
            dateView = itemView.findViewById(NewsResources.ViewIds.date);
            dateContainerView = itemView.findViewById(NewsResources.ViewIds.dateContainer);
            imageView1 = itemView.findViewById(NewsResources.ViewIds.image1);
            imageView2 = itemView.findViewById(NewsResources.ViewIds.image2);
            imageView3 = itemView.findViewById(NewsResources.ViewIds.image3);
        }
    }

    /**
     * Serves both type 22 and type 24, whose layouts must provide every id looked up here.
     */
    static class SingleImageHolder extends RecyclerView.ViewHolder {
        private final TextView topView;
        private final View dateContainerView;
        private final TextView titleView;
        private final TextView typeView;
        private final TextView viewNumView;
        private final TextView dateView;
        private final ImageView imageView;
        private final View itemView;

        SingleImageHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            topView = itemView.findViewById(NewsResources.ViewIds.top);
            titleView = itemView.findViewById(NewsResources.ViewIds.title);
            typeView = itemView.findViewById(NewsResources.ViewIds.type);
            viewNumView = itemView.findViewById(NewsResources.ViewIds.viewNum);
            dateView = itemView.findViewById(NewsResources.ViewIds.date);
            dateContainerView = itemView.findViewById(NewsResources.ViewIds.dateContainer);
            imageView = itemView.findViewById(NewsResources.ViewIds.image);
        }
    }

    /**
     * Each holder carries both a player and a web view, and onBindViewHolder shows one of them per
     * item based on the video type. The web view's clients are installed once here, so every later
     * load goes through them.
     */
    static class VideoHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final TextView topView;
        private final View dateContainerView;
        private final TextView titleView;
        private final TextView typeView;
        private final TextView viewNumView;
        private final TextView dateView;
        private final TextView durationView;
        private final NewsVideoPlayer videoPlayer;
        private final BridgeWebView webView;
        private final BridgeWebViewClient webViewClient;

        VideoHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            topView = itemView.findViewById(NewsResources.ViewIds.top);
            titleView = itemView.findViewById(NewsResources.ViewIds.title);
            typeView = itemView.findViewById(NewsResources.ViewIds.type);
            viewNumView = itemView.findViewById(NewsResources.ViewIds.viewNum);
            dateView = itemView.findViewById(NewsResources.ViewIds.date);
            dateContainerView = itemView.findViewById(NewsResources.ViewIds.dateContainer);
            durationView = itemView.findViewById(NewsResources.ViewIds.duration);
            videoPlayer = itemView.findViewById(NewsResources.ViewIds.videoPlayer);
            webView = itemView.findViewById(NewsResources.ViewIds.webView);
            webViewClient = new BridgeWebViewClient(webView) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returns true, so the web view does not load the URL itself, only when the
                    // bridge client overrides it and isLimitLoadInCurrentPage is true. The client
                    // reads itself through the field, which is assigned before any load, since
                    // loading begins only in onBindViewHolder.
                    return super.shouldOverrideUrlLoading(view, url) && webViewClient.isLimitLoadInCurrentPage();
                }
            };
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(new BridgeWebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }
            });
        }
    }

    /**
     * Drops a repeated tap using the double-click check on the row view, then sends the position,
     * CLICK_TYPE_NEWS and the NewsInfo. The listener is copied to a local so the null check and
     * the call use the same object.
     */
    private void handleSingleImageClick(SingleImageHolder holder, int position, NewsInfo newsInfo, View v) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        CodedResultListener<Object> listener = onItemClickListener;
        if (listener != null) {
            listener.onResult(
                    position,
                    CLICK_TYPE_NEWS,
                    newsInfo
            );
        }
    }

    /**
     * Same flow as the single-image handler, for three-image rows.
     */
    private void handleThreeImageClick(ThreeImageHolder holder, int position, NewsInfo newsInfo, View v) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        CodedResultListener<Object> listener = onItemClickListener;
        if (listener != null) {
            listener.onResult(
                    position,
                    CLICK_TYPE_NEWS,
                    newsInfo
            );
        }
    }

    /**
     * Static because it only touches the holder's player; Jzvd.backPress handles the return from
     * fullscreen.
     */
    private static void onVideoFullscreenClick(VideoHolder holder, View v) {
        // no toggling while the player is in state 7; screen 1 means the player is already fullscreen
        if (holder.videoPlayer.state == 7) return;
        if (holder.videoPlayer.screen == 1) {
            Jzvd.backPress();
        } else {
            holder.videoPlayer.gotoFullscreen();
        }
    }

    /**
     * Fires for taps on the row; the player's fullscreen button has its own listener set during
     * binding.
     */
    private void handleVideoClick(VideoHolder holder, int position, NewsInfo newsInfo, View v) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        CodedResultListener<Object> listener = onItemClickListener;
        if (listener != null) {
            listener.onResult(
                    position,
                    CLICK_TYPE_NEWS,
                    newsInfo
            );
        }
    }

    /**
     * The double-click check is keyed on the image view itself, so taps on different images are
     * tracked apart. This listener is set only when the list holds a non-null entry at index 0.
     */
    private void handleGroupImageOneClick(NoDateThreeImageHolder holder, int position, List<LifeNewsGroupImgResp> groupImgList, View v) {
        if (CommonUtil.isFastDoubleClick(holder.imageView1)) {
            return;
        }
        CodedResultListener<Object> listener = onItemClickListener;
        if (listener != null) {
            listener.onResult(
                    position,
                    CLICK_TYPE_URL,
                    groupImgList.get(0).getLink()
            );
        }
    }

    /**
     * Same as the first-image handler for index 1; it is set only when the list has at least two
     * entries and the second is non-null.
     */
    private void handleGroupImageTwoClick(NoDateThreeImageHolder holder, int position, List<LifeNewsGroupImgResp> groupImgList, View v) {
        if (CommonUtil.isFastDoubleClick(holder.imageView2)) {
            return;
        }
        CodedResultListener<Object> listener = onItemClickListener;
        if (listener != null) {
            listener.onResult(
                    position,
                    CLICK_TYPE_URL,
                    groupImgList.get(1).getLink()
            );
        }
    }

    /**
     * Same as the first-image handler for index 2; it is set only when the list has at least three
     * entries and the third is non-null.
     */
    private void handleGroupImageThreeClick(NoDateThreeImageHolder holder, int position, List<LifeNewsGroupImgResp> groupImgList, View v) {
        if (CommonUtil.isFastDoubleClick(holder.imageView3)) {
            return;
        }
        CodedResultListener<Object> listener = onItemClickListener;
        if (listener != null) {
            listener.onResult(
                    position,
                    CLICK_TYPE_URL,
                    groupImgList.get(2).getLink()
            );
        }
    }

    /**
     * Keyed on the row view, so a quick tap on an image and then on the row are checked apart.
     */
    private void handleGroupItemClick(NoDateThreeImageHolder holder, int position, NewsInfo newsInfo, View v) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        CodedResultListener<Object> listener = onItemClickListener;
        if (listener != null) {
            listener.onResult(
                    position,
                    CLICK_TYPE_URL,
                    newsInfo.getUrl()
            );
        }
    }

    /**
     * Sends the item's url with CLICK_TYPE_URL, like the three-image row without a date.
     */
    private void handleNoDateSingleImageClick(NoDateSingleImageHolder holder, int position, NewsInfo newsInfo, View v) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        CodedResultListener<Object> listener = onItemClickListener;
        if (listener != null) {
            listener.onResult(
                    position,
                    CLICK_TYPE_URL,
                    newsInfo.getUrl()
            );
        }
    }
}
