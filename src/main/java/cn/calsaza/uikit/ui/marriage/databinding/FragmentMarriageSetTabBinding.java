/*
 * Binds a layout whose root is itself a GlideRecyclerView, so there are no child lookups. inflate
 * loads the layout and may attach it to a parent, then bind checks the root for null and casts it.
 * The single view is exposed both through getRoot and as recyclerView.
 */
package cn.calsaza.uikit.ui.marriage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.base.GlideRecyclerView;
import cn.calsaza.uikit.ui.marriage.MarriageResources;

/**
 * set 套餐column
 */
public final class FragmentMarriageSetTabBinding implements ViewBinding {
    @NonNull
    private final GlideRecyclerView rootView;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final GlideRecyclerView recyclerView;

    private FragmentMarriageSetTabBinding(@NonNull GlideRecyclerView rootView,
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
    public static FragmentMarriageSetTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMarriageSetTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the GlideRecyclerView itself; the
        // parent only supplies layout params.
        View root = inflater.inflate(MarriageResources.Layout2.fragment_marriage_set_tab, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMarriageSetTabBinding bind(@NonNull View rootView) {
        // Explicit check, so a null root fails with the message rootView rather than failing
        // later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws a ClassCastException when the layout root is not a GlideRecyclerView.
        GlideRecyclerView recyclerView = (GlideRecyclerView) rootView;

        return new FragmentMarriageSetTabBinding((GlideRecyclerView) rootView, recyclerView);
    }
}
