/*
 * Binds a list item with a FrameLayout root that holds one avatar image. Both inflate overloads
 * inflate the layout and pass the view to bind. bind looks up the image by id and either returns a
 * binding or throws a NullPointerException that names the missing id.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemDatingAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id under the FrameLayout root.
   */
  @NonNull
  public final ImageView avatarImage;

  private RecyclerItemDatingAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView avatarImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemDatingAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemDatingAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent means the root gets no generated layout params; a non-null parent supplies
    // them, and attaching is left to the step below.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_dating_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemDatingAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = AppResources.ViewIds.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after the image
      // lookup has succeeded.
      return new RecyclerItemDatingAvatarBinding((FrameLayout) rootView, avatarImage);
    }
    // The only way here is the failed image lookup, so the message always names avatar_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
