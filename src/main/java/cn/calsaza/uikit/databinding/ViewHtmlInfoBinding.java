/*
 * Binds the view_html_info layout. inflate builds it and hands the FrameLayout root to bind, which
 * requires the info_txt text view. infoText is not checked by bind; the constructor looks it up by
 * a second id from the same root.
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

import res.R;

public final class ViewHtmlInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView infoTxt;

  private ViewHtmlInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView infoTxt) {
    this.rootView = rootView;
    this.infoTxt = infoTxt;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.infoText = ViewBindings.findChildViewById(rootView, res.R.id.infoText);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHtmlInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHtmlInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back rather than parent; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_html_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHtmlInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // info_txt is the only view bind requires, so it is the only id that can appear in the
      // exception below.
      id = R.id.info_txt;
      TextView infoTxt = ViewBindings.findChildViewById(rootView, id);
      if (infoTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ViewHtmlInfoBinding((FrameLayout) rootView, infoTxt);
    }
    // Reached only when info_txt is absent; the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
