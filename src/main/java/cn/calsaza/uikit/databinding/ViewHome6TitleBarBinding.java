/*
 * Gives typed access to the view_home6_title_bar layout: two icons, a search container, two text
 * views and a HotSearchFlipper, all under a RelativeLayout root. The inflate overloads create the
 * layout without attaching it, optionally add it to the parent, and then call bind. bind resolves
 * the six children by ID in a fixed order; the first one not found stops the search and is
 * reported by resource name in a NullPointerException. A returned binding therefore has all six
 * fields set.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.HotSearchFlipper;

import res.R;

/**
 * Instances hold only view references; nothing here sets listeners or text.
 */
public final class ViewHome6TitleBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final HotSearchFlipper hotSearchFlipper;

    private ViewHome6TitleBarBinding(@NonNull RelativeLayout root, @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon, @NonNull RelativeLayout searchLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull HotSearchFlipper hotSearchFlipper) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.searchLayout = searchLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hotSearchFlipper = hotSearchFlipper;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewHome6TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHome6TitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the RelativeLayout root is returned; a non-null parent still
        // determines its LayoutParams.
        View root = inflater.inflate(R.layout.view_home6_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHome6TitleBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order matters for the error: with left_icon and search_layout both absent, the
            // message names left_icon.
            id = R.id.left_icon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.search_layout;
            RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            // The layout ID is bar_title_text, while the field is named titleText.
            id = R.id.bar_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // bar_subtitle_text feeds subtitleText in the same way.
            id = R.id.bar_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Checked last, so it is reported only when every other view has been found.
            id = R.id.hot_search_flipper;
            HotSearchFlipper hotSearchFlipper = ViewBindings.findChildViewById(rootView, id);
            if (hotSearchFlipper == null) {
                break missingId;
            }

            return new ViewHome6TitleBarBinding((RelativeLayout) rootView, leftIcon, rightIcon,
                    searchLayout, titleText, subtitleText, hotSearchFlipper);
        }
        // getResourceName gives the full package:type/entry name for the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
