/*
 * A RecyclerView adapter that renders a feed of listing items mixed with ad, no-more and view-more
 * rows, plus a loading or no-data placeholder when the list is empty. The constructor copies
 * spacing, color and title settings from up to three optional config objects, and refreshText
 * loads the label strings from the site config, falling back to string resources. updateList,
 * refresh and appendList change the shared items list and send the matching notify calls.
 * getItemViewType maps each entry to a view type that both onCreateViewHolder and onBindViewHolder
 * switch on. Taps on a row's click areas reach one CodedResultListener as coded events.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RecyclerViewHelper;
import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListInfoConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListResp;
import cn.calsaza.nativeui.server.resp.ResoldInfoItemResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListViewMoreHolder;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListInfoStyle1Binding;
import cn.calsaza.uikit.databinding.ViewCustomHomeViewMoreBinding;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.ListViewMore;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.customHome.widget.CustomHomeListInfoTag;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The items list holds mixed objects (NoMore, ListViewMore, ResoldInfoItemResp and ad entries), so
 * every read goes through getItemViewType before casting.
 */
public class CHomeListInfoStyle1Adapter extends NoMoreRecyclerAdapter implements ListRefreshable<ResoldInfoItemResp>, RecyclerViewHelper {

    // 点击 事件id
    public static final int EVENT_CLICK_102 = 102;
    /**
     * 103 is sent by the view-more row with moreInfo as its payload. 102, 104 and 105 come from a
     * data row's bottom, left and right click areas, with that row's item as the payload.
     */
    public static final int EVENT_CLICK_103 = 103;
    public static final int EVENT_CLICK_104 = 104;
    public static final int EVENT_CLICK_105 = 105;

    private final Context context;
    /**
     * False whenever no data config is given, so rows then use list spacing (dividers) rather than
     * card spacing.
     */
    private final boolean cardStyle;
    /**
     * In card style, 15 is added to the configured margin (config 10 gives 25). The value is
     * passed to the image grid on every bind.
     */
    private final float horizontalMargin;
    private final float dividerWidth;
    private final float marginTop;
    private final float borderRadius;
    private final String listBgColor;
    private final String dividerColor;
    private final CustomHomeListResp.MoreInfo moreInfo;

    private final String textColor;
    /**
     * -1 when no config is given; bindContent only applies sizes above zero, so the title then
     * keeps its layout size.
     */
    private final float textSize;
    /**
     * Defaults to 1 without config and is handed unchanged to the image grid.
     */
    private final float imageRatio;

    /**
     * These label fields are all set by refreshText, which the constructor calls, so they are
     * filled before the first bind.
     */
    private String noDataText;

    private String stickyText;
    private String redEnvelopeText;
    private String callPhoneText;
    private String noUsernameText;
    private String shareText;

    private CodedResultListener<Object> onClickItemListener;
    /**
     * Read on every bind; changing it does not rebind rows that are already shown.
     */
    private boolean bigImageStyle;

    /**
     * All three config objects may be null. Each derived field then gets a neutral default (0,
     * null, -1 or 1) instead of failing.
     */
    public CHomeListInfoStyle1Adapter(Context context,
                                      @Nullable CustomHomeListResp listResp,
                                      @Nullable CustomHomeListDataConfigResp dataConfigResp,
                                      @Nullable CustomHomeListInfoConfigResp configResp) {
        this.context = context;

        this.cardStyle = (dataConfigResp != null && dataConfigResp.isCardStyle());
        this.horizontalMargin = (dataConfigResp == null ? 0f : (this.cardStyle ? dataConfigResp.getHorizontalMargin() + 15 : dataConfigResp.getHorizontalMargin()));
        this.dividerWidth = (dataConfigResp == null ? 0f : dataConfigResp.getDividerWidth());
        this.marginTop = (dataConfigResp == null ? 0f : dataConfigResp.getMarginTop());
        this.borderRadius = (dataConfigResp == null ? 0f : dataConfigResp.getBorderRadius());
        this.listBgColor = (dataConfigResp == null ? null : dataConfigResp.getListBgColor());
        this.dividerColor = (dataConfigResp == null ? null : dataConfigResp.getDividerColor());

        this.moreInfo = (listResp == null ? null : listResp.getMoreInfo());

        this.textColor = (configResp == null ? null : configResp.getTextColor());
        this.textSize = (configResp == null ? -1F : configResp.getTextSize());
        this.imageRatio = (configResp == null ? 1F : configResp.getImageRatio());

        // Must run after context is set, because the fallback texts are read from context
        // resources.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Uses the position captured when the row was bound, not the holder's current position.
     */
    private void onMoreClick(int position) {
        if (null != onClickItemListener) {
            onClickItemListener.onResult(position, EVENT_CLICK_103, moreInfo);
        }
    }

    /**
     * The double-click guard is keyed on the left area view itself, so quick taps on different
     * areas do not block each other.
     */
    private void onLeftClick(ResoldInfoItemHolder holder, ResoldInfoItemResp data, View v) {
        // 防止多次点击
        if ( CommonUtil.isFastDoubleClick(holder.binding.leftClickArea) ) return;

        if (null != onClickItemListener) {
            // getAdapterPosition is read at tap time, so the reported index follows inserts and
            // removals made after binding.
            onClickItemListener.onResult(holder.getAdapterPosition(), EVENT_CLICK_104, data);
        }
    }

    private void onRightClick(ResoldInfoItemHolder holder, ResoldInfoItemResp data, View v) {
        // 防止多次点击
        if ( CommonUtil.isFastDoubleClick(holder.binding.rightClickArea) ) return;

        if (null != onClickItemListener) {
            onClickItemListener.onResult(holder.getAdapterPosition(), EVENT_CLICK_105, data);
        }
    }

    private void onBottomClick(ResoldInfoItemHolder holder, ResoldInfoItemResp data, View v) {
        // 防止多次点击
        if ( CommonUtil.isFastDoubleClick(holder.binding.bottomClickArea) ) return;

        if (null != onClickItemListener) {
            onClickItemListener.onResult(holder.getAdapterPosition(), EVENT_CLICK_102, data);
        }
    }

    /**
     * Fills one data row. It assumes the title style and spacing are handled elsewhere in
     * onBindViewHolder, and every visibility is set both ways because holders can be rebound.
     */
    private void bindContent(ResoldInfoItemHolder holder, @NonNull ResoldInfoItemResp data) {
        if (null == holder || null == holder.binding) return;

        RecyclerItemCustomHomeListInfoStyle1Binding binding = holder.binding;

        // 头像，昵称
        ImageLoader.loadCircleString(context, data.getMemberAvatar(),  34, 34, 22, AppResources.DrawableRes2.avatar_placeholder, binding.avatarImage);
        // An empty or null member name falls back to the localized no-username text.
        String name = data.getMemberName();
        if ( TextUtils.isEmpty(name) ) {
            name = noUsernameText;
        }
        binding.nameText.setText(name);

        // 置顶标签
        binding.stickyLabel.setText(stickyText);
        // The gradient background is rebuilt on every bind. Visibility alone decides whether the
        // label shows.
        binding.stickyLabel.setBackground(ImageUtils.createGradientDrawable(context, new int[]{
                Color.parseColor("#FFFFEBD6"),
                Color.parseColor("#FFFAC8AC")
        }, GradientDrawable.Orientation.LEFT_RIGHT, 0, 0, 8, 8, 8, 8));
        binding.stickyLabel.setVisibility(data.isTop() ? View.VISIBLE : View.GONE);

        // 发布日期
        binding.publishDateText.setText(data.getPublishDate());

        // 标题
        if ( !TextUtils.isEmpty(textColor) ) {
            binding.titleView.setTextColor(Color.parseColor(textColor));
        }
        if ( textSize > 0 ) {
            binding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        // bindTitle clears the title view before setting text, so reused holders do not keep old
        // content.
        holder.bindTitle(data);
        // bindTags receives the red envelope label so it can add a promo chip when the row has no
        // image to carry that marker.
        holder.bindTags(context, data, redEnvelopeText);

        // 地址
        String address = data.getDizhi();
        if ( TextUtils.isEmpty(address) ) {
            binding.addressText.setVisibility(View.GONE);
        } else {
            binding.addressText.setText(address);
            binding.addressText.setVisibility(View.VISIBLE);
        }

        // 距离
        String distance = data.getDistance();
        if ( TextUtils.isEmpty(distance) ) {
            binding.distanceText.setVisibility(View.GONE);
        } else {
            binding.distanceText.setVisibility(View.VISIBLE);
            binding.distanceText.setText(distance);
        }
        // The row holding address and distance shows only when both are present. With an address
        // but no distance, the row is hidden even though addressText is visible inside it.
        binding.distanceRow.setVisibility(TextUtils.isEmpty(address) || TextUtils.isEmpty(distance) ? View.GONE : View.VISIBLE);

        // 图片
        List<String> images = data.getMultiImages();
        boolean imageIsEmpty = (null == images || images.isEmpty());
        String cover = data.getCover();
        boolean coverIsEmpty = TextUtils.isEmpty(cover);
        // With neither images nor cover there is nothing to show, so the grid is hidden. In that
        // case bindTags shows the red-envelope state as a text chip instead.
        if ( imageIsEmpty && coverIsEmpty ) {
            binding.imageGrid.setVisibility(View.GONE);
        } else {
            binding.imageGrid.setVisibility(View.VISIBLE);
            boolean showRed = holder.shouldShowRed(data);
            // In big-image mode the cover is preferred. images.get(0) is reached only when the
            // cover is empty, and the else branch already proves images is non-empty then.
            if ( bigImageStyle ) {
                // Big-image rows show one image, which the grid draws large.
                binding.imageGrid.setImages(Collections.singletonList(coverIsEmpty ? images.get(0) : cover), showRed, imageRatio, horizontalMargin);
            } else if ( !imageIsEmpty ) {
                // Normal mode prefers the multi-image list. A row with only a cover gets a
                // one-element list instead.
                binding.imageGrid.setImages(images, showRed, imageRatio, horizontalMargin);
            } else {
                binding.imageGrid.setImages(Collections.singletonList(cover), showRed, imageRatio, horizontalMargin);
            }
        }

        // 电话按钮
        String phone = data.getPhone();
        // The phone button is hidden for rows without a phone number. Its label text is set in
        // onBindViewHolder.
        binding.phoneButton.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
    }

    /**
     * 修改UI
     * @param cardStyle
     * @param savedContext 就是context
     * @param position
     * @param container
     * @param divider
     */
    private void applyItemSpacing(boolean cardStyle, Context savedContext, int position,
                                  @Nullable ViewGroup container, @Nullable View divider) {
        // Chooses between card and list spacing for every bind. Each branch rewrites margins and
        // padding, so a holder never keeps spacing from an earlier bind.
        if (cardStyle) {
            applyCardSpacing(savedContext, position, container, divider);
        } else {
            applyListSpacing(savedContext, position, container, divider);
        }
    }

    /**
     * In card mode the divider becomes a transparent gap dividerWidth tall between cards. Only the
     * first row gets marginTop above it.
     */
    private void applyCardSpacing(Context context, int position,
                                  ViewGroup container, View divider) {
        // 分割线
        if ( null != divider ) {
            divider.setBackgroundColor(Color.TRANSPARENT);
            ViewGroup.LayoutParams params = divider.getLayoutParams();
            params.height = DensityUtil.toPixels(context, dividerWidth);
            divider.setLayoutParams(params);
        }

        // 容器
        if (null != container) {
            // The rounded background is set only when a list color is configured; otherwise the
            // container's existing background stays.
            if (!TextUtils.isEmpty(listBgColor)) {
                container.setBackground(ImageUtils.createColorRoundRect(context, listBgColor, 0f, "", borderRadius));
            }

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            // The first row gets marginTop (for example 12 becomes toPixels(12)) and later rows
            // get 0; the bottom margin is always cleared.
            params.topMargin = (position == 0 ? DensityUtil.toPixels(context, marginTop) : 0);
            params.bottomMargin = 0;
            container.setLayoutParams(params);

            // 13 13 13 15
            container.setPaddingRelative(DensityUtil.toPixels(context, 13), DensityUtil.toPixels(context, 13), DensityUtil.toPixels(context, 13), DensityUtil.toPixels(context, 15));
        }
    }

    /**
     * In list mode, half of dividerWidth is placed above and below each row, so two neighbours are
     * a full dividerWidth apart. With dividerWidth 10 and marginTop 12, row 0 gets 17 on top and 5
     * below, and later rows get 5 and 5.
     */
    private void applyListSpacing(Context context, int position,
                                  ViewGroup container, View divider) {

        // 容器
        if (null != container) {
            // Cleared to transparent so a card background cannot carry over into list mode.
            container.setBackgroundColor(Color.TRANSPARENT);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            params.topMargin = DensityUtil.toPixels(context, (position == 0 ? marginTop : 0f) + dividerWidth / 2f);
            params.bottomMargin = DensityUtil.toPixels(context, dividerWidth / 2f);
            container.setLayoutParams(params);

            container.setPaddingRelative(0, 0, 0, 0);
        }

        // 分割线
        if ( null != divider ) {
            // The divider color is set only when configured. Its height is always fixed at 0.5
            // whatever dividerWidth is.
            if (!TextUtils.isEmpty(dividerColor)) {
                divider.setBackgroundColor(Color.parseColor(dividerColor));
            }

            ViewGroup.LayoutParams params = divider.getLayoutParams();
            params.height = DensityUtil.toPixels(context, 0.5f);
            divider.setLayoutParams(params);
        }
    }

    /**
     * true replaces the whole list, as on pull-to-refresh; false appends a loaded page.
     */
    public void updateList(boolean isRefresh, @Nullable List<ResoldInfoItemResp> list) {
        if (isRefresh) {
            refresh(list);
        } else {
            appendList(list);
        }
    }

    public void appendList(@Nullable List<ResoldInfoItemResp> list) {
        // hasMore is cleared first, so if the list ends up empty, getItemViewType shows the
        // no-data row rather than the loading row.
        hasMore = false;
        if (null != list && !list.isEmpty()) {
            items.addAll(list);
            // The insert range starts at the old size. For example, 10 existing items plus 5 new
            // ones notify 5 insertions starting at index 10.
            notifyItemRangeInserted(items.size() - list.size(), list.size());
        } else {
            // An empty page on an empty list re-inserts row 0, the single placeholder that
            // getItemCount still reports when items is empty.
            if (items.isEmpty()) {
                notifyItemInserted(0);
            }
        }
    }

    @Override
    public void onReset() {
        // These callbacks pass the shared items list and this adapter to the RecyclerViewHelper
        // methods, which handle placeholder and view insertion, removal and re-adding.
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
        // An empty list still reports one row, so the loading or no-data placeholder has a slot.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // -2 加载中，-1 暂无数据
            return hasMore ? -2 : -1;
        }
        if (items.get(position) instanceof NoMore) {
            return -4;
        } else if (items.get(position) instanceof ListViewMore) {
            return -6;
        } else if (items.get(position) instanceof ResoldInfoItemResp) {
            // Each data row uses its own position as view type, which is always 0 or more and so
            // never clashes with the negative special types. RecyclerView then only reuses a
            // holder for the same position.
            return position;
        }
        // 广告
        return -3;
    }

    @Override
    public void onViewRecycled(View view) {
        appendView(view, items, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder_, int position_) {
        int viewType = getItemViewType(position_);
        // Loading, no-data and no-more rows are bound by the shared helper. noDataText is passed
        // for the empty placeholder.
        if (-1 == viewType
                || -2 == viewType
                || -4 == viewType
        ) {
            bindViewHolder(context, holder_, position_, viewType, noDataText);
        } else if ( -6 == viewType ) {
            ListViewMoreHolder holder = (ListViewMoreHolder) holder_;
            // Each moreInfo value falls back to 0 or an empty string when moreInfo is null. The
            // corner radius comes from the list's borderRadius, not from moreInfo.
            holder.bindDefault(
                    // 上下文
                    context,
                    // 是否显示箭头
                    moreInfo != null && moreInfo.isShowArrow(),
                    // 按钮高度
                    moreInfo == null ? 0 : DensityUtil.toPixels(context, moreInfo.getBtnHeight()),
                    // 按钮边框颜色
                    moreInfo == null ? "" : moreInfo.getBtnBorderColor(),
                    // 按钮背景颜色
                    moreInfo == null ? "" : moreInfo.getBtnBgColor(),
                    // 按钮圆角
                    borderRadius,
                    // 按钮文字
                    moreInfo == null ? "" : moreInfo.getText(),
                    // 按钮文字颜色
                    moreInfo == null ? "" : moreInfo.getTextColor()
            );
            holder.setListener(() -> onMoreClick(position_));
        } else if ( -3 == viewType ) {
            // Ad rows are not filled here; only their exposure is recorded, keyed by position in
            // viewPositions.
            recordExposure(holder_, position_, viewPositions);
        } else {
            ResoldInfoItemResp data = (ResoldInfoItemResp) items.get(position_);
            // A null entry makes getItemViewType return -3, so this guard only protects against
            // the list changing between the type check and the cast.
            if (null == data) return;

            ResoldInfoItemHolder holder = (ResoldInfoItemHolder) holder_;

            // 电话拨打文字
            holder.binding.callPhoneTop.setText(callPhoneText);
            holder.binding.callPhoneBottom.setText(callPhoneText);

            // 分享文字
            holder.binding.shareView.setText(shareText);

            // 底部间隔处理
            applyItemSpacing(cardStyle, context, position_, holder.binding.itemContainer, holder.binding.dividerView);

            // 填充内容
            bindContent(holder, data);

            // 左侧点击事件
            holder.binding.leftClickArea.setOnClickListener((v) -> onLeftClick(holder, data, v));
            // 右侧点击事件
            holder.binding.rightClickArea.setOnClickListener((v) -> onRightClick(holder, data, v));
            // 底部点击事件
            holder.binding.bottomClickArea.setOnClickListener((v) -> onBottomClick(holder, data, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent_, int viewType) {
        // Every negative type from getItemViewType has its own case. Every data row's type, the
        // position, lands in default.
        switch (viewType) {
            case -6:
                return new ListViewMoreHolder(ViewCustomHomeViewMoreBinding.inflate(LayoutInflater.from(context), parent_, false));
            case -3:
                return new ExpressAdHolder(ViewExpressAdBinding.inflate(LayoutInflater.from(context), parent_, false));
            case -4:
                return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent_, false));
            case -2: {

                View itemView = LayoutInflater.from(context).inflate(AppResources.LayoutRes2.view_list_placeholder_loading, parent_, false);
                return new LoadingHolder(itemView);
            }
            case -1 : {
                View itemView = LayoutInflater.from(context).inflate(AppResources.LayoutRes2.view_list_placeholder_empty, parent_, false);
                return new NoDataHolder(itemView);
            }
            default:
                return new ResoldInfoItemHolder(RecyclerItemCustomHomeListInfoStyle1Binding.inflate(
                        LayoutInflater.from(context),
                        parent_,
                        false
                ));
        }
    }

    @Override
    public void refresh(List<ResoldInfoItemResp> freshList) {
        // Cleared before counting so the appendList call below can restore a no-data placeholder
        // when freshList is empty.
        hasMore = false;

        // Measured before clearing. Because getItemCount never drops below 1, the removal also
        // covers the placeholder row.
        int count = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (count > 0){
            notifyItemRangeRemoved(0, count);
        }
        appendList(freshList);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // Each label uses the site config value when a config is given, and otherwise the bundled
        // string resource.
        this.noDataText = (siteConfig == null ? context.getString(AppResources.StringRes2.text_no_data_yet) : siteConfig.getTextNoDataYet());
        this.stickyText = (siteConfig == null ? context.getString(AppResources.StringRes2.text_sticky) : siteConfig.getTextSticky());
        this.redEnvelopeText = (siteConfig == null ? context.getString(AppResources.StringRes2.text_promotion_red_envelope) : siteConfig.getTextPromotionRedEnvelope());
        this.callPhoneText = (siteConfig == null ? context.getString(AppResources.StringRes2.text_call_phone) : siteConfig.getTextCallPhone());
        this.noUsernameText = (siteConfig == null ? context.getString(AppResources.StringRes2.text_no_username_holder) : siteConfig.getTextNoUsernameHolder());
        this.shareText = (siteConfig == null ? context.getString(AppResources.StringRes2.text_share) : siteConfig.getTextShare());

        // Rebinds every visible row so the new labels and sticky text appear without reloading
        // data.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * List type 4: each row shows a single large image (the cover, else the first image) in place
     * of the grid.
     */
    public void setBigImageStyle(boolean bigImageStyle) {
        this.bigImageStyle = bigImageStyle;
    }

    public void setOnClickItemListener(CodedResultListener<Object> onClickItemListener_) {
        onClickItemListener = onClickItemListener_;
    }

    @Override
    public void updateExposure(Map<ResoldInfoItemResp, Boolean> map) {
    }

    static class ResoldInfoItemHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemCustomHomeListInfoStyle1Binding binding;

        public ResoldInfoItemHolder(@NonNull RecyclerItemCustomHomeListInfoStyle1Binding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        /**
         * Returns null for empty text so callers can skip adding a chip. The chip has a fixed
         * height of 19, and its end margin of 5 is carried into the LinearLayout params built from
         * it.
         */
        private static TextView createPromoTag(@NonNull Context context, String text) {
            TextView textView = null;
            if (!TextUtils.isEmpty(text)) {
                textView = new TextView(context);
                textView.setText(text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textView.setTextColor(Color.parseColor("#FFFF3C14"));
                textView.setBackground(ImageUtils.createColorRoundRect(context, "#FFFFE0CF", 0, "", 4));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setPaddingRelative(DensityUtil.toPixels(context, 5), 0, DensityUtil.toPixels(context, 5), 0);

                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, DensityUtil.toPixels(context, 5), 0);

                // Wrapping the margin params keeps the 5 end margin, and the height is then fixed
                // at 19 instead of wrap_content.
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(params);
                params2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params2.height = DensityUtil.toPixels(context, 19);
                textView.setLayoutParams(params2);
            }
            return textView;
        }

        /**
         * Same sizing and null rule as createPromoTag, but with white text on a left-to-right
         * gradient; it is used for the item type chip.
         */
        private static TextView createGreenTag(@NonNull Context context, String text) {
            TextView textView = null;
            if (!TextUtils.isEmpty(text)) {
                textView = new TextView(context);
                textView.setText(text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textView.setTextColor(Color.WHITE);
                textView.setBackground(ImageUtils.createGradientDrawable(context,
                        new int[] {
                                Color.parseColor("#FF00BF8F"),
                                Color.parseColor("#FF06C485")
                        },
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        0, 0, 5, 5, 5, 5));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setPaddingRelative(DensityUtil.toPixels(context, 5), 0, DensityUtil.toPixels(context, 5), 0);

                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, DensityUtil.toPixels(context, 5), 0);

                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(params);
                params2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params2.height = DensityUtil.toPixels(context, 19);
                textView.setLayoutParams(params2);
            }
            return textView;
        }

        /**
         * Both checks must pass: showRed must be true, and either read support is configured or
         * share support is configured with at least one share left. A share-only item with 0
         * shares left returns false.
         */
        private boolean shouldShowRed(ResoldInfoItemResp data) {
            if (null == data) return false;

            // 是否显示助力红包，必须为真，才能进行下一步判断
            boolean show = (data.showRed() &&
                    (
                            // 如果是阅读助力，一定会显示助力红包
                            data.isConfigReadRed()
                                    // 如果是分享助力，需要剩余次数 > 0 才能显示
                                    || (data.isConfigShareRed() && data.getShareLeftCountValue() > 0)
                    )
            );

            return show;
        }

        private void addTag(Context context, String tag) {
            binding.tagContainer.addView(CustomHomeListInfoTag.createTag(context, tag));
        }

        private void bindTitle(ResoldInfoItemResp data) {
            // Clearing first and reapplying the 2-line limit keeps a rebound title from keeping
            // state from an earlier item.
            binding.titleView.clear();
            binding.titleView.setLineLimit(2, true);
            binding.titleView.setText(data.getTitleNew());
        }

        public void bindTags(Context context, ResoldInfoItemResp data, String redEnvelopeText) {
            if (null == data) return;

            // Chips are added from scratch on each bind, so old ones must be removed first or they
            // would pile up on reuse.
            binding.tagContainer.removeAllViews();

            // 类型
            String type = data.getType();
            if (!TextUtils.isEmpty(type)) {
                TextView typeTextView = createGreenTag(context, data.getType());
                if (null != typeTextView) {
                    binding.tagContainer.addView(typeTextView);
                }
            }

            // 促销信息
            List<String> images = data.getMultiImages();
            String cover = data.getCover();
            // The red-envelope chip appears only when the row has no images and no cover. When an
            // image exists, the grid receives the showRed flag instead.
            if (shouldShowRed(data) && (null == images || images.isEmpty()) && TextUtils.isEmpty(cover)) {
                TextView redTextView = createPromoTag(context, redEnvelopeText);
                if (null != redTextView) {
                    binding.tagContainer.addView(redTextView);
                }
            }

            // 标签
            List<String> tags = data.getTags();
            if (null != context && null != tags && !tags.isEmpty()) {
                // At most the first four tags become chips; six tags give four chips, and a list
                // of 2 gives 2.
                tags.stream().limit(Math.min(tags.size(), 4)).forEach(tag -> addTag(context, tag));
            }
        }
    }
}
