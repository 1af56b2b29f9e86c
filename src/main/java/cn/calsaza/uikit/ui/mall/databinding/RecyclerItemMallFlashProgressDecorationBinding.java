/*
 * Wraps a layout whose root is itself an ImageView, so there are no children to look up. bind
 * checks the root for null, casts it, and stores the same object as both the root and imageView,
 * so getRoot and imageView return the same view.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.mall.MallResources;

public final class RecyclerItemMallFlashProgressDecorationBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  private RecyclerItemMallFlashProgressDecorationBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMallFlashProgressDecorationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMallFlashProgressDecorationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attachToParent true adds the view below and needs a
    // non-null parent.
    View root = inflater.inflate(
        MallResources.LayoutIds.recycler_item_mall_flash_progress_decoration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMallFlashProgressDecorationBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here with
    // the argument's name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an ImageView; no ID lookup is done because the
    // bound view is the root.
    ImageView imageView = (ImageView) rootView;

    return new RecyclerItemMallFlashProgressDecorationBinding((ImageView) rootView, imageView);
  }
}
