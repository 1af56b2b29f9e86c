/*
 * Binds the view_request_permission_hint layout, a ShadowLayout root with two TextViews, so
 * callers can set its title and message through final fields. inflate builds the tree and passes
 * the root to bind, which checks the title first and then the message, and throws on the first one
 * absent.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ShadowLayout;

import res.AppResources;

public final class ViewRequestPermissionHintBinding implements ViewBinding {
    @NonNull
    private final ShadowLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    private ViewRequestPermissionHintBinding(@NonNull ShadowLayout root,
            @NonNull TextView titleText, @NonNull TextView messageText) {
        this.root = root;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewRequestPermissionHintBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRequestPermissionHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the ShadowLayout root as the returned view; attaching by hand
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(AppResources.LayoutIds.view_request_permission_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRequestPermissionHintBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up id, so the error can name the missing view
        int id;
        missingId: {
            // The title field is read from the permission_title id, so the layout must use this id
            // for the title view.
            id = AppResources.ViewIds.permission_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // messageText comes from the content_text id, which the layout must give to the
            // message view.
            id = AppResources.ViewIds.content_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // Built only after both lookups succeed; a root that is not a ShadowLayout makes the
            // cast throw ClassCastException.
            return new ViewRequestPermissionHintBinding((ShadowLayout) rootView, titleText,
                    messageText);
        }
        // id holds the id that failed, permission_title or content_text, and its resource name
        // goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
