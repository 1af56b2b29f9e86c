/*
 * Holds typed references to the views of the view_mine_vip_style3_card layout, so callers can
 * reach them without their own id lookups. An instance comes from bind, either called directly on
 * an existing root or reached through inflate, which first builds the layout. bind looks up
 * twenty-one descendants by resource id in a fixed order and stops at the first one that is
 * absent. Only after every lookup succeeds does it build the object through the private
 * constructor, with the root cast to LinearLayout. All fields are final, so a binding always
 * refers to the one view tree it was built from.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mine.widget.MineMemberVipBtnCardView;
import cn.calsaza.uikit.ui.mine.widget.MineVipStyleHintFlipper;

import res.AppResources;

/**
 * Every public field is final and non-null once construction finishes, because bind calls the
 * constructor only after all lookups have returned a view.
 */
public final class ViewMineVipStyle3CardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from the vip_btn_card_view id. The field name does not follow the id name.
     */
    @NonNull
    public final MineMemberVipBtnCardView cardView;

    @NonNull
    public final FrameLayout firstFrame;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final MineVipStyleHintFlipper hintFlipper;

    @NonNull
    public final RelativeLayout relativeContainer;

    /**
     * Bound from the card_recycler_view id.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView fifthImage;

    @NonNull
    public final ImageView fourthImage;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final FrameLayout secondFrame;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final View thirdDivider;

    @NonNull
    public final LinearLayout thirdLayout;

    @NonNull
    public final TextView thirdText;

    /**
     * Private, so a binding can only come from bind, which passes views it has already checked for
     * null. The constructor only stores the references it is given.
     */
    private ViewMineVipStyle3CardBinding(@NonNull LinearLayout rootView,
            @NonNull MineMemberVipBtnCardView cardView, @NonNull FrameLayout firstFrame,
            @NonNull ImageView firstImage, @NonNull View firstDivider,
            @NonNull LinearLayout firstLayout, @NonNull TextView firstText,
            @NonNull MineVipStyleHintFlipper hintFlipper,
            @NonNull RelativeLayout relativeContainer, @NonNull RecyclerView recyclerView,
            @NonNull ImageView fifthImage, @NonNull ImageView fourthImage,
            @NonNull TextView fourthText, @NonNull FrameLayout secondFrame,
            @NonNull ImageView secondImage, @NonNull View secondDivider,
            @NonNull LinearLayout secondLayout, @NonNull TextView secondText,
            @NonNull ImageView thirdImage, @NonNull View thirdDivider,
            @NonNull LinearLayout thirdLayout, @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.firstFrame = firstFrame;
        this.firstImage = firstImage;
        this.firstDivider = firstDivider;
        this.firstLayout = firstLayout;
        this.firstText = firstText;
        this.hintFlipper = hintFlipper;
        this.relativeContainer = relativeContainer;
        this.recyclerView = recyclerView;
        this.fifthImage = fifthImage;
        this.fourthImage = fourthImage;
        this.fourthText = fourthText;
        this.secondFrame = secondFrame;
        this.secondImage = secondImage;
        this.secondDivider = secondDivider;
        this.secondLayout = secondLayout;
        this.secondText = secondText;
        this.thirdImage = thirdImage;
        this.thirdDivider = thirdDivider;
        this.thirdLayout = thirdLayout;
        this.thirdText = thirdText;
    }

    /**
     * Returns the LinearLayout handed to bind, which is the top of the bound tree and the view to
     * add to a hierarchy.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the result is left detached. LayoutInflater also does not apply
     * the root's layout attributes when there is no parent.
     */
    @NonNull
    public static ViewMineVipStyle3CardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMineVipStyle3CardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given. The parent only supplies layout
        // params here, and attaching is done separately below.
        View root = inflater.inflate(AppResources.LayoutIds.view_mine_vip_style3_card, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound whether or not it was attached, so a layout that lacks a required view
        // fails here with the exception from bind.
        return bind(root);
    }

    @NonNull
    public static ViewMineVipStyle3CardBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. After a break it still holds the id of the view
        // that was not found, and the message after the block relies on that.
        int id;
        // Any failed lookup breaks out of this labeled block. The return at its end is reached
        // only when all twenty-one views were found.
        missingId: {
            id = AppResources.ViewIds.hint_flipper;
            // ViewBindings.findChildViewById searches the root's children and their descendants,
            // not the root itself, and returns null when no view has the id.
            MineVipStyleHintFlipper hintFlipper = ViewBindings.findChildViewById(rootView, id);
            if (hintFlipper == null) {
                break missingId;
            }

            id = AppResources.ViewIds.first_image;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.second_image;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.third_image;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.fourth_image;
            ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
            if (fourthImage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.fifth_image;
            ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
            if (fifthImage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.first_layout;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.second_layout;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.third_layout;
            LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.first_frame;
            FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
            if (firstFrame == null) {
                break missingId;
            }

            id = AppResources.ViewIds.relative_container;
            RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
            if (relativeContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.second_frame;
            FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
            if (secondFrame == null) {
                break missingId;
            }

            id = AppResources.ViewIds.card_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.third_text;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.fourth_text;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.first_divider;
            View firstDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstDivider == null) {
                break missingId;
            }

            id = AppResources.ViewIds.second_divider;
            View secondDivider = ViewBindings.findChildViewById(rootView, id);
            if (secondDivider == null) {
                break missingId;
            }

            id = AppResources.ViewIds.third_divider;
            View thirdDivider = ViewBindings.findChildViewById(rootView, id);
            if (thirdDivider == null) {
                break missingId;
            }

            id = AppResources.ViewIds.vip_btn_card_view;
            MineMemberVipBtnCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout. That check
            // happens only after every lookup has passed.
            return new ViewMineVipStyle3CardBinding((LinearLayout) rootView, cardView, firstFrame,
                    firstImage, firstDivider, firstLayout, firstText, hintFlipper, relativeContainer,
                    recyclerView, fifthImage, fourthImage, fourthText, secondFrame, secondImage,
                    secondDivider, secondLayout, secondText, thirdImage, thirdDivider, thirdLayout,
                    thirdText);
        }
        // Turns the numeric id into its resource name for the message. For example, if only
        // fourth_image is absent, id still holds fourth_image's id here, and the message ends with
        // that resource's name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
