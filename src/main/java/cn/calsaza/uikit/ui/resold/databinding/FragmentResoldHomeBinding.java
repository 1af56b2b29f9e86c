/*
 * Wraps an inflated R.layout.fragment_resold_home tree, whose root must be a LinearLayout, in an
 * object that exposes seventeen descendant views as public final fields and the root through
 * getRoot. Both inflate overloads build the tree and pass it to bind. Only bind looks up the ids
 * and calls the private constructor, so no instance can exist with a view missing. A failed lookup
 * stops at the first absent id and throws with that id's resource name, so each attempt reports
 * one missing view, not a list. Instances hold no state beyond these view references.
 */
package cn.calsaza.uikit.ui.resold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.uikit.ui.widget.autoBanner.MarginAutoBannerLayout;
import cn.calsaza.uikit.ui.resold.widget.ResoldCellAdsLayout;
import cn.calsaza.uikit.ui.resold.widget.ResoldNavLayout;
import cn.calsaza.uikit.ui.resold.widget.ResoldStaticsCountView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.R;

/**
 * Holds the views of the fragment_resold_home layout. Every field is non-null once bind returns.
 */
public final class FragmentResoldHomeBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which narrows ViewBinding's View return type to
     * LinearLayout so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MarginAutoBannerLayout bannerView;

    @NonNull
    public final CheckBox cbAssignStyle;

    @NonNull
    public final TextView cityText;

    /**
     * Declared as a plain View, so bind accepts any view class under R.id.contentBgView, while the
     * typed fields need that class or a subclass.
     */
    @NonNull
    public final View contentBgView;

    @NonNull
    public final ResoldCellAdsLayout imageAdView;

    @NonNull
    public final LoadingFooter loadingFooter;

    @NonNull
    public final ResoldNavLayout navFuncView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout searchBarLayout;

    @NonNull
    public final RelativeLayout searchBox;

    @NonNull
    public final TextView searchHintText;

    @NonNull
    public final ResoldStaticsCountView staticsView;

    @NonNull
    public final ConsecutiveScrollView stickyLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ModuleTitleBar titleBar;

    /**
     * Like contentBgView, a plain View, so its class in the layout is not checked.
     */
    @NonNull
    public final View topBgView;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so bind is the only caller; it stores references without checking them and relies
     * on bind having rejected nulls. The argument order must match bind's final call: several
     * parameters share a type (cityText and searchHintText are both TextView, searchBarLayout
     * shares LinearLayout with the root), so a swap would still compile but bind fields to the
     * wrong views.
     */
    private FragmentResoldHomeBinding(@NonNull LinearLayout rootView, @NonNull MarginAutoBannerLayout bannerView, @NonNull CheckBox cbAssignStyle, @NonNull TextView cityText, @NonNull View contentBgView, @NonNull ResoldCellAdsLayout imageAdView, @NonNull LoadingFooter loadingFooter, @NonNull ResoldNavLayout navFuncView, @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout searchBarLayout, @NonNull RelativeLayout searchBox, @NonNull TextView searchHintText, @NonNull ResoldStaticsCountView staticsView, @NonNull ConsecutiveScrollView stickyLayout, @NonNull TabLayout tabLayout, @NonNull ModuleTitleBar titleBar, @NonNull View topBgView, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.cbAssignStyle = cbAssignStyle;
        this.cityText = cityText;
        this.contentBgView = contentBgView;
        this.imageAdView = imageAdView;
        this.loadingFooter = loadingFooter;
        this.navFuncView = navFuncView;
        this.refreshLayout = refreshLayout;
        this.searchBarLayout = searchBarLayout;
        this.searchBox = searchBox;
        this.searchHintText = searchHintText;
        this.staticsView = staticsView;
        this.stickyLayout = stickyLayout;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.topBgView = topBgView;
        this.viewPager = viewPager;
    }

    /**
     * Returns the exact view that was passed to bind, which is the top of the inflated tree.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_width and layout_height attributes have
     * nothing to build LayoutParams from; whoever later adds the view decides its sizing.
     */
    @NonNull
    public static FragmentResoldHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to LayoutInflater but attachToRoot is always false, so the parent is used
     * only to create LayoutParams for the root. Attaching is done here with addView instead, which
     * keeps the inflated root, not the parent, as the view handed to bind. When attachToParent is
     * true, parent must be non-null or addView throws.
     */
    @NonNull
    public static FragmentResoldHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_resold_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if an id is missing the exception propagates with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Expects the top view of a fragment_resold_home tree. A root that is not a LinearLayout
     * passes every lookup but fails the cast at construction with ClassCastException.
     */
    @NonNull
    public static FragmentResoldHomeBinding bind(@NonNull View rootView) {
        // Written before each lookup, so after any break it still holds the id that was just
        // searched for and not found.
        int id;
        // Each failed null check breaks out of this labeled block to the single error path below;
        // only a run in which all lookups succeed reaches the return.
        missingId: {
            id = R.id.bannerView;
            // findChildViewById searches the descendants of rootView, not rootView itself. Its
            // generic result is cast to the local's type, so a view under this id but of another
            // class throws ClassCastException rather than taking the missing-id path.
            MarginAutoBannerLayout bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.cbAssignStyle;
            CheckBox cbAssignStyle = ViewBindings.findChildViewById(rootView, id);
            if (cbAssignStyle == null) {
                break missingId;
            }

            id = R.id.cityText;
            TextView cityText = ViewBindings.findChildViewById(rootView, id);
            if (cityText == null) {
                break missingId;
            }

            id = R.id.contentBgView;
            View contentBgView = ViewBindings.findChildViewById(rootView, id);
            if (contentBgView == null) {
                break missingId;
            }

            id = R.id.imageAdView;
            ResoldCellAdsLayout imageAdView = ViewBindings.findChildViewById(rootView, id);
            if (imageAdView == null) {
                break missingId;
            }

            id = R.id.loadingFooter;
            LoadingFooter loadingFooter = ViewBindings.findChildViewById(rootView, id);
            if (loadingFooter == null) {
                break missingId;
            }

            id = R.id.navFuncView;
            ResoldNavLayout navFuncView = ViewBindings.findChildViewById(rootView, id);
            if (navFuncView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.searchBarLayout;
            LinearLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchBarLayout == null) {
                break missingId;
            }

            id = R.id.searchBox;
            RelativeLayout searchBox = ViewBindings.findChildViewById(rootView, id);
            if (searchBox == null) {
                break missingId;
            }

            id = R.id.searchHintText;
            TextView searchHintText = ViewBindings.findChildViewById(rootView, id);
            if (searchHintText == null) {
                break missingId;
            }

            id = R.id.staticsView;
            ResoldStaticsCountView staticsView = ViewBindings.findChildViewById(rootView, id);
            if (staticsView == null) {
                break missingId;
            }

            id = R.id.stickyLayout;
            // The scroll container is looked up like any other view; its position in this order
            // matters only for which id gets reported when several are missing.
            ConsecutiveScrollView stickyLayout = ViewBindings.findChildViewById(rootView, id);
            if (stickyLayout == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.titleBar;
            ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.topBgView;
            View topBgView = ViewBindings.findChildViewById(rootView, id);
            if (topBgView == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null, so the instance never
            // holds a null field.
            return new FragmentResoldHomeBinding((LinearLayout) rootView, bannerView, cbAssignStyle, cityText, contentBgView, imageAdView, loadingFooter, navFuncView, refreshLayout, searchBarLayout, searchBox, searchHintText, staticsView, stickyLayout, tabLayout, titleBar, topBgView, viewPager);
        }
        // Example: if bannerView is found but cbAssignStyle is not, id equals R.id.cbAssignStyle
        // here, and getResourceName yields its full package:type/entry name for the message. The
        // local string reuses the label's name, which compiles because Java keeps labels and
        // variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown before the constructor runs, so no partly filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
