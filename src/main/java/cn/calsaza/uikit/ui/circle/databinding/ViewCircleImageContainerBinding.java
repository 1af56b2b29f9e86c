/*
 * Binds a FrameLayout view that holds a top image and a bottom image, each in its own FrameLayout
 * container, together with a NoTouchRecyclerView list and an empty-state text. The static inflate
 * methods create the layout and hand it to bind. bind resolves all six children by their
 * CircleResources ids and only then calls the private constructor. A failed lookup ends binding
 * with a NullPointerException that carries the resource name, so callers get either a binding with
 * every field set or none at all.
 */
package cn.calsaza.uikit.ui.circle.databinding;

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

import cn.calsaza.uikit.ui.circle.CircleResources;
import cn.calsaza.uikit.ui.widget.notouch.NoTouchRecyclerView;

public final class ViewCircleImageContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final NoTouchRecyclerView imageList;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final ImageView topImage;

  /**
   * Only bind calls this, so each argument has already been found under the root.
   */
  private ViewCircleImageContainerBinding(@NonNull FrameLayout root,
      @NonNull ImageView bottomImage, @NonNull FrameLayout bottomContainer,
      @NonNull TextView emptyText, @NonNull NoTouchRecyclerView imageList,
      @NonNull FrameLayout topContainer, @NonNull ImageView topImage) {
    this.root = root;
    this.bottomImage = bottomImage;
    this.bottomContainer = bottomContainer;
    this.emptyText = emptyText;
    this.imageList = imageList;
    this.topContainer = topContainer;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewCircleImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the returned root has no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCircleImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used here only to build layout params; attaching is left to the next
    // step so that root stays the inflated FrameLayout that bind expects.
    View root = inflater.inflate(CircleResources.LayoutIds.viewCircleImageContainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCircleImageContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child in layout order; the first missing one is reported.
    int id;
    // Breaking out of this block skips the return and lands on the throw, with id naming whichever
    // view was absent; e.g. if topImage and bottomImage exist but topContainer does not, the error
    // names imageTopContainer.
    missingId: {
      id = CircleResources.ViewIds.imageTop;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.imageBottom;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.imageTopContainer;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.imageBottomContainer;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.imageList;
      // findChildViewById is generic and the result is checked against NoTouchRecyclerView on
      // assignment, so a view of another class under this id fails with ClassCastException rather
      // than reaching the null check.
      NoTouchRecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.imageEmptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; the fields are passed in constructor
      // order, not lookup order.
      return new ViewCircleImageContainerBinding((FrameLayout) rootView, bottomImage,
          bottomContainer, emptyText, imageList, topContainer, topImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
