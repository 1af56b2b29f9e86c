/*
 * Binds one business entry in the mall list: a RelativeLayout root with an image, a
 * MixedContentTextView description, a nested GlideRecyclerView and five text views. inflate
 * delegates to inflateAttached, which inflates the layout resource, optionally adds it to a parent
 * and passes the result to bind. bind finds the eight children by id in a fixed order. It returns
 * a binding with every public field set, or throws NullPointerException naming the first id that
 * was not found. The binding only locates views; filling text and setting up the nested list are
 * left to the caller.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.base.GlideRecyclerView;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.MixedContentTextView;

public final class RecyclerItemMallListBusinessBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final MixedContentTextView descriptionText;

    /**
     * Holds the item's nested GlideRecyclerView; bind only finds it, and any setup it needs is
     * left to whoever uses the binding.
     */
    @NonNull
    public final GlideRecyclerView recyclerView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView tagText;

    /**
     * Private, so the only way to get an instance is through bind, after all eight views have been
     * resolved.
     */
    private RecyclerItemMallListBusinessBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView image,
                                                @NonNull MixedContentTextView descriptionText, @NonNull GlideRecyclerView recyclerView,
                                                @NonNull TextView nameText, @NonNull TextView addressText,
                                                @NonNull TextView distanceText, @NonNull TextView scoreText,
                                                @NonNull TextView tagText) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.descriptionText = descriptionText;
        this.recyclerView = recyclerView;
        this.nameText = nameText;
        this.addressText = addressText;
        this.distanceText = distanceText;
        this.scoreText = scoreText;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerItemMallListBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the root element of the layout are ignored by
        // LayoutInflater.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemMallListBusinessBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes inflate return the item view itself, not the parent,
        // so bind receives the right root. Attaching is then done by hand, which needs a non-null
        // parent whenever attachToParent is true.
        View view = inflater.inflate(MallResources.LayoutIds.recyclerItemMallListBusiness, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecyclerItemMallListBusinessBinding bind(@NonNull View view) {
        // Each lookup keeps its id so a missing view can be named in the exception.
        int id;
        // Breaking out leaves id set to the lookup that failed, so only the first missing view in
        // this order is reported, even if several are missing.
        missingId: {
            id = MallResources.ViewIds.image;
            ImageView image = ViewBindings.findChildViewById(view, id);
            if (image == null) {
                break missingId;
            }

            id = MallResources.ViewIds.descriptionText;
            // The lookup infers the target type from the variable, so a view of another class
            // under this id would fail with ClassCastException rather than with the missing-view
            // message.
            MixedContentTextView descriptionText = ViewBindings.findChildViewById(view, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = MallResources.ViewIds.recyclerView;
            GlideRecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = MallResources.ViewIds.nameText;
            TextView nameText = ViewBindings.findChildViewById(view, id);
            if (nameText == null) {
                break missingId;
            }

            id = MallResources.ViewIds.addressText;
            TextView addressText = ViewBindings.findChildViewById(view, id);
            if (addressText == null) {
                break missingId;
            }

            id = MallResources.ViewIds.distanceText;
            TextView distanceText = ViewBindings.findChildViewById(view, id);
            if (distanceText == null) {
                break missingId;
            }

            id = MallResources.ViewIds.scoreText;
            TextView scoreText = ViewBindings.findChildViewById(view, id);
            if (scoreText == null) {
                break missingId;
            }

            id = MallResources.ViewIds.tagText;
            TextView tagText = ViewBindings.findChildViewById(view, id);
            if (tagText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // RelativeLayout.
            return new RecyclerItemMallListBusinessBinding((RelativeLayout) view, image, descriptionText,
                    recyclerView, nameText, addressText, distanceText, scoreText, tagText);
        }
        // For example, if recyclerView is missing, getResourceName gives its package:type/entry
        // name, and the message ends with id/recyclerView.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
