/*
 * Binds a dialog layout with a FrameLayout root and one required child view. inflate hands the
 * inflated root to bind, which throws if that child is missing and otherwise stores the child
 * together with the root.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class DialogFragmentPrivacyPhoneBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final View plainView;
    /**
     * The same object as rootView; bind passes the root for both.
     */
    @NonNull
    public final FrameLayout rootLayout;

    private DialogFragmentPrivacyPhoneBinding(@NonNull FrameLayout rootView, @NonNull View plainView,
            @NonNull FrameLayout rootLayout) {
        this.rootView = rootView;
        this.plainView = plainView;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static DialogFragmentPrivacyPhoneBinding bind(@NonNull View view) {
        int i = AppResources.ViewIds.privacy_phone_plain_view;
        // The only required child. The root cast below runs only after this lookup succeeds, so a
        // wrong root type shows up as ClassCastException only when the child exists.
        View plainView = ViewBindings.findChildViewById(view, AppResources.ViewIds.privacy_phone_plain_view);
        if (plainView != null) {
            FrameLayout rootLayout = (FrameLayout) view;
            return new DialogFragmentPrivacyPhoneBinding(rootLayout, plainView, rootLayout);
        }
        // i is never reassigned, so this message always names privacy_phone_plain_view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogFragmentPrivacyPhoneBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogFragmentPrivacyPhoneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // Inflated without attaching; addView runs before bind when attachToParent is true, and
        // then viewGroup must be non-null.
        View root = layoutInflater.inflate(AppResources.LayoutIds.dialog_fragment_privacy_phone, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
