/*
 * Wraps the empty-state layout for the address history, whose root is a RelativeLayout holding an
 * icon and two text views. inflate builds the tree and calls bind. bind checks empty_icon,
 * primary_text and secondary_text in that order and throws with the first missing id's resource
 * name, otherwise constructing the binding.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

/**
 * 历史地址无数据提示界面 View Binding
 */
public final class ViewRecruitPositionListHistoryAddressNoDataBinding implements ViewBinding {
    /**
     * Set from bind's cast of the root view; a non-RelativeLayout root throws ClassCastException
     * there.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView primaryText;

    /**
     * Private; bind supplies the three children only after each has passed its null check.
     */
    private ViewRecruitPositionListHistoryAddressNoDataBinding(
            @NonNull RelativeLayout root,
            @NonNull ImageView emptyIcon,
            @NonNull TextView primaryText,
            @NonNull TextView secondaryText) {
        this.root = root;
        this.emptyIcon = emptyIcon;
        this.secondaryText = secondaryText;
        this.primaryText = primaryText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewRecruitPositionListHistoryAddressNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitPositionListHistoryAddressNoDataBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root parent-specific LayoutParams while
        // returning the layout root itself for bind. A true flag with a null parent fails at
        // addView.
        View root = inflater.inflate(RecruitResources.layout.view_recruit_position_list_history_address_no_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitPositionListHistoryAddressNoDataBinding bind(@NonNull View rootView) {
        int id;

        // Each lookup runs only if the previous one succeeded, so id ends up as the first missing
        // id, or secondary_text if only that one is absent.
        id = RecruitResources.id.empty_icon;
        ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
        if (emptyIcon != null) {
            id = RecruitResources.id.primary_text;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText != null) {
                id = RecruitResources.id.secondary_text;
                TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
                if (secondaryText != null) {
                    return new ViewRecruitPositionListHistoryAddressNoDataBinding((RelativeLayout)rootView, emptyIcon, primaryText, secondaryText);
                }
            }
        }

        // getResourceName expands the int id into its package:type/entry form, so the exception
        // text identifies the missing view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
