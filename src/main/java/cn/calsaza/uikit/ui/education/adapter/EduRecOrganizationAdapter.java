/*
 * Feeds a RecyclerView with recommended organizations. Each entry in the backing list becomes one
 * card row. An empty list shows exactly one placeholder row instead: a loading row when hasMore is
 * set, or a no-data row otherwise. refresh empties the list, reports the removal and then hands
 * the new items to appendItems, which also clears hasMore. Label texts come from the site config
 * through refreshText, which the constructor also calls. A card tap passes a fast-double-click
 * guard and then reaches the registered listener with the row position, a code of 0 and the item's
 * URL.
 */
package cn.calsaza.uikit.ui.education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.EduRecOrganizationResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.ui.education.EducationResIds;
import cn.calsaza.uikit.ui.education.widget.RecOrganizationTag;
import cn.calsaza.uikit.ui.widget.flow.SingleLineFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class EduRecOrganizationAdapter extends NoMoreRecyclerAdapter
        implements ListRefreshable<EduRecOrganizationResp> {

    /**
     * Backs the data rows only; when it is empty, getItemCount still reports one row for the
     * placeholder.
     */
    private final List<EduRecOrganizationResp> organizations = new ArrayList<>();
    private final Context context;
    private final int imageWidth;
    private final int imageHeight;

    /**
     * Shown in the placeholder row; refreshText sets it from the site config, or from a string
     * resource when the config is null.
     */
    private String textNoData;

    // 品质认证
    private String textQualityCertification;

    /**
     * Receives (position, 0, URL) on a card tap; while it is null, taps are ignored after the
     * double-click check.
     */
    private callback2.CodedResultListener<String> onItemClickListener;

    public EduRecOrganizationAdapter(Context context) {
        this.context = context;
        // context must already be assigned here, because refreshText calls context.getString when
        // the site config is null.
        refreshText(LanguageConfigCache.getSiteConfig(context));
        // Covers are requested at the window width less 30dp; with a 1080px window at density 3
        // that is 1080 - 90 = 990px wide, and the height is a fixed 195dp.
        imageWidth = BaseActivity.windowWidth - DensityUtil.dpToPx(context, 30.0F);
        imageHeight = DensityUtil.dpToPx(context, 195.0F);
    }

    private void onItemClicked(RecOrganizationHolder holder, int position, EduRecOrganizationResp datum, View view) {
        // Drops a tap that follows another on the same item view too quickly.
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onResult(position, 0, datum.getUrl());
        }
    }

    public void appendItems(List<EduRecOrganizationResp> items) {
        // Appending settles the list, so an empty result then shows the no-data row rather than
        // the loading row.
        hasMore = false;
        if (items == null || items.isEmpty()) {
            // With nothing to add and nothing held, the single placeholder row is reported at
            // position 0; after refresh has removed every row, this brings the count back to 1.
            if (organizations.isEmpty()) {
                notifyItemInserted(0);
            }
            return;
        }
        organizations.addAll(items);
        // New rows start after the old ones: with 4 held and 2 appended, the size becomes 6, so
        // positions 4 and 5 are reported as inserted.
        notifyItemRangeInserted(organizations.size() - items.size(), items.size());
    }

    @Override
    public int getItemCount() {
        // Never returns 0, because an empty list yields one placeholder row.
        return organizations.isEmpty() ? 1 : organizations.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each data row uses its own position as its view type, so data types run from 0 upward,
        // while the placeholder uses -2 for loading and -1 for no data.
        int viewType = position;
        if (organizations.isEmpty()) {
            if (hasMore) {
                return -2;
            } else {
                return -1;
            }
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Placeholder rows are bound by the base adapter with the no-data text and never read the
        // list.
        if (-1 == viewType || -2 == viewType) {
            bindViewHolder(context, holder, position, viewType, textNoData);
            return;
        }
        EduRecOrganizationResp datum = organizations.get(position);
        // A null entry returns before any view is set, leaving this holder unbound for the row.
        if (datum == null) {
            return;
        }
        RecOrganizationHolder viewHolder = (RecOrganizationHolder) holder;

        // Loads the cover resized to the computed width and height, with radius-10 rounding on the
        // top corners, into the row's cover view.
        ImageLoader.loadStringSizedRaw(context,
                datum.getCover(),
                imageWidth, imageHeight, 10.0F, RoundedCornersTransformation.CornerType.TOP, 22,
                EducationResIds.DrawableIds.L7, viewHolder.coverImage);

        viewHolder.setTags(context, datum.getTags());

        viewHolder.certificateText.setText(textQualityCertification);
        viewHolder.certificateText.setVisibility(datum.isCertificated() ? View.VISIBLE : View.GONE);
        // The title's width depends on the certificate label's measured width, which exists only
        // after layout, so the title text is set inside this listener rather than directly.
        viewHolder.certificateText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call, so it runs once per bind instead of on every later
                // layout pass.
                viewHolder.certificateText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Title gets the row width left over beside the certificate label
                int w = BaseActivity.windowWidth - DensityUtil.dpToPx(context, 50.5f) - viewHolder.certificateText.getWidth();
                // Example: a 1080px window, 50.5dp at density 2 (101px) and a 180px label give the
                // title a max width of 1080 - 101 - 180 = 799px.
                viewHolder.titleText.setMaxWidth(w);
                viewHolder.titleText.setText(datum.getTitle());
            }
        });

        viewHolder.recommendIcon.setVisibility(datum.isRecommend() ? View.VISIBLE : View.GONE);
        viewHolder.distanceText.setText(datum.getDistance());
        viewHolder.addressText.setText(datum.getAddress());

        // The position is captured at bind time and passed to the listener as it was then.
        viewHolder.itemView.setOnClickListener(view -> onItemClicked(viewHolder, position, datum, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Every non-negative type, meaning every data row, gets the card layout and holder.
        switch (viewType) {
            case -2:
                view = LayoutInflater.from(context).inflate(EducationResIds.LayoutIds.Wa, parent, false);
                return new LoadingHolder(view);
            case -1:
                view = LayoutInflater.from(context).inflate(EducationResIds.LayoutIds.Pb, parent, false);
                return new NoDataHolder(view);
            default:
                view = LayoutInflater.from(context).inflate(EducationResIds.LayoutIds.Z5, parent, false);
                return new RecOrganizationHolder(view);
        }
    }

    @Override
    public void refresh(List<EduRecOrganizationResp> list) {
        hasMore = false;
        // Read before clearing, because once the list is empty getItemCount reports the
        // placeholder instead; for example, 3 old rows are removed as range 0 to 2, and
        // appendItems then re-inserts.
        int itemCount = getItemCount();
        if (!organizations.isEmpty()) {
            organizations.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        appendItems(list);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // A null site config falls back to the packaged string resources for both labels.
        textNoData = siteConfig == null ? context.getString(EducationResIds.StringIds.Lg) : siteConfig.getTextNoData();
        textQualityCertification = siteConfig == null ? context.getString(EducationResIds.StringIds.rl) : siteConfig.getTextQualityCertification();
        // Rebinds every current row, so the placeholder and the certificate labels pick up the new
        // texts.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnClickItemListener(callback2.CodedResultListener<String> onClickItemListener) {
        this.onItemClickListener = onClickItemListener;
    }

    @Override
    public void updateExposure(Map<EduRecOrganizationResp, Boolean> exposureMap) {}

    static class RecOrganizationHolder extends RecyclerView.ViewHolder {

        /**
         * The same view that the ViewHolder base class already holds as itemView.
         */
        private final View itemView;

        private final ImageView coverImage;
        private final ImageView recommendIcon;
        private final TextView titleText;
        private final TextView certificateText;
        private final TextView distanceText;
        private final TextView addressText;
        private final SingleLineFlowLayout tagLayout;

        RecOrganizationHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The child views are looked up once here and reused on each bind.
            coverImage = itemView.findViewById(EducationResIds.ViewIds.m7);
            recommendIcon = itemView.findViewById(EducationResIds.ViewIds.R8);
            titleText = itemView.findViewById(EducationResIds.ViewIds.mx);
            certificateText = itemView.findViewById(EducationResIds.ViewIds.Oo);
            distanceText = itemView.findViewById(EducationResIds.ViewIds.Mp);
            addressText = itemView.findViewById(EducationResIds.ViewIds.Dn);
            tagLayout = itemView.findViewById(EducationResIds.ViewIds.O4);
        }

        private void addTag(Context context, String tag) {
            // Null or empty tags add no tag view.
            if (TextUtils.isEmpty(tag)) return;
            tagLayout.addView(RecOrganizationTag.create(context, tag));
        }

        public void setTags(Context context, List<String> tags) {
            // The previous row's tags are removed first, so a null or empty list leaves no tags.
            tagLayout.removeAllViews();
            if (context == null || tags == null || tags.isEmpty()) return;
            tags.forEach(tag -> addTag(context, tag));
        }

    }
}
