/*
 * Gives typed access to the view_mine_member_vip_btn_card layout's root LinearLayout, a nested
 * LinearLayout and a RecyclerView. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each child by ID in a fixed order and either calls the private constructor with
 * all of them or throws, naming the first ID it could not find.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_mine_member_vip_btn_card layout. Every field is non-null once bind returns.
 */
public final class ViewMineMemberVipBtnCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutVipBtnCard;

    @NonNull
    public final RecyclerView rvVipBtn;

    private ViewMineMemberVipBtnCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutVipBtnCard, @NonNull RecyclerView rvVipBtn) {
        this.rootView = rootView;
        this.layoutVipBtnCard = layoutVipBtnCard;
        this.rvVipBtn = rvVipBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMineMemberVipBtnCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the new root gets no layout params from a container and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMineMemberVipBtnCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here the parent only supplies layout params. Attaching is left to the addView below,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_mine_member_vip_btn_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMineMemberVipBtnCardBinding bind(@NonNull View rootView) {
        // Set before each lookup, so that after a break it still holds the ID of the view that was
        // not found.
        int id;
        missingId: {
            id = R.id.layoutVipBtnCard;
            LinearLayout layoutVipBtnCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutVipBtnCard == null) {
                break missingId;
            }

            id = R.id.rvVipBtn;
            RecyclerView rvVipBtn = ViewBindings.findChildViewById(rootView, id);
            if (rvVipBtn == null) {
                break missingId;
            }

            // The cast needs the layout's outermost element to be a LinearLayout. It is reached
            // only after both lookups succeed.
            return new ViewMineMemberVipBtnCardBinding((LinearLayout) rootView, layoutVipBtnCard, rvVipBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
