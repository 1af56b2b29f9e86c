/*
 * Binds BusinessInfo records into rows of item_home_b_recommend_business, which show a rounded
 * logo, a name, an address, a distance, badges and up to three tag texts. refresh swaps the data
 * set. refreshText sets the full-view and video label text, falling back to string resources when
 * no site config is given, and the constructor runs it with the cached config. Taps on a row or
 * its phone icon go to the OnItemActionListener, if one is set, as the item's URL or phone number.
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

public class HomeBRecommendBusinessAdapter extends RecyclerView.Adapter<HomeBRecommendBusinessAdapter.BusinessViewHolder> {

    /**
     * Rows in display order. The position given to onBindViewHolder indexes straight into this
     * list.
     */
    private final List<BusinessInfo> businesses = new ArrayList<>();
    private final Context context;
    /**
     * Shared by all rows and changed only through refreshText.
     */
    private String fullViewText;
    private String videoText;

    /**
     * Null until setOnItemActionListener is called, so taps made before then are dropped.
     */
    private OnItemActionListener actionListener;

    public HomeBRecommendBusinessAdapter(Context context) {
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
        // Skipping a null entry leaves the holder's earlier content on screen.
        if (businessInfo == null) {
            return;
        }
        ImageLoader.loadStringSizedScaled(
                context,
                businessInfo.getShowLogoUrl(),
                96f, 72f, 0f,
                RoundedCornersTransformation.CornerType.ALL,
                22,
                R.drawable.ic_business_logo_placeholder,
                holder.logoView
        );
        holder.fullViewLabel.setText(fullViewText);
        // Badges and icons are shown or hidden on every bind, because a recycled holder keeps the
        // visibility from its last row.
        holder.fullViewLabel.setVisibility(businessInfo.isShowFullView() ? View.VISIBLE : View.GONE);
        holder.videoLabel.setText(videoText);
        holder.videoLabel.setVisibility(businessInfo.isShowVideo() ? View.VISIBLE : View.GONE);
        holder.topIcon.setVisibility(businessInfo.isTop() ? View.VISIBLE : View.GONE);
        holder.enterpriseIcon.setVisibility(businessInfo.isEnterprise() ? View.VISIBLE : View.GONE);
        holder.nameView.setText(businessInfo.getBusinessName());
        holder.addressView.setText(businessInfo.getAddress());
        holder.distanceView.setText(businessInfo.getDistance());
        // Read once here. Only the first three entries are ever shown, and any further ones are
        // ignored.
        String[] specials = businessInfo.getSpecials();
        // The phone icon shows only for a non-empty number, and its click listener is bound to
        // this row's record.
        if (TextUtils.isEmpty(businessInfo.getPhone())) {
            holder.phoneIcon.setVisibility(View.GONE);
        } else {
            holder.phoneIcon.setVisibility(View.VISIBLE);
            holder.phoneIcon.setOnClickListener(v -> onPhoneClicked(businessInfo, v));
        }
        // Attached before the specials branch, because that branch returns early for an empty
        // array and would otherwise leave the row with an old listener.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, businessInfo, v));
        // Null or empty specials hide all three tag views and end the bind here.
        if (specials == null || specials.length == 0) {
            holder.specialView1.setVisibility(View.GONE);
            holder.specialView2.setVisibility(View.GONE);
            holder.specialView3.setVisibility(View.GONE);
            return;
        }
        // Tags fill in order and the unused slots are hidden. With 2 specials, slots 1 and 2 get
        // specials[0] and specials[1] and slot 3 is hidden. With 5 specials, only the first three
        // show.
        holder.specialView1.setText(specials[0]);
        holder.specialView1.setVisibility(View.VISIBLE);
        if (specials.length >= 2) {
            holder.specialView2.setText(specials[1]);
            holder.specialView2.setVisibility(View.VISIBLE);
        } else {
            holder.specialView2.setVisibility(View.GONE);
        }
        if (specials.length >= 3) {
            holder.specialView3.setText(specials[2]);
            holder.specialView3.setVisibility(View.VISIBLE);
        } else {
            holder.specialView3.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public BusinessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_b_recommend_business, parent, false);
        return new BusinessViewHolder(view);
    }

    private void onItemClicked(BusinessViewHolder holder, BusinessInfo businessInfo, View v) {
        // Quick repeated taps on the same row are filtered by isFastDoubleClick before the URL is
        // passed on. Phone taps are passed on without this check.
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
     * Clears the list and reports the old range removed before adding and reporting the new range,
     * so the notified counts match the list at each step. For example, 2 old and 4 new items
     * notify a removal of 2 at 0, then an insertion of 4 at 0. Null or empty input leaves zero
     * rows.
     */
    public void refresh(List<BusinessInfo> businessInfos) {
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
        /**
         * Three fixed tag slots, filled from getSpecials in order.
         */
        private final TextView specialView1;
        private final TextView specialView2;
        private final TextView specialView3;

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
            this.specialView1 = itemView.findViewById(R.id.special_view_1);
            this.specialView2 = itemView.findViewById(R.id.special_view_2);
            this.specialView3 = itemView.findViewById(R.id.special_view_3);
        }
    }

    public void refreshText(TextSiteConfigResp siteConfigResp) {
        // With a null config both labels come from string resources. Otherwise the config's texts
        // are used as returned.
        this.fullViewText = siteConfigResp == null ? context.getString(R.string.checkExamine) : siteConfigResp.getTextFullView();
        this.videoText = siteConfigResp == null ? context.getString(R.string.video) : siteConfigResp.getTextVideo();
        // All existing rows are rebound so the new label text shows. Nothing is notified while the
        // list is empty, as during construction.
        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    /**
     * Implemented by the owner to act on taps: callPhone receives the item's phone number and
     * openUrl receives its URL.
     */
    public interface OnItemActionListener {
        void callPhone(String phone);

        void openUrl(String url);
    }
}
