/*
 * Binds the link-video layout, a RelativeLayout holding a cover image and a BridgeWebView. inflate
 * builds the tree, and bind resolves both children by ID in order and returns one holder. If
 * either child is absent, bind throws a NullPointerException naming the first ID that failed,
 * checking the cover before the web view.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.PostResources;
import cn.calsaza.uiplatform.webview.BridgeWebView;

public final class ViewPostLinkVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final BridgeWebView webView;

  private ViewPostLinkVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.image = image;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostLinkVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostLinkVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is manual, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(PostResources.layout.view_post_link_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostLinkVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = PostResources.id.video_cover;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = PostResources.id.web_view;
      // The lookup's generic return is inferred as BridgeWebView, so a view of another class under
      // this ID throws ClassCastException rather than returning null.
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new ViewPostLinkVideoBinding((RelativeLayout) rootView, image, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
