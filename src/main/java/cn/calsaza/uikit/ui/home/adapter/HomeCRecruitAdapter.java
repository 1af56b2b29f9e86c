/*
 * Shows job-position cards in a RecyclerView, or one placeholder row with a configurable no-data
 * text when no positions are stored. Callers replace the list with refresh or extend it with
 * appendPositions. Both keep the placeholder row in step with the notified changes by removing it
 * before the first real cards are inserted. onCreateViewHolder and onBindViewHolder pick between
 * the placeholder holder and RecruitViewHolder by the view type -1. Taps on a card or its action
 * area pass a fast-double-click check, then go to the single registered CodedResultListener with
 * code 0 or 1.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import span.LetterSpacingSpan;
import callback2.CodedResultListener;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeCRecruitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<RecruitPositionResp> {
    /**
     * Stored cards in display order. While this is empty the adapter reports exactly one row, the
     * placeholder, so index 0 means either the first card or the placeholder depending on this
     * list.
     */
    private final List<RecruitPositionResp> positions = new ArrayList<>();

    private final Context context;

    /**
     * Both texts are set by refreshText, from site config or the bundled string fallbacks, and are
     * read at bind time.
     */
    private String noDataText;
    private String salaryNegotiateText;
    /**
     * Read once when the adapter is built and passed to every card's update-date formatting. It is
     * the empty string when no app config is stored.
     */
    private final String timeZoneName;

    private CodedResultListener<RecruitPositionResp> clickListener;

    public HomeCRecruitAdapter(Context context) {
        this.context = context;
        final AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
        this.timeZoneName = config == null ? "" : config.getTimeZoneName();
        // Called here so both display texts are set before the first bind.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void refresh(List<RecruitPositionResp> data) {
        // Captured before clearing. getItemCount never returns less than 1, so with 3 stored cards
        // this removes rows 0 to 2, and with none it removes just the placeholder before inserting
        // it again.
        final int count = getItemCount();
        if(!this.positions.isEmpty()){
            this.positions.clear();
        }
        if(count > 0){
            notifyItemRangeRemoved(0, count);
            notifyItemInserted(0);
        }
        // The emptied list's placeholder row is inserted again above; appendPositions replaces it
        // with the new cards or, for an empty or null list, rebinds it.
        appendPositions(data);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // A null config falls back to the bundled strings for both texts.
        this.noDataText = config == null ? context.getString(AppResources.StringRes2.no_data) : config.getTextNoData();
        this.salaryNegotiateText = config == null ? context.getString(AppResources.StringRes2.salary_negotiate) : config.getTextSalaryNegotiate();
        // Rebinds every current row, the placeholder included, so visible rows pick up the new
        // texts.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void updateExposure(Map<RecruitPositionResp, Boolean> data) {

    }

    /**
     * New items go at the end. For example, 3 stored and 2 added gives an insert of 2 at index 3.
     * The first items replace the placeholder row. Empty input adds nothing, except when nothing
     * is stored, where it rebinds the placeholder row.
     */
    public void appendPositions(List<RecruitPositionResp> positions){
        if(positions != null && !positions.isEmpty()){
            // With nothing stored, row 0 is the placeholder. It is removed first so the notified
            // count goes from 1 to the new size, not from 1 to one more than that.
            if(this.positions.isEmpty()) notifyItemRemoved(0);
            this.positions.addAll(positions);
            notifyItemRangeInserted(this.positions.size() - positions.size(), positions.size());
        }else if(this.positions.isEmpty()){
            // Nothing to add and nothing stored: only the placeholder is rebound, so it shows the
            // current noDataText.
            notifyItemChanged(0);
        }
    }

    public void setOnClickItemListener(CodedResultListener<RecruitPositionResp> listener){
        this.clickListener = listener;
    }

    private void onCardClick(RecruitViewHolder holder, int position, RecruitPositionResp data, View v) {
        // The repeat-tap check is keyed on the card's root view, separately from the action area's
        // check.
        if(CommonUtil.isFastDoubleClick(holder.rootView)){
            return;
        }
        if(this.clickListener != null){
            // Code 0 marks a tap on the card body. position is the index captured when the row was
            // last bound.
            this.clickListener.onResult(position, 0, data);
        }
    }

    private void onButtonClick(RecruitViewHolder holder, int position, RecruitPositionResp data, View v) {
        if(CommonUtil.isFastDoubleClick(holder.actionLayout)){
            return;
        }
        if(this.clickListener != null){
            // Code 1 marks a tap on the action area, so one listener can tell it apart from a card
            // tap.
            this.clickListener.onResult(position, 1, data);
        }
    }

    @Override
    public int getItemCount() {
        // Never 0: an empty list still reports one row for the placeholder.
        return this.positions.isEmpty() ? 1 : this.positions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks the placeholder. For cards the base adapter's default type, 0, is returned, and
        // onCreateViewHolder treats any type other than -1 as a card.
        return this.positions.isEmpty() ? -1 : super.getItemViewType(position);
    }

    public static final int TYPE_CONTENT = 1;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Decided from the current stored state, which matches the holder because each change to
        // the list is notified before the next bind.
        if(-1 == getItemViewType(position)){
            final NoDataHolder noData = (NoDataHolder) holder;
            noData.textView.setText(this.noDataText);
            return;
        }
        // A null entry returns before any view is touched, so the holder keeps what it was last
        // bound to.
        final RecruitPositionResp data = this.positions.get(position);
        if(data == null){
            return;
        }
        final RecruitViewHolder vh = (RecruitViewHolder) holder;

        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vh.rootView.getLayoutParams();
        // Cards other than the last get a -20dp bottom margin so neighbouring cards overlap. With
        // 4 cards, positions 0 to 2 get -20dp converted to pixels and position 3 gets 0.
        params.setMargins(0, 0, 0, DensityUtil.dp2px(context, position == getItemCount() - 1 ? 0.0F : -20.0F));
        vh.rootView.setLayoutParams(params);
        vh.positionName.setText(data.getPositionName());
        // Text size is set in both branches because holders are recycled between negotiable and
        // ranged salaries: 14sp for the configured negotiate text, 16sp for the styled range.
        if(data.isNegotiateSalary()){
            vh.salary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            vh.salary.setText(this.salaryNegotiateText);
        }else{
            vh.salary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            // The range is built by the data object from the salary font and a LetterSpacingSpan
            // made from 14dp in pixels and -3.
            final SpannableString salary = data.getSalaryRange(Typeface.create(ResourcesCompat.getFont(context, AppResources.FontRes.salary_font), Typeface.NORMAL),
                    new LetterSpacingSpan(DensityUtil.dp2px(context, 14.0F), -3.0F));
            // A null range clears the text instead of leaving a recycled holder's old salary.
            if(salary == null){
                vh.salary.setText("");
            }else{
                vh.salary.setText(salary);
            }
        }

        final String city = data.getPositionCity();
        vh.city.setText(city);
        // Each of the four attributes is hidden when null or empty and shown otherwise. Both
        // states are set so a recycled holder never keeps an earlier visibility.
        vh.city.setVisibility(TextUtils.isEmpty(city) ? View.GONE : View.VISIBLE);
        final String workingYears = data.getWorkingYears();
        vh.workingYears.setText(workingYears);
        vh.workingYears.setVisibility(TextUtils.isEmpty(workingYears) ? View.GONE : View.VISIBLE);
        final String education = data.getEducation();
        vh.education.setText(education);
        vh.education.setVisibility(TextUtils.isEmpty(education) ? View.GONE : View.VISIBLE);
        final String nature = data.getPositionNature();
        vh.nature.setText(nature);
        vh.nature.setVisibility(TextUtils.isEmpty(nature) ? View.GONE : View.VISIBLE);

        vh.updateDate.setText(data.getFormatUpdateDate(this.timeZoneName));

        // The logo is drawn with rounded corners on every side and the company placeholder
        // drawable.
        ImageLoader.loadStringSigned(context, data.getCompanyLogo(), 4.0F,
                RoundedCornersTransformation.CornerType.ALL, 20, AppResources.DrawableRes2.company_logo_placeholder, vh.logo);
        vh.companyName.setText(data.getCompanyName());
        // Joins industry, scale and company nature with " · " separators into one line.
        final String info = data.getCompanyIndustry() + " · " + data.getCompanyScale() + " · " + data.getCompanyNature();
        vh.companyInfo.setText(info);

        final List<String> tags = data.getAllTagList();
        // At most the first four tags reach the nested list. With 6 tags only indices 0 to 3 are
        // passed. A null or short list is passed as it is.
        if(tags != null && tags.size() > 4){
            vh.tagsAdapter.refresh(tags.subList(0, 4));
        }else{
            vh.tagsAdapter.refresh(tags);
        }

        // Listeners are set again on every bind so they capture this bind's position and data, not
        // those of an earlier item the holder showed.
        vh.rootView.setOnClickListener(v -> onCardClick(vh, position, data, v));
        vh.actionLayout.setOnClickListener(v -> onButtonClick(vh, position, data, v));
    }

    /**
     * Looks up every card view once per holder. It also sets up the nested horizontal tag list,
     * which keeps its own adapter for the holder's lifetime.
     */
    static class RecruitViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        private final TextView positionName;
        private final TextView salary;
        private final TextView city;
        private final TextView workingYears;
        private final TextView education;
        private final TextView nature;
        private final TextView updateDate;
        private final ImageView logo;
        private final TextView companyName;
        private final TextView companyInfo;

        /**
         * Created once per holder and reused on each bind through refresh.
         */
        private final HomeCCompanyTemptationsAdapter tagsAdapter;
        private final RelativeLayout actionLayout;

        RecruitViewHolder(Context mContext, View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.positionName = itemView.findViewById(AppResources.ViewIds.tv_position_name);
            this.salary = itemView.findViewById(AppResources.ViewIds.tv_salary);
            this.city = itemView.findViewById(AppResources.ViewIds.tv_position_city);
            this.workingYears = itemView.findViewById(AppResources.ViewIds.tv_working_years);
            this.education = itemView.findViewById(AppResources.ViewIds.tv_education);
            this.nature = itemView.findViewById(AppResources.ViewIds.tv_position_nature);
            this.updateDate = itemView.findViewById(AppResources.ViewIds.tv_update_date);

            this.logo = itemView.findViewById(AppResources.ViewIds.iv_company_logo);
            this.companyName = itemView.findViewById(AppResources.ViewIds.tv_company_name);
            this.companyInfo = itemView.findViewById(AppResources.ViewIds.tv_company_info);

            final RecyclerView company = itemView.findViewById(AppResources.ViewIds.rv_company_tags);
            // Tags are laid out horizontally and not reversed, and each gap gets a divider
            // decoration built from the divider colour with a width of 5.
            company.setLayoutManager(new FixLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            company.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                    .G(PaintFactory.createColorResPaint(mContext, AppResources.ColorRes.divider_color, 5.0F))
                    .U());
            this.tagsAdapter = new HomeCCompanyTemptationsAdapter(mContext);
            company.setAdapter(this.tagsAdapter);
            this.actionLayout = itemView.findViewById(AppResources.ViewIds.rl_action);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -1 matches the placeholder type from getItemViewType; every other type inflates a
        // recruit card.
        if(-1 == viewType){
            final View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_no_data, parent, false);
            return new NoDataHolder(view);
        }
        final View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_home_c_recruit, parent, false);
        return new RecruitViewHolder(this.context, view);
    }
}
