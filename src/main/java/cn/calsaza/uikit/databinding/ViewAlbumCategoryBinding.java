/*
 * Gives typed access to the views of the album-category layout, so callers read fields instead of
 * repeating view lookups. The inflate overloads build the view tree from
 * AppResources.LayoutIds.view_album_category and hand its root to bind. bind finds the required
 * child views by id and either builds the binding or throws, naming the first id it could not
 * find. The root RelativeLayout is held twice: getRoot and contentLayout return the same object.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewAlbumCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root returned by getRoot, because bind stores the cast root here instead of
   * looking up a child, so no id is checked for it.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Set from the child with id category_list, so it is never null once construction succeeds.
   */
  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView titleText;

  private ViewAlbumCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout headerLayout,
      @NonNull RecyclerView categoryList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.categoryList = categoryList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlbumCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlbumCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, when given, only supplies layout parameters; attaching
    // happens through addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(AppResources.LayoutIds.view_album_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlbumCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Fails with ClassCastException if the layout's root is not a RelativeLayout; this view
      // needs no null check because it is the root itself.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.category_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewAlbumCategoryBinding((RelativeLayout) rootView, contentLayout, headerLayout,
          categoryList, titleText);
    }
    // Lookups run in field order, so if header_layout and category_list are both absent,
    // header_layout is the id whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
