/*
 * Binds a list of image ads to RecyclerView rows, each showing a rounded ad image with an optional
 * ad tag and a title. Callers replace the whole list through refresh and register a listener
 * through setOnClickItemListener. A row tap that is not rejected as a fast double click reports
 * the row's position and the ad's link to that listener.
 */
package cn.calsaza.uikit.ui.tuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.uikit.ui.tuan.TuanResourceIds;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import java.util.ArrayList;
import java.util.List;

import callback2.CodedResultListener;

public class TopAdsAdapter extends RecyclerView.Adapter<TopAdsAdapter.AdViewHolder> {

    private final List<ImageAdResp> ads = new ArrayList<>();

    /**
     * Application context taken from the context passed in, so the adapter does not hold that
     * context itself; it is used only to get the inflater for new rows.
     */
    private final Context appContext;

    public TopAdsAdapter(Context context) {
        this.appContext = context.getApplicationContext();
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {

        private final View root;

        private final AdvTagLayout advTagLayout;

        private final TextView titleView;

        AdViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            this.advTagLayout = itemView.findViewById(TuanResourceIds.ViewIds.j6);
            this.titleView = itemView.findViewById(TuanResourceIds.ViewIds.Pn);
        }
    }

    /**
     * Taps that CommonUtil reports as a fast repeat on the same row root are dropped, and with no
     * listener set a tap does nothing.
     */
    private void onAdClick(AdViewHolder viewHolder, int position, ImageAdResp resp, View v) {
        if (CommonUtil.isFastDoubleClick(viewHolder.root)) {
            return;
        }
        if (this.onItemClickListener != null) {
            this.onItemClickListener.onResult(position, 0, resp.getLink());
        }
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AdViewHolder holder, int position) {
        ImageAdResp resp = ads.get(position);
        if (resp == null) {
            return;
        }
        // The lambda captures this bind's position and ad, so rebinding a recycled holder replaces
        // its click target.
        holder.root.setOnClickListener(v -> onAdClick(holder, position, resp, v));
        holder.advTagLayout.setImageWithRadius(resp.getImgUrl(), 15.0F, resp.isShowAdvTag(), resp.getAdvMarkPosition());
        holder.titleView.setText(resp.getTitle());
    }

    @NonNull
    @Override
    public AdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.appContext).inflate(TuanResourceIds.LayoutIds.n8, parent, false);
        return new AdViewHolder(itemView);
    }

    /**
     * Replaces all ads by reporting the old rows removed as one range, then inserting the new ones
     * from 0. For example, 3 old ads and a null list give remove(0,3) and no insert.
     */
    public void refresh(List<ImageAdResp> newAds) {
        int oldCount = getItemCount();

        if (!this.ads.isEmpty()) {
            this.ads.clear();
        }
        if (oldCount > 0) {
            notifyItemRangeRemoved(0, oldCount);
        }

        if (newAds != null && !newAds.isEmpty()) {
            this.ads.addAll(newAds);
            notifyItemRangeInserted(0, newAds.size());
        }
    }

    public CodedResultListener<String> onItemClickListener;

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.onItemClickListener = listener;
    }
}
