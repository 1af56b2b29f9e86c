/*
 * Binds the praise-avatar list item, whose layout root is the single ImageView itself, so bind
 * needs no child lookup. inflate creates the view from the layout resource and passes it to bind,
 * which checks for null and casts it.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.news.NewsResources;

/**
 * 新闻点赞人列表项
 */
public final class RecyclerItemNewsPraiseAvatarBinding implements ViewBinding {
    @NonNull
    private final ImageView root;

    @NonNull
    public final ImageView avatar;

    private RecyclerItemNewsPraiseAvatarBinding(@NonNull ImageView root, @NonNull ImageView avatar) {
        this.root = root;
        this.avatar = avatar;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerItemNewsPraiseAvatarBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsPraiseAvatarBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NewsResources.layout.recycler_item_news_praise_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemNewsPraiseAvatarBinding bind(@NonNull View rootView) {
        // Gives an explicit NullPointerException naming rootView when null is passed despite the
        // non-null annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // avatar and root refer to the same ImageView; the cast throws ClassCastException if the
        // layout root is another view type.
        ImageView avatar = (ImageView) rootView;
        return new RecyclerItemNewsPraiseAvatarBinding((ImageView) rootView, avatar);
    }
}
