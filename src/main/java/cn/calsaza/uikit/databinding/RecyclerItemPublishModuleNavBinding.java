/*
 * Binds a module navigation list item with a LinearLayout root to its required ImageView and
 * TextView. It looks up the same two view IDs as RecyclerItemPublishConfigNavBinding, but inflates
 * recycler_item_publish_module_nav. bind checks the image first and then the text, and throws a
 * NullPointerException naming whichever ID is absent first.
 */
package cn.calsaza.uikit.databinding;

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

import res.AppResources;

public final class RecyclerItemPublishModuleNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Private and only stores references; bind constructs the instance only after both lookups
   * return non-null.
   */
  private RecyclerItemPublishModuleNavBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemPublishModuleNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemPublishModuleNavBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters at this point, with attachment done below; if
    // attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_publish_module_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemPublishModuleNavBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the shared error path below.
    int id;
    // The order of these lookups decides the error: if both views are absent, the message names
    // publish_nav_image.
    missingId: {
      id = AppResources.ViewIds.publish_nav_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.publish_nav_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other class throws ClassCastException.
      return new RecyclerItemPublishModuleNavBinding((LinearLayout) rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
