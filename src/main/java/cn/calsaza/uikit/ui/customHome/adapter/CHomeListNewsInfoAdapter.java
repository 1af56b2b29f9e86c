/*
 * Feeds a RecyclerView with a mixed list of news entries, ads, a view-more row and end-of-list
 * rows, styling each row from list, data and news config read once in the constructor.
 * getItemViewType turns each list element into a type code, onCreateViewHolder inflates the
 * matching binding-backed holder, and onBindViewHolder fills it, applying card or flat spacing
 * through applyItemStyle. The item list and hasMore flag are inherited from NoMoreRecyclerAdapter;
 * refresh, appendItems and updateItems change them and send matching insert or remove
 * notifications, and while the list is empty one loading or no-data row stands in. Clicks pass a
 * double-click guard and reach a CodedResultListener as a position, a CLICK code and a payload.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RecyclerViewHelper;
import callback2.CodedResultListener;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListNewsConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListResp;
import cn.calsaza.nativeui.server.resp.LifeNewsGroupImgResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.ListViewMoreHolder;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListNewsLargeImageBinding;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListNewsMultiImageAdsBinding;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListNewsMultiImageBinding;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListNewsNormalImageBinding;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListNewsSingleImageAdBinding;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListNewsVideoBinding;
import cn.calsaza.uikit.databinding.ViewCustomHomeViewMoreBinding;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.ListViewMore;
import cn.calsaza.uikit.model.NewsInfo;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;
import cn.calsaza.uikit.ui.widget.videoPlayer.CustomMedia.JZMediaIjk;
import cn.calsaza.uikit.ui.widget.videoPlayer.VideoUrlCacheHelper;
import cn.calsaza.uiplatform.webview.BridgeWebChromeClient;
import cn.calsaza.uiplatform.webview.BridgeWebViewClient;
import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import res.AppResources;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Holds no item list of its own: items, hasMore and viewPositions are inherited from
 * NoMoreRecyclerAdapter, and the placeholder, exposure and attach/detach bookkeeping is handed to
 * helper methods that receive that list together with this adapter.
 */
public class CHomeListNewsInfoAdapter
        extends NoMoreRecyclerAdapter
        implements ListRefreshable<NewsInfo>, RecyclerViewHelper {
    /**
     * Used for every inflate, string lookup and dp conversion, so it must stay valid for as long
     * as the adapter is bound.
     */
    private final Context context;
    /**
     * Passed to NewsInfo.getPublishDate on every bind; falls back to an empty string when no app
     * config is stored.
     */
    private final String timeZoneName;
    /**
     * Default title colour; an item's own non-empty colour takes precedence in onBindViewHolder.
     */
    private final String textColor;

    // Data config
    private final boolean cardStyle;
    /**
     * Read from the data config and 0 when it is null.
     */
    private final float horizontalMargin;
    private final float marginTop;
    /**
     * In card style this is the height of the transparent divider, which forms the gap between
     * cards; in flat style it is split into half top and half bottom margins around each row.
     */
    private final float dividerWidth;
    /**
     * Corner radius for the card background and also for the view-more button.
     */
    private final float borderRadius;
    /**
     * Only applied in card style, and only when non-empty; otherwise the layout keeps whatever
     * background it had.
     */
    private final String listBgColor;
    /**
     * Only applied in flat style, through Color.parseColor, which throws IllegalArgumentException
     * for a string it cannot parse.
     */
    private final String dividerColor;

    // News config
    private final String publishDateColor;
    private final String browseColor;
    private final String browseIconColor;
    private final String mediaColor;
    /**
     * Falls back to 1.3333334f when no news config is given; the other news settings fall back to
     * null or false.
     */
    private final float imageRatio;
    private final boolean showBrowse;
    private final boolean showBrowseIcon;
    private final boolean showPublishDate;
    /**
     * Label for pinned items; set by refreshText, either from the site config or the bundled
     * string.
     */
    private String stickyText;
    /**
     * Label shown on both ad row types; set together with stickyText by refreshText.
     */
    private String adText;

    /**
     * Action codes sent as the second argument of onResult: CLICK_NEWS carries the NewsInfo,
     * CLICK_URL carries a link string and CLICK_MORE carries moreInfo.
     */
    public final static int CLICK_NEWS = 101;
    public final static int CLICK_URL = 102;
    public final static int CLICK_MORE = 103;
    /**
     * May stay null; every click handler checks it and then does nothing.
     */
    private CodedResultListener<Object> itemClickListener;
    /**
     * Handed to bindViewHolder for the no-data, loading and no-more rows.
     */
    private String noDataText;
    /**
     * Null when listResp is null; the view-more bind then falls back to no arrow, zero height and
     * empty strings.
     */
    private final CustomHomeListResp.MoreInfo moreInfo;
    /**
     * Bound to the main looper so web video loads queued in onBindViewHolder run on the UI thread
     * after the current bind has finished.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Every config argument may be null; each field takes a neutral default so binding never has
     * to check the config objects again.
     */
    public CHomeListNewsInfoAdapter(Context context, CustomHomeListResp listResp, CustomHomeListDataConfigResp dataConfig, CustomHomeListNewsConfigResp newsConfig) {
        this.context = context;
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        this.timeZoneName = appConfig == null ? "" : appConfig.getTimeZoneName();
        this.textColor = newsConfig == null ? null : newsConfig.getTextColor();

        // Data config
        this.cardStyle = dataConfig != null && dataConfig.isCardStyle();
        this.horizontalMargin = dataConfig == null ? 0 : dataConfig.getHorizontalMargin();
        this.marginTop = dataConfig == null ? 0 : dataConfig.getMarginTop();
        this.dividerWidth = dataConfig == null ? 0 : dataConfig.getDividerWidth();
        this.borderRadius = dataConfig == null ? 0 : dataConfig.getBorderRadius();
        this.listBgColor = dataConfig == null ? null : dataConfig.getListBgColor();
        this.dividerColor = dataConfig == null ? null : dataConfig.getDividerColor();

        // News config
        this.publishDateColor = newsConfig == null ? null : newsConfig.getPublishDateColor();
        this.browseColor = newsConfig == null ? null : newsConfig.getBrowseColor();
        this.browseIconColor = newsConfig == null ? null : newsConfig.getBrowseIconColor();
        this.mediaColor = newsConfig == null ? null : newsConfig.getMediaColor();
        this.imageRatio = newsConfig == null ? 1.3333334f : newsConfig.getImageRatio();
        this.showBrowse = newsConfig != null && newsConfig.isShowBrowse();
        this.showBrowseIcon = newsConfig != null && newsConfig.isShowBrowseIcon();
        this.showPublishDate = newsConfig != null && newsConfig.isShowPublishDate();
        // Kept so the view-more row can be styled from it and so it can be returned as the payload
        // of CLICK_MORE.
        this.moreInfo = listResp == null ? null : listResp.getMoreInfo();
        // Calling refreshText here fills the three label fields before any row is bound; its
        // notifyItemRangeChanged runs while the adapter is not yet observed.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Fired by the view-more row; position is the one captured when that row was bound.
     */
    private void onMoreClick(int position) {
        if (itemClickListener != null) {
            itemClickListener.onResult(position, CLICK_MORE, moreInfo);
        }
    }

    /**
     * Card style: the divider becomes a transparent spacer of dividerWidth height, and the row
     * layout gets the rounded list background, fixed 12 by 15 inner padding and no bottom margin.
     */
    private void applyCardStyle(Context context, int position, ViewGroup layout, View divider) {
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
            ViewGroup.LayoutParams dividerLp = divider.getLayoutParams();
            // For example, dividerWidth 10 gives a 10 dp tall transparent strip, which is the
            // visible gap between two cards.
            dividerLp.height = DensityUtil.toPx(context, dividerWidth);
            divider.setLayoutParams(dividerLp);
        }

        if (layout != null) {
            if (!TextUtils.isEmpty(listBgColor)) {
                layout.setBackground(ImageUtils.createColorRoundRect(context, listBgColor, 0f, "", borderRadius));
            }
            // Casting to MarginLayoutParams assumes the row layout sits in a parent that uses
            // margin layout params.
            ViewGroup.MarginLayoutParams itemLp = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
            // Only the first row is pushed down by marginTop, so the list as a whole gets one top
            // offset rather than every card.
            itemLp.topMargin = position == 0 ? DensityUtil.toPx(context, marginTop) : 0;
            itemLp.bottomMargin = 0;
            layout.setLayoutParams(itemLp);
            layout.setPaddingRelative(DensityUtil.toPx(context, 12), DensityUtil.toPx(context, 15), DensityUtil.toPx(context, 12), DensityUtil.toPx(context, 15));
        }
    }

    /**
     * Flat style: rows have no background or padding, sit apart by dividerWidth split into two
     * halves, and show a 0.5 dp coloured line as the divider.
     */
    private void applyFlatStyle(Context context, int position, ViewGroup layout, View divider) {
        if (layout != null) {
            layout.setBackgroundColor(Color.TRANSPARENT);
            ViewGroup.MarginLayoutParams itemLp = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
            // With marginTop 8 and dividerWidth 10, row 0 gets a 13 dp top margin and every later
            // row 5 dp; together with the 5 dp bottom margin below, two neighbouring rows end up
            // 10 dp apart.
            itemLp.topMargin = position == 0 ? DensityUtil.toPx(context, marginTop + dividerWidth / 2) : DensityUtil.toPx(context, dividerWidth / 2);
            itemLp.bottomMargin = DensityUtil.toPx(context, dividerWidth / 2);
            layout.setLayoutParams(itemLp);
            layout.setPaddingRelative(0, 0, 0, 0);
        }

        if (divider != null) {
            if (!TextUtils.isEmpty(dividerColor)) {
                divider.setBackgroundColor(Color.parseColor(dividerColor));
            }

            ViewGroup.LayoutParams dividerLp = divider.getLayoutParams();
            // The line is a fixed 0.5 dp regardless of dividerWidth, which here only controls
            // spacing.
            dividerLp.height = DensityUtil.toPx(context, 0.5f);
            divider.setLayoutParams(dividerLp);
        }
    }

    /**
     * Takes the flag as an argument but every caller passes the cardStyle field; a null layout or
     * divider is skipped by both styles.
     */
    private void applyItemStyle(boolean cardStyle, Context context, int position, ViewGroup layout, View divider) {
        if (cardStyle) {
            applyCardStyle(context, position, layout, divider);
        } else {
            applyFlatStyle(context, position, layout, divider);
        }
    }

    /**
     * The double-click guard is keyed on the row layout, so a second tap that comes too soon after
     * the first is dropped before the listener sees it.
     */
    private void onVideoItemClick(VideoHolder holder, int position, NewsInfo item, View view) {
        if (CommonUtil.isFastDoubleClick(holder.binding.layoutNews)) {
            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onResult(position, CLICK_NEWS, item);
        }
    }

    /**
     * Toggles the player between its normal and fullscreen screens; does nothing while the player
     * is in its error state.
     */
    private static void onFullscreenClick(VideoHolder holder, View view) {
        // 7: error state, 1: fullscreen
        if (holder.binding.videoPlayer.state == 7) return;
        if (holder.binding.videoPlayer.screen == 1) {
            Jzvd.backPress();
        } else {
            holder.binding.videoPlayer.gotoFullscreen();
        }
    }

    /**
     * An empty or null URL leaves the web view showing whatever it last loaded.
     */
    private static void loadWebUrl(String videoUrl, VideoHolder holder) {
        if (!TextUtils.isEmpty(videoUrl)) {
            holder.binding.webView.loadUrl(videoUrl);
        }
    }

    /**
     * Same guard and CLICK_NEWS payload as the other news rows, so the listener can open the
     * article from the NewsInfo.
     */
    private void onLargeImageClick(LargeImageHolder holder, int position, NewsInfo item, View view) {
        if (CommonUtil.isFastDoubleClick(holder.binding.layoutNews)) {
            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onResult(position, CLICK_NEWS, item);
        }
    }

    /**
     * Fired from the row layout, not from the individual images, which carry no listener in this
     * row type.
     */
    private void onMultiImageClick(MultiImageHolder holder, int position, NewsInfo item, View view) {
        if (CommonUtil.isFastDoubleClick(holder.binding.layoutNews)) {
            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onResult(position, CLICK_NEWS, item);
        }
    }

    /**
     * Reports the link of the first group image as a CLICK_URL payload; only wired when that image
     * exists, so index 0 is present.
     */
    private void onAdsFirstImageClick(MultiImageAdsHolder holder, int position, List<LifeNewsGroupImgResp> groupImageList, View view) {
        if (CommonUtil.isFastDoubleClick(holder.binding.ivImage1)) {
            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onResult(position, CLICK_URL, groupImageList.get(0).getLink());
        }
    }

    /**
     * Same as the first-image handler but for index 1, wired only when the list has at least two
     * entries.
     */
    private void onAdsSecondImageClick(MultiImageAdsHolder holder, int position, List<LifeNewsGroupImgResp> groupImageList, View view) {
        if (CommonUtil.isFastDoubleClick(holder.binding.ivImage2)) {
            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onResult(position, CLICK_URL, groupImageList.get(1).getLink());
        }
    }

    /**
     * Same as the first-image handler but for index 2, wired only when the list has at least three
     * entries.
     */
    private void onAdsThirdImageClick(MultiImageAdsHolder holder, int position, List<LifeNewsGroupImgResp> groupImageList, View view) {
        if (CommonUtil.isFastDoubleClick(holder.binding.ivImage3)) {
            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onResult(position, CLICK_URL, groupImageList.get(2).getLink());
        }
    }

    /**
     * Tapping outside the three images sends the ad item's own URL rather than a group image link.
     */
    private void onMultiImageAdsClick(MultiImageAdsHolder holder, int position, NewsInfo item, View view) {
        if (CommonUtil.isFastDoubleClick(holder.binding.layoutNews)) {
            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onResult(position, CLICK_URL, item.getUrl());
        }
    }

    /**
     * Used for type 22 and every type code that maps to no other holder.
     */
    private void onNormalImageClick(NormalImageHolder holder, int position, NewsInfo item, View view) {
        if (CommonUtil.isFastDoubleClick(holder.binding.layoutNews)) {
            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onResult(position, CLICK_NEWS, item);
        }
    }

    /**
     * Ads report their URL as CLICK_URL, while the news rows hand back the whole NewsInfo as
     * CLICK_NEWS.
     */
    private void onSingleImageAdClick(SingleImageAdHolder holder, int position, NewsInfo item, View view) {
        if (CommonUtil.isFastDoubleClick(holder.binding.layoutNews)) {
            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onResult(position, CLICK_URL, item.getUrl());
        }
    }

    /**
     * Appends a page of results and marks that no loading row is pending; a null or empty page
     * adds nothing.
     */
    public void appendItems(List<NewsInfo> items) {
        // Clearing hasMore first means an empty list is now reported as the no-data type instead
        // of loading.
        this.hasMore = false;
        if (items == null || items.isEmpty()) {
            // Keeps counts consistent after refresh: for example refresh(empty) removes the old
            // single placeholder row, then this insert at 0 brings back the one row getItemCount
            // still reports, now as no-data.
            if (this.items.isEmpty()) {
                notifyItemInserted(0);
            }
            return;
        }

        this.items.addAll(items);
        // With 5 rows present and 3 appended the list grows to 8 and the insert is reported at
        // index 5 with count 3.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    public void updateItems(boolean clear, List<NewsInfo> items) {
        if (clear || this.items.isEmpty()) {
            refresh(items);
        } else {
            appendItems(items);
        }
    }

    /**
     * Replaces any earlier listener; null turns every click off.
     */
    public void setItemClickListener(CodedResultListener<Object> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onReset() {
        // Resets through the inherited placeholder helper, acting on the shared item list.
        addPlaceholder(items, this);
    }

    @Override
    public void onViewAttached(View view) {
        // Attach, detach and recycle events are forwarded with the item list so the helper can
        // track which views are on screen.
        insertView(view, items, this);
    }

    @Override
    public void onViewDetached(View view) {
        removeView(view, items, this);
    }

    @Override
    public void onViewRecycled(View view) {
        appendView(view, items, this);
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, which getItemViewType turns into the loading or
        // no-data row.
        return items.isEmpty() ? 1 : items.size();
    }

    /**
     * Negative codes are reserved for the list's own rows; news rows use the type number from
     * NewsInfo, and any other element counts as an express ad.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // -2: loading, -1: no data
            return hasMore ? -2 : -1;
        }

        // Checked in order NoMore, ListViewMore, NewsInfo; the first match decides the type.
        if (items.get(position) instanceof NoMore) {
            return -4;
        }

        if (items.get(position) instanceof ListViewMore) {
            return -6;
        }

        if (items.get(position) instanceof NewsInfo) {
            NewsInfo news = (NewsInfo) items.get(position);
            return news == null ? position : news.getNewsType();
        }

        // express ad
        return -3;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Negative types are handled in a separate switch so news type numbers can never clash
        // with them.
        switch (viewType) {
            case -6:
                return new ListViewMoreHolder(ViewCustomHomeViewMoreBinding.inflate(LayoutInflater.from(context), parent, false));
            case -3:
                return new ExpressAdHolder(ViewExpressAdBinding.inflate(LayoutInflater.from(context), parent, false));
            case -1:
                return new NoDataHolder(LayoutInflater.from(context).inflate(AppResources.LayoutRes2.view_no_data, parent, false));
            case -2:
                return new LoadingHolder(LayoutInflater.from(context).inflate(AppResources.LayoutRes2.view_loading, parent, false));
            case -4:
                return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        // Any news type not listed here, including 22, falls through to the normal image layout,
        // matching the default branch in onBindViewHolder.
        switch (viewType) {
            case 10:
                return new SingleImageAdHolder(RecyclerItemCustomHomeListNewsSingleImageAdBinding.inflate(LayoutInflater.from(context), parent, false));
            case 11:
                return new MultiImageAdsHolder(RecyclerItemCustomHomeListNewsMultiImageAdsBinding.inflate(LayoutInflater.from(context), parent, false));
            case 25:
                return new VideoHolder(RecyclerItemCustomHomeListNewsVideoBinding.inflate(LayoutInflater.from(context), parent, false));
            case 24:
                return new LargeImageHolder(RecyclerItemCustomHomeListNewsLargeImageBinding.inflate(LayoutInflater.from(context), parent, false));
            case 23:
                return new MultiImageHolder(RecyclerItemCustomHomeListNewsMultiImageBinding.inflate(LayoutInflater.from(context), parent, false));
            default:
                return new NormalImageHolder(RecyclerItemCustomHomeListNewsNormalImageBinding.inflate(LayoutInflater.from(context), parent, false));
        }
    }

    /**
     * Dispatches on the recomputed view type; news rows read one NewsInfo and fill the matching
     * holder, and every click lambda captures the position and item of this bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Recomputed from the current list rather than taken from holder.getItemViewType, so the
        // cast below relies on the list not having changed since the holder was created.
        int viewType = getItemViewType(position);
        // Placeholder and end-of-list rows are bound by the inherited helper, which gets the
        // no-data label.
        if (-1 == viewType || -2 == viewType || -4 == viewType) {
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }

        if (-6 == viewType) {
            ListViewMoreHolder viewMoreHolder = (ListViewMoreHolder) holder;
            // Every moreInfo field has a fallback: no arrow, height 0, empty colours and text; the
            // button shares the list's borderRadius.
            viewMoreHolder.bindDefault(context, moreInfo != null && moreInfo.isShowArrow(), moreInfo != null ? DensityUtil.toPx(context, moreInfo.getBtnHeight()) : 0,
                    moreInfo == null ? "" : moreInfo.getBtnBorderColor(), moreInfo == null ? "" : moreInfo.getBtnBgColor(), borderRadius,
                    moreInfo == null ? "" : moreInfo.getText(), moreInfo != null ? moreInfo.getTextColor() : "");
            viewMoreHolder.setListener(() -> onMoreClick(position));
            return;
        }

        // Express ad rows only record their exposure against the inherited viewPositions; nothing
        // else is bound.
        if (-3 == viewType) {
            recordExposure(holder, position, viewPositions);
            return;
        }

        // A null list entry is reported as an express ad by getItemViewType and so never gets
        // here; the check guards the cast result.
        NewsInfo item = (NewsInfo) items.get(position);
        if (item == null) return;

        // The item's own colour wins over the configured colour; when both are empty the title
        // keeps its layout colour.
        String textColor = TextUtils.isEmpty(item.getColor()) ? this.textColor : item.getColor();
        // An empty result hides the date view and, in most layouts, its separator.
        String publishTime = item.getPublishDate(timeZoneName);
        switch (viewType) {
            case 22:
            // Type 22 and unknown types share this branch, matching onCreateViewHolder where both
            // get a NormalImageHolder.
            default:
                NormalImageHolder normalImageHolder = (NormalImageHolder) holder;
                applyItemStyle(cardStyle, context, position, normalImageHolder.binding.layoutCard, normalImageHolder.binding.viewDivider);
                normalImageHolder.binding.tvTop.setText(stickyText);
                normalImageHolder.binding.tvTop.setVisibility(item.isTop() ? View.VISIBLE : View.GONE);
                // Titles may carry HTML markup; FROM_HTML_MODE_LEGACY renders it as styled text.
                normalImageHolder.binding.tvTitle.setText(Html.fromHtml(item.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));
                if (textColor != null && !textColor.isEmpty()) {
                    normalImageHolder.binding.tvTitle.setTextColor(Color.parseColor(textColor));
                }

                normalImageHolder.binding.tvUploader.setText(item.getUploader());
                // The uploader name may run to 20 ems when there is no cover image but is capped
                // at 5 ems when the cover takes horizontal space.
                normalImageHolder.binding.tvUploader.setMaxEms(TextUtils.isEmpty(item.getImageUrl()) ? 20 : 5);
                if (!TextUtils.isEmpty(mediaColor)) {
                    normalImageHolder.binding.tvUploader.setTextColor(Color.parseColor(mediaColor));
                }
                // In this layout the separator needs both an uploader and a date, unlike the other
                // news layouts, which only check the date.
                normalImageHolder.binding.viewSeparator.setVisibility(!TextUtils.isEmpty(item.getUploader()) && !TextUtils.isEmpty(publishTime) ? View.VISIBLE : View.GONE);

                // The view-count icon is set again on every bind, so a recycled holder always
                // shows it at the start of the text.
                normalImageHolder.binding.tvViewNum.setCompoundDrawablesRelativeWithIntrinsicBounds(ImageUtils.getDrawableById(context, AppResources.DrawableRes2.ic_view_count), null, null, null);
                normalImageHolder.binding.tvViewNum.setText(item.getViewNum());

                if (TextUtils.isEmpty(publishTime)) {
                    normalImageHolder.binding.tvPublishDate.setVisibility(View.GONE);
                } else {
                    normalImageHolder.binding.tvPublishDate.setText(publishTime);
                    normalImageHolder.binding.tvPublishDate.setVisibility(View.VISIBLE);
                }

                // With a cover the title sits flush at the bottom; without one it gets a 10 dp
                // bottom margin to keep the row from collapsing.
                if (!TextUtils.isEmpty(item.getImageUrl())) {
                    normalImageHolder.binding.ivCover.setVisibility(View.VISIBLE);
                    ImageLoader.loadStringSigned(context, item.getImageUrl(), 4f, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.img_placeholder, normalImageHolder.binding.ivCover);
                    ViewGroup.MarginLayoutParams titleLp = (ViewGroup.MarginLayoutParams) normalImageHolder.binding.tvTitle.getLayoutParams();
                    titleLp.bottomMargin = 0;
                    normalImageHolder.binding.tvTitle.setLayoutParams(titleLp);
                } else {
                    normalImageHolder.binding.ivCover.setVisibility(View.GONE);
                    ViewGroup.MarginLayoutParams titleLp = (ViewGroup.MarginLayoutParams) normalImageHolder.binding.tvTitle.getLayoutParams();
                    titleLp.bottomMargin = DensityUtil.toPx(context, 10);
                    normalImageHolder.binding.tvTitle.setLayoutParams(titleLp);
                }
                // Rebound on every call so a recycled holder never keeps the click target of the
                // item it showed before.
                normalImageHolder.binding.layoutNews.setOnClickListener(v -> onNormalImageClick(normalImageHolder, position, item, v));
                break;
            // Up to three group images; getGroupImgList must not return null, since isEmpty is
            // called on it directly.
            case 23:
                MultiImageHolder multiImageHolder = (MultiImageHolder) holder;
                applyItemStyle(cardStyle, context, position, multiImageHolder.binding.layoutCard, multiImageHolder.binding.viewDivider);
                multiImageHolder.binding.tvTop.setText(stickyText);
                multiImageHolder.binding.tvTop.setVisibility(item.isTop() ? View.VISIBLE : View.GONE);
                multiImageHolder.binding.tvTitle.setText(Html.fromHtml(item.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));
                if (textColor != null && !textColor.isEmpty()) {
                    multiImageHolder.binding.tvTitle.setTextColor(Color.parseColor(textColor));
                }

                multiImageHolder.binding.tvUploader.setText(item.getUploader());
                if (!TextUtils.isEmpty(mediaColor)) {
                    multiImageHolder.binding.tvUploader.setTextColor(Color.parseColor(mediaColor));
                }

                multiImageHolder.binding.tvViewNum.setCompoundDrawablesRelativeWithIntrinsicBounds(ImageUtils.getDrawableById(context, AppResources.DrawableRes2.ic_view_count), null, null, null);
                multiImageHolder.binding.tvViewNum.setText(item.getViewNum());

                if (TextUtils.isEmpty(publishTime)) {
                    multiImageHolder.binding.tvPublishDate.setVisibility(View.GONE);
                    multiImageHolder.binding.viewSeparator.setVisibility(View.GONE);
                } else {
                    multiImageHolder.binding.viewSeparator.setVisibility(View.VISIBLE);
                    multiImageHolder.binding.tvPublishDate.setText(publishTime);
                    multiImageHolder.binding.tvPublishDate.setVisibility(View.VISIBLE);
                }

                // Slots without an image become INVISIBLE rather than GONE, so the remaining
                // images keep their size and position.
                List<LifeNewsGroupImgResp> groupImageList = item.getGroupImgList();
                if (!groupImageList.isEmpty() && groupImageList.get(0) != null) {
                    multiImageHolder.binding.ivImage1.setVisibility(View.VISIBLE);
                    ImageLoader.loadStringSigned(context, groupImageList.get(0).getPath(), 4f, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.img_placeholder, multiImageHolder.binding.ivImage1);
                } else {
                    multiImageHolder.binding.ivImage1.setVisibility(View.INVISIBLE);
                }
                // For a list of two images, slots one and two load and slot three stays invisible.
                if (!groupImageList.isEmpty() && groupImageList.size() >= 2 && groupImageList.get(1) != null) {
                    multiImageHolder.binding.ivImage2.setVisibility(View.VISIBLE);
                    ImageLoader.loadStringSigned(context, groupImageList.get(1).getPath(),
                            4f, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.img_placeholder, multiImageHolder.binding.ivImage2);
                } else {
                    multiImageHolder.binding.ivImage2.setVisibility(View.INVISIBLE);
                }
                if (!groupImageList.isEmpty() && groupImageList.size() >= 3 && groupImageList.get(2) != null) {
                    multiImageHolder.binding.ivImage3.setVisibility(View.VISIBLE);
                    ImageLoader.loadStringSigned(context, groupImageList.get(2).getPath(), 4f, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.img_placeholder, multiImageHolder.binding.ivImage3);
                } else {
                    multiImageHolder.binding.ivImage3.setVisibility(View.INVISIBLE);
                }
                multiImageHolder.binding.layoutNews.setOnClickListener(v -> onMultiImageClick(multiImageHolder, position, item, v));
                break;
            // Single wide cover; a missing image URL removes the cover view entirely.
            case 24:
                LargeImageHolder largeImageHolder = (LargeImageHolder) holder;
                applyItemStyle(cardStyle, context, position, largeImageHolder.binding.layoutCard, largeImageHolder.binding.viewDivider);
                largeImageHolder.binding.tvTop.setText(stickyText);
                largeImageHolder.binding.tvTop.setVisibility(item.isTop() ? View.VISIBLE : View.GONE);
                largeImageHolder.binding.tvTitle.setText(Html.fromHtml(item.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));
                if (textColor != null && !textColor.isEmpty()) {
                    largeImageHolder.binding.tvTitle.setTextColor(Color.parseColor(textColor));
                }

                largeImageHolder.binding.tvUploader.setText(item.getUploader());
                if (!TextUtils.isEmpty(mediaColor)) {
                    largeImageHolder.binding.tvUploader.setTextColor(Color.parseColor(mediaColor));
                }

                largeImageHolder.binding.tvViewNum.setCompoundDrawablesRelativeWithIntrinsicBounds(ImageUtils.getDrawableById(context, AppResources.DrawableRes2.ic_view_count), null, null, null);
                largeImageHolder.binding.tvViewNum.setText(item.getViewNum());

                if (TextUtils.isEmpty(publishTime)) {
                    largeImageHolder.binding.tvPublishDate.setVisibility(View.GONE);
                    largeImageHolder.binding.viewSeparator.setVisibility(View.GONE);
                } else {
                    largeImageHolder.binding.viewSeparator.setVisibility(View.VISIBLE);
                    largeImageHolder.binding.tvPublishDate.setText(publishTime);
                    largeImageHolder.binding.tvPublishDate.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(item.getImageUrl())) {
                    largeImageHolder.binding.ivCover.setVisibility(View.VISIBLE);
                    ImageLoader.loadStringSigned(context, item.getImageUrl(), 4f, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.img_placeholder, largeImageHolder.binding.ivCover);
                } else {
                    largeImageHolder.binding.ivCover.setVisibility(View.GONE);
                }
                largeImageHolder.binding.layoutNews.setOnClickListener(v -> onLargeImageClick(largeImageHolder, position, item, v));
                break;
            // Video rows take one of two paths chosen by the item's video type: a web view for
            // type 1, otherwise the embedded player with a proxied URL.
            case 25:
                VideoHolder videoHolder = (VideoHolder) holder;
                applyItemStyle(cardStyle, context, position, videoHolder.binding.layoutCard, videoHolder.binding.viewDivider);
                videoHolder.binding.tvTop.setText(stickyText);
                videoHolder.binding.tvTop.setVisibility(item.isTop() ? View.VISIBLE : View.GONE);
                String videoUrl = item.getVideoUrl();
                // Type 1 shows the web view, hides the player and the duration badge.
                if (item.getVideoType() == 1) {
                    videoHolder.binding.videoPlayer.setVisibility(View.GONE);
                    videoHolder.binding.webView.setVisibility(View.VISIBLE);
                    videoHolder.binding.tvDuration.setVisibility(View.GONE);
                    // The URL load is posted to the main handler, so it runs on a later main-loop
                    // pass, after the holder's views have been laid out with their new visibility.
                    mainHandler.post(() -> loadWebUrl(videoUrl, videoHolder));
                } else {
                    videoHolder.binding.videoPlayer.setVisibility(View.VISIBLE);
                    videoHolder.binding.webView.setVisibility(View.GONE);
                    String videoDuration = item.getVideoDuration();
                    // A duration that is only zeros and colons is treated as missing: "00:00"
                    // strips to an empty string and is hidden, while "00:35" strips to "35" and is
                    // shown.
                    if (TextUtils.isEmpty(videoDuration) || TextUtils.isEmpty(videoDuration.replace("0", "").replace(":", ""))) {
                        videoHolder.binding.tvDuration.setVisibility(View.GONE);
                    } else {
                        videoHolder.binding.tvDuration.setText(videoDuration);
                        videoHolder.binding.tvDuration.setVisibility(View.VISIBLE);
                    }

                    // The player gets a URL from the video cache proxy; videoUrl must not be null
                    // here because endsWith is called on it next.
                    JZDataSource ds = new JZDataSource(VideoUrlCacheHelper.getProxy(context).getProxyUrl(videoUrl), "");
                    if (videoUrl.endsWith(".mov")) {// MOV 视频使用 IJK 播放器
                        videoHolder.binding.videoPlayer.setUp(ds, 0, JZMediaIjk.class);
                    } else {
                        videoHolder.binding.videoPlayer.setUp(ds, 0);
                    }
                    // The poster uses -1 in place of a placeholder resource, unlike the other
                    // image loads.
                    ImageLoader.loadStringSigned(context, item.getImageUrl(), 4f, RoundedCornersTransformation.CornerType.ALL, 22, -1, videoHolder.binding.videoPlayer.posterImageView);
                    videoHolder.binding.videoPlayer.startButton.setImageDrawable(ImageUtils.getDrawableById(context, AppResources.DrawableRes2.ic_video_play));

                    // Only the player path wires fullscreen; the web view path has no fullscreen
                    // button handling.
                    videoHolder.binding.videoPlayer.fullscreenButton.setOnClickListener(v -> onFullscreenClick(videoHolder, v));
                }
                videoHolder.binding.tvTitle.setText(Html.fromHtml(item.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));
                if (textColor != null && !textColor.isEmpty()) {
                    videoHolder.binding.tvTitle.setTextColor(Color.parseColor(textColor));
                }
                videoHolder.binding.tvUploader.setText(item.getUploader());
                if (!TextUtils.isEmpty(mediaColor)) {
                    videoHolder.binding.tvUploader.setTextColor(Color.parseColor(mediaColor));
                }

                videoHolder.binding.tvViewNum.setCompoundDrawablesRelativeWithIntrinsicBounds(ImageUtils.getDrawableById(context, AppResources.DrawableRes2.ic_view_count), null, null, null);
                videoHolder.binding.tvViewNum.setText(item.getViewNum());

                if (TextUtils.isEmpty(publishTime)) {
                    videoHolder.binding.tvPublishDate.setVisibility(View.GONE);
                    videoHolder.binding.viewSeparator.setVisibility(View.GONE);
                } else {
                    videoHolder.binding.viewSeparator.setVisibility(View.VISIBLE);
                    videoHolder.binding.tvPublishDate.setText(publishTime);
                    videoHolder.binding.tvPublishDate.setVisibility(View.VISIBLE);
                }
                videoHolder.binding.layoutNews.setOnClickListener(v -> onVideoItemClick(videoHolder, position, item, v));
                break;
            // Three-image ad: each visible image reports its own link, and the rest of the row
            // reports the ad URL.
            case 11:
                MultiImageAdsHolder multiImageAdsHolder = (MultiImageAdsHolder) holder;
                applyItemStyle(cardStyle, context, position, multiImageAdsHolder.binding.layoutCard, multiImageAdsHolder.binding.viewDivider);
                // Ads show the ad label instead of the sticky badge, and have no uploader, view
                // count or date.
                multiImageAdsHolder.binding.tvAd.setText(adText);
                if (textColor != null && !textColor.isEmpty()) {
                    multiImageAdsHolder.binding.tvTitle.setTextColor(Color.parseColor(textColor));
                }
                multiImageAdsHolder.binding.tvTitle.setText(Html.fromHtml(item.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));
                // Same slot rules as the multi-image news row: a missing image is INVISIBLE and
                // gets no click handler in this bind.
                List<LifeNewsGroupImgResp> adImageList = item.getGroupImgList();
                if (!adImageList.isEmpty() && adImageList.get(0) != null) {
                    multiImageAdsHolder.binding.ivImage1.setVisibility(View.VISIBLE);
                    ImageLoader.loadStringSigned(context, adImageList.get(0).getPath(), 4f, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.img_placeholder, multiImageAdsHolder.binding.ivImage1);
                    // The lambda captures adImageList, so the link is read from the list of this
                    // bind when the tap happens.
                    multiImageAdsHolder.binding.ivImage1.setOnClickListener(v -> onAdsFirstImageClick(multiImageAdsHolder, position, adImageList, v));
                } else {
                    multiImageAdsHolder.binding.ivImage1.setVisibility(View.INVISIBLE);
                }
                if (!adImageList.isEmpty() && adImageList.size() >= 2 && adImageList.get(1) != null) {
                    multiImageAdsHolder.binding.ivImage2.setVisibility(View.VISIBLE);
                    ImageLoader.loadStringSigned(context, adImageList.get(1).getPath(), 4f, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.img_placeholder, multiImageAdsHolder.binding.ivImage2);
                    multiImageAdsHolder.binding.ivImage2.setOnClickListener(v -> onAdsSecondImageClick(multiImageAdsHolder, position, adImageList, v));
                } else {
                    multiImageAdsHolder.binding.ivImage2.setVisibility(View.INVISIBLE);
                }
                if (!adImageList.isEmpty() && adImageList.size() >= 3 && adImageList.get(2) != null) {
                    multiImageAdsHolder.binding.ivImage3.setVisibility(View.VISIBLE);
                    ImageLoader.loadStringSigned(context, adImageList.get(2).getPath(), 4f, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.img_placeholder, multiImageAdsHolder.binding.ivImage3);
                    multiImageAdsHolder.binding.ivImage3.setOnClickListener(v -> onAdsThirdImageClick(multiImageAdsHolder, position, adImageList, v));
                } else {
                    multiImageAdsHolder.binding.ivImage3.setVisibility(View.INVISIBLE);
                }
                multiImageAdsHolder.binding.layoutNews.setOnClickListener(v -> onMultiImageAdsClick(multiImageAdsHolder, position, item, v));
                break;
            // Single-image ad; shares the ad label and hides the cover when there is no image URL.
            case 10:
                SingleImageAdHolder singleImageAdHolder = (SingleImageAdHolder) holder;
                applyItemStyle(cardStyle, context, position, singleImageAdHolder.binding.layoutCard, singleImageAdHolder.binding.viewDivider);
                singleImageAdHolder.binding.tvAd.setText(adText);
                if (textColor != null && !textColor.isEmpty()) {
                    singleImageAdHolder.binding.tvTitle.setTextColor(Color.parseColor(textColor));
                }

                singleImageAdHolder.binding.tvTitle.setText(Html.fromHtml(item.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));
                if (!TextUtils.isEmpty(item.getImageUrl())) {
                    singleImageAdHolder.binding.ivCover.setVisibility(View.VISIBLE);
                    ImageLoader.loadStringSigned(context, item.getImageUrl(), 4f, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.img_placeholder, singleImageAdHolder.binding.ivCover);
                } else {
                    singleImageAdHolder.binding.ivCover.setVisibility(View.GONE);
                }
                // The whole row reports the ad's URL as CLICK_URL.
                singleImageAdHolder.binding.layoutNews.setOnClickListener(v -> onSingleImageAdClick(singleImageAdHolder, position, item, v));
                break;
        }
    }

    @Override
    public void updateExposure(Map<NewsInfo, Boolean> exposure) {

    }

    /**
     * Replaces the list: clears it, announces removal of every row that was visible, then adds the
     * new page through appendItems.
     */
    @Override
    public void refresh(List<NewsInfo> items) {
        this.hasMore = false;
        int oldItemCount = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (oldItemCount > 0) {
            notifyItemRangeRemoved(0, oldItemCount);
        }
        // appendItems decides whether the list ends up as real rows or, for null or empty input,
        // as one no-data row.
        appendItems(items);
    }

    /**
     * Common parent of the news and ad holders; adds nothing to RecyclerView.ViewHolder.
     */
    static class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Each holder keeps its view binding so onBindViewHolder can reach the row's child views
     * without lookups.
     */
    static class SingleImageAdHolder extends BaseHolder {
        private final RecyclerItemCustomHomeListNewsSingleImageAdBinding binding;

        SingleImageAdHolder(@NonNull RecyclerItemCustomHomeListNewsSingleImageAdBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class MultiImageAdsHolder extends BaseHolder {
        private final RecyclerItemCustomHomeListNewsMultiImageAdsBinding binding;

        MultiImageAdsHolder(@NonNull RecyclerItemCustomHomeListNewsMultiImageAdsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holds the web view used for type 1 videos and gives it its own web and chrome clients once,
     * at creation, so rebinding only has to load a URL.
     */
    static class VideoHolder extends BaseHolder {
        private final RecyclerItemCustomHomeListNewsVideoBinding binding;
        /**
         * Kept as a field so the overridden shouldOverrideUrlLoading can query
         * isLimitLoadInCurrentPage on this same client.
         */
        private final BridgeWebViewClient webClient;

        VideoHolder(@NonNull RecyclerItemCustomHomeListNewsVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The anonymous client reads its own holder field; that is only possible because the
            // callbacks run after the constructor has assigned webClient.
            this.webClient = new BridgeWebViewClient(binding.webView) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Overrides the load only when the base client asks to and the client also
                    // limits loading to the current page; otherwise the web view loads the URL
                    // itself.
                    return super.shouldOverrideUrlLoading(view, url) && VideoHolder.this.webClient.isLimitLoadInCurrentPage();
                }
            };
            binding.webView.setWebViewClient(webClient);
            // The chrome client only forwards progress to its base class.
            binding.webView.setWebChromeClient(new BridgeWebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }
            });
        }
    }

    /**
     * Holder for the large cover layout, used for type 24.
     */
    static class LargeImageHolder extends BaseHolder {
        private final RecyclerItemCustomHomeListNewsLargeImageBinding binding;

        public LargeImageHolder(@NonNull RecyclerItemCustomHomeListNewsLargeImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holder for the three-image news layout, used for type 23.
     */
    static class MultiImageHolder extends BaseHolder {
        private final RecyclerItemCustomHomeListNewsMultiImageBinding binding;

        MultiImageHolder(@NonNull RecyclerItemCustomHomeListNewsMultiImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holder for the default layout, used for type 22 and any unmatched type.
     */
    static class NormalImageHolder extends BaseHolder {
        private final RecyclerItemCustomHomeListNewsNormalImageBinding binding;

        NormalImageHolder(@NonNull RecyclerItemCustomHomeListNewsNormalImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Loads the sticky, ad and no-data labels from the site config, falling back to the bundled
     * strings when config is null.
     */
    @Override
    public void refreshText(TextSiteConfigResp config) {
        stickyText = config == null ? context.getString(AppResources.StringRes2.text_sticky) : config.getTextSticky();
        adText = config == null ? context.getString(AppResources.StringRes2.text_ad) : config.getTextAd();
        noDataText = config == null ? context.getString(AppResources.StringRes2.text_no_data_yet) : config.getTextNoDataYet();
        // Marks every row as changed so badges, ad labels and the no-data text bound earlier are
        // redrawn with the new wording.
        notifyItemRangeChanged(0, getItemCount());
    }
}
