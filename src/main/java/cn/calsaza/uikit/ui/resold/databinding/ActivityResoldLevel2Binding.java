/*
 * Gives typed access to the views of a second screen layout whose root is a RelativeLayout,
 * holding an app bar, a coordinator layout, a pager with tabs and a refreshable recycler list.
 * inflate builds the view tree and passes its root to bind. bind checks nineteen child ids one
 * after another and throws on the first one it cannot find. A binding therefore exists only with
 * every field set. The root is stored twice: once behind getRoot and once in the public
 * rootLayoutAlias field.
 */
package cn.calsaza.uikit.ui.resold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.uikit.base.GlideRecyclerView;
import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.resold.widget.ResoldLevelHotTagView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityResoldLevel2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final EditText editText;

    @NonNull
    public final LoadingFooter loadingFooter;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Found under the level2ScrollView id.
     */
    @NonNull
    public final ConsecutiveScrollView scrollView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final ModuleTitleBar titleBar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Uses the GlideRecyclerView subclass and is found under the glideRecyclerView id, not under
     * recyclerView.
     */
    @NonNull
    public final GlideRecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Refers to the same view that getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootLayoutAlias;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * Found under the titleText id, although the field is named thirdText.
     */
    @NonNull
    public final TextView thirdText;

    /**
     * Found under the lineView id, although the field is named spacerView.
     */
    @NonNull
    public final View spacerView;

    @NonNull
    public final ResoldLevelHotTagView hotTagView;

    /**
     * Private: only bind calls it, and only after all nineteen lookups returned non-null, which is
     * what makes the NonNull annotations on the fields hold.
     */
    private ActivityResoldLevel2Binding(@NonNull RelativeLayout rootLayout,
            @NonNull AppBarLayout appBarLayout, @NonNull CheckBox checkBox,
            @NonNull EditText editText, @NonNull LoadingFooter loadingFooter,
            @NonNull ImageView imageView, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull ConsecutiveScrollView scrollView, @NonNull RelativeLayout contentLayout,
            @NonNull RelativeLayout bottomLayout, @NonNull ModuleTitleBar titleBar,
            @NonNull ViewPager viewPager, @NonNull GlideRecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rootLayoutAlias,
            @NonNull TabLayout tabLayout, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull View spacerView,
            @NonNull ResoldLevelHotTagView hotTagView) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.checkBox = checkBox;
        this.editText = editText;
        this.loadingFooter = loadingFooter;
        this.imageView = imageView;
        this.coordinatorLayout = coordinatorLayout;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rootLayoutAlias = rootLayoutAlias;
        this.tabLayout = tabLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.spacerView = spacerView;
        this.hotTagView = hotTagView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityResoldLevel2Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResoldLevel2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so parent only supplies layout params here.
        View root = inflater.inflate(R2.LayoutIds.activityResoldLevel2, parent, false);
        // Attaching happens only on request, so passing true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs the root of this layout, cast to RelativeLayout once every child is found; an
     * unrelated root usually fails on its first lookup instead.
     */
    @NonNull
    public static ActivityResoldLevel2Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step writes id before searching, so a break leaves id pointing at the view that
        // failed. For example, if appBarLayout is found but checkBox is not, id equals
        // R2.ViewIds.checkBox, and editText and the rest are never looked up.
        missingId: {
            id = R2.ViewIds.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R2.ViewIds.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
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

            id = R2.ViewIds.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R2.ViewIds.level2ScrollView;
            ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R2.ViewIds.contentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R2.ViewIds.bottomLayout;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R2.ViewIds.titleBar;
            ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R2.ViewIds.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R2.ViewIds.glideRecyclerView;
            GlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R2.ViewIds.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root itself is not searched for; this cast becomes rootLayoutAlias.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R2.ViewIds.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R2.ViewIds.firstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R2.ViewIds.secondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R2.ViewIds.titleText;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R2.ViewIds.lineView;
            View spacerView = ViewBindings.findChildViewById(rootView, id);
            if (spacerView == null) {
                break missingId;
            }

            id = R2.ViewIds.hotTagView;
            ResoldLevelHotTagView hotTagView = ViewBindings.findChildViewById(rootView, id);
            if (hotTagView == null) {
                break missingId;
            }

            // Runs only after the last lookup succeeded; the first argument casts rootView again,
            // so both root fields share one object.
            return new ActivityResoldLevel2Binding((RelativeLayout) rootView, appBarLayout, checkBox,
                    editText, loadingFooter, imageView, coordinatorLayout, scrollView,
                    contentLayout, bottomLayout, titleBar, viewPager, recyclerView, refreshLayout,
                    rootLayout, tabLayout, firstText, secondText, thirdText, spacerView,
                    hotTagView);
        }
        // Turns the failing numeric id into its full resource name for the message; an id unknown
        // to these resources makes this throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException, and nothing is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
