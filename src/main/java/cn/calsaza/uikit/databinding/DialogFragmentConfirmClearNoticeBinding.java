/*
 * Binds the confirm-clear-notice dialog layout, rooted at a ShadowLayout, to typed fields. These
 * are a background view and three text views found by id, plus the root, which is stored both as
 * root and as shadowLayout. inflate builds the tree and calls bind. bind either returns the
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ShadowLayout;

import res.AppResources;

public final class DialogFragmentConfirmClearNoticeBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout root;

  @NonNull
  public final View backgroundView;

  /**
   * Same object as root, because bind passes the cast root view for both arguments.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private DialogFragmentConfirmClearNoticeBinding(@NonNull ShadowLayout root,
      @NonNull View backgroundView, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.root = root;
    this.backgroundView = backgroundView;
    this.shadowLayout = shadowLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentConfirmClearNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentConfirmClearNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_confirm_clear_notice,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentConfirmClearNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResources.ViewIds.dialog_background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // The cast does not change id. On a root that is not a ShadowLayout it throws
      // ClassCastException after the background lookup has passed.
      ShadowLayout shadowLayout = (ShadowLayout) rootView;

      id = AppResources.ViewIds.dialog_leading_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // Only the middle text has a layout-specific id. The texts before and after it use the
      // shared dialog_leading_text and dialog_trailing_text ids.
      id = AppResources.ViewIds.clear_notice_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dialog_trailing_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new DialogFragmentConfirmClearNoticeBinding((ShadowLayout) rootView, backgroundView,
          shadowLayout, firstText, secondText, thirdText);
    }
    // Example: if clear_notice_text is absent, the block breaks at that lookup and the message
    // names that id, even though the leading text was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
