/*
 * Shows job-search entries on top of NoMoreRecyclerAdapter, reading and changing its inherited
 * items list and hasMore flag. While items is empty, one placeholder row is shown: a loading row
 * (type -2) if hasMore is true, otherwise a no-data row (type -1). Non-job objects in items get
 * type -4 and a no-more row. refreshOrAppend routes a page of results to refresh or appendItems,
 * and both clear hasMore. Each job row shows a title, user name, address, a joined info line and
 * an experience line, and taps go to the registered listener.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborJobSearchResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Id;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Layout2;
import cn.calsaza.uikit.ui.recruit.RecruitResources.StringRes2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecruitGeneralLaborDetailNewestJobSearchAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<RecruitGeneralLaborJobSearchResp> {

    private CodedResultListener<RecruitGeneralLaborJobSearchResp> onItemClickListener;
    private final Context context;
    private String noDataText;
    /**
     * Loaded from resources in refreshText; bind places it before or after the experience name.
     */
    private String noLimitText;

    public RecruitGeneralLaborDetailNewestJobSearchAdapter(Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * true replaces every row with the given list; false adds the list as a further page at the
     * end.
     */
    public void refreshOrAppend(boolean isRefreshed, List<RecruitGeneralLaborJobSearchResp> status) {
        if (isRefreshed) {
            refresh(status);
        } else {
            appendItems(status);
        }
    }

    public void appendItems(List<RecruitGeneralLaborJobSearchResp> status) {
        // Cleared whether or not anything arrives; nothing in this class sets it back to true.
        hasMore = false;
        if (status == null || status.isEmpty()) {
            // Rebinds the placeholder row only when nothing is left to show, matching getItemCount
            // returning 1 for an empty list, so a loading row turns into the no-data row.
            if (items.isEmpty()) {
                notifyItemChanged(0);
            }
            return;
        }
        // The first items replace the placeholder row.
        if (items.isEmpty()) notifyItemRemoved(0);
        items.addAll(status);
        // The inserted range starts at the old size: 5 rows plus 2 new ones inserts positions 5
        // and 6.
        notifyItemRangeInserted(items.size() - status.size(), status.size());
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // The position is not consulted here, since only index 0 exists while the list is
            // empty.
            return hasMore ? -2 : -1;
        }
        // items holds plain objects, so each position is checked; an entry of any other class gets
        // -4 and is drawn as the no-more row.
        if (items.get(position) instanceof RecruitGeneralLaborJobSearchResp) {
            return super.getItemViewType(position);
        }
        return -4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The three placeholder types are drawn by the inherited bindViewHolder, which receives
        // noDataText; only job rows continue below.
        int viewType = getItemViewType(position);
        if (-1 == viewType
                || -2 == viewType
                || -4 == viewType) {
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }
        // This cast holds because getItemViewType has already sent every other class to -4.
        RecruitGeneralLaborJobSearchResp labor = (RecruitGeneralLaborJobSearchResp) items.get(position);
        if (labor == null) {
            return;
        }
        NewestJobSearchViewHolder viewHolder = (NewestJobSearchViewHolder) holder;
        viewHolder.bind(labor, noLimitText);
        // The listener captures the position and entry of this bind.
        viewHolder.itemView.setOnClickListener(view -> onItemClick(viewHolder, position, labor, view));
    }

    private void onItemClick(NewestJobSearchViewHolder holder, int position, RecruitGeneralLaborJobSearchResp model, View view) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onResult(position, 0, model);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cases mirror getItemViewType: -4, -2 and -1 are the no-more, loading and no-data
        // holders, and any other value is a job row.
        switch (viewType) {
            case -4: {
                return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
            }
            case -2: {
                View view = LayoutInflater.from(context).inflate(Layout2.loading, parent, false);
                return new LoadingHolder(view);
            }
            case -1: {
                View view = LayoutInflater.from(context).inflate(Layout2.jobSearchNoData, parent, false);
                return new NoDataHolder(view);
            }
            default: {
                View view = LayoutInflater.from(context).inflate(Layout2.itemNewestJobSearch, parent, false);
                return new NewestJobSearchViewHolder(view);
            }
        }
    }

    @Override
    public void refresh(List<RecruitGeneralLaborJobSearchResp> statuses) {
        // Set before the rows are rebuilt, so any empty-list placeholder is of the no-data type.
        hasMore = false;
        final int count = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        // count is always at least 1. Refreshing 4 rows with no results removes 0 to 3 and inserts
        // a placeholder at 0, and appendItems then rebinds it as the no-data row.
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
            notifyItemInserted(0);
        }
        // appendItems replaces the placeholder row inserted again above, or rebinds it.
        appendItems(statuses);
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        if (resp == null) {
            noDataText = context.getString(StringRes2.noData);
        } else {
            noDataText = resp.getTextNoData();
        }
        // noLimitText always comes from local resources, even when the site config supplies the
        // no-data text.
        noLimitText = context.getString(StringRes2.noLimit);
        // Rebinds every row, including the placeholder, so both texts take effect on screen.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void updateExposure(Map<RecruitGeneralLaborJobSearchResp, Boolean> state) {
    }

    public void setOnClickItemListener(CodedResultListener<RecruitGeneralLaborJobSearchResp> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class NewestJobSearchViewHolder extends RecyclerView.ViewHolder {

        /**
         * The same view as the inherited itemView.
         */
        private final View itemView;
        private final TextView titleView;
        private final TextView usernameView;
        private final TextView infoView;
        private final TextView experienceView;
        private final TextView addressView;

        public NewestJobSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = itemView.findViewById(Id.searchTitleView);
            usernameView = itemView.findViewById(Id.nameView);
            infoView = itemView.findViewById(Id.infoView);
            experienceView = itemView.findViewById(Id.experienceView);
            addressView = itemView.findViewById(Id.addressView);
        }

        void bind(RecruitGeneralLaborJobSearchResp data, String noLimitText) {
            if (data == null) {
                return;
            }
            titleView.setText(data.getTitle());
            usernameView.setText(data.getUsername());
            addressView.setText(data.getAddressName());
            // The order of these additions sets the display order of the info line.
            List<String> values = new ArrayList<>();
            //性别
            values.add(data.getSexName());
            //年龄
            values.add(data.getAge());
            //学历
            values.add(data.getEducationName());
            // Joins the non-empty values with single spaces. With sex "M", an empty age and
            // education "B", the line reads "M B"; with all three empty, the view is hidden.
            StringBuilder info = new StringBuilder();
            boolean hasValue = false;
            for (String value : values) {
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                if (hasValue) {
                    info.append(" ");
                }
                info.append(value);
                hasValue = true;
            }
            infoView.setText(info.toString());
            infoView.setVisibility(hasValue ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(data.getExperienceName())) {
                // An experience value of "0" puts noLimitText before the name, and any other value
                // puts it after; for example, name "3y" with value "2" gives "3y" followed by
                // noLimitText.
                String value = data.getExperienceValue().equals("0") ? noLimitText + data.getExperienceName() : data.getExperienceName() + noLimitText;
                experienceView.setText(value);
                experienceView.setVisibility(View.VISIBLE);
            } else {
                experienceView.setVisibility(View.GONE);
            }
        }
    }
}
