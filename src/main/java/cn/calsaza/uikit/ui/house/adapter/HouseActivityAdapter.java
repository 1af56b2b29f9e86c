/*
 * Feeds a RecyclerView with activity cards, each showing a cover image, start date, title, a
 * sign-up count and a sign label. Callers replace the whole list through refresh. refreshText
 * swaps the two labels between site-config text and bundled string resources, then rebinds every
 * visible row. A tap on a card passes its position and link to the listener set through
 * setOnClickItemListener, after a fast-double-click check.
 */
package cn.calsaza.uikit.ui.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.HouseActivity;
import cn.calsaza.uikit.ui.house.HouseResource;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class HouseActivityAdapter extends RecyclerView.Adapter<HouseActivityAdapter.ActivityViewHolder> {
    /**
     * Backing list owned by the adapter; refresh copies the caller's items into it rather than
     * keeping the caller's list.
     */
    private final List<HouseActivity> activities = new ArrayList<>();
    private final Context context;
    private CodedResultListener<String> clickListener;
    /**
     * Format applied to each item's sign count; it is set only by refreshText.
     */
    private String signNumFormat;
    private String signText;

    public HouseActivityAdapter(@NonNull Context context) {
        // Keeps the application context, not the caller's. The constructor loads labels while the
        // list is still empty, so this first refreshText call notifies nothing.
        this.context = context.getApplicationContext();
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityViewHolder holder, int position) {
        final HouseActivity activity = this.activities.get(position);
        // A null entry is skipped, so a recycled holder keeps whatever it showed before.
        if (activity == null) return;
        
        ImageLoader.loadStringSizedScaled(
                context, activity.getActivityImgUrl(),
                226.0F, 126.0F, 8.0F,
                RoundedCornersTransformation.CornerType.TOP,
                22, HouseResource.DrawableIds.image_placeholder, holder.image
        );
        holder.beginDateText.setText(activity.getBeginDate());
        holder.titleText.setText(activity.getTitle());
        // A null format falls back to an empty pattern, which formats to an empty string instead
        // of throwing.
        holder.signNumText.setText(String.format(signNumFormat != null ? signNumFormat : "", activity.getSignNum()));
        holder.signText.setText(signText);

        // The lambda captures the position as bound here, and that is the position reported on
        // click.
        holder.rootView.setOnClickListener(v -> onItemClick(holder, position, activity, v));
    }

    @NonNull
    @Override
    public ActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View rootView = LayoutInflater.from(context).inflate(HouseResource.LayoutIds.item_house_activity, parent, false);
        return new ActivityViewHolder(rootView);
    }

    public void refresh(List<HouseActivity> activities) {
        // The count is taken before clearing so the removal notice covers the old rows. For
        // example, 3 old and 2 new items give remove(0, 3) then insert(0, 2). A null or empty
        // argument leaves the adapter empty.
        final int delCount = this.getItemCount();
        if (!this.activities.isEmpty()) this.activities.clear();
        if (delCount > 0) this.notifyItemRangeRemoved(0, delCount);
        if (activities != null && !activities.isEmpty()) {
            this.activities.addAll(activities);
            this.notifyItemRangeInserted(0, activities.size());
        }
    }
    
    public void refreshText(@Nullable TextSiteConfigResp config) {
        signNumFormat = config == null ? context.getString(HouseResource.StringIds.house_activity_sign_num) : config.getTextSignNum();
        signText = config == null ? context.getString(HouseResource.StringIds.house_activity_sign) : config.getTextSign();
        final int itemCount = getItemCount();
        // Rebinds every row so the new labels show; nothing is notified while the list is empty.
        if (itemCount > 0) notifyItemRangeChanged(0, itemCount);
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.clickListener = listener;
    }

    private void onItemClick(ActivityViewHolder holder, int position, HouseActivity activity, View view) {
        // Taps rejected by the double-click check are dropped; otherwise the listener, if set,
        // gets the position, code 0 and the activity link.
        if (CommonUtil.isFastDoubleClick(holder.rootView)) return;
        if (clickListener != null) clickListener.onResult(position, 0, activity.getLink());
    }

    static class ActivityViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final ImageView image;
        private final TextView beginDateText;
        private final TextView titleText;
        private final TextView signNumText;
        private final TextView signText;

        ActivityViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            image = itemView.findViewById(HouseResource.IdRes.activity_image);
            beginDateText = itemView.findViewById(HouseResource.IdRes.activity_begin_date);
            titleText = itemView.findViewById(HouseResource.IdRes.activity_title);
            signNumText = itemView.findViewById(HouseResource.IdRes.activity_sign_num);
            signText = itemView.findViewById(HouseResource.IdRes.activity_sign);
        }
    }
}
