/*
 * Binds the delete-part-video dialog layout, rooted at a LinearLayout, to typed fields. inflate
 * builds the tree and calls bind, which casts the root and finds one inner layout and three text
 * views by id. bind then builds the binding, or throws a NullPointerException naming the first id
 * not found. The root LinearLayout is stored twice, as root and as firstLayout.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class DialogFragmentDeletePartVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as root, because bind passes the cast root view for both arguments.
   */
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private DialogFragmentDeletePartVideoBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.root = root;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentDeletePartVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDeletePartVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; attaching below needs a non-null
    // parent.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_delete_part_video,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDeletePartVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a wrong root type throws ClassCastException without
      // producing a missing-view message.
      LinearLayout firstLayout = (LinearLayout) rootView;

      id = AppResources.ViewIds.delete_video_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dialog_leading_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // Only this middle text has a layout-specific id. The texts on either side use the shared
      // dialog_leading_text and dialog_trailing_text ids.
      id = AppResources.ViewIds.delete_video_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dialog_trailing_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // firstLayout fills both the root and the firstLayout arguments, because it already is the
      // cast root view.
      return new DialogFragmentDeletePartVideoBinding(firstLayout, firstLayout, secondLayout,
          firstText, secondText, thirdText);
    }
    // Example: if delete_video_layout is absent, the block breaks at the first lookup and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
