/*
 * Binds the views of the recycler_item_estate_hot layout to typed fields so an adapter can fill a
 * hot-estate item directly. inflate or inflateAttach inflates the layout and passes the root to
 * bind. bind looks up two ImageViews and eight TextViews and builds the binding only if every
 * lookup succeeds. A missing child raises a NullPointerException naming its resource. The root
 * must be a FrameLayout, and all fields are final once built.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemEstateHotBinding implements ViewBinding {
    /**
     * Value of getRoot; bind casts the given view to FrameLayout, so another root type fails with
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final ImageView image1;
    @NonNull
    public final ImageView image2;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView text4;
    @NonNull
    public final TextView text5;
    @NonNull
    public final TextView text6;
    /**
     * text7 and text8 come from tv_hot_first and tv_hot_second, which are looked up last, after
     * the seven tv_estate ids.
     */
    @NonNull
    public final TextView text7;
    @NonNull
    public final TextView text8;

    private RecyclerItemEstateHotBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView image1,
            @NonNull ImageView image2, @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
            @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6, @NonNull TextView text7,
            @NonNull TextView text8) {
        this.rootLayout = rootLayout;
        this.image1 = image1;
        this.image2 = image2;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
    }

    //region 父类覆写
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
    //endregion

    @NonNull
    public static RecyclerItemEstateHotBinding bind(@NonNull View view) {
        // Any missing child leaves the block with its id for the error below.
        int id;
        // id is reassigned before each lookup, so at a break it names the child just found
        // missing. Example: with both images present but tv_estate_third absent, the block exits
        // at the fourth check and the message names tv_estate_third.
        missingId: {
            id = AppResources.ViewIds.iv_estate_primary;
            ImageView image1 = ViewBindings.findChildViewById(view, id);
            if (image1 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.iv_estate_secondary;
            ImageView image2 = ViewBindings.findChildViewById(view, id);
            if (image2 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_estate_second;
            TextView text1 = ViewBindings.findChildViewById(view, id);
            if (text1 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_estate_third;
            TextView text2 = ViewBindings.findChildViewById(view, id);
            if (text2 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_estate_fourth;
            TextView text3 = ViewBindings.findChildViewById(view, id);
            if (text3 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_estate_fifth;
            TextView text4 = ViewBindings.findChildViewById(view, id);
            if (text4 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_estate_sixth;
            TextView text5 = ViewBindings.findChildViewById(view, id);
            if (text5 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_estate_seventh;
            TextView text6 = ViewBindings.findChildViewById(view, id);
            if (text6 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_hot_first;
            TextView text7 = ViewBindings.findChildViewById(view, id);
            if (text7 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_hot_second;
            TextView text8 = ViewBindings.findChildViewById(view, id);
            if (text8 == null) {
                break missingId;
            }

            // Only reached when all ten children were found; the cast is what ties this binding to
            // a FrameLayout root.
            return new RecyclerItemEstateHotBinding((FrameLayout) view, image1, image2, text1,
                    text2, text3, text4, text5, text6, text7, text8);
        }
        // Converts the failing id to its full resource name; an id unknown to these resources
        // makes this call throw Resources.NotFoundException instead.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerItemEstateHotBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the returned root has no parent-based layout
        // parameters.
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemEstateHotBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given: the parent only supplies layout
        // parameters, and the inflated root, not the parent, is returned for binding.
        View root = inflater.inflate(AppResources.LayoutIds.recycler_item_estate_hot, parent, false);
        // Attaching uses parent directly, so a null parent is only allowed when attachToParent is
        // false.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound after any attach, so a bind failure leaves the root already added to
        // the parent.
        return bind(root);
    }


}
