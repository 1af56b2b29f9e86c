/*
 * Binds the margin banner layout, whose root is itself the AdvTagLayout, so bind looks up no
 * children and only checks and casts the root.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import res.AppResources;

public final class ViewMarginBannerBinding implements ViewBinding {
  @NonNull
  private final AdvTagLayout rootView;

  /**
   * Same AdvTagLayout object as rootView.
   */
  @NonNull
  public final AdvTagLayout bannerView;

  private ViewMarginBannerBinding(@NonNull AdvTagLayout rootView,
      @NonNull AdvTagLayout bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public AdvTagLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarginBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarginBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.view_margin_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarginBannerBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView and never reaches the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the inflated root is not an AdvTagLayout.
    AdvTagLayout bannerView = (AdvTagLayout) rootView;

    return new ViewMarginBannerBinding(bannerView, bannerView);
  }
}
