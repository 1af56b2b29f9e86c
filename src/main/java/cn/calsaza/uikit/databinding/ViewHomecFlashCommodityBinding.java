/*
 * Binds the view_homec_flash_commodity layout. inflate builds it from the layout and hands the
 * root to bind, which finds an ImageView and a TextView by id. The LinearLayout root is stored
 * twice, as rootView for getRoot() and as llContainer, so both fields name the same view.
 */
package cn.calsaza.uikit.databinding;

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

public final class ViewHomecFlashCommodityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final TextView tvTitle;

    private ViewHomecFlashCommodityBinding(@NonNull LinearLayout rootView,
                                    @NonNull ImageView ivIcon,
                                    @NonNull LinearLayout llContainer,
                                    @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llContainer = llContainer;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHomecFlashCommodityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the root comes back detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomecFlashCommodityBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not parent, is returned. When attachToParent
        // is true, parent must be non-null, since it is added by hand.
        View root = inflater.inflate(R.layout.view_homec_flash_commodity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHomecFlashCommodityBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the view being looked up, so a break leaves it on the missing one, iv_icon
        // first and then tv_title.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // llContainer is the root itself rather than a looked-up child, so it never fails the
            // id check; a non-LinearLayout root throws ClassCastException here.
            LinearLayout llContainer = (LinearLayout) rootView;

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ViewHomecFlashCommodityBinding((LinearLayout) rootView, ivIcon,llContainer, tvTitle);
        }
        // For example, a layout with iv_icon but no tv_title leaves id at R.id.tv_title, and the
        // message carries that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
