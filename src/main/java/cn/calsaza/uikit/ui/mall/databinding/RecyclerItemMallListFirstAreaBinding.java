/*
 * Binds a first-level area item whose layout is a single CheckedTextView. inflate delegates to
 * inflateAttached, which inflates the layout resource, optionally adds it to a parent and calls
 * bind. bind looks up no children; it casts the root and stores it twice, so rootView and areaView
 * are the same object.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.mall.MallResources;

public final class RecyclerItemMallListFirstAreaBinding implements ViewBinding {
    @NonNull
    private final CheckedTextView rootView;

    @NonNull
    public final CheckedTextView areaView;

    private RecyclerItemMallListFirstAreaBinding(@NonNull CheckedTextView rootView,
                                                 @NonNull CheckedTextView areaView) {
        this.rootView = rootView;
        this.areaView = areaView;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemMallListFirstAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemMallListFirstAreaBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view the CheckedTextView rather than the
        // parent. When attachToParent is true, parent must be non-null for addView.
        View view = inflater.inflate(MallResources.LayoutIds.recyclerItemMallListFirstArea, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecyclerItemMallListFirstAreaBinding bind(@NonNull View view) {
        // Casting null would succeed silently, so this check stops a binding from being built
        // around a null root.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a CheckedTextView.
        CheckedTextView areaView = (CheckedTextView) view;

        return new RecyclerItemMallListFirstAreaBinding((CheckedTextView) view,
                areaView);
    }
}
