/*
 * Binds the top-news flipper item layout's two text views to typed fields and fails fast when
 * either is absent. inflate inflates the layout without attaching it, adds the root to the parent
 * if asked, then hands the root to bind. bind looks up both ids in order and throws naming the
 * first one missing.
 */
package cn.calsaza.uikit.ui.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.travel.TravelResources;

public final class FlipperItemTravelNewsTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  private FlipperItemTravelNewsTopBinding(@NonNull FrameLayout rootView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperItemTravelNewsTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipperItemTravelNewsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, so the returned root is the item itself and not the
    // parent. A true attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(TravelResources.Layout2.flipper_item_travel_news_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperItemTravelNewsTopBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing id. Only a
    // complete match reaches the return.
    missingId: {
      id = TravelResources.Id.tv_top_news_first;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = TravelResources.Id.tv_top_news_second;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root class fails at this cast.
      return new FlipperItemTravelNewsTopBinding((FrameLayout) rootView, firstTextView,
          secondTextView);
    }
    // The missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
