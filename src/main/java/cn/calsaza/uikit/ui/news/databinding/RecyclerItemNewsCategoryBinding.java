/*
 * Wraps an inflated category list item, a FrameLayout root holding a check box. Both inflate
 * methods build the item layout and hand it to bind, which looks up the check box and throws if it
 * is absent, so an instance only ever holds non-null views.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;

public final class RecyclerItemNewsCategoryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    /**
     * Same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final FrameLayout container;

    private RecyclerItemNewsCategoryBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkBox,
                                                @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemNewsCategoryBinding bind(@NonNull View rootView) {
        // On a miss, the exception message names this id through getResourceName.
        int id = NewsResources.ViewIds.category_check_box;
        CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
        if (checkBox == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a FrameLayout.
        return new RecyclerItemNewsCategoryBinding((FrameLayout) rootView, checkBox,
                (FrameLayout) rootView);
    }

    @NonNull
    public static RecyclerItemNewsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = NewsResources.LayoutIds.recycler_item_news_category;
        // Passing parent but never attaching here lets the inflater use parent for layout params;
        // attaching happens below, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
