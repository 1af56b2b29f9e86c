/*
 * Gives typed access to a dialog-like layout with a FrameLayout root: four TextViews for title,
 * message, confirm and cancel, plus a divider view. inflate and inflateAndAttach inflate the
 * layout and pass the root to bind. bind looks up the five children in that order and throws a
 * NullPointerException naming the first missing id, so a returned binding holds all of them.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewPermissionDeniedHintBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView cancelText;

    /**
     * The divider is typed as plain View, so bind casts nothing for it and any view class with
     * divider_view is accepted.
     */
    @NonNull
    public final View dividerView;

    private ViewPermissionDeniedHintBinding(@NonNull FrameLayout rootView,
            @NonNull TextView titleText, @NonNull TextView messageText,
            @NonNull TextView confirmText, @NonNull TextView cancelText, @NonNull View dividerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPermissionDeniedHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ViewPermissionDeniedHintBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup attachParent, boolean attach) {
        // attachToRoot is false so the inflated root reaches bind; passing the parent still lets
        // the root's layout params be generated for that container. A true attach flag needs a
        // non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.view_permission_denied_hint, attachParent, false);
        if (attach) {
            attachParent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPermissionDeniedHintBinding bind(@NonNull View rootView) {
        // The order of lookups sets which id is reported: with both confirm_text and cancel_text
        // missing, the break happens at confirm_text, so only that id appears in the message.
        int id = AppResources.ViewIds.title_text;
        // Left with a break when a required child view is missing.
        missingView: {
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingView;
            }
            id = AppResources.ViewIds.message_text;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingView;
            }
            id = AppResources.ViewIds.confirm_text;
            TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingView;
            }
            id = AppResources.ViewIds.cancel_text;
            TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingView;
            }
            id = AppResources.ViewIds.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingView;
            }
            // The root cast happens only after every child was found, so a root that is not a
            // FrameLayout throws ClassCastException at this point rather than earlier.
            return new ViewPermissionDeniedHintBinding((FrameLayout) rootView, titleText, messageText,
                    confirmText, cancelText, dividerView
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
