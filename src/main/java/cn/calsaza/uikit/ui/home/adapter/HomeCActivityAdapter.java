/*
 * Shows city activities as image cards with a title and a formatted start date, or a single
 * no-data placeholder row when the list is empty. The placeholder is a real adapter item of view
 * type -1, so item count, view type, holder creation and binding all branch on it. refresh and
 * addActivities notify the placeholder's removal and insertion so that RecyclerView's count stays
 * in step. refreshText supplies the placeholder text and the date format, and the constructor
 * reads the time zone name once from the stored app config. Taps pass the row position and the
 * activity's link to a CodedResultListener.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CityActivityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;

import callback2.CodedResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.R;

public class HomeCActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<CityActivityResp> {

    private final Context context;
    private final List<CityActivityResp> activities = new ArrayList<>();
    private String noDataText;
    /**
     * A format string that takes one argument, the activity date. It is replaced by refreshText.
     */
    private String startTimeFormat;
    /**
     * Null until setOnClickItemListener is called. Clicks are ignored without it.
     */
    private CodedResultListener<String> clickListener;
    /**
     * Empty when no app config is stored. It is passed to getActivityYearDate for every date
     * shown.
     */
    private final String timeZoneName;

    public HomeCActivityAdapter(Context context) {
        this.context = context;

        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        this.timeZoneName = appConfig == null ? "" : appConfig.getTimeZoneName();

        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    // When there is no data a single placeholder item is shown
    @Override
    public int getItemCount() {
        return activities.isEmpty() ? 1 : activities.size();
    }

    // -1 marks the "no data" placeholder view type
    @Override
    public int getItemViewType(int position) {
        return activities.isEmpty() ? -1 : super.getItemViewType(position);
    }

    /**
     * New items are appended at the old size. For example, 3 existing plus 2 new notifies an
     * insert at position 3 with a count of 2. The first items replace the placeholder row.
     */
    public void addActivities(List<CityActivityResp> activityList) {
        if (activityList != null && !activityList.isEmpty()) {
            if (activities.isEmpty()) notifyItemRemoved(0);
            activities.addAll(activityList);
            notifyItemRangeInserted(activities.size() - activityList.size(), activityList.size());
        } else {
            // With no data to add and an empty list, the placeholder row is already counted, so it
            // is only rebound.
            if (activities.isEmpty()) {
                notifyItemChanged(0);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The -1 type occurs only while the list is empty, which matches the NoDataHolder that
        // onCreateViewHolder makes for that type, so the cast holds.
        if (-1 == getItemViewType(position)) {
            ((NoDataHolder) holder).textView.setText(noDataText);
            return;
        }
        // Past the placeholder branch the list is non-empty, so position indexes it directly.
        CityActivityResp activityResp = activities.get(position);
        // A null activity leaves the recycled card's previous content in place.
        if (activityResp == null) {
            return;
        }
        ActivityViewHolder viewHolder = (ActivityViewHolder) holder;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();
        // Every card except the last gets a -20 dp end margin, which pulls the next card 20 dp
        // toward it. The last card gets 0. Both cases are set because views are recycled between
        // positions. With 4 cards, positions 0 to 2 get -20 dp and position 3 gets 0.
        float viewMarginEnd = position == getItemCount() - 1 ? 0.0F : -20.0F;
        // The dp value is converted to pixels for this context's display before it becomes the
        // margin.
        layoutParams.setMarginEnd(DensityUtil.dpToPx(context, viewMarginEnd));
        viewHolder.itemView.setLayoutParams(layoutParams);
        viewHolder.titleView.setText(activityResp.getTitle());
        ImageLoader.loadStringSizedScaled(
                context,
                activityResp.getActivityImgUrl(),
                160f, 93f, 5f,
                RoundedCornersTransformation.CornerType.TOP,
                22,
                R.drawable.ic_activity_image_placeholder,
                viewHolder.imageView
        );
        // The format gets the date already rendered for timeZoneName as its only argument. It is
        // read at bind time, so a format set by refreshText shows on the next rebind.
        viewHolder.dateView.setText(String.format(startTimeFormat, activityResp.getActivityYearDate(timeZoneName)));
        // The lambda captures the bind-time position and activity. That position is what the click
        // listener receives.
        viewHolder.itemView.setOnClickListener(v -> onItemClicked(viewHolder, position, activityResp, v));
    }

    private void onItemClicked(ActivityViewHolder viewHolder, int position, CityActivityResp activityResp, View v) {
        if (CommonUtil.isFastDoubleClick(viewHolder.itemView)) {
            return;
        }
        if (null != clickListener) {
            // The listener receives the position, a fixed code of 0 and the activity's link.
            clickListener.onResult(position, 0, activityResp.getLink());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -1 is the placeholder type from getItemViewType. Every other value gets an activity
        // card.
        if (viewType == -1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_no_data, parent, false);
            return new NoDataHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_c_activity, parent, false);
            return new ActivityViewHolder(view);
        }
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.clickListener = listener;
    }

    @Override
    public void refresh(List<CityActivityResp> cityActivityResps) {
        // Because the placeholder counts as an item, the count is at least 1 here. The emptied
        // list's placeholder row is inserted again, and addActivities replaces or rebinds it.
        int itemCount = getItemCount();
        if (!this.activities.isEmpty()) {
            this.activities.clear();
        }
        // Example: with 4 old activities and 2 new ones, this notifies a removal of 4 rows and an
        // insertion of the placeholder at 0. addActivities then removes the placeholder and
        // inserts 2 at 0. With a null or empty new list, that last step only rebinds the
        // placeholder.
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
            notifyItemInserted(0);
        }
        addActivities(cityActivityResps);
    }

    @Override
    public void updateExposure(Map<CityActivityResp, Boolean> exposureMap) {

    }

    static class ActivityViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final TextView titleView;
        private final TextView dateView;
        private final View itemView;


        ActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.imageView = itemView.findViewById(R.id.image_view);
            this.titleView = itemView.findViewById(R.id.title_view);
            this.dateView = itemView.findViewById(R.id.date_view);
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {
        // A null config takes both texts from string resources. Otherwise the config's values are
        // used.
        this.noDataText = siteConfigResp == null ? context.getString(R.string.noData) : siteConfigResp.getTextNoData();
        this.startTimeFormat = siteConfigResp == null ? context.getString(R.string.startTime) : siteConfigResp.getTextTimeOfStart();
        // Because the placeholder counts as an item, at least one row is always rebound, so a
        // placeholder already on screen picks up new no-data text.
        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }
}
