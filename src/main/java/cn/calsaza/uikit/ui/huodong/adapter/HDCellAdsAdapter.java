/*
 * Adapter that shows image ads two per row, sized from the window width. Items arrive through
 * addAds, which appends, or refresh, which replaces the whole list. Binding draws each ad with its
 * tag through AdvTagLayout, and a tap reports the ad's position and link to the item click
 * listener with code 0.
 */
package cn.calsaza.uikit.ui.huodong.adapter;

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
import cn.calsaza.uikit.ui.huodong.R;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class HDCellAdsAdapter extends RecyclerView.Adapter<HDCellAdsAdapter.AdViewHolder> implements ListRefreshable<ImageAdResp> {

    private final Context context;

    private final List<ImageAdResp> ads = new ArrayList<>();

    private CodedResultListener<String> itemClickListener;

    public HDCellAdsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Ignores rapid repeat taps on the tag layout; otherwise reports the position, code 0 and the
     * ad link. Nothing happens when no listener is set.
     */
    private void onItemClick(AdViewHolder holder, int pos, ImageAdResp resp, View view){
        if(CommonUtil.isFastDoubleClick(holder.tagLayout)){
            return;
        }
        if(itemClickListener!=null){
            itemClickListener.onResult(pos, 0, resp.getLink());
        }
    }

    @Override
    public void updateExposure(Map<ImageAdResp, Boolean> map) {

    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    /**
     * Appends and notifies only the new range: with 4 ads held and 2 added, the insert starts at 6
     * - 2 = 4 with a count of 2. Null or empty input changes nothing.
     */
    public void addAds(List<ImageAdResp> list){
        if(list != null && !list.isEmpty()){
            ads.addAll(list);
            notifyItemRangeInserted(ads.size()-list.size(), list.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AdViewHolder holder, int position) {
        ImageAdResp resp = ads.get(position);
        // A null entry leaves the recycled row as it was last bound.
        if(resp == null){
            return;
        }

        holder.tagLayout.setImageWithRadius(resp.getImgUrl(), 6, resp.isShowAdvTag(), resp.getAdvMarkPosition());
        holder.tagLayout.setOnClickListener(view -> onItemClick(holder, position, resp, view));
    }

    @Override
    @NonNull
    public AdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_hd_cell_ad, parent, false);
        return new AdViewHolder(context, rootView);
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {

        private final AdvTagLayout tagLayout;

        AdViewHolder(Context context, @NonNull View itemView) {
            super(itemView);

            tagLayout = itemView.findViewById(R.id.adv_tag_layout);

            // two ads per row
            int offset = DensityUtil.dpToPx(context, 37);
            // With a 1080px window at density 3, 37dp is 111px, so each ad is (1080 - 111) / 2 =
            // 484px wide and (int) (484 * 0.497) = 240px tall.
            int itemWidth = (BaseActivity.windowWidth - offset) / 2;
            ViewGroup.LayoutParams params = tagLayout.getLayoutParams();
            params.width = itemWidth;
            params.height = (int) (itemWidth * 0.497);
            tagLayout.setLayoutParams(params);
        }
    }

    public void setOnItemClickListener(CodedResultListener<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp resp) {

    }

    @Override
    public void refresh(List<ImageAdResp> list) {
        // The old count is taken before clearing so the removal notice covers every row that was
        // shown; addAds then inserts the new list from position 0.
        int size = getItemCount();
        if(!ads.isEmpty()){
            ads.clear();
        }
        if(size > 0){
            notifyItemRangeRemoved(0, size);
        }
        addAds(list);
    }
}
