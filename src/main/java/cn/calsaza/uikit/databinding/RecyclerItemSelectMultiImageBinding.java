/*
 * Binds a RelativeLayout image-selection cell, holding a CheckBox and an ImageView, to typed
 * fields. inflate builds the tree from the layout resource and hands the unattached root to bind.
 * bind finds both children and returns the binding, or throws on the first one that is absent.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemSelectMultiImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Filled from select_image, just as checkBox is filled from select_check_box, so the field names
   * differ from the layout IDs.
   */
  @NonNull
  public final ImageView imageView;

  private RecyclerItemSelectMultiImageBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemSelectMultiImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemSelectMultiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Built unattached even when attachToParent is true, so LayoutParams come from parent while
    // bind still receives the cell root.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_select_multi_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemSelectMultiImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.select_check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = AppResources.ViewIds.select_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new RecyclerItemSelectMultiImageBinding((RelativeLayout) rootView, checkBox,
          imageView);
    }
    // Reached only by a break. getResourceName gives the readable name of the ID that failed, for
    // use in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
