/*
 * Shows a list of job postings with salary, address, welfare tags and experience and education
 * requirements, built on NoMoreRecyclerAdapter, whose items list and hasMore flag it reads and
 * writes. While the list is empty a single placeholder row stands in: a loading row while hasMore
 * is true, otherwise a no-data row using noResultsText. Items that are not recruitment responses
 * get a no-more footer row. refresh and appendItems both clear hasMore, so once a page arrives,
 * even an empty one, the placeholder becomes the no-data row. Hint texts come from the site config
 * in refreshText, called first from the constructor, and are passed into each posting bind.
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

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborRecruitmentResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import app.search.realm.CurrencyInfo;
import span.LetterSpacingSpan;

import java.util.List;
import java.util.Map;

public class RecruitGeneralLaborSimilarRecruitmentAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<RecruitGeneralLaborRecruitmentResp> {
    private final Context context;
    private CodedResultListener<RecruitGeneralLaborRecruitmentResp> onClickItemListener;
    /**
     * Text for the no-data placeholder row; set by refreshText.
     */
    private String noResultsText;
    /**
     * Hints joined to the experience and education names in the requirement line; both set by
     * refreshText.
     */
    private String experienceHint;
    private String educationHint;

    public RecruitGeneralLaborSimilarRecruitmentAdapter(Context context) {
        this.context = context;

        // Fills noResultsText and the two hints before any bind; a null cached config falls back
        // to the string resources.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }


    private void onItemClicked(SimilarRecruitmentViewHolder holder, int position, RecruitGeneralLaborRecruitmentResp resp, View view) {
        // Returns early when isFastDoubleClick reports true for this row, so a rapid repeat tap
        // does not reach the listener.
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }

        if (onClickItemListener != null) {
            onClickItemListener.onResult(position, 0, resp);
        }
    }


    public void appendItems(List<RecruitGeneralLaborRecruitmentResp> items) {
        // hasMore is cleared on every call, so an empty list after this shows the no-data row
        // rather than the loading row.
        hasMore = false;
        if (items == null || items.isEmpty()) {
            if (this.items.isEmpty()) {
                // An empty page on an empty list still inserts the single placeholder row that
                // getItemCount reports.
                notifyItemInserted(0);
            }
            return;
        }
        this.items.addAll(items);
        // The inserted range starts at the old size; after a refresh with 3 new items that is
        // positions 0 to 2.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    public void updateItems(boolean isRefresh, List<RecruitGeneralLaborRecruitmentResp> items) {
        if (isRefresh) {
            refresh(items);
        } else {
            appendItems(items);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the placeholder, so position 0 exists for
        // getItemViewType and onBindViewHolder.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // The placeholder type depends on hasMore: -2 while more data is expected, -1 once it
            // has been cleared.
            return hasMore ? -2 : -1; // -2:加载中，-1:无数据
        }
        if (items.get(position) instanceof RecruitGeneralLaborRecruitmentResp) {
            return super.getItemViewType(position);
        }

        // Anything in items that is not a recruitment response becomes the no-more footer type.
        return -4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        int type = getItemViewType(position);
        // Placeholder and footer rows are bound by the base class with the no-results text; only
        // posting rows fall through.
        if (-1 == type || -2 == type || -4 == type) {
            bindViewHolder(context, baseHolder, position, type, noResultsText);
            return;
        }

        RecruitGeneralLaborRecruitmentResp resp = (RecruitGeneralLaborRecruitmentResp) items.get(position);
        if (resp == null) {
            return;
        }

        SimilarRecruitmentViewHolder holder = (SimilarRecruitmentViewHolder) baseHolder;
        holder.bind(context, resp, experienceHint, educationHint);
        // Clicks go through onItemClicked, which applies the double-click guard before the
        // listener.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, position, resp, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Footer, loading and no-data types get their own holders; every other type gets a posting
        // row.
        if (-4 == viewType) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        if (-2 == viewType) {
            View view = LayoutInflater.from(context).inflate(RecruitResources.Layout2.view_loading, parent, false);
            return new LoadingHolder(view);
        } else if (-1 == viewType) {
            View view = LayoutInflater.from(context).inflate(RecruitResources.Layout2.view_no_data, parent, false);
            return new NoDataHolder(view);
        }

        View view = LayoutInflater.from(context).inflate(RecruitResources.Layout2.item_recruit_general_labor_similar_recruitment, parent, false);
        return new SimilarRecruitmentViewHolder(view);
    }


    /**
     * @param items 实现刷新功能
     */
    @Override
    public void refresh(List<RecruitGeneralLaborRecruitmentResp> items) {
        hasMore = false;
        // Read after clearing hasMore but before clearing items, so an empty list counts its
        // placeholder: with no items the count is 1 and the placeholder is removed, with 4 items
        // all 4 are removed. appendItems then inserts the new rows or a fresh placeholder.
        int oldItemCount = getItemCount();

        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (oldItemCount > 0) {
            notifyItemRangeRemoved(0, oldItemCount);
        }
        appendItems(items);
    }

    @Override
    public void updateExposure(Map<RecruitGeneralLaborRecruitmentResp, Boolean> exposureMap) {

    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        // Each text falls back to its string resource when the config is null; otherwise the
        // config's getter result is used as it is.
        noResultsText = textSiteConfig == null ? context.getString(RecruitResources.StringRes2.text_no_related_results_and_look_at_others) :
                textSiteConfig.getTextNoRelatedResultsAndLookAtOthers();

        experienceHint = textSiteConfig == null ? context.getString(RecruitResources.StringRes2.text_experience) :
                textSiteConfig.getTextExperience();


        educationHint = textSiteConfig == null ? context.getString(RecruitResources.StringRes2.text_education) :
                textSiteConfig.getTextEducation();

        // Rebinds every row, placeholder included, so the new texts show at once.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * @param onClickItemListener 添加监听器
     */
    public void setOnClickItemListener(CodedResultListener<RecruitGeneralLaborRecruitmentResp> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    static class SimilarRecruitmentViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final TextView titleView;
        private final TextView salaryView;
        private final TextView addressView;
        private final TextView welfareView;
        private final TextView requirementView;

        public SimilarRecruitmentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = itemView.findViewById(RecruitResources.Id.tv_recruitment_title);
            salaryView = itemView.findViewById(RecruitResources.Id.tv_recruitment_salary);
            addressView = itemView.findViewById(RecruitResources.Id.tv_recruitment_address);
            welfareView = itemView.findViewById(RecruitResources.Id.tv_recruitment_welfare);
            requirementView = itemView.findViewById(RecruitResources.Id.tv_recruitment_requirement);
        }

        void bind(Context context, RecruitGeneralLaborRecruitmentResp resp, String experienceHint, String educationHint) {
            if (resp == null) {
                return;
            }

            titleView.setText(resp.getTitle());

            // 设置工资的字体和字间距
            Typeface typeface = Typeface.create(ResourcesCompat.getFont(context, RecruitResources.Font.salary_font), Typeface.NORMAL);
            // Salary text uses the salary font and a letter-spacing span built from 14dp converted
            // to pixels; both are handed to getSalaryRange.
            LetterSpacingSpan spacingSpan = new LetterSpacingSpan(DensityUtil.dpToPx(context, 14.0F), -3f);

            CurrencyInfo defaultCurrency = AppPreferenceUtils.getCurrency(context);
            // "元" is used when no currency is stored in preferences; otherwise the stored
            // currency's short name is used.
            String currencyName = "元";
            if (defaultCurrency != null) {
                currencyName = defaultCurrency.getShortName();
            }
            SpannableString salaryRange = resp.getSalaryRange(currencyName, typeface, spacingSpan);
            if (salaryRange == null) {
                // Set to empty instead of skipped, so a recycled row does not keep the previous
                // posting's salary.
                salaryView.setText("");
            } else {
                salaryView.setText(salaryRange);
            }

            addressView.setText(resp.getAddressName());

            // 福利标签
            welfareView.setText(resp.getWelfareNames());
            // Hidden when the welfare text is null or empty.
            welfareView.setVisibility(TextUtils.isEmpty(resp.getWelfareNames()) ? View.GONE : View.VISIBLE);

            // 经验学历
            String educationName = resp.getEducationName();
            String educationValue = resp.getEducationValue();
            String experienceName = resp.getExperienceName();
            String experienceValue = resp.getExperienceValue();

            String exp = "";
            String edu = "";

            // A value of "0" puts the hint before the name and any other value puts it after; for
            // education a value other than "0" shows the name alone.
            if (experienceValue.equals("0")) {
                exp = experienceHint + experienceName;
            } else {
                exp = experienceName + experienceHint;
            }

            if (educationValue.equals("0")) {
                edu = educationHint + educationName;
            } else {
                edu = educationName;
            }

            // The line is hidden when both names are empty. Otherwise education comes first and
            // experience follows after a space: with education "E" (value "1") and experience "X"
            // (value "0") the text is "E", a space, experienceHint and then "X"; with no education
            // name only the experience part is shown.
            if (TextUtils.isEmpty(educationName) && TextUtils.isEmpty(experienceName)) {
                requirementView.setVisibility(View.GONE);
            } else {
                StringBuilder requirement = new StringBuilder();
                if (TextUtils.isEmpty(educationName)) {
                    requirement.append(exp);
                } else {
                    requirement.append(edu);
                    if (!TextUtils.isEmpty(experienceName)) {
                        requirement.append(" ").append(exp);
                    }
                }
                requirementView.setText(requirement.toString());
                requirementView.setVisibility(View.VISIBLE);
            }

        }
    }
}
