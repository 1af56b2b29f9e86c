/*
 * Binds a layout consisting only of a GlideRecyclerView. inflate() builds it from its layout
 * resource, and bind() rejects a null root and casts it. The result holds that one object twice,
 * as getRoot() and as recyclerView, so both names always refer to the same view.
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

public final class FragmentMallTabBinding implements ViewBinding {
    @NonNull
    private final GlideRecyclerView rootView;

    @NonNull
    public final GlideRecyclerView recyclerView;

    private FragmentMallTabBinding(@NonNull GlideRecyclerView rootView,
                                   @NonNull GlideRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public GlideRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMallTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMallTabBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The root is inflated detached and added to parent only when attachToParent is true. In
        // that case parent must be non-null, and bind() still gets the GlideRecyclerView itself.
        View root = inflater.inflate(MallResources.LayoutIds.fragment_mall_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMallTabBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        GlideRecyclerView recyclerView = (GlideRecyclerView) rootView;
        return new FragmentMallTabBinding((GlideRecyclerView) rootView, recyclerView);
    }
}
