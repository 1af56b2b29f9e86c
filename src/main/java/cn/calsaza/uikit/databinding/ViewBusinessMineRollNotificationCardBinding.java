/*
 * Binds the roll notification card layout: a LinearLayout root, a ViewFlipper, an ImageView, a
 * nested LinearLayout, a TextView and two views named as dividers. Inflate builds the tree from
 * the layout resource and then runs bind, which can also wrap an existing tree. Bind either
 * returns a holder with all six children or throws, naming the first id it could not find.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_business_mine_roll_notification_card layout. Every field is non-null once bind returns.
 */
public final class ViewBusinessMineRollNotificationCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the flipper is bound. This class neither adds views to it nor starts it flipping; both
     * are left to callers.
     */
    @NonNull
    public final ViewFlipper flipperNotifications;

    @NonNull
    public final ImageView ivTitleImage;

    @NonNull
    public final LinearLayout layoutNotificationCard;

    @NonNull
    public final TextView tvTitle;

    /**
     * Both divider fields are plain View, so bind accepts any view class for their ids and only
     * fails if they are absent.
     */
    @NonNull
    public final View viewDividerEnd;

    @NonNull
    public final View viewDividerStart;

    private ViewBusinessMineRollNotificationCardBinding(@NonNull LinearLayout rootView, @NonNull ViewFlipper flipperNotifications, @NonNull ImageView ivTitleImage, @NonNull LinearLayout layoutNotificationCard, @NonNull TextView tvTitle, @NonNull View viewDividerEnd, @NonNull View viewDividerStart) {
        this.rootView = rootView;
        this.flipperNotifications = flipperNotifications;
        this.ivTitleImage = ivTitleImage;
        this.layoutNotificationCard = layoutNotificationCard;
        this.tvTitle = tvTitle;
        this.viewDividerEnd = viewDividerEnd;
        this.viewDividerStart = viewDividerStart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBusinessMineRollNotificationCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller places the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBusinessMineRollNotificationCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is split from inflation: the inflater never attaches, and addView below does
        // it when asked, so true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_business_mine_roll_notification_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBusinessMineRollNotificationCardBinding bind(@NonNull View rootView) {
        int id;
        // A lookup that returns null breaks out with id still on that view. If the flipper is
        // absent, id is R.id.flipperNotifications and none of the other five are searched.
        missingId: {
            id = R.id.flipperNotifications;
            ViewFlipper flipperNotifications = ViewBindings.findChildViewById(rootView, id);
            if (flipperNotifications == null) {
                break missingId;
            }

            id = R.id.ivTitleImage;
            ImageView ivTitleImage = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleImage == null) {
                break missingId;
            }

            id = R.id.layoutNotificationCard;
            LinearLayout layoutNotificationCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotificationCard == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewDividerEnd;
            View viewDividerEnd = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerEnd == null) {
                break missingId;
            }

            id = R.id.viewDividerStart;
            View viewDividerStart = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerStart == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException for any other root class.
            return new ViewBusinessMineRollNotificationCardBinding((LinearLayout) rootView, flipperNotifications, ivTitleImage, layoutNotificationCard, tvTitle, viewDividerEnd, viewDividerStart);
        }
        // The resource name, not the number, goes into the message so the missing view can be
        // identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
