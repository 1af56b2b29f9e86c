/*
 * Shows a list of image ads in a RecyclerView, each drawn by an AdvTagLayout whose size is fixed
 * when its holder is created, from the window width and a compact-mode aspect ratio. Data enters
 * through refresh, which clears and re-appends, or through appendAds, which adds to the end. Each
 * bind loads the ad image and wires a click that, after a double-click check, reports the position
 * and the ad's link to the listener. Exposure and text updates are accepted but do nothing.
 */
package cn.calsaza.uikit.ui.homemaking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.homemaking.HomeMakingResource;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class HomeMakingCellAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<ImageAdResp> {

    private final List<ImageAdResp> ads = new ArrayList<>();
    private final Context context;
    // 紧凑模式：圆角和宽高比不同
    private final boolean compact;
    /**
     * Stays null until setOnClickItemListener is called, so clicks before that are dropped after
     * the double-click check.
     */
    private CodedResultListener<String> clickListener;

    public HomeMakingCellAdsAdapter(Context context, boolean compact) {
        this.context = context;
        this.compact = compact;
    }

    private void onItemClicked(CellAdsViewHolder viewHolder, int position, ImageAdResp ad, View v) {
        if (CommonUtil.isFastDoubleClick(viewHolder.tagLayout)) return;
        if (clickListener != null) {
            // Reports the bound position as the first argument, a fixed code of 0, and the ad's
            // link as the payload.
            clickListener.onResult(position, 0, ad.getLink());
        }
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    public void appendAds(List<ImageAdResp> temps) {
        if (temps == null || temps.isEmpty()) return;
        ads.addAll(temps);
        // New rows start right after the old ones: with 3 ads held and 2 appended, the size
        // becomes 5 and positions 3 to 4 are reported inserted.
        notifyItemRangeInserted(ads.size() - temps.size(), temps.size());
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ImageAdResp ad = ads.get(position);
        // Null entries get no image and no click handler.
        if (ad == null) return;
        final CellAdsViewHolder viewHolder = (CellAdsViewHolder) holder;
        // Compact mode passes 10 as the corner value instead of 7, and the ad's own flag and mark
        // position decide the tag.
        viewHolder.tagLayout.setImageScaledWithCorners(ImageView.ScaleType.FIT_XY,
                ad.getImgUrl(),
                compact ? 10 : 7,
                ad.isShowAdvTag(),
                // 广告标签位置
                ad.getAdvMarkPosition());
        viewHolder.tagLayout.setOnClickListener(v -> {
            // Uses the position captured at bind time.
            onItemClicked(viewHolder, position, ad, v);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(HomeMakingResource.Layout2.j7, parent, false);
        return new CellAdsViewHolder(context, view, compact);
    }

    @Override
    public void refresh(List<ImageAdResp> items) {
        // The count is read before clearing so the removal notice covers every old row, and
        // appendAds then reports the new rows from position 0.
        int previousSize = getItemCount();
        if (!ads.isEmpty()) ads.clear();
        if (previousSize > 0) notifyItemRangeRemoved(0, previousSize);
        appendAds(items);
    }

    @Override
    public void updateExposure(Map<ImageAdResp, Boolean> exposureResult) {

    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp siteConfigResp) {

    }

    static class CellAdsViewHolder extends RecyclerView.ViewHolder {

        private final AdvTagLayout tagLayout;

        CellAdsViewHolder(Context context, @NonNull View itemView, boolean compact) {
            super(itemView);
            this.tagLayout = itemView.findViewById(HomeMakingResource.Id.M6);

            // 根据规则修改 AdvTagLayout 的宽度
            final int itemWidth = (BaseActivity.windowWidth - DensityUtil.dpToPx(context, 37)) / 2;
            // 广告宽高比，根据该比例设置最终高度
            final int itemHeight = (int) (itemWidth * (compact ? 0.3254 : 0.35503));
            // Example: a window width of 1080 px and 37 dp at 3x density (111 px) give (1080 -
            // 111) / 2 = 484 px wide. The height is then 157 px in compact mode (484 × 0.3254) or
            // 171 px otherwise (484 × 0.35503), both truncated.
            ViewGroup.LayoutParams lp = this.tagLayout.getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemHeight;
            this.tagLayout.setLayoutParams(lp);
        }
    }
}
