/*
 * Gives one recycler_item_mall_news_group row typed access to its single child, a
 * MallNewsGroupView. inflate builds the tree, and bind finds that view by id, throwing a
 * NullPointerException that names the id when the view is absent.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mall.widget.MallNewsGroupView;

import res.R;

/**
 * Holds the views of the recycler_item_mall_news_group layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemMallNewsGroupBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root to LinearLayout, so the layout must start with one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MallNewsGroupView newsGroupView;

    private RecyclerItemMallNewsGroupBinding(@NonNull LinearLayout rootView, @NonNull MallNewsGroupView newsGroupView) {
        this.rootView = rootView;
        this.newsGroupView = newsGroupView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemMallNewsGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemMallNewsGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. A true attachToParent needs a non-null parent,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.recycler_item_mall_news_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemMallNewsGroupBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, a break can only mean newsGroupView was absent, so id is
        // R.id.newsGroupView whenever the exception is built.
        missingId: {
            id = R.id.newsGroupView;
            // The result is cast to MallNewsGroupView at assignment, so a different view class
            // under this id throws ClassCastException instead of breaking out.
            MallNewsGroupView newsGroupView = ViewBindings.findChildViewById(rootView, id);
            if (newsGroupView == null) {
                break missingId;
            }

            return new RecyclerItemMallNewsGroupBinding((LinearLayout) rootView, newsGroupView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
