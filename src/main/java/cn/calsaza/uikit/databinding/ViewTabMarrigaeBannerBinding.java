/*
 * Wraps the banner tab layout, whose root view is a RadioButton exposed again as bannerButton. The
 * inflate overloads delegate to bind, which needs no child lookups and only checks and casts the
 * root.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.R;

public final class ViewTabMarrigaeBannerBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton bannerButton;

  private ViewTabMarrigaeBannerBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton bannerButton) {
    this.rootView = rootView;
    this.bannerButton = bannerButton;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabMarrigaeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with a null parent, no container provides layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabMarrigaeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tab_marrigae_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabMarrigaeBannerBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException named rootView rather than later at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object fills both the root and bannerButton; any non-RadioButton root throws
    // ClassCastException here.
    RadioButton bannerButton = (RadioButton) rootView;

    return new ViewTabMarrigaeBannerBinding((RadioButton) rootView, bannerButton);
  }
}
