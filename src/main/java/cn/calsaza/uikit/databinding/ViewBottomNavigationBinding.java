/*
 * Gives typed access to the views of the bottom navigation layout: two icons, a content frame and
 * four HomeNav tabs. The inflate overloads build the tree from
 * AppResources.LayoutIds.view_bottom_navigation and pass its root to bind. bind looks up seven
 * children by id in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. The root LinearLayout is stored as both rootView and tabContainer, so those two refer to
 * one view.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.HomeNav;

import res.AppResources;

public final class ViewBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  /**
   * Same object as rootView; bind casts the root into this field rather than searching for a
   * child, so no id is checked for it.
   */
  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final HomeNav homeTab;

  /**
   * Found by id content_frame below the root, which makes it a separate view from the root
   * LinearLayout.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final HomeNav messageTab;

  @NonNull
  public final HomeNav mineTab;

  @NonNull
  public final HomeNav shopTab;

  private ViewBottomNavigationBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull LinearLayout tabContainer, @NonNull HomeNav homeTab,
      @NonNull FrameLayout contentFrame, @NonNull HomeNav messageTab, @NonNull HomeNav mineTab,
      @NonNull HomeNav shopTab) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.tabContainer = tabContainer;
    this.homeTab = homeTab;
    this.contentFrame = contentFrame;
    this.messageTab = messageTab;
    this.mineTab = mineTab;
    this.shopTab = shopTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is left detached and
    // without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; the explicit addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.view_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomNavigationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Both icons are looked up before the root is cast, so a missing icon_one or icon_two is
      // reported even when the root is not a LinearLayout.
      id = AppResources.ViewIds.icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = AppResources.ViewIds.icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      // The root itself, so it needs no null check; a root of another class fails here with
      // ClassCastException.
      LinearLayout tabContainer = (LinearLayout) rootView;

      // Each HomeNav lookup is cast to HomeNav at assignment, so a view with this id but another
      // class fails with ClassCastException rather than the missing-view message.
      id = AppResources.ViewIds.home_tab;
      HomeNav homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      id = AppResources.ViewIds.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = AppResources.ViewIds.message_tab;
      HomeNav messageTab = ViewBindings.findChildViewById(rootView, id);
      if (messageTab == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mine_tab;
      HomeNav mineTab = ViewBindings.findChildViewById(rootView, id);
      if (mineTab == null) {
        break missingId;
      }

      id = AppResources.ViewIds.shop_tab;
      HomeNav shopTab = ViewBindings.findChildViewById(rootView, id);
      if (shopTab == null) {
        break missingId;
      }

      return new ViewBottomNavigationBinding((LinearLayout) rootView, iconOne, iconTwo,
          tabContainer, homeTab, contentFrame, messageTab, mineTab, shopTab);
    }
    // For example, with mine_tab and shop_tab both absent, mine_tab is checked sixth and shop_tab
    // seventh, so mine_tab is the id named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
