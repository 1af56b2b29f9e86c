/*
 * Binds the auto banner layout. inflate builds it, and bind requires a single child, the
 * banner_pager ScrollViewPager. If that child is missing, bind throws an exception naming its
 * resource; otherwise it wraps the FrameLayout root and the pager.
 */
package cn.calsaza.uikit.ui.homemaking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.homemaking.HomeMakingResource;
import cn.calsaza.uikit.ui.widget.pager.ScrollViewPager;

public final class LayoutHomemakingAutoBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollViewPager bannerPager;

  private LayoutHomemakingAutoBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollViewPager bannerPager) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomemakingAutoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomemakingAutoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand when attachToParent is true; a null
    // parent then fails at addView.
    View root = inflater.inflate(HomeMakingResource.Layout2.layout_homemaking_auto_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomemakingAutoBannerBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a missing pager breaks out with id still set, so the message below can name
    // it, while a found pager returns from inside.
    missingId: {
      id = HomeMakingResource.Id.banner_pager;
      ScrollViewPager bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root type throws ClassCastException instead
      // of the missing-view exception.
      return new LayoutHomemakingAutoBannerBinding((FrameLayout) rootView, bannerPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
