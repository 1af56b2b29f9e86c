/*
 * Binds the check-genuine-error dialog layout, whose root is a ShadowLayout, to typed fields.
 * inflate builds the tree and calls bind, which casts the root, looks up two text views and
 * constructs the binding. If a view is missing, bind instead throws a NullPointerException naming
 * the first id it could not find.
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

public final class DialogFragmentCheckGenuineErrorBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout root;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private DialogFragmentCheckGenuineErrorBinding(@NonNull ShadowLayout root,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.root = root;
    this.shadowLayout = shadowLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentCheckGenuineErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCheckGenuineErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not parent; any attaching is
    // done below and needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_check_genuine_error,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCheckGenuineErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes first, so a root of the wrong type fails with ClassCastException before any
      // id lookup runs, and no missing-view message is produced.
      ShadowLayout shadowLayout = (ShadowLayout) rootView;

      id = AppResources.ViewIds.dialog_primary_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dialog_trailing_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new DialogFragmentCheckGenuineErrorBinding((ShadowLayout) rootView, shadowLayout,
          firstText, secondText);
    }
    // Reached only through a break. id then holds dialog_primary_text or dialog_trailing_text,
    // whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
