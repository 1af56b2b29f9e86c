/*
 * Holds typed references to the child views of a post item that shows a single image: a small
 * image, a separate single-image view, and text fields for name, time, counts, category, content
 * and status. Both inflate overloads inflate the layout named by PostResources and pass its root
 * to bind. bind resolves all ten children in a fixed order and calls the private constructor only
 * after every lookup succeeds, so each public field of an instance is non-null. A missing child
 * makes bind throw a NullPointerException that names the first absent id.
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
public final class RecyclerItemPostImageSingleBinding implements ViewBinding {

    /**
     * The top-level LinearLayout of the item, exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * A second ImageView, separate from imageView, looked up under SINGLE_IMAGE_VIEW; the two ids
     * must differ in the layout, or both fields would resolve to the same view.
     */
    @NonNull
    public final ImageView singleImageView;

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
     * The view under CONTENT_VIEW must be a MixedContentTextView, or the typed lookup in bind
     * fails with ClassCastException.
     */
    @NonNull
    public final MixedContentTextView contentView;

    @NonNull
    public final TextView statusView;

    /**
     * Private, so every instance comes from bind, which rejects null children before calling it.
     */
    private RecyclerItemPostImageSingleBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imageView,
            @NonNull ImageView singleImageView,
            @NonNull TextView nameView,
            @NonNull TextView timeView,
            @NonNull TextView likeCountView,
            @NonNull TextView commentCountView,
            @NonNull TextView shareCountView,
            @NonNull TextView categoryView,
            @NonNull MixedContentTextView contentView,
            @NonNull TextView statusView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.singleImageView = singleImageView;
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
     * Returns the same root on every call: the view inflate created, or the one passed to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 获取视图绑定类对象：通过布局构建
     *
     * @return {@link RecyclerItemPostImageSingleBinding}
     */
    @NonNull
    public static RecyclerItemPostImageSingleBinding inflate(@NonNull
                                                               LayoutInflater inflater) {
        // Inflates with a null parent, so layout_ attributes on the root that need a parent's
        // LayoutParams are lost; inside a list, use the overload that takes the container.
        return inflate(inflater, null, false);
    }

    /**
     * 获取视图绑定类对象：通过布局构建
     *
     * @return {@link RecyclerItemPostImageSingleBinding}
     */
    @NonNull
    public static RecyclerItemPostImageSingleBinding inflate(@NonNull
                                                               LayoutInflater inflater, @Nullable
                                                               ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent but with attachToRoot false, so the call returns the item's
        // own root instead of the parent; attaching, if requested, happens on the next step.
        View root = inflater.inflate(PostResources.LayoutIds.RECYCLER_ITEM_POST_IMAGE_SINGLE, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, because addView is
            // called on it directly.
            parent.addView(root);
        }
        // Attaching comes first, so if bind then throws for a missing child, the view stays added
        // to parent.
        return bind(root);
    }

    /**
     * 获取视图绑定类对象：找寻布局内的组件信息
     *
     * @return {@link RecyclerItemPostImageSingleBinding}
     */
    @NonNull
    public static RecyclerItemPostImageSingleBinding bind(@NonNull View rootView) {
        // A missing required child breaks out with its id for the error message.
        int id;
        // Successful lookups return from inside this labeled block, so falling out of it means a
        // lookup failed.
        missingId:
        {
            id = PostResources.ViewIds.IMAGE_VIEW;
            // The lookup searches the descendants of rootView, not rootView itself, and the
            // assignment casts the result to ImageView.
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = PostResources.ViewIds.SINGLE_IMAGE_VIEW;
            // Checked second, so if both this view and a later one are missing, SINGLE_IMAGE_VIEW
            // is the id reported.
            ImageView singleImageView = ViewBindings.findChildViewById(rootView, id);
            if (singleImageView == null) {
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

            // Runs only after all ten views were found. The cast requires the inflated root to be
            // a LinearLayout, otherwise it throws ClassCastException.
            return new RecyclerItemPostImageSingleBinding((LinearLayout) rootView, imageView, singleImageView,
                    nameView, timeView, likeCountView, commentCountView, shareCountView, categoryView,
                    contentView, statusView);
        }
        // id still holds the value set just before the failed lookup. getResourceName turns it
        // into a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as an exception during bind rather than leaving a null field for
        // later code to hit.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
