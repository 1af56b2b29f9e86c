/*
 * Holds a typed reference to the single title label of a category list item whose root is a
 * RelativeLayout. The inflate overloads inflate the layout named by PostResources and pass it to
 * bind, which requires the title view and calls the private constructor only when it is found. If
 * the title is missing, bind throws a NullPointerException naming its id.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
public final class RecyclerItemSecondCategoryBinding implements ViewBinding {

    /**
     * The item's RelativeLayout root, returned by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView titleView;

    /**
     * Private; bind calls it only after finding the title view.
     */
    private RecyclerItemSecondCategoryBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * 获取视图绑定类对象：通过布局构建
     *
     * @return {@link RecyclerItemSecondCategoryBinding}
     */
    @NonNull
    public static RecyclerItemSecondCategoryBinding inflate(@NonNull
                                                               LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes that need parent LayoutParams
        // are dropped.
        return inflate(inflater, null, false);
    }

    /**
     * 获取视图绑定类对象：通过布局构建
     *
     * @return {@link RecyclerItemSecondCategoryBinding}
     */
    @NonNull
    public static RecyclerItemSecondCategoryBinding inflate(@NonNull
                                                               LayoutInflater inflater, @Nullable
                                                               ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only; false makes inflate return the item root so it
        // can be attached separately.
        View root = inflater.inflate(PostResources.LayoutIds.RECYCLER_ITEM_SECOND_CATEGORY, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 获取视图绑定类对象：找寻布局内的组件信息
     *
     * @return {@link RecyclerItemSecondCategoryBinding}
     */
    @NonNull
    public static RecyclerItemSecondCategoryBinding bind(@NonNull View rootView) {
        // A missing required child breaks out with its id for the error message.
        int id;
        // With a single child the label still keeps the same shape: the success path returns
        // inside the block, and a null title falls through to the throw.
        missingId:
        {
            id = PostResources.ViewIds.TITLE_VIEW;
            // Searched among the descendants of rootView only, and cast to TextView on assignment.
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a RelativeLayout.
            return new RecyclerItemSecondCategoryBinding((RelativeLayout) rootView, titleView);
        }
        // Here the id can only be TITLE_VIEW, resolved to its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
