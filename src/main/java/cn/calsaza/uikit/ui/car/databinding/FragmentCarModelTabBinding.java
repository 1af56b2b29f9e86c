/*
 * Binds the car model tab layout, whose root is a ConsecutiveScrollerLayout holding one required
 * RecyclerView. inflate can add the detached root to a parent, then bind finds the list by id. If
 * the list is absent, bind throws with the list's resource name.
 */
package cn.calsaza.uikit.ui.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.car.CarRes;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public final class FragmentCarModelTabBinding implements ViewBinding {
  @NonNull
  private final ConsecutiveScrollerLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCarModelTabBinding(@NonNull ConsecutiveScrollerLayout root,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConsecutiveScrollerLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCarModelTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarModelTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout sizing here; the view is added to it below, and only on
    // request.
    View root = inflater.inflate(CarRes.LayoutRes.C1, parent, false);
    // With attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarModelTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves this block with id still set, going straight to the error below instead of
    // the constructor.
    missingId: {
      id = CarRes.IdRes.vi;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConsecutiveScrollerLayout.
      return new FragmentCarModelTabBinding((ConsecutiveScrollerLayout) rootView, recyclerView);
    }
    // Reports the missing list by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
