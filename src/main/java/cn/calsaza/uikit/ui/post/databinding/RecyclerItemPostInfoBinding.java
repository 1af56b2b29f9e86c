/*
 * Holds typed references to the child views of a post item that has an avatar and text but no
 * media area: avatar, name, time, like, comment and share counts, category, content and status.
 * Both inflate overloads inflate the layout named by PostResources and pass its root to bind. bind
 * finds the nine children in a fixed order and calls the private constructor only if every lookup
 * succeeds, so each public field of an instance is non-null. A layout missing any of them makes
 * bind throw a NullPointerException that names the first missing id.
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

import cn.calsaza.uikit.ui.post.PostResources;
import cn.calsaza.uikit.ui.widget.MixedContentTextView;

/**
 * 视图绑定实现
 *
 * @noinspection unused
 */
public final class RecyclerItemPostInfoBinding implements ViewBinding {

    /**
     * The item's top-level LinearLayout, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from the IMAGE_VIEW id in bind, so the layout must give the avatar that id.
     */
    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView likeCountView;

    @NonNull
    public final TextView commentCountView;

    @NonNull
    public final TextView shareCountView;

    @NonNull
    public final TextView categoryView;

    /**
     * Must be a MixedContentTextView in the layout, because bind assigns the CONTENT_VIEW lookup
     * to this type.
     */
    @NonNull
    public final MixedContentTextView contentView;

    @NonNull
    public final TextView statusView;

    /**
     * Private, so bind is the only caller, and bind has already rejected every null child.
     */
    private RecyclerItemPostInfoBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView avatarView,
            @NonNull TextView nameView,
            @NonNull TextView timeView,
            @NonNull TextView likeCountView,
            @NonNull TextView commentCountView,
            @NonNull TextView shareCountView,
            @NonNull TextView categoryView,
            @NonNull MixedContentTextView contentView,
            @NonNull TextView statusView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.timeView = timeView;
        this.likeCountView = likeCountView;
        this.commentCountView = commentCountView;
        this.shareCountView = shareCountView;
        this.categoryView = categoryView;
        this.contentView = contentView;
        this.statusView = statusView;
    }

    /**
     * Returns the root passed to bind, which is the freshly inflated view when the binding came
     * from inflate.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 获取视图绑定类对象：通过布局构建
     *
     * @return {@link RecyclerItemPostInfoBinding}
     */
    @NonNull
    public static RecyclerItemPostInfoBinding inflate(@NonNull
                                                               LayoutInflater inflater) {
        // Inflates without a parent, so any layout_ attributes on the root that depend on parent
        // LayoutParams are dropped.
        return inflate(inflater, null, false);
    }

    /**
     * 获取视图绑定类对象：通过布局构建
     *
     * @return {@link RecyclerItemPostInfoBinding}
     */
    @NonNull
    public static RecyclerItemPostInfoBinding inflate(@NonNull
                                                               LayoutInflater inflater, @Nullable
                                                               ViewGroup parent, boolean attachToParent) {
        // The parent is used only for LayoutParams. Passing false makes inflate return this item's
        // root, and attaching is left to the next step.
        View root = inflater.inflate(PostResources.LayoutIds.RECYCLER_ITEM_POST_INFO, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here, so callers asking for
            // attachment must pass a container.
            parent.addView(root);
        }
        // bind runs after the optional attach, so a missing child throws after the root has
        // already joined parent.
        return bind(root);
    }

    /**
     * 获取视图绑定类对象：找寻布局内的组件信息
     *
     * @return {@link RecyclerItemPostInfoBinding}
     */
    @NonNull
    public static RecyclerItemPostInfoBinding bind(@NonNull View rootView) {
        // A missing required child breaks out with its id for the error message.
        int id;
        // Each successful lookup leads to the return inside the block, so the code after it runs
        // only on failure.
        missingId:
        {
            // The avatar is looked up by IMAGE_VIEW, the same id that other item bindings use for
            // a field named imageView.
            id = PostResources.ViewIds.IMAGE_VIEW;
            // findChildViewById looks below rootView only, and the generic result is cast to
            // ImageView on assignment.
            ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = PostResources.ViewIds.NAME_VIEW;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = PostResources.ViewIds.TIME_VIEW;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            id = PostResources.ViewIds.LIKE_COUNT_VIEW;
            TextView likeCountView = ViewBindings.findChildViewById(rootView, id);
            if (likeCountView == null) {
                break missingId;
            }

            id = PostResources.ViewIds.COMMENT_COUNT_VIEW;
            TextView commentCountView = ViewBindings.findChildViewById(rootView, id);
            if (commentCountView == null) {
                break missingId;
            }

            id = PostResources.ViewIds.SHARE_COUNT_VIEW;
            TextView shareCountView = ViewBindings.findChildViewById(rootView, id);
            if (shareCountView == null) {
                break missingId;
            }

            id = PostResources.ViewIds.CATEGORY_VIEW;
            TextView categoryView = ViewBindings.findChildViewById(rootView, id);
            if (categoryView == null) {
                break missingId;
            }

            id = PostResources.ViewIds.CONTENT_VIEW;
            MixedContentTextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = PostResources.ViewIds.STATUS_VIEW;
            TextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            // All nine views were found by this point. The cast fails with ClassCastException if
            // the layout root is not a LinearLayout.
            return new RecyclerItemPostInfoBinding((LinearLayout) rootView, avatarView, nameView,
                    timeView, likeCountView, commentCountView, shareCountView, categoryView, contentView,
                    statusView);
        }
        // If, for example, the name and category views are both missing, the chain stops at
        // NAME_VIEW, and that is the name resolved here.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the resolved resource name, so the failing id can be read without looking up the
        // number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
