/*
 * Binds one flipper item layout whose root is a RelativeLayout. inflate() builds the view tree
 * from the layout resource and hands its root to bind(). bind() finds six required child views by
 * ID and wraps them with the root in an immutable binding. bind() can also be given a tree
 * inflated elsewhere, as long as its root is a RelativeLayout holding all six IDs. Callers read
 * the public fields directly, and nothing is looked up again after construction.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class FlipperItemResoldNewsTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView contentView;

  private FlipperItemResoldNewsTopBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout rightLayout,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView timeView,
      @NonNull TextView contentView) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.timeView = timeView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperItemResoldNewsTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipperItemResoldNewsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root rather than the
    // parent, which bind() needs. A non-null parent still lets the inflater build matching layout
    // params.
    View root = inflater.inflate(AppResources.LayoutIds.flipper_item_resold_news_top, parent, false);
    // With attachToParent true, the parent must be non-null, or addView throws a
    // NullPointerException. The one-argument overload passes null and false, so it never reaches
    // this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperItemResoldNewsTopBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id naming the view
    // that was missing. Example: if only the title is absent, both layouts pass, id stays at
    // resold_news_title, and the message names that resource.
    missingId: {
      id = AppResources.ViewIds.resold_news_left_layout;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.resold_news_right_layout;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.resold_news_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.resold_news_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.resold_news_time;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.resold_news_content;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all six
      // children were found.
      return new FlipperItemResoldNewsTopBinding((RelativeLayout) rootView, leftLayout, rightLayout,
          titleView, subtitleView, timeView, contentView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
