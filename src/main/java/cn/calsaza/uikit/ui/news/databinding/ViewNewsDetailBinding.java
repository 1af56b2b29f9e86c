/*
 * Binds the news detail layout, rooted at a LinearLayout, to nine typed child fields: header,
 * content and footer containers, a RecyclerView and five TextViews. Both inflate overloads route
 * into bind, which looks up each child by its NewsResources id in a fixed order and hands them to
 * the private constructor. A missing child stops bind at once with a NullPointerException carrying
 * that id's resource name, so a returned binding holds every view.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;

public final class ViewNewsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView countView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  /**
   * Five parameters are TextViews in alphabetical field order, while bind finds them in a
   * different order; a positional slip here compiles and silently swaps text targets.
   */
  private ViewNewsDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView authorView,
      @NonNull FrameLayout contentFrame, @NonNull TextView countView,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout headerLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView subtitleView,
      @NonNull TextView timeView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.authorView = authorView;
    this.contentFrame = contentFrame;
    this.countView = countView;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.subtitleView = subtitleView;
    this.timeView = timeView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root's layout
    // attributes are resolved against no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params, and the manual addView
    // below means attachToParent true must come with a non-null parent.
    View root = inflater.inflate(NewsResources.LayoutIds.view_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsDetailBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that after a break it names the view that was not found.
    int id;
    // Any null lookup breaks here, skipping the constructor and falling to the throw after the
    // block.
    missingId: {
      id = NewsResources.ViewIds.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // If the child with this id is not a RecyclerView, the cast of the generic result throws
      // ClassCastException rather than yielding null.
      id = NewsResources.ViewIds.detail_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.author_view;
      TextView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.count_view;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      // Only reachable when all nine lookups succeeded; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ViewNewsDetailBinding((LinearLayout) rootView, authorView, contentFrame, countView,
          footerLayout, headerLayout, recyclerView, subtitleView, timeView, titleView);
    }
    // Resolves the numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // With several views missing, only the first in lookup order (header_layout first) is
    // reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
