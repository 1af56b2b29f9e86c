/*
 * Binds a recommended-business ads block made of one AdvTagLayout followed by two matching ad
 * rows. Each row has a description, an image, a layout, a tag view and a title. inflate builds the
 * views and passes the root to bind, which resolves eleven children in declaration order. bind
 * throws on the first child it cannot find, so the holder is only built when every child exists.
 * Callers can then fill both rows through the same set of field names, using the second or third
 * prefix.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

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
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import res.R;

/**
 * Holds the views of the view_waimai_home_rec_business_ads layout. Every field is non-null once bind returns.
 */
public final class ViewWaimaiHomeRecBusinessAdsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AdvTagLayout firstAdView;

    @NonNull
    public final TextView secondAdDesc;

    @NonNull
    public final ImageView secondAdImage;

    @NonNull
    public final LinearLayout secondAdLayout;

    @NonNull
    public final View secondAdTag;

    @NonNull
    public final TextView secondAdTitle;

    @NonNull
    public final TextView thirdAdDesc;

    @NonNull
    public final ImageView thirdAdImage;

    @NonNull
    public final LinearLayout thirdAdLayout;

    @NonNull
    public final View thirdAdTag;

    @NonNull
    public final TextView thirdAdTitle;

    private ViewWaimaiHomeRecBusinessAdsBinding(@NonNull LinearLayout rootView, @NonNull AdvTagLayout firstAdView, @NonNull TextView secondAdDesc, @NonNull ImageView secondAdImage, @NonNull LinearLayout secondAdLayout, @NonNull View secondAdTag, @NonNull TextView secondAdTitle, @NonNull TextView thirdAdDesc, @NonNull ImageView thirdAdImage, @NonNull LinearLayout thirdAdLayout, @NonNull View thirdAdTag, @NonNull TextView thirdAdTitle) {
        this.rootView = rootView;
        this.firstAdView = firstAdView;
        this.secondAdDesc = secondAdDesc;
        this.secondAdImage = secondAdImage;
        this.secondAdLayout = secondAdLayout;
        this.secondAdTag = secondAdTag;
        this.secondAdTitle = secondAdTitle;
        this.thirdAdDesc = thirdAdDesc;
        this.thirdAdImage = thirdAdImage;
        this.thirdAdLayout = thirdAdLayout;
        this.thirdAdTag = thirdAdTag;
        this.thirdAdTitle = thirdAdTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWaimaiHomeRecBusinessAdsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, equivalent to inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWaimaiHomeRecBusinessAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so root is the layout's root. Passing a parent still lets the
        // inflater create layout params that match it.
        View root = inflater.inflate(R.layout.view_waimai_home_rec_business_ads, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true. parent must be non-null then, or this
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWaimaiHomeRecBusinessAdsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id changes before each of the eleven lookups. Whichever lookup breaks out of the
            // block leaves its own ID in id for the error below.
            id = R.id.firstAdView;
            AdvTagLayout firstAdView = ViewBindings.findChildViewById(rootView, id);
            if (firstAdView == null) {
                break missingId;
            }

            id = R.id.secondAdDesc;
            TextView secondAdDesc = ViewBindings.findChildViewById(rootView, id);
            if (secondAdDesc == null) {
                break missingId;
            }

            id = R.id.secondAdImage;
            ImageView secondAdImage = ViewBindings.findChildViewById(rootView, id);
            if (secondAdImage == null) {
                break missingId;
            }

            id = R.id.secondAdLayout;
            LinearLayout secondAdLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondAdLayout == null) {
                break missingId;
            }

            id = R.id.secondAdTag;
            // Tag views are declared as plain View, so any view type at these IDs passes.
            View secondAdTag = ViewBindings.findChildViewById(rootView, id);
            if (secondAdTag == null) {
                break missingId;
            }

            id = R.id.secondAdTitle;
            TextView secondAdTitle = ViewBindings.findChildViewById(rootView, id);
            if (secondAdTitle == null) {
                break missingId;
            }

            // The third-ad lookups run in the same order as the second-ad lookups: desc, image,
            // layout, tag, title.
            id = R.id.thirdAdDesc;
            TextView thirdAdDesc = ViewBindings.findChildViewById(rootView, id);
            if (thirdAdDesc == null) {
                break missingId;
            }

            id = R.id.thirdAdImage;
            ImageView thirdAdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdAdImage == null) {
                break missingId;
            }

            id = R.id.thirdAdLayout;
            LinearLayout thirdAdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdAdLayout == null) {
                break missingId;
            }

            id = R.id.thirdAdTag;
            View thirdAdTag = ViewBindings.findChildViewById(rootView, id);
            if (thirdAdTag == null) {
                break missingId;
            }

            id = R.id.thirdAdTitle;
            TextView thirdAdTitle = ViewBindings.findChildViewById(rootView, id);
            if (thirdAdTitle == null) {
                break missingId;
            }

            // Reached only after all eleven lookups return non-null. The cast fails if the layout
            // root is not a LinearLayout.
            return new ViewWaimaiHomeRecBusinessAdsBinding((LinearLayout) rootView, firstAdView, secondAdDesc, secondAdImage, secondAdLayout, secondAdTag, secondAdTitle, thirdAdDesc, thirdAdImage, thirdAdLayout, thirdAdTag, thirdAdTitle);
        }
        // Worked case: if the second-ad lookups all succeed but thirdAdImage is absent, the block
        // breaks with id set to R.id.thirdAdImage. The message then ends with
        // package:id/thirdAdImage, and thirdAdLayout, thirdAdTag and thirdAdTitle are never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
