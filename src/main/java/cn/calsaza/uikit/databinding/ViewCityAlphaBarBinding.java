/*
 * Binds the alpha bar layout, whose root must be a RelativeLayout, to a binding that exposes its
 * single RecyclerView child. inflate creates the layout and passes it to bind. bind either finds
 * the alpha_bar_recycler_view child and builds the binding, or throws with that id's resource
 * name.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewCityAlphaBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootRelative;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewCityAlphaBarBinding(@NonNull RelativeLayout rootRelative,
      @NonNull RecyclerView recyclerView) {
    this.rootRelative = rootRelative;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootRelative;
  }

  @NonNull
  public static ViewCityAlphaBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCityAlphaBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.view_city_alpha_bar, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCityAlphaBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.alpha_bar_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after the child was found, so a wrong root type surfaces as a
      // ClassCastException rather than a missing-view error.
      return new ViewCityAlphaBarBinding((RelativeLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
