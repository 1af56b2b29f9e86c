/*
 * Lists enterprise entries, each row with a logo, a name, an optional famous badge, a nested label
 * row for scale, nature and industry, up to two positions, and a count label for the rest. Data
 * lives in the inherited items list. When that list is empty, getItemCount still reports one
 * placeholder row, and its view type picks a loading or no-data holder from hasMore. refresh and
 * appendItems keep the placeholder in step with the list, and refreshText supplies the strings
 * read while binding. Clicks go to one CodedResultListener, tagged with a type code.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.RecruitJobFairInternetJoinedEnterpriseResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.RecyclerItemRecruitJobFairInternetJoinedEnterpriseBinding;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RecruitJobFairInternetJoinedEnterpriseAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<RecruitJobFairInternetJoinedEnterpriseResp> {

    /**
     * Type codes passed as the second argument of onResult, so one listener can tell the count
     * label, a nested position row and the whole enterprise row apart.
     */
    public final static int CLICK_TYPE_POSITION_COUNT = 1;
    public final static int CLICK_TYPE_POSITION = 2;
    public final static int CLICK_TYPE_ENTERPRISE = 3;

    private final Context context;
    private CodedResultListener<Object> onClickItemListener;
    private String totalPositionCountText;
    private String noDataText;
    private String famousEnterpriseText;

    public RecruitJobFairInternetJoinedEnterpriseAdapter(Context context) {
        this.context = context;
        // Loads the three display strings at construction. If no config is returned, they fall
        // back to string resources.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Reports the enclosing enterprise row's position with CLICK_TYPE_POSITION and the value the
     * position adapter passed. childPosition and childId are not forwarded.
     */
    private void onPositionItemClicked(int groupPosition, int childPosition, int childId, String childValue) {
        if(null == onClickItemListener) {
            return;
        }
        onClickItemListener.onResult(groupPosition, CLICK_TYPE_POSITION,  childValue);
    }

    private void onAvailableCountClicked(JoinedEnterpriseViewHolder holder, int groupPosition, RecruitJobFairInternetJoinedEnterpriseResp groupValue, View childView) {
        // Fast double taps on the count label are dropped before the listener is checked.
        if(CommonUtil.isFastDoubleClick(holder.binding.tvAvailablePositionCount)) return;
        if(null == onClickItemListener) {
            return;
        }
        // The value passed here is the whole enterprise response rather than a single position.
        onClickItemListener.onResult(groupPosition, CLICK_TYPE_POSITION_COUNT, groupValue);
    }

    private void onEnterpriseClicked(JoinedEnterpriseViewHolder holder, int groupPosition, RecruitJobFairInternetJoinedEnterpriseResp groupValue, View view) {
        // The double-click guard is keyed on the row's root view, the same view the row click
        // listener is set on.
        if(CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }
        if(null == onClickItemListener) {
            return;
        }
        onClickItemListener.onResult(groupPosition, CLICK_TYPE_ENTERPRISE, groupValue);
    }

    public void updateItems(boolean refresh, List<RecruitJobFairInternetJoinedEnterpriseResp> items) {
        if(refresh){
            refresh(items);
        }else {
            appendItems(items);
        }
    }

    public void appendItems(List<RecruitJobFairInternetJoinedEnterpriseResp> list) {
        // Cleared first, so once this returns, an empty list reports view type -1 and its
        // placeholder binds as the no-data row rather than the loading row.
        hasMore = false;
        if(null == list || list.isEmpty()){
            // The single placeholder row that getItemCount returns stays. Rebinding row 0 turns a
            // loading row into the no-data row.
            if(items.isEmpty()) {
                notifyItemChanged(0);
            }
            return;
        }
        // The first items replace the placeholder row.
        if(items.isEmpty()) notifyItemRemoved(0);
        items.addAll(list);
        // Insertion starts at the size before the append. For example, 4 rows plus 3 new ones
        // gives start 4 and count 3. For the first batch the start is 0, right after the
        // placeholder removal.
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    @Override
    public int getItemCount() {
        // Never returns 0, because an empty list still shows one placeholder row at position 0.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // In onCreateViewHolder, -2 builds a LoadingHolder and -1 builds a NoDataHolder. The
            // -4 below builds a NoMoreHolder.
            return hasMore ? -2 : -1;
        }
        // 数据异常
        if(!(items.get(position) instanceof RecruitJobFairInternetJoinedEnterpriseResp)) {
            return -4;
        }
        // onCreateViewHolder builds a JoinedEnterpriseViewHolder for any type other than -4, -2
        // and -1.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Placeholder and non-enterprise rows are bound by the inherited bindViewHolder, which
        // receives noDataText.
        if(-1 == viewType || -2 == viewType || -4 == viewType) {
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }
        RecruitJobFairInternetJoinedEnterpriseResp item = (RecruitJobFairInternetJoinedEnterpriseResp) items.get(position);
        if(null == item) {
            return;
        }
        JoinedEnterpriseViewHolder joinedEnterpriseViewHolder = (JoinedEnterpriseViewHolder) holder;
        joinedEnterpriseViewHolder.binding.tvEnterpriseName.setText(item.getEnterpriseName());
        joinedEnterpriseViewHolder.binding.tvFamous.setText(famousEnterpriseText);

        // The badge shows only when isFamous is true. Setting it on every bind matters because
        // holders are reused across enterprises.
        joinedEnterpriseViewHolder.binding.layoutFamous.setVisibility(item.isFamous() ? View.VISIBLE : View.GONE);
        ImageLoader.loadStringSigned(context, item.getEnterpriseLogo(), 7f, RoundedCornersTransformation.CornerType.ALL, 20, -1, joinedEnterpriseViewHolder.binding.ivLogo);

        // Always three entries in this order, even when a value is empty. The info adapter skips
        // setting text for an empty entry.
        List<String> infoList = new ArrayList<>();
        infoList.add(item.getScale());
        infoList.add(item.getNature());
        infoList.add(item.getIndustry());
        joinedEnterpriseViewHolder.enterpriseInfoAdapter.refresh(infoList);

        List<RecruitJobFairInternetJoinedEnterpriseResp.InternetJoinedPosition> jobList = item.getJobList();
        // With no positions, both the position block and the count label are hidden, and no
        // listeners are set on them.
        if(null == jobList || jobList.isEmpty()) {
            joinedEnterpriseViewHolder.binding.layoutPosition.setVisibility(View.GONE);
            joinedEnterpriseViewHolder.binding.tvAvailablePositionCount.setVisibility(View.GONE);
        }else{
            joinedEnterpriseViewHolder.binding.layoutPosition.setVisibility(View.VISIBLE);
            int size = jobList.size();
            // Only the first two positions are listed. For example, 5 jobs show positions 0 and 1,
            // and a single job shows just itself.
            joinedEnterpriseViewHolder.positionAdapter.refresh(jobList.subList(0, Math.min(2,size)));
            // The listener is set again on every bind, so the nested adapter reports clicks
            // against the enterprise row this holder currently shows.
            joinedEnterpriseViewHolder.positionAdapter.setOnClickItemListener((childPosition, childId, childValue) -> {
                RecruitJobFairInternetJoinedEnterpriseAdapter.this.onPositionItemClicked(position, childPosition, childId, childValue);
            });

            int availablePositionCount = item.getAvailablePositionCountValue();
            // The label appears only when more positions are available than the job list holds.
            // size is the full list size, not the two rows shown. With 5 jobs, a count of 8 shows
            // the label and a count of 5 hides it.
            joinedEnterpriseViewHolder.binding.tvAvailablePositionCount.setVisibility(availablePositionCount>size ? View.VISIBLE : View.GONE);
            // totalPositionCountText is used as a format pattern, so it needs a specifier that
            // accepts the int count.
            joinedEnterpriseViewHolder.binding.tvAvailablePositionCount.setText(String.format(totalPositionCountText, availablePositionCount));
            joinedEnterpriseViewHolder.binding.tvAvailablePositionCount.setOnClickListener(childView -> {
                RecruitJobFairInternetJoinedEnterpriseAdapter.this.onAvailableCountClicked(joinedEnterpriseViewHolder, position, item, childView);
            });
        }

        // A tap anywhere on the row that no child view consumes reports CLICK_TYPE_ENTERPRISE with
        // this item.
        joinedEnterpriseViewHolder.binding.getRoot().setOnClickListener( childView -> {
            RecruitJobFairInternetJoinedEnterpriseAdapter.this.onEnterpriseClicked(joinedEnterpriseViewHolder, position, item, childView);
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -4) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (viewType == -2) {
            return new LoadingHolder(LayoutInflater.from(context).inflate(RecruitResources.Layout2.view_loading, parent, false));
        } else if(viewType == -1) {
            return new NoDataHolder(LayoutInflater.from(context).inflate(RecruitResources.Layout2.view_no_data, parent, false));
        }
        return new JoinedEnterpriseViewHolder(context, RecyclerItemRecruitJobFairInternetJoinedEnterpriseBinding.inflate(LayoutInflater.from(context) ,parent,false));
    }

    @Override
    public void refresh(List<RecruitJobFairInternetJoinedEnterpriseResp> items) {
        hasMore = false;
        // This count includes the placeholder, so it is at least 1 and the removal always fires.
        // The placeholder row is then inserted again, and appendItems replaces or rebinds it.
        int itemCount = getItemCount();
        if(!this.items.isEmpty()) {
            this.items.clear();
        }
        if(itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
            notifyItemInserted(0);
        }
        appendItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // A null config falls back to the app's string resources for all three texts. Otherwise
        // each text comes from the config.
        this.totalPositionCountText = null == textSiteConfigResp ? context.getString(RecruitResources.StringRes2.text_total_available_position_count) : textSiteConfigResp.getTextTotalAvailablePositionCount();
        this.noDataText = null == textSiteConfigResp ? context.getString(RecruitResources.StringRes2.text_no_data) : textSiteConfigResp.getTextNoData();
        this.famousEnterpriseText = null == textSiteConfigResp ? context.getString(RecruitResources.StringRes2.text_famous_enterprise) : textSiteConfigResp.getTextFamousEnterprise();
        // Rebinds every row, the placeholder included, so the new no-data, badge and count texts
        // appear.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Replaces any earlier listener. Passing null turns off all three click reports.
     */
    public void setOnClickItemListener(CodedResultListener<Object> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public void updateExposure(Map<RecruitJobFairInternetJoinedEnterpriseResp, Boolean> exposureInfoPair) {
    }


    static class JoinedEnterpriseViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemRecruitJobFairInternetJoinedEnterpriseBinding binding;

        private final RecruitJobFairInternetJoinedPositionAdapter positionAdapter;

        private final RecruitJobFairInternetJoinedEnterpriseInfoAdapter enterpriseInfoAdapter;

        /**
         * Each holder builds its nested adapters and layout managers once, so binds only refresh
         * their data. It sets up a vertical position list with a divider after each row, the last
         * one included, and a horizontal label row.
         */
        public JoinedEnterpriseViewHolder(Context context, RecyclerItemRecruitJobFairInternetJoinedEnterpriseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.rvPosition.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
            RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context).paint(PaintFactory.createColorResPaint(context, RecruitResources.Color2.color_divider, 0f)).showLastDivider(true).build();
            binding.rvPosition.addItemDecoration(itemDecoration);
            positionAdapter = new RecruitJobFairInternetJoinedPositionAdapter(context, false);
            binding.rvPosition.setAdapter(positionAdapter);

            binding.rvEnterpriseInfo.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
            enterpriseInfoAdapter = new RecruitJobFairInternetJoinedEnterpriseInfoAdapter(context);
            binding.rvEnterpriseInfo.setAdapter(enterpriseInfoAdapter);
        }

    }
}
