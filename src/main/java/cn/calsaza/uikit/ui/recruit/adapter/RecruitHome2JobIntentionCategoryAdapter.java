/*
 * Lists job-intention categories with one highlighted row and reports taps to a registered
 * listener. The highlighted index lives in selectedPosition, and taps, selectItem and external
 * calls all change it through setSelectedPosition. That method sends Bundle payloads, so the
 * partial onBindViewHolder restyles only the old and new rows. updateRecommendText renames the
 * first category through the same payload path. Data arrives through refresh, appendItems or
 * addItem, which all report range insertions.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.PositionCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import callback2.CodedResultListener;

public class RecruitHome2JobIntentionCategoryAdapter
        extends RecyclerView.Adapter<RecruitHome2JobIntentionCategoryAdapter.CategoryViewHolder>
        implements ListRefreshable<PositionCategoryResp> {

    private final Context context;
    private final List<PositionCategoryResp> items = new ArrayList<>();
    /**
     * Index of the highlighted row; starting at 0 makes the first category highlighted once it is
     * bound. refresh does not reset it, so a new list keeps the same index highlighted.
     */
    private int selectedPosition = 0;
    /**
     * Payload key whose boolean value tells the partial bind whether the row is selected; this key
     * and the next are compile-time constants, which is what lets the partial bind switch on them.
     */
    private final String selectStatusKey = "refreshSelectStatus";
    private final String recommendTextKey = "refreshRecommendText";
    /**
     * Receives taps as onResult(position, 0, item); when it is null, a tap only moves the
     * highlight.
     */
    private CodedResultListener<PositionCategoryResp> clickListener;

    public RecruitHome2JobIntentionCategoryAdapter(Context context) {
        this.context = context;
    }

    private void onItemClick(CategoryViewHolder holder, int pos, PositionCategoryResp item, View v) {
        // Rapid repeat taps are dropped before the highlight moves or the listener fires.
        if (CommonUtil.isFastDoubleClick(holder.rootView)) {
            return;
        }

        setSelectedPosition(pos);
        if (null != clickListener) {
            clickListener.onResult(pos, 0, item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 增加单个条目
     */
    public void addItem(PositionCategoryResp item) {
        if (null == item) {
            return;
        }

        // Goes through appendItems so the single row is reported as inserted at the end of the
        // list.
        appendItems(Collections.singletonList(item));
    }

    public void appendItems(List<PositionCategoryResp> items) {
        if (null == items || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        // With 2 rows present and 3 added, rows 2 to 4 are reported as inserted.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        final PositionCategoryResp item = items.get(position);

        if (null == item) {
            return;
        }

        holder.titleView.setText(item.getName());
        // Selection is judged by index, not by item, so the highlight stays on the same index when
        // the data under it changes.
        holder.updateSelectStyle(context, selectedPosition == position);
        holder.rootView.setOnClickListener(
                v -> onItemClick(holder, position, item, v));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, as on a first bind or a notifyItemChanged
        // call without a payload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object obj : payloads) {
                if (null == obj) {
                    continue;
                }

                // Each payload is cast to Bundle; this adapter only sends Bundles, built by
                // setSelectedPosition and updateRecommendText. Each key that is present updates
                // only its own part of the row.
                final Bundle bundle = (Bundle) obj;
                final Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    switch (key) {
                        case selectStatusKey:
                            holder.updateSelectStyle(context,
                                    bundle.getBoolean(selectStatusKey, false));
                            break;
                        case recommendTextKey:
                            holder.titleView.setText(
                                    bundle.getString(recommendTextKey));
                            break;
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final int layoutId = RecruitResources.Layout2.jobIntentionCategoryItem;
        final View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * 更新第一项的推荐文字，然后刷新之。
     */
    public void updateRecommendText(final String recommendText) {
        if (items.isEmpty()) {
            return;
        }

        // Only the first category takes the recommend text. Both name and title are set, and name
        // is what the full bind shows, so a later full rebind keeps the new text.
        final PositionCategoryResp item = items.get(0);
        if (item != null) {
            item.setName(recommendText);
            item.setTitle(recommendText);
        }

        Bundle bundle = new Bundle();
        bundle.putString(recommendTextKey, recommendText);
        // Sends the text as a payload so only the title is redrawn, not the whole row.
        notifyItemChanged(0, bundle);
    }

    @Override
    public void refresh(List<PositionCategoryResp> items) {
        final int oldSize = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }

        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        //填加新数据
        appendItems(items);
    }

    public void setSelectedPosition(int position) {

        // Selecting the current row again sends no notifications.
        if (this.selectedPosition == position) {
            return;
        }

        // The old highlight is cleared only if the old index still points into the list, which it
        // may not after refresh shrinks the list.
        if (this.selectedPosition >= 0 && this.selectedPosition < items.size()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(selectStatusKey, false);
            notifyItemChanged(this.selectedPosition, bundle);
        }

        // A position outside the list leaves selectedPosition unchanged and highlights nothing.
        if (position >= 0 && position < items.size()) {
            this.selectedPosition = position;
            Bundle bundle = new Bundle();
            bundle.putBoolean(selectStatusKey, true);
            notifyItemChanged(this.selectedPosition, bundle);
        }
    }

    @Override
    public void updateExposure(Map<PositionCategoryResp, Boolean> itemAndIsShow) {
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfigResp) {

    }

    public void setOnClickItemListener(CodedResultListener<PositionCategoryResp> listener) {
        this.clickListener = listener;
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final TextView titleView;
        private final View selectedMarker;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(RecruitResources.Id.categoryName);
            selectedMarker = itemView.findViewById(RecruitResources.Id.categorySelectedIndicator);
        }

        /**
         * Selected rows get 18sp bold text, no top margin and a visible marker. Unselected rows
         * get 15sp normal text, a 1.5dp top margin and an INVISIBLE marker, which still takes its
         * space in the layout.
         */
        void updateSelectStyle(Context context, boolean isSelected) {
            if (isSelected) {
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                // The cast needs the title's parent in the item layout to supply
                // MarginLayoutParams.
                final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
                layoutParams.topMargin = 0;
                titleView.setLayoutParams(layoutParams);
                selectedMarker.setVisibility(View.VISIBLE);
            } else {
                titleView.setTypeface(Typeface.DEFAULT);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dpToPx(context, 1.5f);
                titleView.setLayoutParams(layoutParams);
                selectedMarker.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 选中与给定项 id 相同的条目
     */
    public void selectItem(PositionCategoryResp item) {
        if(null == item) {
            return;
        }
        for(PositionCategoryResp i : items) {
            if(i == null) {
                continue;
            }

            // Matches on id equality, not object identity, so an item copied from elsewhere still
            // selects the list's own entry; the loop stops at the first match.
            if(item.getId().equals(i.getId())) {
                setSelectedPosition(items.indexOf(i));
                break;
            }
        }
    }
}
