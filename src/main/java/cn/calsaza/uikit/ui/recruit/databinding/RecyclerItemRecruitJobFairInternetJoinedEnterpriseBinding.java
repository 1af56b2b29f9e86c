/*
 * Wraps one inflated item layout and exposes its eight child views as typed final fields, so
 * callers need no repeated lookups. Every instance comes from bind, which both inflate overloads
 * call after inflating. bind searches the ids in a fixed order and either builds the binding or
 * throws, so all creation paths share the same checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the recycler_item_recruit_job_fair_internet_joined_enterprise layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemRecruitJobFairInternetJoinedEnterpriseBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the supplied view to LinearLayout, so the layout's root
     * element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearLayout layoutFamous;

    @NonNull
    public final LinearLayout layoutPosition;

    /**
     * rvEnterpriseInfo and rvPosition are nested lists inside the row; this class only hands them
     * out and sets no adapter or layout manager on them.
     */
    @NonNull
    public final RecyclerView rvEnterpriseInfo;

    @NonNull
    public final RecyclerView rvPosition;

    @NonNull
    public final TextView tvAvailablePositionCount;

    @NonNull
    public final TextView tvEnterpriseName;

    @NonNull
    public final TextView tvFamous;

    private RecyclerItemRecruitJobFairInternetJoinedEnterpriseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo, @NonNull LinearLayout layoutFamous, @NonNull LinearLayout layoutPosition, @NonNull RecyclerView rvEnterpriseInfo, @NonNull RecyclerView rvPosition, @NonNull TextView tvAvailablePositionCount, @NonNull TextView tvEnterpriseName, @NonNull TextView tvFamous) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.layoutFamous = layoutFamous;
        this.layoutPosition = layoutPosition;
        this.rvEnterpriseInfo = rvEnterpriseInfo;
        this.rvPosition = rvPosition;
        this.tvAvailablePositionCount = tvAvailablePositionCount;
        this.tvEnterpriseName = tvEnterpriseName;
        this.tvFamous = tvFamous;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemRecruitJobFairInternetJoinedEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no LayoutParams are generated from a container, and false leaves the
        // row detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairInternetJoinedEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root rather than parent,
        // which is what bind needs; a non-null parent still supplies matching LayoutParams for
        // that root.
        View root = inflater.inflate(R.layout.recycler_item_recruit_job_fair_internet_joined_enterprise, parent, false);
        // Attaching is done by hand after inflation. With attachToParent true, parent must be
        // non-null or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairInternetJoinedEnterpriseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivLogo;
            // findChildViewById yields null when no view with this id sits under rootView. Each
            // null breaks straight out of the block, so later ids are not searched.
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.layoutFamous;
            LinearLayout layoutFamous = ViewBindings.findChildViewById(rootView, id);
            if (layoutFamous == null) {
                break missingId;
            }

            id = R.id.layoutPosition;
            LinearLayout layoutPosition = ViewBindings.findChildViewById(rootView, id);
            if (layoutPosition == null) {
                break missingId;
            }

            id = R.id.rvEnterpriseInfo;
            RecyclerView rvEnterpriseInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvEnterpriseInfo == null) {
                break missingId;
            }

            id = R.id.rvPosition;
            RecyclerView rvPosition = ViewBindings.findChildViewById(rootView, id);
            if (rvPosition == null) {
                break missingId;
            }

            id = R.id.tvAvailablePositionCount;
            TextView tvAvailablePositionCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailablePositionCount == null) {
                break missingId;
            }

            id = R.id.tvEnterpriseName;
            TextView tvEnterpriseName = ViewBindings.findChildViewById(rootView, id);
            if (tvEnterpriseName == null) {
                break missingId;
            }

            id = R.id.tvFamous;
            TextView tvFamous = ViewBindings.findChildViewById(rootView, id);
            if (tvFamous == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The cast throws ClassCastException if
            // rootView is not a LinearLayout, and that check comes after the id checks.
            return new RecyclerItemRecruitJobFairInternetJoinedEnterpriseBinding((LinearLayout) rootView, ivLogo, layoutFamous, layoutPosition, rvEnterpriseInfo, rvPosition, tvAvailablePositionCount, tvEnterpriseName, tvFamous);
        }
        // id still holds the lookup that failed; it is turned into its full resource name, e.g.
        // one ending in id/tvFamous, so the message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order is reported: if ivLogo and tvFamous are both
        // absent, the message names ivLogo.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
