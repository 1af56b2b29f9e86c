/*
 * Binds the reward-success toast layout, a FrameLayout root with an icon, a title and a message.
 * Both inflate overloads end in bind, which looks up the three children by id in order. It fails
 * with a NullPointerException naming the first one not found.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewRewardSuccessToastBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;

    /**
     * The root is the view handed to bind; the three children come from bind's lookups.
     */
    private ViewRewardSuccessToastBinding(
            @NonNull FrameLayout root,
            @NonNull ImageView icon,
            @NonNull TextView titleText,
            @NonNull TextView messageText) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewRewardSuccessToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRewardSuccessToastBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        int id = AppResources.LayoutIds.view_reward_success_toast;
        // attachToRoot is false, so the view is created but not added to the parent. It is added
        // below only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRewardSuccessToastBinding bind(@NonNull View view) {
        ImageView icon;
        TextView titleText;
        TextView messageText;
        // id keeps the last id searched, so the exception at the end names whichever of the icon,
        // title or message was missing first, in that order.
        int id = AppResources.ViewIds.reward_success_icon;
        icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = AppResources.ViewIds.reward_success_title;
            titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = AppResources.ViewIds.reward_success_message;
                messageText = ViewBindings.findChildViewById(view, id);
                if (messageText != null) {
                    // The root is cast only here, after all three children are found; a root of
                    // another type throws ClassCastException.
                    return new ViewRewardSuccessToastBinding(
                            (FrameLayout) view,
                            icon,
                            titleText,
                            messageText);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
