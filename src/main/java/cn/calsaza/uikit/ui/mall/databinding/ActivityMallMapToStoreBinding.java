/*
 * Binds the store-map layout to typed view references. `inflate` builds the view tree and passes
 * its root to `bind`. `bind` looks up fourteen required children by ID, in a fixed order, and
 * hands them with the root to the private constructor. A binding object is therefore built only
 * when every listed view was found; otherwise `bind` throws before any object exists. After
 * `inflate` or `bind` returns, callers read the public final fields, and `getRoot` returns the
 * `RelativeLayout` the lookups ran against.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.mall.widget.MallMapStoresView;
import cn.calsaza.uikit.ui.mall.widget.MallMapToStoreMapView;
import cn.calsaza.uikit.ui.mall.widget.MallMapToStoreParamFilterView;
import cn.calsaza.uikit.ui.widget.ShadowLayout;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;

/**
 门店地图
 */
public final class ActivityMallMapToStoreBinding implements ViewBinding {

    /**
     * Root of the inflated tree. It is private, so callers reach it only through `getRoot`. Its
     * type must match the cast applied in `bind`.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final EditText editText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final ModuleTitleBar titleBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView hintText;

    /**
     * The three mall widgets below are only checked for presence by `bind`. No setup of the map,
     * store list or filter happens in this class.
     */
    @NonNull
    public final MallMapStoresView storesView;

    @NonNull
    public final MallMapToStoreMapView mapView;

    @NonNull
    public final MallMapToStoreParamFilterView paramFilterView;

    private ActivityMallMapToStoreBinding (@NonNull RelativeLayout rootView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull EditText editText, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout, @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout bottomLayout, @NonNull ShadowLayout shadowLayout, @NonNull ModuleTitleBar titleBar, @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull TextView hintText, @NonNull MallMapStoresView storesView, @NonNull MallMapToStoreMapView mapView, @NonNull MallMapToStoreParamFilterView paramFilterView) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.editText = editText;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.shadowLayout = shadowLayout;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.hintText = hintText;
        this.storesView = storesView;
        this.mapView = mapView;
        this.paramFilterView = paramFilterView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no container to build the root's layout parameters from,
     * and nothing is attached anywhere.
     */
    @NonNull
    public static ActivityMallMapToStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMallMapToStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with `false` lets the inflater take layout parameters from the parent
        // without attaching. The root is then added at most once, below, and only when asked.
        View root = inflater.inflate(MallResources.LayoutIds.activity_mall_map_to_store, parent, false);
        if (attachToParent) {
            // When `attachToParent` is true, `parent` must be non-null, because it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMallMapToStoreBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. After a break it names the first view that was
        // not found, which is the one the error reports.
        int id;
        // Any failed lookup breaks out of this labeled block, skips the constructor and falls
        // through to the throw. Lookups run in field order. For example, a layout lacking both
        // `hint_text` and `map_view` stops at `hint_text`, so only `hint_text` is reported.
        missingId: {
            id = MallResources.ViewIds.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = MallResources.ViewIds.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = MallResources.ViewIds.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = MallResources.ViewIds.map_to_store_frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = MallResources.ViewIds.content_layout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = MallResources.ViewIds.bottom_layout;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = MallResources.ViewIds.shadow_layout;
            ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }

            id = MallResources.ViewIds.title_bar;
            ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = MallResources.ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = MallResources.ViewIds.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = MallResources.ViewIds.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = MallResources.ViewIds.stores_view;
            MallMapStoresView storesView = ViewBindings.findChildViewById(rootView, id);
            if (storesView == null) {
                break missingId;
            }

            id = MallResources.ViewIds.map_view;
            MallMapToStoreMapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = MallResources.ViewIds.param_filter_view;
            MallMapToStoreParamFilterView paramFilterView = ViewBindings.findChildViewById(rootView, id);
            if (paramFilterView == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. The cast throws
            // `ClassCastException` if the root passed to `bind` is not a `RelativeLayout`.
            return new ActivityMallMapToStoreBinding((RelativeLayout) rootView, coordinatorLayout, editText, imageView, frameLayout, contentLayout, bottomLayout, shadowLayout, titleBar, recyclerView, titleText, hintText, storesView, mapView, paramFilterView);
        }
        // The label and this `String` can both be named `missingId` because Java keeps labels and
        // variables in separate namespaces. `getResourceName` turns the int ID into
        // package:type/entry form, for example a name ending in `id/hint_text`.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so no caller has to declare it. A mismatch between the layout and this class
        // shows up on the first `inflate` or `bind` call.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
