/*
 * Wraps an inflated news item in the single-image topic style: an image, a title, a
 * MixedContentTextView body and a source inside a FrameLayout root. The inflate overloads build
 * the view from the layout resource and pass it to bind, which resolves each child by ID in turn
 * and constructs the binding once all are found. A missing child stops the lookup and raises an
 * exception naming its ID.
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
import cn.calsaza.uikit.ui.widget.MixedContentTextView;

/**
 * 新闻资讯项目布局，一大图的专题样式
 */
public final class RecyclerItemNewsSingleSpecificBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView titleView;

    /**
     * Declared as MixedContentTextView, so the view found under its ID must be that widget type,
     * not a plain TextView.
     */
    @NonNull
    public final MixedContentTextView contentView;

    @NonNull
    public final TextView sourceView;

    private RecyclerItemNewsSingleSpecificBinding(@NonNull FrameLayout root,
            @NonNull ImageView image, @NonNull TextView titleView,
            @NonNull MixedContentTextView contentView, @NonNull TextView sourceView) {
        this.root = root;
        this.image = image;
        this.titleView = titleView;
        this.contentView = contentView;
        this.sourceView = sourceView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerItemNewsSingleSpecificBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsSingleSpecificBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only uses parent for layout parameters; attaching
        // happens below and needs a non-null parent if attachToParent is true.
        View root = inflater.inflate(NewsResources.layout.recycler_item_news_single_specific, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemNewsSingleSpecificBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The image is looked up as iv_thumbnail and the title as tv_title; id is set first so
            // that a failed lookup leaves it naming the missing child.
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

            id = NewsResources.id.tv_subtitle;
            // findChildViewById is generic, so the result is cast to MixedContentTextView at this
            // assignment and throws ClassCastException if the view with tv_subtitle is a different
            // type.
            MixedContentTextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            // sourceView is looked up as tv_info.
            id = NewsResources.id.tv_info;
            TextView sourceView = ViewBindings.findChildViewById(rootView, id);
            if (sourceView == null) {
                break missingId;
            }

            return new RecyclerItemNewsSingleSpecificBinding((FrameLayout) rootView, image,
                    titleView, contentView, sourceView);
        }
        // After a break, id names the first child not found, and getResourceName turns it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
