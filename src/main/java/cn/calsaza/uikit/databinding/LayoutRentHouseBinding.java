/*
 * Binds a layout whose LinearLayout root holds a RecyclerView and three TextViews. inflate creates
 * the tree and passes it to bind, which checks the four ids in order and returns a wrapper only
 * when all of them exist. Otherwise it throws a NullPointerException naming the first id it could
 * not find.
 */
package cn.calsaza.uikit.databinding;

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

import res.AppResources;

public final class LayoutRentHouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  private LayoutRentHouseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRentHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attaching; the caller adds getRoot() to a container itself if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRentHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView, so bind always
    // receives the layout root rather than the parent, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(AppResources.LayoutIds.layout_rent_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRentHouseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each assignment to id comes before its lookup so that a break carries the failing id out;
    // for example, a missing second text leaves id at rent_house_text_second.
    missingId: {
      id = AppResources.ViewIds.rent_house_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rent_house_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rent_house_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = AppResources.ViewIds.house_text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout must have one at its top; any other root
      // type throws ClassCastException.
      return new LayoutRentHouseBinding((LinearLayout) rootView, recyclerView, textFirst,
          textSecond, textThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
