/*
 * Binds the travel banner layout, whose root is a ShadowLayout, to its one required child, an
 * AdvTagLayout. inflate builds the view tree from TravelResources.Layout2.viewTravelBanner and
 * hands the root to bind, which either wraps it or throws naming the missing ID.
 */
package cn.calsaza.uikit.ui.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.travel.TravelResources;
import cn.calsaza.uikit.ui.widget.ShadowLayout;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

public final class ViewTravelBannerBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AdvTagLayout advTagLayoutId;

  private ViewTravelBannerBinding(@NonNull ShadowLayout rootView,
      @NonNull AdvTagLayout advTagLayoutId) {
    this.rootView = rootView;
    this.advTagLayoutId = advTagLayoutId;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTravelBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTravelBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attachToParent alone decides whether addView runs; a non-null
    // parent still provides layout params.
    View root = inflater.inflate(TravelResources.Layout2.viewTravelBanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTravelBannerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always leaves id as advTagLayoutId, whose resource name goes
    // into the exception message.
    missingId: {
      id = TravelResources.Id.advTagLayoutId;
      AdvTagLayout advTagLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (advTagLayoutId == null) {
        break missingId;
      }

      // The root itself is cast to ShadowLayout, so a layout with a different root type fails
      // here.
      return new ViewTravelBannerBinding((ShadowLayout) rootView, advTagLayoutId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
