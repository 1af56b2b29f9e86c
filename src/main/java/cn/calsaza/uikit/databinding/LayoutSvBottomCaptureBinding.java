/*
 * Binds a layout with a RelativeLayout root that holds an SVCaptureScroller, an ImageView and
 * three TextViews. inflate builds the tree, and bind resolves the five children by id, scroller
 * first, returning a wrapper when all of them exist. Otherwise the first id that fails is turned
 * into a resource name and thrown inside a NullPointerException, so no binding with null fields is
 * produced.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.SVCaptureScroller;

import res.AppResources;

public final class LayoutSvBottomCaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SVCaptureScroller scroller;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  /**
   * Private, so that only bind, after its null checks, can create instances.
   */
  private LayoutSvBottomCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull SVCaptureScroller scroller, @NonNull ImageView icon, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird) {
    this.rootView = rootView;
    this.scroller = scroller;
    this.icon = icon;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSvBottomCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSvBottomCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root, which bind requires. The parent,
    // if given, only supplies layout params until addView attaches the root below.
    View root = inflater.inflate(AppResources.LayoutIds.layout_sv_bottom_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSvBottomCaptureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups sets which id is reported: with the icon and the third text both
    // absent, the break happens at sv_capture_icon and the text is never searched.
    missingId: {
      id = AppResources.ViewIds.sv_capture_scroller;
      SVCaptureScroller scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sv_capture_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sv_capture_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sv_capture_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sv_capture_text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      // Casts to RelativeLayout, so the layout's root must be one; otherwise ClassCastException is
      // thrown.
      return new LayoutSvBottomCaptureBinding((RelativeLayout) rootView, scroller, icon, textFirst,
          textSecond, textThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
