/*
 * Binds the four required views of recycler_item_recruit_job_fair_host_unit_album, an ImageView, a
 * LinearLayout and two TextViews, under a LinearLayout root. inflate builds the tree and passes it
 * to bind. bind checks each ID in order and throws at the first one that is absent, naming its
 * resource.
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
 * Holds the views of the recycler_item_recruit_job_fair_host_unit_album layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemRecruitJobFairHostUnitAlbumBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up as an ImageView; a view of another type under this ID fails with
     * ClassCastException at the lookup.
     */
    @NonNull
    public final ImageView ivPhoto;

    /**
     * The only container among the fields; tvIndex and tvTotal are separate fields, and bind does
     * not check whether they sit inside it.
     */
    @NonNull
    public final LinearLayout layoutIndex;

    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final TextView tvTotal;

    /**
     * Private, so every instance has passed bind's four checks.
     */
    private RecyclerItemRecruitJobFairHostUnitAlbumBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhoto, @NonNull LinearLayout layoutIndex, @NonNull TextView tvIndex, @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.layoutIndex = layoutIndex;
        this.tvIndex = tvIndex;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemRecruitJobFairHostUnitAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no container layout params apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairHostUnitAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching; parent only supplies layout params.
        View root = inflater.inflate(R.layout.recycler_item_recruit_job_fair_host_unit_album, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairHostUnitAlbumBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that a break leaves the failing ID. For example, a
        // missing tvIndex leaves id equal to R.id.tvIndex, and tvTotal is never looked up.
        missingId: {
            id = R.id.ivPhoto;
            ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.layoutIndex;
            LinearLayout layoutIndex = ViewBindings.findChildViewById(rootView, id);
            if (layoutIndex == null) {
                break missingId;
            }

            id = R.id.tvIndex;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException at this cast.
            return new RecyclerItemRecruitJobFairHostUnitAlbumBinding((LinearLayout) rootView, ivPhoto, layoutIndex, tvIndex, tvTotal);
        }
        // Converts the ID to its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
