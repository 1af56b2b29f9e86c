/*
 * Shows a paged list of job fairs. When the list is empty it shows a single placeholder row
 * instead, either loading or no data. The constructor reads the configured time-zone name and the
 * localized status labels, and refreshText can swap those labels later and rebind every row.
 * updateData sends a page either to refresh, which clears the list and then appends, or to
 * appendData. Both clear hasMore, so a list that stays empty turns its placeholder into the
 * no-data view. Job fair rows show a cover, a name, a subtitle chosen by listType and a date plus
 * badge chosen by status. Taps pass a fast-double-click guard before reaching the listener.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitJobFairResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.ui.recruit.RecruitJobFairTabFragment;
import cn.calsaza.uikit.ui.recruit.RecruitResources.drawableRes;
import cn.calsaza.uikit.ui.recruit.RecruitResources.idRes;
import cn.calsaza.uikit.ui.recruit.RecruitResources.layoutRes;
import cn.calsaza.uikit.ui.recruit.RecruitResources.stringRes;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RecruitJobFairAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<RecruitJobFairResp> {

    /**
     * Used to inflate rows, convert dp values, load images and read fallback strings.
     */
    private final Context context;
    /**
     * Passed to the response's start and end date formatters. It is empty when no app config is
     * stored.
     */
    private final String timeZoneName;
    /**
     * Compared with RecruitJobFairTabFragment.TYPE_LIVE and TYPE_INTERNET to choose which field
     * fills the subtitle.
     */
    private final int listType;

    /**
     * Gets the bound position, code 0 and the item. It may be null, which onItemClick checks.
     */
    private CodedResultListener<RecruitJobFairResp> onItemClickListener;

    /**
     * Set by refreshText from the site config, or from bundled string resources when there is
     * none. noDataText is also handed to the shared placeholder binding.
     */
    private String noDataText;
    private String inProgressText;
    private String startSoonText;
    private String hasEndedText;
    private String fromEndOfText;

    /**
     * refreshText runs after context is assigned, because its fallbacks read string resources
     * through it.
     */
    public RecruitJobFairAdapter(Context context, int listType) {
        this.context = context;
        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        this.timeZoneName = (appConfigModel == null) ? "" : appConfigModel.getTimeZoneName();
        this.listType = listType;

        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, so the placeholder has a slot: 0 items gives 1, 3
        // items give 3.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) { // 只有第一页加载中或者没有数据时仅展示一个空白项
            // While hasMore is set the placeholder is the loading row (-2); once a page has
            // arrived it becomes the no-data row (-1).
            return hasMore ? -2 : -1;
        }
        Object item = items.get(position);
        // Job fair entries keep the base class type. Any other object stored in items is treated
        // as the no-more row (-4).
        if (item instanceof RecruitJobFairResp) {
            return super.getItemViewType(position);
        }
        return -4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // The type is recomputed from the position so that placeholder and no-more rows go to the
        // base class binding and skip the job fair code below.
        int itemViewType = getItemViewType(pos);
        // -1 无数据，-2 加载中，-4 没有更多
        if (itemViewType == -1 || itemViewType == -2 || itemViewType == -4) {
            bindViewHolder(context, holder, pos, itemViewType, noDataText);
            return;
        }

        RecruitJobFairResp resp = (RecruitJobFairResp) items.get(pos);
        // A null entry returns before anything is set, so the holder keeps its earlier content.
        if (resp == null) {
            return;
        }

        JobFairViewHolder viewHolder = (JobFairViewHolder) holder;
        // The first row gets 5dp of top padding and every later row 15dp. Start, end and bottom
        // padding are kept.
        viewHolder.containerView.setPaddingRelative(
                viewHolder.containerView.getPaddingStart(),
                DensityUtil.dp2px(context, pos == 0 ? 5.f : 15.f),
                viewHolder.containerView.getPaddingEnd(),
                viewHolder.containerView.getPaddingBottom()
        );
        viewHolder.itemView.setBackgroundResource(pos == 0 ? drawableRes.bg_job_fair_item_first : drawableRes.bg_job_fair_item);
        // The cover is drawn with all four corners rounded, and the placeholder drawable stands in
        // until the image arrives.
        ImageLoader.loadStringSigned(
                context,
                resp.getJobFairCover(),
                6f,
                RoundedCornersTransformation.CornerType.ALL,
                22,
                drawableRes.ic_job_fair_cover_placeholder,
                viewHolder.coverImage
        );
        viewHolder.nameView.setText(resp.getJobFairName());
        // Live fairs show their title as the subtitle. Internet fairs show their organizer names.
        switch (listType) {
            case RecruitJobFairTabFragment.TYPE_LIVE:
                viewHolder.subtitleView.setText(resp.getJobFairTitle());
                break;
            case RecruitJobFairTabFragment.TYPE_INTERNET:
                viewHolder.subtitleView.setText(resp.getOrganizerNames());
                break;
        }
        // 0 is upcoming, 1 in progress and 2 ended. The first two use the pill statusView, while
        // ended uses a separate container, so each branch hides the other one.
        switch (resp.getStatus()) {
            case 0: // 即将开始
                viewHolder.dateView.setText(resp.getFormatStartDate(timeZoneName));
                viewHolder.statusView.setBackgroundResource(drawableRes.bg_job_fair_status_start_soon);
                viewHolder.statusView.setText(startSoonText);
                viewHolder.statusView.setVisibility(View.VISIBLE);
                viewHolder.statusContainerView.setVisibility(View.GONE);
                break;
            case 1: // 进行中
                // The prefix label is concatenated with the formatted time left.
                viewHolder.dateView.setText(TextUtils.concat(fromEndOfText, resp.getFormatLeftTime()));
                viewHolder.statusView.setBackgroundResource(drawableRes.bg_job_fair_status_in_progress);
                viewHolder.statusView.setText(inProgressText);
                viewHolder.statusView.setVisibility(View.VISIBLE);
                viewHolder.statusContainerView.setVisibility(View.GONE);
                break;
            case 2: // 已结束
                viewHolder.dateView.setText(resp.getFormatEndDate(timeZoneName));
                viewHolder.stateTextView.setText(hasEndedText);
                viewHolder.statusContainerView.setVisibility(View.VISIBLE);
                viewHolder.statusView.setVisibility(View.GONE);
                break;
        }
        // The lambda captures pos at bind time, so the listener receives the position the row had
        // when it was last bound.
        viewHolder.itemView.setOnClickListener(view -> onItemClick(viewHolder, pos, resp, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // -4, -2 and -1 map to the shared holders. Every other type, including the base class type
        // returned for job fair rows, inflates the job fair layout.
        switch (viewType) {
            case -4: // 没有更多
                ViewNoMoreBinding noMoreBinding = ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false);
                return new NoMoreHolder(noMoreBinding);
            case -2: // 加载中
                view = LayoutInflater.from(context).inflate(layoutRes.view_loading, parent, false);
                return new LoadingHolder(view);
            case -1: // 无数据
                view = LayoutInflater.from(context).inflate(layoutRes.view_no_data, parent, false);
                return new NoDataHolder(view);
            default:
                view = LayoutInflater.from(context).inflate(layoutRes.recycler_item_recruit_job_fair, parent, false);
                return new JobFairViewHolder(view);

        }
    }

    /**
     * isRefresh replaces the whole list; otherwise the page is added to the end.
     */
    public void updateData(boolean isRefresh, List<RecruitJobFairResp> items) {
        if (isRefresh) {
            refresh(items);
        } else {
            appendData(items);
        }
    }

    public void appendData(List<RecruitJobFairResp> items) {
        // hasMore is cleared before any checks, so an empty result shows no data rather than a
        // spinner that never stops.
        hasMore = false;

        if (items == null || items.isEmpty()) {
            if (this.items.isEmpty()) {
                // The single placeholder row stays, and is rebound so a loading row turns into
                // the no-data view.
                notifyItemChanged(0);
            }
            return;
        }

        // The first items replace the placeholder row.
        if (this.items.isEmpty()) notifyItemRemoved(0);
        // Example: with 10 rows held and 5 arriving, the insert starts at 15 - 5 = 10 and covers 5
        // rows. With 0 rows held, the placeholder is removed first and then rows 0 to 9 are
        // inserted.
        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void refresh(List<RecruitJobFairResp> items) {
        hasMore = false;
        // The count is read before clearing and is always at least 1, because an empty list
        // reports its placeholder.
        int itemCount = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (itemCount > 0) {
            // Example: with 8 rows, rows 0 to 7 are removed and one placeholder is inserted at 0.
            // A page of 4 then removes it and inserts rows 0 to 3.
            notifyItemRangeRemoved(0, itemCount);
            notifyItemInserted(0);
        }
        // appendData replaces the placeholder row inserted again above, or rebinds it.
        appendData(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // Each label falls back to its string resource when no site config is given. Every row is
        // then rebound so the new wording shows.
        noDataText = siteConfig == null ? context.getString(stringRes.no_data) : siteConfig.getTextNoData();
        inProgressText = siteConfig == null ? context.getString(stringRes.in_progress) : siteConfig.getTextInProgress();
        startSoonText = siteConfig == null ? context.getString(stringRes.start_soon) : siteConfig.getTextStartSoon();
        hasEndedText = siteConfig == null ? context.getString(stringRes.has_ended) : siteConfig.getTextHasEnded();
        fromEndOfText = siteConfig == null ? context.getString(stringRes.from_end_of) : siteConfig.getTextFromEndOf();
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Exposure tracking does nothing for this list.
     */
    @Override
    public void updateExposure(Map<RecruitJobFairResp, Boolean> map) {

    }

    public void setOnItemClickListener(CodedResultListener<RecruitJobFairResp> listener) {
        onItemClickListener = listener;
    }

    /**
     * Looks up the row's views once when the row is inflated, and keeps them for reuse.
     */
    static class JobFairViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same view that is passed to super.
         */
        private final View itemView;
        private final ViewGroup containerView;
        private final ImageView coverImage;
        private final TextView nameView;
        private final TextView subtitleView;
        private final TextView dateView;
        private final TextView statusView;
        /**
         * Shown only for ended fairs, in place of statusView. stateTextView sits inside it.
         */
        private final ViewGroup statusContainerView;
        private final TextView stateTextView;

        public JobFairViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            containerView = itemView.findViewById(idRes.layout_container);
            coverImage = itemView.findViewById(idRes.iv_cover);
            nameView = itemView.findViewById(idRes.tv_name);
            subtitleView = itemView.findViewById(idRes.tv_subtitle);
            dateView = itemView.findViewById(idRes.tv_date);
            statusView = itemView.findViewById(idRes.tv_status);
            statusContainerView = itemView.findViewById(idRes.layout_status_ended);
            stateTextView = itemView.findViewById(idRes.tv_status_ended);
        }
    }

    private void onItemClick(JobFairViewHolder holder, int pos, RecruitJobFairResp item, View view) {
        // Repeated taps on the same row within the guard's window are dropped.
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }

        if (onItemClickListener != null) {
            // Code 0 is the only code this adapter sends.
            onItemClickListener.onResult(pos, 0, item);
        }
    }
}
