/*
 * Binds the travel video list item layout to typed view references. Either inflate overload
 * inflates TravelResources.Layout2.recyclerItemTravelVideo and passes the root to bind. bind looks
 * up the five required child views in a fixed order and either returns a binding holding them or
 * throws, naming the first ID not found.
 */
package cn.calsaza.uikit.ui.travel.databinding;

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

import cn.calsaza.uikit.ui.travel.TravelResources;

public final class RecyclerItemTravelVideoBinding implements ViewBinding {
  /**
   * The inflated layout root; the cast in bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverImageId;

  @NonNull
  public final ImageView playIconId;

  @NonNull
  public final TextView titleTextId;

  @NonNull
  public final TextView subtitleTextId;

  @NonNull
  public final TextView durationTextId;

  private RecyclerItemTravelVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView coverImageId, @NonNull ImageView playIconId,
      @NonNull TextView titleTextId, @NonNull TextView subtitleTextId,
      @NonNull TextView durationTextId) {
    this.rootView = rootView;
    this.coverImageId = coverImageId;
    this.playIconId = playIconId;
    this.titleTextId = titleTextId;
    this.subtitleTextId = subtitleTextId;
    this.durationTextId = durationTextId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemTravelVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemTravelVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false; a given parent still supplies layout params. Attachment
    // happens only through addView below, so bind always receives the item root itself.
    View root = inflater.inflate(TravelResources.Layout2.recyclerItemTravelVideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemTravelVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its resource ID into id before searching, so on break id holds the first
    // missing child. For example, if the play icon is absent, the message names playIconId's
    // resource.
    missingId: {
      id = TravelResources.Id.coverImageId;
      ImageView coverImageId = ViewBindings.findChildViewById(rootView, id);
      if (coverImageId == null) {
        break missingId;
      }

      id = TravelResources.Id.playIconId;
      ImageView playIconId = ViewBindings.findChildViewById(rootView, id);
      if (playIconId == null) {
        break missingId;
      }

      id = TravelResources.Id.titleTextId;
      TextView titleTextId = ViewBindings.findChildViewById(rootView, id);
      if (titleTextId == null) {
        break missingId;
      }

      id = TravelResources.Id.subtitleTextId;
      TextView subtitleTextId = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextId == null) {
        break missingId;
      }

      id = TravelResources.Id.durationTextId;
      TextView durationTextId = ViewBindings.findChildViewById(rootView, id);
      if (durationTextId == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new RecyclerItemTravelVideoBinding((LinearLayout) rootView, coverImageId, playIconId,
          titleTextId, subtitleTextId, durationTextId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
