/*
 * Wraps the merchant VIP style-two layout, binding a LinearLayout root plus an icon, two text
 * views and a view called viewGradient. Callers reach bind either directly with an existing tree
 * or through inflate, which inflates the layout resource first. A holder is returned only when all
 * four lookups succeed; otherwise bind throws, naming the first absent id.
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

/**
 * Holds the views of the view_business_mine_merchant_vip_module_style2 layout. Every field is non-null once bind returns.
 */
public final class ViewBusinessMineMerchantVipModuleStyle2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Held as plain View, so bind never fails on this view's class, only on its absence.
     */
    @NonNull
    public final View viewGradient;

    private ViewBusinessMineMerchantVipModuleStyle2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View viewGradient) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.viewGradient = viewGradient;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBusinessMineMerchantVipModuleStyle2Binding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached tree: the layout is inflated with no parent, so its root gets no
        // parent layout params, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBusinessMineMerchantVipModuleStyle2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_business_mine_merchant_vip_module_style2, parent, false);
        // Attaching is done by hand after inflating with attach false. A caller passing true must
        // therefore also pass a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBusinessMineMerchantVipModuleStyle2Binding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as an early exit: each null lookup breaks out with id still set
        // to that view. For example, tvTitle is never searched if tvSubTitle is absent.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewGradient;
            View viewGradient = ViewBindings.findChildViewById(rootView, id);
            if (viewGradient == null) {
                break missingId;
            }

            // Reached only once all four views are found. The cast throws ClassCastException if
            // the layout's root is not a LinearLayout.
            return new ViewBusinessMineMerchantVipModuleStyle2Binding((LinearLayout) rootView, ivIcon, tvSubTitle, tvTitle, viewGradient);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
