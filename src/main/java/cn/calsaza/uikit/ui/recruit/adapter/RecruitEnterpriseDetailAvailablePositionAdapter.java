/*
 * Lists an enterprise's open positions, showing salary, a row of info chips and welfare tags for
 * each, on top of the inherited items list and hasMore flag. While items is empty, one placeholder
 * row is shown: a loading row when hasMore is set, otherwise a no-data row. updateItems routes to
 * refresh, which clears the list and re-inserts the placeholder, or to appendItems, which adds
 * items and drops the placeholder. Both paths end with hasMore false. Negative view types mark
 * placeholder, ad and no-more rows, and each position row uses its own position as its view type.
 * The negotiated-salary and no-position texts come from refreshText, which the constructor calls
 * once.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.widget.RecruitHome2PositionTag;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.flow.SingleLineFlowLayout;
import cn.calsaza.uikit.ui.widget.notouch.NoTouchRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

import span.LetterSpacingSpan;

public class RecruitEnterpriseDetailAvailablePositionAdapter
    extends NoMoreRecyclerAdapter
    implements ListRefreshable<RecruitPositionResp> {

    private final Context context;

    /**
     * Gets the bound position, code 0 and the clicked position. While it is null, taps only pass
     * the double-click check and then do nothing.
     */
    private CodedResultListener<RecruitPositionResp> onItemClickListener;

    /**
     * Set by refreshText, either from the site config or from string resources when the config is
     * null.
     */
    private String negotiateText;
    private String noPositionText;

    public RecruitEnterpriseDetailAvailablePositionAdapter(Context context) {
        this.context = context;
        // Fills both texts before any row is bound.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onItemClick(PositionViewHolder holder, int position, RecruitPositionResp resp, View view) {
        // Repeated fast taps are dropped, as judged by CommonUtil.isFastDoubleClick on the row's
        // root view.
        if (CommonUtil.isFastDoubleClick(holder.root)) {
            return;
        }

        if (null != onItemClickListener) {
            // The position is the one captured when the row was bound.
            onItemClickListener.onResult(position, 0, resp);
        }
    }

    public void updateItems(boolean refresh, List<RecruitPositionResp> list) {
        // A non-refresh call on an empty list also goes through refresh, so the placeholder row is
        // rebuilt instead of items being appended after it.
        if (refresh || items.isEmpty()) {
            refresh(list);
        } else {
            appendItems(list);
        }
    }

    public void appendItems(List<RecruitPositionResp> moreItems) {
        // hasMore is cleared on every append, so an empty result shows the no-data row instead of
        // the loading row.
        hasMore = false;
        if (null == moreItems || moreItems.isEmpty()) {
            if (items.isEmpty()) {
                // The single placeholder row stays. It is rebound so a loading row turns into the
                // no-data row.
                notifyItemChanged(0);
            }
            return;
        }
        // The first items replace the placeholder row.
        if (items.isEmpty()) notifyItemRemoved(0);
        items.addAll(moreItems);
        // The inserted range starts at the old size. For example, 10 items plus 5 new gives size
        // 15, so the range starts at 10 with count 5.
        notifyItemRangeInserted(items.size() - moreItems.size(), moreItems.size());
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, which is the placeholder.
        return items.isEmpty() ? 1 : items.size();
    }

    // -1: no data, -2: loading, -3: express ad, -4: no more
    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // With hasMore true the placeholder is the loading row (-2). Otherwise it is the
            // no-data row (-1).
            return hasMore ? -2 : -1;
        }
        if (items.get(position) instanceof NoMore) {
            return -4;
        }
        if (items.get(position) instanceof RecruitPositionResp) {
            // RecyclerView pools holders by view type. Returning the position means a position row
            // holder is only reused at that same position, and onCreateViewHolder builds a
            // PositionViewHolder for any non-negative type.
            return position;
        }
        // Any item that is neither NoMore nor RecruitPositionResp becomes an express ad row.
        return -3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (-1 == viewType || -2 == viewType || -4 == viewType) {
            // Placeholder and no-more rows are bound by the inherited bindViewHolder, which is
            // given noPositionText.
            bindViewHolder(context, holder, position, viewType, noPositionText);

            if (-1 == viewType) {
                ((NoDataHolder) holder).textView.setText(noPositionText);
            }
            return;
        }

        // Ad rows get no binding here.
        if (-3 == viewType) {
            return;
        }

        // This point is reached only with a non-negative view type, which getItemViewType returns
        // only for RecruitPositionResp items.
        RecruitPositionResp resp = (RecruitPositionResp) items.get(position);
        if (null == resp) {
            return;
        }

        PositionViewHolder newPositionHolder = (PositionViewHolder) holder;
        newPositionHolder.positionName.setText(resp.getPositionName());

        // A negotiated salary shows the plain text at 14sp. Otherwise the salary range shows at
        // 16sp.
        if (resp.isNegotiateSalary()) {
            // just display text
            newPositionHolder.salary.setText(negotiateText);
            // The text size is set in both branches, so a rebound row does not keep the size from
            // the other branch.
            newPositionHolder.salary.setTextSize(Dimension.SP, 14.0f);
        } else {
            // display salary range
            newPositionHolder.salary.setTextSize(Dimension.SP, 16.0f);
            // The salary font resource is wrapped in a NORMAL-style Typeface on each bind.
            Typeface specialTypeface = Typeface.create(
                ResourcesCompat.getFont(context, RecruitResources.font.font_salary), Typeface.NORMAL
            );

            // getSalaryRange receives the typeface and a LetterSpacingSpan built from 14dp
            // converted to pixels and -3.0f.
            SpannableString salaryText = resp.getSalaryRange(specialTypeface, new LetterSpacingSpan(
                DensityUtil.dpToPx(context, 14.0f),
                -3.0f
            ));

            // A null range clears the salary text instead of leaving an earlier value.
            if (null == salaryText) {
                newPositionHolder.salary.setText("");
            } else {
                newPositionHolder.salary.setText(salaryText);
            }
        }

        String nature = resp.getPositionNatureId();
        // Nature id "1" hides the nature. Any other id, or an empty one, uses getPositionNature.
        // For example, id "2" adds the nature name as a chip, while id "1" yields "" and adds
        // nothing.
        if (TextUtils.isEmpty(nature) || !"1".equals(nature)) {
            nature = resp.getPositionNature();
        } else {
            nature = "";
        }

        // Chips follow the order address, working years, education, nature, and empty values are
        // skipped.
        List<String> infoList = new ArrayList<>();
        if (!TextUtils.isEmpty(resp.getJobAddressName())) {
            infoList.add(resp.getJobAddressName());
        }
        if (!TextUtils.isEmpty(resp.getWorkingYears())) {
            infoList.add(resp.getWorkingYears());
        }
        if (!TextUtils.isEmpty(resp.getEducation())) {
            infoList.add(resp.getEducation());
        }
        if (!TextUtils.isEmpty(nature)) {
            infoList.add(nature);
        }

        // Each holder owns its own horizontal info adapter, which receives the new chip list.
        newPositionHolder.infoAdapter.refresh(infoList);

        // Position tags come first, then enterprise tags. Duplicates between the two lists are
        // kept.
        List<String> welfareList = new ArrayList<>();

        List<String> positionWelfareList = resp.getWelfareTagList();
        if (null != positionWelfareList && !positionWelfareList.isEmpty()) {
            welfareList.addAll(positionWelfareList);
        }

        List<String> enterpriseWelfareList = resp.getEnterpriseWelfareList();
        if (null != enterpriseWelfareList && !enterpriseWelfareList.isEmpty()) {
            welfareList.addAll(enterpriseWelfareList);
        }

        if (welfareList.isEmpty()) {
            // With no tags the flow layout is hidden without being cleared, so any old tag views
            // stay inside it, out of sight.
            newPositionHolder.welfareTags.setVisibility(View.GONE);
        } else {
            // addTags removes the previous tag views before adding the new ones.
            newPositionHolder.addTags(context, welfareList);
            newPositionHolder.welfareTags.setVisibility(View.VISIBLE);
        }

        newPositionHolder.updateTime.setText(resp.getFormatUpdateTime());

        // The listener captures this bind's position and response.
        newPositionHolder.root.setOnClickListener(v -> onItemClick(newPositionHolder, position, resp, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The negative codes create ad, no-more, loading and no-data holders. Any other value
        // creates a position row.
        switch (viewType) {
            case -3:
                ViewExpressAdBinding binding = ViewExpressAdBinding.inflate(LayoutInflater.from(context), parent, false);
                return new ExpressAdHolder(binding);
            case -4:
                return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
            case -2:
                View loadingView = LayoutInflater.from(context).inflate(RecruitResources.layout.layout_loading, parent, false);
                return new LoadingHolder(loadingView);
            case -1:
                View noDataView = LayoutInflater.from(context).inflate(RecruitResources.layout.layout_no_data, parent, false);
                return new NoDataHolder(noDataView);
            default:
                View view = LayoutInflater.from(context).inflate(RecruitResources.layout.item_recruit_enterprise_available_position, parent, false);
                return new PositionViewHolder(context, view);
        }
    }

    @Override
    public void refresh(List<RecruitPositionResp> moreItems) {
        hasMore = false;

        // The count is taken before clearing. When items was already empty it is 1, so the
        // placeholder is removed as well.
        int itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        // getItemCount never returns less than 1, so this branch always runs. For example, with 4
        // items, rows 0 to 3 are removed and one placeholder is inserted at 0.
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
            notifyItemInserted(0);
        }

        // appendItems replaces the placeholder row inserted again above, or rebinds it.
        appendItems(moreItems);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // A null config falls back to string resources for both texts. Otherwise both come from
        // the config.
        negotiateText = null == config ? context.getString(RecruitResources.string.salary_negotiate) : config.getTextSalaryNegotiate();
        noPositionText = null == config ? context.getString(RecruitResources.string.no_available_position) : config.getTextNoAvailablePosition();
        // Every current row is rebound, including the placeholder, so the new texts appear.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Holds the views of one position row. Its info chip list is set up once per holder, with a
     * horizontal layout, a divider drawable and its own adapter.
     */
    static class PositionViewHolder extends RecyclerView.ViewHolder {

        private final View root;
        private final TextView positionName;
        private final TextView salary;
        private final RecruitEnterpriseAvailablePositionInfoAdapter infoAdapter;
        private final TextView updateTime;
        private final SingleLineFlowLayout welfareTags;

        public PositionViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            positionName = itemView.findViewById(RecruitResources.id.tv_position_name);
            salary = itemView.findViewById(RecruitResources.id.tv_salary);

            NoTouchRecyclerView infoRecycler = itemView.findViewById(RecruitResources.id.rv_position_info);
            infoRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            infoRecycler.addItemDecoration(new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .drawable(RecruitResources.drawable.divider_position_info).build()
            );
            infoAdapter = new RecruitEnterpriseAvailablePositionInfoAdapter(context);
            infoRecycler.setAdapter(infoAdapter);

            updateTime = itemView.findViewById(RecruitResources.id.tv_update_time);
            welfareTags = itemView.findViewById(RecruitResources.id.flow_welfare_tags);
        }

        public void addTags(Context context, List<String> tags) {
            // A null context or an empty tag list returns without clearing existing tag views.
            if (null == context || null == tags || tags.isEmpty()) {
                return;
            }
            welfareTags.removeAllViews();
            String tag;
            for (int i = 0; i < tags.size(); i++) {
                tag = tags.get(i);
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                welfareTags.addView(RecruitHome2PositionTag.create(context, tag));
            }
        }
    }

    public void setOnClickItemListener(CodedResultListener<RecruitPositionResp> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void updateExposure(Map<RecruitPositionResp, Boolean> exposureRecord) {
        // do nothing
    }

}
