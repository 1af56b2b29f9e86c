/*
 * Binds R.layout.dialog_fragment_recruit_job_fair_customer_service_help to typed fields: four
 * TextViews, one ImageView and a nested LinearLayout, besides the LinearLayout root. inflate
 * builds the tree and passes the root to bind. bind resolves each id in field-name order and calls
 * the private constructor only when all six are found. Otherwise it throws a NullPointerException
 * naming the first absent id.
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
 * Holds the views of the dialog_fragment_recruit_job_fair_customer_service_help layout. Every field is non-null once bind returns.
 */
public final class DialogFragmentRecruitJobFairCustomerServiceHelpBinding implements ViewBinding {
    /**
     * Exposed through getRoot. It is a separate view from contentLayout, which bind finds as a
     * descendant of this root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView callButton;

    /**
     * Typed as ImageView, so a view of another class under R.id.closeButton makes the assignment
     * in bind throw ClassCastException.
     */
    @NonNull
    public final ImageView closeButton;

    /**
     * A second LinearLayout found by id inside the root; it is not the root itself.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView titleText;

    /**
     * Private; bind calls it only after every field's lookup has returned non-null.
     */
    private DialogFragmentRecruitJobFairCustomerServiceHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView callButton, @NonNull ImageView closeButton, @NonNull LinearLayout contentLayout, @NonNull TextView descText, @NonNull TextView phoneText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.callButton = callButton;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.descText = descText;
        this.phoneText = phoneText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout params are not built from a container at this point.
     */
    @NonNull
    public static DialogFragmentRecruitJobFairCustomerServiceHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attaching off, then adds the root to parent only on request; attachToParent
     * true with a null parent cannot succeed.
     */
    @NonNull
    public static DialogFragmentRecruitJobFairCustomerServiceHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_recruit_job_fair_customer_service_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentRecruitJobFairCustomerServiceHelpBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup breaks out of the block on null. For example, if descText is missing, id is
        // R.id.descText at the throw, and phoneText and titleText are never looked up.
        missingId: {
            id = R.id.callButton;
            TextView callButton = ViewBindings.findChildViewById(rootView, id);
            if (callButton == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.descText;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.phoneText;
            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new DialogFragmentRecruitJobFairCustomerServiceHelpBinding((LinearLayout) rootView, callButton, closeButton, contentLayout, descText, phoneText, titleText);
        }
        // Resolves the failed id to its resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
