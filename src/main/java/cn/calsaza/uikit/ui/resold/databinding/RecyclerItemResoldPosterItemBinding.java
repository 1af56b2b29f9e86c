/*
 * Wraps one inflated poster list row, a LinearLayout root holding a title and a content TextView,
 * so callers reach both without repeated lookups. inflate turns the layout resource into views and
 * hands the root to bind, which finds the two children by ID and builds the holder; bind can also
 * be called on a row inflated elsewhere.
 */
package cn.calsaza.uikit.ui.resold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.resold.R2;

/**
 * 海报item
 *
 */
public final class RecyclerItemResoldPosterItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView content;

    private RecyclerItemResoldPosterItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull TextView content) {
        this.rootView = rootView;
        this.title = title;
        this.content = content;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemResoldPosterItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup either stores its view or breaks out of this labeled block, and id still
        // holds the ID that failed, so the exception below names the first missing view; a row
        // with a title but no content leaves id at poster_item_content.
        missingId:
        {
            id = R2.ViewIds.poster_item_title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R2.ViewIds.poster_item_content;
            TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's top view is not a
            // LinearLayout.
            return new RecyclerItemResoldPosterItemBinding((LinearLayout) rootView, title, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerItemResoldPosterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemResoldPosterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params from
        // parent without adding the view; adding is done by hand below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R2.layout.recycler_item_resold_poster_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
