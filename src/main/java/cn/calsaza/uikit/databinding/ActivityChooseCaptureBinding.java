/*
 * Binds the activity_choose_capture layout: the root, which must be a LinearLayout, plus three
 * TextViews found by ID. inflate and inflateWithParent inflate the layout and pass its root to
 * bind, which checks each child in order and throws an exception naming the first one that is
 * missing.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ActivityChooseCaptureBinding implements ViewBinding {
    /**
     * Holds the same view as buttonLayout; both come from the root passed to bind.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    private ActivityChooseCaptureBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout buttonLayout,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText
    ) {
        this.rootLayout = rootLayout;
        this.buttonLayout = buttonLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    public static ActivityChooseCaptureBinding bind(@NonNull View view) {
        // The cast comes before any lookup, so a root of the wrong type fails with
        // ClassCastException even when all three texts exist.
        LinearLayout buttonLayout = (LinearLayout) view;
        // Each failed check leaves id at the ID just tried, so the exception below reports it. If
        // second_text is missing, the message names second_text and third_text is never searched.
        int id = AppResources.ViewIds.first_text;
        TextView firstText = (TextView) ViewBindings.findChildViewById(view, id);
        if (firstText != null) {
            id = AppResources.ViewIds.second_text;
            TextView secondText = (TextView) ViewBindings.findChildViewById(view, id);
            if (secondText != null) {
                id = AppResources.ViewIds.third_text;
                TextView thirdText = (TextView) ViewBindings.findChildViewById(view, id);
                if (thirdText != null) {
                    return new ActivityChooseCaptureBinding(
                            buttonLayout,
                            buttonLayout,
                            firstText,
                            secondText,
                            thirdText
                    );
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityChooseCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseCaptureBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent, when given, only supplies layout params here. addView attaches the root when
        // attachToParent is true, and this happens before bind runs.
        View root = inflater.inflate(AppResources.LayoutIds.activity_choose_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
