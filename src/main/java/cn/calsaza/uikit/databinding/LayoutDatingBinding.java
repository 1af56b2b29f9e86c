/*
 * Binds a layout whose FrameLayout root contains two ImageViews, a LinearLayout, a RelativeLayout,
 * a RecyclerView and three TextViews, keeping a typed final field for each. bind searches the
 * eight children in order: images, layouts, recycler, then texts. It stops at the first child not
 * found and throws an exception naming its id. Both inflate overloads create the view from
 * layoutDating and route it through bind, so no instance exists without all eight children.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

/***
 * 交友
 */
public final class LayoutDatingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Like relativeLayout, this is a container found by id beneath the root, separate from
     * rootView.
     */
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The argument order (images, layouts, recycler, texts) matches the lookup order in bind, not
     * the field declaration order.
     */
    private LayoutDatingBinding(@NonNull FrameLayout rootView,
                                @NonNull ImageView firstImageView,
                                @NonNull ImageView secondImageView,
                                @NonNull LinearLayout linearLayout,
                                @NonNull RelativeLayout relativeLayout,
                                @NonNull RecyclerView recyclerView,
                                @NonNull TextView firstTextView,
                                @NonNull TextView secondTextView,
                                @NonNull TextView thirdTextView) {
        this.rootView = rootView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDatingBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every search, so at the break it holds the id that failed. For
        // example, if both images are present but datingLinearLayout is absent, the message names
        // that layout and the remaining five lookups are skipped.
        missingId:
        {
            id = AppResources.ViewIds.datingFirstImage;
            ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
            if (firstImageView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.datingSecondImage;
            ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.datingLinearLayout;
            // The type is inferred from the variable. A view with this id of another type throws
            // ClassCastException instead of reaching the null check.
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.datingRelativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.datingRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.datingFirstText;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.datingSecondText;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.datingThirdText;
            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            // The FrameLayout cast happens only after all eight lookups pass. A missing child is
            // therefore reported before a wrong root type.
            return new LayoutDatingBinding((FrameLayout) rootView,
                    firstImageView,
                    secondImageView,
                    linearLayout,
                    relativeLayout,
                    recyclerView,
                    firstTextView,
                    secondTextView,
                    thirdTextView);
        }
        // The name is resolved through the root's own resources, so the message shows the readable
        // resource name rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutDatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDatingBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Attach is false so inflate returns the new root rather than the parent, while the parent
        // still supplies layout params.
        View root = inflater.inflate(AppResources.LayoutIds.layoutDating, parent, false);
        // A true flag needs a non-null parent, or this call throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
