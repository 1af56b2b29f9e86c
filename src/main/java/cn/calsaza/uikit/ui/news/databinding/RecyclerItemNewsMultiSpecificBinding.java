/*
 * Binds a specific-item layout rooted at a ShadowLayout to one image view and two text views. The
 * inflate methods inflate and delegate to bind, which finds the image through specific_image and
 * the texts through news_text_3 and news_text_4, failing with a NullPointerException that names
 * the first missing ID.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

public final class RecyclerItemNewsMultiSpecificBinding implements ViewBinding {
    @NonNull
    private final ShadowLayout root;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;

    private RecyclerItemNewsMultiSpecificBinding(@NonNull ShadowLayout root,
            @NonNull ImageView image, @NonNull TextView textView1,
            @NonNull TextView textView2) {
        this.root = root;
        this.image = image;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerItemNewsMultiSpecificBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies no parent, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsMultiSpecificBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params here; a true attachToParent needs it non-null for the
        // addView below.
        View root = inflater.inflate(NewsResources.LayoutIds.recycler_item_news_multi_specific, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemNewsMultiSpecificBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block and is reported below.
        int id;
        // Lookups go image first, then the two texts; if both news_text_3 and news_text_4 are
        // missing, news_text_3 is the one reported.
        missingId: {
            id = NewsResources.ViewIds.specific_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.news_text_3;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.news_text_4;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // The root must be a ShadowLayout or the cast raises ClassCastException.
            return new RecyclerItemNewsMultiSpecificBinding((ShadowLayout) rootView, image,
                    textView1, textView2);
        }
        // id holds the ID whose lookup broke the block; getResourceName turns it into a full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
