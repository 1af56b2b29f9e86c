/*
 * Binds a layout rooted at a ShadowLayout that must contain an AdvTagLayout child. inflate builds
 * the view tree and hands it to bind, which looks up the required child. If that child is absent,
 * bind throws with the resource name of its ID.
 */
package cn.calsaza.uikit.ui.homemaking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.homemaking.HomeMakingResource;
import cn.calsaza.uikit.ui.widget.ShadowLayout;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

public final class ViewHomemakingBannerBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AdvTagLayout advTagLayout;

  private ViewHomemakingBannerBinding(@NonNull ShadowLayout rootView,
      @NonNull AdvTagLayout advTagLayout) {
    this.rootView = rootView;
    this.advTagLayout = advTagLayout;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomemakingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomemakingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(HomeMakingResource.Layout2.Va, parent, false);
    // The view is only added to parent here, after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomemakingBannerBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    // The labelled block lets a failed lookup jump past the constructor call while id still holds
    // the ID that was being searched.
    missingId: {
      id = HomeMakingResource.Id.wa;
      // Searches the descendants of rootView for that ID.
      AdvTagLayout advTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (advTagLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ShadowLayout.
      return new ViewHomemakingBannerBinding((ShadowLayout) rootView, advTagLayout);
    }
    // Turns the numeric ID into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
