/*
 * Binds the view_recruit_general_labor_search_tab_selection layout, exposing twelve LinearLayout
 * containers, four tab views of three project classes and eight text views as final fields.
 * inflate creates the tree, optionally adds it to a parent, and hands the root to bind. bind is
 * the sole caller of the private constructor. It searches for all twenty-four ids one after
 * another in field order. The constructor runs only when every lookup returns a view of the
 * declared type and the root is a LinearLayout. The first missing id stops the search with a
 * NullPointerException that names it.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborHomeTabView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitHome2TabView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitSearchListTabView;

import res.R;

/**
 * Holds the views of the view_recruit_general_labor_search_tab_selection layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitGeneralLaborSearchTabSelectionBinding implements ViewBinding {
    /**
     * The root of the inflated tree is kept privately and exposed through getRoot. It is the same
     * view bind received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the first of twelve LinearLayout fields, running through layoutWorkAreaSalary. bind
     * requires each of their ids to resolve to a LinearLayout or a subclass.
     */
    @NonNull
    public final LinearLayout layoutExperienceAge;

    @NonNull
    public final LinearLayout layoutJobSearchInfo;

    @NonNull
    public final LinearLayout layoutPrimaryJobSearchFilter;

    @NonNull
    public final LinearLayout layoutPrimaryRecruitmentFilter;

    @NonNull
    public final LinearLayout layoutPrimaryTabs;

    @NonNull
    public final LinearLayout layoutRecruitmentInfo;

    @NonNull
    public final LinearLayout layoutSalary;

    @NonNull
    public final LinearLayout layoutSecondaryJobSearchFilter;

    @NonNull
    public final LinearLayout layoutSecondaryRecruitmentFilter;

    @NonNull
    public final LinearLayout layoutSecondaryTabs;

    @NonNull
    public final LinearLayout layoutWorkArea;

    @NonNull
    public final LinearLayout layoutWorkAreaSalary;

    /**
     * tabJobSearchInfo and tabNewestJobSearch share RecruitSearchListTabView, while
     * tabNewestRecruitment and tabRecruitmentInfo each use a different class. Swapping these ids
     * in the layout would make bind throw a ClassCastException rather than return a mismatched
     * binding.
     */
    @NonNull
    public final RecruitSearchListTabView tabJobSearchInfo;

    @NonNull
    public final RecruitSearchListTabView tabNewestJobSearch;

    @NonNull
    public final RecruitHome2TabView tabNewestRecruitment;

    @NonNull
    public final RecruitGeneralLaborHomeTabView tabRecruitmentInfo;

    /**
     * This begins eight TextView fields. Any TextView subclass under these ids also satisfies
     * bind.
     */
    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvExperience;

    @NonNull
    public final TextView tvExperienceAge;

    @NonNull
    public final TextView tvExperienceAgeMore;

    @NonNull
    public final TextView tvSalary;

    @NonNull
    public final TextView tvWorkAreaSalary;

    @NonNull
    public final TextView tvWorkAreaSalaryMore;

    @NonNull
    public final TextView tvWorkingArea;

    /**
     * The constructor takes the root plus the twenty-four children in the same order bind finds
     * them. It is private, so every instance reflects a fully successful bind.
     */
    private ViewRecruitGeneralLaborSearchTabSelectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutExperienceAge, @NonNull LinearLayout layoutJobSearchInfo, @NonNull LinearLayout layoutPrimaryJobSearchFilter, @NonNull LinearLayout layoutPrimaryRecruitmentFilter, @NonNull LinearLayout layoutPrimaryTabs, @NonNull LinearLayout layoutRecruitmentInfo, @NonNull LinearLayout layoutSalary, @NonNull LinearLayout layoutSecondaryJobSearchFilter, @NonNull LinearLayout layoutSecondaryRecruitmentFilter, @NonNull LinearLayout layoutSecondaryTabs, @NonNull LinearLayout layoutWorkArea, @NonNull LinearLayout layoutWorkAreaSalary, @NonNull RecruitSearchListTabView tabJobSearchInfo, @NonNull RecruitSearchListTabView tabNewestJobSearch, @NonNull RecruitHome2TabView tabNewestRecruitment, @NonNull RecruitGeneralLaborHomeTabView tabRecruitmentInfo, @NonNull TextView tvAge, @NonNull TextView tvExperience, @NonNull TextView tvExperienceAge, @NonNull TextView tvExperienceAgeMore, @NonNull TextView tvSalary, @NonNull TextView tvWorkAreaSalary, @NonNull TextView tvWorkAreaSalaryMore, @NonNull TextView tvWorkingArea) {
        this.rootView = rootView;
        this.layoutExperienceAge = layoutExperienceAge;
        this.layoutJobSearchInfo = layoutJobSearchInfo;
        this.layoutPrimaryJobSearchFilter = layoutPrimaryJobSearchFilter;
        this.layoutPrimaryRecruitmentFilter = layoutPrimaryRecruitmentFilter;
        this.layoutPrimaryTabs = layoutPrimaryTabs;
        this.layoutRecruitmentInfo = layoutRecruitmentInfo;
        this.layoutSalary = layoutSalary;
        this.layoutSecondaryJobSearchFilter = layoutSecondaryJobSearchFilter;
        this.layoutSecondaryRecruitmentFilter = layoutSecondaryRecruitmentFilter;
        this.layoutSecondaryTabs = layoutSecondaryTabs;
        this.layoutWorkArea = layoutWorkArea;
        this.layoutWorkAreaSalary = layoutWorkAreaSalary;
        this.tabJobSearchInfo = tabJobSearchInfo;
        this.tabNewestJobSearch = tabNewestJobSearch;
        this.tabNewestRecruitment = tabNewestRecruitment;
        this.tabRecruitmentInfo = tabRecruitmentInfo;
        this.tvAge = tvAge;
        this.tvExperience = tvExperience;
        this.tvExperienceAge = tvExperienceAge;
        this.tvExperienceAgeMore = tvExperienceAgeMore;
        this.tvSalary = tvSalary;
        this.tvWorkAreaSalary = tvWorkAreaSalary;
        this.tvWorkAreaSalaryMore = tvWorkAreaSalaryMore;
        this.tvWorkingArea = tvWorkingArea;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecruitGeneralLaborSearchTabSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the root's own layout_ attributes are not applied,
        // and the caller must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitGeneralLaborSearchTabSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is called with attachToRoot false so that it returns the layout root instead of
        // parent. Attachment happens manually afterwards and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_recruit_general_labor_search_tab_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitGeneralLaborSearchTabSelectionBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before its lookup, and a null result breaks out of this labeled
        // block. The remaining lookups and the constructor are then skipped, and id names the
        // failing view.
        missingId: {
            // The containers are checked first, so a missing layout id is reported before any
            // missing tab or text view. For example, if layoutSalary and tvAge are both absent,
            // the message names layoutSalary.
            id = R.id.layoutExperienceAge;
            LinearLayout layoutExperienceAge = ViewBindings.findChildViewById(rootView, id);
            if (layoutExperienceAge == null) {
                break missingId;
            }

            id = R.id.layoutJobSearchInfo;
            LinearLayout layoutJobSearchInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutJobSearchInfo == null) {
                break missingId;
            }

            id = R.id.layoutPrimaryJobSearchFilter;
            LinearLayout layoutPrimaryJobSearchFilter = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrimaryJobSearchFilter == null) {
                break missingId;
            }

            id = R.id.layoutPrimaryRecruitmentFilter;
            LinearLayout layoutPrimaryRecruitmentFilter = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrimaryRecruitmentFilter == null) {
                break missingId;
            }

            id = R.id.layoutPrimaryTabs;
            LinearLayout layoutPrimaryTabs = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrimaryTabs == null) {
                break missingId;
            }

            id = R.id.layoutRecruitmentInfo;
            LinearLayout layoutRecruitmentInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecruitmentInfo == null) {
                break missingId;
            }

            id = R.id.layoutSalary;
            LinearLayout layoutSalary = ViewBindings.findChildViewById(rootView, id);
            if (layoutSalary == null) {
                break missingId;
            }

            id = R.id.layoutSecondaryJobSearchFilter;
            LinearLayout layoutSecondaryJobSearchFilter = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecondaryJobSearchFilter == null) {
                break missingId;
            }

            id = R.id.layoutSecondaryRecruitmentFilter;
            LinearLayout layoutSecondaryRecruitmentFilter = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecondaryRecruitmentFilter == null) {
                break missingId;
            }

            id = R.id.layoutSecondaryTabs;
            LinearLayout layoutSecondaryTabs = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecondaryTabs == null) {
                break missingId;
            }

            id = R.id.layoutWorkArea;
            LinearLayout layoutWorkArea = ViewBindings.findChildViewById(rootView, id);
            if (layoutWorkArea == null) {
                break missingId;
            }

            id = R.id.layoutWorkAreaSalary;
            LinearLayout layoutWorkAreaSalary = ViewBindings.findChildViewById(rootView, id);
            if (layoutWorkAreaSalary == null) {
                break missingId;
            }

            // The tab lookups come next. Their assignments to project view types insert a cast, so
            // a found view of the wrong class throws a ClassCastException here instead of breaking
            // to the missing-id path.
            id = R.id.tabJobSearchInfo;
            RecruitSearchListTabView tabJobSearchInfo = ViewBindings.findChildViewById(rootView, id);
            if (tabJobSearchInfo == null) {
                break missingId;
            }

            id = R.id.tabNewestJobSearch;
            RecruitSearchListTabView tabNewestJobSearch = ViewBindings.findChildViewById(rootView, id);
            if (tabNewestJobSearch == null) {
                break missingId;
            }

            id = R.id.tabNewestRecruitment;
            RecruitHome2TabView tabNewestRecruitment = ViewBindings.findChildViewById(rootView, id);
            if (tabNewestRecruitment == null) {
                break missingId;
            }

            id = R.id.tabRecruitmentInfo;
            RecruitGeneralLaborHomeTabView tabRecruitmentInfo = ViewBindings.findChildViewById(rootView, id);
            if (tabRecruitmentInfo == null) {
                break missingId;
            }

            // The text views are checked last. tvAge runs before tvSalary, so when only those two
            // are absent the error names tvAge.
            id = R.id.tvAge;
            TextView tvAge = ViewBindings.findChildViewById(rootView, id);
            if (tvAge == null) {
                break missingId;
            }

            id = R.id.tvExperience;
            TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
            if (tvExperience == null) {
                break missingId;
            }

            id = R.id.tvExperienceAge;
            TextView tvExperienceAge = ViewBindings.findChildViewById(rootView, id);
            if (tvExperienceAge == null) {
                break missingId;
            }

            id = R.id.tvExperienceAgeMore;
            TextView tvExperienceAgeMore = ViewBindings.findChildViewById(rootView, id);
            if (tvExperienceAgeMore == null) {
                break missingId;
            }

            id = R.id.tvSalary;
            TextView tvSalary = ViewBindings.findChildViewById(rootView, id);
            if (tvSalary == null) {
                break missingId;
            }

            id = R.id.tvWorkAreaSalary;
            TextView tvWorkAreaSalary = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkAreaSalary == null) {
                break missingId;
            }

            id = R.id.tvWorkAreaSalaryMore;
            TextView tvWorkAreaSalaryMore = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkAreaSalaryMore == null) {
                break missingId;
            }

            id = R.id.tvWorkingArea;
            TextView tvWorkingArea = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkingArea == null) {
                break missingId;
            }

            // The root is cast only after all children were found, so a missing child is reported
            // ahead of a root that is not a LinearLayout.
            return new ViewRecruitGeneralLaborSearchTabSelectionBinding((LinearLayout) rootView, layoutExperienceAge, layoutJobSearchInfo, layoutPrimaryJobSearchFilter, layoutPrimaryRecruitmentFilter, layoutPrimaryTabs, layoutRecruitmentInfo, layoutSalary, layoutSecondaryJobSearchFilter, layoutSecondaryRecruitmentFilter, layoutSecondaryTabs, layoutWorkArea, layoutWorkAreaSalary, tabJobSearchInfo, tabNewestJobSearch, tabNewestRecruitment, tabRecruitmentInfo, tvAge, tvExperience, tvExperienceAge, tvExperienceAgeMore, tvSalary, tvWorkAreaSalary, tvWorkAreaSalaryMore, tvWorkingArea);
        }
        // This line is reached only by a break. getResourceName converts the stored numeric id to
        // its package:type/entry form, so the message ends with something like id/tvWorkingArea.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
