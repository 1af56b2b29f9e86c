/*
 * Exposes eight children of the view_recruit_job_fair_detail_host_unit_info layout: an ImageView,
 * two LinearLayouts and five TextViews. Inflating goes through bind, which resolves each id in
 * declaration order. One missing view stops the scan and raises a NullPointerException naming it,
 * so no partially filled binding is returned. The root must be a LinearLayout, checked by a cast
 * after all lookups, and the binding keeps only final references into that one tree.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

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
 * Holds the views of the view_recruit_job_fair_detail_host_unit_info layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitJobFairDetailHostUnitInfoBinding implements ViewBinding {
    /**
     * Exposed through getRoot; its LinearLayout type comes from the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed ImageView, so the view with this id must be an ImageView or subclass, or bind throws
     * ClassCastException at the lookup.
     */
    @NonNull
    public final ImageView ivVenueImage;

    @NonNull
    public final LinearLayout layoutHostUnit;

    @NonNull
    public final LinearLayout layoutPlaceholderMap;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvImageCount;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvPlaceholderMap;

    @NonNull
    public final TextView tvTitle;

    private ViewRecruitJobFairDetailHostUnitInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVenueImage, @NonNull LinearLayout layoutHostUnit, @NonNull LinearLayout layoutPlaceholderMap, @NonNull TextView tvDescription, @NonNull TextView tvImageCount, @NonNull TextView tvMore, @NonNull TextView tvPlaceholderMap, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivVenueImage = ivVenueImage;
        this.layoutHostUnit = layoutHostUnit;
        this.layoutPlaceholderMap = layoutPlaceholderMap;
        this.tvDescription = tvDescription;
        this.tvImageCount = tvImageCount;
        this.tvMore = tvMore;
        this.tvPlaceholderMap = tvPlaceholderMap;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecruitJobFairDetailHostUnitInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: nothing is attached and the root gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitJobFairDetailHostUnitInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater and done by addView below, so a true
        // attachToParent with a null parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.view_recruit_job_fair_detail_host_unit_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitJobFairDetailHostUnitInfoBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup; after a break it is the id the exception reports.
        int id;
        missingId: {
            id = R.id.ivVenueImage;
            ImageView ivVenueImage = ViewBindings.findChildViewById(rootView, id);
            if (ivVenueImage == null) {
                break missingId;
            }

            id = R.id.layoutHostUnit;
            LinearLayout layoutHostUnit = ViewBindings.findChildViewById(rootView, id);
            if (layoutHostUnit == null) {
                break missingId;
            }

            // If ivVenueImage and layoutHostUnit exist but layoutPlaceholderMap does not, the five
            // later lookups never run and the message ends in id/layoutPlaceholderMap.
            id = R.id.layoutPlaceholderMap;
            LinearLayout layoutPlaceholderMap = ViewBindings.findChildViewById(rootView, id);
            if (layoutPlaceholderMap == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvImageCount;
            TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
            if (tvImageCount == null) {
                break missingId;
            }

            id = R.id.tvMore;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tvPlaceholderMap;
            TextView tvPlaceholderMap = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceholderMap == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all eight views were found; the cast fails with ClassCastException
            // for a root that is not a LinearLayout.
            return new ViewRecruitJobFairDetailHostUnitInfoBinding((LinearLayout) rootView, ivVenueImage, layoutHostUnit, layoutPlaceholderMap, tvDescription, tvImageCount, tvMore, tvPlaceholderMap, tvTitle);
        }
        // getResourceName gives the package:type/entry form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
