/*
 * Wraps a linear-layout host holding eight ad tag layouts as final fields. bind runs eight id
 * lookups in a fixed order, stops with NullPointerException at the first missing child, and only
 * then casts the host. The inflate overloads inflate the layout resource and call bind on the
 * root. Its first four lookups use the same ids as LayoutHomeBCellAdsMiddleBinding.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import res.AppResources;

public final class LayoutHomeBCellAdsTopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Fields one to four are filled from the ids adTagPrimary, adTagOne, adTagTwo and adTagThree,
     * while fields five to eight use the ids of their own names, adTagFive to adTagEight. The id
     * adTagFour is not looked up, so a host lacking a child with that id still binds if the other
     * eight are present.
     */
    @NonNull
    public final AdvTagLayout adTagOne;

    @NonNull
    public final AdvTagLayout adTagTwo;

    @NonNull
    public final AdvTagLayout adTagThree;

    @NonNull
    public final AdvTagLayout adTagFour;

    @NonNull
    public final AdvTagLayout adTagFive;

    @NonNull
    public final AdvTagLayout adTagSix;

    @NonNull
    public final AdvTagLayout adTagSeven;

    @NonNull
    public final AdvTagLayout adTagEight;

    /**
     * Private, so only bind creates instances, and every field is set from a successful lookup.
     */
    private LayoutHomeBCellAdsTopBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull AdvTagLayout adTagOne,
            @NonNull AdvTagLayout adTagTwo,
            @NonNull AdvTagLayout adTagThree,
            @NonNull AdvTagLayout adTagFour,
            @NonNull AdvTagLayout adTagFive,
            @NonNull AdvTagLayout adTagSix,
            @NonNull AdvTagLayout adTagSeven,
            @NonNull AdvTagLayout adTagEight
    ) {
        this.rootLayout = rootLayout;
        this.adTagOne = adTagOne;
        this.adTagTwo = adTagTwo;
        this.adTagThree = adTagThree;
        this.adTagFour = adTagFour;
        this.adTagFive = adTagFive;
        this.adTagSix = adTagSix;
        this.adTagSeven = adTagSeven;
        this.adTagEight = adTagEight;
    }

    /**
     * Binds a host view that already contains the expected children.
     */
    @NonNull
    public static LayoutHomeBCellAdsTopBinding bind(@NonNull View view) {
        // Each of the eight lookups must succeed before the next runs. With the sixth id missing,
        // five references are found, the sixth lookup throws NullPointerException with that id's
        // resource name, and the remaining two are never searched.
        final AdvTagLayout adTagOne;
        final AdvTagLayout adTagTwo;
        final AdvTagLayout adTagThree;
        final AdvTagLayout adTagFour;
        final AdvTagLayout adTagFive;
        final AdvTagLayout adTagSix;
        final AdvTagLayout adTagSeven;
        final AdvTagLayout adTagEight;
        int viewId = AppResources.ViewIds.adTagPrimary;
        View child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        adTagOne = (AdvTagLayout) child;

        viewId = AppResources.ViewIds.adTagOne;
        child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        adTagTwo = (AdvTagLayout) child;

        viewId = AppResources.ViewIds.adTagTwo;
        child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        adTagThree = (AdvTagLayout) child;

        viewId = AppResources.ViewIds.adTagThree;
        child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        adTagFour = (AdvTagLayout) child;

        // The id sequence continues at adTagFive here, after adTagThree filled adTagFour.
        viewId = AppResources.ViewIds.adTagFive;
        child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        adTagFive = (AdvTagLayout) child;

        viewId = AppResources.ViewIds.adTagSix;
        child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        adTagSix = (AdvTagLayout) child;

        viewId = AppResources.ViewIds.adTagSeven;
        child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        adTagSeven = (AdvTagLayout) child;

        viewId = AppResources.ViewIds.adTagEight;
        child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        adTagEight = (AdvTagLayout) child;

        // The host cast comes after every lookup, so a wrong-typed host with all eight children
        // fails with ClassCastException only here.
        return new LayoutHomeBCellAdsTopBinding(
            (LinearLayout) view,
            adTagOne,
            adTagTwo,
            adTagThree,
            adTagFour,
            adTagFive,
            adTagSix,
            adTagSeven,
            adTagEight
        );
    }

    /**
     * Inflates a new view hierarchy with {@code inflater}.
     */
    @NonNull
    public static LayoutHomeBCellAdsTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy, optionally attaching it to {@code parent}.
     */
    @NonNull
    public static LayoutHomeBCellAdsTopBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater sees parent only for layout params. Attaching is done by addView below when
        // requested, and it throws NullPointerException if parent is null.
        View root = inflater.inflate(AppResources.LayoutIds.layoutHomeBCellAdsTop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the host given to bind.
        return rootLayout;
    }
}
