/*
 * Binds the expanded selected-position panel. Its FrameLayout root holds a RelativeLayout
 * container, a RecyclerView, a SmartRefreshLayout, three TextViews and a divider. Both inflate
 * overloads pass the new root to bind, which resolves seven children in order and aborts with a
 * NullPointerException on the first absent id. Otherwise bind stores the views in final fields.
 * The binding keeps no state beyond these references, so callers configure the list and refresh
 * layout through the fields.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ViewRecruitEnterpriseSelectedPositionExpandBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Taken from the content_container id, the same one the param-selection panel maps to
     * paramContainer.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * countText is read from info_text and confirmText from action_text. The field names do not
     * match these ids, so check the ids in bind before editing the layout.
     */
    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView clearText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final View divider;

    private ViewRecruitEnterpriseSelectedPositionExpandBinding(
            @NonNull FrameLayout rootView,
            @NonNull RelativeLayout container,
            @NonNull RecyclerView list,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView countText,
            @NonNull TextView clearText,
            @NonNull TextView confirmText,
            @NonNull View divider) {
        this.rootView = rootView;
        this.container = container;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.countText = countText;
        this.clearText = clearText;
        this.confirmText = confirmText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Order is content_container, position_list, refresh_layout, info_text, clear_text,
     * action_text, divider. For example, a layout without position_list and clear_text fails on
     * position_list, and clear_text is never checked. A root that is not a ViewGroup makes every
     * lookup return null, so it fails on content_container.
     */
    @NonNull
    public static ViewRecruitEnterpriseSelectedPositionExpandBinding bind(
            @NonNull View rootView) {
        int id;
        RelativeLayout container = ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.content_container);
        if (container == null) {
            id = RecruitResources.Id.content_container;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        RecyclerView list = ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.position_list);
        if (list == null) {
            id = RecruitResources.Id.position_list;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        SmartRefreshLayout refreshLayout = ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.refresh_layout);
        if (refreshLayout == null) {
            id = RecruitResources.Id.refresh_layout;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        TextView countText = ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.info_text);
        if (countText == null) {
            id = RecruitResources.Id.info_text;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        TextView clearText = ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.clear_text);
        if (clearText == null) {
            id = RecruitResources.Id.clear_text;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        TextView confirmText = ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.action_text);
        if (confirmText == null) {
            id = RecruitResources.Id.action_text;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        View divider = ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.divider);
        if (divider == null) {
            id = RecruitResources.Id.divider;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The FrameLayout cast runs after all seven lookups, so a wrong root type appears as a
        // ClassCastException only once the children are all present.
        return new ViewRecruitEnterpriseSelectedPositionExpandBinding(
                (FrameLayout) rootView,
                container,
                list,
                refreshLayout,
                countText,
                clearText,
                confirmText,
                divider);
    }

    @NonNull
    public static ViewRecruitEnterpriseSelectedPositionExpandBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent with attachToRoot false so layout params come from the parent, then
     * attaches only when attachToParent is true. A null parent with true throws from addView.
     */
    @NonNull
    public static ViewRecruitEnterpriseSelectedPositionExpandBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(
                RecruitResources.Layout2.view_recruit_enterprise_selected_position_expand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
