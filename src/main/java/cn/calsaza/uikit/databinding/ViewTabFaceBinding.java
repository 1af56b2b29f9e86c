/*
 * Binds the view_tab_face layout, a FrameLayout root holding one RadioButton, so the button is
 * reachable as a typed field. Each inflate path ends in bind, which returns a binding only when
 * the button is found and otherwise throws a NullPointerException naming its id.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewTabFaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RadioButton tabButton;

  private ViewTabFaceBinding(@NonNull FrameLayout root, @NonNull RadioButton tabButton) {
    this.root = root;
    this.tabButton = tabButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewTabFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the FrameLayout root, not the parent, is what bind receives.
    View root = inflater.inflate(AppResources.LayoutIds.view_tab_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabFaceBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup is tab_face_button, so a break here always reports that name.
    missingId: {
      id = AppResources.ViewIds.tab_face_button;
      RadioButton tabButton = ViewBindings.findChildViewById(rootView, id);
      if (tabButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws after the button is found.
      return new ViewTabFaceBinding((FrameLayout) rootView, tabButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
