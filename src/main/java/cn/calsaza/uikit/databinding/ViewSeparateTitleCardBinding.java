/*
 * Binds a card layout with a FrameLayout root that contains a RelativeLayout header, a
 * LinearLayout body, left and right icons, a title, a subtitle and a divider View. The inflate
 * overloads create the tree without attaching it, optionally add it to a parent, and then call
 * bind. bind resolves the seven children by id in a fixed order, nesting each check inside the
 * previous one, and throws a NullPointerException naming the first missing id. The root itself is
 * cast, not looked up.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewSeparateTitleCardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Typed as plain View, so any view class under the divider id is accepted.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final RelativeLayout header;
    @NonNull
    public final LinearLayout body;
    /**
     * container is the same FrameLayout as root; bind passes the cast view for both.
     */
    @NonNull
    public final FrameLayout container;

    private ViewSeparateTitleCardBinding(
            @NonNull FrameLayout root,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull RelativeLayout header,
            @NonNull LinearLayout body,
            @NonNull FrameLayout container,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull View divider) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.header = header;
        this.body = body;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewSeparateTitleCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSeparateTitleCardBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        int id = AppResources.LayoutIds.view_separate_title_card;
        // Passing the parent with attachToRoot false gives the view the parent's layout params
        // while returning the layout root itself, which bind needs. A true attachToParent with a
        // null parent fails at addView.
        View root = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSeparateTitleCardBinding bind(@NonNull View view) {
        ImageView leftIcon;
        ImageView rightIcon;
        RelativeLayout header;
        LinearLayout body;
        TextView titleText;
        TextView subtitleText;
        View divider;
        // Lookup order is left icon, right icon, header, body, title, subtitle, divider. id holds
        // the one being tried, so with both the header and the divider missing, the message names
        // the header.
        int id = AppResources.ViewIds.separate_title_left_icon;
        leftIcon = ViewBindings.findChildViewById(view, id);
        if (leftIcon != null) {
            id = AppResources.ViewIds.separate_title_right_icon;
            rightIcon = ViewBindings.findChildViewById(view, id);
            if (rightIcon != null) {
                id = AppResources.ViewIds.separate_title_header;
                header = ViewBindings.findChildViewById(view, id);
                if (header != null) {
                    id = AppResources.ViewIds.separate_title_body;
                    body = ViewBindings.findChildViewById(view, id);
                    if (body != null) {
                        // This casts the root view and sits after the body check. A root that is
                        // not a FrameLayout throws ClassCastException only once the first four
                        // children are found.
                        FrameLayout container = (FrameLayout) view;
                        // The title is found under the title_text id, the same id the SMS login
                        // binding uses for its agreement text.
                        id = AppResources.ViewIds.title_text;
                        titleText = ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = AppResources.ViewIds.separate_title_subtitle;
                            subtitleText = ViewBindings.findChildViewById(view, id);
                            if (subtitleText != null) {
                                id = AppResources.ViewIds.separate_title_divider;
                                divider = ViewBindings.findChildViewById(view, id);
                                if (divider != null) {
                                    return new ViewSeparateTitleCardBinding(
                                            container,
                                            leftIcon,
                                            rightIcon,
                                            header,
                                            body,
                                            container,
                                            titleText,
                                            subtitleText,
                                            divider);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
