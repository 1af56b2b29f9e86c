/*
 * Collects ten descendant views of the activity_recruit_news layout into one holder, among them a
 * banner layout, a TabLayout, a ViewPager and a SmartRefreshLayout. Both inflate methods build the
 * layout and delegate to bind. bind alone decides whether a holder is made: it resolves ids from
 * adView through viewPager and stops at the first one it cannot find.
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

import cn.calsaza.uikit.ui.recruit.widget.RecruitNewsAdsView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitNewsTitleBarView;
import cn.calsaza.uikit.ui.widget.autoBanner.MarginAutoBannerLayout;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.R;

/**
 * Holds the views of the activity_recruit_news layout. Every field is non-null once bind returns.
 */
public final class ActivityRecruitNewsBinding implements ViewBinding {
    /**
     * The root passed to bind; getRoot is the only way out, and it is typed LinearLayout because
     * bind casts it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecruitNewsAdsView adView;

    @NonNull
    public final MarginAutoBannerLayout bannerView;

    @NonNull
    public final LoadingFooter loadingFooter;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ConsecutiveScrollerLayout scrollerLayout;

    /**
     * A LinearLayout found under the root, and a different object from rootView even though both
     * have that type.
     */
    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final RecruitNewsTitleBarView titleBar;

    /**
     * Typed as plain View, so any element with id typeExpandButton satisfies the lookup, and
     * callers get only View members without a cast.
     */
    @NonNull
    public final View typeExpandButton;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Called only from bind, after each argument has passed its null check.
     */
    private ActivityRecruitNewsBinding(@NonNull LinearLayout rootView, @NonNull RecruitNewsAdsView adView, @NonNull MarginAutoBannerLayout bannerView, @NonNull LoadingFooter loadingFooter, @NonNull SmartRefreshLayout refreshLayout, @NonNull ConsecutiveScrollerLayout scrollerLayout, @NonNull LinearLayout tabContainer, @NonNull TabLayout tabLayout, @NonNull RecruitNewsTitleBarView titleBar, @NonNull View typeExpandButton, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.adView = adView;
        this.bannerView = bannerView;
        this.loadingFooter = loadingFooter;
        this.refreshLayout = refreshLayout;
        this.scrollerLayout = scrollerLayout;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.typeExpandButton = typeExpandButton;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecruitNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecruitNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is not passed to the inflater; the parent only lends layout params, and
        // attaching happens below when asked.
        View root = inflater.inflate(R.layout.activity_recruit_news, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The holder is built from the root after it has joined the parent, when attaching was
        // requested.
        return bind(root);
    }

    @NonNull
    public static ActivityRecruitNewsBinding bind(@NonNull View rootView) {
        int id;
        // A break from any null check lands after this block; the only other exit is the return at
        // its end.
        missingId: {
            id = R.id.adView;
            RecruitNewsAdsView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.bannerView;
            MarginAutoBannerLayout bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.loadingFooter;
            // Like every lookup in this block, it searches only under the root's children; if two
            // views share this id, the one in the earlier child subtree wins.
            LoadingFooter loadingFooter = ViewBindings.findChildViewById(rootView, id);
            if (loadingFooter == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.scrollerLayout;
            ConsecutiveScrollerLayout scrollerLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollerLayout == null) {
                break missingId;
            }

            id = R.id.tabContainer;
            LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.titleBar;
            RecruitNewsTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.typeExpandButton;
            View typeExpandButton = ViewBindings.findChildViewById(rootView, id);
            if (typeExpandButton == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // viewPager is checked last, so a holder is built only once all nine earlier lookups
            // have also passed.
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast of rootView throws ClassCastException if the layout root is not a
            // LinearLayout, even though every lookup found its view.
            return new ActivityRecruitNewsBinding((LinearLayout) rootView, adView, bannerView, loadingFooter, refreshLayout, scrollerLayout, tabContainer, tabLayout, titleBar, typeExpandButton, viewPager);
        }
        // For example, with no loadingFooter in the layout, adView and bannerView are found and
        // the third lookup returns null. id then holds R.id.loadingFooter, and its full resource
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
