/*
 * Binds the travel search bar layout to its search container and two text views. The inflate
 * overloads inflate TravelResources.Layout2.viewTravelSearchView and call bind. bind checks the
 * container, the hint text and the city text in that order and throws with the resource name of
 * the first one not found.
 */
package cn.calsaza.uikit.ui.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.travel.TravelResources;

public final class ViewTravelSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Clickable search area; TravelSearchView looks up the same ID directly to attach its click
   * handler.
   */
  @NonNull
  public final FrameLayout searchContainerId;

  @NonNull
  public final TextView searchHintTextId;

  @NonNull
  public final TextView cityTextId;

  private ViewTravelSearchViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout searchContainerId, @NonNull TextView searchHintTextId,
      @NonNull TextView cityTextId) {
    this.rootView = rootView;
    this.searchContainerId = searchContainerId;
    this.searchHintTextId = searchHintTextId;
    this.cityTextId = cityTextId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTravelSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTravelSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(TravelResources.Layout2.viewTravelSearchView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTravelSearchViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when the city text is the first one missing, the
    // exception names cityTextId rather than an earlier ID.
    missingId: {
      id = TravelResources.Id.searchContainerId;
      FrameLayout searchContainerId = ViewBindings.findChildViewById(rootView, id);
      if (searchContainerId == null) {
        break missingId;
      }

      id = TravelResources.Id.searchHintTextId;
      TextView searchHintTextId = ViewBindings.findChildViewById(rootView, id);
      if (searchHintTextId == null) {
        break missingId;
      }

      id = TravelResources.Id.cityTextId;
      TextView cityTextId = ViewBindings.findChildViewById(rootView, id);
      if (cityTextId == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type fails the cast.
      return new ViewTravelSearchViewBinding((LinearLayout) rootView, searchContainerId,
          searchHintTextId, cityTextId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
