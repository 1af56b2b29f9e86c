/*
 * Binds the single iv_face ImageView of the recycler_item_face layout, with a RelativeLayout root,
 * for a face item. inflate or inflateAttach inflates the layout and passes the root to bind, which
 * builds the binding or throws a NullPointerException naming iv_face if it is absent.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemFaceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageView image1;

    private RecyclerItemFaceBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView image1) {
        this.rootLayout = rootLayout;
        this.image1 = image1;
    }

    //region 父类覆写
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
    //endregion

    @NonNull
    public static RecyclerItemFaceBinding bind(@NonNull View rootView) {
        // With only one child there is no labeled block; the id is checked once and the error
        // raised at once.
        int id = AppResources.ViewIds.iv_face;
        ImageView image1 = ViewBindings.findChildViewById(rootView, id);
        if (image1 == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast needs the root to be a RelativeLayout, otherwise ClassCastException.
        return new RecyclerItemFaceBinding((RelativeLayout) rootView, image1);
    }

    @NonNull
    public static RecyclerItemFaceBinding inflate(@NonNull LayoutInflater inflater
    ) {
        // No parent and no attach, so the root gets no parent-based layout parameters.
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemFaceBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not the parent, is returned; a true
        // attachToParent needs a non-null parent below.
        View root = inflater.inflate(AppResources.LayoutIds.recycler_item_face, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


}
