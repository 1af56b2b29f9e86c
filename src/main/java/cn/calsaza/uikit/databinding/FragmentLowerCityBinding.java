/*
 * Binds the fragmentLowerCity layout, whose root is a SmartRefreshLayout wrapping a RecyclerView,
 * to typed fields. bind looks up only the list child; the refresh container is the root itself.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.AppResources;

public final class FragmentLowerCityBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView list;

    /**
     * Same object as rootView, because the root is the refresh layout; getRoot and refresh return
     * one view.
     */
    @NonNull
    public final SmartRefreshLayout refresh;

    private FragmentLowerCityBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull RecyclerView list, @NonNull SmartRefreshLayout refresh) {
        this.rootView = rootView;
        this.list = list;
        this.refresh = refresh;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLowerCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLowerCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the explicit step below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(AppResources.LayoutIds.fragmentLowerCity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLowerCityBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        missingId: {
            id = AppResources.ViewIds.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // Taken by casting the root, since findChildViewById never matches the root; a root of
            // another type throws ClassCastException here.
            SmartRefreshLayout refresh = (SmartRefreshLayout) rootView;

            return new FragmentLowerCityBinding((SmartRefreshLayout) rootView, list, refresh);
        }
        // Reached only when list is absent, since that is the single lookup that can break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
