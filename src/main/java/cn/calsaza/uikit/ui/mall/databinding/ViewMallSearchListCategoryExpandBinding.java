/*
 * Wraps the category-expand panel layout. inflate builds the view tree from its layout resource
 * and hands it to bind, which looks up the container, the two category lists and the mask by id
 * and keeps them in final fields. getRoot returns the LinearLayout that the layout's root has to
 * be. Both inflating a fresh tree and binding one the caller already holds go through bind, so a
 * missing view fails when the binding is created, not on first use.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_mall_search_list_category_expand layout. Every field is non-null once bind returns.
 */
public final class ViewMallSearchListCategoryExpandBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout layoutCategoryContainer;

    @NonNull
    public final RecyclerView rvFirstCategory;

    @NonNull
    public final RecyclerView rvSecondCategory;

    @NonNull
    public final View viewMask;

    /**
     * Private, so instances only come from bind, after every view has been found.
     */
    private ViewMallSearchListCategoryExpandBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutCategoryContainer, @NonNull RecyclerView rvFirstCategory, @NonNull RecyclerView rvSecondCategory, @NonNull View viewMask) {
        this.rootView = rootView;
        this.layoutCategoryContainer = layoutCategoryContainer;
        this.rvFirstCategory = rvFirstCategory;
        this.rvSecondCategory = rvSecondCategory;
        this.viewMask = viewMask;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMallSearchListCategoryExpandBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout attributes are not resolved against any container,
        // and the root is not added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMallSearchListCategoryExpandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout attributes resolve against it; attaching
        // happens by hand below. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.view_mall_search_list_category_expand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMallSearchListCategoryExpandBinding bind(@NonNull View rootView) {
        // Each lookup writes id before searching, so when the block is left early id names the
        // view that was not found.
        int id;
        missingId: {
            id = R.id.layoutCategoryContainer;
            FrameLayout layoutCategoryContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutCategoryContainer == null) {
                break missingId;
            }

            id = R.id.rvFirstCategory;
            RecyclerView rvFirstCategory = ViewBindings.findChildViewById(rootView, id);
            if (rvFirstCategory == null) {
                break missingId;
            }

            id = R.id.rvSecondCategory;
            RecyclerView rvSecondCategory = ViewBindings.findChildViewById(rootView, id);
            if (rvSecondCategory == null) {
                break missingId;
            }

            id = R.id.viewMask;
            View viewMask = ViewBindings.findChildViewById(rootView, id);
            if (viewMask == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout; any other root throws
            // ClassCastException here.
            return new ViewMallSearchListCategoryExpandBinding((LinearLayout) rootView, layoutCategoryContainer, rvFirstCategory, rvSecondCategory, viewMask);
        }
        // Reached only through a break. getResourceName turns the failing id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
