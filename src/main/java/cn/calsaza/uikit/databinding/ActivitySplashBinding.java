/*
 * Binds the splash layout, which is inflated straight into a parent the caller supplies instead of
 * into a standalone root. inflate adds the layout's content to that parent and then binds the
 * parent itself, so getRoot returns the caller's own container. bind looks up the ad view, the
 * frame container and the welcome view by id, and throws if any of them is absent.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.SplashAdView;
import cn.calsaza.uikit.ui.widget.WelcomeView;

import res.AppResources;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SplashAdView adLayout;

  @NonNull
  public final FrameLayout container2;

  @NonNull
  public final WelcomeView welcomeView;

  private ActivitySplashBinding(@NonNull View rootView, @NonNull SplashAdView adLayout,
      @NonNull FrameLayout container2, @NonNull WelcomeView welcomeView) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.container2 = container2;
    this.welcomeView = welcomeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated content has nowhere else to go. A null parent is
    // rejected up front with a NullPointerException named after the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so the lookups in bind search all
    // of parent, including any children it held before this call.
    inflater.inflate(AppResources.LayoutIds.activity_splash, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.splash_ad_view;
      SplashAdView adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.splash_container;
      FrameLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.welcome_view;
      WelcomeView welcomeView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeView == null) {
        break missingId;
      }

      // Unlike the other bindings, there is no cast here, so a root of any view type is accepted.
      return new ActivitySplashBinding(rootView, adLayout, container2, welcomeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
