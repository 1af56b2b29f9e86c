/*
 * Wraps a dialog layout whose root is a FrameLayout and that has no required children, so bind
 * only checks and casts the root. The root is stored twice: as rootView for getRoot and as the
 * public rootLayout.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.AppResources;

public final class DialogFragmentQuickPhoneLoginCheckBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout rootLayout;

    private DialogFragmentQuickPhoneLoginCheckBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static DialogFragmentQuickPhoneLoginCheckBinding bind(@NonNull View view) {
        // No child lookup happens here. Only a null view is rejected, with the message rootView,
        // and a view that is not a FrameLayout fails at the cast.
        if (view != null) {
            FrameLayout rootLayout = (FrameLayout) view;
            return new DialogFragmentQuickPhoneLoginCheckBinding(rootLayout, rootLayout);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static DialogFragmentQuickPhoneLoginCheckBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogFragmentQuickPhoneLoginCheckBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // Inflated without attaching; when attachToParent is true, viewGroup must be non-null for
        // addView.
        View root = layoutInflater.inflate(AppResources.LayoutIds.dialog_fragment_quick_phone_login_check, viewGroup, false);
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
