/*
 * Binds the recommend layout to typed fields. The layout has a RelativeLayout root holding two
 * images, two frames, a RecyclerView and a title text. inflate creates the tree and passes it to
 * bind. bind looks up the six child ids in a fixed order and returns a binding with every field
 * set, or throws with the name of the first id that was not found.
 */
package cn.calsaza.uikit.ui.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.business.BusinessResources;

public final class LayoutBusinessRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Read from iv_first; lookups search only inside this root's tree, so other layouts that reuse
   * the same id names do not affect it.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * firstFrame and secondFrame come from fl_first and fl_second.
   */
  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleText;

  private LayoutBusinessRecommendBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull RecyclerView list, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.list = list;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutBusinessRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBusinessRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent adds the root afterwards and needs a non-null
    // parent.
    View root = inflater.inflate(BusinessResources.LayoutRes.layout_business_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBusinessRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the exception below, with id naming the missing view.
    missingId: {
      id = BusinessResources.IdRes.iv_first;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.iv_second;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.fl_first;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.fl_second;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.rv_recommend;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new LayoutBusinessRecommendBinding((RelativeLayout) rootView, firstImage, secondImage,
          firstFrame, secondFrame, list, titleText);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
