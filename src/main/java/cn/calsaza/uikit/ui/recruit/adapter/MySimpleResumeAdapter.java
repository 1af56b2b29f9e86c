/*
 * Lists the user's resumes for single selection, with a placeholder row showing a no-data text
 * when the list is empty. A resume can be picked only when it is essentially completed and
 * checked; other rows get a suffix in the title and a disabled style. The chosen row index lives
 * in selectedPosition. setSelectedPosition repaints only the old and new rows by sending a Bundle
 * payload, which the three-argument onBindViewHolder handles by restyling without a full rebind.
 * Clicks and selectItem both go through setSelectedPosition, and the three display texts come from
 * refreshText, called first in the constructor.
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
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitResumeDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class MySimpleResumeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<RecruitResumeDetailResp> {
    /**
     * Bundle key that marks a payload as a selection change. Its boolean value is not read back;
     * the style is recomputed from selectedPosition.
     */
    private static final String SELECT_STATUS_KEY = "refreshSelectStatus";
    private final static int NO_DATA_LAYOUT = RecruitResources.Layout2.item_no_data;

    private final Context context;
    private final List<RecruitResumeDetailResp> items;
    /**
     * May stay null, in which case selection still changes on tap but no one is told.
     */
    private CodedResultListener<RecruitResumeDetailResp> onClickItemListener;
    // 当前选中
    private int selectedPosition = -1;

    private String noDataText;
    /**
     * Title suffixes for resumes that are unchecked or not complete, filled by refreshText.
     */
    private String waitToCheckText;
    private String notCompleteText;

    public MySimpleResumeAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
        TextSiteConfigResp siteConfigResp = LanguageConfigCache.getSiteConfig(context);
        this.refreshText(siteConfigResp);
    }

    @Override
    public int getItemCount() {
        // One row stands for the placeholder when there are no resumes.
        return this.items.isEmpty() ? 1 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.isEmpty() ? -1 : position;
    }

    /**
     * Null or empty input only inserts the placeholder row, and only when the list is empty; this
     * is how refresh gets its placeholder back after removing all rows. New items go after the
     * existing ones: 4 existing plus 3 new gives notifyItemRangeInserted(4, 3).
     */
    public void appendItems(List<RecruitResumeDetailResp> items) {
        if (items == null || items.isEmpty()) {
            if (this.items.isEmpty()) {
                // 为了加载空数据布局
                this.notifyItemInserted(0);
            }
            return;
        }
        this.items.addAll(items);
        this.notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    /**
     * Repaints at most two rows through payloads. With 6 items and row 2 selected, calling with 5
     * sends false to row 2, stores 5 and sends true to row 5. The field is updated only for a
     * position within 0..size-1, and the same position returns at once.
     */
    public void setSelectedPosition(int position) {
        if (this.selectedPosition == position) {
            // 避免重复刷新
            return;
        }
        // 先清除上次选中
        if (this.selectedPosition >=0 && this.selectedPosition < this.items.size()) {
            Bundle payload = new Bundle();
            payload.putBoolean(SELECT_STATUS_KEY, false);
            this.notifyItemChanged(this.selectedPosition, payload);
        }
        // 设置当前选中
        if (position >= 0 && position < this.items.size()) {
            this.selectedPosition = position;
            Bundle payload = new Bundle();
            payload.putBoolean(SELECT_STATUS_KEY, true);
            this.notifyItemChanged(position, payload);
        }
    }

    /**
     * Matches by id, not by reference, and selects the first row whose id equals the argument's.
     * No match or an empty list leaves the selection unchanged.
     */
    public void selectItem(RecruitResumeDetailResp item) {
        if (item != null && !this.items.isEmpty()) {
            for (int idx = 0; idx < this.items.size(); idx++) {
                RecruitResumeDetailResp detailResp = this.items.get(idx);
                if (detailResp != null  && item.getId().equals(detailResp.getId())) {
                    this.setSelectedPosition(idx);
                    return;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (-1 == this.getItemViewType(position)) {
            ((NoDataHolder)holder).textView.setText(noDataText);
            return;
        }
        ResumeViewHolder resumeViewHolder = (ResumeViewHolder) holder;
        // Rows at the list edges get 20dp of vertical padding there and 15dp elsewhere. With 3
        // items, row 0 gets 20 top and 15 bottom, row 1 gets 15 and 15, and row 2 gets 15 and 20;
        // a single item gets 20 and 20. The padding is set before the null check.
        resumeViewHolder.rootView.setPaddingRelative(0, DensityUtil.dpToPx(context, position == 0 ? 20.f : 15.f), 0, DensityUtil.dpToPx(context, position == this.items.size() - 1 ? 20.f : 15.f));
        RecruitResumeDetailResp item = this.items.get(position);
        if (item == null) {
            return;
        }
        // 设置标题
        if (!item.isEssentiallyCompleted()) {
            // Not-complete is checked first, so a resume that is both incomplete and unchecked
            // shows only the not-complete suffix.
            resumeViewHolder.titleText.setText(TextUtils.concat(item.getTitle(), "(", notCompleteText, ")"));
        } else if (!item.hasCheck()) {
            resumeViewHolder.titleText.setText(TextUtils.concat(item.getTitle(), "(", waitToCheckText, ")"));
        } else {
            resumeViewHolder.titleText.setText(item.getTitle());
        }
        // Only completed and checked resumes can take the selected style, the same conditions
        // onItemClick requires before selecting.
        if (item.isEssentiallyCompleted() && item.hasCheck()) {
            // 设置选中样式
            resumeViewHolder.applyStyle(this.selectedPosition == position);
        } else {
            // 设置禁用样式
            resumeViewHolder.applyDisabledStyle();
        }
        // 设置点击事件
        resumeViewHolder.rootView.setOnClickListener((View view)->this.onItemClick(resumeViewHolder, item, position, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (-1 == viewType) {
            View itemView = LayoutInflater.from(this.context).inflate(NO_DATA_LAYOUT, parent, false);
            return new NoDataHolder(itemView);
        }

        View itemView = LayoutInflater.from(this.context).inflate(ResumeViewHolder.LAYOUT, parent, false);
        return new ResumeViewHolder(itemView);
    }

    private void onItemClick(ResumeViewHolder resumeViewHolder, RecruitResumeDetailResp item, int position, View view) {
        // Taps are dropped when CommonUtil.isFastDoubleClick flags them, or when the resume cannot
        // be selected.
        if (CommonUtil.isFastDoubleClick(resumeViewHolder.rootView) || !item.isEssentiallyCompleted() || !item.hasCheck()) {
            return;
        }
        // Tapping the row already selected neither repaints anything nor calls the listener.
        if (position == this.selectedPosition) {
            return;
        }
        // Selection is updated before the listener runs, so the listener sees the new
        // selectedPosition. It gets the position as code, 0, and the item.
        this.setSelectedPosition(position);
        if (null != this.onClickItemListener) {
            this.onClickItemListener.onResult(position, 0, item);
        }
    }

    public void setOnClickItemListener(CodedResultListener<RecruitResumeDetailResp> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public void refresh(List<RecruitResumeDetailResp> items) {
        // The count includes the placeholder, so the removal works for both a filled and an empty
        // list. appendItems then inserts the new rows, or the placeholder again.
        int itemCount = this.getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (0 < itemCount) {
            this.notifyItemRangeRemoved(0, itemCount);
        }
        this.appendItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // Each text falls back to its string resource when config is null. The change notice
        // covers all rows, placeholder included.
        this.noDataText = null == config ? this.context.getString(RecruitResources.StringRes2.text_no_data) : config.getTextNoData();
        this.waitToCheckText = null == config ? this.context.getString(RecruitResources.StringRes2.text_wait_to_check) : config.getTextWaitToCheck();
        this.notCompleteText = null == config ? this.context.getString(RecruitResources.StringRes2.text_not_complete_to_use) : config.getTextNotCompleteToUse();

        this.notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Without payloads this is a full bind. With payloads, only the first one is read, and it
        // must be a Bundle.
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
        } else {
            // Payloads come only from setSelectedPosition, for positions inside the list, so this
            // holder is a ResumeViewHolder.
            ResumeViewHolder resumeViewHolder = (ResumeViewHolder) holder;
            Bundle bundle = (Bundle) payloads.get(0);
            for (String key : bundle.keySet()) {
                if (SELECT_STATUS_KEY.equals(key)) {
                    // Style is recomputed the same way as in the full bind, so a row that cannot
                    // be selected stays disabled even if it received a true payload.
                    RecruitResumeDetailResp item = this.items.get(position);
                    if (item == null) {
                        return;
                    }
                    if (item.isEssentiallyCompleted() && item.hasCheck()) {
                        resumeViewHolder.applyStyle(this.selectedPosition == position);
                    } else {
                        // 设置禁用样式
                        resumeViewHolder.applyDisabledStyle();
                    }
                }
            }
        }
    }

    /**
     * 简历视图持有者
     */
    static class ResumeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Layout inflated for every resume row by onCreateViewHolder.
         */
        static final int LAYOUT = RecruitResources.Layout2.item_simple_resume;
        private final View rootView;
        private final TextView titleText;
        private final ImageView checkIcon;

        public ResumeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.titleText = itemView.findViewById(RecruitResources.Id.tv_resume_title);
            this.checkIcon = itemView.findViewById(RecruitResources.Id.iv_resume_check);
        }

        /**
         * 选中时样式
         * @param selected true选中，false未选中
         */
        void applyStyle(boolean selected){
            // Selected rows get bold 17sp title text and a visible check icon; unselected rows get
            // regular 15sp text and a gone icon. setTextSize(float) takes sp units.
            if (selected) {
                this.titleText.setTextColor(Color.parseColor("#FF141933"));
                this.titleText.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                this.titleText.setTextSize(17);
                this.checkIcon.setVisibility(View.VISIBLE);
            } else {
                this.titleText.setTextColor(Color.parseColor("#FF49494D"));
                this.titleText.getPaint().setTypeface(Typeface.DEFAULT);
                this.titleText.setTextSize(15);
                this.checkIcon.setVisibility(View.GONE);
            }
        }

        /**
         * Disabled rows use regular 15sp text and turn off the title view's enabled and clickable
         * flags.
         */
        void applyDisabledStyle() {
            this.titleText.setTextColor(Color.parseColor("#FFB3B3B3"));
            this.titleText.getPaint().setTypeface(Typeface.DEFAULT);
            this.titleText.setTextSize(15);
            this.titleText.setEnabled(false);
            this.titleText.setClickable(false);
        }
    }

    @Override
    public void updateExposure(Map<RecruitResumeDetailResp, Boolean> map) {

    }
}
