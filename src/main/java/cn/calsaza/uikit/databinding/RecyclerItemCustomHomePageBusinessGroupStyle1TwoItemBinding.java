/*
 * Binds an inflated LinearLayout item to eleven typed child views: an image, a ViewGroup
 * container, a rating bar, a shadow container and seven TextViews. The inflate overloads produce
 * the view tree, and bind checks each expected id in turn. A holder is returned only when every
 * lookup succeeds; the first failure ends binding with an exception naming that id. The root and
 * all child references are fixed at construction, so each holder stays tied to the one view tree
 * it was built from.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.HNRatingBar;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

import res.R;

/**
 * Holds the views of the recycler_item_custom_home_page_business_group_style1_three_item layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomePageBusinessGroupStyle1TwoItemBinding implements ViewBinding {
    /**
     * The same object that bind received; getRoot returns it to callers such as an adapter that
     * needs the item view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    /**
     * Declared as ViewGroup, so the lookup accepts whichever container class the layout places
     * under this id.
     */
    @NonNull
    public final ViewGroup layoutContainer;

    @NonNull
    public final HNRatingBar ratingBar;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvCategoryTag;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvRankingTag;

    @NonNull
    public final TextView tvRating;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, and only after all eleven references have been
     * found.
     */
    private RecyclerItemCustomHomePageBusinessGroupStyle1TwoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull ViewGroup layoutContainer, @NonNull HNRatingBar ratingBar, @NonNull ShadowLayout shadowLayout, @NonNull TextView tvAddress, @NonNull TextView tvCategory, @NonNull TextView tvCategoryTag, @NonNull TextView tvDistance, @NonNull TextView tvRankingTag, @NonNull TextView tvRating, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.layoutContainer = layoutContainer;
        this.ratingBar = ratingBar;
        this.shadowLayout = shadowLayout;
        this.tvAddress = tvAddress;
        this.tvCategory = tvCategory;
        this.tvCategoryTag = tvCategoryTag;
        this.tvDistance = tvDistance;
        this.tvRankingTag = tvRankingTag;
        this.tvRating = tvRating;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomePageBusinessGroupStyle1TwoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomePageBusinessGroupStyle1TwoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated tree must contain a view for every id bind checks below, or binding fails
        // right after inflation.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_page_business_group_style1_three_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomePageBusinessGroupStyle1TwoItemBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when the block is left early it identifies the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.ivCover;
            // findChildViewById looks only below rootView and returns null on no match; a match of
            // the wrong class fails the cast with ClassCastException rather than reaching the
            // missing-view path.
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.layoutContainer;
            ViewGroup layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            // If ratingBar is absent, the two lookups before it succeed, id stays at
            // R.id.ratingBar, and the eight after it are skipped.
            id = R.id.ratingBar;
            HNRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.shadowLayout;
            ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvCategory;
            TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

            id = R.id.tvCategoryTag;
            TextView tvCategoryTag = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryTag == null) {
                break missingId;
            }

            id = R.id.tvDistance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tvRankingTag;
            TextView tvRankingTag = ViewBindings.findChildViewById(rootView, id);
            if (tvRankingTag == null) {
                break missingId;
            }

            id = R.id.tvRating;
            TextView tvRating = ViewBindings.findChildViewById(rootView, id);
            if (tvRating == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The LinearLayout cast comes only after every lookup has passed, so a root of another
            // type throws ClassCastException at this point.
            return new RecyclerItemCustomHomePageBusinessGroupStyle1TwoItemBinding((LinearLayout) rootView, ivCover, layoutContainer, ratingBar, shadowLayout, tvAddress, tvCategory, tvCategoryTag, tvDistance, tvRankingTag, tvRating, tvTitle);
        }
        // getResourceName gives the package:type/entry form of the id, which is appended to the
        // fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
