/*
 * Wraps the views of one recycler_item_car_offline_store item: a cover image, an address tag, a
 * sale count and a title. The inflate methods inflate that layout and pass the root to bind. bind
 * finds the four views by id in order and stores them with the root, or throws a
 * NullPointerException naming the first missing id.
 */
package cn.calsaza.uikit.ui.car.databinding;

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
 * Holds the views of the recycler_item_car_offline_store layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCarOfflineStoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvAddressTag;

    @NonNull
    public final TextView tvSaleCount;

    @NonNull
    public final TextView tvTitle;

    private RecyclerItemCarOfflineStoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvAddressTag, @NonNull TextView tvSaleCount, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvAddressTag = tvAddressTag;
        this.tvSaleCount = tvSaleCount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCarOfflineStoreBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes get no LayoutParams and the root stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCarOfflineStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater builds fitting LayoutParams. Attaching happens
        // through addView, which throws a NullPointerException when attachToParent is true and
        // parent is null.
        View root = inflater.inflate(R.layout.recycler_item_car_offline_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCarOfflineStoreBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break, getResourceName at the end
        // describes that lookup. With tvSaleCount missing, for example, the message ends with the
        // resource name of tvSaleCount.
        missingId: {
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tvAddressTag;
            TextView tvAddressTag = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressTag == null) {
                break missingId;
            }

            id = R.id.tvSaleCount;
            TextView tvSaleCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSaleCount == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new RecyclerItemCarOfflineStoreBinding((LinearLayout) rootView, ivCover, tvAddressTag, tvSaleCount, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
