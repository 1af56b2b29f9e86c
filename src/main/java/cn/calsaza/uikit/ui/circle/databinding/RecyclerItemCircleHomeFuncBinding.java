/*
 * Binds a LinearLayout-rooted list-item layout that holds an icon and a label. inflate() inflates
 * CircleResources.LayoutIds.recyclerItemCircleHomeFunc and passes the root to bind(), which
 * requires both views and otherwise throws a NullPointerException naming the missing id.
 */
package cn.calsaza.uikit.ui.circle.databinding;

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

import cn.calsaza.uikit.ui.circle.CircleResources;

public final class RecyclerItemCircleHomeFuncBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up under the funcIconImage id, not under an id matching the field name.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Looked up under the funcLabelText id.
     */
    @NonNull
    public final TextView labelText;

    private RecyclerItemCircleHomeFuncBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView iconImage, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCircleHomeFuncBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCircleHomeFuncBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate() return the new root for bind(). The optional addView
        // below needs a non-null parent.
        View root = inflater.inflate(CircleResources.LayoutIds.recyclerItemCircleHomeFunc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCircleHomeFuncBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to that lookup's id. The code after the
        // block, which is reached only this way, reports it.
        missingId: {
            id = CircleResources.ViewIds.funcIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.funcLabelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new RecyclerItemCircleHomeFuncBinding((LinearLayout) rootView, iconImage, labelText);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
