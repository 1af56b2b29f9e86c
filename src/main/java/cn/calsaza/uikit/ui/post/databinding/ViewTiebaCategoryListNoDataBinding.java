/*
 * Binds the empty-state layout for the category list. inflate builds a LinearLayout-rooted tree,
 * and bind requires two TextViews, a title and a hint. bind throws a NullPointerException naming
 * the first missing ID. The constructor then resolves two further TextViews against the same root,
 * using IDs from res.R rather than PostResources.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.PostResources;

public final class ViewTiebaCategoryListNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled in the constructor from a res.R ID rather than passed in by bind; tvPost is set the
   * same way.
   */
  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final TextView emptyHint;

  private ViewTiebaCategoryListNoDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyTitle, @NonNull TextView emptyHint) {
    this.rootView = rootView;
    this.emptyTitle = emptyTitle;
    this.emptyHint = emptyHint;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.tvNoData = ViewBindings.findChildViewById(rootView, res.R.id.tvNoData);
    this.tvPost = ViewBindings.findChildViewById(rootView, res.R.id.tvPost);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTiebaCategoryListNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTiebaCategoryListNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachToParent true needs a non-null parent.
    View root = inflater.inflate(PostResources.layout.view_tieba_category_list_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTiebaCategoryListNoDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it holds the ID that was not found.
      id = PostResources.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = PostResources.id.empty_hint;
      TextView emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the constructor also runs its two extra lookups on this
      // root.
      return new ViewTiebaCategoryListNoDataBinding((LinearLayout) rootView, emptyTitle, emptyHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
