/*
 * Holds typed references to the full-description dialog's RelativeLayout root and its title text,
 * description text and two images. Both inflate overloads pass their view to bind, which checks
 * the first image, the second image, the title and then the description. Construction stops with a
 * NullPointerException naming the first view that is absent.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;

/**
 * <p>完整描述弹窗</p>
 */
public final class DialogFragmentNewsSpecificDetailDescFullBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: bind fills it with the root cast to RelativeLayout, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView titleText;

  /**
   * firstImage and secondImage share a type, as do descText and titleText, so swapping them in a
   * call would still compile; arguments must follow this parameter order.
   */
  private DialogFragmentNewsSpecificDetailDescFullBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView descText,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.descText = descText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentNewsSpecificDetailDescFullBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentNewsSpecificDetailDescFullBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added with addView only when asked, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(NewsResources.LayoutIds.dialogFragmentNewsSpecificDetailDescFull,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentNewsSpecificDetailDescFullBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = NewsResources.ViewIds.descFirstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.descSecondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // This cast sits between lookups. If either image is missing, the break comes first and the
      // missing-view exception is thrown; otherwise a root that is not a RelativeLayout fails here
      // with ClassCastException.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = NewsResources.ViewIds.descTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The first two arguments are the same root object, once as rootView and once as
      // contentLayout.
      return new DialogFragmentNewsSpecificDetailDescFullBinding((RelativeLayout) rootView,
          contentLayout, descText, firstImage, secondImage, titleText);
    }
    // id holds the value assigned just before the break; for example, if only descText is missing,
    // the three earlier lookups pass and the message names the description text's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
