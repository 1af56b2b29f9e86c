/*
 * Shows the header of a position detail: the position name, the salary, a row of address,
 * experience and education, the recruit count and the update time. initView looks up the child
 * views and refreshText loads the localized texts and format strings. bindData fills everything
 * from one response, hiding each optional part when its text is empty.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitPositionDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import span.LetterSpacingSpan;

public class RecruitPositionDetailPositionDescView extends BaseView {

    private TextView positionNameView;
    private TextView salaryView;
    private TextView jobAddressView;
    private TextView workingYearsView;
    private TextView educationView;
    private View dividerView;
    private TextView recruitCountView;
    private TextView updateTimeView;

    private String negotiateSalaryText;
    private String recruitCountFormat;
    private String updateDateFormat;

    public RecruitPositionDetailPositionDescView(@NonNull Context context) {
        super(context);
    }

    public RecruitPositionDetailPositionDescView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitPositionDetailPositionDescView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindData(RecruitPositionDetailResp data) {
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        positionNameView.setText(data.getPositionName());
        // A negotiable salary shows the config text at 15sp. Otherwise the formatted range shows
        // at 17sp.
        if (data.isNegotiateSalary()) {
            salaryView.setText(negotiateSalaryText);
            salaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            salaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // The response builds the range text itself, styled with the salary font and a
            // letter-spacing span. A null result clears the view, so text from an earlier bind
            // does not linger.
            SpannableString salaryRange = data.getSalaryRange(
                Typeface.create(
                    ResourcesCompat.getFont(context, RecruitResources.Font.salary_font),
                    Typeface.NORMAL
                ),
                new LetterSpacingSpan(
                    DensityUtil.dp2px(context, 15),
                    -3f
                )
            );
            if (salaryRange == null) {
                salaryView.setText("");
            } else {
                salaryView.setText(salaryRange);
            }
        }

        String workAddress = data.getJobAddressName();
        jobAddressView.setText(workAddress);
        jobAddressView.setVisibility(TextUtils.isEmpty(workAddress) ? GONE : VISIBLE);

        String workingYears = data.getWorkingYears();
        workingYearsView.setText(workingYears);
        workingYearsView.setVisibility(TextUtils.isEmpty(workingYears) ? GONE : VISIBLE);

        String education = data.getEducation();
        educationView.setText(education);
        educationView.setVisibility(TextUtils.isEmpty(education) ? GONE : VISIBLE);
        // The divider is hidden only when all three items in the row are empty, matching the case
        // where every one of them was hidden above.
        dividerView.setVisibility(TextUtils.isEmpty(workAddress) && TextUtils.isEmpty(workingYears) && TextUtils.isEmpty(education) ? GONE : VISIBLE);

        // The format comes from refreshText and must be non-null. String.format throws
        // NullPointerException for a null format, and it throws IllegalFormatException when a
        // placeholder does not match the count's type.
        recruitCountView.setText(String.format(recruitCountFormat, data.getRecruitCount()));

        String timeStr = data.getFormatUpdateTime(context);
        // The format is applied even when the time is empty. With a null time, %s yields "null",
        // but the view is then hidden, so that text is never shown.
        updateTimeView.setText(String.format(updateDateFormat, timeStr));
        updateTimeView.setVisibility(TextUtils.isEmpty(timeStr) ? GONE : VISIBLE);
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        // Every field bindData uses is assigned here, so bindData must not run before this.
        View root = inflate(context, RecruitResources.Layout.view_recruit_position_detail_position_desc, this);
        positionNameView = getView(root, RecruitResources.Id.tv_position_name);
        salaryView = getView(root, RecruitResources.Id.tv_salary);
        jobAddressView = getView(root, RecruitResources.Id.tv_job_address);
        workingYearsView = getView(root, RecruitResources.Id.tv_working_years);
        educationView = getView(root, RecruitResources.Id.tv_education);
        dividerView = getView(root, RecruitResources.Id.view_job_info);
        recruitCountView = getView(root, RecruitResources.Id.tv_recruit_count);
        updateTimeView = getView(root, RecruitResources.Id.tv_update_time);
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        // A null config falls back to the bundled strings. Otherwise the config values are used as
        // they are, including as the format strings for the recruit count and the update date.
        negotiateSalaryText = resp == null ? context.getString(RecruitResources.StringRes.text_salary_negotiate) : resp.getTextSalaryNegotiate();
        recruitCountFormat = resp == null ? context.getString(RecruitResources.StringRes.text_recruit_count) : resp.getTextRecruitCount();
        updateDateFormat = resp == null ? context.getString(RecruitResources.StringRes.text_update_date_from) : resp.getTextUpdateDateFrom();
    }
}
