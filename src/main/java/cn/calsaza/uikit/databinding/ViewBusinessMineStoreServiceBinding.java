/*
 * Binds the store service layout, giving a LinearLayout root and seven required children: one
 * typed as ViewGroup, four LinearLayouts, an ImageView and two TextViews. Inflate creates the tree
 * from the layout resource and hands it to bind, which also works on a tree the caller inflated.
 * Bind checks the ids in declaration order and throws for the first missing one, so a returned
 * holder never has an unset field.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_business_mine_store_service layout. Every field is non-null once bind returns.
 */
public final class ViewBusinessMineStoreServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as ViewGroup, so any view group with this id binds. A non-group view with this id
     * throws ClassCastException in bind.
     */
    @NonNull
    public final ViewGroup clBusinessMineControlContainer;

    @NonNull
    public final LinearLayout clBusinessMineControlMinMore;

    @NonNull
    public final LinearLayout clBusinessMineControlTitleContainer;

    @NonNull
    public final ImageView ivBusinessMineControlMoreArr;

    /**
     * Bind requires a LinearLayout under this id; a view of any other class there throws
     * ClassCastException when bind assigns it.
     */
    @NonNull
    public final LinearLayout rvBusinessMineServiceList;

    @NonNull
    public final TextView tvBusinessMineControlMoreText;

    @NonNull
    public final TextView tvBusinessMineControlTitle;

    private ViewBusinessMineStoreServiceBinding(@NonNull LinearLayout rootView, @NonNull ViewGroup clBusinessMineControlContainer, @NonNull LinearLayout clBusinessMineControlMinMore, @NonNull LinearLayout clBusinessMineControlTitleContainer, @NonNull ImageView ivBusinessMineControlMoreArr, @NonNull LinearLayout rvBusinessMineServiceList, @NonNull TextView tvBusinessMineControlMoreText, @NonNull TextView tvBusinessMineControlTitle) {
        this.rootView = rootView;
        this.clBusinessMineControlContainer = clBusinessMineControlContainer;
        this.clBusinessMineControlMinMore = clBusinessMineControlMinMore;
        this.clBusinessMineControlTitleContainer = clBusinessMineControlTitleContainer;
        this.ivBusinessMineControlMoreArr = ivBusinessMineControlMoreArr;
        this.rvBusinessMineServiceList = rvBusinessMineServiceList;
        this.tvBusinessMineControlMoreText = tvBusinessMineControlMoreText;
        this.tvBusinessMineControlTitle = tvBusinessMineControlTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBusinessMineStoreServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing, leaving the caller to add the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBusinessMineStoreServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled here rather than by the inflater, which always gets false.
        // With true, parent must be non-null or addView throws NullPointerException; with false,
        // the parent only informs the root's layout params.
        View root = inflater.inflate(R.layout.view_business_mine_store_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBusinessMineStoreServiceBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves it on the missing view. If
        // clBusinessMineControlMinMore is absent, id equals R.id.clBusinessMineControlMinMore and
        // the five later lookups are skipped.
        missingId: {
            id = R.id.clBusinessMineControlContainer;
            ViewGroup clBusinessMineControlContainer = ViewBindings.findChildViewById(rootView, id);
            if (clBusinessMineControlContainer == null) {
                break missingId;
            }

            id = R.id.clBusinessMineControlMinMore;
            LinearLayout clBusinessMineControlMinMore = ViewBindings.findChildViewById(rootView, id);
            if (clBusinessMineControlMinMore == null) {
                break missingId;
            }

            id = R.id.clBusinessMineControlTitleContainer;
            LinearLayout clBusinessMineControlTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (clBusinessMineControlTitleContainer == null) {
                break missingId;
            }

            id = R.id.ivBusinessMineControlMoreArr;
            ImageView ivBusinessMineControlMoreArr = ViewBindings.findChildViewById(rootView, id);
            if (ivBusinessMineControlMoreArr == null) {
                break missingId;
            }

            id = R.id.rvBusinessMineServiceList;
            LinearLayout rvBusinessMineServiceList = ViewBindings.findChildViewById(rootView, id);
            if (rvBusinessMineServiceList == null) {
                break missingId;
            }

            id = R.id.tvBusinessMineControlMoreText;
            TextView tvBusinessMineControlMoreText = ViewBindings.findChildViewById(rootView, id);
            if (tvBusinessMineControlMoreText == null) {
                break missingId;
            }

            id = R.id.tvBusinessMineControlTitle;
            TextView tvBusinessMineControlTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBusinessMineControlTitle == null) {
                break missingId;
            }

            // Reached only after all seven lookups return views; the root must be a LinearLayout
            // for this cast.
            return new ViewBusinessMineStoreServiceBinding((LinearLayout) rootView, clBusinessMineControlContainer, clBusinessMineControlMinMore, clBusinessMineControlTitleContainer, ivBusinessMineControlMoreArr, rvBusinessMineServiceList, tvBusinessMineControlMoreText, tvBusinessMineControlTitle);
        }
        // Resolves the id to its resource name so the NullPointerException message names the
        // missing view, for example one ending in id/tvBusinessMineControlTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
