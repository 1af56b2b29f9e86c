/*
 * Binds view_custom_home_page_tab_style2, whose LinearLayout root holds two image views and a
 * label. bind looks up three children by id and takes itemContainer from the root itself, so
 * itemContainer and getRoot are the same view. The constructor makes one further lookup for
 * labelContainer through res.R.id rather than AppResources. That result is not part of bind's
 * missing-id check.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

/**
 * ViewBinding implementation for view_custom_home_page_tab_style2.xml
 */
public final class ViewCustomHomePageTabStyle2Binding implements ViewBinding {

  /**
   * Also passed in as itemContainer, so both fields hold the same object.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Not a constructor argument; filled by the constructor's own lookup under
   * res.R.id.labelContainer.
   */
  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView labelText;

  /**
   * Private; bind calls it once its three lookups are non-null.
   */
  private ViewCustomHomePageTabStyle2Binding(@NonNull LinearLayout root,
      @NonNull ImageView imageIcon, @NonNull ImageView imageBadge,
      @NonNull LinearLayout itemContainer, @NonNull TextView labelText) {
    this.root = root;
    this.imageIcon = imageIcon;
    this.imageBadge = imageBadge;
    this.itemContainer = itemContainer;
    this.labelText = labelText;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.labelContainer = ViewBindings.findChildViewById(root, res.R.id.labelContainer);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewCustomHomePageTabStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomHomePageTabStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToRoot false, the inflated root is
    // returned for bind.
    View root = inflater.inflate(AppResources.LayoutIds.view_custom_home_page_tab_style2, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomHomePageTabStyle2Binding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The field names do not follow the id names: iv_tab_item_image is stored as imageIcon, and
      // iv_tab_item_icon below is stored as imageBadge.
      id = AppResources.ViewIds.iv_tab_item_image;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_tab_item_icon;
      ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      // Taken from the root by a cast with no null check. A root that is not a LinearLayout throws
      // ClassCastException before tv_tab_item_label is searched.
      LinearLayout itemContainer = (LinearLayout) rootView;

      id = AppResources.ViewIds.tv_tab_item_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Reached once all three id lookups succeed. The same root is passed twice, as root and as
      // itemContainer.
      return new ViewCustomHomePageTabStyle2Binding((LinearLayout) rootView, imageIcon, imageBadge,
          itemContainer, labelText);
    }
    // id still holds the value assigned before the failing lookup; getResourceName renders it for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
