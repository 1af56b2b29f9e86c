/*
 * Holds typed references to the child views of one post list item: an image, a nested
 * RecyclerView, and text fields for name, time, like, comment and share counts, category, content
 * and status. Both inflate overloads build the layout named by PostResources and pass its root to
 * bind. bind looks up every child by id in a fixed order and calls the private constructor only
 * after all ten are found, so every public field of an instance is non-null. A layout that lacks
 * any required child fails in bind with a NullPointerException naming that id, and no partly
 * filled binding is produced.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.PostResources;
import cn.calsaza.uikit.ui.widget.MixedContentTextView;

/**
 * 视图绑定实现
 *
 * @noinspection unused
 */
public final class RecyclerItemPostImageMultipleBinding implements ViewBinding {

    /**
     * The inflated top-level view that getRoot returns; it is private, so callers reach it only
     * through the ViewBinding interface.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * Nested list inside the item; this binding sets neither its adapter nor its layout manager,
     * so the caller must supply both.
     */
    @NonNull
    public final RecyclerView recyclerView;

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
     * Declared as MixedContentTextView, so the view registered under CONTENT_VIEW must be that
     * class for bind to succeed.
     */
    @NonNull
    public final MixedContentTextView contentView;

    @NonNull
    public final TextView statusView;

    /**
     * Private, so bind is the only way to get an instance, and bind calls it only after checking
     * that none of these views is null.
     */
    private RecyclerItemPostImageMultipleBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imageView,
            @NonNull RecyclerView recyclerView,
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
        this.recyclerView = recyclerView;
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
     * Returns the LinearLayout that bind received, which is the view inflate created when the
     * binding came from inflate.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 获取视图绑定类对象：通过布局构建
     *
     * @return {@link RecyclerItemPostImageMultipleBinding}
     */
    @NonNull
    public static RecyclerItemPostImageMultipleBinding inflate(@NonNull
                                                               LayoutInflater inflater) {
        // Inflates with no parent, so layout_ attributes on the root that need a parent's
        // LayoutParams are dropped; use the three-argument form with the real container to keep
        // them.
        return inflate(inflater, null, false);
    }

    /**
     * 获取视图绑定类对象：通过布局构建
     *
     * @return {@link RecyclerItemPostImageMultipleBinding}
     */
    @NonNull
    public static RecyclerItemPostImageMultipleBinding inflate(@NonNull
                                                               LayoutInflater inflater, @Nullable
                                                               ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets LayoutParams generated from it. Passing false
        // makes inflate return the new root rather than the parent, and the attach step below
        // handles adding it.
        View root = inflater.inflate(PostResources.LayoutIds.RECYCLER_ITEM_POST_IMAGE_MULTIPLE, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null even though it is marked
            // @Nullable, because addView is called on it.
            parent.addView(root);
        }
        // The root is attached before bind checks the children, so if bind throws, the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * 获取视图绑定类对象：找寻布局内的组件信息
     *
     * @return {@link RecyclerItemPostImageMultipleBinding}
     */
    @NonNull
    public static RecyclerItemPostImageMultipleBinding bind(@NonNull View rootView) {
        // A missing required child breaks out with its id for the error message.
        int id;
        // Successful lookups return from inside the block, so code after the block runs only when
        // a lookup has failed.
        missingId:
        {
            id = PostResources.ViewIds.IMAGE_VIEW;
            // findChildViewById searches below rootView, not rootView itself. Its generic result
            // is cast on assignment, so a view of the wrong class under this id throws
            // ClassCastException instead of breaking out.
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = PostResources.ViewIds.RECYCLER_VIEW;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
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

            // Reached only when all ten lookups succeed. The cast requires the layout root to be a
            // LinearLayout; any other root type throws ClassCastException here.
            return new RecyclerItemPostImageMultipleBinding((LinearLayout) rootView, imageView, recyclerView,
                    nameView, timeView, likeCountView, commentCountView, shareCountView, categoryView,
                    contentView, statusView);
        }
        // The checks stop at the first missing child. For example, if the time and status views
        // are both absent, only TIME_VIEW is reported, resolved by getResourceName to its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // The resolved name in the message lets a layout mismatch show up at bind time rather than
        // as a later null access on a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
