/*
 * Binds the view_custom_home_business_group_style2 layout to typed fields. The inflate overloads
 * inflate the layout and pass its root to bind. Bind looks up ten children by id in a fixed order.
 * It either builds the binding through the private constructor or throws, naming the first id it
 * could not find. Instances never change after construction; callers reach the root through
 * getRoot and the children through the public fields.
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
 * Holds the views of the view_custom_home_business_group_style2 layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomeBusinessGroupStyle2Binding implements ViewBinding {
    /**
     * This is the exact view that bind received, narrowed to LinearLayout and returned by getRoot.
     * Bind's cast fails with ClassCastException when the layout's root is of any other type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final LinearGradientPercentView bgMaskView;

    @NonNull
    public final RecyclerView businessRecyclerView;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final ImageView moreArrowImage;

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
     * The constructor is private, so every instance comes from bind, after all ten lookups have
     * succeeded.
     */
    private ViewCustomHomeBusinessGroupStyle2Binding(@NonNull LinearLayout rootView, @NonNull ImageView bgImage, @NonNull LinearGradientPercentView bgMaskView, @NonNull RecyclerView businessRecyclerView, @NonNull LinearLayout containerLayout, @NonNull ImageView moreArrowImage, @NonNull LinearLayout moreLayout, @NonNull TextView moreText, @NonNull ViewFlipper subtitleFlipper, @NonNull ImageView titleImage, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.bgMaskView = bgMaskView;
        this.businessRecyclerView = businessRecyclerView;
        this.containerLayout = containerLayout;
        this.moreArrowImage = moreArrowImage;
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
    public static ViewCustomHomeBusinessGroupStyle2Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is returned
        // detached, for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomHomeBusinessGroupStyle2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching. Passing parent still lets the
        // inflater build layout params of the parent's type. The separate addView below keeps the
        // inflated root, not the parent, as the view handed to bind.
        View root = inflater.inflate(R.layout.view_custom_home_business_group_style2, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomHomeBusinessGroupStyle2Binding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so a break leaves id holding the view that
        // was absent. The lookups run in this fixed order, which decides which id is reported when
        // several views are missing.
        missingId: {
            id = R.id.bgImage;
            ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.bgMaskView;
            LinearGradientPercentView bgMaskView = ViewBindings.findChildViewById(rootView, id);
            if (bgMaskView == null) {
                break missingId;
            }

            id = R.id.businessRecyclerView;
            RecyclerView businessRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (businessRecyclerView == null) {
                break missingId;
            }

            id = R.id.containerLayout;
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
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

            // This is reached only when all ten lookups returned a view. The cast requires the
            // layout's root to be a LinearLayout.
            return new ViewCustomHomeBusinessGroupStyle2Binding((LinearLayout) rootView, bgImage, bgMaskView, businessRecyclerView, containerLayout, moreArrowImage, moreLayout, moreText, subtitleFlipper, titleImage, titleText);
        }
        // For example, if bgImage is found but bgMaskView is not, id is still R.id.bgMaskView
        // here. getResourceName turns that number into the resource name that ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Bind throws instead of returning null, so a caller never receives a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
