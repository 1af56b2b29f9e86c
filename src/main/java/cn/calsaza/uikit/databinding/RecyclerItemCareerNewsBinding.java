/*
 * Binds a LinearLayout list item with five children, an image and four text views for title, time,
 * source and content, to typed fields. inflate produces the root and hands it to bind. bind checks
 * each child in a fixed order and builds the binding only when all five are present. The fields
 * are final and are set once in the private constructor.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemCareerNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView sourceView;

  @NonNull
  public final TextView contentView;

  private RecyclerItemCareerNewsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView titleView, @NonNull TextView timeView,
      @NonNull TextView sourceView, @NonNull TextView contentView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.timeView = timeView;
    this.sourceView = sourceView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCareerNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCareerNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_career_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCareerNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The views are checked in the order image, title, time, source, content, and the first
    // failure ends the block. For example, when time and content are both absent, the message
    // names only the time view, because content is never looked up.
    missingId: {
      id = AppResources.ViewIds.news_image;
      // findChildViewById is generic, so the declared type decides the cast. If a view of another
      // type has this id, the assignment throws ClassCastException instead of returning null.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.news_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.news_time;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.news_source;
      TextView sourceView = ViewBindings.findChildViewById(rootView, id);
      if (sourceView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.news_content;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // Reaching this line means all five lookups returned views. The root must still be a
      // LinearLayout for the cast to succeed.
      return new RecyclerItemCareerNewsBinding((LinearLayout) rootView, imageView, titleView,
          timeView, sourceView, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
