/*
 * Binds the recycler_item_circle_nearby_business layout, whose root is itself a single ImageView.
 * No child lookup takes place: bind casts the root and stores that same object both as the root
 * and as image.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.circle.R;

public final class RecyclerItemCircleNearbyBusinessBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    /**
     * The same object as rootView, so any change made through one field shows through the other.
     */
    @NonNull
    public final ImageView image;

    private RecyclerItemCircleNearbyBusinessBinding(@NonNull ImageView rootView,
                                                    @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCircleNearbyBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCircleNearbyBusinessBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent; the inflater itself never attaches, so root
        // is the ImageView itself.
        View root = inflater.inflate(R.layout.recycler_item_circle_nearby_business, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCircleNearbyBusinessBinding bind(@NonNull View rootView) {
        // Checked by hand because no lookup call runs that would otherwise fail on a null root
        // first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view itself is the only bound view
        ImageView image = (ImageView) rootView;
        // A root that is not an ImageView fails at the cast just above with ClassCastException.
        return new RecyclerItemCircleNearbyBusinessBinding(image, image);
    }
}
