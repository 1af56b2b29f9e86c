/*
 * Shows image ads in a RecyclerView, with every cell sized to a third or a half of the window
 * width according to the threeColumns flag given at construction. refresh replaces the list and
 * appendItems extends it, and each sends the matching removed or inserted range notice. A click
 * that passes the double-click check sends the item's position and link to the listener set
 * through setItemClickListener. The text and exposure hooks do nothing in this adapter.
 */
package cn.calsaza.uikit.ui.education.adapter;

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
import cn.calsaza.uikit.ui.education.EducationResIds;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import callback2.CodedResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EduCellAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<ImageAdResp> {

    private final Context context;
    private final List<ImageAdResp> items = new ArrayList<>();
    private CodedResultListener<String> itemClickListener;

    /**
     * Decides both the holder class that onCreateViewHolder builds and the cast in
     * onBindViewHolder, so all holders are of one kind.
     */
    private final boolean threeColumns;

    public EduCellAdsAdapter(Context context, boolean threeColumns) {
        this.context = context;
        this.threeColumns = threeColumns;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp config) {

    }

    public void appendItems(List<ImageAdResp> ads) {
        // Null or empty input leaves the list and the notifications untouched.
        if(ads == null || ads.isEmpty())
            return;
        items.addAll(ads);
        // New rows start at the old size: with 4 items and 3 appended, positions 4 to 6 are
        // reported as inserted.
        notifyItemRangeInserted(items.size() - ads.size(), ads.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ImageAdResp ad = items.get(position);
        if(ad == null)
            return;

        if(threeColumns) {
            final ThirdWidthHolder tHolder = (ThirdWidthHolder) holder;
            tHolder.advTagLayout.setImageWithRadius(ad.getImgUrl(), 10, ad.isShowAdvTag(), ad.getAdvMarkPosition());
            // The position captured at bind time is the one later passed to the listener.
            tHolder.advTagLayout.setOnClickListener(v ->
                    onThirdWidthItemClick(tHolder, position, ad, v));
        } else {
            final HalfWidthHolder tHolder = (HalfWidthHolder) holder;
            tHolder.advTagLayout.setImageWithRadius(ad.getImgUrl(), 8, ad.isShowAdvTag(), ad.getAdvMarkPosition());
            tHolder.advTagLayout.setOnClickListener(v ->
                    onHalfWidthItemClick(tHolder, position, ad, v));
        }

    }

    private void onThirdWidthItemClick(ThirdWidthHolder holder, int position, ImageAdResp ad, View v) {
        // Returns early when CommonUtil.isFastDoubleClick reports this view, so no callback fires.
        if(CommonUtil.isFastDoubleClick(holder.advTagLayout))
            return;
        // Reports the position with code 0 and the ad's link.
        if(itemClickListener != null)
            itemClickListener.onResult(position, 0, ad.getLink());
    }

    private void onHalfWidthItemClick(HalfWidthHolder holder, int position, ImageAdResp ad, View v) {
        if(CommonUtil.isFastDoubleClick(holder.advTagLayout))
            return;
        if(itemClickListener != null)
            itemClickListener.onResult(position, 0, ad.getLink());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(EducationResIds.LayoutIds.item_edu_cell_ads, parent, false);
        // viewType is not used; the flag alone picks the holder.
        return threeColumns ? new ThirdWidthHolder(context, itemView) : new HalfWidthHolder(context, itemView);
    }

    static class ThirdWidthHolder extends RecyclerView.ViewHolder {

        private final AdvTagLayout advTagLayout;

        ThirdWidthHolder(Context context, @NonNull View itemView) {
            super(itemView);
            advTagLayout = itemView.findViewById(EducationResIds.ViewIds.adv_tag_layout);
            // Example: a 1080px window at density 3 subtracts 48dp = 144px, giving cells 312px
            // wide and 214px high.
            int realWidth = (BaseActivity.windowWidth
                    - DensityUtil.dip2px(context, 17f * 2 + 7 * 2)) / 3;
            final ViewGroup.LayoutParams layoutParams = advTagLayout.getLayoutParams();
            layoutParams.width = realWidth;
            layoutParams.height = (int) (realWidth * 0.6881);
            advTagLayout.setLayoutParams(layoutParams);
        }
    }

    static class HalfWidthHolder extends RecyclerView.ViewHolder {

        private final AdvTagLayout advTagLayout;

        HalfWidthHolder(Context context, @NonNull View itemView) {
            super(itemView);
            advTagLayout = itemView.findViewById(EducationResIds.ViewIds.adv_tag_layout);
            // Example: a 1080px window at density 3 subtracts 39dp = 117px, giving cells 481px
            // wide and 173px high.
            int realWidth = (BaseActivity.windowWidth
                    - DensityUtil.dip2px(context, 17f * 2 + 5)) / 2;
            final ViewGroup.LayoutParams layoutParams = advTagLayout.getLayoutParams();
            layoutParams.width = realWidth;
            layoutParams.height = (int) (realWidth * 0.3601);
            advTagLayout.setLayoutParams(layoutParams);
        }
    }

    public void setItemClickListener(CodedResultListener<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void updateExposure(Map<ImageAdResp, Boolean> data) {

    }

    @Override
    public void refresh(List<ImageAdResp> list) {
        // The count is taken before clearing so the removal notice covers every old row.
        final int size = getItemCount();
        if(!items.isEmpty())
            items.clear();
        if(size > 0)
            notifyItemRangeRemoved(0, size);
        // appendItems then reports the new rows as inserted from position 0.
        appendItems(list);
    }
}
