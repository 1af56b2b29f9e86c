/*
 * Shows a vertical list of sort categories with one row highlighted; tapping a row moves the
 * highlight and reports that row to a listener. The highlight is tracked by selectedPosition and
 * previousPosition, and a change is sent as a partial rebind whose Bundle payload restyles only
 * the affected rows. A full bind also sets the text, the last-row bottom margin and the click
 * handler. refresh removes every row before appending, and appending rebinds the old last row so
 * its margin is recomputed. refresh does not touch the selection; resetSelection is the call that
 * returns it to row 0.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.model.TakeoutSortCategory;
import cn.calsaza.uikit.ui.recruit.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class RecruitListSortAdapter extends RecyclerView.Adapter<RecruitListSortAdapter.RecruitListSortViewHolder>
        implements ListRefreshable<TakeoutSortCategory> {

    /**
     * Payload key; when it appears in the first payload Bundle, a partial bind only updates the
     * selected style of that row.
     */
    private static final String REFRESH_SELECT_STATUS = "refreshSelectStatus";
    private final Context context;

    public static final int SORT_TYPE_ONE = 1;
    public static final int SORT_TYPE_THREE = 3;
    public static final int SORT_TYPE_TWO = 2;
    public static final int SORT_TYPE_TWO_ALT = 2;
    /**
     * Backing list whose indexes are the adapter positions; null entries are allowed and are
     * skipped at bind time.
     */
    private final List<TakeoutSortCategory> categories = new ArrayList<>();
    private CodedResultListener<TakeoutSortCategory> clickListener;
    /**
     * Starts at 0, so the first row is shown as selected as soon as data arrives, before any tap;
     * refresh leaves it unchanged.
     */
    private int selectedPosition = 0;
    /**
     * Used only to find the row whose highlight must be cleared when the selection moves; -1 means
     * no such row.
     */
    private int previousPosition = -1;

    public RecruitListSortAdapter(Context context) {
        this.context = context;
    }

    /**
     * Taps too close together on the title are dropped; otherwise the restyle is queued before the
     * listener runs, and the listener always gets result code 0.
     */
    private void onCategoryClicked(RecruitListSortViewHolder vh, int position, TakeoutSortCategory item, View view) {
        if (!CommonUtil.isFastDoubleClick(vh.titleView)) {
            setSelectedPosition(position);
            if (clickListener != null) {
                clickListener.onResult(position, 0, item);
            }
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Null or empty input is ignored and sends no notification.
     */
    public void appendCategories(List<TakeoutSortCategory> categoryList) {
        if (categoryList == null || categoryList.isEmpty()) {
            return;
        }
        int oldSize = categories.size();
        categories.addAll(categoryList);
        if (oldSize > 0) {
            // The previous last row is no longer last, so it must be rebound to drop its margin.
            notifyItemChanged(oldSize - 1);
        }
        // New rows start at the new size minus the added count: with 3 stored and 2 appended, row
        // 2 is rebound and rows 3 and 4 are inserted.
        notifyItemRangeInserted(categories.size() - categoryList.size(), categoryList.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecruitListSortViewHolder vh, int position) {
        TakeoutSortCategory category = categories.get(position);
        // Null or unnamed rows return early, so a recycled view keeps its previous text, style and
        // click handler.
        if (category == null || TextUtils.isEmpty(category.getCategoryName())) {
            return;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vh.titleView.getLayoutParams();
        // Only the final row gets the fixed 10dp margin; every other row goes back to the layout
        // margin saved in the holder, because a recycled view may still carry the last-row value.
        layoutParams.bottomMargin = position == categories.size() - 1
                ? DensityUtil.dp2px(context, 10.0F) : vh.baseBottomMargin;
        vh.titleView.setLayoutParams(layoutParams);
        vh.titleView.setText(category.getCategoryName());
        vh.updateSelectedStyle(selectedPosition == position);
        // The lambda captures the bind-time position; rows are only added at the end or all
        // removed, so a bound row keeps its index.
        vh.titleView.setOnClickListener(view -> onCategoryClicked(vh, position, category, view));
    }

    @Override
    public void onBindViewHolder(@NonNull RecruitListSortViewHolder vh, int position, @NonNull List<Object> payloads) {
        // With no payload this is a full bind; otherwise only the first payload is read, and keys
        // other than the selection key change nothing.
        if (payloads.isEmpty()) {
            onBindViewHolder(vh, position);
        } else {
            for (String key : ((Bundle) payloads.get(0)).keySet()) {
                if (REFRESH_SELECT_STATUS.equals(key)) {
                    vh.updateSelectedStyle(selectedPosition == position);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecruitListSortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_recruit_list_sort, parent, false);
        return new RecruitListSortViewHolder(view);
    }

    /**
     * Rebinds every row in full so the highlight returns to row 0; with no rows the fields are
     * still reset.
     */
    public void resetSelection() {
        selectedPosition = 0;
        previousPosition = -1;
        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    /**
     * Re-selecting the current row does nothing; for example, moving from 0 to 2 sets
     * previousPosition to 0 and sends payload rebinds to rows 2 and 0; a negative position only
     * clears the old row.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return;
        }
        previousPosition = selectedPosition;
        selectedPosition = position;
        Bundle bundle = new Bundle();
        bundle.putBoolean(REFRESH_SELECT_STATUS, true);
        if (position >= 0) {
            notifyItemChanged(position, bundle);
        }
        if (previousPosition >= 0) {
            notifyItemChanged(previousPosition, bundle);
        }
    }

    @Override
    public void refresh(List<TakeoutSortCategory> dataList) {
        // The old count is read before clearing so the removal covers every former row.
        int listSize = getItemCount();
        if (!categories.isEmpty()) {
            categories.clear();
        }
        if (listSize > 0) {
            notifyItemRangeRemoved(0, listSize);
        }
        appendCategories(dataList);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfigResp) {
    }

    @Override
    public void updateExposure(Map<TakeoutSortCategory, Boolean> exposureMap) {

    }

    public void setOnClickItemListener(CodedResultListener<TakeoutSortCategory> listener) {
        clickListener = listener;
    }

    /**
     * baseBottomMargin is read from the inflated layout before any bind changes it, and
     * onBindViewHolder restores it on every non-last row.
     */
    static class RecruitListSortViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final ImageView iconView;
        private final int baseBottomMargin;

        RecruitListSortViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_sort_name);
            iconView = itemView.findViewById(R.id.iv_selected);
            baseBottomMargin = ((ViewGroup.MarginLayoutParams) titleView.getLayoutParams()).bottomMargin;
        }

        void updateSelectedStyle(boolean selected) {
            if (selected) {
                titleView.setTextColor(Color.parseColor("#FF256CFA"));
                titleView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                iconView.setVisibility(View.VISIBLE);
            } else {
                titleView.setTextColor(Color.parseColor("#FF333333"));
                titleView.getPaint().setTypeface(Typeface.DEFAULT);
                iconView.setVisibility(View.GONE);
            }
        }
    }
}
