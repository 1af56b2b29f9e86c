/*
 * Gives typed access to the views of the business dropdown menu layout: an arrow image, a menu
 * list and a ShadowLayout. The inflate overloads build the tree from
 * AppResources.LayoutIds.view_business_mine_dropdown_menu and pass its root to bind. bind looks up
 * the three children by id in order and throws a NullPointerException naming the first one
 * missing. Unlike several sibling layouts, no public field aliases the root; it is reachable only
 * through getRoot.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ShadowLayout;

import res.AppResources;

public final class ViewBusinessMineDropdownMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final RecyclerView menuList;

  /**
   * Looked up by id menu_shadow below the root, so it is a child view and not the root
   * FrameLayout.
   */
  @NonNull
  public final ShadowLayout menuShadow;

  private ViewBusinessMineDropdownMenuBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView arrowImage, @NonNull RecyclerView menuList,
      @NonNull ShadowLayout menuShadow) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.menuList = menuList;
    this.menuShadow = menuShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBusinessMineDropdownMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBusinessMineDropdownMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; addView below attaches
    // it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.view_business_mine_dropdown_menu, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBusinessMineDropdownMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // A child with this id but of another class fails with ClassCastException at the assignment
      // instead of reaching the null check.
      id = AppResources.ViewIds.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.menu_list;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.menu_shadow;
      ShadowLayout menuShadow = ViewBindings.findChildViewById(rootView, id);
      if (menuShadow == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed, so a missing child is
      // reported before a root that is not a FrameLayout fails.
      return new ViewBusinessMineDropdownMenuBinding((FrameLayout) rootView, arrowImage, menuList,
          menuShadow);
    }
    // With menu_list and menu_shadow both missing, menu_list is checked second and menu_shadow
    // third, so menu_list is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
