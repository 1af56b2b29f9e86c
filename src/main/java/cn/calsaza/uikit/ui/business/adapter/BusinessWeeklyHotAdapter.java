/*
 * Feeds a RecyclerView with weekly-hot business entries. It draws one no-data row while the list
 * is empty and one card per entry otherwise. Callers load data through refresh, which clears the
 * list and reports removals before handing off to appendItems, or add more entries with
 * appendItems directly. Each card binds a cover image, a title, an optional follow count and a
 * nested horizontal avatar list. A tap reports the row position, code 0 and the entry's URL to the
 * listener set with setOnClickItemListener, and refreshText swaps the two display strings and
 * rebinds every row.
 */
package cn.calsaza.uikit.ui.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.business.BusinessResources;
import cn.calsaza.uikit.ui.business.server.resp.BusinessInfoResp;

import callback2.CodedResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BusinessWeeklyHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<BusinessInfoResp> {

    private final Context context;
    /**
     * Backing list. Whether it is empty decides both the item count and the view type, so those
     * methods read it directly instead of caching a size.
     */
    private final List<BusinessInfoResp> items = new ArrayList<>();
    /**
     * Both display strings are read from string resources in the constructor and can be replaced
     * later by refreshText. followCountFormat is passed to String.format with the follow count as
     * its only argument.
     */
    private String noDataText;
    private String followCountFormat;
    private CodedResultListener<String> clickListener;

    public BusinessWeeklyHotAdapter(Context context) {
        this.context = context;

        noDataText = context.getString(BusinessResources.StringRes.text_no_data);
        followCountFormat = context.getString(BusinessResources.StringRes.text_count_of_person_follow);
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the no-data placeholder; otherwise there is one row
        // per entry, so 4 entries give 4 rows.
        return items.isEmpty() ? 1 : items.size();
    }

    // -1 marks the single "no data" row shown while the list is empty
    @Override
    public int getItemViewType(int position) {
        // Non-empty rows use their position as the view type. RecyclerView pools holders by type,
        // so a WeeklyHotHolder is only reused at the position it was created for.
        return items.isEmpty() ? -1 : position;
    }

    public void appendItems(List<BusinessInfoResp> appendItems) {
        if (null != appendItems && !appendItems.isEmpty()) {
            items.addAll(appendItems);
            // The start index is the old size: with 5 entries and 3 appended, the size becomes 8
            // and rows 5 to 7 are reported as inserted.
            notifyItemRangeInserted(items.size() - appendItems.size(), appendItems.size());
        } else if (items.isEmpty()) {
            // Nothing was added and the list is still empty, so a row is announced at 0 for the
            // no-data placeholder.
            notifyItemInserted(0);
        }
    }

    @Override
    public void updateExposure(Map<BusinessInfoResp, Boolean> exposureMap) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A -1 type only comes from onCreateViewHolder's placeholder branch, so this holder is a
        // NoDataHolder.
        if (-1 == getItemViewType(position)) {
            ((NoDataHolder) holder).textView.setText(noDataText);
            return;
        }

        BusinessInfoResp item = items.get(position);
        // A null entry is skipped and the holder's views stay as they were.
        if (item == null) {
            return;
        }
        WeeklyHotHolder hotHolder = (WeeklyHotHolder) holder;

        // Rows after the first get a start margin of -2.5dp converted to pixels. Position 0 keeps
        // its layout margin, and because view types are per position, a shifted holder is never
        // reused there.
        if (position > 0) {
            hotHolder.setStartMargin(DensityUtil.dpToPx(context, -2.5f));
        }

        ImageLoader.loadStringSizedScaled(context, item.getCover(), 139.0f, 140.0f, 5.0f, RoundedCornersTransformation.CornerType.TOP, 22,
                BusinessResources.DrawableRes.img_placeholder,
                hotHolder.cover);

        hotHolder.title.setText(item.getTitle());
        String followCount = item.getFollowCount();
        // The count is hidden for null, empty or exactly "0". A value such as "12" is put into
        // followCountFormat and shown.
        if (TextUtils.isEmpty(followCount) || followCount.equals("0")) {
            hotHolder.followCount.setVisibility(View.GONE);
        } else {
            hotHolder.followCount.setText(String.format(followCountFormat, item.getFollowCount()));
            hotHolder.followCount.setVisibility(View.VISIBLE);
        }

        // Hands the entry's avatar list to the nested adapter that was created with this holder.
        hotHolder.avatarAdapter.refresh(item.getFollowUserAvatarList());

        // The lambda captures position and item as they were at bind time.
        hotHolder.rootView.setOnClickListener(view -> this.onItemClick(hotHolder, position, item, view));
    }

    private void onItemClick(WeeklyHotHolder holder, int position, BusinessInfoResp item, View v) {
        // A tap judged to be a fast double click on the same root view is dropped.
        if (CommonUtil.isFastDoubleClick(holder.rootView)) {
            return;
        }

        if (null != clickListener) {
            // Reports the position, a fixed code 0 and the entry's URL.
            clickListener.onResult(position, 0, item.getUrl());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns -1 while items is empty; any other type is a position and
        // gets a weekly-hot card.
        if (-1 == viewType) {
            View view = LayoutInflater.from(context).inflate(BusinessResources.LayoutRes.item_no_data, parent,
                    false);
            return new NoDataHolder(view);
        }

        View view = LayoutInflater.from(context).inflate(BusinessResources.LayoutRes.item_business_weekly_hot, parent,
                false);
        return new WeeklyHotHolder(context, view);
    }

    @Override
    public void refresh(List<BusinessInfoResp> refreshItems) {
        // Read before clearing; an empty list still counts its placeholder. Example: 3 entries
        // refreshed with 2 remove rows 0 to 2, then appendItems reports rows 0 to 1 as inserted.
        // Refreshing with an empty list removes the placeholder and inserts it again at 0.
        int prevItemCNT = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (prevItemCNT > 0) {
            notifyItemRangeRemoved(0, prevItemCNT);
        }

        appendItems(refreshItems);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textConfig) {
        this.noDataText = textConfig.getTextNoData();
        this.followCountFormat = textConfig.getTextCountOfPersonFollow();

        // getItemCount is 1 when the list is empty, so the placeholder is also rebound with the
        // new no-data text.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        // Passing null clears the listener; onItemClick checks for null before calling it.
        clickListener = listener;
    }

    /**
     * Holds one card's views and its own avatar adapter. The nested list gets a horizontal
     * LinearLayoutManager once, here, and onBindViewHolder only refreshes its data.
     */
    static class WeeklyHotHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final ImageView cover;
        private final TextView title;
        private final TextView followCount;
        private final BusinessAvatarAdapter avatarAdapter;

        WeeklyHotHolder(Context context, @NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            cover = itemView.findViewById(BusinessResources.IdRes.iv_cover);
            title = itemView.findViewById(BusinessResources.IdRes.tv_title);
            followCount = itemView.findViewById(BusinessResources.IdRes.tv_follow_count);
            RecyclerView avatarRV = itemView.findViewById(BusinessResources.IdRes.rv_avatar);
            avatarRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            avatarAdapter = new BusinessAvatarAdapter(context);
            avatarRV.setAdapter(avatarAdapter);
        }

        void setStartMargin(int margin) {
            // Casts to MarginLayoutParams, so the card's parent must supply margin-capable params.
            // Setting them back makes the view apply the new margin.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
            params.setMarginStart(margin);
            rootView.setLayoutParams(params);
        }
    }
}
