/*
 * Binds the news-top flipper item: a LinearLayout root with left and right sub-layouts and four
 * text views for title, date, source and count. The text views are found under the same id
 * constants used by the city-top item (topNameText, topValueText, topTimeText, topCountText),
 * mapped to this class's own field names. inflate reads the layout and optionally attaches it, and
 * bind resolves the six children in order. bind returns the holder only when all six are present,
 * and otherwise throws for the first absent id.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class FlipperItemHomecNewsTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView countText;

  private FlipperItemHomecNewsTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull TextView titleText, @NonNull TextView dateText, @NonNull TextView sourceText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleText = titleText;
    this.dateText = dateText;
    this.sourceText = sourceText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperItemHomecNewsTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipperItemHomecNewsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params; addView then
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.flipperItemHomecNewsTop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperItemHomecNewsTopBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    // The order is left layout, right layout, then the four text views; a failure stops the search
    // there.
    missingId: {
      id = AppResources.ViewIds.newsTopLeftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.newsTopRightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topNameText;
      // titleText is read from the topNameText id, dateText from topValueText, and sourceText from
      // topTimeText, so changing those ids affects this layout and the city-top layout alike.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topValueText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topTimeText;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topCountText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout.
      return new FlipperItemHomecNewsTopBinding((LinearLayout) rootView, leftLayout, rightLayout,
          titleText, dateText, sourceText, countText);
    }
    // For example, if the right layout is absent, the left layout is found, id stays at
    // newsTopRightLayout, and the four text lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
