/*
 * Fills a RecyclerView list of similar job positions, with each row showing title, salary, tags, a
 * rounded company logo and company name. While the list is empty it shows a single placeholder
 * row, either a loader or a no-data message depending on showLoading, so getItemCount never
 * returns less than one. resetToLoading switches back to the loader, while refresh and appendItems
 * clear the flag and then either fill the list or turn the placeholder into the no-data row. The
 * texts for the empty row and for negotiable salary come from refreshText, which the constructor
 * calls once so they are set before the first bind.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.recruit.RecruitResources.DrawableRes2;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Font;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Id;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Layout2;
import cn.calsaza.uikit.ui.recruit.RecruitResources.StringRes2;
import cn.calsaza.uikit.ui.recruit.widget.RecruitHome2PositionTag;
import cn.calsaza.uikit.ui.widget.flow.SingleLineFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 类介绍 相似职位
 */
public class RecruitSimilarPositionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<RecruitPositionResp> {
    /**
     * Negative view types for the placeholder rows, so they cannot clash with real rows, whose
     * view type is their non-negative position.
     */
    private static final int ITEM_PROGRESS = -2;
    private static final int ITEM_NO_DATA = -1;

    private final List<RecruitPositionResp> items = new ArrayList<>();
    private CodedResultListener<RecruitPositionResp> onClickItemListener;
    private final Context context;
    /**
     * Message for the no-data placeholder row; set by refreshText.
     */
    private String emptyText;
    // 是否应该显示加载动画
    private boolean showLoading = true;
    // 薪资面议文本
    private String negotiateText;

    /**
     * Taps that CommonUtil.isFastDoubleClick judges too quick for this row are dropped; otherwise
     * the listener gets the position, code 0 and the position item.
     */
    private void onItemClicked(SimilarPositionViewHolder viewHolder, int position, RecruitPositionResp param, View view) {
        if (CommonUtil.isFastDoubleClick(viewHolder.rootView)) {
            return;
        }
        if (onClickItemListener != null) {
            onClickItemListener.onResult(position, 0, param);
        }
    }

    @Override
    public void updateExposure(Map<RecruitPositionResp, Boolean> exposureMap) {

    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row for the placeholder. For example, 0 items gives 1
        // and 4 items gives 4.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            return showLoading ? ITEM_PROGRESS : ITEM_NO_DATA;
        }
        // Each real row uses its own position as its view type, and onCreateViewHolder maps every
        // type other than the two placeholders to the position row layout.
        return position;
    }

    public void appendItems(List<RecruitPositionResp> param) {
        // Any append means loading is over, so an empty result shows the no-data row rather than
        // the loader.
        showLoading = false;
        if (param == null || param.isEmpty()) {
            // The one placeholder row stays, rebound from the loader to the no-data row.
            if (items.isEmpty()) notifyItemChanged(0);
            return;
        }
        // The first items replace the placeholder row.
        if (items.isEmpty()) notifyItemRemoved(0);
        items.addAll(param);
        notifyItemRangeInserted(items.size() - param.size(), param.size());
    }

    public void setOnClickItemListener(CodedResultListener<RecruitPositionResp> param) {
        this.onClickItemListener = param;
    }

    /**
     * 重置
     */
    public void resetToLoading() {
        showLoading = true;
        // Read before clearing. With items present this is their count; with an empty list it is 1
        // for the placeholder. For example, 3 rows are removed and 1 loader row is inserted,
        // leaving getItemCount at 1.
        int itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        notifyItemInserted(0);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // 进度条
        if (ITEM_PROGRESS == viewType) {
            LoadingHolder loadingHolder = (LoadingHolder) holder;
            // The loader row's height is fixed at 100dp on every bind.
            loadingHolder.loadingView.getLayoutParams().height = DensityUtil.dpToPx(context, 100f);
            return;
        }
        if (ITEM_NO_DATA == viewType) {
            NoDataHolder noDataHolder = (NoDataHolder) holder;
            noDataHolder.textView.setText(emptyText);
            return;
        }
        // Reached only when items is non-empty, so position indexes a real item.
        RecruitPositionResp item = items.get(position);
        if (item == null) {
            return;
        }
        SimilarPositionViewHolder viewHolder = (SimilarPositionViewHolder) holder;
        // 首项 隐藏分割线
        viewHolder.dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        viewHolder.positionNameView.setText(item.getPositionName());
        // A negotiable salary shows the negotiate text at 14sp. Otherwise a 16sp salary range is
        // shown, styled by the item with the salary font and a letter-spacing span, or an empty
        // string if the item returns no range.
        if (item.isNegotiateSalary()) {
            viewHolder.salaryView.setText(negotiateText);
            viewHolder.salaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        } else {
            viewHolder.salaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            Typeface tf = Typeface.create(ResourcesCompat.getFont(context, Font.salary_font), Typeface.NORMAL);
            SpannableString spannableString = item.getSalaryRange(tf, new span.LetterSpacingSpan(DensityUtil.dpToPx(context, 14f), -3f));
            if (spannableString == null) {
                viewHolder.salaryView.setText("");
            } else {
                viewHolder.salaryView.setText(spannableString);
            }
        }
        // 标签
        if (item.getAllTagList() == null || item.getAllTagList().isEmpty()) {
            viewHolder.tagsLayout.setVisibility(View.GONE);
        } else {
            viewHolder.tagsLayout.setVisibility(View.VISIBLE);
            viewHolder.bindTags(context, item.getAllTagList());
        }
        // The company logo is loaded through ImageLoader with rounded corners on all sides and a
        // placeholder drawable.
        ImageLoader.loadStringSigned(context,
                item.getCompanyLogo(),
                4f,
                RoundedCornersTransformation.CornerType.ALL,
                20,
                DrawableRes2.ic_company_logo_placeholder,
                viewHolder.logoView);
        viewHolder.companyNameView.setText(item.getCompanyName());

        // 点击事件
        viewHolder.rootView.setOnClickListener(view -> onItemClicked(viewHolder, position, item, view));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (ITEM_PROGRESS == viewType) {
            View rootView = LayoutInflater.from(context).inflate(Layout2.item_loading, parent, false);
            return new LoadingHolder(rootView);
        }
        if (ITEM_NO_DATA == viewType) {
            View rootView = LayoutInflater.from(context).inflate(Layout2.item_no_data, parent, false);
            return new NoDataHolder(rootView);
        }
        View rootView = LayoutInflater.from(context).inflate(Layout2.item_recruit_similar_position, parent, false);
        return new SimilarPositionViewHolder(rootView);
    }

    @Override
    public void refresh(List<RecruitPositionResp> newData) {
        // Cleared first so the placeholder inserted again below is typed as the no-data row, not
        // the loader.
        showLoading = false;
        int totalCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        // getItemCount is never below 1, so this always removes every row and inserts a single
        // placeholder, keeping the notified count in line with the now empty list.
        if (totalCount > 0) {
            notifyItemRangeRemoved(0, totalCount);
            notifyItemInserted(0);
        }
        // appendItems replaces the placeholder row inserted again above, or rebinds it.
        appendItems(newData);
    }

    @Override
    public void refreshText(TextSiteConfigResp param) {
        // A null config falls back to the string resources; otherwise both texts come from the
        // config.
        emptyText = param == null ? context.getString(StringRes2.text_no_data) : param.getTextNoData();
        negotiateText = param == null ? context.getString(StringRes2.text_salary_negotiate) : param.getTextSalaryNegotiate();
        // Rebinds every row, including the placeholder, so the new texts appear at once.
        notifyItemRangeChanged(0, getItemCount());
    }

    static class SimilarPositionViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final TextView positionNameView;
        private final TextView salaryView;
        private final SingleLineFlowLayout tagsLayout;
        private final ImageView logoView;
        private final TextView companyNameView;
        private final View dividerView;

        public SimilarPositionViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.positionNameView = itemView.findViewById(Id.tv_position_name);
            this.salaryView = itemView.findViewById(Id.tv_salary);
            this.tagsLayout = itemView.findViewById(Id.layout_tags);
            this.logoView = itemView.findViewById(Id.iv_company_logo);
            this.companyNameView = itemView.findViewById(Id.tv_company_name);
            this.dividerView = itemView.findViewById(Id.view_divider);
        }

        /**
         * Does nothing for a null context or a null or empty list; empty tag strings are skipped,
         * and each other tag becomes one RecruitHome2PositionTag view.
         */
        public void bindTags(Context context, List<String> tags) {
            if (context == null || tags == null || tags.isEmpty()) {
                return;
            }
            // Clearing first stops tags from an earlier row piling up when a holder is reused.
            this.tagsLayout.removeAllViews();
            for (int i = 0; i < tags.size(); i++) {
                String tag = tags.get(i);
                if (!TextUtils.isEmpty(tag)) {
                    tagsLayout.addView(RecruitHome2PositionTag.create(context, tag));
                }
            }
        }
    }


    /**
     * refreshText runs with the cached site config so that emptyText and negotiateText are set
     * before any row binds.
     */
    public RecruitSimilarPositionAdapter(Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }
}
