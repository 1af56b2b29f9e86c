/*
 * Gives typed access to a LinearLayout layout that has one required TextView. Both inflate paths
 * pass the root to bind, which finds the text by id and throws a NullPointerException naming that
 * id if it is absent.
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

public final class ViewPaySuccessWithGetPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView phoneText;

    private ViewPaySuccessWithGetPhoneBinding(@NonNull LinearLayout rootView,
            @NonNull TextView phoneText) {
        this.rootView = rootView;
        this.phoneText = phoneText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPaySuccessWithGetPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ViewPaySuccessWithGetPhoneBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup attachParent, boolean attach) {
        // The layout is inflated detached so bind gets the root itself; when attach is true,
        // attachParent must be non-null because addView is called on it.
        View root = inflater.inflate(AppResources.LayoutIds.view_pay_success_with_get_phone, attachParent, false);
        if (attach) {
            attachParent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPaySuccessWithGetPhoneBinding bind(@NonNull View rootView) {
        int id = AppResources.ViewIds.phone_text;
        TextView phoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
        // A single lookup needs no labelled block: id still holds phone_text, so the message can
        // be built in place.
        if (phoneText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast without a type check, so a view that is not a LinearLayout throws
        // ClassCastException.
        return new ViewPaySuccessWithGetPhoneBinding((LinearLayout) rootView, phoneText);
    }
}
