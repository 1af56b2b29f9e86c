/*
 * Feeds a RecyclerView with ResoldInfoItemResp rows in a second visual style, and shows a single
 * loading or no-data placeholder row whenever the list is empty. Data enters through updateItems,
 * which replaces the list through refresh when asked to or when it is empty, and otherwise
 * appends; each path notifies RecyclerView of the exact inserted or removed ranges. Styling that
 * is the same for every row (cover image, label backgrounds, avatar) is applied once when a holder
 * is created, while each bind only writes the delivery label and the click listener. The holder
 * also offers addTags, which builds small rounded text chips, and applyBackground for a white
 * rounded card background.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.ResoldInfoItemResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListInfoStyle3Binding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CHomeListInfoStyle3Adapter extends NoMoreRecyclerAdapter implements ListRefreshable<ResoldInfoItemResp> {

    private final Context context;

    private CodedResultListener<Object> itemClickListener;

    private String noDataText;
    /**
     * Label text for the red-envelope badge, written into every data row on bind; noDataText feeds
     * the empty placeholder.
     */
    private String deliveryText;

    public CHomeListInfoStyle3Adapter(Context context) {
        this.context = context;

        // Must come after context is set, because refreshText reads bundled strings through
        // context when the site config is null.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onItemClicked(CHomeListInfoStyle3Holder holder, ResoldInfoItemResp data, View v) {
        // Drops a repeat tap on the same item view that comes within the debounce window.
        if (CommonUtil.isFastDoubleClick(holder.binding.layoutItem)) return;
        // Passes the position at click time, a fixed code of 0 and the item captured at the last
        // bind.
        if (itemClickListener != null) itemClickListener.onResult(holder.getAdapterPosition(), 0, data);
    }

    @Override
    public void updateExposure(Map<ResoldInfoItemResp, Boolean> exposures) {
    }

    public void updateItems(boolean refresh, List<ResoldInfoItemResp> list) {
        // An empty list always goes through refresh so its placeholder row is removed before real
        // rows arrive.
        if (refresh || this.items.isEmpty()) {
            this.refresh(list);
        } else {
            this.appendItems(list);
        }
    }

    public void appendItems(List<ResoldInfoItemResp> list) {
        this.hasMore = false;
        if (list != null && !list.isEmpty()) {
            this.items.addAll(list);
            // Start index is the old size: 4 existing items plus 6 new ones give 10, and rows 4 to
            // 9 are announced.
            notifyItemRangeInserted(this.items.size() - list.size(), list.size());
        } else if (this.items.isEmpty()) {
            // With nothing added and no items, the placeholder row that getItemCount now reports
            // is announced at index 0.
            notifyItemInserted(0);
        }
    }

    public void setItemClickListener(CodedResultListener<Object> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Never 0, so RecyclerView always has one row to show the loading or no-data placeholder
        // in.
        return this.items.isEmpty() ? 1 : this.items.size();
    }

    // -1: no data, -2: loading, -4: no more; regular items use their position
    @Override
    public int getItemViewType(int position) {
        if (this.items.isEmpty()) {
            return this.hasMore ? -2 : -1;
        }
        // Every data position is a separate view type, so holders are only reused at the same
        // position; NoMore entries become -4.
        return items.get(position) instanceof NoMore ? -4 : position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (-1 == viewType || -2 == viewType || -4 == viewType) {
            // Placeholder rows are bound by the base adapter, which receives noDataText for the
            // empty state.
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }
        ResoldInfoItemResp data = (ResoldInfoItemResp) this.items.get(position);
        // A null entry leaves the holder with whatever it was last bound to.
        if (data == null) return;
        CHomeListInfoStyle3Holder vhItem = (CHomeListInfoStyle3Holder) holder;

        vhItem.binding.tvRedEnvelope.setText(deliveryText);

        // Set on every bind so the click lambda captures the item currently at this position.
        vhItem.binding.layoutItem.setOnClickListener(v -> onItemClicked(vhItem, data, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case -2: {
                View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_loading, parent, false);
                return new LoadingHolder(view);
            }
            case -1: {
                View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_no_data, parent, false);
                return new NoDataHolder(view);
            }
            case -4: {
                return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
            }
            default:
                // Unlike the placeholders, the row holder needs context because its constructor
                // loads images and builds backgrounds.
                return new CHomeListInfoStyle3Holder(context, RecyclerItemCustomHomeListInfoStyle3Binding.inflate(LayoutInflater.from(context), parent, false));
        }
    }

    @Override
    public void refresh(List<ResoldInfoItemResp> items) {
        this.hasMore = false;
        // Measured before clearing, so an empty list still counts its placeholder: 5 items remove
        // rows 0 to 4, an empty list removes one row.
        int lastSize = getItemCount();
        if (!this.items.isEmpty()) this.items.clear();
        if (lastSize > 0) {
            notifyItemRangeRemoved(0, lastSize);
        }
        // Inserts the new items, or restores the placeholder when the new list is null or empty.
        this.appendItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp text) {
        noDataText = text == null ? context.getString(AppResources.StringRes2.text_no_data_yet) : text.getTextNoDataYet();
        // Without a site config both labels use bundled strings; with one, its texts are used as
        // returned.
        deliveryText = text == null ? context.getString(AppResources.StringRes2.text_red_envelopes_being_delivered) : text.getTextRedEnvelopesBeingDelivered();
        // Rebinds all rows reported so the badge and placeholder pick up the new text.
        notifyItemRangeChanged(0, getItemCount());
    }

    static class CHomeListInfoStyle3Holder extends RecyclerView.ViewHolder {
        private final RecyclerItemCustomHomeListInfoStyle3Binding binding;

        public CHomeListInfoStyle3Holder(Context context, @NonNull RecyclerItemCustomHomeListInfoStyle3Binding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The cover is a fixed drawable loaded once per holder, so it stays the same whatever
            // item is bound later.
            ImageLoader.loadResourceId(context, AppResources.DrawableRes2.list_info_cover, 4.0F, RoundedCornersTransformation.CornerType.ALL, 20, Color.WHITE, binding.ivCover);

            // Badge and dark-label backgrounds are built from colours scaled to the given alpha
            // and set once at creation rather than on each bind.
            binding.tvRedEnvelope.setBackground(ImageUtils.createSolidRoundRect(context, ImageUtils.withAlphaHex(0.8f, "#FFFFE0CF"), 0.0F, 0, 9.0F));

            binding.viewDarkLabel.setBackground(ImageUtils.createSolidRoundRect(context, ImageUtils.withAlphaHex(0.6f, "#FF000000"), 0.0F, 0, 9.0F));

            ImageLoader.loadCircleString(context, "", 20.0F, 20.0F, 20, Color.WHITE, binding.ivAvatar);
        }

        /**
         * Builds one text chip per tag in layoutTags, in list order.
         */
        public void addTags(Context context, List<String> tags) {
            // Returns before touching the container when context or tags are null or tags is
            // empty.
            if (context == null || tags == null || tags.isEmpty()) {
                return;
            }

            // Clears chips from an earlier call so rebinding the holder does not stack tags twice.
            binding.layoutTags.removeAllViews();

            for (int i = 0; i < tags.size(); i++) {
                String n = tags.get(i);
                // Empty or null tag strings produce no chip; the rest keep their order.
                if (TextUtils.isEmpty(n)) {
                    continue;
                }

                TextView tv = new TextView(context);
                tv.setBackground(ImageUtils.createColorRoundRect(context, "#FFF2F5FA", 0.0F, "", 3.0F));
                tv.setPadding(DensityUtil.dpToPx(context, 5.0F), 0, DensityUtil.dpToPx(context, 5.0F), 0);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.parseColor("#FF7A8199"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
                tv.setMaxLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                // One line, cut with an ellipsis at the end and at most 8 ems wide, so long tags
                // cannot stretch the row.
                tv.setMaxEms(8);
                tv.setText(n);
                // Fixed 18dp height with a 5dp gap to the right of each chip; width follows the
                // text.
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(context, 18.0F));
                lp.setMargins(0, 0, DensityUtil.dpToPx(context, 5.0F), 0);
                tv.setLayoutParams(lp);

                binding.layoutTags.addView(tv);
            }
        }

        /**
         * Swaps the item background for a white rounded rectangle of the given radius, and is a
         * no-op when the binding is null.
         */
        public void applyBackground(Context context, int radius) {
            if (this.binding == null) return;
            this.binding.layoutItem.setBackground(
                    ImageUtils.createColorRoundRect(context, "#ffffff", 0.0F, "", radius)
            );
        }
    }
}
