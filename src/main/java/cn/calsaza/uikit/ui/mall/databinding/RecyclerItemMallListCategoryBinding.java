/*
 * Binds a list category item whose whole layout is a single CheckedTextView. inflate and
 * inflateAttached inflate the layout resource and hand it to bind. bind does no child lookup: it
 * casts the root and stores it twice, so rootView and categoryView refer to the same view.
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

public final class RecyclerItemMallListCategoryBinding implements ViewBinding {
    @NonNull
    private final CheckedTextView rootView;

    @NonNull
    public final CheckedTextView categoryView;

    private RecyclerItemMallListCategoryBinding(@NonNull CheckedTextView rootView, @NonNull CheckedTextView categoryView) {
        this.rootView = rootView;
        this.categoryView = categoryView;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemMallListCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemMallListCategoryBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the CheckedTextView itself; attaching
        // afterwards needs a non-null parent.
        View view = inflater.inflate(MallResources.LayoutIds.recyclerItemMallListCategory, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecyclerItemMallListCategoryBinding bind(@NonNull View view) {
        // A cast of null succeeds, so without this check a null view would produce a binding
        // holding null in both fields.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout root is anything other than a
        // CheckedTextView.
        CheckedTextView categoryView = (CheckedTextView) view;

        return new RecyclerItemMallListCategoryBinding((CheckedTextView) view,
                categoryView);
    }
}
