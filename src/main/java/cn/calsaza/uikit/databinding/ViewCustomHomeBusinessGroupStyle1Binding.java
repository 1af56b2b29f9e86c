/*
 * Binds the view_custom_home_business_group_style1 layout, a LinearLayout root with fourteen id'd
 * descendants: three ImageViews, two TextViews, a FrameLayout, three LinearLayouts, a ViewFlipper,
 * a RecyclerView, an AutoMaxHeightViewPager, a TabLayout and a LinearGradientPercentView. inflate
 * produces the root detached, attaches it if asked and passes it to bind. bind fetches the
 * fourteen views in a fixed order and aborts at the first missing id, so no binding exists with
 * only part of the layout. The fields are final, so a binding always refers to the views of the
 * root it was built from.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.pager.AutoMaxHeightViewPager;
import com.google.android.material.tabs.TabLayout;

import res.R;
import cn.calsaza.uikit.ui.widget.gradient.LinearGradientPercentView;

/**
 * Holds the views of the view_custom_home_business_group_style1 layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomeBusinessGroupStyle1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivMoreArrow;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final FrameLayout layoutContainer;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout layoutMore;

    @NonNull
    public final LinearLayout layoutPager;

    /**
     * rvBusiness and vpBusiness are both required by bind, so the layout must declare each of
     * them.
     */
    @NonNull
    public final RecyclerView rvBusiness;

    @NonNull
    public final TabLayout tabIndicator;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewFlipper vfSubtitle;

    /**
     * viewMask is a LinearGradientPercentView, and bind requires the view with this id to be of
     * that class.
     */
    @NonNull
    public final LinearGradientPercentView viewMask;

    @NonNull
    public final AutoMaxHeightViewPager vpBusiness;

    /**
     * Parameter order matches the field order and the order of lookups in bind. A new view must be
     * added consistently in all three places.
     */
    private ViewCustomHomeBusinessGroupStyle1Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg, @NonNull ImageView ivMoreArrow, @NonNull ImageView ivTitle, @NonNull FrameLayout layoutContainer, @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutMore, @NonNull LinearLayout layoutPager, @NonNull RecyclerView rvBusiness, @NonNull TabLayout tabIndicator, @NonNull TextView tvMore, @NonNull TextView tvTitle, @NonNull ViewFlipper vfSubtitle, @NonNull LinearGradientPercentView viewMask, @NonNull AutoMaxHeightViewPager vpBusiness) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivMoreArrow = ivMoreArrow;
        this.ivTitle = ivTitle;
        this.layoutContainer = layoutContainer;
        this.layoutContent = layoutContent;
        this.layoutMore = layoutMore;
        this.layoutPager = layoutPager;
        this.rvBusiness = rvBusiness;
        this.tabIndicator = tabIndicator;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
        this.vfSubtitle = vfSubtitle;
        this.viewMask = viewMask;
        this.vpBusiness = vpBusiness;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomHomeBusinessGroupStyle1Binding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent: the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomHomeBusinessGroupStyle1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed regardless of attachToParent so that the inflater returns the layout
        // root, which bind casts to LinearLayout. Attaching happens next, through addView.
        View root = inflater.inflate(R.layout.view_custom_home_business_group_style1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomHomeBusinessGroupStyle1Binding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so after a break it still names the view that
        // failed. For example, if ivBg through layoutPager are found but rvBusiness is missing, id
        // is R.id.rvBusiness.
        int id;
        missingId: {
            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivMoreArrow;
            ImageView ivMoreArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreArrow == null) {
                break missingId;
            }

            id = R.id.ivTitle;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.layoutContainer;
            FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutMore;
            LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
            if (layoutMore == null) {
                break missingId;
            }

            id = R.id.layoutPager;
            LinearLayout layoutPager = ViewBindings.findChildViewById(rootView, id);
            if (layoutPager == null) {
                break missingId;
            }

            id = R.id.rvBusiness;
            RecyclerView rvBusiness = ViewBindings.findChildViewById(rootView, id);
            if (rvBusiness == null) {
                break missingId;
            }

            id = R.id.tabIndicator;
            TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tabIndicator == null) {
                break missingId;
            }

            id = R.id.tvMore;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The ViewFlipper is looked up like any other view; its children are not checked here.
            id = R.id.vfSubtitle;
            ViewFlipper vfSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (vfSubtitle == null) {
                break missingId;
            }

            id = R.id.viewMask;
            LinearGradientPercentView viewMask = ViewBindings.findChildViewById(rootView, id);
            if (viewMask == null) {
                break missingId;
            }

            id = R.id.vpBusiness;
            AutoMaxHeightViewPager vpBusiness = ViewBindings.findChildViewById(rootView, id);
            if (vpBusiness == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. The root cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new ViewCustomHomeBusinessGroupStyle1Binding((LinearLayout) rootView, ivBg, ivMoreArrow, ivTitle, layoutContainer, layoutContent, layoutMore, layoutPager, rvBusiness, tabIndicator, tvMore, tvTitle, vfSubtitle, viewMask, vpBusiness);
        }
        // The id is turned into its full resource name for the message, and the
        // NullPointerException propagates out of bind and through inflate. With attachToParent
        // true, the root has already been added to the parent by then.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
