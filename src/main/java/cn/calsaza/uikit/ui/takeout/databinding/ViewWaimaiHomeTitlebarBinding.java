/*
 * Binds the home title bar: a location row with its text, a CheckBox used as the more button, a
 * notice dot, a search view and a title. inflate creates the views, and bind resolves the six
 * children in order. bind aborts with a named error on the first absent child. The returned holder
 * keeps the root and all six children for the caller to update.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_waimai_home_titlebar layout. Every field is non-null once bind returns.
 */
public final class ViewWaimaiHomeTitlebarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout locationLayout;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final CheckBox moreButton;

    @NonNull
    public final View noticeDot;

    @NonNull
    public final View searchView;

    @NonNull
    public final TextView titleText;

    private ViewWaimaiHomeTitlebarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout locationLayout, @NonNull TextView locationText, @NonNull CheckBox moreButton, @NonNull View noticeDot, @NonNull View searchView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.locationLayout = locationLayout;
        this.locationText = locationText;
        this.moreButton = moreButton;
        this.noticeDot = noticeDot;
        this.searchView = searchView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWaimaiHomeTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the bar with no parent and leaves it unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWaimaiHomeTitlebarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, so the layout root comes back. parent, if
        // given, only supplies layout params at this point.
        View root = inflater.inflate(R.layout.view_waimai_home_titlebar, parent, false);
        if (attachToParent) {
            // parent must be non-null here, because this runs only when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWaimaiHomeTitlebarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup, so the exception below reports the first child
            // that is missing, in the order these lookups appear.
            id = R.id.locationLayout;
            LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
            if (locationLayout == null) {
                break missingId;
            }

            id = R.id.locationText;
            TextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.moreButton;
            CheckBox moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.noticeDot;
            // The notice dot and search view are typed as plain View, so their actual classes are
            // not checked.
            View noticeDot = ViewBindings.findChildViewById(rootView, id);
            if (noticeDot == null) {
                break missingId;
            }

            id = R.id.searchView;
            View searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Any other root type throws ClassCastException at
            // this cast.
            return new ViewWaimaiHomeTitlebarBinding((LinearLayout) rootView, locationLayout, locationText, moreButton, noticeDot, searchView, titleText);
        }
        // Converts the failing ID into package:id/name text. For example, a missing searchView is
        // reported by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
