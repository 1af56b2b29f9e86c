/*
 * Binds a layout whose RelativeLayout root is also exposed as container, together with an
 * ImageView qrcodeView and a TextView label found by id. inflate builds the view detached, adds it
 * to parent if asked, and hands it to bind. bind throws NullPointerException naming the first
 * child id it cannot find.
 */
package cn.calsaza.uikit.ui.post.databinding;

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

import cn.calsaza.uikit.ui.post.PostResources;

public final class ViewTiebaPosterQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView qrcodeView;

  @NonNull
  public final TextView label;

  private ViewTiebaPosterQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView qrcodeView, @NonNull TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.qrcodeView = qrcodeView;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTiebaPosterQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTiebaPosterQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(PostResources.LayoutIds.tiebaPosterQrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTiebaPosterQrcodeBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException even when both children exist. container and the private rootView end up
    // as the same object.
    RelativeLayout container = (RelativeLayout) rootView;

    // Breaks out with the id of the first required view that is missing.
    int id;
    // The QR code image is looked up before the label, so the image's id is the one reported when
    // both are absent.
    missingId: {
      id = PostResources.ViewIds.qrcodeId;
      ImageView qrcodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeView == null) {
        break missingId;
      }

      id = PostResources.ViewIds.labelId;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ViewTiebaPosterQrcodeBinding((RelativeLayout) rootView, container, qrcodeView,
          label);
    }
    // Reached only through a break above; id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
