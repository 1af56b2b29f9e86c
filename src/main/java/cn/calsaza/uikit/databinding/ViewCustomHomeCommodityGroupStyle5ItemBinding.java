/*
 * Binds the view_custom_home_commodity_group_style5_item layout: a LinearLayout root plus eleven
 * required children, including a RecyclerView, a ViewFlipper, image and text views, and one child
 * typed only as View. Both inflate overloads end in bind. bind looks the children up one by one
 * and constructs the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;
import cn.calsaza.uikit.ui.widget.gradient.LinearGradientPercentView;

/**
 * Holds the views of the view_custom_home_commodity_group_style5_item layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomeCommodityGroupStyle5ItemBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind receives it and searches beneath it; it is not one of the eleven
     * children found by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final LinearGradientPercentView bgMask;

    @NonNull
    public final RecyclerView commodityList;

    /**
     * Typed as plain View, so any view class with R.id.itemRoot satisfies the lookup and no cast
     * can fail for it.
     */
    @NonNull
    public final View itemRoot;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final ImageView moreArrow;

    @NonNull
    public final LinearLayout moreLayout;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final ViewFlipper subtitleFlipper;

    @NonNull
    public final ImageView titleImage;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments are positional and must match the call at the end of bind. The ImageViews bgImage,
     * moreArrow and titleImage, the LinearLayouts listContainer and moreLayout, and the TextViews
     * moreText and titleText can each be swapped within their group without a compile error.
     */
    private ViewCustomHomeCommodityGroupStyle5ItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgImage, @NonNull LinearGradientPercentView bgMask, @NonNull RecyclerView commodityList, @NonNull View itemRoot, @NonNull LinearLayout listContainer, @NonNull ImageView moreArrow, @NonNull LinearLayout moreLayout, @NonNull TextView moreText, @NonNull ViewFlipper subtitleFlipper, @NonNull ImageView titleImage, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.bgMask = bgMask;
        this.commodityList = commodityList;
        this.itemRoot = itemRoot;
        this.listContainer = listContainer;
        this.moreArrow = moreArrow;
        this.moreLayout = moreLayout;
        this.moreText = moreText;
        this.subtitleFlipper = subtitleFlipper;
        this.titleImage = titleImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle5ItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle5ItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params here. Attaching is done by the next step when
        // requested, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.view_custom_home_commodity_group_style5_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle5ItemBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup leave the block with id still holding the id that was
        // not found. The throw after the block uses it.
        missingId: {
            id = R.id.bgImage;
            // The lookup result is generic, so a view found with this id but of another class
            // throws ClassCastException here rather than breaking.
            ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.bgMask;
            LinearGradientPercentView bgMask = ViewBindings.findChildViewById(rootView, id);
            if (bgMask == null) {
                break missingId;
            }

            id = R.id.commodityList;
            RecyclerView commodityList = ViewBindings.findChildViewById(rootView, id);
            if (commodityList == null) {
                break missingId;
            }

            id = R.id.itemRoot;
            View itemRoot = ViewBindings.findChildViewById(rootView, id);
            if (itemRoot == null) {
                break missingId;
            }

            id = R.id.listContainer;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.moreArrow;
            ImageView moreArrow = ViewBindings.findChildViewById(rootView, id);
            if (moreArrow == null) {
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

            id = R.id.subtitleFlipper;
            ViewFlipper subtitleFlipper = ViewBindings.findChildViewById(rootView, id);
            if (subtitleFlipper == null) {
                break missingId;
            }

            id = R.id.titleImage;
            ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all eleven children were found. The root is cast, so a
            // non-LinearLayout root throws ClassCastException.
            return new ViewCustomHomeCommodityGroupStyle5ItemBinding((LinearLayout) rootView, bgImage, bgMask, commodityList, itemRoot, listContainer, moreArrow, moreLayout, moreText, subtitleFlipper, titleImage, titleText);
        }
        // Example: with bgImage, bgMask and commodityList present but itemRoot missing, the fourth
        // lookup breaks with id equal to R.id.itemRoot. The message names it as
        // package:id/itemRoot, and the remaining seven ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
