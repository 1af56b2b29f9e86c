/*
 * Holds typed references to a small tile made of an image with a count label over a FrameLayout
 * root. The inflate overloads build the tile layout named by PostResources and pass it to bind.
 * bind requires both children, looks them up in order, and calls the private constructor only when
 * both are found; otherwise it throws a NullPointerException naming the missing id.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.PostResources;

/**
 * 视图绑定实现
 *
 * @noinspection unused
 */
public final class RecyclerItemPostMultiImageBinding implements ViewBinding {

    /**
     * The tile's FrameLayout root, exposed through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Looked up under MULTI_IMAGE_VIEW, not IMAGE_VIEW, so this layout needs that id for its
     * image.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView countView;

    /**
     * Private; bind calls it only after both children are found.
     */
    private RecyclerItemPostMultiImageBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView imageView,
            @NonNull TextView countView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.countView = countView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * 获取视图绑定类对象：通过布局构建
     *
     * @return {@link RecyclerItemPostMultiImageBinding}
     */
    @NonNull
    public static RecyclerItemPostMultiImageBinding inflate(@NonNull
                                                               LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes that need parent LayoutParams are not
        // applied.
        return inflate(inflater, null, false);
    }

    /**
     * 获取视图绑定类对象：通过布局构建
     *
     * @return {@link RecyclerItemPostMultiImageBinding}
     */
    @NonNull
    public static RecyclerItemPostMultiImageBinding inflate(@NonNull
                                                               LayoutInflater inflater, @Nullable
                                                               ViewGroup parent, boolean attachToParent) {
        // Uses the parent for LayoutParams only, with false so inflate returns the tile root;
        // attaching is optional and happens below.
        View root = inflater.inflate(PostResources.LayoutIds.RECYCLER_ITEM_POST_MULTI_IMAGE, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachment is requested, because addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 获取视图绑定类对象：找寻布局内的组件信息
     *
     * @return {@link RecyclerItemPostMultiImageBinding}
     */
    @NonNull
    public static RecyclerItemPostMultiImageBinding bind(@NonNull View rootView) {
        // A missing required child breaks out with its id for the error message.
        int id;
        // Both lookups must succeed to reach the return inside the block; the code after it runs
        // only when one is missing.
        missingId:
        {
            id = PostResources.ViewIds.MULTI_IMAGE_VIEW;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Checked after the image, so if both views are absent, MULTI_IMAGE_VIEW is the id
            // reported.
            id = PostResources.ViewIds.COUNT_VIEW;
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a FrameLayout.
            return new RecyclerItemPostMultiImageBinding((FrameLayout) rootView, imageView, countView);
        }
        // Resolves the failing id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
