/*
 * Binds the custom home preview hint layout, a FrameLayout root holding one text view, to a typed
 * field. inflate builds the tree, and bind checks that the hint text exists before constructing
 * the binding.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class DialogFragmentCustomHomePreviewHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView hintText;

  private DialogFragmentCustomHomePreviewHintBinding(@NonNull FrameLayout root,
      @NonNull TextView hintText) {
    this.root = root;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentCustomHomePreviewHintBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCustomHomePreviewHintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; attaching below needs a non-null
    // parent.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_custom_home_preview_hint,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCustomHomePreviewHintBinding bind(@NonNull View rootView) {
    // With a single view there is no labeled block: the lookup and its failure are handled inline.
    // The cast to FrameLayout happens only after the hint text has been found.
    int id = AppResources.ViewIds.preview_hint_text;
    TextView hintText = ViewBindings.findChildViewById(rootView, id);
    if (hintText == null) {
      // The message carries the package-qualified name of preview_hint_text, so the failing layout
      // can be identified from the exception alone.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new DialogFragmentCustomHomePreviewHintBinding((FrameLayout) rootView, hintText);
  }
}
