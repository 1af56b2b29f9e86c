/*
 * Holds typed references into the resold-recommend layout, whose root is a HomeNestedScrollView
 * containing an image, a RelativeLayout container, a RecyclerView list and a label. Both inflate
 * overloads end in bind, and callers can also call bind on a root they already inflated. bind
 * resolves each child by id in a fixed order and stops at the first one that is absent, so a
 * binding is only built when every reference is non-null.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.HomeNestedScrollView;

import res.AppResources;

public final class ViewResoldRecommendBinding implements ViewBinding {
    /**
     * root and scrollView are the same object, and getRoot returns it typed as the scroll view.
     */
    @NonNull
    private final HomeNestedScrollView root;
    @NonNull
    public final HomeNestedScrollView scrollView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView label;

    private ViewResoldRecommendBinding(
            @NonNull HomeNestedScrollView root,
            @NonNull ImageView image,
            @NonNull RelativeLayout container,
            @NonNull HomeNestedScrollView scrollView,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView label) {
        this.root = root;
        this.image = image;
        this.container = container;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.label = label;
    }

    @Override
    @NonNull
    public HomeNestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ViewResoldRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewResoldRecommendBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        int id = AppResources.LayoutIds.view_resold_recommend;
        // attachToRoot is false, so the parent only supplies layout params and the method returns
        // the layout root itself. The view is added below only when asked, and a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewResoldRecommendBinding bind(@NonNull View view) {
        ImageView image;
        RelativeLayout container;
        RecyclerView recyclerView;
        TextView label;
        // id is overwritten before each lookup, so when a lookup returns null it still holds that
        // view's id and the exception below names it. For example, with the image present but the
        // container absent, the message reports the container id.
        int id = AppResources.ViewIds.resold_recommend_image;
        image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = AppResources.ViewIds.resold_recommend_container;
            container = ViewBindings.findChildViewById(view, id);
            if (container != null) {
                // The root is cast rather than looked up. A root that is not a
                // HomeNestedScrollView throws ClassCastException here, and only after the image
                // and container checks pass.
                HomeNestedScrollView scrollView = (HomeNestedScrollView) view;
                id = AppResources.ViewIds.resold_recommend_list;
                recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = AppResources.ViewIds.resold_recommend_label;
                    label = ViewBindings.findChildViewById(view, id);
                    if (label != null) {
                        return new ViewResoldRecommendBinding(
                                scrollView,
                                image,
                                container,
                                scrollView,
                                recyclerView,
                                label);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
