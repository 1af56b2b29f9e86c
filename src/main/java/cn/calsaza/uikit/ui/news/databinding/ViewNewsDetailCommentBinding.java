/*
 * Binds the comment section layout, rooted at a RelativeLayout, to seven typed children: a
 * container, a RecyclerView, a LoadingView and four TextViews. Both inflate overloads route to
 * bind, which finds each child by id in a fixed order and constructs the binding only once all are
 * present. The first absent child triggers a NullPointerException naming its id.
 */
package cn.calsaza.uikit.ui.news.databinding;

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

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.widget.LoadingView;

public final class ViewNewsDetailCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout commentLayout;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView likeCountView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView replyCountView;

  /**
   * Four TextView parameters sit side by side here in alphabetical order, unlike bind's lookup
   * order, so matching arguments by position is easy to get wrong without a compile error.
   */
  private ViewNewsDetailCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout commentLayout, @NonNull RecyclerView commentList,
      @NonNull TextView dateView, @NonNull LoadingView loadingView, @NonNull TextView likeCountView,
      @NonNull TextView nameView, @NonNull TextView replyCountView) {
    this.rootView = rootView;
    this.commentLayout = commentLayout;
    this.commentList = commentList;
    this.dateView = dateView;
    this.loadingView = loadingView;
    this.likeCountView = likeCountView;
    this.nameView = nameView;
    this.replyCountView = replyCountView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root's layout attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens below and requires
    // that parent to be non-null.
    View root = inflater.inflate(NewsResources.LayoutIds.view_news_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsDetailCommentBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the failure message can name it after a break.
    int id;
    // Every null check jumps past the constructor to the single throw below the block.
    missingId: {
      id = NewsResources.ViewIds.comment_layout;
      RelativeLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.comment_recycler_view;
      // A view with this id that is not a RecyclerView fails the implicit cast with
      // ClassCastException instead of returning null.
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.reply_count_view;
      TextView replyCountView = ViewBindings.findChildViewById(rootView, id);
      if (replyCountView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.like_count_view;
      TextView likeCountView = ViewBindings.findChildViewById(rootView, id);
      if (likeCountView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.comment_date_view;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.comment_name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // Looked up last, so it is reported missing only when every earlier view was found.
      id = NewsResources.ViewIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a RelativeLayout, else ClassCastException.
      return new ViewNewsDetailCommentBinding((RelativeLayout) rootView, commentLayout,
          commentList, dateView, loadingView, likeCountView, nameView, replyCountView);
    }
    // getResourceName converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
