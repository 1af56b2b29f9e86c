/*
 * Binds the views of R.layout.dialog_fragment_recruit_enterprise_detail_welfare to typed fields:
 * one RecyclerView and six TextViews, with the root kept as a LinearLayout. The path runs inflate,
 * then bind, then the private constructor. bind checks every id in turn and only builds the object
 * once all seven are found; the first absent id raises a NullPointerException that names it. Code
 * that inflates the layout itself can call bind directly on the root.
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
 * Holds the views of the dialog_fragment_recruit_enterprise_detail_welfare layout. Every field is non-null once bind returns.
 */
public final class DialogFragmentRecruitEnterpriseDetailWelfareBinding implements ViewBinding {
    /**
     * Exposed through getRoot; bind obtains it by casting the passed view, so the layout's top
     * element has to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as RecyclerView, so if the view under R.id.rvWelfare is some other class, the
     * assignment in bind throws ClassCastException rather than the missing-id
     * NullPointerException.
     */
    @NonNull
    public final RecyclerView rvWelfare;

    @NonNull
    public final TextView tvOvertimeWork;

    @NonNull
    public final TextView tvWeekendRest;

    @NonNull
    public final TextView tvWelfareDesc;

    @NonNull
    public final TextView tvWelfareTitle;

    @NonNull
    public final TextView tvWorkTimes;

    @NonNull
    public final TextView tvWorkingTimeTitle;

    /**
     * Only reachable from bind, which passes views it has already found to be non-null.
     */
    private DialogFragmentRecruitEnterpriseDetailWelfareBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvWelfare, @NonNull TextView tvOvertimeWork, @NonNull TextView tvWeekendRest, @NonNull TextView tvWelfareDesc, @NonNull TextView tvWelfareTitle, @NonNull TextView tvWorkTimes, @NonNull TextView tvWorkingTimeTitle) {
        this.rootView = rootView;
        this.rvWelfare = rvWelfare;
        this.tvOvertimeWork = tvOvertimeWork;
        this.tvWeekendRest = tvWeekendRest;
        this.tvWelfareDesc = tvWelfareDesc;
        this.tvWelfareTitle = tvWelfareTitle;
        this.tvWorkTimes = tvWorkTimes;
        this.tvWorkingTimeTitle = tvWorkingTimeTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no ViewGroup to build the root's layout params from, so
     * they are left to whoever adds the root later.
     */
    @NonNull
    public static DialogFragmentRecruitEnterpriseDetailWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root to parent only when attachToParent is true;
     * in that case parent must not be null.
     */
    @NonNull
    public static DialogFragmentRecruitEnterpriseDetailWelfareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_recruit_enterprise_detail_welfare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentRecruitEnterpriseDetailWelfareBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of the block past the return. For example, if tvWeekendRest
        // is missing, rvWelfare and tvOvertimeWork are found, id is R.id.tvWeekendRest at the
        // break, and the four later ids are never looked up.
        missingId: {
            id = R.id.rvWelfare;
            RecyclerView rvWelfare = ViewBindings.findChildViewById(rootView, id);
            if (rvWelfare == null) {
                break missingId;
            }

            id = R.id.tvOvertimeWork;
            TextView tvOvertimeWork = ViewBindings.findChildViewById(rootView, id);
            if (tvOvertimeWork == null) {
                break missingId;
            }

            id = R.id.tvWeekendRest;
            TextView tvWeekendRest = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekendRest == null) {
                break missingId;
            }

            id = R.id.tvWelfareDesc;
            TextView tvWelfareDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvWelfareDesc == null) {
                break missingId;
            }

            id = R.id.tvWelfareTitle;
            TextView tvWelfareTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWelfareTitle == null) {
                break missingId;
            }

            id = R.id.tvWorkTimes;
            TextView tvWorkTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkTimes == null) {
                break missingId;
            }

            id = R.id.tvWorkingTimeTitle;
            TextView tvWorkingTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkingTimeTitle == null) {
                break missingId;
            }

            return new DialogFragmentRecruitEnterpriseDetailWelfareBinding((LinearLayout) rootView, rvWelfare, tvOvertimeWork, tvWeekendRest, tvWelfareDesc, tvWelfareTitle, tvWorkTimes, tvWorkingTimeTitle);
        }
        // Reached only through a break; getResourceName resolves the stored id to its resource
        // name so the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
