/*
 * Binds the top block of the normal detail layout, rooted at a RelativeLayout, to eight typed
 * children: a CheckBox, an ImageView, a nested RelativeLayout and five TextViews. Callers inflate
 * through either overload or pass an existing root to bind. bind finds every child by its
 * NewsResources id in a fixed order and only then calls the private constructor, and the first
 * missing child ends bind with a NullPointerException naming its id.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;

public final class ViewNewsDetailNormalTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView statusView;

  /**
   * A child RelativeLayout found under top_header_layout, distinct from rootView even though both
   * share the type.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView titleView;

  /**
   * Five TextView parameters follow the alphabetical field order, while bind finds them in another
   * order; a swapped argument compiles and binds the wrong text.
   */
  private ViewNewsDetailNormalTopBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView countView, @NonNull TextView dateView,
      @NonNull TextView nameView, @NonNull TextView statusView,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView avatarImage,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.countView = countView;
    this.dateView = dateView;
    this.nameView = nameView;
    this.statusView = statusView;
    this.headerLayout = headerLayout;
    this.avatarImage = avatarImage;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailNormalTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsDetailNormalTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; the manual addView below means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(NewsResources.LayoutIds.view_news_detail_normal_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsDetailNormalTopBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the message after a break names the missing view.
    int id;
    // Each null lookup breaks out here, bypassing the constructor and reaching the throw.
    missingId: {
      id = NewsResources.ViewIds.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // Uses top_header_layout, a different id from the header_layout that the detail binding
      // resolves to a LinearLayout.
      id = NewsResources.ViewIds.top_header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.top_name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.top_date_view;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.top_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.top_count_view;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view; the root cast throws
      // ClassCastException unless the root is a RelativeLayout.
      return new ViewNewsDetailNormalTopBinding((RelativeLayout) rootView, checkBox, countView,
          dateView, nameView, statusView, headerLayout, avatarImage, titleView);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, starting with check_box.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
