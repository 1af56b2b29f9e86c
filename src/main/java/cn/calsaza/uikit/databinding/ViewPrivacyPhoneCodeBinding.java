/*
 * Holds direct references to the ten child views of the view_privacy_phone_code layout under its
 * FrameLayout root: two EditTexts, the eye ImageView, two FrameLayouts, four TextViews and the
 * NumberKeyboardView. Both inflate overloads build the view tree and pass its root to bind, and
 * bind can also wrap a tree inflated elsewhere. bind resolves every child by id before the private
 * constructor runs, so a binding either exists with all fields set or is never created. All fields
 * are final, so a binding keeps pointing at the views of the one tree it was built from.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.NumberKeyboardView;

import res.AppResources;

public final class ViewPrivacyPhoneCodeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final EditText codeEdit;

    @NonNull
    public final ImageView eyeIcon;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout extraContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView sendCodeText;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final NumberKeyboardView keyboard;

    /**
     * Private, so bind is the only way to get an instance and every argument has already passed
     * its null check there.
     */
    private ViewPrivacyPhoneCodeBinding(@NonNull FrameLayout root, @NonNull EditText phoneEdit,
            @NonNull EditText codeEdit, @NonNull ImageView eyeIcon, @NonNull FrameLayout container,
            @NonNull FrameLayout extraContainer, @NonNull TextView titleText,
            @NonNull TextView hintText, @NonNull TextView sendCodeText,
            @NonNull TextView submitText, @NonNull NumberKeyboardView keyboard) {
        this.root = root;
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
        this.eyeIcon = eyeIcon;
        this.container = container;
        this.extraContainer = extraContainer;
        this.titleText = titleText;
        this.hintText = hintText;
        this.sendCodeText = sendCodeText;
        this.submitText = submitText;
        this.keyboard = keyboard;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewPrivacyPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the layout root gets no LayoutParams from a parent, so its
        // own layout_ attributes take effect only once it is later added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPrivacyPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself rather than the parent,
        // which is what bind must receive; the parent, when given, still supplies LayoutParams,
        // and attaching is done by hand on the next lines.
        View root = inflater.inflate(AppResources.LayoutIds.view_privacy_phone_code, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPrivacyPhoneCodeBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up id, so the error can name the missing view
        int id;
        // Each failed lookup breaks out of this block to the error code after it, and full success
        // returns from inside it, so the code after the block runs only on failure.
        missingId: {
            id = AppResources.ViewIds.phone_edit;
            // findChildViewById searches only beneath rootView's children, never rootView itself,
            // and gives null when the id is absent or rootView is not a ViewGroup.
            EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
            if (phoneEdit == null) {
                break missingId;
            }

            id = AppResources.ViewIds.code_edit;
            EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
            if (codeEdit == null) {
                break missingId;
            }

            id = AppResources.ViewIds.eye_icon;
            ImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
            if (eyeIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = AppResources.ViewIds.extra_container;
            FrameLayout extraContainer = ViewBindings.findChildViewById(rootView, id);
            if (extraContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.send_code_text;
            TextView sendCodeText = ViewBindings.findChildViewById(rootView, id);
            if (sendCodeText == null) {
                break missingId;
            }

            // The submit field is resolved from the content_text id, so the layout must give that
            // view this id or binding fails here.
            id = AppResources.ViewIds.content_text;
            TextView submitText = ViewBindings.findChildViewById(rootView, id);
            if (submitText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.keyboard;
            NumberKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
            if (keyboard == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a FrameLayout, even
            // though every child lookup succeeded.
            return new ViewPrivacyPhoneCodeBinding((FrameLayout) rootView, phoneEdit, codeEdit,
                    eyeIcon, container, extraContainer, titleText, hintText, sendCodeText,
                    submitText, keyboard);
        }
        // id names the first absent view in lookup order: with phone_edit present and code_edit
        // absent, the message ends in the full resource name for code_edit, in
        // package:id/code_edit form; getResourceName throws Resources.NotFoundException for an id
        // it does not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
