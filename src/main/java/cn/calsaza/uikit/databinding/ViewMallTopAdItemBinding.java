/*
 * Binds a mall top ad item layout: bind looks up an AdvTagLayout and a title TextView by id under
 * the LinearLayout root and stores them in final fields. The AdvTagLayout is looked up first, then
 * the title. The first one not found ends bind with a NullPointerException that carries its
 * resource name.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import res.AppResources;

public final class ViewMallTopAdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdvTagLayout advTag;

  @NonNull
  public final TextView titleText;

  private ViewMallTopAdItemBinding(@NonNull LinearLayout rootView, @NonNull AdvTagLayout advTag,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.advTag = advTag;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMallTopAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMallTopAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params. Attaching waits for the check below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(AppResources.LayoutIds.view_mall_top_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMallTopAdItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = AppResources.ViewIds.adv_tag;
      AdvTagLayout advTag = ViewBindings.findChildViewById(rootView, id);
      if (advTag == null) {
        break missingId;
      }

      // Runs only when adv_tag was found. A missing title_text leaves id at title_text for the
      // error.
      id = AppResources.ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ViewMallTopAdItemBinding((LinearLayout) rootView, advTag, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
