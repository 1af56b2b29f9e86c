/*
 * Wraps one inflated row layout and gives typed, final references to its thirteen child views and
 * its LinearLayout root. Both inflate overloads end in bind, and callers that already hold a view
 * can call bind on it directly. bind looks up each child by id in a fixed order and passes them to
 * the private constructor only when all of them are found. One missing child stops the whole bind
 * with an exception that names it, so a partly filled binding is never built.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.widget.TiebaExpandTextView;
import cn.calsaza.uikit.ui.post.widget.TiebaListImageContainer;
import cn.calsaza.uikit.ui.widget.MixedContentTextView;

import res.R;

/**
 * Holds the views of the recycler_item_tieba_home_info layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemTiebaHomeInfoBinding implements ViewBinding {
    /**
     * Kept private and reachable only through getRoot. bind casts the view it receives to
     * LinearLayout, so a layout whose top element is another type fails there with a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivUp;

    @NonNull
    public final LinearLayout layoutCard;

    @NonNull
    public final LinearLayout layoutUp;

    @NonNull
    public final TiebaListImageContainer mediaView;

    @NonNull
    public final TextView tvClick;

    @NonNull
    public final TiebaExpandTextView tvContent;

    @NonNull
    public final TextView tvPublishDate;

    @NonNull
    public final TextView tvReply;

    @NonNull
    public final MixedContentTextView tvTitle;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvUpCount;

    @NonNull
    public final TextView tvUsername;

    /**
     * Private, so bind is the only caller. It stores each reference as given and checks nothing,
     * because bind has already rejected every null lookup.
     */
    private RecyclerItemTiebaHomeInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivUp, @NonNull LinearLayout layoutCard, @NonNull LinearLayout layoutUp, @NonNull TiebaListImageContainer mediaView, @NonNull TextView tvClick, @NonNull TiebaExpandTextView tvContent, @NonNull TextView tvPublishDate, @NonNull TextView tvReply, @NonNull MixedContentTextView tvTitle, @NonNull TextView tvType, @NonNull TextView tvUpCount, @NonNull TextView tvUsername) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivUp = ivUp;
        this.layoutCard = layoutCard;
        this.layoutUp = layoutUp;
        this.mediaView = mediaView;
        this.tvClick = tvClick;
        this.tvContent = tvContent;
        this.tvPublishDate = tvPublishDate;
        this.tvReply = tvReply;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.tvUpCount = tvUpCount;
        this.tvUsername = tvUsername;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflater has no parent to build the root's layout parameters
     * from, and the returned view is detached.
     */
    @NonNull
    public static RecyclerItemTiebaHomeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so parent only supplies layout parameters while
     * inflating, and the view is added by hand afterwards. When attachToParent is true, parent
     * must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static RecyclerItemTiebaHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_item_tieba_home_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if bind throws, the root stays attached to
        // parent.
        return bind(root);
    }

    @NonNull
    public static RecyclerItemTiebaHomeInfoBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup returns null and break leaves the block,
        // id still holds the failing id. For example, if ivAvatar is found but ivUp is not, id
        // ends as the ivUp id and the message names ivUp.
        int id;
        // Every failed lookup breaks out of this labeled block to the same throw. The code after
        // the block runs only through a break, because the block's last statement returns.
        missingId: {
            id = R.id.ivAvatar;
            // findChildViewById returns a generic type, so a view with the right id but the wrong
            // class fails with a ClassCastException at this assignment, not with the missing-view
            // exception.
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivUp;
            ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
            if (ivUp == null) {
                break missingId;
            }

            id = R.id.layoutCard;
            LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutCard == null) {
                break missingId;
            }

            id = R.id.layoutUp;
            LinearLayout layoutUp = ViewBindings.findChildViewById(rootView, id);
            if (layoutUp == null) {
                break missingId;
            }

            id = R.id.mediaView;
            TiebaListImageContainer mediaView = ViewBindings.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }

            id = R.id.tvClick;
            TextView tvClick = ViewBindings.findChildViewById(rootView, id);
            if (tvClick == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TiebaExpandTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvPublishDate;
            TextView tvPublishDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishDate == null) {
                break missingId;
            }

            id = R.id.tvReply;
            TextView tvReply = ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MixedContentTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tvUpCount;
            TextView tvUpCount = ViewBindings.findChildViewById(rootView, id);
            if (tvUpCount == null) {
                break missingId;
            }

            id = R.id.tvUsername;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null. The cast assumes rootView
            // is a LinearLayout.
            return new RecyclerItemTiebaHomeInfoBinding((LinearLayout) rootView, ivAvatar, ivUp, layoutCard, layoutUp, mediaView, tvClick, tvContent, tvPublishDate, tvReply, tvTitle, tvType, tvUpCount, tvUsername);
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        // Only the first missing child is reported, because the checks stop at the first null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
