/*
 * Filter strip for a general-labor home screen with working area, salary, experience, age and
 * selection entries, plus a separate selection tab. setExpanded swaps between an expanded group
 * and a collapsed group. Each tappable area only forwards to a TabSelectionListener method; the
 * view keeps no filter state of its own. The caller reports current choices through the setters. A
 * positive count, a positive id or a non-empty name shows the chosen text or count in a highlight
 * colour. Anything else puts back the plain label and the default colour.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

public class RecruitGeneralLaborHomeTabSelectionView  extends BaseView {
    private ViewGroup expandedGroup;
    private ViewGroup collapsedGroup;

    private TextView selectionTab;
    private TextView workingAreaView;
    private TextView salaryView;
    private TextView experienceView;
    private TextView personAgeView;
    private TextView selectionLabel;

    /**
     * Base labels kept so each setter can fall back to them when a choice is cleared.
     */
    private String workingAreaLabel;
    private String salaryLabel;
    private String experienceLabel;
    private String personAgeLabel;
    /**
     * One text shared by selectionTab and selectionLabel, so both start and reset to the same
     * label.
     */
    private String selectionLabelText;

    private TabSelectionListener listener;

    public RecruitGeneralLaborHomeTabSelectionView(@NonNull Context context) {
        super(context);
    }

    public RecruitGeneralLaborHomeTabSelectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitGeneralLaborHomeTabSelectionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        View contentView = View.inflate(context, RecruitResources.Layout2.layout_recruit_general_labor_home_tab_selection, this);

        // Click handlers are bound to layout ids that are separate from the text views fetched
        // below.
        getView(contentView, RecruitResources.Id.layout_working_area).setOnClickListener(v -> handleWorkingAreaClick(v));
        getView(contentView, RecruitResources.Id.layout_salary).setOnClickListener(v -> handleSalaryClick(v));
        getView(contentView, RecruitResources.Id.layout_experience).setOnClickListener(v -> handleExperienceClick(v));
        getView(contentView, RecruitResources.Id.layout_person_age).setOnClickListener(v -> handlePersonAgeClick(v));
        getView(contentView, RecruitResources.Id.layout_selection).setOnClickListener(v -> handleSelectionClick(v));
        getView(contentView, RecruitResources.Id.layout_selection_tab).setOnClickListener(v -> handleTabClick(v));

        // Neither group's visibility is set here, so the starting state comes from the layout
        // until setExpanded is called.
        expandedGroup = getView(contentView, RecruitResources.Id.layout_expanded);
        collapsedGroup = getView(contentView, RecruitResources.Id.layout_collapsed);

        selectionTab = getView(contentView, RecruitResources.Id.tv_selection_tab);
        selectionTab.setText(selectionLabelText);

        selectionLabel = getView(contentView, RecruitResources.Id.tv_selection);
        selectionLabel.setText(selectionLabelText);

        workingAreaView = getView(contentView, RecruitResources.Id.tv_working_area);
        workingAreaView.setText(workingAreaLabel);

        salaryView = getView(contentView, RecruitResources.Id.tv_salary);
        salaryView.setText(salaryLabel);

        experienceView = getView(contentView, RecruitResources.Id.tv_experience);
        experienceView.setText(experienceLabel);

        personAgeView = getView(contentView, RecruitResources.Id.tv_person_age);
        personAgeView.setText(personAgeLabel);
    }

    /**
     * The branches hide one group and show the other, so after any call exactly one of the two is
     * visible.
     */
    public void setExpanded(boolean isExpand) {
        if (isExpand) {
            collapsedGroup.setVisibility(View.GONE);
            expandedGroup.setVisibility(View.VISIBLE);
        } else {
            expandedGroup.setVisibility(View.GONE);
            collapsedGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // Each label falls back to a string resource when there is no site config.
        workingAreaLabel = siteConfig == null ? context.getString(RecruitResources.StringRes2.working_area) : siteConfig.getTextWorkingArea();
        salaryLabel = siteConfig == null ? context.getString(RecruitResources.StringRes2.salary) : siteConfig.getTextSalary();
        experienceLabel = siteConfig == null ? context.getString(RecruitResources.StringRes2.experience) : siteConfig.getTextExperience();
        personAgeLabel = siteConfig == null ? context.getString(RecruitResources.StringRes2.person_age) : siteConfig.getTextPersonAge();
        selectionLabelText = siteConfig == null ? context.getString(RecruitResources.StringRes2.selection) : siteConfig.getTextSelection();
    }
    /**
     * This handler and those below do nothing while no listener is set.
     */
    private void handleWorkingAreaClick(View v) {
        if (listener != null) listener.onWorkingAreaClick();
    }

    private void handleSalaryClick(View v) {
        if (listener != null) listener.onSalaryClick();
    }
    private void handleExperienceClick(View v) {
        if (listener != null) listener.onExperienceClick();
    }
    private void handlePersonAgeClick(View v) {
        if (listener != null) listener.onPersonAgeClick();
    }
    private void handleSelectionClick(View v) {
        if (listener != null) listener.onSelectionClick();
    }
    private void handleTabClick(View v) {
        if (listener != null) listener.onTabClick();
    }

    /**
     * Only one listener is kept, and a new call replaces it.
     */
    public void setOnClickTabSelectionListener(TabSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * The label is concatenated into the format pattern, so String.format parses it too. For
     * example, count 3 with label L shows "L(3)". A count of 0 or less restores the plain label
     * and default colour.
     */
    public void setWorkingAreaCount(int count) {
        if (count > 0) {
            workingAreaView.setText(String.format(workingAreaLabel + "(%1$s)", count));
            workingAreaView.setTextColor(Color.parseColor("#256CFA"));
        } else {
            workingAreaView.setText(workingAreaLabel);
            workingAreaView.setTextColor(Color.parseColor("#212121"));
        }
    }

    /**
     * Same rule as setWorkingAreaCount, applied to selectionLabel.
     */
    public void setSelectionLabelCount(int count) {
        if (count > 0) {
            selectionLabel.setText(String.format(selectionLabelText + "(%1$s)", count));
            selectionLabel.setTextColor(Color.parseColor("#256CFA"));
        } else {
            selectionLabel.setText(selectionLabelText);
            selectionLabel.setTextColor(Color.parseColor("#212121"));
        }
    }

    /**
     * Same rule again, applied to selectionTab. Its count is set independently of selectionLabel
     * even though both share one base text.
     */
    public void setSelectionTabCount(int count) {
        if (count > 0) {
            selectionTab.setText(String.format(selectionLabelText + "(%1$s)", count));
            selectionTab.setTextColor(Color.parseColor("#256CFA"));
        } else {
            selectionTab.setText(selectionLabelText);
            selectionTab.setTextColor(Color.parseColor("#212121"));
        }
    }

    /**
     * An id of 0 or less means no choice: name is ignored and salaryLabel comes back. Any positive
     * id, such as 5, shows name exactly as given.
     */
    public void setSalary(int id, String name) {
        if (id > 0) {
            salaryView.setText(name);
            salaryView.setTextColor(Color.parseColor("#256CFA"));
        } else {
            salaryView.setText(salaryLabel);
            salaryView.setTextColor(Color.parseColor("#212121"));
        }
    }

    /**
     * Follows the same id rule as setSalary, applied to the experience view.
     */
    public void setExperience(int id, String name) {
        if (id > 0) {
            experienceView.setText(name);
            experienceView.setTextColor(Color.parseColor("#256CFA"));
        } else {
            experienceView.setText(experienceLabel);
            experienceView.setTextColor(Color.parseColor("#212121"));
        }
    }


    /**
     * Keyed on the name rather than an id: a null or empty name restores personAgeLabel.
     */
    public void setPersonAge(String name) {
        if (!TextUtils.isEmpty(name)) {
            personAgeView.setText(name);
            personAgeView.setTextColor(Color.parseColor("#256CFA"));
        } else {
            personAgeView.setText(personAgeLabel);
            personAgeView.setTextColor(Color.parseColor("#212121"));
        }
    }


    /**
     * Callbacks for taps only. None of them carries the current selection, which the caller
     * tracks.
     */
    public interface TabSelectionListener {
        void onWorkingAreaClick();

        void onSalaryClick();

        void onPersonAgeClick();

        void onExperienceClick();

        void onSelectionClick();

        void onTabClick();
    }
}
