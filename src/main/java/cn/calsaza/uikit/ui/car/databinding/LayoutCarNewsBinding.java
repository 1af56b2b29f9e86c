/*
 * Binds the car news section layout: a RelativeLayout root holding a required RecyclerView and two
 * TextViews. bind looks them up in the order list, title, summary. Any missing one stops binding
 * with a NullPointerException naming that view's resource.
 */
package cn.calsaza.uikit.ui.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.car.CarRes;

public final class LayoutCarNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView summaryView;

  private LayoutCarNewsBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleView,
      @NonNull TextView summaryView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.summaryView = summaryView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCarNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built detached and is added to the parent only when asked, so a null parent
    // works as long as attachToParent is false.
    View root = inflater.inflate(CarRes.LayoutRes.j2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarNewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break jumps past the constructor to the error path, carrying the id of the lookup that
    // failed.
    missingId: {
      id = CarRes.IdRes.wi;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = CarRes.IdRes.Hs;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = CarRes.IdRes.Ax;
      TextView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a RelativeLayout for the
      // cast to pass.
      return new LayoutCarNewsBinding((RelativeLayout) rootView, recyclerView, titleView,
          summaryView);
    }
    // The message gives the resource name of the first absent view in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
