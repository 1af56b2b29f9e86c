/*
 * Binds the views of the recycler_item_estate_resold layout to typed fields for a resale estate
 * item. inflate or inflateAttach inflates the layout and passes the root to bind. bind finds two
 * ImageViews and seven TextViews by id and builds the binding only if all nine are present,
 * failing otherwise with a NullPointerException that names the missing id. The root is cast to
 * LinearLayout, and the fields are final after construction.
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

public final class RecyclerItemEstateResoldBinding implements ViewBinding {
    /**
     * Returned by getRoot; comes from the root passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView image1;
    @NonNull
    public final ImageView image2;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    /**
     * text3 is read from tv_estate_sixth, placed between tv_resold_second and tv_resold_third, so
     * text4 to text7 are tv_resold_third to tv_resold_sixth.
     */
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView text4;
    @NonNull
    public final TextView text5;
    @NonNull
    public final TextView text6;
    @NonNull
    public final TextView text7;

    private RecyclerItemEstateResoldBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView image1,
            @NonNull ImageView image2, @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
            @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6, @NonNull TextView text7) {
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
    }

    //region 父类覆写
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
    //endregion

    @NonNull
    public static RecyclerItemEstateResoldBinding bind(@NonNull View rootView) {
        // Any missing child leaves the block with its id for the error below.
        int id;
        // id is set before each lookup and kept at a break, so the error names the first missing
        // child in this order. Example: if tv_resold_second is missing the block exits at the
        // fourth check and that id is reported.
        missingId: {
            id = AppResources.ViewIds.iv_estate_primary;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.iv_estate_secondary;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_resold_first;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_resold_second;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_estate_sixth;
            TextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_resold_third;
            TextView text4 = ViewBindings.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_resold_fourth;
            TextView text5 = ViewBindings.findChildViewById(rootView, id);
            if (text5 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_resold_fifth;
            TextView text6 = ViewBindings.findChildViewById(rootView, id);
            if (text6 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_resold_sixth;
            TextView text7 = ViewBindings.findChildViewById(rootView, id);
            if (text7 == null) {
                break missingId;
            }

            // Only reached when all nine children were found; the cast fails with
            // ClassCastException for a root that is not a LinearLayout.
            return new RecyclerItemEstateResoldBinding((LinearLayout) rootView, image1, image2, text1,
                    text2, text3, text4, text5, text6, text7);
        }
        // getResourceName gives the package:type/entry form of the failing id, and throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerItemEstateResoldBinding inflate(@NonNull LayoutInflater inflater
    ) {
        // Uses no parent and no attach, so layout parameters on the XML root are not resolved
        // against a container.
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemEstateResoldBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the inflated root; the parent only
        // supplies layout parameters here.
        View root = inflater.inflate(AppResources.LayoutIds.recycler_item_estate_resold, parent, false);
        // A true attachToParent needs a non-null parent, since it is called directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a bind failure leaves the root in the parent.
        return bind(root);
    }


}
