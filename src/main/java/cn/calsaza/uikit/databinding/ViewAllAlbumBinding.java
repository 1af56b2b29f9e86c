/*
 * Gives typed access to the views of the all-albums layout: a header, an album list and three text
 * views. The inflate overloads build the tree from AppResources.LayoutIds.view_all_album and pass
 * the root to bind. bind looks up five children by id in a fixed order, stops at the first one
 * that is missing, and reports it by resource name in a NullPointerException. On success the root
 * RelativeLayout is stored as both rootView and contentLayout, so getRoot and contentLayout are
 * one view.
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

public final class ViewAllAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root here rather than searching for a child.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView albumList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView titleText;

  private ViewAllAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout headerLayout,
      @NonNull RecyclerView albumList, @NonNull TextView nameText, @NonNull TextView countText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.albumList = albumList;
    this.nameText = nameText;
    this.countText = countText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps attaching under the caller's
    // control; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(AppResources.LayoutIds.view_all_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAllAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // A root that is not a RelativeLayout fails here with ClassCastException before any child
      // lookup runs.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // A child that has the id but a different class fails with ClassCastException at the
      // assignment instead of reaching the null check, because the lookup result is cast to the
      // declared type.
      id = AppResources.ViewIds.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.album_list;
      RecyclerView albumList = ViewBindings.findChildViewById(rootView, id);
      if (albumList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewAllAlbumBinding((RelativeLayout) rootView, contentLayout, headerLayout,
          albumList, nameText, countText, titleText);
    }
    // For example, if name_text and title_text are both missing, name_text is checked third and
    // title_text fifth, so name_text is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
