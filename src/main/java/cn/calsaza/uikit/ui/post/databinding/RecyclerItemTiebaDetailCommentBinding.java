/*
 * Connects the recycler_item_tieba_detail_comment layout to typed fields. inflate builds the view
 * tree from the layout and hands its root to bind. bind looks up each of thirteen child views by
 * id and passes them, with the root, to the private constructor. The binding keeps no state beyond
 * these final references, so one instance stays tied to one inflated row.
 */
package cn.calsaza.uikit.ui.post.databinding;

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

import cn.calsaza.uikit.ui.news.widget.NewsDetailReplyView;
import cn.calsaza.uikit.ui.post.widget.TiebaDetailLowerCommentView;
import cn.calsaza.uikit.ui.widget.BwvInfoView;

import res.R;

/**
 * Holds the views of the recycler_item_tieba_detail_comment layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemTiebaDetailCommentBinding implements ViewBinding {
    /**
     * The inflated layout root, kept private and exposed only through getRoot; its LinearLayout
     * type relies on the cast done in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView authorTag;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView commentTime;

    @NonNull
    public final BwvInfoView contentView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView ipCity;

    @NonNull
    public final ImageView levelIcon;

    @NonNull
    public final TiebaDetailLowerCommentView lowerCommentView;

    @NonNull
    public final NewsDetailReplyView replyView;

    @NonNull
    public final CheckBox upCheckBox;

    @NonNull
    public final TextView upCount;

    /**
     * Typed as a plain View, so bind accepts any view class under this id, and only View methods
     * are available without a cast.
     */
    @NonNull
    public final View userView;

    @NonNull
    public final TextView username;

    /**
     * Private so that bind is the only way to build an instance, which means every argument has
     * already been found and is non-null.
     */
    private RecyclerItemTiebaDetailCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView authorTag, @NonNull ImageView avatar, @NonNull TextView commentTime, @NonNull BwvInfoView contentView, @NonNull View divider, @NonNull TextView ipCity, @NonNull ImageView levelIcon, @NonNull TiebaDetailLowerCommentView lowerCommentView, @NonNull NewsDetailReplyView replyView, @NonNull CheckBox upCheckBox, @NonNull TextView upCount, @NonNull View userView, @NonNull TextView username) {
        this.rootView = rootView;
        this.authorTag = authorTag;
        this.avatar = avatar;
        this.commentTime = commentTime;
        this.contentView = contentView;
        this.divider = divider;
        this.ipCity = ipCity;
        this.levelIcon = levelIcon;
        this.lowerCommentView = lowerCommentView;
        this.replyView = replyView;
        this.upCheckBox = upCheckBox;
        this.upCount = upCount;
        this.userView = userView;
        this.username = username;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemTiebaDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemTiebaDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater create layout parameters that suit that container.
        // Passing false keeps it from attaching, because with attaching it would return parent
        // instead of the row root that bind needs. When attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.recycler_item_tieba_detail_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemTiebaDetailCommentBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that after a break it still holds the id of the first
        // view that was not found.
        int id;
        // The labeled block is a single exit for any missing view: each null check breaks out to
        // the error path below, and only a complete set of views reaches the return inside.
        missingId: {
            id = R.id.authorTag;
            // findChildViewById searches the views below rootView for this id and returns null
            // when none matches.
            TextView authorTag = ViewBindings.findChildViewById(rootView, id);
            if (authorTag == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.commentTime;
            TextView commentTime = ViewBindings.findChildViewById(rootView, id);
            if (commentTime == null) {
                break missingId;
            }

            id = R.id.contentView;
            BwvInfoView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ipCity;
            TextView ipCity = ViewBindings.findChildViewById(rootView, id);
            if (ipCity == null) {
                break missingId;
            }

            id = R.id.levelIcon;
            ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
            if (levelIcon == null) {
                break missingId;
            }

            id = R.id.lowerCommentView;
            TiebaDetailLowerCommentView lowerCommentView = ViewBindings.findChildViewById(rootView, id);
            if (lowerCommentView == null) {
                break missingId;
            }

            id = R.id.replyView;
            NewsDetailReplyView replyView = ViewBindings.findChildViewById(rootView, id);
            if (replyView == null) {
                break missingId;
            }

            id = R.id.upCheckBox;
            CheckBox upCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (upCheckBox == null) {
                break missingId;
            }

            id = R.id.upCount;
            TextView upCount = ViewBindings.findChildViewById(rootView, id);
            if (upCount == null) {
                break missingId;
            }

            id = R.id.userView;
            View userView = ViewBindings.findChildViewById(rootView, id);
            if (userView == null) {
                break missingId;
            }

            id = R.id.username;
            TextView username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type fails here
            // with ClassCastException even when all children were found.
            return new RecyclerItemTiebaDetailCommentBinding((LinearLayout) rootView, authorTag, avatar, commentTime, contentView, divider, ipCity, levelIcon, lowerCommentView, replyView, upCheckBox, upCount, userView, username);
        }
        // Turns the numeric id into its resource name so the error says which view is missing. For
        // example, if authorTag is found but avatar is absent, id equals R.id.avatar here and the
        // message names the avatar entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
