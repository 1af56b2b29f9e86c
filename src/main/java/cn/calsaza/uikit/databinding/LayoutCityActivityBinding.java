/*
 * Binds a layout whose FrameLayout root holds a RecyclerView and two TextViews, and keeps each
 * child as a typed final field. Both inflate overloads build the view from layoutCityActivity and
 * then call bind, so every instance comes from bind. bind requires all three children to be
 * present.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

/***
 * 同城频道的活动
 */
public final class LayoutCityActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The parameter order is recycler first, then the two texts, which differs from the field
     * declaration order. bind passes them in this order.
     */
    private LayoutCityActivityBinding(@NonNull FrameLayout rootView,
                                      @NonNull RecyclerView recyclerView,
                                      @NonNull TextView firstTextView,
                                      @NonNull TextView secondTextView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCityActivityBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run recycler, first text, then second text. Because id is overwritten before
        // each search, the throw after the block reports only the first id that came back null.
        missingId:
        {
            id = AppResources.ViewIds.cityActivityRecyclerView;
            // The result type is inferred from the variable. A view with this id that is not a
            // RecyclerView fails with ClassCastException instead of reaching the null check.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.cityActivityFirstText;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.cityActivitySecondText;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            return new LayoutCityActivityBinding((FrameLayout) rootView,
                    recyclerView,
                    firstTextView,
                    secondTextView);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutCityActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCityActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.layoutCityActivity, parent, false);
        if (attachToParent) {
            // Only done when asked. A true flag with a null parent throws NullPointerException on
            // this call.
            parent.addView(root);
        }
        return bind(root);
    }
}
