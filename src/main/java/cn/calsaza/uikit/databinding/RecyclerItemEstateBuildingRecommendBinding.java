/*
 * Binds the views of the recycler_item_estate_building_recommend layout to typed fields so an item
 * can be filled without repeated lookups. inflate or inflateAttach inflates the layout and passes
 * the root to bind. bind finds three ImageViews and eight TextViews by id and builds the binding
 * only when all eleven exist. Every field is final and is set once by the private constructor,
 * which only bind calls. A missing child stops bind with a NullPointerException naming the first
 * id not found.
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

public final class RecyclerItemEstateBuildingRecommendBinding implements ViewBinding {
    /**
     * Root of the item and the value of getRoot; bind casts the incoming view to LinearLayout, so
     * a root of another type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView image1;
    @NonNull
    public final ImageView image2;
    @NonNull
    public final ImageView image3;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    /**
     * text4, text5 and text7 are taken from tv_estate_fifth, tv_estate_sixth and
     * tv_estate_seventh, and text6 from tv_building_fourth, so the field number does not follow
     * the id name; check bind before relying on a field.
     */
    @NonNull
    public final TextView text4;
    @NonNull
    public final TextView text5;
    @NonNull
    public final TextView text6;
    @NonNull
    public final TextView text7;
    @NonNull
    public final TextView text8;

    /**
     * Only bind calls this, after every lookup has returned non-null, so each field holds a real
     * view.
     */
    private RecyclerItemEstateBuildingRecommendBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView image1,
            @NonNull ImageView image2, @NonNull ImageView image3, @NonNull TextView text1, @NonNull TextView text2,
            @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6,
            @NonNull TextView text7, @NonNull TextView text8) {
        this.rootLayout = rootLayout;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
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
    public LinearLayout getRoot() {
        return rootLayout;
    }
    //endregion

    @NonNull
    public static RecyclerItemEstateBuildingRecommendBinding bind(@NonNull View view) {
        // Any missing child leaves the block with its id for the error below.
        int id;
        // Lookups run in field order, and the first absent child breaks out with id still holding
        // its id. Example: if iv_building is found but iv_estate_primary is not, the break comes
        // at the second check and the error names iv_estate_primary, even if later ids are missing
        // too.
        missingId: {
            id = AppResources.ViewIds.iv_building;
            ImageView image1 = ViewBindings.findChildViewById(view, id);
            if (image1 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.iv_estate_primary;
            ImageView image2 = ViewBindings.findChildViewById(view, id);
            if (image2 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.iv_estate_secondary;
            ImageView image3 = ViewBindings.findChildViewById(view, id);
            if (image3 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_building_first;
            TextView text1 = ViewBindings.findChildViewById(view, id);
            if (text1 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_building_second;
            TextView text2 = ViewBindings.findChildViewById(view, id);
            if (text2 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_building_third;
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

            id = AppResources.ViewIds.tv_building_fourth;
            TextView text6 = ViewBindings.findChildViewById(view, id);
            if (text6 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_estate_seventh;
            TextView text7 = ViewBindings.findChildViewById(view, id);
            if (text7 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_building_fifth;
            TextView text8 = ViewBindings.findChildViewById(view, id);
            if (text8 == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the cast needs the root itself to be
            // a LinearLayout.
            return new RecyclerItemEstateBuildingRecommendBinding((LinearLayout) view, image1, image2, image3,
                    text1, text2, text3, text4, text5, text6, text7, text8);
        }
        // getResourceName turns the numeric id into its package:type/entry name for a readable
        // message; it throws Resources.NotFoundException if these resources do not know the id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerItemEstateBuildingRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout parameters on the XML root are not resolved against any
        // container.
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemEstateBuildingRecommendBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lets the inflater build layout parameters that suit it, while attachToRoot
        // stays false so that adding is governed by the flag below; with false the inflater
        // returns the inflated root rather than the parent.
        View root = inflater.inflate(AppResources.LayoutIds.recycler_item_estate_building_recommend, parent, false);
        // parent must be non-null whenever attachToParent is true, because it is used directly
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing child still throws even though the root is
        // already in the parent.
        return bind(root);
    }


}
