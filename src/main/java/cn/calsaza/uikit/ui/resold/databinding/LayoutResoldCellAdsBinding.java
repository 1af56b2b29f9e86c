/*
 * Binds R.layout.layout_resold_cell_ads, a LinearLayout root holding three AdvTagLayout
 * descendants, into final fields. Inflation feeds bind, and bind alone reaches the private
 * constructor after finding every id. It fails fast, naming the first id it cannot find.
 */
package cn.calsaza.uikit.ui.resold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import res.R;

/**
 * Holds the views of the layout_resold_cell_ads layout. Every field is non-null once bind returns.
 */
public final class LayoutResoldCellAdsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AdvTagLayout bottomAd;

    @NonNull
    public final AdvTagLayout leftAd;

    @NonNull
    public final AdvTagLayout topAd;

    /**
     * All three ad parameters share the AdvTagLayout type, so only their order keeps bottomAd,
     * leftAd and topAd from being swapped; it must match the call at the end of bind.
     */
    private LayoutResoldCellAdsBinding(@NonNull LinearLayout rootView, @NonNull AdvTagLayout bottomAd, @NonNull AdvTagLayout leftAd, @NonNull AdvTagLayout topAd) {
        this.rootView = rootView;
        this.bottomAd = bottomAd;
        this.leftAd = leftAd;
        this.topAd = topAd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutResoldCellAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so the parent only supplies LayoutParams; attachToParent true with
     * a null parent throws in addView.
     */
    @NonNull
    public static LayoutResoldCellAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_resold_cell_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutResoldCellAdsBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it naming the view that was not
        // found. Example: with bottomAd present and leftAd absent, the message names R.id.leftAd.
        missingId: {
            id = R.id.bottomAd;
            AdvTagLayout bottomAd = ViewBindings.findChildViewById(rootView, id);
            if (bottomAd == null) {
                break missingId;
            }

            id = R.id.leftAd;
            AdvTagLayout leftAd = ViewBindings.findChildViewById(rootView, id);
            if (leftAd == null) {
                break missingId;
            }

            id = R.id.topAd;
            AdvTagLayout topAd = ViewBindings.findChildViewById(rootView, id);
            if (topAd == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, or a ClassCastException is thrown.
            return new LayoutResoldCellAdsBinding((LinearLayout) rootView, bottomAd, leftAd, topAd);
        }
        // getResourceName turns the failing int id into its package:type/entry name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
