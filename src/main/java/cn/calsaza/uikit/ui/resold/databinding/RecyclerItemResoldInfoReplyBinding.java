/*
 * Binds R.layout.recycler_item_resold_info_reply, a LinearLayout root with nine required
 * descendants, so a reply row's views are found once instead of on each use. inflate builds the
 * tree, optionally attaching it by hand, and then calls bind. bind looks the ids up in a fixed
 * order, throws at the first one absent, and otherwise passes them all to the private constructor.
 * The binding keeps no state beyond these references, so one instance stays valid for as long as
 * its root view is reused.
 */
package cn.calsaza.uikit.ui.resold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the recycler_item_resold_info_reply layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemResoldInfoReplyBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView contentText;

    /**
     * Plain View: the layout may use any view class for this id.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView ipCityText;

    @NonNull
    public final ImageView levelIcon;

    @NonNull
    public final CheckBox likeCheckBox;

    /**
     * Also a plain View, so bind does not require a particular button class under
     * R.id.replyButton.
     */
    @NonNull
    public final View replyButton;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView usernameText;

    /**
     * Four parameters are TextView and two are ImageView, so a reordered call would compile but
     * mix up, for example, timeText and usernameText; the order must match bind's return
     * statement.
     */
    private RecyclerItemResoldInfoReplyBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage, @NonNull TextView contentText, @NonNull View divider, @NonNull TextView ipCityText, @NonNull ImageView levelIcon, @NonNull CheckBox likeCheckBox, @NonNull View replyButton, @NonNull TextView timeText, @NonNull TextView usernameText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.contentText = contentText;
        this.divider = divider;
        this.ipCityText = ipCityText;
        this.levelIcon = levelIcon;
        this.likeCheckBox = likeCheckBox;
        this.replyButton = replyButton;
        this.timeText = timeText;
        this.usernameText = usernameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent means the root's own layout_ attributes produce no LayoutParams until it is
     * added somewhere.
     */
    @NonNull
    public static RecyclerItemResoldInfoReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent with attachToRoot false gives the root LayoutParams suited to that parent
     * without adding it; addView does the attaching only when asked. A null parent with
     * attachToParent true fails in addView.
     */
    @NonNull
    public static RecyclerItemResoldInfoReplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_item_resold_info_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the inflated row root. findChildViewById skips rootView itself, so each id
     * must sit below it, and a found view of the wrong class fails the cast to the local's type.
     */
    @NonNull
    public static RecyclerItemResoldInfoReplyBinding bind(@NonNull View rootView) {
        int id;
        // Each null result breaks out here with id still set to the id that failed.
        missingId: {
            id = R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.contentText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ipCityText;
            TextView ipCityText = ViewBindings.findChildViewById(rootView, id);
            if (ipCityText == null) {
                break missingId;
            }

            id = R.id.levelIcon;
            ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
            if (levelIcon == null) {
                break missingId;
            }

            id = R.id.likeCheckBox;
            CheckBox likeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (likeCheckBox == null) {
                break missingId;
            }

            id = R.id.replyButton;
            View replyButton = ViewBindings.findChildViewById(rootView, id);
            if (replyButton == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.usernameText;
            TextView usernameText = ViewBindings.findChildViewById(rootView, id);
            if (usernameText == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; casting rootView to LinearLayout throws
            // ClassCastException for any other root type.
            return new RecyclerItemResoldInfoReplyBinding((LinearLayout) rootView, avatarImage, contentText, divider, ipCityText, levelIcon, likeCheckBox, replyButton, timeText, usernameText);
        }
        // Example: avatarImage found but contentText absent leaves id at R.id.contentText, and its
        // package:type/entry name ends the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
