/*
 * Lists enterprises found by a job fair search. Each row shows name, logo, a famous badge, three
 * info tags and up to two of its positions in a nested list, plus a link with the total count when
 * more positions exist. When the list is empty a single placeholder row stands in, shown as
 * loading or no data depending on hasMore; appendItems, refresh and getItemViewType keep that row
 * consistent with getItemCount. Enterprise taps, more-link taps and position taps from the nested
 * list all go to one listener, told apart by the TYPE_ constants. refreshText supplies the texts
 * all rows use.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitJobFairInternetJoinedEnterpriseResp;
import cn.calsaza.nativeui.server.resp.RecruitJobFairInternetJoinedEnterpriseResp.InternetJoinedPosition;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.ui.recruit.RecruitResources.DrawableRes2;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Layout2;
import cn.calsaza.uikit.ui.recruit.RecruitResources.StringRes2;
import cn.calsaza.uikit.ui.recruit.databinding.RecyclerItemRecruitJobFairInternetSearchListBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RecruitJobFairInternetSearchListAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<RecruitJobFairInternetJoinedEnterpriseResp> {

    private final Context context;
    /**
     * Format string filled with the available position count to build the more-positions link.
     */
    private String totalPositionText;
    /**
     * Handed to bindViewHolder for the placeholder and footer types.
     */
    private String noDataText;
    private String famousText;

    /**
     * Codes sent as the second argument to the click listener. The third argument is the
     * enterprise for TYPE_CLICK_MORE and TYPE_ENTERPRISE_CLICK, and the position id string for
     * TYPE_POSITION_CLICK.
     */
    public static final int TYPE_CLICK_MORE = 1;
    public static final int TYPE_POSITION_CLICK = 2;
    public static final int TYPE_ENTERPRISE_CLICK = 3;

    public RecruitJobFairInternetSearchListAdapter(Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private CodedResultListener<Object> clickListener;

    /**
     * A refresh replaces all rows; otherwise the page is appended after the current ones.
     */
    public void updateList(boolean refresh, List<RecruitJobFairInternetJoinedEnterpriseResp> items) {
        if (refresh) {
            refresh(items);
        } else {
            appendItems(items);
        }
    }

    public void appendItems(List<RecruitJobFairInternetJoinedEnterpriseResp> items) {
        // Each call clears hasMore, so a list that is still empty afterwards shows the no-data row
        // rather than loading.
        hasMore = false;
        if (null == items || items.isEmpty()) {
            // An empty result on an empty list keeps the single placeholder row that
            // getItemCount counts, and rebinds it.
            if (this.items.isEmpty()) {
                notifyItemChanged(0);
            }
            return;
        }
        // The first items replace the placeholder row.
        if (this.items.isEmpty()) notifyItemRemoved(0);
        this.items.addAll(items);
        // The start index is the size before the add: 4 rows plus 2 new gives a size of 6, so rows
        // 4 and 5 are inserted.
        this.notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public int getItemCount() {
        // Never 0, because an empty list still reports the placeholder row.
        return this.items.isEmpty() ? 1 : this.items.size();
    }

    // -2: loading, -1: no data, -4: no more
    @Override
    public int getItemViewType(int position) {
        // Index 0 is the only position while the list is empty, so the type depends only on
        // hasMore.
        if (items.isEmpty()) {
            return hasMore ? -2 : -1;
        }

        // Any entry that is not an enterprise gets the footer type; enterprises take the
        // superclass type.
        if (items.get(position) instanceof RecruitJobFairInternetJoinedEnterpriseResp) {
            return super.getItemViewType(position);
        } else {
            return -4;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        int type = getItemViewType(position);
        // Placeholder and footer rows are bound by the superclass with the current no-data text.
        if (-1 == type || -2 == type || -4 == type) {
            bindViewHolder(context, holder, position, type, noDataText);
            return;
        }
        RecruitJobFairInternetJoinedEnterpriseResp item = (RecruitJobFairInternetJoinedEnterpriseResp) items.get(position);
        if (null == item) {
            return;
        }

        ResultHolder itemHolder = (ResultHolder) holder;
        itemHolder.binding.tvEnterpriseName.setText(item.getEnterpriseName());
        itemHolder.binding.tvFamous.setText(this.famousText);
        // The badge text is always set, but the badge is shown only for famous enterprises.
        itemHolder.binding.llFamous.setVisibility(item.isFamous() ? View.VISIBLE : View.GONE);
        ImageLoader.loadStringSigned(context, item.getEnterpriseLogo(), 7
                , RoundedCornersTransformation.CornerType.ALL, 20, -1, itemHolder.binding.ivLogo);

        // Three tags in fixed order, scale, nature and industry, replace the nested info list on
        // each bind.
        List<String> info = new ArrayList<>();
        info.add(item.getScale());
        info.add(item.getNature());
        info.add(item.getIndustry());
        itemHolder.infoAdapter.refresh(info);

        List<InternetJoinedPosition> jobList = item.getJobList();
        // An enterprise with no jobs hides both the nested list and the more link.
        if (jobList == null || jobList.isEmpty()) {
            itemHolder.binding.rvPosition.setVisibility(View.GONE);
            itemHolder.binding.tvMorePosition.setVisibility(View.GONE);
        } else {
            itemHolder.binding.rvPosition.setVisibility(View.VISIBLE);
            int positionCount = jobList.size();
            // A single position gets its own background and no padding; two or more get the
            // multiple background with a 0.5 dp inset on each side.
            itemHolder.binding.rvPosition.setBackgroundResource(positionCount == 1 ? DrawableRes2.bg_recruit_search_position_single : DrawableRes2.bg_recruit_search_position_multiple);
            if (positionCount == 1) {
                itemHolder.binding.rvPosition.setPadding(0, 0, 0, 0);
            } else {
                int padding = DensityUtil.dp(context, 0.5f);
                itemHolder.binding.rvPosition.setPadding(padding, padding, padding, padding);
            }
            // at most two positions are shown per enterprise
            itemHolder.positionAdapter.refresh(jobList.subList(0, Math.min(2, positionCount)));
            // Replaced on each bind so taps report this enterprise's index. The nested adapter
            // already debounces, so no check is made here.
            itemHolder.positionAdapter.setOnClickItemListener((positionRow, code, positionId) -> {
                onPositionClick(position, positionRow, code, positionId);
            });
            int availablePositionCount = item.getAvailablePositionCountValue();
            // Compared with the full job list size, not the up to two rows shown. With 5 jobs
            // listed and 12 available, the link is the format filled with 12. With 3 listed and 3
            // available, no link appears and the bottom spacer is shown instead.
            if (availablePositionCount > positionCount) {
                itemHolder.binding.tvMorePosition.setVisibility(View.VISIBLE);
                itemHolder.binding.viewBottomSpace.setVisibility(View.GONE);
                itemHolder.binding.tvMorePosition.setText(String.format(totalPositionText, availablePositionCount));
                itemHolder.binding.tvMorePosition.setOnClickListener(v -> {
                    onMoreClick(itemHolder, position, item, v);
                });
            } else {
                itemHolder.binding.tvMorePosition.setVisibility(View.GONE);
                itemHolder.binding.viewBottomSpace.setVisibility(View.VISIBLE);
            }
        }

        itemHolder.binding.getRoot().setOnClickListener(v -> {
            onEnterpriseClick(itemHolder, position, item, v);
        });
    }

    /**
     * Drops the row index within the nested list and its code, and reports the enterprise index
     * with TYPE_POSITION_CLICK and the position id.
     */
    private void onPositionClick(int enterprisePosition, int positionRow, int code, String positionId) {
        if (null != clickListener) {
            clickListener.onResult(enterprisePosition, TYPE_POSITION_CLICK, positionId);
        }
    }

    /**
     * Debounced on the link view itself, separately from the row's root.
     */
    private void onMoreClick(ResultHolder holder, @SuppressLint("RecyclerView") int position, RecruitJobFairInternetJoinedEnterpriseResp items, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.tvMorePosition)) {
            return;
        }
        if (null != clickListener) {
            clickListener.onResult(position, TYPE_CLICK_MORE, items);
        }
    }

    private void onEnterpriseClick(ResultHolder holder, @SuppressLint("RecyclerView") int position, RecruitJobFairInternetJoinedEnterpriseResp item, View view) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }
        if (null != clickListener) {
            clickListener.onResult(position, TYPE_ENTERPRISE_CLICK, item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The negative types map to footer, loading and no-data holders; any other type builds a
        // ResultHolder.
        if (-4 == viewType) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (-2 == viewType) {
            View view = LayoutInflater.from(context).inflate(Layout2.view_recruit_loading, parent, false);
            return new LoadingHolder(view);
        } else if (-1 == viewType) {
            View view = LayoutInflater.from(context).inflate(Layout2.view_recruit_no_data, parent, false);
            return new NoDataHolder(view);
        }
        return new ResultHolder(context, RecyclerItemRecruitJobFairInternetSearchListBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void refresh(List<RecruitJobFairInternetJoinedEnterpriseResp> items) {
        hasMore = false;
        // getItemCount is at least 1, so the old placeholder row is removed as well. The
        // placeholder is inserted again, and appendItems replaces it with the new rows or rebinds
        // it.
        int size = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (size > 0) {
            notifyItemRangeRemoved(0, size);
            notifyItemInserted(0);
        }
        appendItems(items);
    }

    @Override
    public void updateExposure(Map<RecruitJobFairInternetJoinedEnterpriseResp, Boolean> items) {

    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // Each text falls back to its string resource when no site config is given.
        this.totalPositionText = null == textSiteConfigResp ? context.getString(StringRes2.recruit_total_position_count)
                : textSiteConfigResp.getTextTotalPositionCount();
        this.noDataText = null == textSiteConfigResp ? context.getString(StringRes2.recruit_no_data)
                : textSiteConfigResp.getTextNoData();
        this.famousText = null == textSiteConfigResp ? context.getString(StringRes2.recruit_famous_enterprise)
                : textSiteConfigResp.getTextFamousEnterprise();
        // Rebinds all rows, including a lone placeholder, since getItemCount is at least 1.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Each holder creates its nested position adapter, in search mode, and its horizontal info
     * adapter once; later binds only refresh their data.
     */
    static class ResultHolder extends RecyclerView.ViewHolder {

        private final RecruitJobFairInternetJoinedPositionAdapter positionAdapter;
        private final RecruitJobFairInternetJoinedEnterpriseInfoAdapter infoAdapter;
        private final RecyclerItemRecruitJobFairInternetSearchListBinding binding;

        public ResultHolder(Context context, RecyclerItemRecruitJobFairInternetSearchListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.rvPosition.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            positionAdapter = new RecruitJobFairInternetJoinedPositionAdapter(context, true);
            binding.rvPosition.setAdapter(positionAdapter);

            binding.rvEnterpriseInfo.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            infoAdapter = new RecruitJobFairInternetJoinedEnterpriseInfoAdapter(context);
            binding.rvEnterpriseInfo.setAdapter(infoAdapter);
        }
    }

    public void setOnClickItemListener(CodedResultListener<Object> clickListener) {
        this.clickListener = clickListener;
    }
}
