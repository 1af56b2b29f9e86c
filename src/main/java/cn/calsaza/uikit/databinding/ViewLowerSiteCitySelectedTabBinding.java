/*
 * Binds the selected city tab layout: bind looks up the city text and an indicator view by id
 * under the FrameLayout root and keeps them in final fields. Both inflate overloads delegate to
 * bind. So a missing child fails the same way whether the view was inflated here or passed in.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewLowerSiteCitySelectedTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cityText;

  /**
   * Typed as plain View, so any view class under the indicator id is accepted.
   */
  @NonNull
  public final View indicator;

  private ViewLowerSiteCitySelectedTabBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cityText, @NonNull View indicator) {
    this.rootView = rootView;
    this.cityText = cityText;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLowerSiteCitySelectedTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLowerSiteCitySelectedTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attaching is done below only on request, which needs
    // a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.view_lower_site_city_selected_tab, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLowerSiteCitySelectedTabBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = AppResources.ViewIds.city_text;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      // Reached only after city_text was found. If indicator is absent, id now holds indicator and
      // the message names it.
      id = AppResources.ViewIds.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new ViewLowerSiteCitySelectedTabBinding((FrameLayout) rootView, cityText, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
