/*
 * Binds a two-view row, an avatar image and a visitor text, under a LinearLayout root. Both
 * inflate overloads inflate the visitor layout and pass the root to bind. bind checks the two ids
 * in order and builds the binding or throws.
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
 * Holds the views of the recycler_item_recruit_job_fair_internet_visitor layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemRecruitJobFairInternetVisitorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvVisitor;

    private RecyclerItemRecruitJobFairInternetVisitorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvVisitor) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvVisitor = tvVisitor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemRecruitJobFairInternetVisitorBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with null parent and false, so nothing is attached and no parent-derived
        // LayoutParams are set.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairInternetVisitorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, when non-null, only informs LayoutParams here; attaching is left to the
        // following branch.
        View root = inflater.inflate(R.layout.recycler_item_recruit_job_fair_internet_visitor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairInternetVisitorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // ivAvatar is checked first, so a layout missing both views reports ivAvatar.
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvVisitor;
            TextView tvVisitor = ViewBindings.findChildViewById(rootView, id);
            if (tvVisitor == null) {
                break missingId;
            }

            // Each argument is known to be non-null here, matching the @NonNull fields.
            return new RecyclerItemRecruitJobFairInternetVisitorBinding((LinearLayout) rootView, ivAvatar, tvVisitor);
        }
        // getResourceName maps the id back to its package:type/name form, and the exception
        // carries that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
