/*
 * Binds the views of one inflated screen layout to typed final fields, so callers can reach them
 * without looking them up by id. Callers get an instance from inflate, which inflates the layout
 * and hands its root to bind, or from bind on a root that is already inflated. bind looks up each
 * required child in a fixed order and stops at the first one that is absent, so an instance exists
 * only when all nineteen lookups succeeded. The root must be a RelativeLayout; getRoot returns it,
 * and rootLayoutAlias holds that same view.
 */
package cn.calsaza.uikit.ui.resold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.resold.widget.ResoldLevel1NavLayout;
import cn.calsaza.uikit.ui.resold.widget.ResoldLevelHotTagView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityResoldLevel1Binding implements ViewBinding {
    /**
     * Holds the inflated root; callers reach it only through getRoot().
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final CheckBox checkBox;

    /**
     * Found under the level1ScrollView id rather than an id matching the field name.
     */
    @NonNull
    public final ConsecutiveScrollView scrollView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final LoadingFooter loadingFooter;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final View spacerView;

    @NonNull
    public final FrameLayout headerFrame;

    @NonNull
    public final ResoldLevel1NavLayout navLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final FrameLayout footerFrame;

    @NonNull
    public final ModuleTitleBar titleBar;

    @NonNull
    public final ConsecutiveViewPager viewPager;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Holds the same object as rootLayout, because bind casts rootView for both constructor
     * arguments.
     */
    @NonNull
    public final RelativeLayout rootLayoutAlias;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ResoldLevelHotTagView hotTagView;

    @NonNull
    public final View bottomSpacerView;

    /**
     * Private, so instances come only from bind, after every reference has been checked for null;
     * it stores them without further checks.
     */
    private ActivityResoldLevel1Binding(@NonNull RelativeLayout rootLayout,
            @NonNull CheckBox checkBox, @NonNull ConsecutiveScrollView scrollView,
            @NonNull EditText editText, @NonNull LoadingFooter loadingFooter,
            @NonNull ImageView imageView, @NonNull View spacerView,
            @NonNull FrameLayout headerFrame, @NonNull ResoldLevel1NavLayout navLayout,
            @NonNull RelativeLayout contentLayout, @NonNull FrameLayout footerFrame,
            @NonNull ModuleTitleBar titleBar, @NonNull ConsecutiveViewPager viewPager,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RelativeLayout rootLayoutAlias, @NonNull TabLayout tabLayout,
            @NonNull TextView titleText, @NonNull View dividerView,
            @NonNull ResoldLevelHotTagView hotTagView, @NonNull View bottomSpacerView) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.scrollView = scrollView;
        this.editText = editText;
        this.loadingFooter = loadingFooter;
        this.imageView = imageView;
        this.spacerView = spacerView;
        this.headerFrame = headerFrame;
        this.navLayout = navLayout;
        this.contentLayout = contentLayout;
        this.footerFrame = footerFrame;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rootLayoutAlias = rootLayoutAlias;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.hotTagView = hotTagView;
        this.bottomSpacerView = bottomSpacerView;
    }

    /**
     * Satisfies ViewBinding by returning the RelativeLayout that bind cast from the root it was
     * given.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere.
     */
    @NonNull
    public static ActivityResoldLevel1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResoldLevel1Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent to the inflater while attachToRoot is false lets the root take its layout
        // params from parent without being added to it.
        View root = inflater.inflate(R2.LayoutIds.activityResoldLevel1, parent, false);
        // Adding is done here only on request, so the view is attached once and by this call;
        // attachToParent true needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is the root of this layout and is a RelativeLayout; otherwise the
     * cast after the refreshLayout lookup throws ClassCastException.
     */
    @NonNull
    public static ActivityResoldLevel1Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is set before each lookup, so at a break it still holds the id that failed, and later
        // views are never searched. For example, if checkBox and the scroll view are found but the
        // editText lookup returns null, id equals R2.ViewIds.editText and the exception names that
        // resource.
        missingId: {
            id = R2.ViewIds.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R2.ViewIds.level1ScrollView;
            ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R2.ViewIds.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R2.ViewIds.loadingFooter;
            LoadingFooter loadingFooter = ViewBindings.findChildViewById(rootView, id);
            if (loadingFooter == null) {
                break missingId;
            }

            id = R2.ViewIds.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R2.ViewIds.spacerView;
            View spacerView = ViewBindings.findChildViewById(rootView, id);
            if (spacerView == null) {
                break missingId;
            }

            id = R2.ViewIds.headerFrame;
            FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            id = R2.ViewIds.navLayout;
            ResoldLevel1NavLayout navLayout = ViewBindings.findChildViewById(rootView, id);
            if (navLayout == null) {
                break missingId;
            }

            id = R2.ViewIds.contentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R2.ViewIds.footerFrame;
            FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
            if (footerFrame == null) {
                break missingId;
            }

            id = R2.ViewIds.titleBar;
            ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R2.ViewIds.viewPager;
            ConsecutiveViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R2.ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R2.ViewIds.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root needs no lookup; it is cast here and passed below as rootLayoutAlias.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R2.ViewIds.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R2.ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R2.ViewIds.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R2.ViewIds.hotTagView;
            ResoldLevelHotTagView hotTagView = ViewBindings.findChildViewById(rootView, id);
            if (hotTagView == null) {
                break missingId;
            }

            id = R2.ViewIds.bottomSpacerView;
            View bottomSpacerView = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpacerView == null) {
                break missingId;
            }

            // Reached only when every child lookup returned a view; rootView is cast a second time
            // for the private root field.
            return new ActivityResoldLevel1Binding((RelativeLayout) rootView, checkBox, scrollView,
                    editText, loadingFooter, imageView, spacerView, headerFrame, navLayout,
                    contentLayout, footerFrame, titleBar, viewPager, recyclerView, refreshLayout,
                    rootLayout, tabLayout, titleText, dividerView, hotTagView, bottomSpacerView);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // and throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends in a NullPointerException that carries that name, and no partial
        // binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
