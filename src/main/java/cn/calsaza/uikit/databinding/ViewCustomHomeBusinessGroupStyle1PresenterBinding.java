/*
 * Binds the view_custom_home_business_group_style1_presenter layout, a LinearLayout root holding
 * one RecyclerView whose id is businessList. Both inflate overloads end in bind. bind finds that
 * RecyclerView, throws a NullPointerException naming the id if it is absent, and otherwise builds
 * the binding around the cast root.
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
 * Holds the views of the view_custom_home_business_group_style1_presenter layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomeBusinessGroupStyle1PresenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the view reference is stored; no adapter or layout manager is set by this class.
     */
    @NonNull
    public final RecyclerView businessList;

    private ViewCustomHomeBusinessGroupStyle1PresenterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView businessList) {
        this.rootView = rootView;
        this.businessList = businessList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomHomeBusinessGroupStyle1PresenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomHomeBusinessGroupStyle1PresenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, the root is added to the parent before bind runs. A missing
        // businessList then leaves the root attached while the exception propagates.
        View root = inflater.inflate(R.layout.view_custom_home_business_group_style1_presenter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomHomeBusinessGroupStyle1PresenterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.businessList;
            RecyclerView businessList = ViewBindings.findChildViewById(rootView, id);
            if (businessList == null) {
                break missingId;
            }

            // Requires the layout root to be a LinearLayout; otherwise this cast throws
            // ClassCastException.
            return new ViewCustomHomeBusinessGroupStyle1PresenterBinding((LinearLayout) rootView, businessList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
