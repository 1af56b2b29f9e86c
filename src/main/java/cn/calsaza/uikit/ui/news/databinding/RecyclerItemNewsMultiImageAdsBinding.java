/*
 * Binds the multi-image ad item layout, a FrameLayout root with three image views and three text
 * views, to typed fields. The inflate methods inflate the layout and pass the root to bind, which
 * looks up the images first and then the texts, throwing on the first ID it cannot find. A
 * returned binding therefore always carries all six children non-null.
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

public final class RecyclerItemNewsMultiImageAdsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;

    private RecyclerItemNewsMultiImageAdsBinding(@NonNull FrameLayout root,
            @NonNull ImageView imageView1, @NonNull ImageView imageView2,
            @NonNull ImageView imageView3, @NonNull TextView textView1,
            @NonNull TextView textView2, @NonNull TextView textView3) {
        this.root = root;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerItemNewsMultiImageAdsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsMultiImageAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent and false applies the parent's layout params without adding the
        // view; a true attachToParent adds it below and then needs a non-null parent.
        View root = inflater.inflate(NewsResources.LayoutIds.recycler_item_news_multi_image_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemNewsMultiImageAdsBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block and is reported below.
        int id;
        // Lookups run in field order, images then texts; if multi_image_3 and ads_text_1 were both
        // absent, the block breaks at multi_image_3 and that is the name reported.
        missingId: {
            id = NewsResources.ViewIds.multi_image_1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.multi_image_2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.multi_image_3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.ads_text_1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.ads_text_2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // textView3 comes from news_text_3, not an ads_text ID like the two before it, so this
            // layout has to contain a view with that ID.
            id = NewsResources.ViewIds.news_text_3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // Requires a FrameLayout root; another root type raises ClassCastException.
            return new RecyclerItemNewsMultiImageAdsBinding((FrameLayout) rootView, imageView1,
                    imageView2, imageView3, textView1, textView2, textView3);
        }
        // id is left at the ID whose lookup failed, and getResourceName expands it into a readable
        // resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
