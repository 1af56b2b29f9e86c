/*
 * Shows image ads in fixed-size cells and reports a tap to a listener with the tapped position,
 * the code 0 and the ad's link. Rows come in through refresh, which removes every current row
 * before handing the new list to addAds, or through addAds alone, which appends. Both notify the
 * exact changed ranges rather than the whole list. Each holder sizes its cell once, when it is
 * created, so binding only loads the image and sets the click handler. Exposure and text updates
 * are accepted but have empty bodies.
 */
package cn.calsaza.uikit.ui.marriage.adapter;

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
import cn.calsaza.uikit.ui.marriage.MarriageResources;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class MarriageHotCellAdsAdapter extends RecyclerView.Adapter<MarriageHotCellAdsAdapter.HotCellAdHolder> implements ListRefreshable<ImageAdResp> {
    private final Context context;
    /**
     * getItemCount returns this size directly, with no placeholder row, so an empty list shows no
     * rows at all.
     */
    private final List<ImageAdResp> ads = new ArrayList<>();
    private CodedResultListener<String> clickListener;

    public MarriageHotCellAdsAdapter(Context context) {
        this.context = context;
    }

    private void onAdClicked(HotCellAdHolder holder, int position, ImageAdResp ad, View view) {
        // A tap is dropped when CommonUtil.isFastDoubleClick returns true for this cell; otherwise
        // the listener gets the position captured when the row was bound.
        if (CommonUtil.isFastDoubleClick(holder.tagLayout)) return;
        if (clickListener != null) {
            clickListener.onResult(position, 0, ad.getLink());
        }
    }


    @Override
    public int getItemCount() {
        return ads.size();
    }

    public void addAds(List<ImageAdResp> ads) {
        if (ads == null || ads.isEmpty()) return;
        this.ads.addAll(ads);
        // The start index is the new size minus the added count: with 3 ads held and 2 added, the
        // size becomes 5 and rows 3 and 4 are inserted.
        notifyItemRangeInserted(this.ads.size() - ads.size(), ads.size());
    }

    @Override
    public void onBindViewHolder(@NonNull HotCellAdHolder holder, int position) {
        ImageAdResp ad = ads.get(position);
        if (ad == null) return;

        holder.tagLayout.setImageWithRadius(ad.getImgUrl(), 4.0F, ad.isShowAdvTag(), ad.getAdvMarkPosition());
        holder.tagLayout.setOnClickListener(v -> onAdClicked(holder, position, ad, v));
    }

    @NonNull
    @Override
    public HotCellAdHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(MarriageResources.Layout2.item_marriage_cell_ad, parent, false);
        return new HotCellAdHolder(context, v);
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.clickListener = listener;
    }

    @Override
    public void refresh(List<ImageAdResp> newData) {
        // Read before clearing; it can be 0 here because there is no placeholder row, and then no
        // removal is notified.
        int oldCount = getItemCount();
        if (!ads.isEmpty()) {
            ads.clear();
        }
        if (oldCount > 0) {
            notifyItemRangeRemoved(0, oldCount);
        }

        addAds(newData);
    }

    @Override
    public void updateExposure(Map<ImageAdResp, Boolean> exposureMap) {

    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textMap) {

    }

    static class HotCellAdHolder extends RecyclerView.ViewHolder {
        private final AdvTagLayout tagLayout;

        HotCellAdHolder(Context context, @NonNull View itemView) {
            super(itemView);

            tagLayout = itemView.findViewById(MarriageResources.Id.layout_adv_tag);
            // Three cells per row
            int imWidth = (BaseActivity.windowWidth - DensityUtil.dpToPx(context, 42.0F)) / 3;
            ViewGroup.LayoutParams params = tagLayout.getLayoutParams();
            params.width = imWidth;
            // The height follows the width at a fixed ratio: if 42 dp is 126 px in a 1080 px
            // window, the width is (1080 - 126) / 3 = 318 and the height is (int) 226.16 = 226.
            params.height = (int) (imWidth * 0.7112);
            tagLayout.setLayoutParams(params);
        }
    }
}
