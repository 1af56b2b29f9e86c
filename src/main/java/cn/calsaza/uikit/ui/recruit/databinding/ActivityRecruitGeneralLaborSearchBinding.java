/*
 * Gives callers typed fields for five views of one inflated layout, so they need no id lookups.
 * Both inflate overloads end in bind. bind fetches each view by id and stops with a
 * NullPointerException at the first id it cannot find. If every view is found, bind passes them
 * all to the private constructor. getRoot returns the top LinearLayout for the caller to display.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborSearchTabSelectionView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborSearchTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.R;

/**
 * Holds the views of the activity_recruit_general_labor_search layout. Every field is non-null once bind returns.
 */
public final class ActivityRecruitGeneralLaborSearchBinding implements ViewBinding {
    /**
     * Private. Callers reach it only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LoadingFooter innerRefreshLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecruitGeneralLaborSearchTabSelectionView tabSelectionView;

    @NonNull
    public final RecruitGeneralLaborSearchTitleBar titleBar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so bind is the only way to create an instance, and each argument has already passed
     * bind's null check.
     */
    private ActivityRecruitGeneralLaborSearchBinding(@NonNull LinearLayout rootView, @NonNull LoadingFooter innerRefreshLayout, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecruitGeneralLaborSearchTabSelectionView tabSelectionView, @NonNull RecruitGeneralLaborSearchTitleBar titleBar, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.innerRefreshLayout = innerRefreshLayout;
        this.refreshLayout = refreshLayout;
        this.tabSelectionView = tabSelectionView;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecruitGeneralLaborSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecruitGeneralLaborSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout's own root rather
        // than the parent, which bind needs. The parent, when given, still supplies layout params.
        // If attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_recruit_general_labor_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecruitGeneralLaborSearchBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of the labeled block with id still holding the id that
        // failed. Lookups run in alphabetical order of id name, so only the first missing view in
        // that order is reported.
        missingId: {
            id = R.id.innerRefreshLayout;
            LoadingFooter innerRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerRefreshLayout == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tabSelectionView;
            RecruitGeneralLaborSearchTabSelectionView tabSelectionView = ViewBindings.findChildViewById(rootView, id);
            if (tabSelectionView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            RecruitGeneralLaborSearchTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The cast throws a ClassCastException if
            // the layout's top element is not a LinearLayout.
            return new ActivityRecruitGeneralLaborSearchBinding((LinearLayout) rootView, innerRefreshLayout, refreshLayout, tabSelectionView, titleBar, viewPager);
        }
        // getResourceName returns the package:type/entry form, so a missing titleBar gives a
        // message ending in id/titleBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
