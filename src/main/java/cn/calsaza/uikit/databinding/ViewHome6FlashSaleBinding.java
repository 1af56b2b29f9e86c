/*
 * Wraps the views of the view_home6_flash_sale layout in typed final fields, so callers reach its
 * countdown area, paired left and right shadow, ad-tag and commodity views, and four text views
 * without repeated lookups. Both inflate overloads build the layout and pass its root to bind.
 * bind resolves each child by ID in a fixed order and either returns a binding with every field
 * set or throws on the first ID it cannot find. The root view also serves as contentLayout, so
 * both names refer to one RelativeLayout. Fields are assigned once in the private constructor and
 * never change.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.HomeCFlashCommodityView;
import cn.calsaza.uikit.ui.widget.ShadowLayout;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import res.R;

public final class ViewHome6FlashSaleBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same object here and to contentLayout.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Not found by ID: bind fills it with the cast root view, so it is the same instance getRoot()
     * returns.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RelativeLayout countdownLayout;

    @NonNull
    public final ShadowLayout leftShadowLayout;

    @NonNull
    public final ShadowLayout rightShadowLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView originalPriceText;

    @NonNull
    public final AdvTagLayout leftAdTagLayout;

    @NonNull
    public final AdvTagLayout rightAdTagLayout;

    @NonNull
    public final HomeCFlashCommodityView leftCommodityView;

    @NonNull
    public final HomeCFlashCommodityView rightCommodityView;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ViewHome6FlashSaleBinding(@NonNull RelativeLayout root,
            @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout countdownLayout,
            @NonNull ShadowLayout leftShadowLayout, @NonNull ShadowLayout rightShadowLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView priceText, @NonNull TextView originalPriceText,
            @NonNull AdvTagLayout leftAdTagLayout, @NonNull AdvTagLayout rightAdTagLayout,
            @NonNull HomeCFlashCommodityView leftCommodityView,
            @NonNull HomeCFlashCommodityView rightCommodityView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.countdownLayout = countdownLayout;
        this.leftShadowLayout = leftShadowLayout;
        this.rightShadowLayout = rightShadowLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.leftAdTagLayout = leftAdTagLayout;
        this.rightAdTagLayout = rightAdTagLayout;
        this.leftCommodityView = leftCommodityView;
        this.rightCommodityView = rightCommodityView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewHome6FlashSaleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the returned root stays detached until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHome6FlashSaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout root and not the
        // parent; a non-null parent still supplies the LayoutParams the root is given. Attaching
        // is done by hand below.
        View root = inflater.inflate(R.layout.view_home6_flash_sale, parent, false);
        // Passing true with a null parent makes parent.addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHome6FlashSaleBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it still names the view that
        // was missing.
        int id;
        // Any lookup that returns null leaves this labeled block early; control reaches the return
        // only if all eleven lookups succeed.
        missingId: {
            // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
            // ClassCastException, not with the missing-view error.
            RelativeLayout root = (RelativeLayout) rootView;

            // Lookups run in this order. If both title_text and price_text were absent, the error
            // would name title_text because it is checked first.
            id = R.id.countdown_layout;
            RelativeLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
            if (countdownLayout == null) {
                break missingId;
            }

            id = R.id.left_shadow_layout;
            ShadowLayout leftShadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftShadowLayout == null) {
                break missingId;
            }

            id = R.id.right_shadow_layout;
            ShadowLayout rightShadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightShadowLayout == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.original_price_text;
            TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
            if (originalPriceText == null) {
                break missingId;
            }

            id = R.id.left_ad_tag_layout;
            AdvTagLayout leftAdTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftAdTagLayout == null) {
                break missingId;
            }

            id = R.id.right_ad_tag_layout;
            AdvTagLayout rightAdTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightAdTagLayout == null) {
                break missingId;
            }

            id = R.id.left_commodity_view;
            HomeCFlashCommodityView leftCommodityView = ViewBindings.findChildViewById(rootView, id);
            if (leftCommodityView == null) {
                break missingId;
            }

            id = R.id.right_commodity_view;
            HomeCFlashCommodityView rightCommodityView = ViewBindings.findChildViewById(rootView, id);
            if (rightCommodityView == null) {
                break missingId;
            }

            // rootView goes in twice: once as the root and once as contentLayout.
            return new ViewHome6FlashSaleBinding((RelativeLayout) rootView, root, countdownLayout,
                    leftShadowLayout, rightShadowLayout, titleText, subtitleText, priceText,
                    originalPriceText, leftAdTagLayout, rightAdTagLayout, leftCommodityView,
                    rightCommodityView);
        }
        // getResourceName turns the int ID into its full package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps the guarantee that every public field of a returned binding is
        // non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
