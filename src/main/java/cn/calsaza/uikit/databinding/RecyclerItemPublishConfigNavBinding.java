/*
 * Binds a navigation list item with a LinearLayout root to its required ImageView and TextView.
 * inflate and inflateWithParent inflate the layout and hand the root to bind. bind resolves
 * publish_nav_image and then publish_nav_text, and throws a NullPointerException naming the first
 * ID that is missing.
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

public final class RecyclerItemPublishConfigNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Private, so the only way to get an instance is through bind, after both views have passed
   * their null checks.
   */
  private RecyclerItemPublishConfigNavBinding(@NonNull LinearLayout rootView,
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
  public static RecyclerItemPublishConfigNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemPublishConfigNavBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, because attachment is handled by the next step.
    // parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_publish_config_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemPublishConfigNavBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the shared error path below.
    int id;
    // With both IDs missing, only publish_nav_image is reported, since the checks stop at the
    // first failure.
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

      // The cast requires the root to be a LinearLayout, or ClassCastException is thrown.
      return new RecyclerItemPublishConfigNavBinding((LinearLayout) rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
