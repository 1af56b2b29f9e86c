/*
 * Binds a layout with a LinearLayout root holding two LinearLayouts, five FrameLayouts, an
 * AutoFitHeightViewPager, a RecyclerView, a TabLayout and eight TextViews, each kept as a public
 * final field. bind resolves all eighteen children one by one. It either returns a complete
 * binding or throws an exception naming the first id not found. The inflate overloads create the
 * view from layoutEstateRecommend and always finish in bind. The tab layout and pager are only
 * stored side by side; nothing here connects them.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.pager.AutoFitHeightViewPager;

import com.google.android.material.tabs.TabLayout;

import res.AppResources;

/***
 * 房产的- 推荐
 */
public final class LayoutEstateRecommendBinding implements ViewBinding {
    /**
     * Returned by getRoot. Unlike firstLayout and secondLayout, this is the inflated root itself,
     * not a child found by id.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Typed as AutoFitHeightViewPager, so the view with estateViewPager must be of that class, or
     * bind throws ClassCastException.
     */
    @NonNull
    public final AutoFitHeightViewPager viewPager;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final FrameLayout frameOne;
    @NonNull
    public final FrameLayout frameTwo;
    @NonNull
    public final FrameLayout frameThree;
    @NonNull
    public final FrameLayout frameFour;
    @NonNull
    public final FrameLayout frameFive;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textSix;
    @NonNull
    public final TextView textSeven;
    /**
     * Unlike the other seven texts, this one is looked up by the shared trailingText id.
     */
    @NonNull
    public final TextView textEight;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The positional list is long and easy to misorder. It runs: the two layouts, the five frames,
     * pager, recycler, tab layout, then the eight texts. This matches bind's lookup order exactly.
     */
    private LayoutEstateRecommendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout, @NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo, @NonNull FrameLayout frameThree, @NonNull FrameLayout frameFour, @NonNull FrameLayout frameFive, @NonNull AutoFitHeightViewPager viewPager, @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout, @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive, @NonNull TextView textSix, @NonNull TextView textSeven, @NonNull TextView textEight) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.frameFour = frameFour;
        this.frameFive = frameFive;
        this.viewPager = viewPager;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEstateRecommendBinding bind(@NonNull View rootView) {
        int id;
        // Worked case: the two layouts, five frames and pager are found, but estateRecyclerView is
        // not. The break leaves id at that value, the message names it, and the tab layout and all
        // text lookups never run.
        missingId:
        {
            id = AppResources.ViewIds.estateFirstLayout;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.estateSecondLayout;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.estateFrameOne;
            // Each search covers the subtrees of the root's children and returns the first match
            // in child order, so duplicated ids inside this layout would resolve to the earliest
            // one.
            FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
            if (frameOne == null) {
                break missingId;
            }

            id = AppResources.ViewIds.estateFrameTwo;
            FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
            if (frameTwo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.estateFrameThree;
            FrameLayout frameThree = ViewBindings.findChildViewById(rootView, id);
            if (frameThree == null) {
                break missingId;
            }

            id = AppResources.ViewIds.estateFrameFour;
            FrameLayout frameFour = ViewBindings.findChildViewById(rootView, id);
            if (frameFour == null) {
                break missingId;
            }

            id = AppResources.ViewIds.estateFrameFive;
            FrameLayout frameFive = ViewBindings.findChildViewById(rootView, id);
            if (frameFive == null) {
                break missingId;
            }
            // The declared type is the custom pager class. A plain ViewPager with this id would
            // fail the implicit cast rather than return null.
            id = AppResources.ViewIds.estateViewPager;
            AutoFitHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = AppResources.ViewIds.estateRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.estateTabLayout;
            // The TabLayout is fetched after the pager and recycler, so its absence is reported
            // only when those two exist.
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.estateTextOne;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = AppResources.ViewIds.estateTextTwo;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.estateTextThree;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = AppResources.ViewIds.estateTextFour;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = AppResources.ViewIds.estateTextFive;
            TextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            id = AppResources.ViewIds.estateTextSix;
            TextView textSix = ViewBindings.findChildViewById(rootView, id);
            if (textSix == null) {
                break missingId;
            }

            id = AppResources.ViewIds.estateTextSeven;
            TextView textSeven = ViewBindings.findChildViewById(rootView, id);
            if (textSeven == null) {
                break missingId;
            }

            // trailingText is shared with other bindings in this package; here it supplies
            // textEight.
            id = AppResources.ViewIds.trailingText;
            TextView textEight = ViewBindings.findChildViewById(rootView, id);
            if (textEight == null) {
                break missingId;
            }

            // The cast comes after all eighteen lookups, so a root that is not a LinearLayout
            // fails only once every child has been found.
            return new LayoutEstateRecommendBinding((LinearLayout) rootView,
                    firstLayout,
                    secondLayout,
                    frameOne,
                    frameTwo,
                    frameThree,
                    frameFour,
                    frameFive,
                    viewPager,
                    recyclerView,
                    tabLayout,
                    textOne,
                    textTwo,
                    textThree,
                    textFour,
                    textFive,
                    textSix,
                    textSeven,
                    textEight);
        }
        // Reachable only through a break, so id always names a lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutEstateRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds an unattached root without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEstateRecommendBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Attach stays false so the returned view is the layout's own root, which bind needs. The
        // parent, if any, still supplies layout params.
        View root = inflater.inflate(AppResources.LayoutIds.layoutEstateRecommend, parent, false);
        // A true flag requires a non-null parent; calling addView on null throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
