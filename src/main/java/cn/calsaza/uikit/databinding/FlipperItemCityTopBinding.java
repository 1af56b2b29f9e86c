/*
 * Binds the city-top flipper item: an icon, left and right sub-layouts, and four text views for
 * name, value, time and count, all under a LinearLayout root. The inflate overloads read the
 * layout, attach it to a parent on request, and then delegate to bind. bind resolves the seven
 * children by id in declaration order and returns a holder only if every one is present. If a
 * child is absent, bind stops at once and throws, naming the first absent id.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class FlipperItemCityTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  private FlipperItemCityTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull TextView nameText, @NonNull TextView valueText, @NonNull TextView timeText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.nameText = nameText;
    this.valueText = valueText;
    this.timeText = timeText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperItemCityTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipperItemCityTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the layout params even though attaching is deferred; addView below
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.flipperItemCityTop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperItemCityTopBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    // The checks run in the order icon, left layout, right layout, name, value, time, count; a
    // failure skips the remaining lookups.
    missingId: {
      id = AppResources.ViewIds.cityTopIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cityTopLeftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cityTopRightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topNameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topValueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topTimeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topCountText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, otherwise ClassCastException is
      // thrown.
      return new FlipperItemCityTopBinding((LinearLayout) rootView, iconImage, leftLayout,
          rightLayout, nameText, valueText, timeText, countText);
    }
    // For example, if only the time text is absent, the first four lookups succeed, id stays at
    // topTimeText, and the exception names that resource, while topCountText is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
