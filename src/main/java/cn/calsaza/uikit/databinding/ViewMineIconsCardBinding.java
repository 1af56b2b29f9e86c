/*
 * Binds a card layout with a LinearLayout root. bind() requires seven children under AppResources
 * ids: an icon, a header RelativeLayout, a content LinearLayout, a RecyclerView, two TextViews and
 * a MineCheckInCardView. It throws a NullPointerException naming the first one missing and hands
 * the views with the root to the private constructor. The constructor also fills eight fields from
 * res.R ids on the same root. footerLayout and rootView are the same LinearLayout.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mine.widget.MineCheckInCardView;

import res.AppResources;
import android.widget.FrameLayout;

/**
 * ViewBinding for the icons card in the mine module.
 */
public final class ViewMineIconsCardBinding implements ViewBinding {
    
    /**
     * Returned by getRoot().
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field and the seven after it are filled in the constructor from res.R ids, separately
     * from bind()'s checked lookups.
     */
    @NonNull
    public final FrameLayout cardContainer;

    /**
     * Comes from res.R.id.checkInCard, while checkInCardView below is the one bind() verifies
     * under the check_in_card id.
     */
    @NonNull
    public final MineCheckInCardView checkInCard;

    @NonNull
    public final ImageView ivMoreArrow;

    @NonNull
    public final LinearLayout moreContainer;

    @NonNull
    public final RecyclerView rvIcons;

    @NonNull
    public final FrameLayout titleContainer;

    @NonNull
    public final TextView tvIconsTitle;

    @NonNull
    public final TextView tvMore;
    
    /**
     * iconView through checkInCardView are the views bind() verifies, each under a card_*,
     * icons_list or check_in_card id.
     */
    @NonNull
    public final ImageView iconView;
    
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final TextView subtitleText;
    
    @NonNull
    public final RelativeLayout headerLayout;
    
    @NonNull
    public final LinearLayout footerLayout;       // Same as root
    
    @NonNull
    public final LinearLayout iconsLayout;
    
    @NonNull
    public final RecyclerView iconsRecyclerView;
    
    @NonNull
    public final MineCheckInCardView checkInCardView;
    
    /**
     * Positional parameters: three LinearLayouts (rootView, iconsLayout, footerLayout) and two
     * TextViews share types, so a swapped argument still compiles. Keeping bind()'s call in this
     * order is what keeps each field on its view.
     */
    private ViewMineIconsCardBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView iconView,
            @NonNull RelativeLayout headerLayout,
            @NonNull LinearLayout iconsLayout,
            @NonNull RecyclerView iconsRecyclerView,
            @NonNull LinearLayout footerLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull MineCheckInCardView checkInCardView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.iconsLayout = iconsLayout;
        this.iconsRecyclerView = iconsRecyclerView;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.checkInCardView = checkInCardView;
        // Views the callers use beyond the ones bind() checks; looked up here from the same root.
        this.cardContainer = ViewBindings.findChildViewById(rootView, res.R.id.cardContainer);
        this.checkInCard = ViewBindings.findChildViewById(rootView, res.R.id.checkInCard);
        this.ivMoreArrow = ViewBindings.findChildViewById(rootView, res.R.id.ivMoreArrow);
        this.moreContainer = ViewBindings.findChildViewById(rootView, res.R.id.moreContainer);
        this.rvIcons = ViewBindings.findChildViewById(rootView, res.R.id.rvIcons);
        this.titleContainer = ViewBindings.findChildViewById(rootView, res.R.id.titleContainer);
        this.tvIconsTitle = ViewBindings.findChildViewById(rootView, res.R.id.tvIconsTitle);
        this.tvMore = ViewBindings.findChildViewById(rootView, res.R.id.tvMore);
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    /**
     * Checks icon, header, content and list, then casts the root to LinearLayout, then checks
     * title, subtitle and check-in card. A root of another type therefore fails with
     * ClassCastException after the list is found.
     */
    @NonNull
    public static ViewMineIconsCardBinding bind(@NonNull View root) {
        int id;
        
        id = AppResources.ViewIds.card_icon;
        ImageView iconView = ViewBindings.findChildViewById(root, id);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        
        id = AppResources.ViewIds.card_header;
        RelativeLayout headerLayout = ViewBindings.findChildViewById(root, id);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        
        id = AppResources.ViewIds.card_content;
        LinearLayout iconsLayout = ViewBindings.findChildViewById(root, id);
        if (iconsLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        
        id = AppResources.ViewIds.icons_list;
        RecyclerView iconsRecyclerView = ViewBindings.findChildViewById(root, id);
        if (iconsRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        
        // The footer layout is the root itself
        LinearLayout footerLayout = (LinearLayout) root;
        
        id = AppResources.ViewIds.card_title;
        TextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        
        id = AppResources.ViewIds.card_subtitle;
        TextView subtitleText = ViewBindings.findChildViewById(root, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        
        id = AppResources.ViewIds.check_in_card;
        // Assignment casts to MineCheckInCardView, so a view under check_in_card of another class
        // throws ClassCastException; ViewMineListNavCardBinding requires the same id and class.
        MineCheckInCardView checkInCardView = ViewBindings.findChildViewById(root, id);
        if (checkInCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        
        // The first argument casts root again, so rootView and footerLayout hold the same
        // reference.
        return new ViewMineIconsCardBinding(
                (LinearLayout) root,
                iconView,
                headerLayout,
                iconsLayout,
                iconsRecyclerView,
                footerLayout,
                titleText,
                subtitleText,
                checkInCardView
        );
    }
    
    /**
     * No parent: no container layout params, and the card stays detached.
     */
    @NonNull
    public static ViewMineIconsCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ViewMineIconsCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so bind() gets the card's own LinearLayout root rather than the
        // parent; attachToParent true needs a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.view_mine_icons_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
