/*
 * Binds a layout made of a single RecyclerView. inflate() creates it from its layout resource, and
 * bind() checks the root for null and casts it to RecyclerView. The same object is then kept both
 * as the root returned by getRoot() and as the public recyclerView field, so either reference
 * reaches one view.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.mall.MallResources;

public final class FragmentMallListSecondCategoryTabBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentMallListSecondCategoryTabBinding(@NonNull RecyclerView rootView,
                                                     @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMallListSecondCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMallListSecondCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent,
                                                                   boolean attachToParent) {
        // attachToRoot stays false so the returned view is the RecyclerView itself. With
        // attachToParent true it is then added to parent, which must not be null in that case.
        View root = inflater.inflate(MallResources.LayoutIds.fragment_mall_list_second_category_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMallListSecondCategoryTabBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView recyclerView = (RecyclerView) rootView;
        return new FragmentMallListSecondCategoryTabBinding((RecyclerView) rootView, recyclerView);
    }
}
