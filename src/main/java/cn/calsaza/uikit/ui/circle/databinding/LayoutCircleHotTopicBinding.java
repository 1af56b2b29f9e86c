/*
 * Binds the hot topic card layout, rooted in a ShadowLayout, to typed fields for its image,
 * RelativeLayout, recycler, two titles and overlay. inflate creates the view tree and always
 * passes it to bind. bind resolves the six children in order and throws NullPointerException
 * naming the first missing id; otherwise it casts the root and calls the private constructor.
 * Unlike the tab bindings there is no refresh layout, and getRoot returns the ShadowLayout.
 */
package cn.calsaza.uikit.ui.circle.databinding;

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

import cn.calsaza.uikit.ui.circle.CircleResources;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

public final class LayoutCircleHotTopicBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleTwo;

  @NonNull
  public final View overlayView;

  private LayoutCircleHotTopicBinding(@NonNull ShadowLayout rootLayout,
      @NonNull ImageView imageView, @NonNull RelativeLayout layout,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleOne, @NonNull TextView titleTwo,
      @NonNull View overlayView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutCircleHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCircleHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ShadowLayout root itself, which bind then
    // casts.
    View root = inflater.inflate(CircleResources.LayoutIds.layoutCircleHotTopic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCircleHotTopicBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first required view that is missing.
    missingId: {
      // Each id is stored before its lookup so the failure path below can name it. If the image is
      // missing, for example, the message carries hotTopicImage's resource name.
      id = CircleResources.ViewIds.hotTopicImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.hotTopicRelativeLayout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.hotTopicRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.hotTopicTitleOne;
      TextView titleOne = ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.hotTopicTitleTwo;
      TextView titleTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      // This lookup uses the topicOverlayView id, shared with the topic tab binding, rather than a
      // hotTopic-prefixed id like the other children here.
      id = CircleResources.ViewIds.topicOverlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ShadowLayout. It runs only after
      // all six lookups succeed, so a missing child is reported before a wrong root type.
      return new LayoutCircleHotTopicBinding((ShadowLayout) rootView, imageView, layout, recyclerView,
          titleOne, titleTwo, overlayView);
    }
    // id holds the value set before the lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
