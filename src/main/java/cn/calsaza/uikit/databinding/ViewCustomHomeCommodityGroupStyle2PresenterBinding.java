/*
 * Wraps an inflated view_business_mine_store_service_line_btns tree together with the RecyclerView
 * found inside it. Both inflate overloads build the tree and hand it to bind. bind looks up
 * R.id.recyclerView and constructs the binding only when that lookup succeeds, so a caller holding
 * an already inflated root can call bind directly.
 */
package cn.calsaza.uikit.databinding;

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
 * Holds the views of the view_business_mine_store_service_line_btns layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomeCommodityGroupStyle2PresenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private ViewCustomHomeCommodityGroupStyle2PresenterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle2PresenterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build layout params for the root, and the root is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle2PresenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for it, but attaching is
        // left to the next step. attachToParent true with a null parent therefore fails at
        // addView.
        View root = inflater.inflate(R.layout.view_business_mine_store_service_line_btns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle2PresenterBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup skip the constructor while id still holds the id
        // it searched for, so the exception below can name that id.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so a root of any other class throws
            // ClassCastException here.
            return new ViewCustomHomeCommodityGroupStyle2PresenterBinding((LinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
