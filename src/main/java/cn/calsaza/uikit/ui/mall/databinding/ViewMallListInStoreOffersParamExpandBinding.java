/*
 * Gives typed references to every view in the in-store offers parameter panel, so callers reach
 * its inputs, flow layouts, containers, offers list and texts without repeated lookups. Either
 * inflate overload inflates the layout and hands its root to bind. bind resolves each child by
 * resource id and constructs the binding only when all of them are found. A missing child makes
 * bind throw instead of returning a partially filled binding. All fields are final and set once,
 * so an instance keeps pointing into the one view tree it was built from.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.flow.MultiLineFlowLayout;

/**
 * The constructor is private, so instances come only from bind, after every child has passed its
 * null check.
 */
public final class ViewMallListInStoreOffersParamExpandBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as contentFrame, because bind passes the cast
     * root view for both.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final View overlayView;

    @NonNull
    public final EditText keywordInput;

    @NonNull
    public final EditText priceInput;

    @NonNull
    public final MultiLineFlowLayout tagFlowLayout;

    @NonNull
    public final MultiLineFlowLayout sortFlowLayout;

    @NonNull
    public final RelativeLayout filterPanel;

    @NonNull
    public final FrameLayout filterContainer;

    @NonNull
    public final FrameLayout sortContainer;

    @NonNull
    public final FrameLayout priceContainer;

    @NonNull
    public final FrameLayout brandContainer;

    @NonNull
    public final RecyclerView offersList;

    /**
     * Not found by a child lookup: bind sets it to the root view itself.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView minPriceText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView resetText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    private ViewMallListInStoreOffersParamExpandBinding(@NonNull FrameLayout rootLayout,
        @NonNull View overlayView,
        @NonNull EditText keywordInput,
        @NonNull EditText priceInput,
        @NonNull MultiLineFlowLayout tagFlowLayout,
        @NonNull MultiLineFlowLayout sortFlowLayout,
        @NonNull RelativeLayout filterPanel,
        @NonNull FrameLayout filterContainer,
        @NonNull FrameLayout sortContainer,
        @NonNull FrameLayout priceContainer,
        @NonNull FrameLayout brandContainer,
        @NonNull RecyclerView offersList,
        @NonNull FrameLayout contentFrame,
        @NonNull TextView minPriceText,
        @NonNull TextView titleText,
        @NonNull TextView resetText,
        @NonNull TextView confirmText,
        @NonNull TextView countText,
        @NonNull View topDivider,
        @NonNull View bottomDivider) {
        this.rootLayout = rootLayout;
        this.overlayView = overlayView;
        this.keywordInput = keywordInput;
        this.priceInput = priceInput;
        this.tagFlowLayout = tagFlowLayout;
        this.sortFlowLayout = sortFlowLayout;
        this.filterPanel = filterPanel;
        this.filterContainer = filterContainer;
        this.sortContainer = sortContainer;
        this.priceContainer = priceContainer;
        this.brandContainer = brandContainer;
        this.offersList = offersList;
        this.contentFrame = contentFrame;
        this.minPriceText = minPriceText;
        this.titleText = titleText;
        this.resetText = resetText;
        this.confirmText = confirmText;
        this.countText = countText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Returns the top-level FrameLayout that a caller adds to a window or a parent, for example
     * through setContentView or addView.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * Convenience form with no parent. The root gets no layout parameters from a container and is
     * not attached anywhere.
     */
    @NonNull
    public static ViewMallListInStoreOffersParamExpandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMallListInStoreOffersParamExpandBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. The parent can still supply layout
        // parameters for the root, but inflate returns the root rather than the parent. Attachment
        // is then done explicitly below.
        View root = inflater.inflate(MallResources.LayoutIds.view_mall_list_in_store_offers_param_expand, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing child throws while the root is already inside
        // the parent.
        return bind(root);
    }

    /**
     * Looks up the children among the root's descendants in a fixed order. The first lookup that
     * returns null breaks out of the labeled block to the throw after it. Callers therefore get
     * either a fully populated binding or an exception.
     */
    @NonNull
    public static ViewMallListInStoreOffersParamExpandBinding bind(@NonNull View rootView) {
        // Each lookup writes its resource id here before searching, so after a break it holds the
        // id that was not found. For example, if keyword_input is absent, the message names
        // keyword_input and none of the later lookups run.
        int id;
        missingId:
        {
            View overlayView = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.overlay_view);
            if (overlayView == null) {
                break missingId;
            }

            EditText keywordInput = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.keyword_input);
            if (keywordInput == null) {
                break missingId;
            }

            EditText priceInput = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.price_input);
            if (priceInput == null) {
                break missingId;
            }

            MultiLineFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.tag_flow_layout);
            if (tagFlowLayout == null) {
                break missingId;
            }

            MultiLineFlowLayout sortFlowLayout = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.sort_flow_layout);
            if (sortFlowLayout == null) {
                break missingId;
            }

            RelativeLayout filterPanel = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.filter_panel);
            if (filterPanel == null) {
                break missingId;
            }

            FrameLayout filterContainer = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.filter_container);
            if (filterContainer == null) {
                break missingId;
            }

            FrameLayout sortContainer = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.sort_container);
            if (sortContainer == null) {
                break missingId;
            }

            FrameLayout priceContainer = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.price_container);
            if (priceContainer == null) {
                break missingId;
            }

            FrameLayout brandContainer = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.brand_container);
            if (brandContainer == null) {
                break missingId;
            }

            RecyclerView offersList = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.offers_list);
            if (offersList == null) {
                break missingId;
            }

            // Cast rather than looked up, so it can never take the missing-id path. A root that is
            // not a FrameLayout throws ClassCastException at this line.
            FrameLayout contentFrame = (FrameLayout) rootView;

            TextView minPriceText = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.min_price_text);
            if (minPriceText == null) {
                break missingId;
            }

            TextView titleText = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.offers_title_text);
            if (titleText == null) {
                break missingId;
            }

            TextView resetText = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.reset_text);
            if (resetText == null) {
                break missingId;
            }

            TextView confirmText = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.confirm_text);
            if (confirmText == null) {
                break missingId;
            }

            TextView countText = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.count_text);
            if (countText == null) {
                break missingId;
            }

            View topDivider = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.top_divider);
            if (topDivider == null) {
                break missingId;
            }

            View bottomDivider = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.bottom_divider);
            if (bottomDivider == null) {
                break missingId;
            }

            // contentFrame fills both the root argument and the contentFrame argument.
            return new ViewMallListInStoreOffersParamExpandBinding(contentFrame, overlayView, keywordInput,
                priceInput, tagFlowLayout, sortFlowLayout, filterPanel, filterContainer, sortContainer, priceContainer,
                brandContainer, offersList, contentFrame, minPriceText, titleText, resetText, confirmText, countText, topDivider, bottomDivider);
        }
        // Reached only through a break. getResourceName turns the saved numeric id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
