/*
 * Shows image ads in a RecyclerView, with rows sized to a third of the window width and a single
 * no-data row whenever the list is empty. getItemCount and getItemViewType both treat an empty
 * list as one placeholder row of type -1, so view creation and binding branch on that type.
 * refresh clears the rows, and addItems then inserts the new ads or rebinds the placeholder. A tap
 * on an ad passes its position and link to the registered listener, and fast repeat taps are
 * ignored.
 */
package cn.calsaza.uikit.ui.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.business.BusinessResources;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class BusinessBrandSelectionAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ListRefreshable<ImageAdResp> {

    private final Context context;
    private final List<ImageAdResp> items = new ArrayList<>();
    private CodedResultListener<String> onClickItemListener;
    private String emptyText;

    public BusinessBrandSelectionAdsAdapter(Context context) {
        this.context = context;
        // Default no-data text from resources, used until refreshText supplies the site
        // configuration's text.
        emptyText = context.getString(BusinessResources.StringRes2.no_data);
    }

    @Override
    public int getItemCount() {
        // Never zero: an empty list still counts one row, the placeholder.
        return items.isEmpty() ? 1 : items.size();
    }

    // -1 marks the single empty placeholder item
    @Override
    public int getItemViewType(int position) {
        // Every real row uses its own position as view type, so a recycled holder is only reused
        // at the same position.
        return items.isEmpty() ? -1 : position;
    }

    public void addItems(List<ImageAdResp> list) {
        if (null != list && !list.isEmpty()) {
            if (items.isEmpty()) {
                // The first rows replace the placeholder row.
                notifyItemRemoved(0);
            }
            items.addAll(list);
            // New rows follow the existing ones: with 4 ads present and 3 added, positions 4 to 6
            // are announced.
            notifyItemRangeInserted(items.size() - list.size(), list.size());
        } else if (items.isEmpty()) {
            // No new ads while still empty: the placeholder stays and is rebound, so it shows the
            // current text.
            notifyItemChanged(0);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (-1 == getItemViewType(position)) {
            ((NoDataHolder) holder).textView.setText(emptyText);
            return;
        }
        final var ads = items.get(position);
        // A null entry leaves its row as it was last bound.
        if (null == ads) {
            return;
        }
        AdsViewHolder h = (AdsViewHolder) holder;
        h.adTagLayout.setImage(ads.getImgUrl(), ads.isShowAdvTag(), ads.getAdvMarkPosition());
        // The click handler keeps the position and ad from this bind, so it reports the row as it
        // was last bound.
        h.adTagLayout.setOnClickListener(v -> onItemClick(h, position, ads, v));
    }

    private void onItemClick(AdsViewHolder holder, int position, ImageAdResp item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.adTagLayout)) {
            return;
        }
        if (null != onClickItemListener) {
            // Reports the position, a fixed code of 0 and the ad's link.
            onClickItemListener.onResult(position, 0, item.getLink());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (-1 == viewType) {
            final var view = LayoutInflater.from(context)
                    .inflate(BusinessResources.LayoutRes2.layout_no_data, parent, false);
            return new NoDataHolder(view);
        }
        final var view = LayoutInflater.from(context)
                .inflate(BusinessResources.LayoutRes2.item_business_ads, parent, false);
        return new AdsViewHolder(context, view);
    }

    @Override
    public void updateExposure(Map<ImageAdResp, Boolean> bannerAdsMap) {

    }

    @Override
    public void refresh(List<ImageAdResp> list) {
        // The count taken before clearing includes the placeholder, so the removal covers it.
        // The placeholder of the emptied list is inserted again, and addItems then replaces it
        // with the new rows or rebinds it.
        final var itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
            notifyItemInserted(0);
        }
        addItems(list);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp sc) {
        // sc must be non-null; its no-data text replaces the default, and every row, including the
        // placeholder, is rebound.
        this.emptyText = sc.getTextNoData();
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnClickItemListener(CodedResultListener<String> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    static class AdsViewHolder extends RecyclerView.ViewHolder {

        private final AdvTagLayout adTagLayout;

        AdsViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            adTagLayout = itemView.findViewById(BusinessResources.IdRes.adv_tag_layout);

            final var params = adTagLayout.getLayoutParams();
            // A third of the window width after 35 dp is taken off. For example, at 1080 px wide
            // and 3 px per dp, (1080 - 105) / 3 = 325 px, and the height 325 * 1.1894 truncates to
            // 386 px.
            final var width = (int) ((BaseActivity.windowWidth - DensityUtil.dpToPx(context, 35f)) / 3);
            params.width = width;
            params.height = (int) (width * 1.1894f);
            adTagLayout.setLayoutParams(params);
        }
    }
}
