/*
 * Binds a time-limit dialog layout with a LinearLayout root and two required text views. Callers
 * inflate it through either overload or call bind on an existing root. bind fails with a
 * NullPointerException naming the first id it cannot find.
 */
package cn.calsaza.uikit.ui.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.live.ResourceIds;

public final class DialogFragmentLiveTimeLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * Only bind calls this, after both text views are found non-null.
   */
  private DialogFragmentLiveTimeLimitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without parent layout params and is left for the caller
   * to attach.
   */
  @NonNull
  public static DialogFragmentLiveTimeLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLiveTimeLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach false, so it shapes layout params only; the addView below does
    // the attaching, and root stays the dialog's own layout root.
    View root = inflater.inflate(ResourceIds.LayoutIds.dialog_fragment_live_time_limit, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLiveTimeLimitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // primaryText uses the dialog_text id, the same id the exit dialog binding uses for its
      // secondText, so the two layouts share that id name.
      id = ResourceIds.IdRes.dialog_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new DialogFragmentLiveTimeLimitBinding((LinearLayout) rootView, primaryText,
          secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
