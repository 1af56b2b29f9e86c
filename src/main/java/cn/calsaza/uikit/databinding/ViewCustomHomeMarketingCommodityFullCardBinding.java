/*
 * Binds the view_custom_home_marketing_commodity_full_card layout: a LinearLayout root and
 * twenty-two required children. These include hour, minute and second text views with two
 * dividers, a single RecyclerView, a TabLayout with an AutoMaxHeightViewPager, a ViewFlipper, and
 * image, text and container views. The inflate overloads build the tree and pass it to bind. bind
 * searches the children in a fixed order and builds the binding only when all twenty-two are
 * present. The first missing one is reported by resource name in a NullPointerException.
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
 * Holds the views of the view_custom_home_marketing_commodity_full_card layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomeMarketingCommodityFullCardBinding implements ViewBinding {
    /**
     * The view bind received, exposed by getRoot. It is distinct from rootCard, which is a child
     * found by R.id.rootCard beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final LinearGradientPercentView bgMask;

    @NonNull
    public final FrameLayout cardContainer;

    @NonNull
    public final LinearLayout countDownLayout;

    @NonNull
    public final TextView hourDivider;

    @NonNull
    public final TextView hourText;

    @NonNull
    public final TextView minuteDivider;

    @NonNull
    public final TextView minuteText;

    @NonNull
    public final ImageView moreArrowImage;

    @NonNull
    public final LinearLayout moreLayout;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final LinearLayout pagerLayout;

    /**
     * A LinearLayout child found by id under rootView, not the root itself.
     */
    @NonNull
    public final LinearLayout rootCard;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView sessionTitleText;

    @NonNull
    public final RecyclerView singleRecyclerView;

    @NonNull
    public final ViewFlipper subTitleFlipper;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ImageView titleImage;

    @NonNull
    public final TextView titleTextView;

    /**
     * Typed as plain View, so a view of any class with R.id.transparentBorder is accepted.
     */
    @NonNull
    public final View transparentBorder;

    @NonNull
    public final AutoMaxHeightViewPager viewPager;

    /**
     * All twenty-two arguments are positional and must line up with the call at the end of bind.
     * Nine TextViews, five LinearLayouts and three ImageViews share types, so swapping for example
     * hourText and minuteText compiles but binds each to the other's view.
     */
    private ViewCustomHomeMarketingCommodityFullCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgImage, @NonNull LinearGradientPercentView bgMask, @NonNull FrameLayout cardContainer, @NonNull LinearLayout countDownLayout, @NonNull TextView hourDivider, @NonNull TextView hourText, @NonNull TextView minuteDivider, @NonNull TextView minuteText, @NonNull ImageView moreArrowImage, @NonNull LinearLayout moreLayout, @NonNull TextView moreText, @NonNull LinearLayout pagerLayout, @NonNull LinearLayout rootCard, @NonNull TextView secondText, @NonNull TextView sessionTitleText, @NonNull RecyclerView singleRecyclerView, @NonNull ViewFlipper subTitleFlipper, @NonNull TabLayout tabLayout, @NonNull ImageView titleImage, @NonNull TextView titleTextView, @NonNull View transparentBorder, @NonNull AutoMaxHeightViewPager viewPager) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.bgMask = bgMask;
        this.cardContainer = cardContainer;
        this.countDownLayout = countDownLayout;
        this.hourDivider = hourDivider;
        this.hourText = hourText;
        this.minuteDivider = minuteDivider;
        this.minuteText = minuteText;
        this.moreArrowImage = moreArrowImage;
        this.moreLayout = moreLayout;
        this.moreText = moreText;
        this.pagerLayout = pagerLayout;
        this.rootCard = rootCard;
        this.secondText = secondText;
        this.sessionTitleText = sessionTitleText;
        this.singleRecyclerView = singleRecyclerView;
        this.subTitleFlipper = subTitleFlipper;
        this.tabLayout = tabLayout;
        this.titleImage = titleImage;
        this.titleTextView = titleTextView;
        this.transparentBorder = transparentBorder;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomHomeMarketingCommodityFullCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching. The root gets no parent layout params and
        // must be placed by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomHomeMarketingCommodityFullCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching happens below when requested, and
        // it requires a non-null parent.
        View root = inflater.inflate(R.layout.view_custom_home_marketing_commodity_full_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomHomeMarketingCommodityFullCardBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so a break leaves id naming the missing child. With
        // several children missing, only the first in this sequence is reported.
        missingId: {
            id = R.id.bgImage;
            // findChildViewById is generic, so a view with this id but of another class throws
            // ClassCastException at this assignment instead of reaching the break.
            ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.bgMask;
            LinearGradientPercentView bgMask = ViewBindings.findChildViewById(rootView, id);
            if (bgMask == null) {
                break missingId;
            }

            id = R.id.cardContainer;
            FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.countDownLayout;
            LinearLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
            if (countDownLayout == null) {
                break missingId;
            }

            id = R.id.hourDivider;
            TextView hourDivider = ViewBindings.findChildViewById(rootView, id);
            if (hourDivider == null) {
                break missingId;
            }

            id = R.id.hourText;
            TextView hourText = ViewBindings.findChildViewById(rootView, id);
            if (hourText == null) {
                break missingId;
            }

            id = R.id.minuteDivider;
            TextView minuteDivider = ViewBindings.findChildViewById(rootView, id);
            if (minuteDivider == null) {
                break missingId;
            }

            id = R.id.minuteText;
            TextView minuteText = ViewBindings.findChildViewById(rootView, id);
            if (minuteText == null) {
                break missingId;
            }

            id = R.id.moreArrowImage;
            ImageView moreArrowImage = ViewBindings.findChildViewById(rootView, id);
            if (moreArrowImage == null) {
                break missingId;
            }

            id = R.id.moreLayout;
            LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
            if (moreLayout == null) {
                break missingId;
            }

            id = R.id.moreText;
            TextView moreText = ViewBindings.findChildViewById(rootView, id);
            if (moreText == null) {
                break missingId;
            }

            id = R.id.pagerLayout;
            LinearLayout pagerLayout = ViewBindings.findChildViewById(rootView, id);
            if (pagerLayout == null) {
                break missingId;
            }

            id = R.id.rootCard;
            LinearLayout rootCard = ViewBindings.findChildViewById(rootView, id);
            if (rootCard == null) {
                break missingId;
            }

            id = R.id.secondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.sessionTitleText;
            TextView sessionTitleText = ViewBindings.findChildViewById(rootView, id);
            if (sessionTitleText == null) {
                break missingId;
            }

            id = R.id.singleRecyclerView;
            RecyclerView singleRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (singleRecyclerView == null) {
                break missingId;
            }

            id = R.id.subTitleFlipper;
            ViewFlipper subTitleFlipper = ViewBindings.findChildViewById(rootView, id);
            if (subTitleFlipper == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.titleImage;
            ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.transparentBorder;
            View transparentBorder = ViewBindings.findChildViewById(rootView, id);
            if (transparentBorder == null) {
                break missingId;
            }

            id = R.id.viewPager;
            AutoMaxHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all twenty-two lookups succeed. The cast requires the root to be
            // a LinearLayout.
            return new ViewCustomHomeMarketingCommodityFullCardBinding((LinearLayout) rootView, bgImage, bgMask, cardContainer, countDownLayout, hourDivider, hourText, minuteDivider, minuteText, moreArrowImage, moreLayout, moreText, pagerLayout, rootCard, secondText, sessionTitleText, singleRecyclerView, subTitleFlipper, tabLayout, titleImage, titleTextView, transparentBorder, viewPager);
        }
        // Example: if every child through sessionTitleText is found but singleRecyclerView is
        // missing, id equals R.id.singleRecyclerView at the break. The message ends with
        // package:id/singleRecyclerView, and the five later ids are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
