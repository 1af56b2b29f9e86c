/*
 * Binds the view_home_title_bar layout. inflate builds it and passes the root to bind, which looks
 * up three icons, a search container and two text views by id and fails on the first one absent.
 * The RelativeLayout root is used both as getRoot() and as titleBarLayout, so those two refer to
 * one view object.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ViewHomeTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconMid;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView tvSearch;

  private ViewHomeTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconLeft,
      @NonNull ImageView iconMid, @NonNull ImageView iconRight,
      @NonNull LinearLayout searchLayout, @NonNull RelativeLayout titleBarLayout,
      @NonNull TextView titleTxt, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.iconMid = iconMid;
    this.iconRight = iconRight;
    this.searchLayout = searchLayout;
    this.titleBarLayout = titleBarLayout;
    this.titleTxt = titleTxt;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than parent; when
    // attachToParent is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_home_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so after a break it names the missing view; the order
    // is icon_left, icon_mid, icon_right, search_layout, title_txt, tv_search.
    missingId: {
      id = R.id.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_mid;
      ImageView iconMid = ViewBindings.findChildViewById(rootView, id);
      if (iconMid == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // No lookup for titleBarLayout: it is the root itself, so it can never take the missing-id
      // path. A root of another type throws ClassCastException here instead.
      RelativeLayout titleBarLayout = (RelativeLayout) rootView;

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // rootView and titleBarLayout receive the same object, cast twice to RelativeLayout.
      return new ViewHomeTitleBarBinding((RelativeLayout) rootView, iconLeft, iconMid, iconRight,
          searchLayout, titleBarLayout, titleTxt, tvSearch);
    }
    // Reached only through a break. A layout that has every earlier view but lacks tv_search
    // reports the resource name of tv_search in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
