/*
 * Wraps a layout whose root is itself a GlideRecyclerView. inflate builds the tree, adds it to a
 * parent only when asked and hands the root to bind. bind looks up no children; it casts the root
 * and stores that one instance as both getRoot and list.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.base.GlideRecyclerView;
import cn.calsaza.uikit.ui.mall.MallResources;

public final class ViewMallListBinding implements ViewBinding {
    @NonNull
    private final GlideRecyclerView rootList;

    @NonNull
    public final GlideRecyclerView list;

    private ViewMallListBinding(@NonNull GlideRecyclerView rootList, @NonNull GlideRecyclerView list) {
        this.rootList = rootList;
        this.list = list;
    }

    @Override
    @NonNull
    public GlideRecyclerView getRoot() {
        return rootList;
    }

    @NonNull
    public static ViewMallListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMallListBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(MallResources.LayoutIds.view_mall_list, parent, false);
        // parent must be non-null when this is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMallListBinding bind(@NonNull View rootView) {
        // Kept despite @NonNull: casting null would succeed and leave null in both fields, so this
        // fails early with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout root is anything other than a GlideRecyclerView.
        GlideRecyclerView list = (GlideRecyclerView) rootView;
        return new ViewMallListBinding(list, list);
    }
}
