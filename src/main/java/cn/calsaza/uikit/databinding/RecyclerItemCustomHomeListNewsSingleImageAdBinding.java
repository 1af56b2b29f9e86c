/*
 * Binds the views of the single-image ad list item: a cover image, card and news containers, an ad
 * label, a title and a divider. inflate creates the layout and hands its root to bind, and bind
 * finds six child ids in order. Only when all six are found does it build the instance. Otherwise
 * it throws a NullPointerException naming the first id that was missing.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the recycler_item_custom_home_list_news_single_image_ad layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeListNewsSingleImageAdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ViewGroup layoutCard;

    @NonNull
    public final LinearLayout layoutNews;

    @NonNull
    public final TextView tvAd;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewDivider;

    /**
     * Private, so the only way to get an instance is through bind, after all six lookups have
     * returned views.
     */
    private RecyclerItemCustomHomeListNewsSingleImageAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull ViewGroup layoutCard, @NonNull LinearLayout layoutNews, @NonNull TextView tvAd, @NonNull TextView tvTitle, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.layoutCard = layoutCard;
        this.layoutNews = layoutNews;
        this.tvAd = tvAd;
        this.tvTitle = tvTitle;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeListNewsSingleImageAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeListNewsSingleImageAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so a non-null parent only supplies LayoutParams. When
        // attachToParent is true, parent must not be null, because addView is called on it next.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_list_news_single_image_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeListNewsSingleImageAdBinding bind(@NonNull View rootView) {
        int id;
        // Any break from this labeled block skips the return and goes to the throw, with id still
        // holding the failed lookup.
        missingId: {
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.layoutCard;
            ViewGroup layoutCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutCard == null) {
                break missingId;
            }

            id = R.id.layoutNews;
            LinearLayout layoutNews = ViewBindings.findChildViewById(rootView, id);
            if (layoutNews == null) {
                break missingId;
            }

            // tvAd has no counterpart in the other news item bindings, and this layout has no
            // publish-date, uploader, view-count or separator views to find.
            id = R.id.tvAd;
            TextView tvAd = ViewBindings.findChildViewById(rootView, id);
            if (tvAd == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws a ClassCastException even
            // though every child was found.
            return new RecyclerItemCustomHomeListNewsSingleImageAdBinding((LinearLayout) rootView, ivCover, layoutCard, layoutNews, tvAd, tvTitle, viewDivider);
        }
        // For example, if tvAd is absent but everything before it was found, id equals R.id.tvAd
        // here, and the message ends with that id's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
