/*
 * Wraps the four required views of the dialog_fragment_sv_goods layout (an image, a
 * RelativeLayout, a RecyclerView and a title) in final fields under a LinearLayout root. bind
 * checks the ids in order and either returns the binding or throws with the first missing id's
 * resource name. Both inflate overloads end in bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class DialogFragmentSvGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView goodsImage;

  @NonNull
  public final RelativeLayout goodsInfo;

  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final TextView titleText;

  private DialogFragmentSvGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView goodsImage, @NonNull RelativeLayout goodsInfo,
      @NonNull RecyclerView goodsList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.goodsImage = goodsImage;
    this.goodsInfo = goodsInfo;
    this.goodsList = goodsList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSvGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSvGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_sv_goods, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than inside inflate, so the inflated root, not the parent,
      // reaches bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSvGoodsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.close_button;
      // goodsImage is resolved through the close_button id and goodsInfo through
      // content_container, so the layout must keep those ids for this binding to build.
      ImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.content_container;
      RelativeLayout goodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.goods_list;
      RecyclerView goodsList = ViewBindings.findChildViewById(rootView, id);
      if (goodsList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Each lookup returned a view; the root must also be a LinearLayout, or this cast throws
      // ClassCastException.
      return new DialogFragmentSvGoodsBinding((LinearLayout) rootView, goodsImage, goodsInfo,
          goodsList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with a NullPointerException instead of leaving a null field for later
    // callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
