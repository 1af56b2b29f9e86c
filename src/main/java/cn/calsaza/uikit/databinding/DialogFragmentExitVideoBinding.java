/*
 * Wraps the exit-video dialog layout in typed fields: a LinearLayout root, one inner LinearLayout
 * and three text views. inflate builds the tree from dialog_fragment_exit_video and passes it to
 * bind. bind casts the root, then looks up the children in order. It either returns a complete
 * binding or throws, naming the first ID it could not find.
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

public final class DialogFragmentExitVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root itself, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout videoLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private DialogFragmentExitVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout videoLayout, @NonNull LinearLayout contentLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.videoLayout = videoLayout;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast before any lookup, so a root that is not a LinearLayout fails with
   * ClassCastException even when every child exists. Lookups run exit_video_layout, cancel_text,
   * exit_video_title_text, exit_video_confirm_text, so firstText takes the cancel_text view. For
   * example, if only exit_video_title_text is absent, the first two lookups succeed and the error
   * names that ID, while exit_video_confirm_text is never searched.
   */
  @NonNull
  public static DialogFragmentExitVideoBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block so its ID can be reported.
    LinearLayout videoLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = AppResources.ViewIds.exit_video_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cancel_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.exit_video_title_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.exit_video_confirm_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new DialogFragmentExitVideoBinding((LinearLayout) rootView, videoLayout, contentLayout,
          firstText, secondText, thirdText);
    }
    // Only reached via a break, so id is the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFragmentExitVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only for layout params. A true attachToParent then adds the
   * root by hand, and a null parent in that case throws NullPointerException.
   */
  @NonNull
  public static DialogFragmentExitVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_exit_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
