/*
 * Binds the sticky top bar layout to typed references for its status bar spacer, search field,
 * icons, containers, recycler list, hot search flipper and two text views. inflate() builds the
 * tree and hands its root to bind(); bind() can also be called directly on a root that was
 * inflated elsewhere. bind() looks up each required child in a fixed order and stops at the first
 * one missing, so a binding it returns holds a non-null reference for every checked id. The root
 * must be a LinearLayout, and the same root object also fills footerContainer.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import cn.calsaza.uikit.ui.customHome.widget.CHomeHotSearchFlipper;

import res.AppResources;

/**
 * Holds references into one view tree. Every field is final and set once by the private
 * constructor, so a binding never switches to a different tree.
 */
public final class ViewCustomHomeStickyTopBarBinding implements ViewBinding {
  /**
   * Root of the tree. It is private and reached only through getRoot(), as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final ImageView cartIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not looked up by id. bind() passes the root LinearLayout here, so this is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final CHomeHotSearchFlipper hotSearchFlipper;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Only bind() calls this. The argument order must match that call, because there are six
   * ImageView and seven LinearLayout parameters, and swapping two of the same type would still
   * compile but wire the wrong view.
   */
  private ViewCustomHomeStickyTopBarBinding(@NonNull LinearLayout rootLayout,
      @NonNull View statusBarSpacer, @NonNull EditText searchInput, @NonNull ImageView leftIcon,
      @NonNull ImageView scanIcon, @NonNull ImageView messageIcon, @NonNull ImageView cartIcon,
      @NonNull ImageView moreIcon, @NonNull ImageView avatarIcon,
      @NonNull LinearLayout leftContainer, @NonNull LinearLayout rightContainer,
      @NonNull RelativeLayout headerContainer, @NonNull LinearLayout tabContainer,
      @NonNull LinearLayout actionContainer, @NonNull FrameLayout overlayContainer,
      @NonNull LinearLayout bannerContainer, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout footerContainer,
      @NonNull CHomeHotSearchFlipper hotSearchFlipper, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.statusBarSpacer = statusBarSpacer;
    this.searchInput = searchInput;
    this.leftIcon = leftIcon;
    this.scanIcon = scanIcon;
    this.messageIcon = messageIcon;
    this.cartIcon = cartIcon;
    this.moreIcon = moreIcon;
    this.avatarIcon = avatarIcon;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.headerContainer = headerContainer;
    this.tabContainer = tabContainer;
    this.actionContainer = actionContainer;
    this.overlayContainer = overlayContainer;
    this.bannerContainer = bannerContainer;
    this.recyclerView = recyclerView;
    this.footerContainer = footerContainer;
    this.hotSearchFlipper = hotSearchFlipper;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * The covariant LinearLayout return type spares callers a cast from View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params.
   * The root stays detached until the caller adds it to a hierarchy.
   */
  @NonNull
  public static ViewCustomHomeStickyTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomHomeStickyTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are built for that container type.
    // attachToRoot stays false because inflate would otherwise return the parent rather than the
    // new root, and bind() needs the root.
    View root = inflater.inflate(AppResources.LayoutIds.view_custom_home_sticky_top_bar, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after addView, so if a child is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Throws ClassCastException if the root is not a LinearLayout. Throws NullPointerException
   * naming the first missing id if a required child is absent.
   */
  @NonNull
  public static ViewCustomHomeStickyTopBarBinding bind(@NonNull View rootView) {
    // Leaves the block to the error path as soon as a required child view is missing.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id that was not
    // found.
    missingId: {
      id = AppResources.ViewIds.status_bar_spacer;
      // findChildViewById searches the root's descendants, and the result type is inferred from
      // the local variable. A view with the right id but the wrong class therefore fails here with
      // ClassCastException, not with the missing-view message.
      View statusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      // Checks run in a fixed order, so if both search_input and cart_icon are absent, the message
      // reports only search_input.
      id = AppResources.ViewIds.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = AppResources.ViewIds.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.scan_icon;
      ImageView scanIcon = ViewBindings.findChildViewById(rootView, id);
      if (scanIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.message_icon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cart_icon;
      ImageView cartIcon = ViewBindings.findChildViewById(rootView, id);
      if (cartIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.avatar_icon;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.left_container;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.header_container;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.overlay_container;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root needs no lookup. The cast happens before the last three lookups, so a root that
      // is not a LinearLayout fails here even if hot_search_flipper is also missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = AppResources.ViewIds.hot_search_flipper;
      CHomeHotSearchFlipper hotSearchFlipper = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchFlipper == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // rootLayout fills the footerContainer slot, so footerContainer and getRoot() refer to the
      // same view.
      return new ViewCustomHomeStickyTopBarBinding((LinearLayout) rootView, statusBarSpacer,
          searchInput, leftIcon, scanIcon, messageIcon, cartIcon, moreIcon, avatarIcon,
          leftContainer, rightContainer, headerContainer, tabContainer, actionContainer,
          overlayContainer, bannerContainer, recyclerView, rootLayout, hotSearchFlipper,
          titleText, subtitleText);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this line means the inflated layout lacks one of the ids this class requires; the
    // message names the first one not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
