/*
 * Binds the hot-search keyword flipper item, whose whole layout is one TextView, so the root and
 * keywordText are the same object. inflate builds the view, optionally adds it to a parent, and
 * passes it to bind, which checks for null and casts without any id lookup.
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

public final class FlipperItemHome6HotSearchBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView keywordText;

  private FlipperItemHome6HotSearchBinding(@NonNull TextView rootView,
      @NonNull TextView keywordText) {
    this.rootView = rootView;
    this.keywordText = keywordText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperItemHome6HotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipperItemHome6HotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; when attachToParent is true, it must be non-null
    // for addView below.
    View root = inflater.inflate(AppResources.LayoutIds.flipperItemHome6HotSearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperItemHome6HotSearchBinding bind(@NonNull View rootView) {
    // Since no child lookup can fail, a null root is caught here and reported with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the keyword view; a root that is not a TextView throws
    // ClassCastException here.
    TextView keywordText = (TextView) rootView;

    return new FlipperItemHome6HotSearchBinding((TextView) rootView, keywordText);
  }
}
