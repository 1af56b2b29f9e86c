/*
 * Binds a layout with a LinearLayout root holding a RecyclerView and two TextViews. The root is
 * exposed twice: as the private rootView returned by getRoot, and as the public contentLayout
 * field, because bind passes the same object for both. The second text is found by the shared
 * trailingText id, not by an id specific to this layout.
 */
package cn.calsaza.uikit.databinding;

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

import res.AppResources;

/***
 * 同城频道的二手
 */
public final class LayoutCityResoldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    /**
     * Same object as rootView. It is never searched by id, so it can never cause the missing-view
     * exception.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;

    private LayoutCityResoldBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
                                    @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCityResoldBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = AppResources.ViewIds.cityResoldRecyclerView;
            // The cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before any child id is checked.
            LinearLayout contentLayout = (LinearLayout) rootView;

            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.cityResoldFirstText;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            // trailingText is also used by other bindings in this package. Within this root, the
            // lookup returns the first match under the root's children, in child order.
            id = AppResources.ViewIds.trailingText;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            // contentLayout fills both the root slot and the content slot of the constructor.
            return new LayoutCityResoldBinding(contentLayout,
                    contentLayout,
                    recyclerView,
                    firstTextView,
                    secondTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutCityResoldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCityResoldBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that inflate returns the layout's own root, not the parent. The
        // parent, if given, still supplies layout params.
        View root = inflater.inflate(AppResources.LayoutIds.layoutCityResold, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
