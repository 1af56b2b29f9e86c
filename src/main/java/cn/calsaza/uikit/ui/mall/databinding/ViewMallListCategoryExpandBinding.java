/*
 * Binds the category expand layout to typed view fields. inflate builds the tree from the layout
 * resource, attaches it only when attachToParent is true and passes the root to bind. bind
 * resolves three required children in order, casts the root to FrameLayout, then resolves the
 * divider before building the holder. The root view serves as both getRoot and contentFrame.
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

public final class ViewMallListCategoryExpandBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object that bind stores as contentFrame.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout titleContainer;

    @NonNull
    public final RelativeLayout expandPanel;

    @NonNull
    public final RecyclerView categoryList;

    /**
     * Set from the root view itself, not from a child lookup.
     */
    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Found by the top_divider id, which the area and parameter layouts also use.
     */
    @NonNull
    public final View divider;

    private ViewMallListCategoryExpandBinding(@NonNull FrameLayout rootLayout,
                                              @NonNull FrameLayout titleContainer,
                                              @NonNull RelativeLayout expandPanel,
                                              @NonNull RecyclerView categoryList,
                                              @NonNull FrameLayout contentFrame,
                                              @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.titleContainer = titleContainer;
        this.expandPanel = expandPanel;
        this.categoryList = categoryList;
        this.contentFrame = contentFrame;
        this.divider = divider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewMallListCategoryExpandBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMallListCategoryExpandBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is this layout's root even
        // when a parent is given; the parent only informs the layout params.
        View root = inflater.inflate(MallResources.LayoutIds.view_mall_list_category_expand, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMallListCategoryExpandBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a null result falls through to the throw carrying the id
        // that failed, and no later view is searched.
        int id = MallResources.ViewIds.category_title_container;
        FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
        if (titleContainer != null) {
            id = MallResources.ViewIds.category_expand_panel;
            RelativeLayout expandPanel = ViewBindings.findChildViewById(rootView, id);
            if (expandPanel != null) {
                id = MallResources.ViewIds.category_list;
                RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
                if (categoryList != null) {
                    // If the root is not a FrameLayout, ClassCastException is thrown here, only
                    // after category_title_container, category_expand_panel and category_list were
                    // all found.
                    FrameLayout contentFrame = (FrameLayout) rootView;
                    id = MallResources.ViewIds.top_divider;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        return new ViewMallListCategoryExpandBinding(contentFrame, titleContainer, expandPanel, categoryList, contentFrame, divider);
                    }
                }
            }
        }
        // Example: with category_expand_panel missing, the first lookup succeeded, id holds
        // category_expand_panel, and the message ends with its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
