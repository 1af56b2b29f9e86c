/*
 * Binds a hot-course row layout: two images and seven text views under a RelativeLayout root.
 * inflate inflates the layout unattached, adds it to a parent only when asked, and passes the root
 * to bind. bind looks up the nine views in a fixed order and throws a NullPointerException naming
 * the first missing one. The constructor runs only once all nine are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.education.EducationResIds;

public final class RecyclerItemEduHotCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView studentCountText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView descriptionText;

  private RecyclerItemEduHotCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView coverImage, @NonNull ImageView badgeImage, @NonNull TextView titleText,
      @NonNull TextView priceText, @NonNull TextView originalPriceText,
      @NonNull TextView studentCountText, @NonNull TextView ratingText, @NonNull TextView labelText,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.studentCountText = studentCountText;
    this.ratingText = ratingText;
    this.labelText = labelText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemEduHotCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemEduHotCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root, not the parent, is what bind receives.
    View root = inflater.inflate(EducationResIds.LayoutIds.Y5, parent, false);
    // Passing true with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemEduHotCourseBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves the first missing view's id
    // for the message.
    missingId: {
      // The ids m7, R8, mx and Dn are also looked up by the organization adapter's row holder in
      // its own layout, so renaming one of them touches both.
      id = EducationResIds.ViewIds.m7;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.R8;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.Dn;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.pq;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.nt;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.Ot;
      TextView studentCountText = ViewBindings.findChildViewById(rootView, id);
      if (studentCountText == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.au;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.Jv;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.mx;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires a RelativeLayout root.
      return new RecyclerItemEduHotCourseBinding((RelativeLayout) rootView, coverImage, badgeImage,
          titleText, priceText, originalPriceText, studentCountText, ratingText, labelText,
          descriptionText);
    }
    // getResourceName turns the recorded id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
