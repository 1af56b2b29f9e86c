/*
 * Binds the inflated reply-list layout, rooted at a FrameLayout, to twelve typed public view
 * fields so callers reach its views without findViewById. Callers either use one of the two
 * inflate overloads or hand an existing root to bind, and both paths end in bind. bind looks up
 * each required child by its NewsResources id and only then builds the immutable binding through
 * the private constructor. The first child that cannot be found aborts the whole bind with a
 * NullPointerException naming that id, so a binding object never exists with a missing view.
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
import cn.calsaza.uikit.ui.news.widget.NewsDetailReplyView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.ShadowLayout;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ViewNewsDetailAllReplyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingFooter footer;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Not a separate child: bind assigns the root itself here, so frameContainer and getRoot()
   * return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final NewsDetailReplyView replyView;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Arguments are positional and several share a type (two TextViews, two plain Views), so
   * swapping them at the call in bind compiles but wires the wrong view to a field.
   */
  private ViewNewsDetailAllReplyBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingFooter footer, @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout frameContainer, @NonNull RecyclerView recyclerView,
      @NonNull View overlayView, @NonNull NewsDetailReplyView replyView,
      @NonNull ConsecutiveScrollView scrollView, @NonNull ShadowLayout shadowLayout,
      @NonNull View separatorView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.footer = footer;
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
    this.recyclerView = recyclerView;
    this.overlayView = overlayView;
    this.replyView = replyView;
    this.scrollView = scrollView;
    this.shadowLayout = shadowLayout;
    this.separatorView = separatorView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailAllReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsDetailAllReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from it; attaching is left
    // false and done by hand below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(NewsResources.LayoutIds.view_news_detail_all_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind also throws when the inflated layout lacks any required id.
    return bind(root);
  }

  @NonNull
  public static ViewNewsDetailAllReplyBinding bind(@NonNull View rootView) {
    // Holds the last id looked up; after a break it still names the view that was missing, which
    // the message after the block relies on.
    int id;
    // Each failed lookup breaks out of this labeled block instead of returning, skipping the
    // constructor and falling through to the single throw at the end.
    missingId: {
      id = NewsResources.ViewIds.scroll_view;
      // findChildViewById returns null when no view under rootView carries the id; its generic
      // result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead.
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.loading_footer;
      LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // content_layout resolves to a LinearLayout in this layout; the poster binding takes the
      // same id as a ShadowLayout, so each layout decides the type.
      id = NewsResources.ViewIds.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.reply_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is taken as the container itself rather than looked up; the cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = NewsResources.ViewIds.shadow_layout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.first_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      // secondary_text_view is also bound in the poster binding, there as an UnderlineTextView.
      id = NewsResources.ViewIds.secondary_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.reply_view;
      NewsDetailReplyView replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast a second time for
      // the rootView field.
      return new ViewNewsDetailAllReplyBinding((FrameLayout) rootView, footer, contentLayout,
          frameContainer, recyclerView, overlayView, replyView, scrollView, shadowLayout,
          separatorView, firstTextView, secondTextView, refreshLayout);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing view, so when several are missing only the earliest in the
    // order above (scroll_view first) is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
