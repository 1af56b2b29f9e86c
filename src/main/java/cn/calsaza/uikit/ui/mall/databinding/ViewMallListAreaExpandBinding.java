/*
 * Binds the area expand layout to typed view fields. inflate builds the view tree from the layout
 * resource, attaches it to a parent only when asked, and passes the root to bind. bind resolves
 * four required children by id, casts the root to FrameLayout and returns a holder whose fields
 * never change afterwards. The root fills two fields, rootLayout and contentFrame, so both refer
 * to one view.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mall.MallResources;

public final class ViewMallListAreaExpandBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the cast root both here and as contentFrame, so the two
     * fields are one object.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout titleContainer;

    @NonNull
    public final RelativeLayout expandPanel;

    @NonNull
    public final RecyclerView areaList;

    /**
     * Not looked up among the children: bind assigns the root view itself here.
     */
    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Resolved through the top_divider id, the same id the parameter layouts use for their top
     * divider.
     */
    @NonNull
    public final View divider;

    private ViewMallListAreaExpandBinding(@NonNull FrameLayout rootLayout,
                                          @NonNull FrameLayout titleContainer,
                                          @NonNull RelativeLayout expandPanel,
                                          @NonNull RecyclerView areaList,
                                          @NonNull FrameLayout contentFrame,
                                          @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.titleContainer = titleContainer;
        this.expandPanel = expandPanel;
        this.areaList = areaList;
        this.contentFrame = contentFrame;
        this.divider = divider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewMallListAreaExpandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMallListAreaExpandBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToRoot is always false, so the call returns the layout's own root; a non-null
        // parent only supplies matching layout params, and attaching is done separately below.
        View root = inflater.inflate(MallResources.LayoutIds.view_mall_list_area_expand, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMallListAreaExpandBinding bind(@NonNull View rootView) {
        // id always holds the lookup in progress, so when one returns null, control drops to the
        // throw with that id and no later lookup runs.
        int id = MallResources.ViewIds.area_title_container;
        FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
        if (titleContainer != null) {
            id = MallResources.ViewIds.area_expand_panel;
            RelativeLayout expandPanel = ViewBindings.findChildViewById(rootView, id);
            if (expandPanel != null) {
                id = MallResources.ViewIds.area_list;
                RecyclerView areaList = ViewBindings.findChildViewById(rootView, id);
                if (areaList != null) {
                    // A root that is not a FrameLayout throws ClassCastException here, and only
                    // after the first three lookups have succeeded.
                    FrameLayout contentFrame = (FrameLayout) rootView;
                    id = MallResources.ViewIds.top_divider;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        return new ViewMallListAreaExpandBinding(contentFrame, titleContainer, expandPanel, areaList, contentFrame, divider);
                    }
                }
            }
        }
        // Example: with area_list absent, id still holds area_list, and the message ends with that
        // view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
