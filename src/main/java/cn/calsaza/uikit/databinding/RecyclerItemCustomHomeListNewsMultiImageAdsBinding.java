/*
 * Holds typed references to eight children of a list-item tree rooted at a LinearLayout, including
 * three ImageViews kept as separate fields. The inflate overloads build the tree from the layout
 * resource and pass it to bind, which can also take a tree inflated elsewhere. bind looks up the
 * eight ids in a fixed order and constructs the holder only when all are present; otherwise it
 * throws, naming the first missing id.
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
 * Holds the views of the recycler_item_custom_home_list_news_multi_image_ads layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeListNewsMultiImageAdsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * ivImage1, ivImage2 and ivImage3 are distinct fields, not an array, so code that fills them
     * by position must map index 0, 1 and 2 to these names itself.
     */
    @NonNull
    public final ImageView ivImage1;

    @NonNull
    public final ImageView ivImage2;

    @NonNull
    public final ImageView ivImage3;

    /**
     * Typed only as ViewGroup, so any container class under layoutCard satisfies bind.
     */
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

    private RecyclerItemCustomHomeListNewsMultiImageAdsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage1, @NonNull ImageView ivImage2, @NonNull ImageView ivImage3, @NonNull ViewGroup layoutCard, @NonNull LinearLayout layoutNews, @NonNull TextView tvAd, @NonNull TextView tvTitle, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.ivImage1 = ivImage1;
        this.ivImage2 = ivImage2;
        this.ivImage3 = ivImage3;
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
    public static RecyclerItemCustomHomeListNewsMultiImageAdsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root's layout attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeListNewsMultiImageAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent with false lets the inflater fit layout params without attaching. The
        // attach below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_list_news_multi_image_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeListNewsMultiImageAdsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so any break out of this block leaves id naming the view that
        // was not found.
        missingId: {
            id = R.id.ivImage1;
            ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
            if (ivImage1 == null) {
                break missingId;
            }

            id = R.id.ivImage2;
            ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
            if (ivImage2 == null) {
                break missingId;
            }

            id = R.id.ivImage3;
            ImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
            if (ivImage3 == null) {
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

            // Succeeds only when the root is itself a LinearLayout; otherwise this cast throws
            // ClassCastException.
            return new RecyclerItemCustomHomeListNewsMultiImageAdsBinding((LinearLayout) rootView, ivImage1, ivImage2, ivImage3, layoutCard, layoutNews, tvAd, tvTitle, viewDivider);
        }
        // For a tree with ivImage1 and ivImage2 but no ivImage3, the third check breaks and the
        // message names ivImage3, as package:id/ivImage3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
