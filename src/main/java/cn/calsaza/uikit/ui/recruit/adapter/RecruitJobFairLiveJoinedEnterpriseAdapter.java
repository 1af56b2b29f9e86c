/*
 * Shows a paged list of enterprises that joined a live job fair, each row with company, seat
 * label, seat name and a nested list of at most three positions. It builds on
 * NoMoreRecyclerAdapter, whose items list and loading flag it shares. When items is empty, a
 * single placeholder row shows as loading or no-data. Entries in items that are not enterprise
 * responses show as no-more rows. updateItems chooses between refresh, which replaces the data,
 * and appendItems, which adds a page. Each keeps the row count in step with getItemCount. Clicks
 * go to one CodedResultListener with code 0 for the whole row and POSITION_CLICK_TYPE for the
 * position block.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.RecruitJobFairLiveJoinedEnterpriseResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.RecyclerItemRecruitJobFairLiveJoinedEnterpriseBinding;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class RecruitJobFairLiveJoinedEnterpriseAdapter extends NoMoreRecyclerAdapter
        implements ListRefreshable<RecruitJobFairLiveJoinedEnterpriseResp> {

    /**
     * Passed as the second argument of onResult when the position block is clicked; a click
     * anywhere else on the row passes 0.
     */
    public static final int POSITION_CLICK_TYPE = 1;

    private final Context context;
    private String positionCountFormat;
    private String noDataText;
    private String seatText;
    /**
     * Stays null until setOnClickItemListener is called; clicks are ignored while it is null.
     */
    private CodedResultListener<RecruitJobFairLiveJoinedEnterpriseResp> clickListener;

    public RecruitJobFairLiveJoinedEnterpriseAdapter(Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        // An empty list still reports 1 row, the loading or no-data placeholder.
        return items.isEmpty() ? 1 : items.size();
    }

    // View types: -1 no data, -2 loading, -4 no more
    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // The placeholder row's type depends on the inherited loading flag, so clearing that
            // flag and notifying the row turns it from loading into no-data.
            return loading ? -2 : -1;
        }
        // Any entry that is not an enterprise response is drawn as the no-more row (-4).
        return items.get(position) instanceof RecruitJobFairLiveJoinedEnterpriseResp ?
                super.getItemViewType(position) :
                -4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (-1 == viewType
                || -2 == viewType
                || -4 == viewType) {
            // The inherited bindViewHolder fills the placeholder and no-more rows; noDataText
            // supplies the empty-state wording.
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }
        RecruitJobFairLiveJoinedEnterpriseResp item = (RecruitJobFairLiveJoinedEnterpriseResp) items.get(position);
        if (item == null) {
            return;
        }
        EnterpriseHolder enterpriseHolder = (EnterpriseHolder) holder;
        enterpriseHolder.binding.companyText.setText(item.getCompany());
        enterpriseHolder.binding.seatNumberText.setText(seatText);
        enterpriseHolder.binding.seatNameText.setText(item.getSeatName());
        List<RecruitJobFairLiveJoinedEnterpriseResp.LiveJoinedPosition> positions = item.getJobList();
        if (positions == null || positions.isEmpty()) {
            enterpriseHolder.binding.positionLayout.setVisibility(View.GONE);
        } else {
            // count is the full number of positions, not the number shown.
            int count = positions.size();

            enterpriseHolder.binding.positionLayout.setVisibility(View.VISIBLE);
            // Show at most the first three positions
            enterpriseHolder.positionAdapter.refresh(positions.subList(0, Math.min(3, count)));
            // Example: with 5 positions, three rows are shown and positionCountText formats the
            // total 5; with 3 or fewer, the text is hidden.
            if (count > 3) {
                enterpriseHolder.binding.positionCountText.setText(String.format(positionCountFormat, count));
                enterpriseHolder.binding.positionCountText.setVisibility(View.VISIBLE);
            } else {
                enterpriseHolder.binding.positionCountText.setVisibility(View.GONE);
            }

            // A recycled holder gets a new listener on each bind, replacing the one set for the
            // item it showed before. isFastDoubleClick drops a second tap that comes too soon.
            enterpriseHolder.binding.positionLayout.setOnClickListener(v -> {
                if (CommonUtil.isFastDoubleClick(enterpriseHolder.binding.positionLayout)) {
                    return;
                }
                if (clickListener != null) {
                    // position and item are captured when the row is bound.
                    clickListener.onResult(position, POSITION_CLICK_TYPE, item);
                }
            });
        }
        enterpriseHolder.binding.getRoot().setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick(enterpriseHolder.binding.getRoot())) {
                return;
            }
            if (clickListener != null) {
                clickListener.onResult(position, 0, item);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The nested checks map -4 to the no-more row, -2 to loading, -1 to no-data, and any other
        // type to an enterprise row.
        if (viewType != -4) {
            if (viewType != -2) {
                if (viewType != -1) {
                    return new EnterpriseHolder(context, RecyclerItemRecruitJobFairLiveJoinedEnterpriseBinding
                            .inflate(LayoutInflater.from(context), parent, false));
                } else {
                    return new NoDataHolder(LayoutInflater.from(context)
                            .inflate(RecruitResources.Layout.view_no_data, parent, false));
                }
            } else {
                return new LoadingHolder(LayoutInflater.from(context)
                        .inflate(RecruitResources.Layout.view_loading, parent, false));
            }
        } else {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        }
    }

    @Override
    public void refresh(List<RecruitJobFairLiveJoinedEnterpriseResp> items) {
        // Clearing loading first means the placeholder, if it remains, binds as no-data rather
        // than loading.
        this.loading = false;
        // Read before clearing; with an empty list this is 1, the placeholder.
        int count = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (count > 0) {
            // Removing every old row and inserting one at 0 matches getItemCount, which reports 1
            // after the clear. For example, 4 enterprises become 1 placeholder row.
            notifyItemRangeRemoved(0, count);
            notifyItemInserted(0);
        }
        // appendItems replaces the placeholder row inserted again above, or rebinds it.
        appendItems(items);
    }

    public void appendItems(List<RecruitJobFairLiveJoinedEnterpriseResp> items) {
        this.loading = false;
        if (items == null || items.isEmpty()) {
            // On an empty list the single placeholder row stays, rebound as the no-data row. On a
            // later page an empty result changes nothing.
            if (this.items.isEmpty()) {
                notifyItemChanged(0);
            }
            return;
        }
        // The first items replace the placeholder row.
        if (this.items.isEmpty()) notifyItemRemoved(0);
        this.items.addAll(items);
        // Example: with 10 enterprises loaded, a page of 5 is inserted at 10 - 5 = 5? No: the list
        // becomes 15, so the range starts at 15 - 5 = 10 and covers 5 rows.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        noDataText = textSiteConfigResp == null ?
                context.getString(RecruitResources.StringRes.text_no_data) :
                textSiteConfigResp.getTextNoData();
        positionCountFormat = textSiteConfigResp == null ?
                context.getString(RecruitResources.StringRes.text_enterprise_all_position_info) :
                textSiteConfigResp.getTextEnterpriseAllPositionInfo();
        seatText = textSiteConfigResp == null ?
                context.getString(RecruitResources.StringRes.text_seat_number) :
                textSiteConfigResp.getTextSeatNumber();
        // Rebinds every row, the placeholder included, so the new texts show at once; in the
        // constructor this covers the single placeholder row.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * refresh true replaces the whole list, e.g. on pull-to-refresh; false appends the next page.
     */
    public void updateItems(boolean refresh, List<RecruitJobFairLiveJoinedEnterpriseResp> items) {
        if (refresh) {
            refresh(items);
            return;
        }
        appendItems(items);
    }

    public void setOnClickItemListener(CodedResultListener<RecruitJobFairLiveJoinedEnterpriseResp> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Each holder owns its nested layout manager, divider and position adapter. They are set up
     * once here, and later binds only feed new positions to positionAdapter.
     */
    static class EnterpriseHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemRecruitJobFairLiveJoinedEnterpriseBinding binding;
        private final RecruitJobFairLiveJoinedPositionAdapter positionAdapter;

        public EnterpriseHolder(Context context, RecyclerItemRecruitJobFairLiveJoinedEnterpriseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.positionRecycler.setLayoutManager(new LinearLayoutManager(
                    context, RecyclerView.VERTICAL, false));
            // Adds a divider between position rows, painted in the recruit divider colour.
            binding.positionRecycler.addItemDecoration(new HorizontalDividerItemDecoration.b_2(context)
                    .G(PaintFactory.createColorResPaint(context, RecruitResources.Color.divider, 12.0F))
                    .Y());
            positionAdapter = new RecruitJobFairLiveJoinedPositionAdapter(context);
            binding.positionRecycler.setAdapter(positionAdapter);
        }
    }

    @Override
    public void updateExposure(Map<RecruitJobFairLiveJoinedEnterpriseResp, Boolean> visibilityMap) {

    }
}
