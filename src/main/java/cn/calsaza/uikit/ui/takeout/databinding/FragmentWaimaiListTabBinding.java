/*
 * Binds the fragmentWaimaiListTab layout, whose root is itself a ConsecutiveScrollView, to typed
 * references. inflate inflates the layout and hands the root to bind, which needs a single child
 * id and throws a NullPointerException naming that id when it is absent.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.base.GlideRecyclerView;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;

public final class FragmentWaimaiListTabBinding implements ViewBinding {
    @NonNull
    private final ConsecutiveScrollView rootView;

    @NonNull
    public final GlideRecyclerView listRecyclerView;
    /**
     * Never looked up: bind casts the root itself, so this field and rootView always refer to the
     * same object.
     */
    @NonNull
    public final ConsecutiveScrollView scrollView;


    private FragmentWaimaiListTabBinding(
            @NonNull ConsecutiveScrollView rootView, @NonNull GlideRecyclerView listRecyclerView, @NonNull ConsecutiveScrollView scrollView) {
        this.rootView = rootView;
        this.listRecyclerView = listRecyclerView;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ConsecutiveScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWaimaiListTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWaimaiListTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attach makes inflate return the layout root; parent, when given,
        // supplies its layout params. Attaching happens through addView below and needs a non-null
        // parent.
        View root = inflater.inflate(TakeoutResources.LayoutIds.fragmentWaimaiListTab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWaimaiListTabBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The only id lookup; the root needs no id because it is cast directly.
            id = TakeoutResources.ViewIds.waimaiListRecyclerView;
            GlideRecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (listRecyclerView == null) {
                break missingId;
            }
            // A root of any other type throws ClassCastException here, not the missing-view error.
            ConsecutiveScrollView scrollView = (ConsecutiveScrollView) rootView;

            return new FragmentWaimaiListTabBinding((ConsecutiveScrollView) rootView,listRecyclerView,scrollView);
        }

        // Reached only when the list lookup failed, so id here is always waimaiListRecyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
