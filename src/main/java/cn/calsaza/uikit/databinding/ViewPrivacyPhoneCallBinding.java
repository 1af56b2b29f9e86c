/*
 * Gives typed access to a layout with a RelativeLayout root that holds a close icon, a button row
 * and seven TextViews. inflate and inflateAndAttach inflate the layout and pass the root to bind.
 * bind looks up the nine children in order and throws a NullPointerException naming the first
 * missing id. The fourth and sixth texts are found under shared ids rather than privacy_text ids.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewPrivacyPhoneCallBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final TextView privacyText1;

    @NonNull
    public final TextView privacyText2;

    @NonNull
    public final TextView privacyText3;

    /**
     * bind fills this from the content_text id, not privacy_text_4, so the layout must use
     * content_text for this view.
     */
    @NonNull
    public final TextView privacyText4;

    @NonNull
    public final TextView privacyText5;

    /**
     * bind fills this from the cancel_text id, not privacy_text_6; renaming that id in the layout
     * makes bind throw for it.
     */
    @NonNull
    public final TextView privacyText6;

    @NonNull
    public final TextView privacyText7;

    private ViewPrivacyPhoneCallBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView closeIcon, @NonNull LinearLayout buttonLayout,
            @NonNull TextView privacyText1, @NonNull TextView privacyText2,
            @NonNull TextView privacyText3, @NonNull TextView privacyText4,
            @NonNull TextView privacyText5, @NonNull TextView privacyText6,
            @NonNull TextView privacyText7) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.buttonLayout = buttonLayout;
        this.privacyText1 = privacyText1;
        this.privacyText2 = privacyText2;
        this.privacyText3 = privacyText3;
        this.privacyText4 = privacyText4;
        this.privacyText5 = privacyText5;
        this.privacyText6 = privacyText6;
        this.privacyText7 = privacyText7;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPrivacyPhoneCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ViewPrivacyPhoneCallBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup attachParent, boolean attach) {
        // attachToRoot is false so bind gets the RelativeLayout root; with attach true a null
        // attachParent fails at addView.
        View root = inflater.inflate(AppResources.LayoutIds.view_privacy_phone_call, attachParent, false);
        if (attach) {
            attachParent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPrivacyPhoneCallBinding bind(@NonNull View rootView) {
        // The lookups run in field order, from the close icon through privacy_text_7. After a
        // break, id holds the first failed id, e.g. cancel_text when only the sixth text is
        // missing.
        int id = AppResources.ViewIds.close_icon;
        // Left with a break when a required child view is missing.
        missingView: {
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingView;
            }
            id = AppResources.ViewIds.button_layout;
            LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingView;
            }
            id = AppResources.ViewIds.privacy_text_1;
            TextView privacyText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (privacyText1 == null) {
                break missingView;
            }
            id = AppResources.ViewIds.privacy_text_2;
            TextView privacyText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (privacyText2 == null) {
                break missingView;
            }
            id = AppResources.ViewIds.privacy_text_3;
            TextView privacyText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (privacyText3 == null) {
                break missingView;
            }
            id = AppResources.ViewIds.content_text;
            TextView privacyText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (privacyText4 == null) {
                break missingView;
            }
            id = AppResources.ViewIds.privacy_text_5;
            TextView privacyText5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (privacyText5 == null) {
                break missingView;
            }
            id = AppResources.ViewIds.cancel_text;
            TextView privacyText6 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (privacyText6 == null) {
                break missingView;
            }
            id = AppResources.ViewIds.privacy_text_7;
            TextView privacyText7 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (privacyText7 == null) {
                break missingView;
            }
            // Several arguments share the TextView type, so their order here must match the
            // constructor's parameters; a swap would compile but mislabel the views.
            return new ViewPrivacyPhoneCallBinding((RelativeLayout) rootView, closeIcon,
                    buttonLayout, privacyText1, privacyText2, privacyText3, privacyText4,
                    privacyText5, privacyText6, privacyText7
            );
        }
        // This line is reached only through a break. The numeric id is turned into its resource
        // name so the message shows which view is absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
