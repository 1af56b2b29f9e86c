/*
 * Binds an inflated finance row, a title and a value text view, to typed fields. inflate builds
 * the tree and hands its root to bind, which looks up both ids and throws a NullPointerException
 * naming the first one not found.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the recycler_item_mine_my_finance_info layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemMineMyFinanceInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value;

    /**
     * Private, so instances come only from bind, after both lookups have returned non-null views.
     */
    private RecyclerItemMineMyFinanceInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView value) {
        this.rootView = rootView;
        this.title = title;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemMineMyFinanceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemMineMyFinanceInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, and only when asked.
        View root = inflater.inflate(R.layout.recycler_item_mine_my_finance_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemMineMyFinanceInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            return new RecyclerItemMineMyFinanceInfoBinding((LinearLayout) rootView, title, value);
        }
        // Example: if R.id.title is missing, the break happens before value is searched, so the
        // message names title alone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
