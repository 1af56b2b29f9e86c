/*
 * Binds the house activity section layout, whose root is a LinearLayout holding a RecyclerView and
 * two TextViews. inflate loads layout_house_activity from HouseResource and hands the root to
 * bind. bind finds activityRecyclerView, firstText and activitySecondText in that order. It builds
 * the binding only when all three exist and otherwise throws, naming the first missing id.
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

public final class LayoutHouseActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityRecyclerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView activitySecondText;

  private LayoutHouseActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityRecyclerView, @NonNull TextView firstText,
      @NonNull TextView activitySecondText) {
    this.rootView = rootView;
    this.activityRecyclerView = activityRecyclerView;
    this.firstText = firstText;
    this.activitySecondText = activitySecondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LayoutHouseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no container layout params, ready for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHouseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; because attaching is done manually, bind always
    // receives the inflated root and not the parent.
    View root = inflater.inflate(HouseResource.layout.layout_house_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHouseActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = HouseResource.id.activityRecyclerView;
      RecyclerView activityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerView == null) {
        break missingId;
      }

      // This reuses the firstText id also found in the intermediary and market news layouts; the
      // search is scoped to this rootView, so only this section's copy can match.
      id = HouseResource.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = HouseResource.id.activitySecondText;
      TextView activitySecondText = ViewBindings.findChildViewById(rootView, id);
      if (activitySecondText == null) {
        break missingId;
      }

      // A non-LinearLayout root fails at this cast with ClassCastException.
      return new LayoutHouseActivityBinding((LinearLayout) rootView, activityRecyclerView,
          firstText, activitySecondText);
    }
    // For example, if activitySecondText alone is missing, the first two lookups succeed and the
    // message ends in id/activitySecondText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
