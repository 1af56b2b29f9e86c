/*
 * Shows a home-page list of posts in a RecyclerView, with extra rows for loading, no data, no
 * more, a "view more" button and ads. The constructor reads layout numbers and colours from the
 * list config and localized labels from the site config. loadPosts chooses between refresh and
 * appendPosts. getItemViewType sorts each row into a type, and onCreateViewHolder and
 * onBindViewHolder then build and fill that row. Post clicks and "view more" clicks go to one
 * CodedResultListener, marked by the POST_CLICK_ACTION or MORE_CLICK_ACTION code.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RecyclerViewHelper;
import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListPostConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListResp;
import cn.calsaza.nativeui.server.resp.PostResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.ListViewMoreHolder;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListPostBinding;
import cn.calsaza.uikit.databinding.ViewCustomHomeViewMoreBinding;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.ListViewMore;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;

import java.util.List;
import java.util.Map;

/**
 * The items list and the hasMore flag come from NoMoreRecyclerAdapter. Posts share that list with
 * NoMore, ListViewMore and other marker objects.
 */
public class CHomeListPostAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<PostResp>, RecyclerViewHelper {

    /**
     * Passed as the action code to the click callback, with the row position and the clicked
     * PostResp.
     */
    public static final int POST_CLICK_ACTION = 102;
    /**
     * Passed as the action code to the click callback, with the row position and moreInfo.
     */
    public static final int MORE_CLICK_ACTION = 103;
    /**
     * Holds the post-specific config (postConfig). The list-level config is only read in the
     * constructor and is not kept.
     */
    private final CustomHomeListPostConfigResp config;
    private final boolean cardStyle;
    private final float horizontalMargin;
    private final float dividerWidth;
    private final float marginTop;
    private final float borderRadius;
    private final String dividerColor;
    private final String listBgColor;
    private CodedResultListener<Object> itemClickCallback;
    private final Context context;
    private final CustomHomeListResp.MoreInfo moreInfo;
    private String stickyText;
    private String essenceText;
    private String thumbUpText;
    private String commentText;
    private String noDataText;


    /**
     * With a null list config, every size becomes 0, both colours become null and the flat style
     * is used. A null data gives a null moreInfo, and the "view more" row then binds with empty
     * defaults.
     */
    public CHomeListPostAdapter(Context context, CustomHomeListResp data, CustomHomeListDataConfigResp config, CustomHomeListPostConfigResp postConfig) {
        this.context = context;
        this.config = postConfig;
        this.cardStyle = config != null && config.isCardStyle();
        this.horizontalMargin = config == null ? 0 : config.getHorizontalMargin();
        this.dividerWidth = config == null ? 0 : config.getDividerWidth();
        this.marginTop = config == null ? 0 : config.getMarginTop();
        this.borderRadius = config == null ? 0 : config.getBorderRadius();

        this.listBgColor = config == null ? null : config.getListBgColor();
        this.dividerColor = config == null ? null : config.getDividerColor();
        this.moreInfo = data != null ? data.getMoreInfo() : null;
        // Loads the labels before any bind needs them. The notify inside refreshText also runs
        // here.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onMoreClick(int position) {
        if (itemClickCallback != null) itemClickCallback.onResult(position, MORE_CLICK_ACTION, moreInfo);
    }

    private void onPostClick(PostViewHolder holder, int position, PostResp item, View v) {
        // Returns early when CommonUtil.isFastDoubleClick reports true for this holder's click
        // area, so the callback is skipped for that tap.
        if (CommonUtil.isFastDoubleClick(holder.binding.clickArea)) return;
        if (itemClickCallback != null) itemClickCallback.onResult(position, POST_CLICK_ACTION, item);
    }



    private void applyItemStyle(boolean cardStyle, Context context, int position, ViewGroup itemBackground, View itemDivider) {
        if (cardStyle) applyCardStyle(context, position, itemBackground, itemDivider);
        else applyFlatStyle(context, position, itemBackground, itemDivider);
    }

    /**
     * In card style the divider becomes a transparent spacer that is dividerWidth dp tall. That
     * spacer is the gap between cards.
     */
    private void applyCardStyle(Context context, int position, ViewGroup layout, View divider) {
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);      // 设置透明
            ViewGroup.LayoutParams params = divider.getLayoutParams();
            params.height = DensityUtil.dpToPx(context, dividerWidth);
            divider.setLayoutParams(params);
        }

        if (layout != null) {
            if (!TextUtils.isEmpty(this.listBgColor))
                layout.setBackground(ImageUtils.createColorRoundRect(context, this.listBgColor, 0, "", borderRadius));
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
            // Only the first card is pushed down by marginTop. Because views are recycled, every
            // other position resets the margin to 0.
            params.topMargin = position == 0 ? DensityUtil.dpToPx(context, this.marginTop) : 0;  // 第一项时候添加顶部间距
            params.bottomMargin = 0;
            layout.setLayoutParams(params);
            // The card padding is fixed at 13 dp on three sides and 16 dp at the bottom. It does
            // not come from the config.
            layout.setPaddingRelative(DensityUtil.dpToPx(context, 13), DensityUtil.dpToPx(context, 13), DensityUtil.dpToPx(context, 13), DensityUtil.dpToPx(context, 16));
        }

    }

    /**
     * The flat style splits dividerWidth into two halves, one above and one below each item. For
     * example, dividerWidth 10 and marginTop 12 give the first item a 17 dp top margin and a 5 dp
     * bottom margin. Later items get 5 dp and 5 dp, so adjacent items sit 10 dp apart.
     */
    private void applyFlatStyle(Context context, int position, ViewGroup layout, View divider) {
        if (layout != null) {
            layout.setBackgroundColor(Color.TRANSPARENT);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
            params.topMargin = DensityUtil.dpToPx(context, (position == 0 ? this.marginTop : 0) + this.dividerWidth / 2);
            params.bottomMargin = DensityUtil.dpToPx(context, this.dividerWidth / 2);
            layout.setLayoutParams(params);
            layout.setPaddingRelative(0, 0, 0, 0);
        }
        if (divider != null) {
            if (!TextUtils.isEmpty(this.dividerColor))
                divider.setBackgroundColor(Color.parseColor(this.dividerColor));
            ViewGroup.LayoutParams params = divider.getLayoutParams();
            // In flat style the divider is a fixed 0.5 dp hairline, whatever the value of
            // dividerWidth.
            params.height = DensityUtil.dpToPx(context, 0.5f);
            divider.setLayoutParams(params);
        }
    }

    /**
     * Clears hasMore first, so an empty list shows the no-data row rather than the loading row.
     * Only an empty result on an empty list notifies the insert of that single placeholder row at
     * position 0.
     */
    public void appendPosts(List<PostResp> posts) {
        this.hasMore = false;
        if (posts == null || posts.isEmpty()) {
            if (items.isEmpty()) notifyItemInserted(0);
            return;
        }
        items.addAll(posts);
        // The range starts at the old size. For example, 10 items plus 5 posts gives
        // notifyItemRangeInserted(10, 5).
        notifyItemRangeInserted(items.size() - posts.size(), posts.size());
    }

    public void loadPosts(boolean isRefresh, List<PostResp> posts) {
        // An empty list always goes through refresh, even for a paging call. That way the
        // placeholder row counted by getItemCount is removed before posts arrive.
        if (isRefresh || items.isEmpty()) refresh(posts);
        else appendPosts(posts);
    }

    public void setItemClickCallback(CodedResultListener<Object> action) {
        this.itemClickCallback = action;
    }

    @Override
    public void onReset(){
        addPlaceholder(items, this);
    }

    @Override
    public void onViewAttached(View view){
        insertView(view, items, this);
    }

    @Override
    public void onViewDetached(View view){
        removeView(view, items, this);
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the loading or no-data placeholder.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list the only row is the placeholder: -2 for loading while hasMore is
        // true, -1 for no data otherwise. Non-empty rows map NoMore to -4, ListViewMore to -6 and
        // any other non-post object to -3. A post returns its own position, which is always 0 or
        // more, so post holders are never shared between positions.
        if (items.isEmpty()) return hasMore ? -2 : -1;
        else if (items.get(position) instanceof NoMore) return -4;
        else if (items.get(position) instanceof ListViewMore) return -6;
        else if (items.get(position) instanceof PostResp) return position;
        else return -3;
    }

    @Override
    public void onViewRecycled(View view){
        appendView(view, items, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);
        if (-1 == itemViewType || -2 == itemViewType || -4 == itemViewType) {
            // The placeholder and no-more rows are filled by the base class, with noDataText as
            // their label.
            bindViewHolder(context, holder, position, itemViewType, noDataText);
        } else if (-6 == itemViewType) {
            ((ListViewMoreHolder) holder).bindDefault(context,
                    moreInfo != null && moreInfo.isShowArrow(),
                    moreInfo == null ? 0 :DensityUtil.dpToPx(context,moreInfo.getBtnHeight()),
                    moreInfo == null ? "" : moreInfo.getBtnBorderColor(),
                    moreInfo == null ? "" : moreInfo.getBtnBgColor(),
                    borderRadius,
                    moreInfo == null ? "" : moreInfo.getText(),
                    moreInfo == null ? "" : moreInfo.getTextColor()
            );
            ((ListViewMoreHolder) holder).setListener(() -> onMoreClick(position));
        } else if (-3 == itemViewType) recordExposure(holder, position, RecyclerViewHelper.viewPositions);
        else {
            // A null entry skips binding entirely, so a recycled holder would keep its old
            // content.
            final PostResp item = (PostResp) items.get(position);
            if (item == null) return;
            final PostViewHolder postHolder = (PostViewHolder) holder;
            // Style is applied before bind. The margins depend on the position, and a recycled
            // holder must lose the margins set for its earlier position.
            applyItemStyle(cardStyle, context, position, postHolder.binding.itemContainer, postHolder.binding.divider);
            postHolder.bind(context, this, item, config, horizontalMargin);
            // The listener is reset on every bind and captures the bind-time position and item.
            postHolder.binding.clickArea.setOnClickListener(v -> onPostClick(postHolder, position, item, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type that is 0 or more falls through to PostViewHolder. That matches
        // getItemViewType, which returns the row position for posts.
        if (viewType == -6) return new ListViewMoreHolder(
                ViewCustomHomeViewMoreBinding.inflate(LayoutInflater.from(context), parent, false)
        );
        else if (viewType == -4) return new NoMoreHolder(
                ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        else if (viewType == -3)
            return new ExpressAdHolder(ViewExpressAdBinding.inflate(LayoutInflater.from(context), parent, false));
        else if (viewType != -2) {
            // Reached for -1, the no-data placeholder.
            if (viewType == -1) {
                View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.viewNoData, parent, false);
                return new NoDataHolder(view);
            } else
                return new PostViewHolder(RecyclerItemCustomHomeListPostBinding.inflate(LayoutInflater.from(context), parent, false));
        } else {
            // Reached only for -2, the loading placeholder.
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.viewLoading, parent, false);
            return new LoadingHolder(view);
        }
    }

    @Override
    public void refresh(List<PostResp> items) {
        hasMore = false;
        // The count is read before clearing, so it includes the placeholder row. Removing an empty
        // list's single row this way keeps the adapter's count consistent with the notify.
        int count = getItemCount();
        if (!this.items.isEmpty()) this.items.clear();
        if (count > 0) notifyItemRangeRemoved(0, count);
        // Reuses appendPosts, so a refresh with no posts ends with one no-data row. For example, 5
        // posts refreshed with an empty list removes 5 rows and then inserts 1.
        appendPosts(items);
    }


    /**
     * Binds one post's avatar, user name, badge title, meta texts, media and counters from the
     * shared binding.
     */
    static class PostViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemCustomHomeListPostBinding binding;

        public PostViewHolder(@NonNull RecyclerItemCustomHomeListPostBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Context context, @NonNull CHomeListPostAdapter adapter, @NonNull PostResp item, CustomHomeListPostConfigResp config, float horizontalMargin) {
            // A null post config leaves the row unbound, even though the outer style was already
            // applied.
            if (binding == null || config == null) return;
            ImageLoader.loadCircleString(context, item.getAvatarUrl(), 30, 30, 22, AppResources.DrawableRes2.avatarPlaceholder, binding.ivAvatar);
            binding.tvUsername.setText(item.getUsername());

            // The title is cleared first, because badges are inserted in order: the sticky badge,
            // then the essence badge, each followed by a space, then the title text.
            binding.tvTitle.clear();
            if (item.isTop()) {
                binding.tvTitle.insertTextIconPadded(adapter.stickyText, 10, Typeface.DEFAULT, Color.parseColor("#FF653715"),
                        ImageUtils.createGradientDrawable(context, new int[]{Color.parseColor("#FFFFEBD6"), Color.parseColor("#FFFAC8AC")},
                                GradientDrawable.Orientation.LEFT_RIGHT, 0, 0, 8, 8, 8, 8),
                        DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, 6), DensityUtil.dpToPx(context, 16));
                binding.tvTitle.insertText(" ");
            }
            if (item.isEssence()) {
                binding.tvTitle.insertTextIconPadded(adapter.essenceText, 11,
                        Typeface.DEFAULT,
                        Color.parseColor("#FFFFFFFF"),
                        ImageUtils.createColorRoundRect(context, "#FFFF455B", 0, "", 3),
                        DensityUtil.dpToPx(context, 3),
                        DensityUtil.dpToPx(context, 3), DensityUtil.dpToPx(context, 16)
                );
                binding.tvTitle.insertText(" ");
            }
            binding.tvTitle.insertText(item.getTitle());
            if (!TextUtils.isEmpty(config.getTextColor()))
                binding.tvTitle.setTextColor(Color.parseColor(config.getTextColor()));
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getTitleTextSize());

            binding.tvType.setText(item.getCustomHomeType());
            binding.tvPublishDate.setText(item.getPublishDate1());
            binding.tvIpAddress.setText(item.getIpAddress());
            // A video post shows only its video URL; any other post shows its image list. Both use
            // the same image ratio and horizontal margin.
            if (item.isVideo()) binding.mediaView.setVideo(item.getVideoUrl(), config.getImageRatio(), horizontalMargin);
            else binding.mediaView.setImages(item.getImageList(), config.getImageRatio(), horizontalMargin);
            // The view count is hidden when the numeric count is 0 or less. It is shown through
            // the formatted getClick value.
            if (item.getClickCount() <= 0) binding.tvClick.setVisibility(View.GONE);
            else {
                binding.tvClick.setVisibility(View.VISIBLE);
                binding.tvClick.setText(item.getClick());
            }
            // When a count is 0 or less, the localized label is shown in place of the number.
            binding.tvReplyCount.setText(item.getReplyCountValue() <= 0 ? adapter.commentText : item.getReplyCount());
            binding.tvUpCount.setText(item.getUpCountValue() <= 0 ? adapter.thumbUpText : item.getUpCount());
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig){
        // A null site config falls back to the app's string resources for all five labels.
        noDataText = siteConfig == null ? context.getString(AppResources.StringRes2.noDataYet) : siteConfig.getTextNoDataYet();
        stickyText = siteConfig == null ? context.getString(AppResources.StringRes2.sticky) : siteConfig.getTextSticky();
        commentText = siteConfig == null ? context.getString(AppResources.StringRes2.comment) : siteConfig.getTextComment();
        thumbUpText = siteConfig == null ? context.getString(AppResources.StringRes2.thumbUp) : siteConfig.getTextThumbUp();
        essenceText = siteConfig == null ? context.getString(AppResources.StringRes2.jing) : siteConfig.getTextJing();
        // Rebinds every current row so already shown badges and placeholders pick up the new
        // labels.
        notifyItemRangeChanged(0, getItemCount());
    }


    @Override
    public void updateExposure(Map<PostResp, Boolean> posts) {
    }
}
