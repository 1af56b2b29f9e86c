/*
 * Binds a layout whose root is itself the ad tag view, so bind makes no child lookups. The only
 * public field is the root under a second name.
 */
package cn.calsaza.uikit.ui.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.education.EducationResIds;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

public final class RecyclerItemEduCellAdsBinding implements ViewBinding {
  @NonNull
  private final AdvTagLayout rootView;

  /**
   * The same object as rootView, since the layout has no separate child to find.
   */
  @NonNull
  public final AdvTagLayout adsTagLayout;

  private RecyclerItemEduCellAdsBinding(@NonNull AdvTagLayout rootView,
      @NonNull AdvTagLayout adsTagLayout) {
    this.rootView = rootView;
    this.adsTagLayout = adsTagLayout;
  }

  @Override
  @NonNull
  public AdvTagLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemEduCellAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemEduCellAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the tag view itself and not the parent.
    View root = inflater.inflate(EducationResIds.LayoutIds.X5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemEduCellAdsBinding bind(@NonNull View rootView) {
    // The explicit check fails with a NullPointerException naming rootView before any cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an AdvTagLayout fails here with ClassCastException.
    AdvTagLayout adsTagLayout = (AdvTagLayout) rootView;

    return new RecyclerItemEduCellAdsBinding((AdvTagLayout) rootView, adsTagLayout);
  }
}
