/*
 * Holds typed references to the views of the address-selection layout, so callers can reach them
 * without repeated lookups. A caller either uses an inflate overload, which creates the layout and
 * hands its root to bind, or passes an already inflated root straight to bind. bind looks up
 * seventeen child views by id in a fixed order. It builds the binding only when every one is
 * found; otherwise it throws, naming the first missing id. Every field is final and set once by
 * the private constructor, so a binding never changes after it is built.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutSearchPoiView;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutUserLocationView;
import cn.calsaza.uikit.ui.widget.HomeNestedScrollView;
import cn.calsaza.uikit.ui.widget.NearbyLocationView;

public final class ActivitySelectTakeoutAddressBinding implements ViewBinding {
  /**
   * Root of the layout: the view passed to bind, cast to RelativeLayout, and the value getRoot
   * returns.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearIcon;

  /**
   * Filled from the view id action_icon, not from an id matching this field's name.
   */
  @NonNull
  public final ImageView locateIcon;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Filled from the view id bar_layout.
   */
  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final RelativeLayout resultLayout;

  @NonNull
  public final HomeNestedScrollView contentScrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final NearbyLocationView nearbyLocationView;

  @NonNull
  public final TakeoutSearchPoiView searchPoiView;

  @NonNull
  public final TakeoutUserLocationView userLocationView;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, so each field really is
   * non-null as annotated.
   */
  private ActivitySelectTakeoutAddressBinding(@NonNull RelativeLayout rootLayout,
      @NonNull EditText searchInput, @NonNull ImageView clearIcon, @NonNull ImageView locateIcon,
      @NonNull FrameLayout mapContainer, @NonNull RelativeLayout headerLayout,
      @NonNull RelativeLayout searchLayout, @NonNull RelativeLayout resultLayout,
      @NonNull HomeNestedScrollView contentScrollView, @NonNull TextView titleText,
      @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull TextView emptyText,
      @NonNull TextView hintText, @NonNull TextView tipText,
      @NonNull NearbyLocationView nearbyLocationView, @NonNull TakeoutSearchPoiView searchPoiView,
      @NonNull TakeoutUserLocationView userLocationView) {
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.locateIcon = locateIcon;
    this.mapContainer = mapContainer;
    this.headerLayout = headerLayout;
    this.searchLayout = searchLayout;
    this.resultLayout = resultLayout;
    this.contentScrollView = contentScrollView;
    this.titleText = titleText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.emptyText = emptyText;
    this.hintText = hintText;
    this.tipText = tipText;
    this.nearbyLocationView = nearbyLocationView;
    this.searchPoiView = searchPoiView;
    this.userLocationView = userLocationView;
  }

  /**
   * Returns the view the binding was built from, not a child looked up by id.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and takes no layout parameters from a
   * container; the caller must add it or set it as content.
   */
  @NonNull
  public static ActivitySelectTakeoutAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the root is
   * then added to it directly.
   */
  @NonNull
  public static ActivitySelectTakeoutAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent here only supplies layout parameters.
    // Attaching is done by the explicit addView below, and bind runs on the root either way.
    View root = inflater.inflate(TakeoutResources.LayoutIds.activity_select_takeout_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a root already inflated from this layout. rootView must contain every child id below and
   * must be a RelativeLayout. The cast happens only after all lookups succeed, so a missing child
   * is reported before a wrong root type would be.
   */
  @NonNull
  public static ActivitySelectTakeoutAddressBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and reports the id it failed on.
    int id;
    missingId: {
      // id is reassigned before each lookup, so on failure it still holds the id that was not
      // found. When several views are missing, only the first one in this sequence is named.
      id = TakeoutResources.ViewIds.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.action_icon;
      ImageView locateIcon = ViewBindings.findChildViewById(rootView, id);
      if (locateIcon == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.bar_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.result_layout;
      RelativeLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.content_scroll_view;
      HomeNestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.nearby_location_view;
      NearbyLocationView nearbyLocationView = ViewBindings.findChildViewById(rootView, id);
      if (nearbyLocationView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.search_poi_view;
      TakeoutSearchPoiView searchPoiView = ViewBindings.findChildViewById(rootView, id);
      if (searchPoiView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.user_location_view;
      TakeoutUserLocationView userLocationView = ViewBindings.findChildViewById(rootView, id);
      if (userLocationView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views; a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new ActivitySelectTakeoutAddressBinding((RelativeLayout) rootView, searchInput,
          clearIcon, locateIcon, mapContainer, headerLayout, searchLayout, resultLayout,
          contentScrollView, titleText, cancelText, confirmText, emptyText, hintText, tipText,
          nearbyLocationView, searchPoiView, userLocationView);
    }
    // getResourceName expands the numeric id to its package:id/entry name; for example, a missing
    // clear_icon gives a message ending in :id/clear_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
