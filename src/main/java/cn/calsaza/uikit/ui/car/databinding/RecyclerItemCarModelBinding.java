/*
 * Wraps the views of one recycler_item_car_model item: a cover image, a card-year container and a
 * card-year text, mileage, price, price unit and a MixedContentTextView title. The inflate methods
 * inflate the layout and pass the root to bind. bind looks up the seven views by id in a fixed
 * order and stores them with the root. The first id not found stops the search and is named in a
 * NullPointerException.
 */
package cn.calsaza.uikit.ui.car.databinding;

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

import cn.calsaza.uikit.ui.widget.MixedContentTextView;

import res.R;

/**
 * Holds the views of the recycler_item_car_model layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCarModelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final LinearLayout layoutCardYear;

    @NonNull
    public final TextView tvCardYear;

    @NonNull
    public final TextView tvMileage;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceUnit;

    @NonNull
    public final MixedContentTextView tvTitle;

    private RecyclerItemCarModelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull LinearLayout layoutCardYear, @NonNull TextView tvCardYear, @NonNull TextView tvMileage, @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit, @NonNull MixedContentTextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.layoutCardYear = layoutCardYear;
        this.tvCardYear = tvCardYear;
        this.tvMileage = tvMileage;
        this.tvPrice = tvPrice;
        this.tvPriceUnit = tvPriceUnit;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCarModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCarModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching but with parent, so the root gets LayoutParams from it.
        // addView then attaches by hand when asked, and a true attachToParent with a null parent
        // throws a NullPointerException there.
        View root = inflater.inflate(R.layout.recycler_item_car_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCarModelBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block past the return to the error below,
        // leaving id set to the lookup that failed. Example: if tvPrice and tvTitle are both
        // missing, the search stops at tvPrice and only tvPrice is named.
        missingId: {
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            // layoutCardYear and tvCardYear are separate lookups, so a layout that has one of the
            // two ids but not the other fails bind.
            id = R.id.layoutCardYear;
            LinearLayout layoutCardYear = ViewBindings.findChildViewById(rootView, id);
            if (layoutCardYear == null) {
                break missingId;
            }

            id = R.id.tvCardYear;
            TextView tvCardYear = ViewBindings.findChildViewById(rootView, id);
            if (tvCardYear == null) {
                break missingId;
            }

            id = R.id.tvMileage;
            TextView tvMileage = ViewBindings.findChildViewById(rootView, id);
            if (tvMileage == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvPriceUnit;
            TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceUnit == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            // The title is typed as MixedContentTextView, so a view with id tvTitle that is not a
            // MixedContentTextView fails here with a ClassCastException rather than the missing-id
            // error.
            MixedContentTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new RecyclerItemCarModelBinding((LinearLayout) rootView, ivCover, layoutCardYear, tvCardYear, tvMileage, tvPrice, tvPriceUnit, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
