/*
 * Binds a recycler item layout whose root is an AdvTagLayout. There are no child lookups: bind
 * checks the root for null and casts it, and exposes that one view both through getRoot and as
 * tagLayout.
 */
package cn.calsaza.uikit.ui.marriage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.marriage.MarriageResources;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

/**
 * 图文广告
 */
public final class RecyclerItemMarriageCellAdBinding implements ViewBinding {
    @NonNull
    private final AdvTagLayout rootView;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final AdvTagLayout tagLayout;

    private RecyclerItemMarriageCellAdBinding(@NonNull AdvTagLayout rootView,
                                              @NonNull AdvTagLayout tagLayout) {
        this.rootView = rootView;
        this.tagLayout = tagLayout;
    }

    @Override
    @NonNull
    public AdvTagLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemMarriageCellAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemMarriageCellAdBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated AdvTagLayout, not the parent, is returned and
        // bound.
        View root = inflater.inflate(MarriageResources.Layout2.recycler_item_marriage_cell_ad, parent, false);
        // A true attachToParent with a null parent makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemMarriageCellAdBinding bind(@NonNull View rootView) {
        // Fails with the message rootView, rather than at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws a ClassCastException when the root is not an AdvTagLayout.
        AdvTagLayout tagLayout = (AdvTagLayout) rootView;
        return new RecyclerItemMarriageCellAdBinding((AdvTagLayout) rootView, tagLayout);
    }
}
