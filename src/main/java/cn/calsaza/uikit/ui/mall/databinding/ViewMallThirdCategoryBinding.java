/*
 * Wraps the third-category panel layout. inflate builds the tree from view_mall_third_category and
 * passes it to bind. bind finds the mask view and the RecyclerView by id and keeps them in final
 * fields, and getRoot returns the root LinearLayout. Both creation paths run through bind, so a
 * layout without either view fails at once.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_mall_third_category layout. Every field is non-null once bind returns.
 */
public final class ViewMallThirdCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View maskView;

    @NonNull
    public final RecyclerView recyclerView;

    private ViewMallThirdCategoryBinding(@NonNull LinearLayout rootView, @NonNull View maskView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.maskView = maskView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMallThirdCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMallThirdCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent only for its layout attributes, without attaching. The flag
        // then adds the root by hand, which throws NullPointerException if the flag is set with no
        // parent.
        View root = inflater.inflate(R.layout.view_mall_third_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMallThirdCategoryBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each lookup, so a break carries the missing view's id. For example,
        // a null from the first lookup reports maskView.
        missingId: {
            id = R.id.maskView;
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException unless the layout's root is a LinearLayout.
            return new ViewMallThirdCategoryBinding((LinearLayout) rootView, maskView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
