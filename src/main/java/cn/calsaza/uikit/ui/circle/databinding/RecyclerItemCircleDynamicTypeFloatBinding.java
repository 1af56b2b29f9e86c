/*
 * Binds a FrameLayout-rooted list-item layout that holds an icon, a content LinearLayout and a
 * label. inflate() inflates CircleResources.LayoutIds.recyclerItemCircleDynamicTypeFloat, adds it
 * to the parent only on request, and calls bind(), which requires iconImage, contentLayout and
 * labelText in that order.
 */
package cn.calsaza.uikit.ui.circle.databinding;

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

import cn.calsaza.uikit.ui.circle.CircleResources;

/**
 * Holds no state besides the view references; instances come only from bind().
 */
public final class RecyclerItemCircleDynamicTypeFloatBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView labelText;

    private RecyclerItemCircleDynamicTypeFloatBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView iconImage, @NonNull LinearLayout contentLayout,
            @NonNull TextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCircleDynamicTypeFloatBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCircleDynamicTypeFloatBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root, which bind() needs. Attaching
        // happens in the next step instead, and it requires a non-null parent.
        View root = inflater.inflate(CircleResources.LayoutIds.recyclerItemCircleDynamicTypeFloat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCircleDynamicTypeFloatBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup. If iconImage is found but contentLayout is not, the break
        // leaves contentLayout's id here for the error message.
        int id;
        missingId: {
            id = CircleResources.ViewIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.contentLayout;
            // Declared LinearLayout, so a view of another type under this id fails with
            // ClassCastException instead of the missing-view error.
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new RecyclerItemCircleDynamicTypeFloatBinding((FrameLayout) rootView, iconImage,
                    contentLayout, labelText);
        }
        // Only reached through a break; getResourceName turns the numeric id into its
        // package:type/entry name.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
