/*
 * Binds the large-image news item layout to typed view references: one image and six text views
 * under a FrameLayout root. Callers either inflate the layout through one of the inflate methods,
 * which end in bind, or call bind directly on a view inflated elsewhere. bind looks up each child
 * by its resource ID in a fixed order and fails on the first one that is absent, so a returned
 * binding always holds all seven children non-null.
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

public final class RecyclerItemNewsLargeImageBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final ImageView image;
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

    private RecyclerItemNewsLargeImageBinding(@NonNull FrameLayout root,
            @NonNull ImageView image, @NonNull TextView textView1,
            @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull TextView textView4, @NonNull TextView textView5,
            @NonNull TextView textView6) {
        this.root = root;
        this.image = image;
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
    public static RecyclerItemNewsLargeImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsLargeImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from parent
        // without adding it; the add happens below only when asked for, and then parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(NewsResources.LayoutIds.recycler_item_news_large_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemNewsLargeImageBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block and is reported below.
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the view that was not
        // found. For example, if news_text_3 is absent, large_image, news_text_1 and news_text_2
        // succeed, id holds news_text_3, and that name goes into the message.
        missingId: {
            id = NewsResources.ViewIds.large_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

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

            // The cast assumes the layout's root is a FrameLayout; any other root type raises
            // ClassCastException.
            return new RecyclerItemNewsLargeImageBinding((FrameLayout) rootView, image, textView1,
                    textView2, textView3, textView4, textView5, textView6);
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
