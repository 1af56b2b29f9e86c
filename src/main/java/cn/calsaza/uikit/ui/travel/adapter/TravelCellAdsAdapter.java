/*
 * Lists image ads in a RecyclerView. Each cell is sized to one third of the window width after a
 * fixed margin, and taps report the ad's link. Data comes in through refresh, which clears the
 * list and re-adds, or addAds, which appends. Both send range notifications matching the list
 * change. A tap passes the bound position, code 0 and the ad's link to a CodedResultListener once
 * it clears the fast double-click check.
 */
package cn.calsaza.uikit.ui.travel.adapter;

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
import cn.calsaza.uikit.ui.travel.TravelResources;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class TravelCellAdsAdapter extends RecyclerView.Adapter<TravelCellAdsAdapter.AdsViewHolder>
        implements ListRefreshable<ImageAdResp> {

    private final Context context;
    private CodedResultListener<String> itemClickListener;
    private final List<ImageAdResp> ads = new ArrayList<>();

    public TravelCellAdsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    /**
     * Null or empty input changes nothing. Otherwise only the new range is announced. For example,
     * 4 existing ads plus 3 new ones inserts at start 4 with count 3.
     */
    public void addAds(List<ImageAdResp> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        ads.addAll(dataList);
        notifyItemRangeInserted(ads.size() - dataList.size(), dataList.size());
    }

    @Override
    public void onBindViewHolder(@NonNull AdsViewHolder holder, int position) {
        final ImageAdResp data = ads.get(position);
        // A null entry leaves the holder as it is.
        if (data == null) {
            return;
        }

        // The image gets a 6.0 corner radius. The ad tag follows the item's flag and mark
        // position.
        holder.tagLayout.setImageWithRadius(data.getImgUrl(), 6.0F, data.isShowAdvTag(), data.getAdvMarkPosition());

        // The position captured at bind time is the one the listener later receives.
        holder.tagLayout.setOnClickListener(view -> onAdClicked(holder, position, data, view));
    }

    private void onAdClicked(AdsViewHolder holder, int position, ImageAdResp data, View view) {
        if (CommonUtil.isFastDoubleClick(holder.tagLayout)) {
            return;
        }
        if (itemClickListener != null) {
            // The result code is always 0, and the ad's link is the payload.
            itemClickListener.onResult(position, 0, data.getLink());
        }
    }

    @NonNull
    @Override
    public AdsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(TravelResources.Layout2.item_travel_cell_ads, parent, false);
        return new AdsViewHolder(context, view);
    }

    public void setOnItemClickListener(CodedResultListener<String> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void refresh(List<ImageAdResp> list) {
        // The count is taken before clearing so the removal covers every old row. For example, 5
        // old ads remove range start 0, count 5, then the new list is inserted from 0.
        final int orgSize = getItemCount();
        if (!ads.isEmpty()) {
            ads.clear();
        }
        if (orgSize > 0) {
            notifyItemRangeRemoved(0, orgSize);
        }

        addAds(list);
    }

    @Override
    public void updateExposure(Map<ImageAdResp, Boolean> exposureMap) {
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp resp) {
    }

    /**
     * The cell is sized once when the holder is created, from BaseActivity.windowWidth. Reused
     * holders keep that size.
     */
    static class AdsViewHolder extends RecyclerView.ViewHolder {
        private final AdvTagLayout tagLayout;

        AdsViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.tagLayout = itemView.findViewById(TravelResources.Id.adv_tag_layout);

            // Three cells fit across: the window width minus 45dp, divided by 3. At 1080px and
            // density 3: (1080 - 135) / 3 = 315px wide. The height is 315 * 0.8273 = 260.6, which
            // the cast truncates to 260.
            int width = (BaseActivity.windowWidth - DensityUtil.dp2px(context, 45.0F)) / 3;
            ViewGroup.LayoutParams params = tagLayout.getLayoutParams();
            params.width = width;
            // 高度固定为宽度的0.8273倍
            params.height = (int) (width * 0.8273);
            tagLayout.setLayoutParams(params);
        }
    }
}
