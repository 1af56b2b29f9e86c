/*
 * Binds view_custom_home_page_tab_style1, whose LinearLayout root holds an icon, a badge frame and
 * two text views. bind looks up four children by id and throws on the first one missing.
 * labelContainer is not looked up; it is taken from the root, so it and getRoot are the same
 * LinearLayout. inflate creates the tree and hands its root to bind.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

/**
 * ViewBinding implementation for view_custom_home_page_tab_style1.xml
 */
public final class ViewCustomHomePageTabStyle1Binding implements ViewBinding {

  /**
   * Also passed to the constructor as labelContainer, so the two fields hold one object.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final FrameLayout frameBadge;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Private; only bind calls it, once all four looked-up views are non-null.
   */
  private ViewCustomHomePageTabStyle1Binding(@NonNull LinearLayout root,
      @NonNull ImageView imageIcon, @NonNull FrameLayout frameBadge,
      @NonNull LinearLayout labelContainer, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.root = root;
    this.imageIcon = imageIcon;
    this.frameBadge = frameBadge;
    this.labelContainer = labelContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewCustomHomePageTabStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomHomePageTabStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToRoot false, the inflated root comes
    // back for bind instead of the parent.
    View root = inflater.inflate(AppResources.LayoutIds.view_custom_home_page_tab_style1, parent, false);
    // A null parent with attachToParent true fails at addView. Any later bind failure happens
    // after the view is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomHomePageTabStyle1Binding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The style2 binding uses this same id, iv_tab_item_icon, but stores its view as imageBadge.
      id = AppResources.ViewIds.iv_tab_item_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.frame_tab_badge;
      FrameLayout frameBadge = ViewBindings.findChildViewById(rootView, id);
      if (frameBadge == null) {
        break missingId;
      }

      // A plain cast with no null check. If the root is not a LinearLayout, this throws
      // ClassCastException before the two text views are searched.
      LinearLayout labelContainer = (LinearLayout) rootView;

      id = AppResources.ViewIds.tv_tab_item_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The view under tv_tab_item_label is stored as subtitleText. Style2 reads the same id into
      // labelText.
      id = AppResources.ViewIds.tv_tab_item_label;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null.
      return new ViewCustomHomePageTabStyle1Binding((LinearLayout) rootView, imageIcon, frameBadge,
          labelContainer, titleText, subtitleText);
    }
    // id holds the value assigned just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
