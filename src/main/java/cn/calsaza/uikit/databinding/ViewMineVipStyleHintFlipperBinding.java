/*
 * Wraps the view_mine_vip_style_hint_flipper layout, whose root is itself a ViewFlipper, so
 * binding does no child lookups. inflate builds the layout detached, adds it to the parent on
 * request, and hands the root to bind.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.AppResources;

public final class ViewMineVipStyleHintFlipperBinding implements ViewBinding {
    @NonNull
    private final ViewFlipper rootView;

    @NonNull
    public final ViewFlipper flipper;

    private ViewMineVipStyleHintFlipperBinding(@NonNull ViewFlipper rootView,
            @NonNull ViewFlipper flipper) {
        this.rootView = rootView;
        this.flipper = flipper;
    }

    @Override
    @NonNull
    public ViewFlipper getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMineVipStyleHintFlipperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMineVipStyleHintFlipperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(AppResources.LayoutIds.view_mine_vip_style_hint_flipper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMineVipStyleHintFlipperBinding bind(@NonNull View rootView) {
        // A null root is rejected with the parameter name as the message, before the cast is
        // attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the only bound view, so flipper and getRoot() return the same object. A root
        // of another type throws ClassCastException here.
        ViewFlipper flipper = (ViewFlipper) rootView;
        return new ViewMineVipStyleHintFlipperBinding((ViewFlipper) rootView, flipper);
    }
}
