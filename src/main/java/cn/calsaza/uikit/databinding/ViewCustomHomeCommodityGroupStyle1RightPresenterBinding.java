/*
 * Binds the view_custom_home_commodity_group_style1_right_presenter layout, whose LinearLayout
 * root must contain an ImageView with id coverImage. The inflate overloads inflate the layout and
 * hand its root to bind. Bind returns a binding holding both views or throws, naming the missing
 * id.
 */
package cn.calsaza.uikit.databinding;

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
 * Holds the views of the view_custom_home_commodity_group_style1_right_presenter layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomeCommodityGroupStyle1RightPresenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView coverImage;

    private ViewCustomHomeCommodityGroupStyle1RightPresenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverImage) {
        this.rootView = rootView;
        this.coverImage = coverImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle1RightPresenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle1RightPresenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching. parent contributes only layout params, and
        // the addView below does the attaching, which fails on a null parent.
        View root = inflater.inflate(R.layout.view_custom_home_commodity_group_style1_right_presenter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomHomeCommodityGroupStyle1RightPresenterBinding bind(@NonNull View rootView) {
        int id;
        // Only one lookup happens, so a break always leaves id at R.id.coverImage, and the
        // exception reports that resource name.
        missingId: {
            id = R.id.coverImage;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            // The cast of rootView throws ClassCastException when the layout's root is not a
            // LinearLayout.
            return new ViewCustomHomeCommodityGroupStyle1RightPresenterBinding((LinearLayout) rootView, coverImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
