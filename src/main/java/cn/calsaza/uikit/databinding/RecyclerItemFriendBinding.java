/*
 * Binds the views of the recycler_item_friend layout, an ImageView and a TextView under a
 * LinearLayout root, for a friend item. inflate or inflateAttach inflates the layout and passes
 * the root to bind. bind looks up iv_friend and tv_friend and builds the binding only when both
 * exist. The container field is filled from the root itself rather than a lookup. A missing child
 * ends in a NullPointerException that names it.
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

import res.AppResources;

public final class RecyclerItemFriendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView image1;
    /**
     * Holds the same object as getRoot, so changes through container affect the whole item.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView text1;

    private RecyclerItemFriendBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView image1,
            @NonNull LinearLayout container, @NonNull TextView text1) {
        this.rootLayout = rootLayout;
        this.image1 = image1;
        this.container = container;
        this.text1 = text1;
    }

    //region 父类覆写
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
    //endregion

    @NonNull
    public static RecyclerItemFriendBinding bind(@NonNull View rootView) {
        // Any missing child leaves the block with its id for the error below.
        int id;
        // Only two ids are looked up; container needs no lookup, so a break always names iv_friend
        // or tv_friend. Example: if iv_friend is absent the block exits before container is set.
        missingId: {
            id = AppResources.ViewIds.iv_friend;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            // The root layout doubles as the container.
            @NonNull LinearLayout container = (LinearLayout) rootView;

            id = AppResources.ViewIds.tv_friend;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            // The root is cast once for container and again here; both casts need a LinearLayout
            // root.
            return new RecyclerItemFriendBinding((LinearLayout) rootView, image1, container, text1);
        }
        // getResourceName gives the full package:type/entry name of the missing id, throwing
        // Resources.NotFoundException for an id these resources lack.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerItemFriendBinding inflate(@NonNull LayoutInflater inflater
    ) {
        // No parent and no attach, so the root gets no parent-based layout parameters.
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemFriendBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated root; the parent only supplies layout
        // parameters.
        View root = inflater.inflate(AppResources.LayoutIds.recycler_item_friend, parent, false);
        // A true attachToParent needs a non-null parent, and binding follows the attach.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
