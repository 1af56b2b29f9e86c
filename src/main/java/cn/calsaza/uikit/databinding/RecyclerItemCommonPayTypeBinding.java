/*
 * Wraps one inflated pay-type list row and keeps typed references to its five child views, so
 * callers do not repeat lookups. Both inflate overloads build the row from its layout and hand the
 * root to bind. bind finds each child by id in a fixed order and either returns a finished holder
 * or throws, naming the first child it could not find.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemCommonPayTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckedTextView checkedText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private RecyclerItemCommonPayTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckedTextView checkedText, @NonNull ImageView icon,
      @NonNull RelativeLayout container, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkedText = checkedText;
    this.icon = icon;
    this.container = container;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCommonPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCommonPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_common_pay_type, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCommonPayTypeBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.pay_type_check;
      CheckedTextView checkedText = ViewBindings.findChildViewById(rootView, id);
      if (checkedText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pay_type_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pay_type_container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pay_type_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pay_type_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException here, after all five children were found.
      return new RecyclerItemCommonPayTypeBinding((RelativeLayout) rootView, checkedText, icon,
          container, subtitleText, titleText);
    }
    // id still holds the id whose lookup failed. For example, if the check view was found but the
    // icon was not, the message names pay_type_icon, and the container, title and subtitle are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
