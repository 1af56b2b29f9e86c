/*
 * Shows image ads in a RecyclerView, with rows sized to a quarter of the window width and no
 * placeholder row, so an empty list shows nothing. refresh clears items, announces the old rows as
 * removed, then lets addItems append the new ads and announce them as inserted. A tap on an ad
 * passes its position and link to the registered listener, and fast repeat taps are ignored.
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
import cn.calsaza.uikit.ui.business.BusinessResources;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class BusinessGridAdsAdapter extends RecyclerView.Adapter<BusinessGridAdsAdapter.AdsViewHolder> implements ListRefreshable<ImageAdResp> {

    private final Context context;
    private final List<ImageAdResp> items = new ArrayList<>();
    private CodedResultListener<String> onClickItemListener;

    public BusinessGridAdsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<ImageAdResp> list) {
        if (null != list && !list.isEmpty()) {
            items.addAll(list);
            // New rows follow the existing ones: with 8 ads present and 4 added, positions 8 to 11
            // are announced.
            notifyItemRangeInserted(items.size() - list.size(), list.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AdsViewHolder holder, int position) {
        final var ads = items.get(position);
        // A null entry leaves its row unbound and without a click handler from this bind.
        if (null == ads) {
            return;
        }
        holder.adTagLayout.setImage(ads.getImgUrl(), ads.isShowAdvTag(), ads.getAdvMarkPosition());
        // The handler keeps the position and ad from this bind and reports them when tapped.
        holder.adTagLayout.setOnClickListener(v -> onItemClick(holder, position, ads, v));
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
    public AdsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final var view = LayoutInflater.from(context)
                .inflate(BusinessResources.LayoutRes2.item_business_ads, parent, false);
        return new AdsViewHolder(context, view);
    }

    @Override
    public void updateExposure(Map<ImageAdResp, Boolean> bannerAdsMap) {

    }

    @Override
    public void refresh(List<ImageAdResp> list) {
        // Read before clearing, because the removal must cover every old row.
        final var itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        // A null or empty list leaves the adapter empty, with nothing announced.
        addItems(list);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp sc) {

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
            // A quarter of the window width after 40.5 dp is taken off. For example, at 1080 px
            // wide and 2 px per dp, (1080 - 81) / 4 truncates to 249 px, and the height 249 *
            // 0.6826 truncates to 169 px.
            final var width = (int) ((BaseActivity.windowWidth - DensityUtil.dpToPx(context, 40.5f)) / 4);
            params.width = width;
            params.height = (int) (width * 0.6826f);
            adTagLayout.setLayoutParams(params);
        }
    }
}
