/*
 * Binds a dialog layout with a LinearLayout root to six fields: two plain Views and four
 * TextViews. Either inflate overload produces the tree and forwards it to bind. bind looks each id
 * up in turn and returns an immutable instance, or throws as soon as one view is absent. Instances
 * hold references into the tree they were bound from and share no state.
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

import res.R;

/**
 * Holds the views of the dialog_fragment_recruit_job_fair_live_traffic_lines layout. Every field is non-null once bind returns.
 */
public final class DialogFragmentRecruitJobFairLiveTrafficLinesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * maskView and navigateView are both typed as plain View, so whatever view class carries each
     * id is accepted.
     */
    @NonNull
    public final View maskView;

    @NonNull
    public final View navigateView;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvMapNavigate;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTraffic;

    /**
     * Private, with bind as the only caller. The two View arguments and the four TextView
     * arguments are positional, so swapping two of the same type here or in bind still compiles
     * but exchanges the views.
     */
    private DialogFragmentRecruitJobFairLiveTrafficLinesBinding(@NonNull LinearLayout rootView, @NonNull View maskView, @NonNull View navigateView, @NonNull TextView tvAddress, @NonNull TextView tvMapNavigate, @NonNull TextView tvTitle, @NonNull TextView tvTraffic) {
        this.rootView = rootView;
        this.maskView = maskView;
        this.navigateView = navigateView;
        this.tvAddress = tvAddress;
        this.tvMapNavigate = tvMapNavigate;
        this.tvTitle = tvTitle;
        this.tvTraffic = tvTraffic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentRecruitJobFairLiveTrafficLinesBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentRecruitJobFairLiveTrafficLinesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. The parent is passed only so that
        // LayoutParams of its type are built, and the attaching happens below.
        View root = inflater.inflate(R.layout.dialog_fragment_recruit_job_fair_live_traffic_lines, parent, false);
        // A null parent combined with attachToParent set to true throws a NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentRecruitJobFairLiveTrafficLinesBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first and breaks out on null, so control reaches the throw holding
        // the first id that failed.
        missingId: {
            id = R.id.maskView;
            // The result type is inferred from the variable, so a view of the wrong class under a
            // TextView id throws ClassCastException at assignment, while a plain View target
            // accepts any class.
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.navigateView;
            View navigateView = ViewBindings.findChildViewById(rootView, id);
            if (navigateView == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvMapNavigate;
            TextView tvMapNavigate = ViewBindings.findChildViewById(rootView, id);
            if (tvMapNavigate == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTraffic;
            TextView tvTraffic = ViewBindings.findChildViewById(rootView, id);
            if (tvTraffic == null) {
                break missingId;
            }

            // Runs only when all six lookups succeed, and requires the root to be a LinearLayout.
            return new DialogFragmentRecruitJobFairLiveTrafficLinesBinding((LinearLayout) rootView, maskView, navigateView, tvAddress, tvMapNavigate, tvTitle, tvTraffic);
        }
        // For example, with tvAddress missing, id still equals R.id.tvAddress and the message
        // carries its package:id/tvAddress name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
