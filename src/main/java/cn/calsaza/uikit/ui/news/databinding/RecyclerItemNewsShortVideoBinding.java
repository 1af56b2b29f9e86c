/*
 * Wraps an inflated short-video news item whose root is a ShadowLayout holding a check box, a
 * cover image, a thumbnail, a title and a duration. The inflate overloads create the view and hand
 * it to bind, which resolves each child by ID in a fixed order and constructs the binding only
 * when all five are found. If any child is missing, bind throws with the name of the first missing
 * ID, so the binding is never created half-filled.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

/**
 * 新闻短视频列表项
 */
public final class RecyclerItemNewsShortVideoBinding implements ViewBinding {
    /**
     * bind casts its argument to ShadowLayout, so a layout whose root has any other type fails
     * with ClassCastException.
     */
    @NonNull
    private final ShadowLayout root;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView durationView;

    private RecyclerItemNewsShortVideoBinding(@NonNull ShadowLayout root, @NonNull CheckBox checkBox,
            @NonNull ImageView coverImage, @NonNull ImageView thumbnailImage,
            @NonNull TextView titleView, @NonNull TextView durationView) {
        this.root = root;
        this.checkBox = checkBox;
        this.coverImage = coverImage;
        this.thumbnailImage = thumbnailImage;
        this.titleView = titleView;
        this.durationView = durationView;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerItemNewsShortVideoBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsShortVideoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; parent only supplies layout parameters, and a null parent
        // with attachToParent true fails at addView.
        View root = inflater.inflate(NewsResources.layout.recycler_item_news_short_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemNewsShortVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before every lookup so that, after a break, it names the child that was
            // not found.
            id = NewsResources.id.cb_check;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = NewsResources.id.iv_cover;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = NewsResources.id.iv_thumbnail;
            ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            // titleView is looked up as tv_caption and durationView as tv_subtitle; the field
            // names and IDs differ, so code setting text must follow these pairs.
            id = NewsResources.id.tv_caption;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = NewsResources.id.tv_subtitle;
            TextView durationView = ViewBindings.findChildViewById(rootView, id);
            if (durationView == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null views, which keeps every field
            // non-null as annotated.
            return new RecyclerItemNewsShortVideoBinding((ShadowLayout) rootView, checkBox,
                    coverImage, thumbnailImage, titleView, durationView);
        }
        // getResourceName converts the remembered ID into its resource name for the exception
        // message, e.g. a layout without cb_check is reported under that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
