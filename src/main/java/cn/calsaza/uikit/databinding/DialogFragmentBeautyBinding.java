/*
 * Binds a small dialog layout: a LinearLayout root holding a SeekBar and a text view. inflate
 * builds the tree, can attach it to a parent, and passes it to bind. bind finds both children by
 * id and returns a binding, or throws naming the first missing id.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class DialogFragmentBeautyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textView;

  private DialogFragmentBeautyBinding(@NonNull LinearLayout root, @NonNull SeekBar seekBar,
      @NonNull TextView textView) {
    this.root = root;
    this.seekBar = seekBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout root and not the parent.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_beauty, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBeautyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the SeekBar is missing, id stays at beauty_seek_bar and the text lookup is skipped.
      id = AppResources.ViewIds.beauty_seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.beauty_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only after both children are found.
      return new DialogFragmentBeautyBinding((LinearLayout) rootView, seekBar, textView);
    }
    // Reached only through a break, so id names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
