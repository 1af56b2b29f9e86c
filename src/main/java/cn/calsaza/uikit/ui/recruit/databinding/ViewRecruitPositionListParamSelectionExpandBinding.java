/*
 * Wraps the parameter-selection layout, whose root is a FrameLayout holding a header, a
 * HomeNestedScrollView, two labels, a divider, five RecruitSelectionItemView rows and a
 * RecruitSelectionIndustryView. The inflate overloads create the tree and pass its root to bind.
 * bind looks up the eleven children in a fixed order and either builds the binding or throws
 * naming the first id not found. Several field names differ from the ids behind them, so bind is
 * the place to map a field to the layout.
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

/**
 * 参数选择扩展界面 View Binding
 */
public final class ViewRecruitPositionListParamSelectionExpandBinding implements ViewBinding {
    /**
     * Filled by casting the root in bind; any other root type throws ClassCastException.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RecruitSelectionItemView fourthItem;

    @NonNull
    public final RecruitSelectionItemView fifthItem;

    /**
     * Must be a RecruitSelectionIndustryView in the layout; findChildViewById returns it under
     * that generic type, so another class fails with ClassCastException at the assignment in bind.
     */
    @NonNull
    public final RecruitSelectionIndustryView industryView;

    @NonNull
    public final RecruitSelectionItemView thirdItem;

    @NonNull
    public final RecruitSelectionItemView secondItem;

    @NonNull
    public final RecruitSelectionItemView firstItem;

    @NonNull
    public final View divider;

    @NonNull
    public final HomeNestedScrollView scrollView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    /**
     * Only bind calls this, with arguments in lookup order rather than field order, each already
     * checked for null.
     */
    private ViewRecruitPositionListParamSelectionExpandBinding(
            @NonNull FrameLayout root,
            @NonNull RelativeLayout headerLayout,
            @NonNull HomeNestedScrollView scrollView,
            @NonNull TextView firstLabel,
            @NonNull TextView secondLabel,
            @NonNull View divider,
            @NonNull RecruitSelectionItemView firstItem,
            @NonNull RecruitSelectionItemView secondItem,
            @NonNull RecruitSelectionItemView thirdItem,
            @NonNull RecruitSelectionItemView fourthItem,
            @NonNull RecruitSelectionIndustryView industryView,
            @NonNull RecruitSelectionItemView fifthItem) {
        this.root = root;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.industryView = industryView;
        this.thirdItem = thirdItem;
        this.secondItem = secondItem;
        this.firstItem = firstItem;
        this.divider = divider;
        this.scrollView = scrollView;
        this.headerLayout = headerLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewRecruitPositionListParamSelectionExpandBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are ignored until the view
        // is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitPositionListParamSelectionExpandBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent but not attaching returns the layout root with LayoutParams for
        // the parent type; bind needs that root rather than parent.
        View root = inflater.inflate(RecruitResources.layout.view_recruit_position_list_param_selection_expand, parent, false);
        // attachToParent true needs a non-null parent; with null, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitPositionListParamSelectionExpandBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, so a failed lookup leaves the missing id here
        // for the message at the end.
        int id;

        // headerLayout is read from the selection_container id, and must be a RelativeLayout in
        // this layout.
        id = RecruitResources.id.selection_container;
        RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = RecruitResources.id.scroll_view;
            HomeNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView != null) {
                // firstLabel and secondLabel come from primary_label and secondary_label
                // respectively.
                id = RecruitResources.id.primary_label;
                TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
                if (firstLabel != null) {
                    id = RecruitResources.id.secondary_label;
                    TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
                    if (secondLabel != null) {
                        id = RecruitResources.id.divider;
                        View divider = ViewBindings.findChildViewById(rootView, id);
                        if (divider != null) {
                            id = RecruitResources.id.first_item;
                            RecruitSelectionItemView firstItem = ViewBindings.findChildViewById(rootView, id);
                            if (firstItem != null) {
                                id = RecruitResources.id.second_item;
                                RecruitSelectionItemView secondItem = ViewBindings.findChildViewById(rootView, id);
                                if (secondItem != null) {
                                    id = RecruitResources.id.third_item;
                                    RecruitSelectionItemView thirdItem = ViewBindings.findChildViewById(rootView, id);
                                    if (thirdItem != null) {
                                        id = RecruitResources.id.fourth_item;
                                        RecruitSelectionItemView fourthItem = ViewBindings.findChildViewById(rootView, id);
                                        if (fourthItem != null) {
                                            // industryView is checked between fourth_item and
                                            // fifth_item, so if both it and fifth_item are
                                            // missing, the exception names industry_view.
                                            id = RecruitResources.id.industry_view;
                                            RecruitSelectionIndustryView industryView = ViewBindings.findChildViewById(rootView, id);
                                            if (industryView != null) {
                                                id = RecruitResources.id.fifth_item;
                                                RecruitSelectionItemView fifthItem = ViewBindings.findChildViewById(rootView, id);
                                                if (fifthItem != null) {
                                                    // Reached only when all eleven lookups return
                                                    // non-null views.
                                                    return new ViewRecruitPositionListParamSelectionExpandBinding((FrameLayout)rootView, headerLayout, scrollView, firstLabel, secondLabel, divider, firstItem, secondItem, thirdItem, fourthItem, industryView, fifthItem);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if headerLayout, scrollView and firstLabel are found but secondary_label is
        // missing, id still holds secondary_label, and its full resource name ends the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
