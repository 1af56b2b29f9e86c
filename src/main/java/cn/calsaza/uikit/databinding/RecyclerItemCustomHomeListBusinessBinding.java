/*
 * Binds the root and fifteen child views of a business list item layout, among them an image list,
 * cover and address icons and several text fields, into final fields. inflate always inflates
 * without attaching and then calls bind, optionally adding the root to a parent afterwards, while
 * bind alone can wrap a root inflated elsewhere. bind fetches the children by id in a fixed order
 * and returns an instance only when all fifteen exist; the first missing one ends the search and
 * is reported by resource name in a NullPointerException. Every field is fixed at construction and
 * the object holds no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the recycler_item_custom_home_list_business layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeListBusinessBinding implements ViewBinding {
    /**
     * Holds the view passed to bind after casting it to LinearLayout, so the layout's root must be
     * of that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout clContent;

    /**
     * Typed only as ViewGroup, so the view with this id may be any container class without
     * breaking bind.
     */
    @NonNull
    public final ViewGroup clRoot;

    @NonNull
    public final ImageView ivAddressIcon;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final LinearLayout layoutImages;

    /**
     * bind only looks this list up; it sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvImages;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvBusinessHours;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvImageCount;

    @NonNull
    public final TextView tvOpeningTime;

    @NonNull
    public final TextView tvRating;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvType;

    /**
     * Kept as a plain View, so any view class with this id satisfies the lookup.
     */
    @NonNull
    public final View vDivider;

    private RecyclerItemCustomHomeListBusinessBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clContent, @NonNull ViewGroup clRoot, @NonNull ImageView ivAddressIcon, @NonNull ImageView ivCover, @NonNull LinearLayout layoutImages, @NonNull RecyclerView rvImages, @NonNull TextView tvAddress, @NonNull TextView tvBusinessHours, @NonNull TextView tvDistance, @NonNull TextView tvImageCount, @NonNull TextView tvOpeningTime, @NonNull TextView tvRating, @NonNull TextView tvTitle, @NonNull TextView tvType, @NonNull View vDivider) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clRoot = clRoot;
        this.ivAddressIcon = ivAddressIcon;
        this.ivCover = ivCover;
        this.layoutImages = layoutImages;
        this.rvImages = rvImages;
        this.tvAddress = tvAddress;
        this.tvBusinessHours = tvBusinessHours;
        this.tvDistance = tvDistance;
        this.tvImageCount = tvImageCount;
        this.tvOpeningTime = tvOpeningTime;
        this.tvRating = tvRating;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeListBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so no layout params are
        // built for the root from its XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeListBusinessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false means the returned view is the item root, which bind
        // needs; the optional addView that follows requires parent to be non-null.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_list_business, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeListBusinessBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress so that the code after the labeled block knows
        // which view was missing.
        int id;
        // Lookups run in the order the constructor takes its arguments, and the first null jumps
        // past the constructor call. Example: if clContent, clRoot and both image views are found
        // but layoutImages is not, the remaining ten lookups are skipped and the error names
        // id/layoutImages.
        missingId: {
            id = R.id.clContent;
            LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.clRoot;
            // Assigning the generic result to ViewGroup means a view with this id that is not a
            // container fails with ClassCastException here rather than being skipped.
            ViewGroup clRoot = ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }

            id = R.id.ivAddressIcon;
            ImageView ivAddressIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAddressIcon == null) {
                break missingId;
            }

            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.layoutImages;
            LinearLayout layoutImages = ViewBindings.findChildViewById(rootView, id);
            if (layoutImages == null) {
                break missingId;
            }

            id = R.id.rvImages;
            // The lookup result is assigned as a RecyclerView, so the view with this id must be a
            // RecyclerView or a subclass of it.
            RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
            if (rvImages == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvBusinessHours;
            TextView tvBusinessHours = ViewBindings.findChildViewById(rootView, id);
            if (tvBusinessHours == null) {
                break missingId;
            }

            id = R.id.tvDistance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tvImageCount;
            TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
            if (tvImageCount == null) {
                break missingId;
            }

            id = R.id.tvOpeningTime;
            TextView tvOpeningTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOpeningTime == null) {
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

            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.vDivider;
            // Last lookup; only when it too succeeds does control reach the constructor below.
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // All fifteen children are non-null here, matching the non-null promise on the fields.
            return new RecyclerItemCustomHomeListBusinessBinding((LinearLayout) rootView, clContent, clRoot, ivAddressIcon, ivCover, layoutImages, rvImages, tvAddress, tvBusinessHours, tvDistance, tvImageCount, tvOpeningTime, tvRating, tvTitle, tvType, vDivider);
        }
        // Converts the integer id kept from the failed lookup into its package:id/entry name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
