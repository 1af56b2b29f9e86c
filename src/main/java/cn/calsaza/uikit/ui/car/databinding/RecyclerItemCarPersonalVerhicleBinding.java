/*
 * Binds the personal-vehicle list item layout to typed view references. inflate builds the view
 * tree from the layout resource and hands its root to bind. bind looks up the image, title,
 * subtitle and price children by id. If any of them is absent, it fails at once and names the
 * first one it could not find.
 */
package cn.calsaza.uikit.ui.car.databinding;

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

import cn.calsaza.uikit.ui.car.CarRes;

/**
 * Holds the root RelativeLayout and four child views, all final and set once by the private
 * constructor, so instances come only from inflate or bind.
 */
public final class RecyclerItemCarPersonalVerhicleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView price;

  private RecyclerItemCarPersonalVerhicleBinding(@NonNull RelativeLayout root,
      @NonNull ImageView image, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull TextView price) {
    this.root = root;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.price = price;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerItemCarPersonalVerhicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent only so the root gets layout params from it, then adds the root
   * itself when asked; passing attachToParent true requires a non-null parent, because addView is
   * called on it.
   */
  @NonNull
  public static RecyclerItemCarPersonalVerhicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(CarRes.LayoutRes2.recycler_item_car_personal_verhicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCarPersonalVerhicleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = CarRes.IdRes.iv_personal_vehicle_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = CarRes.IdRes.tv_personal_vehicle_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = CarRes.IdRes.tv_personal_vehicle_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = CarRes.IdRes.tv_personal_vehicle_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new RecyclerItemCarPersonalVerhicleBinding((RelativeLayout) rootView, image, title,
          subtitle, price);
    }
    // Turns the numeric id left by the failing lookup into its resource name, so a missing price
    // view yields a message ending in the resource name of tv_personal_vehicle_price rather than a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
