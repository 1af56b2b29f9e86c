/*
 * Turns an inflated navigation item into two typed fields, an image and a label. inflate creates
 * the tree and hands its root to bind, which looks up both ids and throws a NullPointerException
 * naming the first one it cannot find.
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
 * Holds the views of the recycler_item_custom_home_page_group_nav layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomePageGroupNavBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from R.id.iv_icon, not from an id called icon, so the layout must keep that id for
     * bind to succeed.
     */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView labelText;

    private RecyclerItemCustomHomePageGroupNavBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.icon = icon;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomePageGroupNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomePageGroupNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here; attaching waits for
        // attachToParent.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_page_group_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomePageGroupNavBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block means the view for the current id was not found.
        missingId: {
            id = R.id.iv_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new RecyclerItemCustomHomePageGroupNavBinding((LinearLayout) rootView, icon, labelText);
        }
        // Example: if iv_icon is found but labelText is not, id is still R.id.labelText and the
        // exception message ends in id/labelText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
