/*
 * Binds the estate intermediary section layout, whose root is a LinearLayout with a RecyclerView
 * and three TextViews. inflate loads layout_estate_intermediary from HouseResource and passes the
 * root to bind. bind looks up the recycler first and then firstText, recommendText and thirdText.
 * Only after all four are found does it call the private constructor, so an existing instance
 * always has every view set.
 */
package cn.calsaza.uikit.ui.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.house.HouseResource;

public final class LayoutEstateIntermediaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView intermediaryRecyclerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final TextView thirdText;

  private LayoutEstateIntermediaryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView intermediaryRecyclerView, @NonNull TextView firstText,
      @NonNull TextView recommendText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.intermediaryRecyclerView = intermediaryRecyclerView;
    this.firstText = firstText;
    this.recommendText = recommendText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LayoutEstateIntermediaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent or container layout params; the caller must add getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEstateIntermediaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the third argument stays false so the
    // inflated view, not the parent, is what bind receives.
    View root = inflater.inflate(HouseResource.layout.layout_estate_intermediary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEstateIntermediaryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = HouseResource.id.intermediaryRecyclerView;
      RecyclerView intermediaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (intermediaryRecyclerView == null) {
        break missingId;
      }

      // firstText and thirdText reuse ids that also appear in the market news layout; because
      // lookups start from this rootView, each binding resolves the copies in its own section.
      id = HouseResource.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = HouseResource.id.recommendText;
      TextView recommendText = ViewBindings.findChildViewById(rootView, id);
      if (recommendText == null) {
        break missingId;
      }

      id = HouseResource.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, even after all
      // four children were found.
      return new LayoutEstateIntermediaryBinding((LinearLayout) rootView, intermediaryRecyclerView,
          firstText, recommendText, thirdText);
    }
    // Reached only through a break, and id then still holds the failed lookup's id; for example, a
    // missing recommendText gives a name ending in id/recommendText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
