/*
 * Binds a layout with a RelativeLayout root that holds a ViewFlipper, an ImageView and a TextView.
 * Both inflate forms lead into bind, which looks the three views up by id in that order. bind
 * returns a wrapper, or throws a NullPointerException naming the first missing id.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class LayoutResoldNewsTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private LayoutResoldNewsTopBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewFlipper flipper, @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.flipper = flipper;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResoldNewsTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResoldNewsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the RelativeLayout root rather than the
    // parent. The optional addView attaches it and needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.layout_resold_news_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResoldNewsTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup so the break leaves it on the failing view, for example
    // resold_news_icon when only the flipper is found.
    missingId: {
      id = AppResources.ViewIds.resold_news_flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = AppResources.ViewIds.resold_news_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.resold_news_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new LayoutResoldNewsTopBinding((RelativeLayout) rootView, flipper, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
