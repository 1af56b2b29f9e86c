/*
 * Binds the expanded parameter-selection panel of the enterprise list. Its FrameLayout root holds
 * an expand container, a RelativeLayout content area, an overlay, a HomeNestedScrollView, confirm
 * and reset texts, a divider, two RecruitSelectionItemView rows and a
 * RecruitSelectionIndustryView. Both inflate overloads funnel into bind, which resolves ten
 * children in a fixed order and throws on the first one absent, so a returned binding has every
 * field set. The class holds no state besides these view references.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.widget.RecruitSelectionIndustryView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitSelectionItemView;
import cn.calsaza.uikit.ui.widget.HomeNestedScrollView;

public final class ViewRecruitEnterpriseListParamSelectionExpandBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Kept apart from rootView because the lookup searches only below the root, so this is always
     * a descendant found under expand_container, never the root itself.
     */
    @NonNull
    public final FrameLayout expandContainer;

    /**
     * Filled from the content_container id, the same id the selected-position panel maps to its
     * container field.
     */
    @NonNull
    public final RelativeLayout paramContainer;

    @NonNull
    public final FrameLayout overlay;

    @NonNull
    public final HomeNestedScrollView scrollView;

    /**
     * Bound to whatever view carries the info_text id. Renaming that id in the layout breaks bind
     * even though the field name does not mention it.
     */
    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView resetText;

    @NonNull
    public final View divider;

    @NonNull
    public final RecruitSelectionItemView firstItem;

    @NonNull
    public final RecruitSelectionItemView secondItem;

    @NonNull
    public final RecruitSelectionIndustryView industrySelection;

    private ViewRecruitEnterpriseListParamSelectionExpandBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout expandContainer,
            @NonNull RelativeLayout paramContainer,
            @NonNull FrameLayout overlay,
            @NonNull HomeNestedScrollView scrollView,
            @NonNull TextView confirmText,
            @NonNull TextView resetText,
            @NonNull View divider,
            @NonNull RecruitSelectionItemView firstItem,
            @NonNull RecruitSelectionItemView secondItem,
            @NonNull RecruitSelectionIndustryView industrySelection) {
        this.rootView = rootView;
        this.expandContainer = expandContainer;
        this.paramContainer = paramContainer;
        this.overlay = overlay;
        this.scrollView = scrollView;
        this.confirmText = confirmText;
        this.resetText = resetText;
        this.divider = divider;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.industrySelection = industrySelection;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in field order, from expand_container to industry_selection. Each search walks
     * the root's children and their subtrees, so a view nested at any depth is found. The first id
     * with no match aborts with a NullPointerException whose message holds that id's resource
     * name. For example, a layout lacking both reset_text and divider reports reset_text only,
     * because the reset check comes first.
     */
    @NonNull
    public static ViewRecruitEnterpriseListParamSelectionExpandBinding bind(
            @NonNull View rootView) {
        int id;
        FrameLayout expandContainer = ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.expand_container);
        if (expandContainer == null) {
            id = RecruitResources.Id.expand_container;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        RelativeLayout paramContainer = ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.content_container);
        if (paramContainer == null) {
            id = RecruitResources.Id.content_container;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        FrameLayout overlay = ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.overlay);
        if (overlay == null) {
            id = RecruitResources.Id.overlay;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        HomeNestedScrollView scrollView = ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.scroll_view);
        if (scrollView == null) {
            id = RecruitResources.Id.scroll_view;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        TextView confirmText = ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.info_text);
        if (confirmText == null) {
            id = RecruitResources.Id.info_text;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        TextView resetText = ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.reset_text);
        if (resetText == null) {
            id = RecruitResources.Id.reset_text;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        View divider = ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.divider);
        if (divider == null) {
            id = RecruitResources.Id.divider;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Both rows share the RecruitSelectionItemView type and differ only by id, so swapping
        // first_selection_item and second_selection_item in the layout swaps the fields without
        // any error.
        RecruitSelectionItemView firstItem = ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.first_selection_item);
        if (firstItem == null) {
            id = RecruitResources.Id.first_selection_item;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        RecruitSelectionItemView secondItem = ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.second_selection_item);
        if (secondItem == null) {
            id = RecruitResources.Id.second_selection_item;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        RecruitSelectionIndustryView industrySelection = ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.industry_selection);
        if (industrySelection == null) {
            id = RecruitResources.Id.industry_selection;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The FrameLayout cast comes last, so a wrong root type surfaces as a ClassCastException
        // only after all ten children have been found.
        return new ViewRecruitEnterpriseListParamSelectionExpandBinding(
                (FrameLayout) rootView,
                expandContainer,
                paramContainer,
                overlay,
                scrollView,
                confirmText,
                resetText,
                divider,
                firstItem,
                secondItem,
                industrySelection);
    }

    @NonNull
    public static ViewRecruitEnterpriseListParamSelectionExpandBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent with attachToRoot false to take its layout params, then adds the
     * root only when attachToParent is true. Passing true with a null parent throws from addView.
     */
    @NonNull
    public static ViewRecruitEnterpriseListParamSelectionExpandBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(
                RecruitResources.Layout2.view_recruit_enterprise_list_param_selection_expand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
