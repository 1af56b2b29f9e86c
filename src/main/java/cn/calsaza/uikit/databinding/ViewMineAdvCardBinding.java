/*
 * Binds a card layout whose FrameLayout root holds a CHomeAdvBannerLayout and a RecyclerView.
 * bind() requires those two children and throws a NullPointerException naming whichever id is
 * missing. The constructor stores them and then fills three further fields itself, looking up ids
 * from the res.R class under the same root. rootView and cardContainer refer to the same
 * FrameLayout.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.customHome.widget.CHomeAdvBannerLayout;

import res.AppResources;

public final class ViewMineAdvCardBinding implements ViewBinding {

    /**
     * Returned by getRoot(); the same object as cardContainer.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CHomeAdvBannerLayout advBanner;

    @NonNull
    public final FrameLayout advContainer;

    @NonNull
    public final RecyclerView rvAdv;

    // Card container (same as root)
    @NonNull
    public final FrameLayout cardContainer;

    // Advertisement banner layout
    @NonNull
    public final CHomeAdvBannerLayout bannerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Takes only the views bind() verified; advBanner, advContainer and rvAdv are filled here
     * instead. Building the binding through bind() is what gives the checked fields their
     * guarantee, and the extra lookups search rootView, the same root bind() searched.
     */
    private ViewMineAdvCardBinding(
            @NonNull FrameLayout rootView,
            @NonNull CHomeAdvBannerLayout bannerLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull FrameLayout cardContainer) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.recyclerView = recyclerView;
        this.cardContainer = cardContainer;
        // Views the callers use beyond the ones bind() checks; looked up here from the same root.
        this.advBanner = ViewBindings.findChildViewById(rootView, res.R.id.advBanner);
        this.advContainer = ViewBindings.findChildViewById(rootView, res.R.id.advContainer);
        this.rvAdv = ViewBindings.findChildViewById(rootView, res.R.id.rvAdv);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the banner first, then the list. The cast of root to FrameLayout comes after both
     * lookups, so a root of another type passes them before the ClassCastException.
     */
    @NonNull
    public static ViewMineAdvCardBinding bind(@NonNull View root) {
        int id;

        id = AppResources.ViewIds.adv_banner;
        // Assignment casts the found view to CHomeAdvBannerLayout, so a view under this id of
        // another class throws ClassCastException.
        CHomeAdvBannerLayout bannerLayout = ViewBindings.findChildViewById(root, id);
        if (bannerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = AppResources.ViewIds.adv_list;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        // cardContainer and the constructor's first argument are the same root, cast twice.
        FrameLayout cardContainer = (FrameLayout) root;

        return new ViewMineAdvCardBinding(
                (FrameLayout) root,
                bannerLayout,
                recyclerView,
                cardContainer
        );
    }

    /**
     * No parent: the inflated root gets no container layout params and stays detached.
     */
    @NonNull
    public static ViewMineAdvCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMineAdvCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the card's root for bind(). Attaching,
        // when requested, is done below with the parent's params already applied.
        View root = inflater.inflate(AppResources.LayoutIds.view_mine_adv_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
