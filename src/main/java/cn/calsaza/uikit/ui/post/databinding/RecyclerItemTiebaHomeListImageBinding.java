/*
 * Binds a row layout that has a LinearLayout root and a single ImageView child found by id.
 * inflate inflates the layout and passes it to bind. bind throws a NullPointerException naming the
 * id when the image view is absent, and otherwise builds the binding.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the recycler_item_tieba_home_list_image layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemTiebaHomeListImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    private RecyclerItemTiebaHomeListImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemTiebaHomeListImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout parameters, because the inflater is always told not to attach.
     * Passing true for attachToParent with a null parent fails at addView.
     */
    @NonNull
    public static RecyclerItemTiebaHomeListImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_item_tieba_home_list_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemTiebaHomeListImageBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the only id the exception message can ever name is the image
        // view's id.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The cast to LinearLayout throws a ClassCastException if the layout's top element is
            // any other type.
            return new RecyclerItemTiebaHomeListImageBinding((LinearLayout) rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
