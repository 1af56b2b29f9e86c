/*
 * Gives callers typed references to ten views of one inflated layout, including two tabs of the
 * same class, a pager and a refresh container. inflate creates the view tree and hands it to bind.
 * bind checks each id in turn and fails with a NullPointerException that names the first absent
 * one. The private constructor only stores what bind found, and getRoot exposes the top
 * LinearLayout.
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

import cn.calsaza.uikit.ui.recruit.widget.RecruitJobFairDetailTabView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.R;

/**
 * Holds the views of the activity_recruit_job_fair_home layout. Every field is non-null once bind returns.
 */
public final class ActivityRecruitJobFairHomeBinding implements ViewBinding {
    /**
     * Private. getRoot returns it. bind fills it by casting the inflated root to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Plain View fields like this one accept any widget class under their id. The same holds for
     * liveJobFairBg and topBackground.
     */
    @NonNull
    public final View internetJobFairBg;

    @NonNull
    public final View liveJobFairBg;

    @NonNull
    public final LoadingFooter refreshFooter;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ConsecutiveScrollView stickyLayout;

    /**
     * tabInternetJobFair and tabLiveJobFair share a class. Only their ids in bind, and their
     * argument positions, keep them apart.
     */
    @NonNull
    public final RecruitJobFairDetailTabView tabInternetJobFair;

    @NonNull
    public final RecruitJobFairDetailTabView tabLiveJobFair;

    @NonNull
    public final ModuleTitleBar titleBar;

    @NonNull
    public final View topBackground;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Arguments are positional. Several adjacent parameters share a type: three plain Views and
     * the two tab views. A swapped pair in bind's call would compile and wire the wrong view
     * without any error.
     */
    private ActivityRecruitJobFairHomeBinding(@NonNull LinearLayout rootView, @NonNull View internetJobFairBg, @NonNull View liveJobFairBg, @NonNull LoadingFooter refreshFooter, @NonNull SmartRefreshLayout refreshLayout, @NonNull ConsecutiveScrollView stickyLayout, @NonNull RecruitJobFairDetailTabView tabInternetJobFair, @NonNull RecruitJobFairDetailTabView tabLiveJobFair, @NonNull ModuleTitleBar titleBar, @NonNull View topBackground, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.internetJobFairBg = internetJobFairBg;
        this.liveJobFairBg = liveJobFairBg;
        this.refreshFooter = refreshFooter;
        this.refreshLayout = refreshLayout;
        this.stickyLayout = stickyLayout;
        this.tabInternetJobFair = tabInternetJobFair;
        this.tabLiveJobFair = tabLiveJobFair;
        this.titleBar = titleBar;
        this.topBackground = topBackground;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecruitJobFairHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment. The root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecruitJobFairHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root, which
        // bind casts. The parent, if given, only supplies layout params at this step.
        View root = inflater.inflate(R.layout.activity_recruit_job_fair_home, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecruitJobFairHomeBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of the labeled block while id still holds that id. Lookups go
        // in alphabetical order of id name, so with both refreshFooter and viewPager missing, only
        // refreshFooter is reported.
        missingId: {
            id = R.id.internetJobFairBg;
            View internetJobFairBg = ViewBindings.findChildViewById(rootView, id);
            if (internetJobFairBg == null) {
                break missingId;
            }

            id = R.id.liveJobFairBg;
            View liveJobFairBg = ViewBindings.findChildViewById(rootView, id);
            if (liveJobFairBg == null) {
                break missingId;
            }

            id = R.id.refreshFooter;
            LoadingFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
            if (refreshFooter == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.stickyLayout;
            // A view of a different class under this id throws a ClassCastException on this
            // assignment rather than reaching the missing-view path.
            ConsecutiveScrollView stickyLayout = ViewBindings.findChildViewById(rootView, id);
            if (stickyLayout == null) {
                break missingId;
            }

            id = R.id.tabInternetJobFair;
            RecruitJobFairDetailTabView tabInternetJobFair = ViewBindings.findChildViewById(rootView, id);
            if (tabInternetJobFair == null) {
                break missingId;
            }

            id = R.id.tabLiveJobFair;
            RecruitJobFairDetailTabView tabLiveJobFair = ViewBindings.findChildViewById(rootView, id);
            if (tabLiveJobFair == null) {
                break missingId;
            }

            id = R.id.titleBar;
            ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.topBackground;
            View topBackground = ViewBindings.findChildViewById(rootView, id);
            if (topBackground == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed. The cast fails with a ClassCastException
            // if the layout's top element is not a LinearLayout.
            return new ActivityRecruitJobFairHomeBinding((LinearLayout) rootView, internetJobFairBg, liveJobFairBg, refreshFooter, refreshLayout, stickyLayout, tabInternetJobFair, tabLiveJobFair, titleBar, topBackground, viewPager);
        }
        // getResourceName yields package:type/entry, so a missing titleBar produces a message
        // ending in id/titleBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
