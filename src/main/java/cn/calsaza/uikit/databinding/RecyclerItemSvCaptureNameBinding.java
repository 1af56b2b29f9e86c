/*
 * Binds a FrameLayout item holding one name TextView, found by capture_name_text, to a typed
 * field, after inflating the layout or from an existing tree.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemSvCaptureNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nameText;

  private RecyclerItemSvCaptureNameBinding(@NonNull FrameLayout rootView,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemSvCaptureNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemSvCaptureNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the FrameLayout root. With attachToParent true,
    // the root is then added to parent, which must be non-null.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_sv_capture_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemSvCaptureNameBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the block has a single break, so a missing capture_name_text always
    // produces the exception below. A root that is not a FrameLayout fails at the cast instead.
    missingId: {
      id = AppResources.ViewIds.capture_name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new RecyclerItemSvCaptureNameBinding((FrameLayout) rootView, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
