/*
 * Gives typed access to a FrameLayout-rooted list item holding a CheckBox, an ImageView and two
 * TextViews. inflate builds the tree and passes its root to bind, which looks up the four children
 * in a fixed order and throws with the resource name of the first one missing. When all four are
 * found, they go to the private constructor with the root.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;

public final class RecyclerItemMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * First of the four required children; bind checks it before the image and the two texts.
   */
  @NonNull
  public final CheckBox mediaCheckBox;

  @NonNull
  public final ImageView mediaImageView;

  @NonNull
  public final TextView mediaPrimaryText;

  @NonNull
  public final TextView mediaSecondaryText;

  /**
   * Private, so every instance comes from bind with all four children found.
   */
  private RecyclerItemMediaBinding(@NonNull FrameLayout rootView, @NonNull CheckBox mediaCheckBox,
      @NonNull ImageView mediaImageView, @NonNull TextView mediaPrimaryText,
      @NonNull TextView mediaSecondaryText) {
    this.rootView = rootView;
    this.mediaCheckBox = mediaCheckBox;
    this.mediaImageView = mediaImageView;
    this.mediaPrimaryText = mediaPrimaryText;
    this.mediaSecondaryText = mediaSecondaryText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root rather than parent, with parent
    // only shaping its layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(NewsResources.LayoutIds.recycler_item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMediaBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup; a break carries it to the error path, so if media_image_view is
    // missing the message names it and the two text lookups never run.
    missingId: {
      id = NewsResources.ViewIds.media_check_box;
      CheckBox mediaCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (mediaCheckBox == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.media_image_view;
      ImageView mediaImageView = ViewBindings.findChildViewById(rootView, id);
      if (mediaImageView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.media_primary_text;
      TextView mediaPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (mediaPrimaryText == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.media_secondary_text;
      TextView mediaSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (mediaSecondaryText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new RecyclerItemMediaBinding((FrameLayout) rootView, mediaCheckBox, mediaImageView,
          mediaPrimaryText, mediaSecondaryText);
    }
    // getResourceName turns the failed id into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
