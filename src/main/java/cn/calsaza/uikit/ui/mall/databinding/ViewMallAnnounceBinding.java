/*
 * Gives the view_mall_announce layout typed access to a ViewFlipper and to a view under the id
 * more. Both inflate overloads pass the new root to bind. bind finds announceFlipper and then
 * more, and throws a NullPointerException naming the first missing id.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_mall_announce layout. Every field is non-null once bind returns.
 */
public final class ViewMallAnnounceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only located here. The binding adds no children and starts no flipping, so both are left to
     * the caller.
     */
    @NonNull
    public final ViewFlipper announceFlipper;

    /**
     * Typed as a plain View, so whatever view class the layout uses under this id passes bind.
     */
    @NonNull
    public final View more;

    private ViewMallAnnounceBinding(@NonNull LinearLayout rootView, @NonNull ViewFlipper announceFlipper, @NonNull View more) {
        this.rootView = rootView;
        this.announceFlipper = announceFlipper;
        this.more = more;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMallAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMallAnnounceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only. A true attachToParent needs a non-null parent,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.view_mall_announce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMallAnnounceBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup. If announceFlipper is found but more is not, id ends at
        // R.id.more and the message names it.
        missingId: {
            id = R.id.announceFlipper;
            ViewFlipper announceFlipper = ViewBindings.findChildViewById(rootView, id);
            if (announceFlipper == null) {
                break missingId;
            }

            id = R.id.more;
            View more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException, after
            // both lookups have succeeded.
            return new ViewMallAnnounceBinding((LinearLayout) rootView, announceFlipper, more);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
