/*
 * Binds the view_home6_news_tab layout, whose root is a FrameLayout, to typed fields for an icon,
 * a LinearLayout container and two text views. The inflate overloads create the layout and pass
 * its root to bind. bind resolves the four children by ID in declaration order and either returns
 * a complete binding or throws NullPointerException with the name of the first missing ID. The
 * field names differ from the layout IDs for the two texts.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ViewHome6NewsTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private ViewHome6NewsTabBinding(@NonNull FrameLayout root, @NonNull ImageView iconImage,
            @NonNull LinearLayout tabLayout, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.root = root;
        this.iconImage = iconImage;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewHome6NewsTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHome6NewsTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_home6_news_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHome6NewsTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first, so a layout missing both icon_image and tab_layout reports
            // icon_image.
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The layout ID is tab_title_text, while the field is named titleText; renaming either
            // one means changing this lookup.
            id = R.id.tab_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // tab_subtitle_text likewise feeds the subtitleText field.
            id = R.id.tab_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The FrameLayout cast of the root runs only after all four lookups succeed.
            return new ViewHome6NewsTabBinding((FrameLayout) rootView, iconImage, tabLayout,
                    titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
