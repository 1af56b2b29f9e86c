/*
 * Binds a layout rooted in a FrameLayout that holds a RecyclerView list, title and subtitle text
 * views, and a LoadingView, so callers reach them as typed fields. inflate creates the tree,
 * optionally adds it to a parent, and passes the root to bind. bind looks up the four children in
 * a fixed order and stops at the first one missing, throwing a NullPointerException with that
 * view's resource name. A found view whose type differs from its field fails with
 * ClassCastException.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.LoadingView;

import res.AppResources;

public final class ViewHome6ActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LoadingView loadingView;

  private ViewHome6ActivityBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.list = list;
    this.title = title;
    this.subtitle = subtitle;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHome6ActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every break lands after this block with id naming the view just searched. If list and title
    // are found but subtitle is not, the message names the subtitle id, and loadingView is never
    // searched.
    missingId: {
      // The list is looked up under the home6List id, while its field is named list.
      id = AppResources.ViewIds.home6List;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.loadingView;
      // LoadingView is a class of this project, so the layout must declare that view type, or a
      // subclass of it, under this id.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a FrameLayout for this cast
      // to work.
      return new ViewHome6ActivityBinding((FrameLayout) rootView, list, title, subtitle,
          loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewHome6ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHome6ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is this layout's FrameLayout, which is what
    // bind expects.
    View root = inflater.inflate(AppResources.LayoutIds.view_home6_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
