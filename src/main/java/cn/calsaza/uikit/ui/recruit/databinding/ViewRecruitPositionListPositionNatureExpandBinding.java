/*
 * Wraps the position-nature selection layout, whose root is a FrameLayout containing a
 * LinearLayout, a title text, a divider and one RecruitSelectionItemView. inflate builds the tree
 * and calls bind. bind checks four ids in order and either constructs the binding or throws with
 * the first missing id's resource name.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.widget.RecruitSelectionItemView;

/**
 * 职位性质扩展选择界面 View Binding
 */
public final class ViewRecruitPositionListPositionNatureExpandBinding implements ViewBinding {
    /**
     * Set from bind's cast of the root; a root of another type throws ClassCastException there.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final RecruitSelectionItemView natureItem;

    @NonNull
    public final LinearLayout natureContainer;

    @NonNull
    public final TextView titleText;

    /**
     * Private; reached only from bind after all four children are found.
     */
    private ViewRecruitPositionListPositionNatureExpandBinding(
            @NonNull FrameLayout root,
            @NonNull LinearLayout natureContainer,
            @NonNull TextView titleText,
            @NonNull View divider,
            @NonNull RecruitSelectionItemView natureItem) {
        this.root = root;
        this.divider = divider;
        this.natureItem = natureItem;
        this.natureContainer = natureContainer;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewRecruitPositionListPositionNatureExpandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitPositionListPositionNatureExpandBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root suitable LayoutParams and
        // still returns the layout root. A true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(RecruitResources.layout.view_recruit_position_list_position_nature_expand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitPositionListPositionNatureExpandBinding bind(@NonNull View rootView) {
        int id;

        // The selection_container id must name a LinearLayout here, otherwise the assignment
        // throws ClassCastException.
        id = RecruitResources.id.selection_container;
        LinearLayout natureContainer = ViewBindings.findChildViewById(rootView, id);
        if (natureContainer != null) {
            id = RecruitResources.id.primary_label;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                // The divider id is looked up after primary_label, so if both are missing the
                // exception reports primary_label.
                id = RecruitResources.id.divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = RecruitResources.id.nature_item;
                    RecruitSelectionItemView natureItem = ViewBindings.findChildViewById(rootView, id);
                    if (natureItem != null) {
                        return new ViewRecruitPositionListPositionNatureExpandBinding((FrameLayout)rootView, natureContainer, titleText, divider, natureItem);
                    }
                }
            }
        }

        // id holds the first lookup that returned null. For example, a missing nature_item leaves
        // id at nature_item, and getResourceName gives its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
