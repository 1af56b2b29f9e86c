/*
 * Shows a list of image ads in one of two row layouts, chosen once by the constructor's `titled`
 * flag: an image with a title, or an image sized from the window width. Rows come from the `ads`
 * list. `addAds` appends to it and `refresh` replaces it, and each call reports its changes to
 * RecyclerView. Binding loads the image into the row's `AdvTagLayout` and sets a click handler.
 * After the fast double click check, a click reports the bound position and the ad's link to the
 * listener given to `setOnClickItemListener`. The exposure and text callbacks do nothing here.
 */
package cn.calsaza.uikit.ui.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.car.CarRes;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarCellAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<ImageAdResp> {

    private final Context context;
    private final List<ImageAdResp> ads = new ArrayList<>();
    /**
     * Fixed at construction, so onCreateViewHolder and onBindViewHolder always take the same
     * branch, and the holder cast in bind matches the holder that was created.
     */
    private final boolean titled;    //带标题的类型

    public CarCellAdsAdapter(Context context, boolean titled) {
        this.context = context;
        this.titled = titled;
    }

    static class TitledAdHolder extends RecyclerView.ViewHolder {    //带标题

        private final AdvTagLayout adTag;
        private final TextView titleView;

        TitledAdHolder(@NonNull View itemView) {
            super(itemView);
            adTag = itemView.findViewById(CarRes.IdRes.adv_tag_layout);
            titleView = itemView.findViewById(CarRes.IdRes.tv_title);
        }
    }

    static class AdHolder extends RecyclerView.ViewHolder {

        private final AdvTagLayout adTag;

        AdHolder(Context context, @NonNull View itemView) {
            super(itemView);
            adTag = itemView.findViewById(CarRes.IdRes.adv_tag_layout);
            // Width is half of the window width less 33dp, and height is 0.3509 of that width. For
            // example, a 1080px window where 33dp is 99px gives (1080 - 99) / 2 = 490 wide and
            // (int) (490 * 0.3509) = 171 high.
            int size = (BaseActivity.windowWidth - DensityUtil.dp2px(context, 33.0F)) / 2;
            ViewGroup.LayoutParams params = adTag.getLayoutParams();
            params.width = size;
            params.height = (int) (size * 0.3509);
            adTag.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    public void addAds(List<ImageAdResp> ads) {
        if (ads == null || ads.isEmpty())
            return;

        this.ads.addAll(ads);
        // The new rows start at the old size. For example, 3 ads plus 2 new ones gives a size of 5
        // and an insert of 2 rows at index 3. Null or empty input returns above without notifying.
        notifyItemRangeInserted(this.ads.size() - ads.size(), ads.size());
    }

    @Override
    public void updateExposure(Map<ImageAdResp, Boolean> exposureMap) {

    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp text) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageAdResp ad = ads.get(position);
        // A null entry leaves the recycled holder showing whatever it was last bound to.
        if (ad == null)
            return;

        if (titled) {
            TitledAdHolder adHolder = (TitledAdHolder) holder;
            adHolder.adTag.setImageWithRadius(ad.getImgUrl(), 0, ad.isShowAdvTag(), ad.getAdvMarkPosition());
            adHolder.titleView.setText(ad.getTitle());
            // The lambda keeps the position from bind time and reports that value, not the
            // holder's current position.
            adHolder.adTag.setOnClickListener(v -> onTitledItemClick(adHolder, position, ad, v));
        } else {
            AdHolder adHolder = (AdHolder) holder;
            adHolder.adTag.setImageWithRadius(ad.getImgUrl(), 0, ad.isShowAdvTag(), ad.getAdvMarkPosition());
            adHolder.adTag.setOnClickListener(v -> onAdItemClick(adHolder, position, ad, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (titled) {
            View view = LayoutInflater.from(context).inflate(CarRes.LayoutRes2.recycler_item_car_cell_ad_titled, parent, false);
            return new TitledAdHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(CarRes.LayoutRes2.recycler_item_car_cell_ad, parent, false);
            return new AdHolder(context,view);
        }
    }

    /**
     * 带标题的广告点击事件
     */
    private void onTitledItemClick(TitledAdHolder holder, int position, ImageAdResp ad, View view) {
        // Returns without reporting when the check on this view treats the tap as a repeat.
        if (CommonUtil.isFastDoubleClick(holder.adTag))
            return;

        // The code is always 0 here. With no listener set, clicks are ignored.
        if (clickListener != null)
            clickListener.onResult(position, 0, ad.getLink());
    }

    /**
     * 广告点击事件
     */
    private void onAdItemClick(AdHolder holder, int position, ImageAdResp ad, View view) {
        if (CommonUtil.isFastDoubleClick(holder.adTag))
            return;

        if (clickListener != null)
            clickListener.onResult(position, 0, ad.getLink());
    }

    /**
     * Shared by both row types' click handlers and may stay null.
     */
    private CodedResultListener<String> clickListener;

    public void setOnClickItemListener(CodedResultListener<String> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void refresh(List<ImageAdResp> newData) {
        // The count is taken before clearing, so every old row is reported removed before addAds
        // reports the new rows inserted from index 0.
        int oldSize = getItemCount();
        if (!this.ads.isEmpty()) {
            this.ads.clear();
        }
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        addAds(newData);
    }
}
