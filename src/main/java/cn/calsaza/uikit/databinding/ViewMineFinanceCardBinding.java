/*
 * Binds a card layout with a FrameLayout root. bind() finds seven children under AppResources ids:
 * an icon, a header RelativeLayout, a content LinearLayout, a RecyclerView, an arrow and two
 * TextViews. It throws a NullPointerException naming the first missing id, then passes the views
 * with the root to the private constructor. The constructor stores them and fills seven more
 * fields by looking up res.R ids on the same root. rootView and cardContainer are the same object,
 * because bind() passes the one cast root for both.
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

import res.AppResources;

/**
 * ViewBinding for the finance card in the mine module.
 */
public final class ViewMineFinanceCardBinding implements ViewBinding {
    
    /**
     * Returned by getRoot(); the same reference as cardContainer.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * This field and the six after it are filled in the constructor from res.R ids, not by
     * bind()'s checked lookups.
     */
    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivMoreArrow;

    @NonNull
    public final LinearLayout moreContainer;

    @NonNull
    public final RecyclerView rvFinance;

    @NonNull
    public final FrameLayout titleContainer;

    @NonNull
    public final TextView tvFinanceTitle;

    @NonNull
    public final TextView tvMore;
    
    /**
     * iconView through valueText are the views bind() verifies; each field name differs from its
     * id, for example balanceLayout comes from card_header and valueText from card_subtitle.
     */
    @NonNull
    public final ImageView iconView;
    
    @NonNull
    public final RelativeLayout balanceLayout;
    
    @NonNull
    public final LinearLayout actionsLayout;
    
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final FrameLayout cardContainer;
    
    @NonNull
    public final ImageView arrowView;
    
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final TextView valueText;
    
    /**
     * Positional parameters: iconView and arrowView are both ImageView, and titleText and
     * valueText are both TextView, so swapping either pair still compiles but mismatches the
     * fields.
     */
    private ViewMineFinanceCardBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView iconView,
            @NonNull RelativeLayout balanceLayout,
            @NonNull LinearLayout actionsLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull FrameLayout cardContainer,
            @NonNull ImageView arrowView,
            @NonNull TextView titleText,
            @NonNull TextView valueText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.balanceLayout = balanceLayout;
        this.actionsLayout = actionsLayout;
        this.recyclerView = recyclerView;
        this.cardContainer = cardContainer;
        this.arrowView = arrowView;
        this.titleText = titleText;
        this.valueText = valueText;
        // Views the callers use beyond the ones bind() checks; looked up here from the same root.
        this.ivBg = ViewBindings.findChildViewById(rootView, res.R.id.ivBg);
        this.ivMoreArrow = ViewBindings.findChildViewById(rootView, res.R.id.ivMoreArrow);
        this.moreContainer = ViewBindings.findChildViewById(rootView, res.R.id.moreContainer);
        this.rvFinance = ViewBindings.findChildViewById(rootView, res.R.id.rvFinance);
        this.titleContainer = ViewBindings.findChildViewById(rootView, res.R.id.titleContainer);
        this.tvFinanceTitle = ViewBindings.findChildViewById(rootView, res.R.id.tvFinanceTitle);
        this.tvMore = ViewBindings.findChildViewById(rootView, res.R.id.tvMore);
    }
    
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    
    /**
     * Checks icon, header, content, list, arrow, title and subtitle. The root is cast to
     * FrameLayout after the list lookup, so a root of another type fails there before the arrow is
     * searched.
     */
    @NonNull
    public static ViewMineFinanceCardBinding bind(@NonNull View root) {
        int id;
        
        // The card_icon, card_header, card_content, card_title and card_subtitle ids are also
        // required by ViewMineIconsCardBinding.bind(), so changing one of those id names means
        // updating both classes.
        id = AppResources.ViewIds.card_icon;
        ImageView iconView = ViewBindings.findChildViewById(root, id);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        
        id = AppResources.ViewIds.card_header;
        RelativeLayout balanceLayout = ViewBindings.findChildViewById(root, id);
        if (balanceLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        
        id = AppResources.ViewIds.card_content;
        LinearLayout actionsLayout = ViewBindings.findChildViewById(root, id);
        if (actionsLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        
        id = AppResources.ViewIds.finance_list;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        
        // cardContainer is the root itself
        FrameLayout cardContainer = (FrameLayout) root;
        
        id = AppResources.ViewIds.card_arrow;
        ImageView arrowView = ViewBindings.findChildViewById(root, id);
        if (arrowView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        
        id = AppResources.ViewIds.card_title;
        TextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        
        id = AppResources.ViewIds.card_subtitle;
        TextView valueText = ViewBindings.findChildViewById(root, id);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        
        // cardContainer is passed for both rootView and cardContainer, so the two fields are one
        // reference.
        return new ViewMineFinanceCardBinding(
                cardContainer,
                iconView,
                balanceLayout,
                actionsLayout,
                recyclerView,
                cardContainer,
                arrowView,
                titleText,
                valueText
        );
    }
    
    /**
     * No parent: no container layout params are applied and the card stays detached.
     */
    @NonNull
    public static ViewMineFinanceCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ViewMineFinanceCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the card's own root, which bind() casts to FrameLayout, is
        // returned instead of the parent.
        View root = inflater.inflate(AppResources.LayoutIds.view_mine_finance_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
