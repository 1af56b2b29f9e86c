/*
 * Shows job position cards and passes the tapped position object to a listener. getItemViewType
 * picks a pinned or a normal layout from each item's isTop flag. onBindViewHolder fills the card:
 * salary, optional details that hide when empty, company logo, and up to four tags shown in a
 * nested horizontal list. The negotiable-salary and delivered texts come from the cached site
 * config, loaded in the constructor and replaceable through refreshText, which falls back to
 * string resources when no config is given. refresh clears the list and hands the new data to
 * addItems, which appends and announces only the added range.
 */
package cn.calsaza.uikit.ui.home.adapter;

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

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import callback2.CodedResultListener;
import res.AppResources.ColorIds;
import res.AppResources.DrawableRes2;
import res.AppResources.FontRes;
import res.AppResources.LayoutIds;
import res.AppResources.StringRes2;
import res.AppResources.ViewIds;
import span.LetterSpacingSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class JobApplyHuntingAdapter extends RecyclerView.Adapter<JobApplyHuntingAdapter.JobViewHolder>
        implements ListRefreshable<RecruitPositionResp> {

    private final Context context;
    /**
     * View type values returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int TYPE_NORMAL = 0;
    private final int TYPE_TOP = 1;
    private final List<RecruitPositionResp> items = new ArrayList<>();
    /**
     * Set by refreshText and shown for items whose salary is negotiable.
     */
    private String negotiateText;
    private String deliveredText;
    private CodedResultListener<RecruitPositionResp> onClickItemListener;

    public JobApplyHuntingAdapter(Context context) {
        this.context = context;
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // context must be assigned before this call because refreshText reads string resources
        // from it when the config is null; with no items yet, it sends no change notification.
        refreshText(siteConfig);
    }

    public void addItems(List<RecruitPositionResp> items) {
        if (items == null || items.isEmpty())
            return;
        this.items.addAll(items);
        // The new range starts at the old size: with 10 rows and 5 added, rows 10 to 14 are
        // announced.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void refresh(List<RecruitPositionResp> listData) {
        // The count is taken before clearing so the removal covers every old row.
        int itemCount = getItemCount();
        if (!this.items.isEmpty())
            this.items.clear();
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        addItems(listData);
    }

    @Override
    public void updateExposure(Map<RecruitPositionResp, Boolean> exposureMap) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Pinned items get TYPE_TOP and every other item gets TYPE_NORMAL, so the two layouts are
        // recycled separately.
        boolean top = items.get(position).isTop();
        return top ? TYPE_TOP : TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(@NonNull JobViewHolder holder, int position) {
        RecruitPositionResp itemBean = items.get(position);
        if (itemBean == null)
            return;
        holder.positionNameView.setText(itemBean.getPositionName());
        // Visibility is set both ways because holders are reused across items.
        if (itemBean.hasDelivered()) {
            holder.deliveredView.setVisibility(View.VISIBLE);
            holder.deliveredView.setText(deliveredText);
        } else {
            holder.deliveredView.setVisibility(View.GONE);
        }
        if (itemBean.isNegotiateSalary()) {
            // Negotiable salaries show the configured text at 14sp and numeric ranges use 16sp;
            // both branches set the size so a reused holder does not keep the other one.
            holder.salaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.salaryView.setText(negotiateText);
        } else {
            holder.salaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The salary font and a LetterSpacingSpan built from 14dp in pixels and -3.0F are
            // passed to the item, which builds the styled range text.
            Typeface font = Typeface.create(ResourcesCompat.getFont(context, FontRes.salary_number), Typeface.NORMAL);
            int size = DensityUtil.dp2px(context, 14.0F);
            SpannableString text = itemBean.getSalaryRange(font, new LetterSpacingSpan(size, -3.0F));
            // A missing range still writes an empty string, so the salary from a previous item
            // does not remain.
            if (text == null) {
                holder.salaryView.setText("");
            } else {
                holder.salaryView.setText(text);
            }
        }
        String city = itemBean.getPositionCity();
        holder.cityView.setText(city);
        // Each optional detail is set to GONE when empty, so it takes no space in the card.
        holder.cityView.setVisibility(TextUtils.isEmpty(city) ? View.GONE : View.VISIBLE);
        String workingYears = itemBean.getWorkingYears();
        holder.workingYearsView.setText(workingYears);
        holder.workingYearsView.setVisibility(TextUtils.isEmpty(workingYears) ? View.GONE : View.VISIBLE);
        String education = itemBean.getEducation();
        holder.educationView.setText(education);
        holder.educationView.setVisibility(TextUtils.isEmpty(education) ? View.GONE : View.VISIBLE);
        String nature = itemBean.getPositionNature();
        holder.natureView.setText(nature);
        holder.natureView.setVisibility(TextUtils.isEmpty(nature) ? View.GONE : View.VISIBLE);
        holder.updateTimeView.setText(itemBean.getUpdateTime());
        ImageLoader.loadStringSigned(context, itemBean.getCompanyLogo(), 2.0F, RoundedCornersTransformation.CornerType.ALL,
                20, DrawableRes2.image_placeholder, holder.logoView);
        holder.companyNameView.setText(itemBean.getCompanyName());
        holder.companyScaleView.setText(itemBean.getCompanyScale());
        holder.companyNatureView.setText(itemBean.getCompanyNature());
        holder.companyIndustryView.setText(itemBean.getCompanyIndustry());
        // show at most four tags
        List<String> tempList = itemBean.getAllTagList();
        if (tempList != null && tempList.size() > 4) {
            // With six tags, only the first four reach the tag list; a null list is passed on to
            // refresh unchanged.
            holder.temptationsAdapter.refresh(tempList.subList(0, 4));
        } else {
            holder.temptationsAdapter.refresh(tempList);
        }
        // The bound position is captured for the listener.
        holder.itemView.setOnClickListener(view -> onItemClick(holder, position, itemBean, view));
    }

    @NonNull
    @Override
    public JobViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns TYPE_NORMAL or TYPE_TOP, so one of the two cases assigns
        // view.
        View view = null;
        switch (viewType) {
            case TYPE_NORMAL:
                view = LayoutInflater.from(context).inflate(LayoutIds.item_job_position, parent, false);
                break;
            case TYPE_TOP:
                view = LayoutInflater.from(context).inflate(LayoutIds.item_job_position_top, parent, false);
                break;
        }
        return new JobViewHolder(view);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // A null config falls back to the app's string resources for both texts.
        negotiateText = siteConfig == null ? context.getString(StringRes2.salary_negotiable) : siteConfig.getTextSalaryNegotiate();
        deliveredText = siteConfig == null ? context.getString(StringRes2.has_delivered) : siteConfig.getTextHasDelivered();
        int itemCount = getItemCount();
        // Rebinds the existing rows so the new texts show at once; skipped when the list is empty,
        // as it is during construction.
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    private void onItemClick(JobViewHolder holder, int index, RecruitPositionResp item, View view) {
        // Repeat taps in quick succession on the same card are ignored.
        if (CommonUtil.isFastDoubleClick(holder.itemView))
            return;
        if (onClickItemListener != null) {
            // The whole position object is passed, together with the bound index and a code of 0.
            onClickItemListener.onResult(index, 0, item);
        }
    }

    public void setOnClickItemListener(CodedResultListener<RecruitPositionResp> listener) {
        onClickItemListener = listener;
    }

    /**
     * Not static because the constructor uses the adapter's context to set up the tag list.
     */
    class JobViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final TextView positionNameView;
        private final TextView deliveredView;
        private final TextView salaryView;
        private final TextView cityView;
        private final TextView workingYearsView;
        private final TextView educationView;
        private final TextView natureView;
        private final TextView updateTimeView;
        private final ImageView logoView;
        private final TextView companyNameView;
        private final TextView companyScaleView;
        private final TextView companyNatureView;
        private final TextView companyIndustryView;
        private final CompanyTemptationsAdapter temptationsAdapter;

        JobViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            positionNameView = itemView.findViewById(ViewIds.tv_position_name);
            deliveredView = itemView.findViewById(ViewIds.tv_delivered);
            salaryView = itemView.findViewById(ViewIds.tv_salary);
            cityView = itemView.findViewById(ViewIds.tv_city);
            workingYearsView = itemView.findViewById(ViewIds.tv_working_years);
            educationView = itemView.findViewById(ViewIds.tv_education);
            natureView = itemView.findViewById(ViewIds.tv_position_nature);
            updateTimeView = itemView.findViewById(ViewIds.tv_update_time);
            logoView = itemView.findViewById(ViewIds.iv_company_logo);
            companyNameView = itemView.findViewById(ViewIds.tv_company_name);
            companyScaleView = itemView.findViewById(ViewIds.tv_company_scale);
            companyNatureView = itemView.findViewById(ViewIds.tv_company_nature);
            companyIndustryView = itemView.findViewById(ViewIds.tv_company_industry);
            // Each holder gets its own horizontal tag list, with a divider paint built from the
            // tag divider colour and 10.0F, and its own CompanyTemptationsAdapter, created once
            // here and refreshed on every bind.
            RecyclerView recyclerView = itemView.findViewById(ViewIds.rv_tags);
            recyclerView.setLayoutManager(new FixLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            recyclerView.addItemDecoration(new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                    .paint(PaintFactory.createColorResPaint(context, ColorIds.tag_divider, 10.0F))
                    .build());
            temptationsAdapter = new CompanyTemptationsAdapter(context);
            recyclerView.setAdapter(temptationsAdapter);
        }
    }
}
