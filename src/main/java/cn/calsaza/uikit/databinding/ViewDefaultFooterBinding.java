/*
 * Binds the footer layout to typed fields: a FrameLayout root that holds an icon image and a text
 * label. Callers either use the inflate overloads, which create the view tree and pass it on to
 * bind, or call bind with a root they already have. bind finds both children by id, and if one is
 * absent it throws a NullPointerException naming that id's resource.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewDefaultFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  /**
   * The same object as the root, made public under its layout role; getRoot returns it as well.
   */
  @NonNull
  public final FrameLayout container;

  private ViewDefaultFooterBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefaultFooterBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a missing child breaks out while id still holds the id just searched. If icon
    // is found but text is not, the error message names the text id.
    missingId: {
      id = AppResources.ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // This cast, like the one below, throws ClassCastException if the layout root is not a
      // FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      return new ViewDefaultFooterBinding((FrameLayout) rootView, icon, text, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewDefaultFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDefaultFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply the layout params. It
    // also returns the inflated root rather than the parent, and that root is what bind needs;
    // attaching happens afterward through addView.
    View root = inflater.inflate(AppResources.LayoutIds.view_default_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
