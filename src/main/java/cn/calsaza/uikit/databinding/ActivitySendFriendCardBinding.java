/*
 * Inflates activity_send_friend_card, or binds an existing root, and resolves one EditText, one
 * ImageView, one RelativeLayout, two RecyclerViews and two TextViews by id, plus the root cast to
 * LinearLayout. Both inflate overloads hand the new root to bind. bind checks the views in a fixed
 * order and throws on the first missing one, naming its id. The root is stored twice: as the
 * private field returned by getRoot and as the public container field.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

/**
 * 发送好友名片界面 - 发送好友名片界面
 * activity_send_friend_card.xml
 */
public final class ActivitySendFriendCardBinding implements ViewBinding {
    /**
     * Same object as container; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final EditText editText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView secondRecyclerView;

    @NonNull
    public final TextView titleText;

    /**
     * Looked up by confirm_text, the same id ActivitySelectMultiImageBinding uses for confirmText;
     * each bind searches only the root it is given, so a shared id does not mix the two layouts.
     */
    @NonNull
    public final TextView sendText;

    private ActivitySendFriendCardBinding(@NonNull LinearLayout rootLayout,
                                          @NonNull EditText editText,
                                          @NonNull ImageView imageView,
                                          @NonNull LinearLayout container,
                                          @NonNull RelativeLayout relativeLayout,
                                          @NonNull RecyclerView recyclerView,
                                          @NonNull RecyclerView secondRecyclerView,
                                          @NonNull TextView titleText,
                                          @NonNull TextView sendText) {
        this.rootLayout = rootLayout;
        this.editText = editText;
        this.imageView = imageView;
        this.container = container;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.titleText = titleText;
        this.sendText = sendText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivitySendFriendCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent supplies layout params, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySendFriendCardBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than
        // parent, and bind is built from that root whichever way attachToParent is set; with
        // attachToParent true and a null parent, the call fails at addView.
        View root = inflater.inflate(AppResources.LayoutIds.activity_send_friend_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySendFriendCardBinding bind(@NonNull View rootView) {
        // Seven lookups run in order: card_edit_text, image_view, card_relative_layout,
        // card_recycler, card_second_recycler, card_title, confirm_text. id holds the one last
        // tried, so if card_title is missing the exception names card_title and the confirm_text
        // lookup never runs.
        int id;
        id = AppResources.ViewIds.card_edit_text;
        EditText editText = ViewBindings.findChildViewById(rootView, id);
        if (editText != null) {
            id = AppResources.ViewIds.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                // The root cast needs no null check, but it throws ClassCastException if the
                // layout's root is not a LinearLayout; it runs only after the first two views are
                // found.
                LinearLayout container = (LinearLayout) rootView;
                id = AppResources.ViewIds.card_relative_layout;
                RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
                if (relativeLayout != null) {
                    id = AppResources.ViewIds.card_recycler;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = AppResources.ViewIds.card_second_recycler;
                        RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (secondRecyclerView != null) {
                            id = AppResources.ViewIds.card_title;
                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = AppResources.ViewIds.confirm_text;
                                TextView sendText = ViewBindings.findChildViewById(rootView, id);
                                if (sendText != null) {
                                    // Argument order must follow the constructor's parameters; the
                                    // two RecyclerViews, or the two TextViews, could be swapped
                                    // without a compile error because they share a type.
                                    return new ActivitySendFriendCardBinding(container, editText, imageView, container, relativeLayout, recyclerView, secondRecyclerView, titleText, sendText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message ends with the package:type/entry
        // name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
