/*
 * Binds a card layout with a LinearLayout root. bind() requires a RecyclerView and a
 * MineCheckInCardView under AppResources ids and throws a NullPointerException naming whichever id
 * is missing. The private constructor stores them and fills three more fields from res.R ids on
 * the same root. navContainer and rootView are the same object.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mine.widget.MineCheckInCardView;

import res.AppResources;

/**
 * ViewBinding for the list navigation card in the mine module.
 */
public final class ViewMineListNavCardBinding implements ViewBinding {
    
    /**
     * Returned by getRoot(); identical to navContainer.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * cardLayout, headerLayout and navRecycler are filled in the constructor from res.R ids, not
     * by bind()'s checked lookups.
     */
    @NonNull
    public final LinearLayout cardLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView navRecycler;
    
    /**
     * The RecyclerView bind() verifies under nav_list, distinct in source from navRecycler above.
     */
    @NonNull
    public final RecyclerView navRecyclerView;
    
    @NonNull
    public final LinearLayout navContainer;       // Same as root
    
    @NonNull
    public final MineCheckInCardView checkInCardView;
    
    /**
     * rootView and navContainer are both LinearLayout, and bind() passes the same root for each.
     */
    private ViewMineListNavCardBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView navRecyclerView,
            @NonNull LinearLayout navContainer,
            @NonNull MineCheckInCardView checkInCardView) {
        this.rootView = rootView;
        this.navRecyclerView = navRecyclerView;
        this.navContainer = navContainer;
        this.checkInCardView = checkInCardView;
        // Views the callers use beyond the ones bind() checks; looked up here from the same root.
        this.cardLayout = ViewBindings.findChildViewById(rootView, res.R.id.cardLayout);
        this.headerLayout = ViewBindings.findChildViewById(rootView, res.R.id.headerLayout);
        this.navRecycler = ViewBindings.findChildViewById(rootView, res.R.id.navRecycler);
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    /**
     * Checks the list, casts the root to LinearLayout, then checks the check-in card. A root of
     * another type fails with ClassCastException after the list is found but before the card
     * lookup.
     */
    @NonNull
    public static ViewMineListNavCardBinding bind(@NonNull View root) {
        int id;
        
        id = AppResources.ViewIds.nav_list;
        RecyclerView navRecyclerView = ViewBindings.findChildViewById(root, id);
        if (navRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        
        // The navContainer is the root itself
        LinearLayout navContainer = (LinearLayout) root;
        
        // Same id and class that ViewMineIconsCardBinding.bind() requires, so a change to the
        // check-in card's id affects both bindings.
        id = AppResources.ViewIds.check_in_card;
        MineCheckInCardView checkInCardView = ViewBindings.findChildViewById(root, id);
        if (checkInCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        
        return new ViewMineListNavCardBinding(
                (LinearLayout) root,
                navRecyclerView,
                navContainer,
                checkInCardView
        );
    }
    
    /**
     * No parent: the card gets no container layout params and stays detached.
     */
    @NonNull
    public static ViewMineListNavCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ViewMineListNavCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the card's LinearLayout root for bind();
        // addView below runs only when attachToParent is true, and then needs a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.view_mine_list_nav_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
