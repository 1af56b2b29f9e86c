/*
 * Binds the VIP style hint flipper item, whose layout root is itself the hint TextView, so getRoot
 * and hintText return the same object. The inflate overloads build the view, attach it on request
 * and call bind, which checks for null and casts.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.AppResources;

public final class FlipperItemMineVipStyleHintBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView hintText;

  private FlipperItemMineVipStyleHintBinding(@NonNull TextView rootView,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperItemMineVipStyleHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipperItemMineVipStyleHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView below needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.flipperItemMineVipStyleHint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperItemMineVipStyleHintBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only failure check for absent input, and it reports
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the hint view; any root that is not a TextView makes this cast throw
    // ClassCastException.
    TextView hintText = (TextView) rootView;

    return new FlipperItemMineVipStyleHintBinding((TextView) rootView, hintText);
  }
}
