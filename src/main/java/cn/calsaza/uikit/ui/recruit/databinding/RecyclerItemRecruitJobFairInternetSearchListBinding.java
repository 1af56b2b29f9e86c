/*
 * Binds eight child views of a list row under a LinearLayout root and hands them out as final
 * fields. inflate inflates the search_list layout and passes its root to bind. bind looks up the
 * eight ids in declaration order and builds the instance only when none is missing.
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
 * Holds the views of the recycler_item_recruit_job_fair_internet_search_list layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemRecruitJobFairInternetSearchListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLogo;

    /**
     * Named llFamous here, while the joined-enterprise binding calls its matching container
     * layoutFamous; code used with both row types must use each class's own field name.
     */
    @NonNull
    public final LinearLayout llFamous;

    @NonNull
    public final RecyclerView rvEnterpriseInfo;

    @NonNull
    public final RecyclerView rvPosition;

    @NonNull
    public final TextView tvEnterpriseName;

    @NonNull
    public final TextView tvFamous;

    @NonNull
    public final TextView tvMorePosition;

    /**
     * Held as plain View; bind only requires that some view with this id exists.
     */
    @NonNull
    public final View viewBottomSpace;

    private RecyclerItemRecruitJobFairInternetSearchListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo, @NonNull LinearLayout llFamous, @NonNull RecyclerView rvEnterpriseInfo, @NonNull RecyclerView rvPosition, @NonNull TextView tvEnterpriseName, @NonNull TextView tvFamous, @NonNull TextView tvMorePosition, @NonNull View viewBottomSpace) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.llFamous = llFamous;
        this.rvEnterpriseInfo = rvEnterpriseInfo;
        this.rvPosition = rvPosition;
        this.tvEnterpriseName = tvEnterpriseName;
        this.tvFamous = tvFamous;
        this.tvMorePosition = tvMorePosition;
        this.viewBottomSpace = viewBottomSpace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemRecruitJobFairInternetSearchListBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching; the row is in no container until a
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairInternetSearchListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root, the view bind expects,
        // even when parent is given.
        View root = inflater.inflate(R.layout.recycler_item_recruit_job_fair_internet_search_list, parent, false);
        // When true, parent must not be null; this addView stands in for the inflater's own
        // attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemRecruitJobFairInternetSearchListBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; after a break it identifies the missing view for the
        // message below.
        int id;
        missingId: {
            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.llFamous;
            LinearLayout llFamous = ViewBindings.findChildViewById(rootView, id);
            if (llFamous == null) {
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

            id = R.id.tvMorePosition;
            TextView tvMorePosition = ViewBindings.findChildViewById(rootView, id);
            if (tvMorePosition == null) {
                break missingId;
            }

            // Last lookup: if only viewBottomSpace is missing, all seven earlier views were found
            // and the exception names viewBottomSpace.
            id = R.id.viewBottomSpace;
            View viewBottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomSpace == null) {
                break missingId;
            }

            // The root cast happens here, after every child check, so a wrong root type surfaces
            // as ClassCastException only when all ids exist.
            return new RecyclerItemRecruitJobFairInternetSearchListBinding((LinearLayout) rootView, ivLogo, llFamous, rvEnterpriseInfo, rvPosition, tvEnterpriseName, tvFamous, tvMorePosition, viewBottomSpace);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the resource name appended to "Missing required view
        // with ID: ", e.g. the name of tvMorePosition when that id is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
