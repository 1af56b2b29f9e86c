/*
 * A horizontal list of business cards, each a logo and a name; it shows a single no-data row
 * whenever its list is empty. The constructor computes one card width from the screen width and
 * loads the empty-row text from the cached site configuration. refresh reports every current row
 * as removed, then hands the new list to appendItems, which reports the added rows. refreshText
 * swaps the empty-row text and rebinds all rows. A tap on a card passes its position and url to
 * the listener, after a fast double-click check.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;

import callback2.CodedResultListener;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.BusinessResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.ListRefreshable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 首页频道商家
 */
public class HomeCChannelBusinessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<BusinessResp> {
    private final Context context;
    /**
     * Backing list; when it is empty the adapter still reports one row, the no-data placeholder.
     */
    private final List<BusinessResp> items = new ArrayList<>();
    private String noDataText;
    /**
     * Pixel width applied to every logo frame; it stays 0 if the window service is unavailable.
     */
    private int itemWidth = 0;
    /**
     * Receives the tapped position, a constant code 0 and the business url.
     */
    private CodedResultListener<String> clickListener;

    public HomeCChannelBusinessAdapter(Context context) {
        this.context = context;
        noDataText = context.getString(AppResources.StringRes2.textNoData);
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (null != windowManager) {
            final DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            // Screen width minus 46dp, split into three with integer division. Example: 1080px at
            // density 3 gives (1080 - 138) / 3 = 314px.
            itemWidth = (metrics.widthPixels - DensityUtil.dp2px(context, 46.0F)) / 3;
        }

        // Sets the initial empty-row text; a null cached config falls back to the local string.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        // Never below 1, so the placeholder row is counted when the list is empty.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks the placeholder; real rows keep the default view type.
        return items.isEmpty() ? -1 : super.getItemViewType(position);
    }

    /**
     * Non-empty input is added at the tail and reported as a range starting at the old size.
     */
    public void appendItems(final List<BusinessResp> items) {
        if (null != items && !items.isEmpty()) {
            this.items.addAll(items);
            notifyItemRangeInserted(this.items.size() - items.size(), items.size());
            return;
        }
        // Nothing added to an empty list: the placeholder row is reported as inserted again, after
        // refresh removed every row.
        if (this.items.isEmpty()) {
            notifyItemInserted(0);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder only shows the current no-data text.
        if (-1 == getItemViewType(position)) {
            ((NoDataHolder) holder).textView.setText(noDataText);
            return;
        }
        final ChannelBusinessHolder hold = (ChannelBusinessHolder) holder;
        ViewGroup.LayoutParams layoutParams = hold.frameLayout.getLayoutParams();
        // Fixes the logo frame to the computed width, so three cards fit across the screen.
        layoutParams.width = itemWidth;
        hold.frameLayout.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) hold.itemView.getLayoutParams();
        // The negative end margin makes each card overlap the next. The last card uses -2dp
        // instead, and the first card also gets -2dp at its start. This cast assumes the parent
        // hands out MarginLayoutParams.
        marginLayoutParams.setMarginEnd(DensityUtil.dp2px(context, position == getItemCount() - 1 ? -2.0F : -20.0F));
        marginLayoutParams.setMarginStart(DensityUtil.dp2px(context, position == 0 ? -2.0F : 0.0F));
        hold.itemView.setLayoutParams(marginLayoutParams);
        final BusinessResp item = items.get(position);
        if (null == item) {
            return;
        }
        // The logo url's size placeholders are filled with the card width and 104dp, and the image
        // gets rounded top corners with the business placeholder drawable.
        ImageLoader.loadStringSigned(
                context,
                ImageLoader.replaceSizePlaceholdersRaw(item.getShowLogoUrl(), itemWidth, DensityUtil.dp2px(context, 104.0F)),
                4.0F,
                RoundedCornersTransformation.CornerType.TOP,
                22,
                AppResources.DrawableRes2.businessLogoPlaceholder,
                hold.logoImage
        );
        hold.nameText.setText(item.getBusinessName());
        // The lambda captures the position at bind time, not a later adapter position.
        hold.itemView.setOnClickListener((v) -> onItemClick(hold, position, item, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (-1 == viewType) {
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemNoData, parent, false);
            return new NoDataHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemHomeCChannelBusiness, parent, false);
        return new ChannelBusinessHolder(view);
    }

    @Override
    public void refresh(final List<BusinessResp> items) {
        // Includes the placeholder row, so at least 1 row is reported as removed.
        int removeCount = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (removeCount > 0) {
            notifyItemRangeRemoved(0, removeCount);
        }
        appendItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        // A null config falls back to the local string; otherwise the config's text is used as
        // given.
        noDataText = (null == resp) ? context.getString(AppResources.StringRes2.textNoData) : resp.getTextNoData();
        int count = getItemCount();
        if (count > 0) {
            // Rebinds every row, so a showing placeholder picks up the new text.
            notifyItemRangeChanged(0, count);
        }
    }

    @Override
    public void updateExposure(Map<BusinessResp, Boolean> businessMaps) {

    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.clickListener = listener;
    }

    private void onItemClick(ChannelBusinessHolder hold, int position, BusinessResp item, View v) {
        // Repeated taps within the utility's double-click window are dropped.
        if (CommonUtil.isFastDoubleClick(hold.itemView)) {
            return;
        }
        if (null != clickListener) {
            clickListener.onResult(position, 0, item.getUrl());
        }
    }

    /**
     * Caches the card's frame, logo and name views, looked up once per inflated view.
     */
    static class ChannelBusinessHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final ImageView logoImage;
        private final FrameLayout frameLayout;
        private final View itemView;

        ChannelBusinessHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            frameLayout = itemView.findViewById(AppResources.ViewIds.businessLogoLayout);
            logoImage = itemView.findViewById(AppResources.ViewIds.businessLogoImage);
            nameText = itemView.findViewById(AppResources.ViewIds.businessNameText);
        }
    }
}
