/*
 * Binds the views of
 * R.layout.dialog_fragment_recruit_job_fair_internet_registration_available_position_not_enough to
 * four typed TextView fields plus the LinearLayout root. inflate creates the tree and hands it to
 * bind. bind finds each child by id in field-name order, then builds the instance. The first
 * missing id raises a NullPointerException naming it, so a returned binding never has an unset
 * field.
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
 * Holds the views of the dialog_fragment_recruit_job_fair_internet_registration_available_position_not_enough layout. Every field is non-null once bind returns.
 */
public final class DialogFragmentRecruitJobFairInternetRegistrationAvailablePositionNotEnoughBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind gets it by casting its argument, so the layout's top element has
     * to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so every instance comes from bind after all four lookups succeed.
     */
    private DialogFragmentRecruitJobFairInternetRegistrationAvailablePositionNotEnoughBinding(@NonNull LinearLayout rootView, @NonNull TextView actionButton, @NonNull TextView cancelButton, @NonNull TextView descText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.cancelButton = cancelButton;
        this.descText = descText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent and no attaching: the root is left without a container's layout params until it
     * is added somewhere.
     */
    @NonNull
    public static DialogFragmentRecruitJobFairInternetRegistrationAvailablePositionNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater itself never attaches; the root is added to parent only when attachToParent is
     * true, and then parent must be non-null.
     */
    @NonNull
    public static DialogFragmentRecruitJobFairInternetRegistrationAvailablePositionNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_recruit_job_fair_internet_registration_available_position_not_enough, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentRecruitJobFairInternetRegistrationAvailablePositionNotEnoughBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks past the return. id keeps the failed id, so if cancelButton is
        // missing, the message names it and descText and titleText are skipped.
        missingId: {
            id = R.id.actionButton;
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.descText;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new DialogFragmentRecruitJobFairInternetRegistrationAvailablePositionNotEnoughBinding((LinearLayout) rootView, actionButton, cancelButton, descText, titleText);
        }
        // Converts the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
