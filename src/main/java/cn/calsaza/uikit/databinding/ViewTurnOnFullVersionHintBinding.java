/*
 * Binds the full-version hint layout, a RelativeLayout root with a hint text and an action text.
 * Inflation routes through bind, which requires both children and reports the first missing one by
 * resource name.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ViewTurnOnFullVersionHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView hintText;

  private ViewTurnOnFullVersionHintBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTurnOnFullVersionHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTurnOnFullVersionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only drives layout params; a true attachToParent then
    // adds the view and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_turn_on_full_version_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTurnOnFullVersionHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // hintText is looked up before actionText; if both are missing, only hintText is reported
      // because the first break ends the search.
      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The constructor takes actionText before hintText, the reverse of lookup order, so
      // arguments must follow the constructor signature.
      return new ViewTurnOnFullVersionHintBinding((RelativeLayout) rootView, actionText, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
