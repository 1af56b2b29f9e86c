/*
 * Binds the views of a reply row to typed final fields: a RelativeLayout root holding a check box,
 * avatar, user name, date, like count and content text. The two inflate overloads inflate the row
 * layout and pass its root to bind, and bind can also be called on a root inflated elsewhere.
 * Lookups run in a fixed order, and the first absent child ends the method with an exception
 * naming it, so a returned binding never holds a null field.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;

public final class RecyclerItemNewsSvReplyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView likeCountText;

    /**
     * A plain TextView here, so any TextView or subclass placed under this id satisfies the
     * assignment.
     */
    @NonNull
    public final TextView contentText;

    /**
     * Called only from bind, after each reference has passed its null check.
     */
    private RecyclerItemNewsSvReplyBinding(@NonNull RelativeLayout rootLayout, @NonNull CheckBox checkBox, @NonNull ImageView avatarImage, @NonNull TextView userNameText, @NonNull TextView dateText, @NonNull TextView likeCountText, @NonNull TextView contentText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.avatarImage = avatarImage;
        this.userNameText = userNameText;
        this.dateText = dateText;
        this.likeCountText = likeCountText;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerItemNewsSvReplyBinding bind(@NonNull View view) {
        // Six lookups are nested so that each runs only when the previous one succeeded; id holds
        // the id of the last lookup attempted, which is what the error below reports.
        int id = NewsResources.ViewIds.sv_reply_check_box;
        CheckBox checkBox = ViewBindings.findChildViewById(view, id);
        if (checkBox != null) {
            id = NewsResources.ViewIds.sv_reply_avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(view, id);
            if (avatarImage != null) {
                id = NewsResources.ViewIds.sv_reply_user_name_text;
                TextView userNameText = ViewBindings.findChildViewById(view, id);
                if (userNameText != null) {
                    id = NewsResources.ViewIds.sv_reply_date_text;
                    TextView dateText = ViewBindings.findChildViewById(view, id);
                    if (dateText != null) {
                        id = NewsResources.ViewIds.sv_reply_like_count_text;
                        TextView likeCountText = ViewBindings.findChildViewById(view, id);
                        if (likeCountText != null) {
                            id = NewsResources.ViewIds.sv_reply_content_text;
                            TextView contentText = ViewBindings.findChildViewById(view, id);
                            if (contentText != null) {
                                // Casting the root to RelativeLayout throws ClassCastException if
                                // the layout's top element is some other view type.
                                return new RecyclerItemNewsSvReplyBinding((RelativeLayout) view, checkBox, avatarImage,
                                        userNameText, dateText, likeCountText, contentText);
                            }
                        }
                    }
                }
            }
        }
        // For a row missing only its content text, the five earlier checks pass and the message
        // ends with that view's resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerItemNewsSvReplyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsSvReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the row root; with true the
        // inflater would return parent, and bind would search and cast that instead.
        View view = inflater.inflate(NewsResources.LayoutIds.recycler_item_news_sv_reply, parent, false);
        // Requires a non-null parent when the flag is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
