/*
 * Wraps the views of one recycler_item_car_news item: a cover image, an image frame, an image
 * count, a title, a source, a view count, and a publish date with its own container. inflate
 * builds the tree from the layout and hands the root to bind. bind looks up the eight views by id
 * in order and keeps them with the root. The first id not found is named in a
 * NullPointerException.
 */
package cn.calsaza.uikit.ui.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the recycler_item_car_news layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCarNewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final FrameLayout layoutImage;

    @NonNull
    public final LinearLayout layoutPublishDate;

    @NonNull
    public final TextView tvImageCount;

    @NonNull
    public final TextView tvPublishDate;

    @NonNull
    public final TextView tvSource;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvViewCount;

    private RecyclerItemCarNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull FrameLayout layoutImage, @NonNull LinearLayout layoutPublishDate, @NonNull TextView tvImageCount, @NonNull TextView tvPublishDate, @NonNull TextView tvSource, @NonNull TextView tvTitle, @NonNull TextView tvViewCount) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.layoutImage = layoutImage;
        this.layoutPublishDate = layoutPublishDate;
        this.tvImageCount = tvImageCount;
        this.tvPublishDate = tvPublishDate;
        this.tvSource = tvSource;
        this.tvTitle = tvTitle;
        this.tvViewCount = tvViewCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCarNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent: the root's layout_ attributes get no
        // LayoutParams, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCarNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with a false attach flag gives the root LayoutParams from parent without
        // adding it. The manual addView that follows needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_item_car_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCarNewsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and any null breaks to the error below with id at the
        // failing lookup. Example: if only tvViewCount is missing, the seven earlier lookups
        // succeed first, the views already found are dropped, and the error names tvViewCount.
        missingId: {
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            // layoutImage must be a FrameLayout and layoutPublishDate a LinearLayout. A view with
            // the right id but another type throws ClassCastException on assignment instead of the
            // missing-id error.
            id = R.id.layoutImage;
            FrameLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
            if (layoutImage == null) {
                break missingId;
            }

            id = R.id.layoutPublishDate;
            LinearLayout layoutPublishDate = ViewBindings.findChildViewById(rootView, id);
            if (layoutPublishDate == null) {
                break missingId;
            }

            id = R.id.tvImageCount;
            TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
            if (tvImageCount == null) {
                break missingId;
            }

            id = R.id.tvPublishDate;
            TextView tvPublishDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishDate == null) {
                break missingId;
            }

            id = R.id.tvSource;
            TextView tvSource = ViewBindings.findChildViewById(rootView, id);
            if (tvSource == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvViewCount;
            TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
            if (tvViewCount == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every lookup succeeds, so a root of
            // another type fails here.
            return new RecyclerItemCarNewsBinding((LinearLayout) rootView, ivCover, layoutImage, layoutPublishDate, tvImageCount, tvPublishDate, tvSource, tvTitle, tvViewCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
