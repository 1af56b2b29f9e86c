/*
 * Collects typed references to six children of a list-item tree rooted at a LinearLayout: two
 * ImageViews, two LinearLayouts and two TextViews. Both inflate overloads end in bind, which can
 * also wrap a tree inflated elsewhere. bind finds each id in a fixed order and builds the holder
 * only when all six are present; otherwise it throws, naming the first missing id.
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
 * Holds the views of the recycler_item_custom_home_list_info_style3 layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeListInfoStyle3Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final LinearLayout layoutItem;

    @NonNull
    public final LinearLayout layoutTags;

    @NonNull
    public final TextView tvRedEnvelope;

    @NonNull
    public final TextView viewDarkLabel;

    /**
     * Private, so holders are created only by bind after all six lookups succeed.
     */
    private RecyclerItemCustomHomeListInfoStyle3Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivCover, @NonNull LinearLayout layoutItem, @NonNull LinearLayout layoutTags, @NonNull TextView tvRedEnvelope, @NonNull TextView viewDarkLabel) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.layoutItem = layoutItem;
        this.layoutTags = layoutTags;
        this.tvRedEnvelope = tvRedEnvelope;
        this.viewDarkLabel = viewDarkLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeListInfoStyle3Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout attributes stay unapplied until it is
        // added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeListInfoStyle3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false fits the root's layout params to parent without attaching. The
        // attach below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_list_info_style3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeListInfoStyle3Binding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so when a check breaks out, the code after this
        // block knows exactly which view was absent.
        missingId: {
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.layoutItem;
            LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }

            id = R.id.layoutTags;
            LinearLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
            if (layoutTags == null) {
                break missingId;
            }

            id = R.id.tvRedEnvelope;
            TextView tvRedEnvelope = ViewBindings.findChildViewById(rootView, id);
            if (tvRedEnvelope == null) {
                break missingId;
            }

            id = R.id.viewDarkLabel;
            TextView viewDarkLabel = ViewBindings.findChildViewById(rootView, id);
            if (viewDarkLabel == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout; otherwise the cast throws ClassCastException
            // even though every child was found.
            return new RecyclerItemCustomHomeListInfoStyle3Binding((LinearLayout) rootView, ivAvatar, ivCover, layoutItem, layoutTags, tvRedEnvelope, viewDarkLabel);
        }
        // For a tree lacking only viewDarkLabel, the five earlier lookups pass and the message
        // names viewDarkLabel, as package:id/viewDarkLabel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
