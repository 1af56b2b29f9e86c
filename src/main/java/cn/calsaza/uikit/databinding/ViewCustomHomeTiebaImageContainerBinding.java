/*
 * Binds the tieba image container layout: a background image, a NoTouchRecyclerView list and a
 * label text, inside a FrameLayout root. inflate() creates the tree and passes its root to bind().
 * bind() checks the three children in order and throws on the first one missing. containerLayout
 * is not a separate child but the root FrameLayout itself.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.notouch.NoTouchRecyclerView;

import res.AppResources;

public final class ViewCustomHomeTiebaImageContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final NoTouchRecyclerView recyclerView;

  /**
   * The same object as the root returned by getRoot(); bind() passes the cast root here.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextView labelText;

  private ViewCustomHomeTiebaImageContainerBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView backgroundImage, @NonNull NoTouchRecyclerView recyclerView,
      @NonNull FrameLayout containerLayout, @NonNull TextView labelText) {
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.recyclerView = recyclerView;
    this.containerLayout = containerLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewCustomHomeTiebaImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomHomeTiebaImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is done by hand below so that the new root,
    // not the parent, reaches bind(). A true attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.view_custom_home_tieba_image_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomHomeTiebaImageContainerBinding bind(@NonNull View rootView) {
    // Leaves the block to the error path as soon as a required child view is missing.
    int id;
    // id is reassigned before each lookup, so on a break it is the id that was not found, and the
    // error message names it.
    missingId: {
      id = AppResources.ViewIds.tieba_background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tieba_recycler_view;
      NoTouchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a FrameLayout throws
      // ClassCastException before label_text is checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = AppResources.ViewIds.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ViewCustomHomeTiebaImageContainerBinding((FrameLayout) rootView, backgroundImage,
          recyclerView, rootLayout, labelText);
    }
    // Resolves the failing int id to its package:type/name resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
