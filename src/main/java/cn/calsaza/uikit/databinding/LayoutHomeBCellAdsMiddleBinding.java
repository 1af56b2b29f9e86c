/*
 * Wraps a linear-layout host holding five ad tag layouts and exposes them as final fields. bind
 * performs five id lookups in a fixed order and throws on the first absent one. The inflate
 * overloads create the hierarchy from the layout resource before calling bind. The first four ids
 * it uses are also the first four used by LayoutHomeBCellAdsTopBinding, in the same order.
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

public final class LayoutHomeBCellAdsMiddleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Field names and lookup ids do not line up: adTagOne holds the child with id adTagPrimary,
     * adTagTwo the child with id adTagOne, and so on, until adTagFive holds the child with id
     * adTagFour.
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

    private LayoutHomeBCellAdsMiddleBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull AdvTagLayout adTagOne,
            @NonNull AdvTagLayout adTagTwo,
            @NonNull AdvTagLayout adTagThree,
            @NonNull AdvTagLayout adTagFour,
            @NonNull AdvTagLayout adTagFive
    ) {
        this.rootLayout = rootLayout;
        this.adTagOne = adTagOne;
        this.adTagTwo = adTagTwo;
        this.adTagThree = adTagThree;
        this.adTagFour = adTagFour;
        this.adTagFive = adTagFive;
    }

    /**
     * Binds a host view that already contains the expected children.
     */
    @NonNull
    public static LayoutHomeBCellAdsMiddleBinding bind(@NonNull View view) {
        // Five lookups run in field order. A host missing the fourth id, for example, gets past
        // three lookups and then throws NullPointerException naming that id, so no binding is
        // created. The host is cast to LinearLayout only after all five are found.
        final AdvTagLayout adTagOne;
        final AdvTagLayout adTagTwo;
        final AdvTagLayout adTagThree;
        final AdvTagLayout adTagFour;
        final AdvTagLayout adTagFive;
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

        viewId = AppResources.ViewIds.adTagFour;
        child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        adTagFive = (AdvTagLayout) child;

        return new LayoutHomeBCellAdsMiddleBinding(
            (LinearLayout) view,
            adTagOne,
            adTagTwo,
            adTagThree,
            adTagFour,
            adTagFive
        );
    }

    /**
     * Inflates a new view hierarchy with {@code inflater}.
     */
    @NonNull
    public static LayoutHomeBCellAdsMiddleBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy, optionally attaching it to {@code parent}.
     */
    @NonNull
    public static LayoutHomeBCellAdsMiddleBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed only for layout params. When attachToParent is true, the root is
        // added here and parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(AppResources.LayoutIds.layoutHomeBCellAdsMiddle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the host handed to bind.
        return rootLayout;
    }
}
