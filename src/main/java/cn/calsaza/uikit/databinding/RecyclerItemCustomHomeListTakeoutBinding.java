/*
 * Binds a two-child list-item layout: one MineMemberVipBtnCardView and one LinearLayout under a
 * LinearLayout root. Either inflate overload ends in bind, which looks up cardView and then
 * itemLayout. If both exist it builds the instance through the private constructor; otherwise it
 * throws, naming the first missing id. The fields are final and set once, and no other state is
 * kept.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mine.widget.MineMemberVipBtnCardView;

import res.R;

/**
 * Holds the views of the recycler_item_custom_home_list_takeout layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeListTakeoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the module's MineMemberVipBtnCardView, so if the view with this id is another
     * class, bind throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final MineMemberVipBtnCardView cardView;

    @NonNull
    public final LinearLayout itemLayout;

    private RecyclerItemCustomHomeListTakeoutBinding(@NonNull LinearLayout rootView, @NonNull MineMemberVipBtnCardView cardView, @NonNull LinearLayout itemLayout) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.itemLayout = itemLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeListTakeoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeListTakeoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_item_custom_home_list_takeout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeListTakeoutBinding bind(@NonNull View rootView) {
        int id;
        // If cardView is absent, id still equals R.id.cardView at the break and itemLayout is
        // never searched.
        missingId: {
            id = R.id.cardView;
            MineMemberVipBtnCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.itemLayout;
            LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            return new RecyclerItemCustomHomeListTakeoutBinding((LinearLayout) rootView, cardView, itemLayout);
        }
        // The resource name is fetched only on this failure path, so a successful bind does no
        // string work.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
