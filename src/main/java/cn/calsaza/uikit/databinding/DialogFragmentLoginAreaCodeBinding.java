/*
 * Wraps the login area-code dialog layout in typed fields. The root is a ShadowLayout from this
 * project's widget package, holding a close image, a RecyclerView and two text views. inflate
 * builds the tree from dialog_fragment_login_area_code and passes it to bind. bind looks up the
 * four children in order and either returns a complete binding or throws, naming the first one
 * missing.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ShadowLayout;

import res.AppResources;

public final class DialogFragmentLoginAreaCodeBinding implements ViewBinding {
  /**
   * Typed as ShadowLayout, so the layout's root element must be that widget for the cast in bind
   * to succeed.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView areaCodeList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView confirmText;

  private DialogFragmentLoginAreaCodeBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView closeImage, @NonNull RecyclerView areaCodeList,
      @NonNull TextView titleText, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.areaCodeList = areaCodeList;
    this.titleText = titleText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run close_image, area_code_list, title_text, confirm_text. For example, a tree lacking
   * area_code_list fails with that ID even if title_text and confirm_text are also absent, since
   * the search stops at the first null.
   */
  @NonNull
  public static DialogFragmentLoginAreaCodeBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.area_code_list;
      RecyclerView areaCodeList = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // The ShadowLayout cast happens only after all four children are found, so a wrong root type
      // surfaces as ClassCastException rather than the missing-ID error.
      return new DialogFragmentLoginAreaCodeBinding((ShadowLayout) rootView, closeImage,
          areaCodeList, titleText, confirmText);
    }
    // id still holds the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFragmentLoginAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only. Attaching is done by hand and needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static DialogFragmentLoginAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_login_area_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
