/*
 * Binds the root and eleven child views of a job search list item layout, among them an avatar
 * image, a divider, two containers and several text fields. inflate always inflates without
 * attaching, optionally attaches with addView, and then passes the root to bind, which can also
 * wrap a root inflated elsewhere. bind looks the children up by id in a fixed order and returns an
 * instance only when all eleven are present. The first missing id stops the search and is thrown
 * by resource name in a NullPointerException, so callers never see a partly bound object.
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

import res.R;

/**
 * Holds the views of the recycler_item_custom_home_list_general_labor_job_search layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeListGeneralLaborJobSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed only as ViewGroup, so the container with this id may be any ViewGroup subclass.
     */
    @NonNull
    public final ViewGroup contentLayout;

    @NonNull
    public final LinearLayout detailLayout;

    /**
     * A plain View; the lookup checks only that a view with this id exists under the root.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvCallPhone;

    @NonNull
    public final TextView tvExpectLocation;

    @NonNull
    public final TextView tvExperience;

    @NonNull
    public final TextView tvSex;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUsername;

    private RecyclerItemCustomHomeListGeneralLaborJobSearchBinding(@NonNull LinearLayout rootView, @NonNull ViewGroup contentLayout, @NonNull LinearLayout detailLayout, @NonNull View divider, @NonNull ImageView ivAvatar, @NonNull TextView tvAge, @NonNull TextView tvCallPhone, @NonNull TextView tvExpectLocation, @NonNull TextView tvExperience, @NonNull TextView tvSex, @NonNull TextView tvTitle, @NonNull TextView tvUsername) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.detailLayout = detailLayout;
        this.divider = divider;
        this.ivAvatar = ivAvatar;
        this.tvAge = tvAge;
        this.tvCallPhone = tvCallPhone;
        this.tvExpectLocation = tvExpectLocation;
        this.tvExperience = tvExperience;
        this.tvSex = tvSex;
        this.tvTitle = tvTitle;
        this.tvUsername = tvUsername;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeListGeneralLaborJobSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attaching, so no layout params are
        // built for the root from its XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeListGeneralLaborJobSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the item root that bind expects; when
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_list_general_labor_job_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeListGeneralLaborJobSearchBinding bind(@NonNull View rootView) {
        // Set before every lookup so the code after the labeled block can name the view that was
        // not found.
        int id;
        // Lookups follow the constructor's argument order and the first null leaves the block at
        // once. Example: if contentLayout, detailLayout, divider and ivAvatar are found but tvAge
        // is not, the six remaining lookups never run and the message ends in id/tvAge.
        missingId: {
            id = R.id.contentLayout;
            ViewGroup contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.detailLayout;
            LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvAge;
            TextView tvAge = ViewBindings.findChildViewById(rootView, id);
            if (tvAge == null) {
                break missingId;
            }

            id = R.id.tvCallPhone;
            TextView tvCallPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvCallPhone == null) {
                break missingId;
            }

            id = R.id.tvExpectLocation;
            TextView tvExpectLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvExpectLocation == null) {
                break missingId;
            }

            id = R.id.tvExperience;
            TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
            if (tvExperience == null) {
                break missingId;
            }

            id = R.id.tvSex;
            TextView tvSex = ViewBindings.findChildViewById(rootView, id);
            if (tvSex == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUsername;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            // All eleven children are non-null here; the root must be a LinearLayout for the cast
            // to succeed.
            return new RecyclerItemCustomHomeListGeneralLaborJobSearchBinding((LinearLayout) rootView, contentLayout, detailLayout, divider, ivAvatar, tvAge, tvCallPhone, tvExpectLocation, tvExperience, tvSex, tvTitle, tvUsername);
        }
        // getResourceName yields package:id/entry, giving the exception a readable view name
        // instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
