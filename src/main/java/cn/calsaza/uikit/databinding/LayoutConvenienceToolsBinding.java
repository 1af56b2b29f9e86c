/*
 * Binds a layout with a LinearLayout root containing a RecyclerView and a TextView; the root is
 * also exposed as the public toolsLayout field. bind checks the two children and throws naming the
 * first id it cannot find. The inflate overloads create the view from layoutConvenienceTools and
 * pass it to bind.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

/***
 * 便民工具
 */
public final class LayoutConvenienceToolsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Refers to the root view itself, so it is the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout toolsLayout;

    /**
     * The argument order is root, toolsLayout, recycler, then text, which differs from the field
     * order.
     */
    private LayoutConvenienceToolsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolsLayout,
                                          @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.toolsLayout = toolsLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutConvenienceToolsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Taken from the root by cast rather than by id, so it never triggers the missing-view
            // exception. A root that is not a LinearLayout throws ClassCastException here, before
            // any lookup.
            LinearLayout toolsLayout = (LinearLayout) rootView;

            id = AppResources.ViewIds.convenienceToolsRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.convenienceToolsText;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root is cast a second time here, so the first two arguments are the same object.
            return new LayoutConvenienceToolsBinding((LinearLayout) rootView,
                    toolsLayout,
                    recyclerView,
                    textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutConvenienceToolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutConvenienceToolsBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the layout's root, which bind expects; the
        // parent only supplies layout params.
        View root = inflater.inflate(AppResources.LayoutIds.layoutConvenienceTools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
