/*
 * Gives typed access to a LinearLayout that holds three loading-dot views. inflate and
 * inflateAndAttach inflate the layout and pass the root to bind. bind looks up the dots in order,
 * one to three, and throws a NullPointerException naming the first missing id, so a returned
 * binding holds all three.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewPayLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The dots are typed as plain View, so bind does no cast and any view class carrying these ids
     * is accepted.
     */
    @NonNull
    public final View loadingDot1;

    @NonNull
    public final View loadingDot2;

    @NonNull
    public final View loadingDot3;

    private ViewPayLoadingBinding(@NonNull LinearLayout rootView, @NonNull View loadingDot1,
            @NonNull View loadingDot2, @NonNull View loadingDot3) {
        this.rootView = rootView;
        this.loadingDot1 = loadingDot1;
        this.loadingDot2 = loadingDot2;
        this.loadingDot3 = loadingDot3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPayLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ViewPayLoadingBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup attachParent, boolean attach) {
        // attachToRoot is false so that the inflated root, not the parent, reaches bind; with
        // attach true the parent must be non-null.
        View root = inflater.inflate(AppResources.LayoutIds.view_pay_loading, attachParent, false);
        if (attach) {
            attachParent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPayLoadingBinding bind(@NonNull View rootView) {
        // The lookups run in dot order. If loading_dot_2 is missing, id was last set to that id,
        // so the message reports dot 2 even when dot 3 is missing too.
        int id = AppResources.ViewIds.loading_dot_1;
        // Left with a break when a required child view is missing.
        missingView: {
            View loadingDot1 = ViewBindings.findChildViewById(rootView, id);
            if (loadingDot1 == null) {
                break missingView;
            }
            id = AppResources.ViewIds.loading_dot_2;
            View loadingDot2 = ViewBindings.findChildViewById(rootView, id);
            if (loadingDot2 == null) {
                break missingView;
            }
            id = AppResources.ViewIds.loading_dot_3;
            View loadingDot3 = ViewBindings.findChildViewById(rootView, id);
            if (loadingDot3 == null) {
                break missingView;
            }
            // Only the root is cast; a root that is not a LinearLayout throws ClassCastException
            // here after all three dots were found.
            return new ViewPayLoadingBinding((LinearLayout) rootView, loadingDot1, loadingDot2, loadingDot3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
