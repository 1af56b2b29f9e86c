/*
 * Binds the group article layout, a LinearLayout root with a divider, an article content
 * FrameLayout, an article RecyclerView and "more" and title TextViews. bind() requires all five of
 * these. The constructor adds four more fields, contentContainer, headerDivider, moreText and
 * titleText, through its own lookups with res.R.id ids. An instance therefore carries nine child
 * references: five checked by bind() and four taken as found.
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

public final class ViewNewsSpecificGroupArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Paired by name with articleContentContainer, but this is a separate field filled from
   * res.R.id.contentContainer, not from the id bind() checks.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout articleContentContainer;

  /**
   * Typed as RecyclerView, so callers can set an adapter and layout manager on it directly.
   */
  @NonNull
  public final RecyclerView articleList;

  @NonNull
  public final TextView articleMoreText;

  @NonNull
  public final TextView articleTitleText;

  @NonNull
  public final View divider;

  /**
   * Parameter order differs from bind()'s lookup order: divider is looked up first but passed
   * last. The call in bind() matches arguments by position, so changing either order means
   * changing the other too.
   */
  private ViewNewsSpecificGroupArticleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout articleContentContainer, @NonNull RecyclerView articleList,
      @NonNull TextView articleMoreText, @NonNull TextView articleTitleText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.articleContentContainer = articleContentContainer;
    this.articleList = articleList;
    this.articleMoreText = articleMoreText;
    this.articleTitleText = articleTitleText;
    this.divider = divider;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.contentContainer = ViewBindings.findChildViewById(rootView, res.R.id.contentContainer);
    this.headerDivider = ViewBindings.findChildViewById(rootView, res.R.id.headerDivider);
    // moreText and titleText are separate from articleMoreText and articleTitleText, which bind()
    // finds under NewsResources ids.
    this.moreText = ViewBindings.findChildViewById(rootView, res.R.id.moreText);
    this.titleText = ViewBindings.findChildViewById(rootView, res.R.id.titleText);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsSpecificGroupArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsSpecificGroupArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params; addView follows when
    // attachToParent is true.
    View root = inflater.inflate(NewsResources.LayoutIds.groupArticle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsSpecificGroupArticleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // The divider is checked first, so a root missing both the divider and the list reports the
    // divider id.
    missingId: {
      id = NewsResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.articleContentContainer;
      FrameLayout articleContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleContentContainer == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.articleList;
      RecyclerView articleList = ViewBindings.findChildViewById(rootView, id);
      if (articleList == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.articleMoreText;
      TextView articleMoreText = ViewBindings.findChildViewById(rootView, id);
      if (articleMoreText == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.articleTitleText;
      TextView articleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout. The four
      // constructor-only lookups run only after this point.
      return new ViewNewsSpecificGroupArticleBinding((LinearLayout) rootView,
          articleContentContainer, articleList, articleMoreText, articleTitleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
