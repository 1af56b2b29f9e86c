/*
 * Binds the view_tab_home6_banner layout, whose root is itself a RadioButton, so there are no
 * children to look up. bind only checks for null and casts, exposing the one view both through
 * getRoot() and as tabButton.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.AppResources;

public final class ViewTabHome6BannerBinding implements ViewBinding {
  @NonNull
  private final RadioButton root;

  @NonNull
  public final RadioButton tabButton;

  private ViewTabHome6BannerBinding(@NonNull RadioButton root, @NonNull RadioButton tabButton) {
    this.root = root;
    this.tabButton = tabButton;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return root;
  }

  @NonNull
  public static ViewTabHome6BannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabHome6BannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.view_tab_home6_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabHome6BannerBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail with the message rootView; without it the
    // casts would accept null and the binding would hold null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root that is not a RadioButton throws ClassCastException here.
    RadioButton tabButton = (RadioButton) rootView;

    return new ViewTabHome6BannerBinding((RadioButton) rootView, tabButton);
  }
}
