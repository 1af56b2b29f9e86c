/*
 * Wraps an inflated view_recruit_job_fair_joined_enterprise_all_position_expand tree with typed
 * references to eight descendant views. Callers either inflate, which always ends in bind, or call
 * bind on a tree they already hold. bind checks the eight ids in declaration order and throws on
 * the first that is absent, so a returned binding always has every field set.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_recruit_job_fair_joined_enterprise_all_position_expand layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitJobFairJoinedEnterpriseAllPositionExpandBinding implements ViewBinding {
    /**
     * Returned by getRoot; every other field was looked up beneath this view by bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * backgroundView and maskView are typed as plain View, so bind accepts any view class under
     * these ids.
     */
    @NonNull
    public final View backgroundView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final View maskView;

    /**
     * bind attaches no adapter or layout manager to this list, so any it has is set outside this
     * class.
     */
    @NonNull
    public final RecyclerView rvPosition;

    @NonNull
    public final TextView tvCompany;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvSeatName;

    @NonNull
    public final TextView tvSeatNumber;

    /**
     * Private; bind passes only views it has already checked for null.
     */
    private ViewRecruitJobFairJoinedEnterpriseAllPositionExpandBinding(@NonNull LinearLayout rootView, @NonNull View backgroundView, @NonNull LinearLayout contentLayout, @NonNull View maskView, @NonNull RecyclerView rvPosition, @NonNull TextView tvCompany, @NonNull TextView tvConfirm, @NonNull TextView tvSeatName, @NonNull TextView tvSeatNumber) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.contentLayout = contentLayout;
        this.maskView = maskView;
        this.rvPosition = rvPosition;
        this.tvCompany = tvCompany;
        this.tvConfirm = tvConfirm;
        this.tvSeatName = tvSeatName;
        this.tvSeatNumber = tvSeatNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecruitJobFairJoinedEnterpriseAllPositionExpandBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitJobFairJoinedEnterpriseAllPositionExpandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, because attaching inside LayoutInflater would make it
        // return the parent, while bind must receive the inflated root.
        View root = inflater.inflate(R.layout.view_recruit_job_fair_joined_enterprise_all_position_expand, parent, false);
        // When true, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitJobFairJoinedEnterpriseAllPositionExpandBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it is the id that was not found.
        int id;
        // Breaking out of this labelled block skips the return and falls through to the throw. For
        // example, a tree lacking only rvPosition passes the first three checks and is reported as
        // missing rvPosition.
        missingId: {
            id = R.id.backgroundView;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.maskView;
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.rvPosition;
            RecyclerView rvPosition = ViewBindings.findChildViewById(rootView, id);
            if (rvPosition == null) {
                break missingId;
            }

            id = R.id.tvCompany;
            TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
            if (tvCompany == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvSeatName;
            TextView tvSeatName = ViewBindings.findChildViewById(rootView, id);
            if (tvSeatName == null) {
                break missingId;
            }

            id = R.id.tvSeatNumber;
            TextView tvSeatNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvSeatNumber == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new ViewRecruitJobFairJoinedEnterpriseAllPositionExpandBinding((LinearLayout) rootView, backgroundView, contentLayout, maskView, rvPosition, tvCompany, tvConfirm, tvSeatName, tvSeatNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
