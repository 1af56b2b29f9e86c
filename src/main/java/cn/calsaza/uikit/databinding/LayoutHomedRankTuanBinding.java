/*
 * Binds a FrameLayout-rooted section with an image header and a RecyclerView list. It follows the
 * same inflate-then-bind path: bind resolves the image, then the list, and throws naming whichever
 * is missing first.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class LayoutHomedRankTuanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutHomedRankTuanBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomedRankTuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomedRankTuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here leaves the attach decision to the check that follows.
    View root = inflater.inflate(AppResources.LayoutIds.layout_homed_rank_tuan, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomedRankTuanBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the exception can report which view failed.
    int id;
    missingId: {
      id = AppResources.ViewIds.home_section_image;
      // The lookup searches only the root's descendants, so an ID set on the root view itself is
      // not found here.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rank_tuan_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutHomedRankTuanBinding((FrameLayout) rootView, imageView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is always NullPointerException whichever view is missing; only the
    // message changes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
