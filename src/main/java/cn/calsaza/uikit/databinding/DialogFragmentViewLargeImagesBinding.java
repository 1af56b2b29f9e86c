/*
 * Gives typed access to the views of the large-image dialog layout: a drag layout, two image
 * views, a list, a divider and a title. The inflate overloads read the layout, optionally add it
 * to a parent, and then pass the root to bind. bind looks up each child by id in a fixed order and
 * builds an immutable holder. A binding exists only when all six children are found; otherwise
 * bind throws, naming the first id that could not be resolved.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.dragclose.QDragRelativeLayout;

import res.AppResources;

public final class DialogFragmentViewLargeImagesBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot; the six child fields are public and
   * final, assigned once by the private constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QDragRelativeLayout dragLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView titleText;

  private DialogFragmentViewLargeImagesBinding(@NonNull RelativeLayout rootView,
      @NonNull QDragRelativeLayout dragLayout, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull View divider,
      @NonNull ImageView previewImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dragLayout = dragLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.previewImage = previewImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentViewLargeImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentViewLargeImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater build layout params that match
    // the parent's type, and leaves attaching to the step below. When attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(AppResources.LayoutIds.dialogFragmentViewLargeImages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentViewLargeImagesBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    // Lookups search the root's descendants and run top to bottom, so only the first absent view
    // is reported; the views after it are never searched.
    missingId: {
      id = AppResources.ViewIds.dragLayout;
      QDragRelativeLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.largeImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.largeImageList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.largeImageDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.largeImageTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogFragmentViewLargeImagesBinding((RelativeLayout) rootView, dragLayout,
          imageView, recyclerView, divider, previewImage, titleText);
    }
    // For example, if the list is absent, the drag layout and large image resolve first, id is
    // left holding largeImageList, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
