/*
 * Binds the post footer layout, a FrameLayout holding an icon. inflate creates the tree and bind
 * resolves the icon by ID. If the icon is absent, bind throws a NullPointerException that names
 * the ID.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.PostResources;

public final class ViewPostFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout container;

  private ViewPostFooterBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent for layout params only; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(PostResources.layout.view_post_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostFooterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so the failure message below can name it.
    missingId: {
      id = PostResources.id.footer_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The container is the root itself. It is cast rather than looked up because the child
      // search does not match the root view.
      FrameLayout container = (FrameLayout) rootView;

      return new ViewPostFooterBinding((FrameLayout) rootView, icon, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
