/*
 * Exposes five children of the view_recruit_job_fair_detail_content_info layout: one HtmlInfoView
 * from the widget package, plus LinearLayout, TextView and plain View types. Both inflate
 * overloads run bind on the inflated root, which resolves the ids in order. It builds the binding
 * only if all are present and otherwise throws a NullPointerException naming the first missing id.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.HtmlInfoView;

import res.R;

/**
 * Holds the views of the view_recruit_job_fair_detail_content_info layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitJobFairDetailContentInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed HtmlInfoView, so the view with this id must be that class or a subclass, or the lookup
     * in bind throws ClassCastException.
     */
    @NonNull
    public final HtmlInfoView detailContentView;

    @NonNull
    public final LinearLayout layoutExpand;

    @NonNull
    public final TextView tvExpand;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed plain View, so any view class may carry this id.
     */
    @NonNull
    public final View viewExpandMask;

    private ViewRecruitJobFairDetailContentInfoBinding(@NonNull LinearLayout rootView, @NonNull HtmlInfoView detailContentView, @NonNull LinearLayout layoutExpand, @NonNull TextView tvExpand, @NonNull TextView tvTitle, @NonNull View viewExpandMask) {
        this.rootView = rootView;
        this.detailContentView = detailContentView;
        this.layoutExpand = layoutExpand;
        this.tvExpand = tvExpand;
        this.tvTitle = tvTitle;
        this.viewExpandMask = viewExpandMask;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecruitJobFairDetailContentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitJobFairDetailContentInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does it on request and needs parent to be
        // non-null then.
        View root = inflater.inflate(R.layout.view_recruit_job_fair_detail_content_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitJobFairDetailContentInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // First lookup; id is set before each findChildViewById call so a break leaves the
            // failing id in place for the message.
            id = R.id.detailContentView;
            HtmlInfoView detailContentView = ViewBindings.findChildViewById(rootView, id);
            if (detailContentView == null) {
                break missingId;
            }

            id = R.id.layoutExpand;
            LinearLayout layoutExpand = ViewBindings.findChildViewById(rootView, id);
            if (layoutExpand == null) {
                break missingId;
            }

            id = R.id.tvExpand;
            TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
            if (tvExpand == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewExpandMask;
            View viewExpandMask = ViewBindings.findChildViewById(rootView, id);
            if (viewExpandMask == null) {
                break missingId;
            }

            // The root cast to LinearLayout happens only after all five views are found, and
            // throws ClassCastException for another root class.
            return new ViewRecruitJobFairDetailContentInfoBinding((LinearLayout) rootView, detailContentView, layoutExpand, tvExpand, tvTitle, viewExpandMask);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
