/*
 * Inflates dialog_fragment_first_choose_position_intention and collects its ten id'd child views
 * into one immutable holder. Both inflate overloads end in bind, which tries each id under the
 * root in the alphabetical order of the field names, throws on the first one that is absent, and
 * otherwise builds the holder through the private constructor. The layout's root has to be a
 * LinearLayout, since bind casts it to that type when it returns.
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
 * Holds the views of the dialog_fragment_first_choose_position_intention layout. Every field is non-null once bind returns.
 */
public final class DialogFragmentFirstChoosePositionIntentionBinding implements ViewBinding {
    /**
     * The view given to bind, exposed only through getRoot; it is not among the ten ids checked.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final LinearLayout jobSeekerCard;

    @NonNull
    public final TextView jobSeekerDescText;

    @NonNull
    public final TextView jobSeekerTitleText;

    @NonNull
    public final LinearLayout recruiterCard;

    @NonNull
    public final TextView recruiterDescText;

    @NonNull
    public final TextView recruiterTitleText;

    @NonNull
    public final TextView skipText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Only bind calls this, so every argument has already passed its null check and is simply
     * assigned.
     */
    private DialogFragmentFirstChoosePositionIntentionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerLayout, @NonNull LinearLayout jobSeekerCard, @NonNull TextView jobSeekerDescText, @NonNull TextView jobSeekerTitleText, @NonNull LinearLayout recruiterCard, @NonNull TextView recruiterDescText, @NonNull TextView recruiterTitleText, @NonNull TextView skipText, @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.jobSeekerCard = jobSeekerCard;
        this.jobSeekerDescText = jobSeekerDescText;
        this.jobSeekerTitleText = jobSeekerTitleText;
        this.recruiterCard = recruiterCard;
        this.recruiterDescText = recruiterDescText;
        this.recruiterTitleText = recruiterTitleText;
        this.skipText = skipText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * Hands back the top LinearLayout so code that holds only a ViewBinding can reach the top
     * view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument form with a null parent and false, so the root comes back
     * detached.
     */
    @NonNull
    public static DialogFragmentFirstChoosePositionIntentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, as parent.addView is called on it directly;
     * with a parent and false, the parent only shapes the root's layout params.
     */
    @NonNull
    public static DialogFragmentFirstChoosePositionIntentionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false so the call returns the layout's own root, which bind
        // must receive, rather than the parent.
        View root = inflater.inflate(R.layout.dialog_fragment_first_choose_position_intention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast: the first null lookup ends the checks, so with both skipText and titleText
     * missing only skipText is reported, because it is tried earlier.
     */
    @NonNull
    public static DialogFragmentFirstChoosePositionIntentionBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block is how every failed lookup reaches the shared throw;
        // the id variable keeps the last id tried.
        missingId: {
            id = R.id.containerLayout;
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.jobSeekerCard;
            LinearLayout jobSeekerCard = ViewBindings.findChildViewById(rootView, id);
            if (jobSeekerCard == null) {
                break missingId;
            }

            id = R.id.jobSeekerDescText;
            // If the view found under jobSeekerDescText is not a TextView, the implicit cast on
            // this assignment throws ClassCastException before the null check runs.
            TextView jobSeekerDescText = ViewBindings.findChildViewById(rootView, id);
            if (jobSeekerDescText == null) {
                break missingId;
            }

            id = R.id.jobSeekerTitleText;
            TextView jobSeekerTitleText = ViewBindings.findChildViewById(rootView, id);
            if (jobSeekerTitleText == null) {
                break missingId;
            }

            id = R.id.recruiterCard;
            LinearLayout recruiterCard = ViewBindings.findChildViewById(rootView, id);
            if (recruiterCard == null) {
                break missingId;
            }

            id = R.id.recruiterDescText;
            TextView recruiterDescText = ViewBindings.findChildViewById(rootView, id);
            if (recruiterDescText == null) {
                break missingId;
            }

            id = R.id.recruiterTitleText;
            TextView recruiterTitleText = ViewBindings.findChildViewById(rootView, id);
            if (recruiterTitleText == null) {
                break missingId;
            }

            id = R.id.skipText;
            TextView skipText = ViewBindings.findChildViewById(rootView, id);
            if (skipText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Runs only once all ten lookups succeed; a root that is not a LinearLayout fails at
            // this cast.
            return new DialogFragmentFirstChoosePositionIntentionBinding((LinearLayout) rootView, containerLayout, jobSeekerCard, jobSeekerDescText, jobSeekerTitleText, recruiterCard, recruiterDescText, recruiterTitleText, skipText, subtitleText, titleText);
        }
        // Converts the numeric id to its package:id/name string so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
