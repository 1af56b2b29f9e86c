/*
 * Binds a recommended-organization card layout: a cover image, a RecyclerView for tags, a title
 * and an address under a RelativeLayout root. inflate inflates the layout unattached, adds it to a
 * parent only when asked, and passes the root to bind. bind looks up the four views in order, and
 * the constructor runs only when all are found. Otherwise a NullPointerException names the first
 * view missing.
 */
package cn.calsaza.uikit.ui.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.education.EducationResIds;

public final class LayoutEduRecOrganizationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView addressText;

  private LayoutEduRecOrganizationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView coverImage, @NonNull RecyclerView tagRecyclerView,
      @NonNull TextView titleText, @NonNull TextView addressText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.tagRecyclerView = tagRecyclerView;
    this.titleText = titleText;
    this.addressText = addressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEduRecOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEduRecOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root and not the parent.
    View root = inflater.inflate(EducationResIds.LayoutIds.n2, parent, false);
    // Passing true with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEduRecOrganizationBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break leaves the missing view's id for the
    // message below.
    missingId: {
      id = EducationResIds.ViewIds.Q8;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.Cj;
      RecyclerView tagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.ju;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.Zx;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new LayoutEduRecOrganizationBinding((RelativeLayout) rootView, coverImage,
          tagRecyclerView, titleText, addressText);
    }
    // Reached only through a break, after a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
