/*
 * Gives typed access to the views of one list-item layout so callers need no lookups of their own.
 * inflate() inflates the layout named by CircleResources.LayoutIds, adds it to a parent if asked,
 * and hands the root to bind(). bind() looks up the required views by CircleResources.ViewIds ids
 * in a fixed order and throws as soon as one is absent, naming its id. Only when every one is
 * present does it call the private constructor, which stores those views and then fills a second
 * group of fields by res.R.id lookups under the same root. An instance holds nothing but view
 * references, and getRoot() returns the root.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.circle.CircleResources;
import cn.calsaza.uikit.ui.circle.widget.CircleImageContainer;
import cn.calsaza.uikit.ui.widget.MixedContentTextView;

/**
 * Instances come only from bind(), directly or through inflate(), because the constructor is
 * private; each one is tied to a single view tree, so separate trees need separate bindings.
 */
public final class RecyclerItemCircleDynamicBinding implements ViewBinding {
    /**
     * The tree root; bind() requires it to be a LinearLayout and casts it, and getRoot() hands it
     * back unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field and the following ones up to tvUsername are set by the constructor's own lookups
     * with res.R.id ids, not by bind()'s checked sequence, so a layout without one of these ids
     * raises no missing-view exception.
     */
    @NonNull
    public final View btnComment;

    @NonNull
    public final CheckBox btnFollow;

    @NonNull
    public final View btnMore;

    @NonNull
    public final CheckBox cbUp;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivCommodityCover;

    @NonNull
    public final ImageView ivMerchant;

    @NonNull
    public final LinearLayout layoutCommodity;

    @NonNull
    public final LinearLayout layoutExtra;

    @NonNull
    public final LinearLayout layoutInteraction;

    @NonNull
    public final LinearLayout layoutUpper;

    @NonNull
    public final LinearLayout layoutUser;

    /**
     * Same widget type as the bind()-checked imageContainer, but found under a different id.
     */
    @NonNull
    public final CircleImageContainer mediaView;

    @NonNull
    public final RecyclerView rvComment;

    @NonNull
    public final RecyclerView rvUpAvatar;

    @NonNull
    public final TextView tvCommentHint;

    @NonNull
    public final TextView tvCommodityTitle;

    @NonNull
    public final MixedContentTextView tvContent;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvDistanceLocation;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvPublishDate;

    @NonNull
    public final TextView tvReplyCount;

    @NonNull
    public final TextView tvTopic;

    @NonNull
    public final TextView tvUpCount;

    @NonNull
    public final TextView tvUpperCount;

    @NonNull
    public final TextView tvUsername;

    /**
     * First of the views bind() requires. The fields from here through descText are looked up in
     * declaration order, so when several are absent the exception names the earliest one.
     */
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final CheckBox optionCheckBox;

    @NonNull
    public final View divider;

    @NonNull
    public final CircleImageContainer imageContainer;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final ImageView tagImage;

    @NonNull
    public final ImageView markImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final RelativeLayout headerLayout;

    /**
     * Only the reference is held; this binding sets no adapter or layout manager on either list.
     */
    @NonNull
    public final RecyclerView commentsList;

    @NonNull
    public final RecyclerView picturesList;

    @NonNull
    public final TextView commentCountText;

    @NonNull
    public final TextView likeCountText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView closeText;

    /**
     * Typed as MixedContentTextView. If the view under contentTextView's id has another type, the
     * implicit cast on the generic lookup in bind() throws ClassCastException rather than the
     * missing-view NullPointerException.
     */
    @NonNull
    public final MixedContentTextView contentTextView;

    @NonNull
    public final TextView topicText;

    @NonNull
    public final TextView viewCountText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView descText;

    /**
     * Parameters follow bind()'s lookup order. The values are stored without null checks because
     * bind() has already rejected nulls before calling here.
     */
    private RecyclerItemCircleDynamicBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox checkBox, @NonNull CheckBox optionCheckBox,
            @NonNull View divider, @NonNull CircleImageContainer imageContainer,
            @NonNull ImageView avatarImage, @NonNull ImageView moreImage,
            @NonNull ImageView tagImage, @NonNull ImageView markImage,
            @NonNull ImageView badgeImage, @NonNull LinearLayout actionLayout,
            @NonNull LinearLayout bodyLayout, @NonNull LinearLayout footerLayout,
            @NonNull RelativeLayout headerLayout, @NonNull RecyclerView commentsList,
            @NonNull RecyclerView picturesList, @NonNull TextView commentCountText,
            @NonNull TextView likeCountText, @NonNull TextView titleText,
            @NonNull TextView moreText, @NonNull TextView shareText,
            @NonNull TextView timeText, @NonNull TextView nameText,
            @NonNull TextView closeText, @NonNull MixedContentTextView contentTextView,
            @NonNull TextView topicText, @NonNull TextView viewCountText,
            @NonNull TextView statusText, @NonNull TextView descText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.optionCheckBox = optionCheckBox;
        this.divider = divider;
        this.imageContainer = imageContainer;
        this.avatarImage = avatarImage;
        this.moreImage = moreImage;
        this.tagImage = tagImage;
        this.markImage = markImage;
        this.badgeImage = badgeImage;
        this.actionLayout = actionLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.commentsList = commentsList;
        this.picturesList = picturesList;
        this.commentCountText = commentCountText;
        this.likeCountText = likeCountText;
        this.titleText = titleText;
        this.moreText = moreText;
        this.shareText = shareText;
        this.timeText = timeText;
        this.nameText = nameText;
        this.closeText = closeText;
        this.contentTextView = contentTextView;
        this.topicText = topicText;
        this.viewCountText = viewCountText;
        this.statusText = statusText;
        this.descText = descText;
        // Views the callers use beyond the ones bind() checks; looked up here from the same root.
        this.btnComment = ViewBindings.findChildViewById(rootView, res.R.id.btnComment);
        // btnFollow and cbUp are declared CheckBox, so a view of another type under those ids
        // fails with ClassCastException here, while the binding is being constructed.
        this.btnFollow = ViewBindings.findChildViewById(rootView, res.R.id.btnFollow);
        this.btnMore = ViewBindings.findChildViewById(rootView, res.R.id.btnMore);
        this.cbUp = ViewBindings.findChildViewById(rootView, res.R.id.cbUp);
        this.ivAvatar = ViewBindings.findChildViewById(rootView, res.R.id.ivAvatar);
        this.ivCommodityCover = ViewBindings.findChildViewById(rootView, res.R.id.ivCommodityCover);
        this.ivMerchant = ViewBindings.findChildViewById(rootView, res.R.id.ivMerchant);
        this.layoutCommodity = ViewBindings.findChildViewById(rootView, res.R.id.layoutCommodity);
        this.layoutExtra = ViewBindings.findChildViewById(rootView, res.R.id.layoutExtra);
        this.layoutInteraction = ViewBindings.findChildViewById(rootView, res.R.id.layoutInteraction);
        this.layoutUpper = ViewBindings.findChildViewById(rootView, res.R.id.layoutUpper);
        this.layoutUser = ViewBindings.findChildViewById(rootView, res.R.id.layoutUser);
        this.mediaView = ViewBindings.findChildViewById(rootView, res.R.id.mediaView);
        this.rvComment = ViewBindings.findChildViewById(rootView, res.R.id.rvComment);
        this.rvUpAvatar = ViewBindings.findChildViewById(rootView, res.R.id.rvUpAvatar);
        this.tvCommentHint = ViewBindings.findChildViewById(rootView, res.R.id.tvCommentHint);
        this.tvCommodityTitle = ViewBindings.findChildViewById(rootView, res.R.id.tvCommodityTitle);
        this.tvContent = ViewBindings.findChildViewById(rootView, res.R.id.tvContent);
        this.tvDistance = ViewBindings.findChildViewById(rootView, res.R.id.tvDistance);
        this.tvDistanceLocation = ViewBindings.findChildViewById(rootView, res.R.id.tvDistanceLocation);
        this.tvLocation = ViewBindings.findChildViewById(rootView, res.R.id.tvLocation);
        this.tvPublishDate = ViewBindings.findChildViewById(rootView, res.R.id.tvPublishDate);
        this.tvReplyCount = ViewBindings.findChildViewById(rootView, res.R.id.tvReplyCount);
        this.tvTopic = ViewBindings.findChildViewById(rootView, res.R.id.tvTopic);
        this.tvUpCount = ViewBindings.findChildViewById(rootView, res.R.id.tvUpCount);
        this.tvUpperCount = ViewBindings.findChildViewById(rootView, res.R.id.tvUpperCount);
        this.tvUsername = ViewBindings.findChildViewById(rootView, res.R.id.tvUsername);
    }

    /**
     * A covariant override of ViewBinding.getRoot(), so callers get the LinearLayout type without
     * a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout root's layout_ attributes produce no LayoutParams.
     * Use the three-argument form when the eventual container is known.
     */
    @NonNull
    public static RecyclerItemCircleDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static RecyclerItemCircleDynamicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate() returns the inflated root rather than the
        // parent. A given parent still supplies matching LayoutParams, and attaching is done
        // separately below.
        View root = inflater.inflate(CircleResources.LayoutIds.recyclerItemCircleDynamic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout lacking a required view makes this throw NullPointerException, after the view
        // may already have been added to the parent.
        return bind(root);
    }

    /**
     * Binds an existing tree. rootView must be a LinearLayout whose descendants carry every
     * required id; otherwise a NullPointerException (missing id) or a ClassCastException (wrong
     * type) is thrown.
     */
    @NonNull
    public static RecyclerItemCircleDynamicBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it is the id that failed. For
        // example, if checkBox and optionCheckBox are found but divider is not, the break leaves
        // id set to divider's id and the message names divider.
        int id;
        // The success path returns from inside this labeled block, so the code after it runs only
        // when a break reports a missing view.
        missingId: {
            id = CircleResources.ViewIds.checkBox;
            // ViewBindings.findChildViewById searches the descendants of rootView and returns null
            // when none has the id. A null here ends the sequence at once, leaving the later views
            // unchecked.
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.optionCheckBox;
            CheckBox optionCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (optionCheckBox == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.imageContainer;
            CircleImageContainer imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.moreImage;
            ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
            if (moreImage == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.tagImage;
            ImageView tagImage = ViewBindings.findChildViewById(rootView, id);
            if (tagImage == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.markImage;
            ImageView markImage = ViewBindings.findChildViewById(rootView, id);
            if (markImage == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.badgeImage;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.actionLayout;
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.bodyLayout;
            LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.headerLayout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.commentsList;
            RecyclerView commentsList = ViewBindings.findChildViewById(rootView, id);
            if (commentsList == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.picturesList;
            RecyclerView picturesList = ViewBindings.findChildViewById(rootView, id);
            if (picturesList == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.commentCountText;
            TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
            if (commentCountText == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.likeCountText;
            TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
            if (likeCountText == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.moreText;
            TextView moreText = ViewBindings.findChildViewById(rootView, id);
            if (moreText == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.shareText;
            TextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.closeText;
            TextView closeText = ViewBindings.findChildViewById(rootView, id);
            if (closeText == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.contentTextView;
            MixedContentTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
            if (contentTextView == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.topicText;
            TextView topicText = ViewBindings.findChildViewById(rootView, id);
            if (topicText == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.viewCountText;
            TextView viewCountText = ViewBindings.findChildViewById(rootView, id);
            if (viewCountText == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.descText;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            // Reached only when every lookup is non-null. The cast requires the root to be a
            // LinearLayout, and the constructor then performs its own extra lookups.
            return new RecyclerItemCircleDynamicBinding((LinearLayout) rootView, checkBox,
                    optionCheckBox, divider, imageContainer, avatarImage, moreImage, tagImage,
                    markImage, badgeImage, actionLayout, bodyLayout, footerLayout, headerLayout,
                    commentsList, picturesList, commentCountText, likeCountText, titleText,
                    moreText, shareText, timeText, nameText, closeText, contentTextView,
                    topicText, viewCountText, statusText, descText);
        }
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // missing view's id precisely.
        String missingIdName = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so callers declare nothing, and a malformed layout
        // fails at binding time rather than at first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
