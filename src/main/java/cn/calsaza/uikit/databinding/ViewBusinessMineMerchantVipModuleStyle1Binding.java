/*
 * Turns the merchant VIP style-one layout into a holder of its root LinearLayout and five required
 * child views. Inflate builds the view tree from the layout resource and hands it to bind. Bind
 * can also be called on a tree the caller already inflated. Each call returns a new holder, and
 * bind throws rather than return one with a missing view.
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
 * Holds the views of the view_business_mine_merchant_vip_module_style1 layout. Every field is non-null once bind returns.
 */
public final class ViewBusinessMineMerchantVipModuleStyle1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnOne1Text;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Typed as plain View, so any view class with this id binds here. The TextView and ImageView
     * fields instead throw ClassCastException in bind if their id points at another class.
     */
    @NonNull
    public final View mLOne1Name;

    @NonNull
    public final TextView mTName;

    @NonNull
    public final TextView mTValue;

    private ViewBusinessMineMerchantVipModuleStyle1Binding(@NonNull LinearLayout rootView, @NonNull TextView btnOne1Text, @NonNull ImageView ivIcon, @NonNull View mLOne1Name, @NonNull TextView mTName, @NonNull TextView mTValue) {
        this.rootView = rootView;
        this.btnOne1Text = btnOne1Text;
        this.ivIcon = ivIcon;
        this.mLOne1Name = mLOne1Name;
        this.mTName = mTName;
        this.mTValue = mTValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBusinessMineMerchantVipModuleStyle1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBusinessMineMerchantVipModuleStyle1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, because attach is false here. Attaching happens
        // below, so attachToParent true with a null parent fails at parent.addView with
        // NullPointerException.
        View root = inflater.inflate(R.layout.view_business_mine_merchant_vip_module_style1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBusinessMineMerchantVipModuleStyle1Binding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so a break leaves it on the first missing view. If
        // btnOne1Text is found but ivIcon is not, id ends as R.id.ivIcon and the last three
        // lookups never run.
        missingId: {
            id = R.id.btnOne1Text;
            TextView btnOne1Text = ViewBindings.findChildViewById(rootView, id);
            if (btnOne1Text == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.mLOne1Name;
            View mLOne1Name = ViewBindings.findChildViewById(rootView, id);
            if (mLOne1Name == null) {
                break missingId;
            }

            id = R.id.mTName;
            TextView mTName = ViewBindings.findChildViewById(rootView, id);
            if (mTName == null) {
                break missingId;
            }

            id = R.id.mTValue;
            TextView mTValue = ViewBindings.findChildViewById(rootView, id);
            if (mTValue == null) {
                break missingId;
            }

            return new ViewBusinessMineMerchantVipModuleStyle1Binding((LinearLayout) rootView, btnOne1Text, ivIcon, mLOne1Name, mTName, mTValue);
        }
        // Resolves the id to its resource name, such as one ending in id/ivIcon, so the exception
        // message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
