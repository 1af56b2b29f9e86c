/*
 * Gives one recycler_item_mall_news_title row typed access to its only child, a
 * MixedContentTextView that bind finds by id. Both inflate overloads end in bind, which throws a
 * NullPointerException naming the id if the view is not beneath the root.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.MixedContentTextView;

import res.R;

/**
 * Holds the views of the recycler_item_mall_news_title layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemMallNewsTitleBinding implements ViewBinding {
    /**
     * getRoot returns this. The cast in bind requires a LinearLayout at the top of the layout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MixedContentTextView titleView;

    private RecyclerItemMallNewsTitleBinding(@NonNull LinearLayout rootView, @NonNull MixedContentTextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemMallNewsTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with no attaching, so the root has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemMallNewsTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent, but attaching is done by hand below, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.recycler_item_mall_news_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemMallNewsTitleBinding bind(@NonNull View rootView) {
        int id;
        // Only titleView is looked up, so any break leaves id at R.id.titleView. The search covers
        // the root's descendants, not the root itself, so the id must sit on a child.
        missingId: {
            id = R.id.titleView;
            MixedContentTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new RecyclerItemMallNewsTitleBinding((LinearLayout) rootView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
