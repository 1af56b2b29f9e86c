/*
 * Exposes five children of the view_recruit_job_fair_detailt_title_bar layout: two ImageViews, one
 * TextView and two plain Views. Either inflate overload calls bind on the inflated root. bind
 * looks up ivBack, ivShare, tvTitle, viewBackBg and viewShareBg in that order and constructs the
 * binding only if all are found. Otherwise it throws a NullPointerException naming the first
 * absent id.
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
 * Holds the views of the view_recruit_job_fair_detailt_title_bar layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitJobFairDetailtTitleBarBinding implements ViewBinding {
    /**
     * Returned by getRoot; its LinearLayout type relies on the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed ImageView, so the lookup in bind throws ClassCastException if the view with this id is
     * some other class.
     */
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed plain View, so any view class may carry this id.
     */
    @NonNull
    public final View viewBackBg;

    @NonNull
    public final View viewShareBg;

    private ViewRecruitJobFairDetailtTitleBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivShare, @NonNull TextView tvTitle, @NonNull View viewBackBg, @NonNull View viewShareBg) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.tvTitle = tvTitle;
        this.viewBackBg = viewBackBg;
        this.viewShareBg = viewShareBg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecruitJobFairDetailtTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitJobFairDetailtTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching; addView below attaches on request and throws a
        // NullPointerException if parent is null then.
        View root = inflater.inflate(R.layout.view_recruit_job_fair_detailt_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitJobFairDetailtTitleBarBinding bind(@NonNull View rootView) {
        // Updated before each lookup so a break leaves it at the id that was not found.
        int id;
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewBackBg;
            View viewBackBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBackBg == null) {
                break missingId;
            }

            id = R.id.viewShareBg;
            View viewShareBg = ViewBindings.findChildViewById(rootView, id);
            if (viewShareBg == null) {
                break missingId;
            }

            // Reached only after all five lookups; the root cast throws ClassCastException for a
            // non-LinearLayout root.
            return new ViewRecruitJobFairDetailtTitleBarBinding((LinearLayout) rootView, ivBack, ivShare, tvTitle, viewBackBg, viewShareBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
