/*
 * Binds the views of the recycler_item_estate_recommed layout to typed fields for an estate
 * recommendation item. The two inflate overloads inflate the layout, optionally add it to a
 * parent, and pass the root to bind. bind looks up two ImageViews and seven TextViews by id and
 * builds the binding only when all nine exist. The root must be a LinearLayout. A missing child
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

public final class RecyclerItemEstateRecommedBinding implements ViewBinding {
    /**
     * Returned by getRoot; set from the view passed to bind after a LinearLayout cast.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView image1;
    @NonNull
    public final ImageView image2;
    /**
     * text1 to text7 map in order to tv_estate_first through tv_estate_seventh.
     */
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
    @NonNull
    public final TextView text7;

    private RecyclerItemEstateRecommedBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView image1,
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
    public static RecyclerItemEstateRecommedBinding bind(@NonNull View view) {
        // Any missing child leaves the block with its id for the error below.
        int id;
        // Each failed lookup breaks out with id left on that child's id, so the error reports the
        // first missing one in this order. Example: if tv_estate_first is absent the break comes
        // at the third check and later ids are not examined.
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

            id = AppResources.ViewIds.tv_estate_first;
            TextView text1 = ViewBindings.findChildViewById(view, id);
            if (text1 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_estate_second;
            TextView text2 = ViewBindings.findChildViewById(view, id);
            if (text2 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_estate_third;
            TextView text3 = ViewBindings.findChildViewById(view, id);
            if (text3 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_estate_fourth;
            TextView text4 = ViewBindings.findChildViewById(view, id);
            if (text4 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_estate_fifth;
            TextView text5 = ViewBindings.findChildViewById(view, id);
            if (text5 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_estate_sixth;
            TextView text6 = ViewBindings.findChildViewById(view, id);
            if (text6 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_estate_seventh;
            TextView text7 = ViewBindings.findChildViewById(view, id);
            if (text7 == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; a root that is not a LinearLayout fails
            // at the cast.
            return new RecyclerItemEstateRecommedBinding((LinearLayout) view, image1, image2, text1,
                    text2, text3, text4, text5, text6, text7);
        }
        // Builds a readable package:type/entry name from the numeric id; getResourceName throws
        // Resources.NotFoundException for an id these resources do not define.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerItemEstateRecommedBinding inflate(@NonNull LayoutInflater inflater
    ) {
        // Delegates to the three-argument overload with no parent and no attach, so the root gets
        // no parent-based layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemEstateRecommedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater create matching layout parameters, and attachToRoot
        // false makes it return the inflated root rather than the parent.
        View root = inflater.inflate(AppResources.LayoutIds.recycler_item_estate_recommed, parent, false);
        // When attachToParent is true the parent is used directly, so it must be non-null then.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding follows the attach, so a missing child throws after the root was already added.
        return bind(root);
    }


}
