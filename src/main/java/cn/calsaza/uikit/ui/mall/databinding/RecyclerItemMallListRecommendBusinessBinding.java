/*
 * Gives one recycler_item_mall_list_recommend_business row typed access to its six child views:
 * five text views and the cover image. Callers can call an inflate overload, or pass an existing
 * root straight to bind. Either way, bind does the id lookups in alphabetical order. It builds the
 * binding only when all six views are present; otherwise it throws a NullPointerException that
 * names the first missing id.
 */
package cn.calsaza.uikit.ui.mall.databinding;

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
 * Holds the views of the recycler_item_mall_list_recommend_business layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemMallListRecommendBusinessBinding implements ViewBinding {
    /**
     * Returned by getRoot. The cast in bind requires the layout's top element to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView dealInfoText;

    @NonNull
    public final TextView industryText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView storeNameText;

    /**
     * Reachable only from bind, after every lookup has returned a view.
     */
    private RecyclerItemMallListRecommendBusinessBinding(@NonNull LinearLayout rootView, @NonNull TextView addressText, @NonNull ImageView coverImage, @NonNull TextView dealInfoText, @NonNull TextView industryText, @NonNull TextView ratingText, @NonNull TextView storeNameText) {
        this.rootView = rootView;
        this.addressText = addressText;
        this.coverImage = coverImage;
        this.dealInfoText = dealInfoText;
        this.industryText = industryText;
        this.ratingText = ratingText;
        this.storeNameText = storeNameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemMallListRecommendBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root is left without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemMallListRecommendBusinessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled after inflation instead of being passed through, so calling
        // with true needs a non-null parent.
        View root = inflater.inflate(R.layout.recycler_item_mall_list_recommend_business, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemMallListRecommendBusinessBinding bind(@NonNull View rootView) {
        int id;
        // On any break, id still holds the id that failed. If coverImage is absent, addressText
        // has already been found, id equals R.id.coverImage, and the exception names that
        // resource. Later ids are not looked up at all.
        missingId: {
            id = R.id.addressText;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.coverImage;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.dealInfoText;
            TextView dealInfoText = ViewBindings.findChildViewById(rootView, id);
            if (dealInfoText == null) {
                break missingId;
            }

            id = R.id.industryText;
            TextView industryText = ViewBindings.findChildViewById(rootView, id);
            if (industryText == null) {
                break missingId;
            }

            id = R.id.ratingText;
            TextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            id = R.id.storeNameText;
            TextView storeNameText = ViewBindings.findChildViewById(rootView, id);
            if (storeNameText == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException for any other root type, after
            // all six lookups have already run.
            return new RecyclerItemMallListRecommendBusinessBinding((LinearLayout) rootView, addressText, coverImage, dealInfoText, industryText, ratingText, storeNameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
