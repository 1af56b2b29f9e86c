/*
 * Binds a list of BusinessInfo records into rows of the item_home_a_recommend_business layout,
 * each with a rounded logo, a name, an address, a distance and optional badges. The owner supplies
 * data through refresh and label text through refreshText, which the constructor also calls with
 * the cached site config. Taps on a row or its phone icon go to an OnItemActionListener set
 * through setOnItemActionListener, as a URL to open or a phone number to call. If no listener is
 * set, taps do nothing.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.BusinessInfo;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.R;

public class HomeARecommendBusinessAdapter extends RecyclerView.Adapter<HomeARecommendBusinessAdapter.BusinessViewHolder> {

    /**
     * Backing list read by getItemCount and onBindViewHolder. Only refresh replaces its contents.
     */
    private final List<BusinessInfo> businesses = new ArrayList<>();
    private final Context context;
    /**
     * Label text shared by every row. refreshText sets it from the site config, or from string
     * resources when the config is null.
     */
    private String fullViewText;
    private String videoText;

    /**
     * May stay null, so the click handlers check it before calling.
     */
    private OnItemActionListener actionListener;

    public HomeARecommendBusinessAdapter(Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        return businesses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessViewHolder holder, int position) {
        BusinessInfo businessInfo = businesses.get(position);
        // A null entry leaves the recycled holder showing whatever it was last bound to.
        if (businessInfo == null) {
            return;
        }
        ImageLoader.loadStringSizedScaled(
                context,
                businessInfo.getShowLogoUrl(),
                96f, 72f, 0f,
                RoundedCornersTransformation.CornerType.ALL,
                22,
                R.drawable.ic_business_logo_placeholder, holder.logoView
        );
        // Each visibility is set both ways because holders are recycled and would otherwise keep
        // the previous row's state.
        holder.fullViewLabel.setText(fullViewText);
        holder.fullViewLabel.setVisibility(businessInfo.isShowFullView() ? View.VISIBLE : View.GONE);
        holder.videoLabel.setText(videoText);
        holder.videoLabel.setVisibility(businessInfo.isShowVideo() ? View.VISIBLE : View.GONE);
        holder.topIcon.setVisibility(businessInfo.isTop() ? View.VISIBLE : View.GONE);
        holder.enterpriseIcon.setVisibility(businessInfo.isEnterprise() ? View.VISIBLE : View.GONE);
        holder.nameView.setText(businessInfo.getBusinessName());
        holder.addressView.setText(businessInfo.getAddress());
        holder.distanceView.setText(businessInfo.getDistance());
        // The listener is attached again on every bind so that it captures this row's businessInfo
        // rather than that of an earlier row bound to the same holder.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, businessInfo, v));
        // A missing or empty phone hides the icon. Only a non-empty number makes the icon visible
        // and clickable.
        if (TextUtils.isEmpty(businessInfo.getPhone())) {
            holder.phoneIcon.setVisibility(View.GONE);
        } else {
            holder.phoneIcon.setVisibility(View.VISIBLE);
            holder.phoneIcon.setOnClickListener(v -> onPhoneClicked(businessInfo, v));
        }
    }

    @NonNull
    @Override
    public BusinessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_a_recommend_business, parent, false);
        return new BusinessViewHolder(view);
    }

    private void onItemClicked(BusinessViewHolder holder, BusinessInfo businessInfo, View v) {
        // A tap that isFastDoubleClick reports for this row is ignored, so a quick repeat does not
        // open the URL twice. The phone tap has no such filter.
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        if (null != actionListener) {
            actionListener.openUrl(businessInfo.getUrl());
        }
    }

    private void onPhoneClicked(BusinessInfo businessInfo, View v) {
        if (null != actionListener) {
            actionListener.callPhone(businessInfo.getPhone());
        }
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Replaces all items in two notified steps. The list is cleared and the old range is reported
     * removed, then the new items are added and reported inserted. For example, 5 old and 3 new
     * items notify a removal of 5 at position 0, then an insertion of 3 at 0. A null or empty
     * argument leaves the adapter empty after the removal.
     */
    public void refresh(List<BusinessInfo> businessInfos) {
        // The old count is read before clearing, because getItemCount reads the list.
        int itemCount = getItemCount();
        this.businesses.clear();
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        if (businessInfos == null || businessInfos.isEmpty()) {
            return;
        }
        this.businesses.addAll(businessInfos);
        notifyItemRangeInserted(0, businessInfos.size());
    }


    static class BusinessViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final ImageView logoView;
        private final TextView fullViewLabel;
        private final TextView videoLabel;
        private final ImageView topIcon;
        private final ImageView enterpriseIcon;
        private final TextView nameView;
        private final TextView addressView;
        private final ImageView phoneIcon;
        private final TextView distanceView;

        BusinessViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.logoView = itemView.findViewById(R.id.logo_view);
            this.fullViewLabel = itemView.findViewById(R.id.full_view_label);
            this.videoLabel = itemView.findViewById(R.id.video_label);
            this.topIcon = itemView.findViewById(R.id.top_icon);
            this.enterpriseIcon = itemView.findViewById(R.id.enterprise_icon);
            this.nameView = itemView.findViewById(R.id.name_view);
            this.addressView = itemView.findViewById(R.id.address_view);
            this.phoneIcon = itemView.findViewById(R.id.phone_icon);
            this.distanceView = itemView.findViewById(R.id.distance_view);
        }
    }

    public void refreshText(TextSiteConfigResp siteConfigResp) {
        // Each label uses the config's text, or the string resource when no config is given.
        this.fullViewText = siteConfigResp == null ? context.getString(R.string.checkExamine) : siteConfigResp.getTextFullView();
        this.videoText = siteConfigResp == null ? context.getString(R.string.video) : siteConfigResp.getTextVideo();
        // Rebinds every row so that shown labels pick up the new text. During construction the
        // list is still empty, so nothing is notified.
        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    /**
     * Receives the phone number and URL of the tapped item exactly as BusinessInfo returns them.
     * The adapter does no checking of either.
     */
    public interface OnItemActionListener {
        void callPhone(String phone);

        void openUrl(String url);
    }
}
