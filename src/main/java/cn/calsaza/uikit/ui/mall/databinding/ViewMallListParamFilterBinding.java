/*
 * Binds the list parameter filter layout. Its RelativeLayout root holds seven check boxes, an
 * arrow image, four containers, a horizontal tab scroller and a divider. The two inflate overloads
 * inflate the layout and delegate to bind. bind finds each child by id and builds the binding only
 * when none is missing; otherwise it throws and names the id that failed. Fields are final and set
 * once, so one binding always refers to the view tree it was built from.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mall.MallResources;

/**
 * Obtained only through bind, since the constructor is private.
 */
public final class ViewMallListParamFilterBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the inflated root to RelativeLayout, so the layout's root
     * element must be one.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final CheckBox checkBoxOne;

    @NonNull
    public final CheckBox checkBoxTwo;

    @NonNull
    public final CheckBox checkBoxThree;

    @NonNull
    public final CheckBox checkBoxFour;

    @NonNull
    public final CheckBox checkBoxFive;

    @NonNull
    public final CheckBox checkBoxSix;

    @NonNull
    public final CheckBox checkBoxSeven;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final FrameLayout firstContainer;

    @NonNull
    public final FrameLayout secondContainer;

    @NonNull
    public final RelativeLayout thirdContainer;

    @NonNull
    public final FrameLayout fourthContainer;

    @NonNull
    public final HorizontalScrollView tabScroller;

    @NonNull
    public final View bottomDivider;

    /**
     * Stores the views in the order bind passes them. Each argument has already passed a null
     * check.
     */
    private ViewMallListParamFilterBinding(@NonNull RelativeLayout rootLayout,
        @NonNull CheckBox checkBoxOne,
        @NonNull CheckBox checkBoxTwo,
        @NonNull CheckBox checkBoxThree,
        @NonNull CheckBox checkBoxFour,
        @NonNull CheckBox checkBoxFive,
        @NonNull CheckBox checkBoxSix,
        @NonNull CheckBox checkBoxSeven,
        @NonNull ImageView arrowImage,
        @NonNull FrameLayout firstContainer,
        @NonNull FrameLayout secondContainer,
        @NonNull RelativeLayout thirdContainer,
        @NonNull FrameLayout fourthContainer,
        @NonNull HorizontalScrollView tabScroller,
        @NonNull View bottomDivider) {
        this.rootLayout = rootLayout;
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
        this.checkBoxThree = checkBoxThree;
        this.checkBoxFour = checkBoxFour;
        this.checkBoxFive = checkBoxFive;
        this.checkBoxSix = checkBoxSix;
        this.checkBoxSeven = checkBoxSeven;
        this.arrowImage = arrowImage;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.fourthContainer = fourthContainer;
        this.tabScroller = tabScroller;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Exposes the root already narrowed to RelativeLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates without a parent and without attaching, so the root gets no layout parameters from
     * a container.
     */
    @NonNull
    public static ViewMallListParamFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMallListParamFilterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passes the parent only so that the root's layout parameters can be resolved. Returning
        // the root itself lets bind inspect it, and attaching happens separately below.
        View root = inflater.inflate(MallResources.LayoutIds.view_mall_list_param_filter, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the root's descendants in the listed order and stops at the first id that finds
     * nothing. Either every field is filled or the method throws; no partly built binding escapes.
     */
    @NonNull
    public static ViewMallListParamFilterBinding bind(@NonNull View rootView) {
        // Set by each lookup before its search, so after a break it names the missing view. For
        // example, if check_box_three is absent, the lookups from check_box_four onward never run
        // and the message names check_box_three.
        int id;
        missingId:
        {
            // If the view found for an id is not a CheckBox, this assignment fails with
            // ClassCastException, not with the missing-id exception.
            CheckBox checkBoxOne = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.check_box_one);
            if (checkBoxOne == null) {
                break missingId;
            }

            CheckBox checkBoxTwo = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.check_box_two);
            if (checkBoxTwo == null) {
                break missingId;
            }

            CheckBox checkBoxThree = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.check_box_three);
            if (checkBoxThree == null) {
                break missingId;
            }

            CheckBox checkBoxFour = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.check_box_four);
            if (checkBoxFour == null) {
                break missingId;
            }

            CheckBox checkBoxFive = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.check_box_five);
            if (checkBoxFive == null) {
                break missingId;
            }

            CheckBox checkBoxSix = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.check_box_six);
            if (checkBoxSix == null) {
                break missingId;
            }

            CheckBox checkBoxSeven = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.check_box_seven);
            if (checkBoxSeven == null) {
                break missingId;
            }

            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.arrow_image);
            if (arrowImage == null) {
                break missingId;
            }

            FrameLayout firstContainer = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.first_container);
            if (firstContainer == null) {
                break missingId;
            }

            FrameLayout secondContainer = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.second_container);
            if (secondContainer == null) {
                break missingId;
            }

            RelativeLayout thirdContainer = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.sort_container);
            if (thirdContainer == null) {
                break missingId;
            }

            FrameLayout fourthContainer = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.fourth_container);
            if (fourthContainer == null) {
                break missingId;
            }

            HorizontalScrollView tabScroller = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.tab_scroller);
            if (tabScroller == null) {
                break missingId;
            }

            View bottomDivider = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.filter_bottom_divider);
            if (bottomDivider == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a missing child is reported
            // before a wrong root type would be.
            return new ViewMallListParamFilterBinding((RelativeLayout) rootView, checkBoxOne, checkBoxTwo,
                checkBoxThree, checkBoxFour, checkBoxFive, checkBoxSix, checkBoxSeven, arrowImage, firstContainer,
                secondContainer, thirdContainer, fourthContainer, tabScroller, bottomDivider);
        }
        // Reached only through a break. getResourceName turns the saved id into a readable name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
