/*
 * Turns one inflated list-item tree, rooted at a LinearLayout, into a holder of typed references
 * to nineteen of its child views, among them a CHomeInfoImageContainer and a MixedContentTextView.
 * The inflate overloads create the tree from the layout resource and hand it to bind, and bind can
 * also be called alone on a tree inflated elsewhere. bind looks up every required id in a fixed
 * order and either returns a complete holder or throws, so no caller ever receives a partly filled
 * instance. All fields are final, so one holder stays tied to the root it was built from.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.customHome.widget.CHomeInfoImageContainer;

import res.R;
import cn.calsaza.uikit.ui.widget.MixedContentTextView;

/**
 * Holds the views of the recycler_item_custom_home_list_info_style1 layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeListInfoStyle1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final ImageView avatarImage;

    /**
     * Typed only as View, so the layout may use any view class under this id. Callers needing more
     * than View methods must cast, and the same holds for the other View fields.
     */
    @NonNull
    public final View bottomClickArea;

    @NonNull
    public final TextView callPhoneBottom;

    @NonNull
    public final TextView callPhoneTop;

    @NonNull
    public final View distanceRow;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final View dividerView;

    /**
     * The lookup result is assigned to this custom type, so a view of another class under
     * imageGrid makes bind fail with a ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final CHomeInfoImageContainer imageGrid;

    /**
     * Only ViewGroup is promised, so children can be added or removed, but methods of a specific
     * layout class need a cast.
     */
    @NonNull
    public final ViewGroup itemContainer;

    @NonNull
    public final View leftClickArea;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final View phoneButton;

    @NonNull
    public final TextView publishDateText;

    @NonNull
    public final View rightClickArea;

    @NonNull
    public final TextView shareView;

    @NonNull
    public final TextView stickyLabel;

    @NonNull
    public final LinearLayout tagContainer;

    /**
     * As with imageGrid, the layout must declare this exact class or a subclass under titleView; a
     * plain TextView there breaks bind with a ClassCastException.
     */
    @NonNull
    public final MixedContentTextView titleView;

    /**
     * Private so every instance comes from bind, which has already checked each argument for null.
     */
    private RecyclerItemCustomHomeListInfoStyle1Binding(@NonNull LinearLayout rootView, @NonNull TextView addressText, @NonNull ImageView avatarImage, @NonNull View bottomClickArea, @NonNull TextView callPhoneBottom, @NonNull TextView callPhoneTop, @NonNull View distanceRow, @NonNull TextView distanceText, @NonNull View dividerView, @NonNull CHomeInfoImageContainer imageGrid, @NonNull ViewGroup itemContainer, @NonNull View leftClickArea, @NonNull TextView nameText, @NonNull View phoneButton, @NonNull TextView publishDateText, @NonNull View rightClickArea, @NonNull TextView shareView, @NonNull TextView stickyLabel, @NonNull LinearLayout tagContainer, @NonNull MixedContentTextView titleView) {
        this.rootView = rootView;
        this.addressText = addressText;
        this.avatarImage = avatarImage;
        this.bottomClickArea = bottomClickArea;
        this.callPhoneBottom = callPhoneBottom;
        this.callPhoneTop = callPhoneTop;
        this.distanceRow = distanceRow;
        this.distanceText = distanceText;
        this.dividerView = dividerView;
        this.imageGrid = imageGrid;
        this.itemContainer = itemContainer;
        this.leftClickArea = leftClickArea;
        this.nameText = nameText;
        this.phoneButton = phoneButton;
        this.publishDateText = publishDateText;
        this.rightClickArea = rightClickArea;
        this.shareView = shareView;
        this.stickyLabel = stickyLabel;
        this.tagContainer = tagContainer;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeListInfoStyle1Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not turned into layout params, so the
        // container it is later added to supplies defaults.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeListInfoStyle1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root's layout params are fitted to it, while false keeps
        // the inflater from attaching. Attaching is done below, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_list_info_style1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws while the root may already be a child
        // of parent.
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeListInfoStyle1Binding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, and any miss breaks out of this block
        // to the throw after it. Reaching the return means all nineteen views were found.
        missingId: {
            id = R.id.addressText;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.bottomClickArea;
            View bottomClickArea = ViewBindings.findChildViewById(rootView, id);
            if (bottomClickArea == null) {
                break missingId;
            }

            id = R.id.callPhoneBottom;
            TextView callPhoneBottom = ViewBindings.findChildViewById(rootView, id);
            if (callPhoneBottom == null) {
                break missingId;
            }

            id = R.id.callPhoneTop;
            TextView callPhoneTop = ViewBindings.findChildViewById(rootView, id);
            if (callPhoneTop == null) {
                break missingId;
            }

            id = R.id.distanceRow;
            View distanceRow = ViewBindings.findChildViewById(rootView, id);
            if (distanceRow == null) {
                break missingId;
            }

            id = R.id.distanceText;
            TextView distanceText = ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.imageGrid;
            CHomeInfoImageContainer imageGrid = ViewBindings.findChildViewById(rootView, id);
            if (imageGrid == null) {
                break missingId;
            }

            id = R.id.itemContainer;
            ViewGroup itemContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemContainer == null) {
                break missingId;
            }

            id = R.id.leftClickArea;
            View leftClickArea = ViewBindings.findChildViewById(rootView, id);
            if (leftClickArea == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.phoneButton;
            View phoneButton = ViewBindings.findChildViewById(rootView, id);
            if (phoneButton == null) {
                break missingId;
            }

            id = R.id.publishDateText;
            TextView publishDateText = ViewBindings.findChildViewById(rootView, id);
            if (publishDateText == null) {
                break missingId;
            }

            id = R.id.rightClickArea;
            View rightClickArea = ViewBindings.findChildViewById(rootView, id);
            if (rightClickArea == null) {
                break missingId;
            }

            id = R.id.shareView;
            TextView shareView = ViewBindings.findChildViewById(rootView, id);
            if (shareView == null) {
                break missingId;
            }

            id = R.id.stickyLabel;
            TextView stickyLabel = ViewBindings.findChildViewById(rootView, id);
            if (stickyLabel == null) {
                break missingId;
            }

            id = R.id.tagContainer;
            LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            id = R.id.titleView;
            MixedContentTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast requires the root itself to be a LinearLayout; any other root type throws
            // ClassCastException even when every child was found.
            return new RecyclerItemCustomHomeListInfoStyle1Binding((LinearLayout) rootView, addressText, avatarImage, bottomClickArea, callPhoneBottom, callPhoneTop, distanceRow, distanceText, dividerView, imageGrid, itemContainer, leftClickArea, nameText, phoneButton, publishDateText, rightClickArea, shareView, stickyLabel, tagContainer, titleView);
        }
        // Only the first absent id in lookup order is reported. If addressText and titleView are
        // both missing, the message names addressText, as package:id/addressText.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never need a null check on the result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
