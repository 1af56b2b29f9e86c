/*
 * Binds a FrameLayout-rooted layout that holds an ImageView icon and a TextView title. inflate
 * builds the view detached, adds it to parent if asked, and passes it to bind. bind resolves the
 * icon first and then the title, and throws NullPointerException naming the first id it cannot
 * find.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.PostResources;

public final class ViewTiebaHomeTabHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ViewTiebaHomeTabHolderBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTiebaHomeTabHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTiebaHomeTabHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false, so the returned root is the tab holder view
    // and never parent; addView then attaches it only on request.
    View root = inflater.inflate(PostResources.LayoutIds.tiebaHomeTabHolder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTiebaHomeTabHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Because the icon is checked first, a layout missing both views reports the icon's id.
    missingId: {
      id = PostResources.ViewIds.iconId;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = PostResources.ViewIds.titleId;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, so a non-FrameLayout root with
      // missing children reports the missing id instead of a ClassCastException.
      return new ViewTiebaHomeTabHolderBinding((FrameLayout) rootView, icon, title);
    }
    // The numeric id is turned into its resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
