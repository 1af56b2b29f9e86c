/*
 * Wraps a layout whose root element is itself a RecyclerView, so there is no child to look up.
 * bind() casts the root and stores the same object as both the private root and the public
 * recyclerView. It fails only on a null root (NullPointerException) or on a root of another type
 * (ClassCastException).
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

public final class FragmentMallListSecondAreaTabBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentMallListSecondAreaTabBinding(@NonNull RecyclerView rootView,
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
    public static FragmentMallListSecondAreaTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMallListSecondAreaTabBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // Inflates without attaching, then attaches by hand, so bind() gets the RecyclerView root
        // rather than the parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(MallResources.LayoutIds.fragment_mall_list_second_area_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMallListSecondAreaTabBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView recyclerView = (RecyclerView) rootView;
        return new FragmentMallListSecondAreaTabBinding((RecyclerView) rootView, recyclerView);
    }
}
