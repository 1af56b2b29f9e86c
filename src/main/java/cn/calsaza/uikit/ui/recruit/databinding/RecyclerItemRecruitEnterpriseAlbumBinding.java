/*
 * Wraps the album item layout, whose root is a single ImageView, so callers get that image through
 * a typed field instead of looking it up. Either inflate overload creates the view and hands it to
 * bind, which casts it and stores the same object twice, as the root and as image.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

public final class RecyclerItemRecruitEnterpriseAlbumBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private RecyclerItemRecruitEnterpriseAlbumBinding(@NonNull ImageView rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated item view itself comes back rather than the parent; a
    // non-null parent still supplies its layout parameters.
    View root = inflater.inflate(RecruitResources.Layout2.recycler_item_recruit_enterprise_album, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseAlbumBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be an ImageView; any other view type throws ClassCastException here.
    ImageView image = (ImageView) rootView;

    return new RecyclerItemRecruitEnterpriseAlbumBinding((ImageView) rootView, image);
  }
}
