/*
 * Gives the view_mall_news_group layout typed access to three children: a view under the id more,
 * the newsList RecyclerView and the topImage ImageView. inflate builds the tree and passes its
 * root to bind. bind looks them up in that order and builds the binding only when all three exist;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_mall_news_group layout. Every field is non-null once bind returns.
 */
public final class ViewMallNewsGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A plain View, so any view class under this id satisfies bind.
     */
    @NonNull
    public final View more;

    /**
     * Located only. No adapter or layout manager is set on it here.
     */
    @NonNull
    public final RecyclerView newsList;

    @NonNull
    public final ImageView topImage;

    private ViewMallNewsGroupBinding(@NonNull LinearLayout rootView, @NonNull View more, @NonNull RecyclerView newsList, @NonNull ImageView topImage) {
        this.rootView = rootView;
        this.more = more;
        this.newsList = newsList;
        this.topImage = topImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMallNewsGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMallNewsGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done below, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.view_mall_news_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMallNewsGroupBinding bind(@NonNull View rootView) {
        int id;
        // id follows each lookup. With more and newsList present but topImage absent, id ends at
        // R.id.topImage and the exception names it.
        missingId: {
            id = R.id.more;
            View more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.newsList;
            RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
            if (newsList == null) {
                break missingId;
            }

            id = R.id.topImage;
            ImageView topImage = ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException, after all
            // three lookups.
            return new ViewMallNewsGroupBinding((LinearLayout) rootView, more, newsList, topImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
