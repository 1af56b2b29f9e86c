/*
 * Wraps an inflated atlas image item: a FrameLayout root holding a SubsamplingScaleImageView and a
 * plain ImageView. bind checks both ids in order, scale view first, and builds the binding only
 * when both are present. Both inflate methods build the atlas image layout and then delegate to
 * bind.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class RecyclerItemNewsDetailAtlasImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SubsamplingScaleImageView atlasImage;

    @NonNull
    public final ImageView image;

    private RecyclerItemNewsDetailAtlasImageBinding(@NonNull FrameLayout rootView,
                                                        @NonNull SubsamplingScaleImageView atlasImage, @NonNull ImageView image) {
        this.rootView = rootView;
        this.atlasImage = atlasImage;
        this.image = image;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemNewsDetailAtlasImageBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it still holds the id that missed. If
        // the scale view is missing the message names atlas_scale_image; if only the image view is
        // missing it names atlas_image.
        int id = NewsResources.ViewIds.atlas_scale_image;
        // A view with this id but of another type throws ClassCastException at this cast.
        SubsamplingScaleImageView atlasImage = (SubsamplingScaleImageView)
                ViewBindings.findChildViewById(rootView, id);
        if (atlasImage != null) {
            id = NewsResources.ViewIds.atlas_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                return new RecyclerItemNewsDetailAtlasImageBinding((FrameLayout) rootView,
                        atlasImage, image);
            }
        }
        // Reached only when one of the two lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerItemNewsDetailAtlasImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsDetailAtlasImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = NewsResources.LayoutIds.recycler_item_news_detail_atlas_image;
        // attachToRoot is always false here; attaching, when asked for, is done by addView below.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
