/*
 * Binds the recycler_item_circle_nearby_sex layout, whose root is a single TextView. bind casts
 * the root and stores it both as the root and as text, with no child lookup.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.circle.R;

public final class RecyclerItemCircleNearbySexBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The same object as rootView, so text set here is text on the root.
     */
    @NonNull
    public final TextView text;

    private RecyclerItemCircleNearbySexBinding(@NonNull TextView rootView,
                                               @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCircleNearbySexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCircleNearbySexBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; when attachToParent is true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.recycler_item_circle_nearby_sex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCircleNearbySexBinding bind(@NonNull View rootView) {
        // An explicit check, since no lookup call would otherwise reject a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view itself is the only bound view
        TextView text = (TextView) rootView;
        // A root that is not a TextView fails at the cast just above.
        return new RecyclerItemCircleNearbySexBinding(text, text);
    }
}
