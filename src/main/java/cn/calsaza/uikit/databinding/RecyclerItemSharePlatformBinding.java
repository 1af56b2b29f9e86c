/*
 * Binds a LinearLayout share-target row, with a CheckBox, an icon ImageView and a name TextView,
 * to typed fields. Each binding comes from bind, called by inflate or directly, and exists only
 * when all three children were found.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemSharePlatformBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView iconImage;

  /**
   * Filled from the title_text ID rather than an ID matching its own name, so layout edits must
   * keep that ID on the label.
   */
  @NonNull
  public final TextView nameText;

  private RecyclerItemSharePlatformBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView iconImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemSharePlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemSharePlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the row itself. A true attachToParent
    // then adds the row to parent, which must not be null.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_share_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemSharePlatformBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order checkbox, icon, name, and each one sets id first. When several
    // children are missing, the exception names the earliest in that order; for example, it names
    // platform_check_box when the checkbox and the icon are both absent.
    missingId: {
      id = AppResources.ViewIds.platform_check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = AppResources.ViewIds.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new RecyclerItemSharePlatformBinding((LinearLayout) rootView, checkBox, iconImage,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
