/*
 * Wraps the news-top flipper item layout, whose root is a LinearLayout holding a label TextView
 * and a content TextView, and exposes both children as fields. Both inflate overloads load the
 * layout from HouseResource and pass the new view to bind. bind can also be called directly on a
 * view inflated elsewhere. It builds an instance only when both children are found, so a
 * constructed binding never holds a null view.
 */
package cn.calsaza.uikit.ui.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.house.HouseResource;

public final class FlipperItemHouseNewsTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView contentText;

  private FlipperItemHouseNewsTopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelText, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FlipperItemHouseNewsTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipperItemHouseNewsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be generated for it, while attaching is done by
    // hand below; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(HouseResource.layout.flipper_item_house_news_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperItemHouseNewsTopBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Assigning id before each lookup means that when the block is left, id names the first
      // child that was not found.
      id = HouseResource.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = HouseResource.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new FlipperItemHouseNewsTopBinding((LinearLayout) rootView, labelText, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
