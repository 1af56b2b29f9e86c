/*
 * Wraps an inflated news row inside a topic detail group: a FrameLayout root holding a divider
 * view, a thumbnail, a title, a source and a time. The inflate overloads create the view and hand
 * it to bind, which resolves the five children by ID in order and constructs the binding only if
 * all exist. If a child is missing, bind throws with that child's resource name, so a binding
 * never holds a null field. The divider is exposed as a plain View so callers can change its
 * properties, such as visibility, per row.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;

/**
 * 新闻专题详情页，分组新闻项目布局
 */
public final class RecyclerItemNewsSpecificDetailGroupNewsBinding implements ViewBinding {
    /**
     * bind casts the root to FrameLayout before construction, so another root type fails with
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout root;

    /**
     * Typed as View, so any widget under v_divider is accepted without a cast failure.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView sourceView;

    @NonNull
    public final TextView timeView;

    private RecyclerItemNewsSpecificDetailGroupNewsBinding(@NonNull FrameLayout root,
            @NonNull View divider, @NonNull ImageView image, @NonNull TextView titleView,
            @NonNull TextView sourceView, @NonNull TextView timeView) {
        this.root = root;
        this.divider = divider;
        this.image = image;
        this.titleView = titleView;
        this.sourceView = sourceView;
        this.timeView = timeView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerItemNewsSpecificDetailGroupNewsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsSpecificDetailGroupNewsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; parent only resolves layout parameters, and addView below
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(NewsResources.layout.recycler_item_news_specific_detail_group_news, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemNewsSpecificDetailGroupNewsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup is preceded by storing its ID in id, so a null result breaks out with id
            // naming the missing child.
            id = NewsResources.id.v_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = NewsResources.id.iv_thumbnail;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = NewsResources.id.tv_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // sourceView is looked up as tv_subtitle and timeView as tv_info, while image and
            // titleView use iv_thumbnail and tv_title; code filling the row must follow these
            // pairs.
            id = NewsResources.id.tv_subtitle;
            TextView sourceView = ViewBindings.findChildViewById(rootView, id);
            if (sourceView == null) {
                break missingId;
            }

            id = NewsResources.id.tv_info;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded, so every field passed here is
            // non-null.
            return new RecyclerItemNewsSpecificDetailGroupNewsBinding((FrameLayout) rootView, divider,
                    image, titleView, sourceView, timeView);
        }
        // getResourceName turns the remembered ID into its full resource name, e.g. a missing
        // v_divider is reported under that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
