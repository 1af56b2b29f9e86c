/*
 * Binds a layout whose root is itself a GlideRecyclerView, so it looks up no children by id. Both
 * inflate overloads inflate fragment_resold_business_tab and pass the root to bind. bind casts the
 * root once and stores that same view twice: as the private root and as the public recyclerView
 * field.
 */
package cn.calsaza.uikit.ui.resold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.base.GlideRecyclerView;
import cn.calsaza.uikit.ui.resold.R;

public final class FragmentResoldBusinessTabBinding implements ViewBinding {

    /**
     * The same object as recyclerView, because bind passes one view for both constructor
     * arguments.
     */
    @NonNull
    private final GlideRecyclerView rootRecyclerView;

    @NonNull
    public final GlideRecyclerView recyclerView;

    private FragmentResoldBusinessTabBinding(
            @NonNull GlideRecyclerView rootRecyclerView,
            @NonNull GlideRecyclerView recyclerView) {
        this.rootRecyclerView = rootRecyclerView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public GlideRecyclerView getRoot() {
        return rootRecyclerView;
    }

    @NonNull
    public static FragmentResoldBusinessTabBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResoldBusinessTabBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, then adds the root by hand when asked; a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_resold_business_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResoldBusinessTabBinding bind(@NonNull View rootView) {
        // A cast of null does not throw, so without this check a null rootView would produce a
        // binding whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException unless the layout's root element is a GlideRecyclerView.
        GlideRecyclerView recyclerView = (GlideRecyclerView) rootView;

        return new FragmentResoldBusinessTabBinding((GlideRecyclerView) rootView, recyclerView);
    }

}
