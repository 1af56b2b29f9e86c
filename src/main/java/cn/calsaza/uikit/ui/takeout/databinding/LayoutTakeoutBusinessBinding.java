/*
 * Binds the business-section layout by inflating it from its layout id, finding its image, list
 * and text views, and keeping them with the LinearLayout root. Both inflate overloads end in bind.
 * bind returns a binding only when all three child views are found; otherwise it throws a
 * NullPointerException naming the first id it could not find. After construction the views are
 * reached through the public final fields and are never looked up again.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.takeout.TakeoutResources;

public final class LayoutTakeoutBusinessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  private LayoutTakeoutBusinessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTakeoutBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTakeoutBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot stays
    // false. With true, inflate would return the parent rather than the new view, and bind needs
    // the inflated root itself.
    View root = inflater.inflate(TakeoutResources.LayoutIds.layout_takeout_business, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a caller asking to attach must supply a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTakeoutBusinessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run image, recycler, text; if both the recycler and text views are absent, the
    // message names the recycler id, because the block exits at the first failure.
    missingId: {
      id = TakeoutResources.ViewIds.takeout_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.business_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.business_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails here with a ClassCastException.
      return new LayoutTakeoutBusinessBinding((LinearLayout) rootView, imageView, recyclerView,
          textView);
    }
    // id still holds the last id tried, which is the one not found; getResourceName turns it into
    // a readable package:type/name string for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
