/*
 * Wraps the views of one tree inflated from layout_car_offline_store, the same layout
 * LayoutCarOfflineStoreBinding inflates, so both classes expect the same rvList, tvMore and
 * tvTitle ids. The inflate methods inflate that layout and pass its root to bind. bind finds the
 * three views by id and stores them with the root. A missing id ends in a NullPointerException
 * that names it.
 */
package cn.calsaza.uikit.ui.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the layout_car_offline_store layout. Every field is non-null once bind returns.
 */
public final class LayoutCarPersonalVehicleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    private LayoutCarPersonalVehicleBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList, @NonNull TextView tvMore, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCarPersonalVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build LayoutParams from, so the root's
        // layout_ attributes are not applied, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCarPersonalVehicleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_car_offline_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCarPersonalVehicleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rvList;
            // The lookup is generic, so a view with this id but of another type fails with a
            // ClassCastException on assignment rather than coming back as null.
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tvMore;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after all three views are found, so a root that is not a
            // LinearLayout throws ClassCastException here instead of the missing-id error.
            return new LayoutCarPersonalVehicleBinding((LinearLayout) rootView, rvList, tvMore, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
