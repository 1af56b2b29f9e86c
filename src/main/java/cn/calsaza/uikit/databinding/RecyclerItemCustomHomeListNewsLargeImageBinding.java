/*
 * Exposes ten children of a list-item tree rooted at a LinearLayout as final typed fields: one
 * ImageView, one ViewGroup, one LinearLayout, five TextViews and two plain Views. The inflate
 * overloads build the tree from the layout resource and then call bind. bind checks the ten ids
 * one after another and builds the holder only when none is missing. A missing id ends binding
 * with an exception, so callers either get every reference or none.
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
 * Holds the views of the recycler_item_custom_home_list_news_large_image layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeListNewsLargeImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    /**
     * Only ViewGroup is promised, so the layout may use any container under layoutCard; callers
     * needing a specific layout class must cast.
     */
    @NonNull
    public final ViewGroup layoutCard;

    @NonNull
    public final LinearLayout layoutNews;

    @NonNull
    public final TextView tvPublishDate;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTop;

    @NonNull
    public final TextView tvUploader;

    @NonNull
    public final TextView tvViewNum;

    /**
     * viewDivider and viewSeparator are plain Views, so only View methods such as visibility
     * changes are available without a cast.
     */
    @NonNull
    public final View viewDivider;

    @NonNull
    public final View viewSeparator;

    /**
     * Private; bind is the only path here and passes references it has already null-checked.
     */
    private RecyclerItemCustomHomeListNewsLargeImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull ViewGroup layoutCard, @NonNull LinearLayout layoutNews, @NonNull TextView tvPublishDate, @NonNull TextView tvTitle, @NonNull TextView tvTop, @NonNull TextView tvUploader, @NonNull TextView tvViewNum, @NonNull View viewDivider, @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.layoutCard = layoutCard;
        this.layoutNews = layoutNews;
        this.tvPublishDate = tvPublishDate;
        this.tvTitle = tvTitle;
        this.tvTop = tvTop;
        this.tvUploader = tvUploader;
        this.tvViewNum = tvViewNum;
        this.viewDivider = viewDivider;
        this.viewSeparator = viewSeparator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeListNewsLargeImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent; the root's layout attributes are then not applied
        // until a container supplies params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeListNewsLargeImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build the root's layout params, since false stops the inflater
        // from attaching. The attach below requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_list_news_large_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding comes after the attach, so if an id is missing the exception is thrown with the
        // root possibly left inside parent.
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeListNewsLargeImageBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before looking it up, so a break from any step leaves id naming
        // the view that could not be found.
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

            id = R.id.tvPublishDate;
            TextView tvPublishDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishDate == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTop;
            TextView tvTop = ViewBindings.findChildViewById(rootView, id);
            if (tvTop == null) {
                break missingId;
            }

            id = R.id.tvUploader;
            TextView tvUploader = ViewBindings.findChildViewById(rootView, id);
            if (tvUploader == null) {
                break missingId;
            }

            id = R.id.tvViewNum;
            TextView tvViewNum = ViewBindings.findChildViewById(rootView, id);
            if (tvViewNum == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            id = R.id.viewSeparator;
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so a root of another class throws ClassCastException
            // after all ten lookups pass.
            return new RecyclerItemCustomHomeListNewsLargeImageBinding((LinearLayout) rootView, ivCover, layoutCard, layoutNews, tvPublishDate, tvTitle, tvTop, tvUploader, tvViewNum, viewDivider, viewSeparator);
        }
        // If tvTop, tvUploader and tvViewNum are all missing, tvTop is checked first and is the
        // only one named, as package:id/tvTop.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
