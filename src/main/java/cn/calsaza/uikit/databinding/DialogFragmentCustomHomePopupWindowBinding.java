/*
 * Binds the custom home popup window layout, rooted at a RelativeLayout, to typed fields. bind
 * finds three images, a frame layout and a scroll view by id. It throws a NullPointerException
 * naming the first missing id, or passes those views and the root to the constructor. The
 * constructor then resolves four further views itself through res.R.id ids, from the same root.
 * contentLayout and root hold the same RelativeLayout.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class DialogFragmentCustomHomePopupWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivCloseBottom;

  @NonNull
  public final ImageView ivCloseRight;

  @NonNull
  public final ImageView ivPopupImage;

  /**
   * Typed as a plain View, so callers need a cast for any scroll-specific call.
   */
  @NonNull
  public final View svPopup;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Same object as root, because bind passes the cast root view for both.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Receives only the views that bind has verified. The four remaining fields are filled inside
   * from the root passed here, after the other assignments.
   */
  private DialogFragmentCustomHomePopupWindowBinding(@NonNull RelativeLayout root,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull FrameLayout frameLayout, @NonNull RelativeLayout contentLayout,
      @NonNull ScrollView scrollView) {
    this.root = root;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.frameLayout = frameLayout;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.ivCloseBottom = ViewBindings.findChildViewById(root, res.R.id.ivCloseBottom);
    this.ivCloseRight = ViewBindings.findChildViewById(root, res.R.id.ivCloseRight);
    this.ivPopupImage = ViewBindings.findChildViewById(root, res.R.id.ivPopupImage);
    // Fetched as a plain View to match its field type, so no cast is applied to whatever view
    // carries this id.
    this.svPopup = ViewBindings.findChildViewById(root, res.R.id.svPopup);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentCustomHomePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCustomHomePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind. Attaching below happens only on request
    // and needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_custom_home_popup_window,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCustomHomePopupWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResources.ViewIds.popup_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.popup_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.popup_third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.popup_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException, after the first four lookups
      // have succeeded.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.popup_scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new DialogFragmentCustomHomePopupWindowBinding((RelativeLayout) rootView, firstImage,
          secondImage, thirdImage, frameLayout, contentLayout, scrollView);
    }
    // Example: a missing scroll view leaves id as popup_scroll_view, since the cast above does not
    // change it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
