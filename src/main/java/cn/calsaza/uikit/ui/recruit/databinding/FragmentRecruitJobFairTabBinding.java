/*
 * Finds the seven required child views of the fragment_recruit_job_fair_tab layout once and keeps
 * them as typed fields, so callers use them without further lookups. Both inflate overloads build
 * the view tree and pass it to bind, and bind can also wrap a tree that was inflated elsewhere.
 * bind checks the IDs in a fixed order and stops at the first one it cannot find, throwing with
 * that ID's resource name. As a result, an instance only exists when every view was found.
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
 * Holds the views of the fragment_recruit_job_fair_tab layout. Every field is non-null once bind returns.
 */
public final class FragmentRecruitJobFairTabBinding implements ViewBinding {
    /**
     * Top of the bound tree, returned by getRoot. It is typed LinearLayout because bind casts the
     * root view to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutInternetJobFair;

    @NonNull
    public final LinearLayout layoutLiveJobFair;

    /**
     * bind only locates this list; nothing here sets an adapter or a layout manager on it.
     */
    @NonNull
    public final RecyclerView rvJobFair;

    @NonNull
    public final TextView tvArea;

    @NonNull
    public final TextView tvInternetJobFairHint;

    @NonNull
    public final TextView tvLiveJobFairHint;

    @NonNull
    public final TextView tvLoadNothing;

    /**
     * Private, so bind is the only way to get an instance, and that is what lets the non-null
     * annotations hold.
     */
    private FragmentRecruitJobFairTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutInternetJobFair, @NonNull LinearLayout layoutLiveJobFair, @NonNull RecyclerView rvJobFair, @NonNull TextView tvArea, @NonNull TextView tvInternetJobFairHint, @NonNull TextView tvLiveJobFairHint, @NonNull TextView tvLoadNothing) {
        this.rootView = rootView;
        this.layoutInternetJobFair = layoutInternetJobFair;
        this.layoutLiveJobFair = layoutLiveJobFair;
        this.rvJobFair = rvJobFair;
        this.tvArea = tvArea;
        this.tvInternetJobFairHint = tvInternetJobFairHint;
        this.tvLiveJobFairHint = tvLiveJobFairHint;
        this.tvLoadNothing = tvLoadNothing;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecruitJobFairTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater has no container to build the root's layout params
        // from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecruitJobFairTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the inflater never attaches the view itself. parent only
        // supplies layout params, and attaching happens below under the caller's flag.
        View root = inflater.inflate(R.layout.fragment_recruit_job_fair_tab, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecruitJobFairTabBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so after a break the variable still holds the ID
        // that failed. For example, if rvJobFair is absent but both layouts exist, id is
        // R.id.rvJobFair when the block exits.
        missingId: {
            id = R.id.layoutInternetJobFair;
            LinearLayout layoutInternetJobFair = ViewBindings.findChildViewById(rootView, id);
            if (layoutInternetJobFair == null) {
                break missingId;
            }

            id = R.id.layoutLiveJobFair;
            LinearLayout layoutLiveJobFair = ViewBindings.findChildViewById(rootView, id);
            if (layoutLiveJobFair == null) {
                break missingId;
            }

            id = R.id.rvJobFair;
            RecyclerView rvJobFair = ViewBindings.findChildViewById(rootView, id);
            if (rvJobFair == null) {
                break missingId;
            }

            id = R.id.tvArea;
            TextView tvArea = ViewBindings.findChildViewById(rootView, id);
            if (tvArea == null) {
                break missingId;
            }

            id = R.id.tvInternetJobFairHint;
            TextView tvInternetJobFairHint = ViewBindings.findChildViewById(rootView, id);
            if (tvInternetJobFairHint == null) {
                break missingId;
            }

            id = R.id.tvLiveJobFairHint;
            TextView tvLiveJobFairHint = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveJobFairHint == null) {
                break missingId;
            }

            id = R.id.tvLoadNothing;
            TextView tvLoadNothing = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadNothing == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. A root that is not a LinearLayout fails
            // here with ClassCastException.
            return new FragmentRecruitJobFairTabBinding((LinearLayout) rootView, layoutInternetJobFair, layoutLiveJobFair, rvJobFair, tvArea, tvInternetJobFairHint, tvLiveJobFairHint, tvLoadNothing);
        }
        // getResourceName returns a name in package:type/entry form, such as one ending in
        // id/rvJobFair, which makes the failure message readable instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
