/*
 * Holds typed references to the views of the enterprise list layout: three check boxes, filter,
 * sort and tab containers, a list header, two RecyclerViews, four text views, the refresh
 * container, the loading footer and the title bar. inflate builds the layout without letting the
 * inflater attach it, optionally adds the root to a parent itself, and then calls bind. bind
 * checks each required child ID in a fixed order inside a labeled block. A missing view ends the
 * search and is reported by resource name in a NullPointerException. Otherwise, all references are
 * stored by the private constructor.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.R;
import cn.calsaza.uikit.ui.recruit.widget.RecruitEnterpriseListTitleBar;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityRecruitEnterpriseListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final CheckBox firstCheckBox;
    @NonNull
    public final CheckBox secondCheckBox;
    @NonNull
    public final CheckBox thirdCheckBox;
    @NonNull
    public final ConsecutiveScrollView scrollView;
    @NonNull
    public final LoadingFooter footer;
    @NonNull
    public final RelativeLayout filterLayout;
    @NonNull
    public final RelativeLayout sortLayout;
    @NonNull
    public final LinearLayout tabLayout;
    @NonNull
    public final RelativeLayout listHeaderLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final RecyclerView gridView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Not looked up by ID: bind assigns the root view itself, so this field and getRoot() return
     * the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final RecruitEnterpriseListTitleBar titleBar;

    private ActivityRecruitEnterpriseListBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox firstCheckBox, @NonNull CheckBox secondCheckBox,
            @NonNull CheckBox thirdCheckBox, @NonNull ConsecutiveScrollView scrollView,
            @NonNull LoadingFooter footer, @NonNull RelativeLayout filterLayout,
            @NonNull RelativeLayout sortLayout, @NonNull LinearLayout tabLayout,
            @NonNull RelativeLayout listHeaderLayout, @NonNull RecyclerView listView,
            @NonNull RecyclerView gridView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RelativeLayout bottomLayout, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
            @NonNull RecruitEnterpriseListTitleBar titleBar) {
        this.rootLayout = rootView;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.scrollView = scrollView;
        this.footer = footer;
        this.filterLayout = filterLayout;
        this.sortLayout = sortLayout;
        this.tabLayout = tabLayout;
        this.listHeaderLayout = listHeaderLayout;
        this.listView = listView;
        this.gridView = gridView;
        this.refreshLayout = refreshLayout;
        this.bottomLayout = bottomLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityRecruitEnterpriseListBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-generated layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecruitEnterpriseListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater. The parent, when given, only provides layout
        // params for the root, and the actual add happens on the next lines.
        View root = inflater.inflate(R.layout.activity_recruit_enterprise_list, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true and a null parent throws here, so a parent is
            // required whenever attaching is requested.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecruitEnterpriseListBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup, which the error path after the block uses to build
        // its message.
        int id;
        // Any break jumps past the return to the exception, so the constructor is reached only
        // when all eighteen looked-up views exist.
        missingId: {
            id = R.id.first_check_box;
            // findChildViewById looks among the views below rootView and yields null when none has
            // the requested ID.
            CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (firstCheckBox == null) {
                break missingId;
            }

            id = R.id.second_check_box;
            CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (secondCheckBox == null) {
                break missingId;
            }

            id = R.id.third_check_box;
            CheckBox thirdCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (thirdCheckBox == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.footer;
            LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.filter_layout;
            RelativeLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }

            id = R.id.sort_layout;
            RelativeLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
            if (sortLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.list_header_layout;
            RelativeLayout listHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (listHeaderLayout == null) {
                break missingId;
            }

            id = R.id.list_view;
            // listView and gridView are separate RecyclerViews; each must exist, and a missing one
            // fails with its own ID.
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.grid_view;
            RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // No lookup happens here, so this step cannot break out. A root that is not a
            // RelativeLayout fails with ClassCastException rather than the missing-ID exception.
            RelativeLayout bottomLayout = (RelativeLayout) rootView;

            id = R.id.first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.third_text;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.fourth_text;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            // The title bar's ID is list_title_bar, not a name matching the field, so the field
            // and ID names cannot be assumed to line up.
            id = R.id.list_title_bar;
            RecruitEnterpriseListTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter list. rootView is passed both
            // as the root and, through bottomLayout, a second time.
            return new ActivityRecruitEnterpriseListBinding((RelativeLayout) rootView, firstCheckBox,
                    secondCheckBox, thirdCheckBox, scrollView, footer, filterLayout, sortLayout,
                    tabLayout, listHeaderLayout, listView, gridView, refreshLayout, bottomLayout,
                    firstText, secondText, thirdText, fourthText, titleBar);
        }
        // getResourceName gives the ID's full "package:type/entry" form, so the failure message
        // points at the exact layout entry that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never hold a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
