/*
 * Binds the views of a comment row to typed final fields: a LinearLayout root holding a check box,
 * avatar, reply area, user name, date, like count and mixed-content body. Callers either use one
 * of the two inflate overloads, which inflate the row layout and then call bind, or pass an
 * already inflated root to bind directly. bind looks up each child by id in a fixed order and
 * throws, naming the first id it cannot find, so any instance it returns has every field set.
 */
package cn.calsaza.uikit.ui.news.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.widget.MixedContentTextView;

public final class RecyclerItemNewsSvCommentBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final RelativeLayout replyLayout;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView likeCountText;

    /**
     * The lookup result is assigned to a MixedContentTextView without a cast in source, so a view
     * of another class under this id throws ClassCastException at that assignment.
     */
    @NonNull
    public final MixedContentTextView contentText;

    /**
     * Private so that instances come only from bind, which null-checks every reference before
     * calling it.
     */
    private RecyclerItemNewsSvCommentBinding(@NonNull LinearLayout rootLayout, @NonNull CheckBox checkBox, @NonNull ImageView avatarImage, @NonNull RelativeLayout replyLayout, @NonNull TextView userNameText, @NonNull TextView dateText, @NonNull TextView likeCountText, @NonNull MixedContentTextView contentText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.avatarImage = avatarImage;
        this.replyLayout = replyLayout;
        this.userNameText = userNameText;
        this.dateText = dateText;
        this.likeCountText = likeCountText;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerItemNewsSvCommentBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // view's id and the message below names the first missing child; a layout lacking the
        // reply area passes the check box and avatar checks and reports the reply layout's
        // resource name.
        int id = NewsResources.ViewIds.sv_comment_check_box;
        CheckBox checkBox = ViewBindings.findChildViewById(view, id);
        if (checkBox != null) {
            id = NewsResources.ViewIds.sv_comment_avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(view, id);
            if (avatarImage != null) {
                id = NewsResources.ViewIds.sv_comment_reply_layout;
                RelativeLayout replyLayout = ViewBindings.findChildViewById(view, id);
                if (replyLayout != null) {
                    id = NewsResources.ViewIds.sv_comment_user_name_text;
                    TextView userNameText = ViewBindings.findChildViewById(view, id);
                    if (userNameText != null) {
                        id = NewsResources.ViewIds.sv_comment_date_text;
                        TextView dateText = ViewBindings.findChildViewById(view, id);
                        if (dateText != null) {
                            id = NewsResources.ViewIds.sv_comment_like_count_text;
                            TextView likeCountText = ViewBindings.findChildViewById(view, id);
                            if (likeCountText != null) {
                                id = NewsResources.ViewIds.sv_comment_content_text;
                                MixedContentTextView contentText = ViewBindings.findChildViewById(view, id);
                                if (contentText != null) {
                                    // A layout whose root is not a LinearLayout throws
                                    // ClassCastException here even though all children were found.
                                    return new RecyclerItemNewsSvCommentBinding((LinearLayout) view, checkBox,
                                            avatarImage, replyLayout, userNameText, dateText, likeCountText,
                                            contentText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; the resource name makes the numeric id
        // readable in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerItemNewsSvCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsSvCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so parent only supplies layout params and
        // the returned view is the row root; with true the inflater would return parent, and bind
        // would search and cast the wrong view.
        View view = inflater.inflate(NewsResources.LayoutIds.recycler_item_news_sv_comment, parent, false);
        // Passing true requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
