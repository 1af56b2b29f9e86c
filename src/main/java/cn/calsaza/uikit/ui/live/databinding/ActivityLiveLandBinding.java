/*
 * Binds the landscape live-room layout to typed fields. inflate builds the view tree from
 * activity_live_land, and bind looks up each required child by resource ID and hands all of them
 * to the private constructor. The lookups run in a fixed order inside a labelled block; the first
 * one that returns null breaks out, and the shared id variable then names the missing view in a
 * NullPointerException. A binding exists only when all twenty-five child views were found, which
 * is why every field is declared non-null.
 */
package cn.calsaza.uikit.ui.live.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.live.ResourceIds;
import cn.calsaza.uikit.ui.widget.CommentLayout;

/**
 * Immutable holder: the constructor sets each reference once and nothing reassigns it.
 */
public final class ActivityLiveLandBinding implements ViewBinding {

    /**
     * Root of the inflated layout; it stays private and getRoot exposes it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CheckBox muteCheckBox;

    @NonNull
    public final EditText commentInput;

    @NonNull
    public final ImageView giftButton;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final ImageView likeButton;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final FrameLayout headerContainer;

    @NonNull
    public final CommentLayout commentLayout;

    @NonNull
    public final FrameLayout footerContainer;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final SurfaceView videoSurface;

    @NonNull
    public final CheckBox optionCheckBox1;

    @NonNull
    public final CheckBox optionCheckBox2;

    @NonNull
    public final CheckBox optionCheckBox3;

    @NonNull
    public final CheckBox optionCheckBox4;

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView hintText;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityLiveLandBinding(@NonNull FrameLayout rootView, @NonNull CheckBox muteCheckBox,
                                    @NonNull EditText commentInput,
                                    @NonNull ImageView giftButton, @NonNull ImageView shareButton,
                                    @NonNull ImageView likeButton, @NonNull ImageView closeButton,
                                    @NonNull FrameLayout headerContainer,
                                    @NonNull CommentLayout commentLayout,
                                    @NonNull FrameLayout footerContainer,
                                    @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
                                    @NonNull RelativeLayout topBar,
                                    @NonNull RelativeLayout bottomBar,
                                    @NonNull SurfaceView videoSurface,
                                    @NonNull CheckBox optionCheckBox1,
                                    @NonNull CheckBox optionCheckBox2,
                                    @NonNull CheckBox optionCheckBox3,
                                    @NonNull CheckBox optionCheckBox4,
                                    @NonNull RecyclerView messageList, @NonNull TextView titleText,
                                    @NonNull TextView countText, @NonNull TextView timeText,
                                    @NonNull TextView statusText, @NonNull TextView nameText,
                                    @NonNull TextView hintText) {
        this.rootView = rootView;
        this.muteCheckBox = muteCheckBox;
        this.commentInput = commentInput;
        this.giftButton = giftButton;
        this.shareButton = shareButton;
        this.likeButton = likeButton;
        this.closeButton = closeButton;
        this.headerContainer = headerContainer;
        this.commentLayout = commentLayout;
        this.footerContainer = footerContainer;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.videoSurface = videoSurface;
        this.optionCheckBox1 = optionCheckBox1;
        this.optionCheckBox2 = optionCheckBox2;
        this.optionCheckBox3 = optionCheckBox3;
        this.optionCheckBox4 = optionCheckBox4;
        this.messageList = messageList;
        this.titleText = titleText;
        this.countText = countText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.nameText = nameText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveLandBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveLandBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent is passed so the root's layout params resolve against it, but attaching
        // happens separately below.
        View root = inflater.inflate(ResourceIds.LayoutIds.activity_live_land, parent, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null parent.
            parent.addView(root);
        }
        // bind runs the same way whether or not the root was attached, so a missing view fails
        // from inflate exactly as from bind.
        return bind(root);
    }

    @NonNull
    public static ActivityLiveLandBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up; after a break it still names the view that was not found.
        int id;
        // A break out of this block skips the return and reaches the exception below; the block's
        // normal exit is the return, so control never falls through.
        missingId:
        {
            id = ResourceIds.IdRes.mute_check_box;
            // findChildViewById searches the descendants of rootView; null means the inflated tree
            // has no view with this ID.
            CheckBox muteCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (muteCheckBox == null) {
                break missingId;
            }

            // Example: if comment_input is absent, id holds comment_input's ID when the break
            // runs, so the exception names that resource and not mute_check_box.
            id = ResourceIds.IdRes.comment_input;
            EditText commentInput = ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }

            id = ResourceIds.IdRes.gift_button;
            ImageView giftButton = ViewBindings.findChildViewById(rootView, id);
            if (giftButton == null) {
                break missingId;
            }

            id = ResourceIds.IdRes.share_button;
            ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = ResourceIds.IdRes.like_button;
            ImageView likeButton = ViewBindings.findChildViewById(rootView, id);
            if (likeButton == null) {
                break missingId;
            }

            id = ResourceIds.IdRes.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ResourceIds.IdRes.header_container;
            FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = ResourceIds.IdRes.comment_layout;
            // The result is cast to the declared variable type, so a view with this ID but a
            // different class throws ClassCastException here instead of taking the missing-view
            // path.
            CommentLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = ResourceIds.IdRes.footer_container;
            FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            id = ResourceIds.IdRes.left_panel;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = ResourceIds.IdRes.right_panel;
            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = ResourceIds.IdRes.top_bar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = ResourceIds.IdRes.bottom_bar;
            RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            // No lookup depends on another; the order only decides which ID is reported when
            // several are missing.
            id = ResourceIds.IdRes.video_surface;
            SurfaceView videoSurface = ViewBindings.findChildViewById(rootView, id);
            if (videoSurface == null) {
                break missingId;
            }

            // The four option check boxes have separate IDs, and each one is required.
            id = ResourceIds.IdRes.option_check_box1;
            CheckBox optionCheckBox1 = ViewBindings.findChildViewById(rootView, id);
            if (optionCheckBox1 == null) {
                break missingId;
            }

            id = ResourceIds.IdRes.option_check_box2;
            CheckBox optionCheckBox2 = ViewBindings.findChildViewById(rootView, id);
            if (optionCheckBox2 == null) {
                break missingId;
            }

            id = ResourceIds.IdRes.option_check_box3;
            CheckBox optionCheckBox3 = ViewBindings.findChildViewById(rootView, id);
            if (optionCheckBox3 == null) {
                break missingId;
            }

            id = ResourceIds.IdRes.option_check_box4;
            CheckBox optionCheckBox4 = ViewBindings.findChildViewById(rootView, id);
            if (optionCheckBox4 == null) {
                break missingId;
            }

            id = ResourceIds.IdRes.message_list;
            // The RecyclerView is returned as found; no adapter or layout manager is attached
            // here.
            RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
            if (messageList == null) {
                break missingId;
            }

            id = ResourceIds.IdRes.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.IdRes.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ResourceIds.IdRes.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = ResourceIds.IdRes.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ResourceIds.IdRes.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.IdRes.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // Reached only after all twenty-five lookups succeed; rootView itself must be a
            // FrameLayout, or this cast throws ClassCastException.
            return new ActivityLiveLandBinding((FrameLayout) rootView, muteCheckBox, commentInput, giftButton,
                    shareButton, likeButton, closeButton, headerContainer, commentLayout,
                    footerContainer, leftPanel, rightPanel, topBar, bottomBar, videoSurface,
                    optionCheckBox1, optionCheckBox2, optionCheckBox3, optionCheckBox4,
                    messageList, titleText, countText, timeText, statusText, nameText, hintText);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes inflate and bind fail at once instead of returning a binding with
        // null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
