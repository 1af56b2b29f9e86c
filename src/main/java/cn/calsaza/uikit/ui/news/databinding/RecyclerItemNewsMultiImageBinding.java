/*
 * Binds the multi-image news item layout to three image views and six text views under a
 * FrameLayout root. Both inflate methods inflate the layout and delegate to bind, which can also
 * be called on a root inflated elsewhere. bind resolves the nine children by resource ID in field
 * order and throws NullPointerException naming the first ID it fails to find, so no partly filled
 * binding is ever returned.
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

public final class RecyclerItemNewsMultiImageBinding implements ViewBinding {
    /**
     * Held privately; getRoot returns it with its concrete FrameLayout type rather than plain
     * View.
     */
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
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;

    private RecyclerItemNewsMultiImageBinding(@NonNull FrameLayout root,
            @NonNull ImageView imageView1, @NonNull ImageView imageView2,
            @NonNull ImageView imageView3, @NonNull TextView textView1,
            @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull TextView textView4, @NonNull TextView textView5,
            @NonNull TextView textView6) {
        this.root = root;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerItemNewsMultiImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsMultiImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params during inflation while attaching stays off; the
        // optional add follows.
        View root = inflater.inflate(NewsResources.LayoutIds.recycler_item_news_multi_image, parent, false);
        // With attachToParent true, parent must not be null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemNewsMultiImageBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block and is reported below.
        int id;
        // Nine lookups each set id before searching; for example, if only news_text_5 is absent,
        // the first seven succeed, the eighth breaks out with id equal to news_text_5, and the
        // exception names it.
        missingId: {
            id = NewsResources.ViewIds.multi_image_1;
            // The result is cast to the assigned type, so a child with this ID but of another view
            // class raises ClassCastException instead of being reported as missing.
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

            // The text lookups use the same news_text IDs that the large-image binding reads, so
            // both layouts must define them.
            id = NewsResources.ViewIds.news_text_1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.news_text_2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.news_text_3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.news_text_4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.news_text_5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.news_text_6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so the layout's root element has to be one.
            return new RecyclerItemNewsMultiImageBinding((FrameLayout) rootView, imageView1,
                    imageView2, imageView3, textView1, textView2, textView3, textView4, textView5,
                    textView6);
        }
        // Only reached after a break, with id holding the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
