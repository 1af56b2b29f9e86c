/*
 * Binds a keypad layout: a LinearLayout root holding one deleteIcon ImageView and eleven key
 * TextViews, each kept in a final field. inflate builds the tree and calls bind. bind looks up the
 * delete icon and then keys 1 to 11 in that order, stopping at the first ID that returns null.
 * Only when all twelve lookups succeed is the binding built, so every field of a returned binding
 * is non-null. A missing view ends in a NullPointerException that names that view's resource name.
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

public final class ViewNumberKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * The fields keyText1 to keyText11 match the IDs keyboard_key_text_1 to keyboard_key_text_11
   * that bind looks up.
   */
  @NonNull
  public final TextView keyText1;

  @NonNull
  public final TextView keyText2;

  @NonNull
  public final TextView keyText3;

  @NonNull
  public final TextView keyText4;

  @NonNull
  public final TextView keyText5;

  @NonNull
  public final TextView keyText6;

  @NonNull
  public final TextView keyText7;

  @NonNull
  public final TextView keyText8;

  @NonNull
  public final TextView keyText9;

  @NonNull
  public final TextView keyText10;

  @NonNull
  public final TextView keyText11;

  /**
   * The constructor is private, so bind is the only way in. bind passes the arguments in field
   * order: root, icon, then keys 1 through 11.
   */
  private ViewNumberKeyboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteIcon,
      @NonNull TextView keyText1, @NonNull TextView keyText2, @NonNull TextView keyText3,
      @NonNull TextView keyText4, @NonNull TextView keyText5, @NonNull TextView keyText6,
      @NonNull TextView keyText7, @NonNull TextView keyText8, @NonNull TextView keyText9,
      @NonNull TextView keyText10, @NonNull TextView keyText11) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.keyText1 = keyText1;
    this.keyText2 = keyText2;
    this.keyText3 = keyText3;
    this.keyText4 = keyText4;
    this.keyText5 = keyText5;
    this.keyText6 = keyText6;
    this.keyText7 = keyText7;
    this.keyText8 = keyText8;
    this.keyText9 = keyText9;
    this.keyText10 = keyText10;
    this.keyText11 = keyText11;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNumberKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNumberKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding by hand gives the root layout params from
    // the parent, while the attach decision stays with attachToParent.
    View root = inflater.inflate(AppResources.LayoutIds.view_number_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNumberKeyboardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The delete icon is looked up before any key, so a layout missing both the icon and a key
      // reports the icon.
      id = AppResources.ViewIds.keyboard_delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      // Each key follows the same pattern: set id, look it up, break on null. For example, if keys
      // 4 and 9 are both absent, the block stops at key 4 and id stays keyboard_key_text_4 for the
      // error message.
      id = AppResources.ViewIds.keyboard_key_text_1;
      TextView keyText1 = ViewBindings.findChildViewById(rootView, id);
      if (keyText1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.keyboard_key_text_2;
      TextView keyText2 = ViewBindings.findChildViewById(rootView, id);
      if (keyText2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.keyboard_key_text_3;
      TextView keyText3 = ViewBindings.findChildViewById(rootView, id);
      if (keyText3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.keyboard_key_text_4;
      TextView keyText4 = ViewBindings.findChildViewById(rootView, id);
      if (keyText4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.keyboard_key_text_5;
      TextView keyText5 = ViewBindings.findChildViewById(rootView, id);
      if (keyText5 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.keyboard_key_text_6;
      TextView keyText6 = ViewBindings.findChildViewById(rootView, id);
      if (keyText6 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.keyboard_key_text_7;
      TextView keyText7 = ViewBindings.findChildViewById(rootView, id);
      if (keyText7 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.keyboard_key_text_8;
      TextView keyText8 = ViewBindings.findChildViewById(rootView, id);
      if (keyText8 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.keyboard_key_text_9;
      TextView keyText9 = ViewBindings.findChildViewById(rootView, id);
      if (keyText9 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.keyboard_key_text_10;
      TextView keyText10 = ViewBindings.findChildViewById(rootView, id);
      if (keyText10 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.keyboard_key_text_11;
      TextView keyText11 = ViewBindings.findChildViewById(rootView, id);
      if (keyText11 == null) {
        break missingId;
      }

      // The root cast happens only after all twelve children are found.
      return new ViewNumberKeyboardBinding((LinearLayout) rootView, deleteIcon, keyText1, keyText2,
          keyText3, keyText4, keyText5, keyText6, keyText7, keyText8, keyText9, keyText10,
          keyText11);
    }
    // Because id is left at the failing lookup, getResourceName produces that view's
    // package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
