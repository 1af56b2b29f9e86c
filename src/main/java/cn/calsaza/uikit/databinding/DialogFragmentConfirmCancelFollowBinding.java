/*
 * Binds the confirm-cancel-follow dialog layout, rooted at a ShadowLayout, to typed fields. These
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

public final class DialogFragmentConfirmCancelFollowBinding implements ViewBinding {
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

  private DialogFragmentConfirmCancelFollowBinding(@NonNull ShadowLayout root,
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
  public static DialogFragmentConfirmCancelFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentConfirmCancelFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root so that bind works on it. Attaching,
    // when requested, is done below with addView and needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_confirm_cancel_follow,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentConfirmCancelFollowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResources.ViewIds.dialog_background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // The cast sits between the lookups and does not change id. On a root that is not a
      // ShadowLayout it throws ClassCastException, after the background view has already been
      // found.
      ShadowLayout shadowLayout = (ShadowLayout) rootView;

      id = AppResources.ViewIds.dialog_leading_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // The middle text uses the shared dialog_primary_text id, and the texts on either side use
      // the shared leading and trailing ids, so this layout must define all three.
      id = AppResources.ViewIds.dialog_primary_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dialog_trailing_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new DialogFragmentConfirmCancelFollowBinding((ShadowLayout) rootView, backgroundView,
          shadowLayout, firstText, secondText, thirdText);
    }
    // Example: id is dialog_leading_text if the background view was found but the first text view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
