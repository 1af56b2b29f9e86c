/*
 * Binds a layout whose root is a LinearLayout. inflate builds the layout, and bind looks up the
 * edit text and three text views by id, stopping with a NullPointerException that names the first
 * one missing. getRoot returns the root. innerLayout is the root object itself, not a separate
 * child.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.PostResources;

public final class DialogFragmentLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private DialogFragmentLinkBinding(@NonNull LinearLayout rootLayout, @NonNull EditText editText,
      @NonNull LinearLayout innerLayout, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootLayout = rootLayout;
    this.editText = editText;
    this.innerLayout = innerLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogFragmentLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(PostResources.LayoutIds.dialog_fragment_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root to be a LinearLayout; any other type throws ClassCastException at the casts
   * below.
   */
  @NonNull
  public static DialogFragmentLinkBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = PostResources.ViewIds.link_edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Taken from the root directly, because findChildViewById searches only beneath the root. It
      // therefore cannot be missing and needs no id.
      LinearLayout innerLayout = (LinearLayout) rootView;

      // If this or a later lookup fails, id holds the value of the lookup that failed, so the
      // message names that view.
      id = PostResources.ViewIds.dialog_text_first;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = PostResources.ViewIds.link_text_second;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = PostResources.ViewIds.link_text_third;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new DialogFragmentLinkBinding((LinearLayout) rootView, editText, innerLayout, textView1,
          textView2, textView3);
    }
    // getResourceName gives the package:type/entry form of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
