/*
 * Gathers the add-friend bar layout: a FrameLayout root and one text view below it. root and frame
 * refer to the same FrameLayout. The inflate overloads inflate the layout and hand it to bind,
 * which throws, naming the text's resource, if the text is missing.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

/**
 * 添加好友操作栏
 */
public final class ViewAddFriendBarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * Same object as root, set from the one cast in bind; it is exposed publicly because getRoot's
     * field is private.
     */
    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextView textView;

    private ViewAddFriendBarBinding(@NonNull FrameLayout root, @NonNull FrameLayout frame,
                                    @NonNull TextView textView) {
        this.root = root;
        this.frame = frame;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * Casts root before looking up the text, so a root that is not a FrameLayout throws
     * ClassCastException before the missing-text check can run.
     */
    @NonNull
    public static ViewAddFriendBarBinding bind(@NonNull View root) {
        FrameLayout frame = (FrameLayout) root;
        int id = AppResources.id.add_friend_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(root, id);
        if (textView == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Passes the cast root twice, once as the binding root and once as frame.
        return new ViewAddFriendBarBinding(frame, frame, textView);
    }

    @NonNull
    public static ViewAddFriendBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached with the parent used only for layout params, attaches through addView
     * (parent must be non-null when attachToParent is true), then validates through bind.
     */
    @NonNull
    public static ViewAddFriendBarBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View view = inflater.inflate(AppResources.layout.view_add_friend_bar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
