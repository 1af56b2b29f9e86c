/*
 * Wraps an inflated news item in the single-image advertisement style: one image, a title, a
 * source and a time inside a FrameLayout root. The inflate overloads create the view and pass it
 * to bind, which finds each child by ID and builds the binding only if all four exist. Otherwise
 * it throws, naming the first missing ID.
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
 * 新闻资讯项布局，一大图的广告样式
 */
public final class RecyclerItemNewsSingleImageAdBinding implements ViewBinding {
    /**
     * bind casts its argument to FrameLayout before the constructor runs, so a different root type
     * fails there with ClassCastException.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView sourceView;

    @NonNull
    public final TextView timeView;

    private RecyclerItemNewsSingleImageAdBinding(@NonNull FrameLayout root, @NonNull ImageView image,
            @NonNull TextView titleView, @NonNull TextView sourceView,
            @NonNull TextView timeView) {
        this.root = root;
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
    public static RecyclerItemNewsSingleImageAdBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsSingleImageAdBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached by the inflater, since attachToRoot is false; addView below
        // attaches it instead and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(NewsResources.layout.recycler_item_news_single_image_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemNewsSingleImageAdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Before each lookup the ID goes into id, so a null result breaks out with id naming
            // the missing child.
            id = NewsResources.id.iv_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // titleView and sourceView are looked up as tv_ad_title and tv_ad_source, while
            // timeView is looked up as tv_subtitle.
            id = NewsResources.id.tv_ad_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = NewsResources.id.tv_ad_source;
            TextView sourceView = ViewBindings.findChildViewById(rootView, id);
            if (sourceView == null) {
                break missingId;
            }

            id = NewsResources.id.tv_subtitle;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            return new RecyclerItemNewsSingleImageAdBinding((FrameLayout) rootView, image, titleView,
                    sourceView, timeView);
        }
        // Reached only after a break; the resource name of the remembered ID, such as
        // tv_ad_source, is put into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
