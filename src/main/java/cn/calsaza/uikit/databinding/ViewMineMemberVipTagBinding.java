/*
 * Gives typed access to the view_mine_member_vip_tag layout: its root LinearLayout plus an
 * ImageView, a nested LinearLayout and a TextView. inflate produces the view tree and delegates to
 * bind. bind must find all three children by ID before the private constructor runs; otherwise it
 * throws and returns no binding.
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
 * Holds the views of the view_mine_member_vip_tag layout. Every field is non-null once bind returns.
 */
public final class ViewMineMemberVipTagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivVipTagIcon;

    @NonNull
    public final LinearLayout layoutVipTag;

    @NonNull
    public final TextView tvVipTag;

    private ViewMineMemberVipTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVipTagIcon, @NonNull LinearLayout layoutVipTag, @NonNull TextView tvVipTag) {
        this.rootView = rootView;
        this.ivVipTagIcon = ivVipTagIcon;
        this.layoutVipTag = layoutVipTag;
        this.tvVipTag = tvVipTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMineMemberVipTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach, so the root keeps no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMineMemberVipTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so attaching happens only through the manual
        // addView. A true flag with a null parent therefore ends in a NullPointerException from
        // addView.
        View root = inflater.inflate(R.layout.view_mine_member_vip_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMineMemberVipTagBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivVipTagIcon;
            // The lookup searches below the root and casts to the declared type. A view with this
            // ID but a different class throws ClassCastException instead of the missing-view
            // error.
            ImageView ivVipTagIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivVipTagIcon == null) {
                break missingId;
            }

            id = R.id.layoutVipTag;
            LinearLayout layoutVipTag = ViewBindings.findChildViewById(rootView, id);
            if (layoutVipTag == null) {
                break missingId;
            }

            id = R.id.tvVipTag;
            TextView tvVipTag = ViewBindings.findChildViewById(rootView, id);
            if (tvVipTag == null) {
                break missingId;
            }

            return new ViewMineMemberVipTagBinding((LinearLayout) rootView, ivVipTagIcon, layoutVipTag, tvVipTag);
        }
        // id still holds the lookup that failed. For example, if only tvVipTag is absent, the
        // first two checks pass and the message ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
