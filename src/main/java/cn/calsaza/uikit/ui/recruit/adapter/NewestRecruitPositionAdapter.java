/*
 * Shows a list of job postings, each with its company's logo, details and up to four perks in a
 * nested horizontal list, and reports taps back through one listener. Rows come from refresh,
 * which replaces the whole list, or appendHuntings, which adds to its end; both tell RecyclerView
 * exactly which rows changed so the bound rows stay in step with the backing list. getItemViewType
 * picks a separate layout for items marked as top, and onCreateViewHolder inflates the layout for
 * that type. The four job-type labels are read from the cached site text config at construction,
 * and again whenever refreshText is called, which also rebinds every row so the new words show.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CompanyInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.JobApplyHunting;
import cn.calsaza.uikit.ui.home.adapter.CompanyTemptationsAdapter;
import cn.calsaza.uikit.ui.recruit.R;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class NewestRecruitPositionAdapter extends RecyclerView.Adapter<NewestRecruitPositionAdapter.NewestRecruitPositionViewHolder> {

    /**
     * 普通类型
     */
    private final int normalViewType = 0;
    /**
     * 置顶类型
     */
    private final int topViewType = 1;
    /**
     * Used for inflating rows, reading string and color resources and loading images; the view
     * holders read it too.
     */
    private final Context context;
    /**
     * Backing list in display order; entries may be null, and such an entry binds to an invisible
     * row.
     */
    private final List<JobApplyHunting> huntings = new ArrayList<>();
    /**
     * Label for job type 0; the next three fields hold the labels for types 1, 2 and 3. All four
     * are set only by refreshText.
     */
    private String fullTimeText;
    private String partTimeText;
    private String temporaryText;
    private String practiseText;

    /**
     * Receives both row taps and company-area taps; while it is null, taps do nothing.
     */
    private CodedResultListener<String> itemClickListener;

    public NewestRecruitPositionAdapter(Context context) {
        this.context = context;
        // context must already be assigned here, because refreshText falls back to
        // context.getString when the config is null.
        TextSiteConfigResp resp = LanguageConfigCache.getSiteConfig(context);
        refreshText(resp);
    }

    @Override
    public int getItemCount() {
        return huntings.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry may be null; a null entry takes the normal layout.
        JobApplyHunting hunting = huntings.get(position);
        if (hunting != null && hunting.isTop()) {
            return topViewType;
        } else {
            return normalViewType;
        }
    }

    /**
     * Adds each item to the end and reports one insert per item at its new index. For example,
     * with 5 rows and 3 new items it reports inserts at 5, 6 and 7. Unlike refresh, a null list
     * throws NullPointerException at list.size().
     */
    public void appendHuntings(List<JobApplyHunting> list) {
        int itemCount = getItemCount();
        for (int i = 0; i < list.size(); i++) {
            JobApplyHunting item = list.get(i);
            huntings.add(item);
            notifyItemRangeInserted(itemCount + i, 1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NewestRecruitPositionViewHolder holder, int position) {
        JobApplyHunting hunting = huntings.get(position);
        // A row binds nothing when the item or its company info is null, and is left invisible so
        // that a reused holder shows none of its earlier item and takes no taps.
        holder.rootView.setVisibility(hunting == null || hunting.getCompanyInfo() == null ? View.INVISIBLE : View.VISIBLE);
        if (hunting == null) return;

        CompanyInfoResp resp = hunting.getCompanyInfo();
        if (resp == null) return;

        // Maps the numeric job type to its localized label: 0 full-time, 1 part-time, 2 temporary,
        // 3 practise. Any other value keeps the empty string, so a type of 7 shows a blank
        // jobTypeText.
        String jobType = "";
        switch (hunting.getJobType()) {
            case 0:
                jobType = fullTimeText;
                break;
            case 1:
                jobType = partTimeText;
                break;
            case 2:
                jobType = temporaryText;
                break;
            case 3:
                jobType = practiseText;
                break;
            default:
                break;
        }

        holder.positionText.setText(hunting.getJobPosition());
        holder.salaryText.setText(hunting.getSalary());
        holder.cityText.setText(hunting.getCity());
        holder.workingYearsText.setText(hunting.getWorkingYears());
        holder.educationText.setText(hunting.getEducation());
        holder.jobTypeText.setText(jobType);
        holder.updateDateText.setText(hunting.getUpdateDate());

        ImageLoader.loadStringSizedScaled(context, resp.getCompanyImgUrl(), 34f, 34f, 2f, RoundedCornersTransformation.CornerType.ALL, 22, R.drawable.default_company_logo, holder.companyLogo);
        holder.companyNameText.setText(resp.getCompany());
        holder.employeesNumText.setText(resp.getEmployeesNum());
        holder.companyTypeText.setText(resp.getCompanyType());
        holder.companyIndustryText.setText(resp.getCompanyIndustry());
        // At most four temptations are shown, because copyOfRange(…, 0, 4) keeps indexes 0 to 3.
        // A company without any (getTemptations() returns null) shows none. They are parsed once.
        String[] temptations = resp.getTemptations();
        if (temptations == null) {
            holder.temptationsAdapter.refresh(null);
        } else if (temptations.length > 4) {
            holder.temptationsAdapter.refresh(Arrays.asList(Arrays.copyOfRange(temptations, 0, 4)));
        } else {
            holder.temptationsAdapter.refresh(Arrays.asList(temptations));
        }

        // Both listeners are replaced on every bind, so a tap reports the item and position from
        // the latest bind of this holder.
        holder.rootView.setOnClickListener(v -> onLinkClick(holder, position, hunting, v));
        holder.companyLayout.setOnClickListener(v -> onCompanyUrlClick(holder, position, hunting, v));
    }

    /**
     * Drops a tap that isFastDoubleClick flags for this row view, then gives the listener the
     * bound position, code 0 and the item's link.
     */
    private void onLinkClick(NewestRecruitPositionViewHolder holder, int position, JobApplyHunting hunting, View v) {
        if (CommonUtil.isFastDoubleClick(holder.rootView)) return;
        if (itemClickListener != null) {
            itemClickListener.onResult(position, 0, hunting.getLink());
        }
    }

    /**
     * Works like onLinkClick but is guarded on the company area and passes the company URL. Both
     * send code 0, so the listener can tell them apart only by the string it gets.
     */
    private void onCompanyUrlClick(NewestRecruitPositionViewHolder holder, int position, JobApplyHunting hunting, View v) {
        if (CommonUtil.isFastDoubleClick(holder.companyLayout)) return;
        if (itemClickListener != null) {
            itemClickListener.onResult(position, 0, hunting.getCompanyUrl());
        }
    }

    @NonNull
    @Override
    public NewestRecruitPositionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // normalViewType and topViewType can serve as case labels only because they are final ints
        // with constant initializers. Both layouts must contain temptations_recycler, since the
        // holder calls methods on it right away.
        View view = switch (viewType) {
            case normalViewType ->
                    LayoutInflater.from(context).inflate(R.layout.recycler_item_newest_recruit_position, parent, false);
            case topViewType ->
                    LayoutInflater.from(context).inflate(R.layout.recycler_item_newest_recruit_position_top, parent, false);
            default -> null;
        };
        return new NewestRecruitPositionViewHolder(view);
    }

    /**
     * Replaces the whole list: it reports removal of every old row, then insertion of the new
     * ones. For example, with 4 old rows and 2 new ones it removes 0 to 3, then inserts 0 to 1. A
     * null or empty list leaves the adapter empty. The entries are copied into huntings, so later
     * changes to the caller's list do not show.
     */
    public void refresh(List<JobApplyHunting> list) {
        int itemCount = getItemCount();
        if (!huntings.isEmpty()) {
            huntings.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        if (list != null && !list.isEmpty()) {
            huntings.addAll(list);
            notifyItemRangeInserted(0, list.size());
        }
    }

    /**
     * A null config makes all four labels fall back to the app's string resources. After the
     * labels change, every existing row is marked changed so onBindViewHolder sets jobTypeText
     * again with the new words.
     */
    public void refreshText(TextSiteConfigResp resp) {
        fullTimeText = resp == null ? context.getString(R.string.full_time_job)
                : resp.getTextFullTimeJob();
        partTimeText = resp == null ? context.getString(R.string.part_time_job)
                : resp.getTextPartTimeJob();
        temporaryText = resp == null ? context.getString(R.string.temporary_job)
                : resp.getTextTemporaryJob();
        practiseText = resp == null ? context.getString(R.string.practise_job)
                : resp.getTextPractiseJob();

        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.itemClickListener = listener;
    }

    /**
     * Non-static so it can use the adapter's context while it sets up the perk list.
     */
    class NewestRecruitPositionViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final TextView positionText;
        private final TextView salaryText;
        private final TextView cityText;
        private final TextView workingYearsText;
        private final TextView educationText;
        private final TextView jobTypeText;
        private final TextView updateDateText;
        private final ImageView companyLogo;
        private final TextView companyNameText;
        private final TextView employeesNumText;
        private final TextView companyTypeText;
        private final TextView companyIndustryText;
        /**
         * Each holder owns its own perk adapter, built once and refilled on every bind.
         */
        private final CompanyTemptationsAdapter temptationsAdapter;
        private final RelativeLayout companyLayout;

        NewestRecruitPositionViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            positionText = itemView.findViewById(R.id.job_position_text);
            salaryText = itemView.findViewById(R.id.salary_text);
            cityText = itemView.findViewById(R.id.city_text);
            workingYearsText = itemView.findViewById(R.id.working_years_text);
            educationText = itemView.findViewById(R.id.education_text);
            jobTypeText = itemView.findViewById(R.id.job_type_text);
            updateDateText = itemView.findViewById(R.id.update_date_text);
            companyLogo = itemView.findViewById(R.id.company_logo_image);
            companyNameText = itemView.findViewById(R.id.company_name_text);
            employeesNumText = itemView.findViewById(R.id.employees_num_text);
            companyTypeText = itemView.findViewById(R.id.company_type_text);
            companyIndustryText = itemView.findViewById(R.id.company_industry_text);
            // The nested horizontal list is set up once per holder, so a bind only swaps its data.
            RecyclerView temptations = itemView.findViewById(R.id.temptations_recycler);
            temptations.setLayoutManager(new FixLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            Paint paint = new Paint();
            // dp2px turns 10dp into pixels, so the divider paint's stroke scales with screen
            // density.
            paint.setStrokeWidth(DensityUtil.dp2px(context, 10));
            paint.setColor(ImageUtils.getColorById(context, R.color.temptations_divider));
            RecyclerView.ItemDecoration decoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                    .paint(paint)
                    .build();
            temptations.addItemDecoration(decoration);
            temptationsAdapter = new CompanyTemptationsAdapter(context);
            temptations.setAdapter(temptationsAdapter);
            companyLayout = itemView.findViewById(R.id.company_layout);
        }
    }
}
