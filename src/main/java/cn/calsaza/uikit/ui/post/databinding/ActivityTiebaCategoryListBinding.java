/*
 * Binds the views of one inflated layout to typed fields so callers can reach them without their
 * own lookups. Either inflate overload builds the view tree from the layout resource and hands its
 * root to bind. bind searches that tree for each required child by id and passes all of them to
 * the private constructor. If any child is absent, bind stops at that child and throws with the
 * resource name of its id, so a binding object only exists with every field filled. Fields are
 * final and set once, so the object holds nothing beyond the views it was built with.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.PostResources;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.gradient.LinearGradientPercentView;
import cn.calsaza.uikit.ui.widget.pager.ConsecutivePager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds one reference per required view; the root is kept private and exposed through getRoot as
 * the ViewBinding interface requires.
 */
public final class ActivityTiebaCategoryListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final LoadingFooter loadingFooter;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final RelativeLayout layoutLeft;

  @NonNull
  public final RelativeLayout layoutRight;

  @NonNull
  public final ConsecutivePager pager;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ModuleTitleBar titleBar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final LinearGradientPercentView gradientViewFirst;

  @NonNull
  public final LinearGradientPercentView gradientViewSecond;

  /**
   * Private so that bind is the only way to create an instance, which is what guarantees that no
   * field is null.
   */
  private ActivityTiebaCategoryListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ConsecutiveScrollView scrollView, @NonNull LoadingFooter loadingFooter,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull RelativeLayout layoutLeft, @NonNull RelativeLayout layoutRight,
      @NonNull ConsecutivePager pager, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ModuleTitleBar titleBar,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull LinearGradientPercentView gradientViewFirst,
      @NonNull LinearGradientPercentView gradientViewSecond) {
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.loadingFooter = loadingFooter;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.pager = pager;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.gradientViewFirst = gradientViewFirst;
    this.gradientViewSecond = gradientViewSecond;
  }

  /**
   * Returns the same RelativeLayout that bind received, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shortcut for inflating without a container: the root gets no layout params from a parent and
   * is not attached anywhere.
   */
  @NonNull
  public static ActivityTiebaCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTiebaCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit that container. attachToRoot
    // stays false so the view is attached explicitly below and bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(PostResources.LayoutIds.activity_tieba_category_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and checking happen in bind, so both inflate overloads and callers holding an already
    // inflated view go through the same checks.
    return bind(root);
  }

  /**
   * Accepts a view already inflated from the same layout. The root must be a RelativeLayout, or
   * the cast in the return statement throws ClassCastException. Each child is found with
   * ViewBindings.findChildViewById, which searches only beneath the root and returns null on a
   * miss.
   */
  @NonNull
  public static ActivityTiebaCategoryListBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Labeled block: every failed lookup breaks out to the error path after it, and the block
    // itself cannot fall through because it ends in a return.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that was
      // not found. Lookups run in a fixed order, so when several views are missing only the first
      // in this order is reported. For example, with both the loading footer and the title bar
      // absent, the message names the footer's id.
      id = PostResources.ViewIds.consecutive_scroll_view;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = PostResources.ViewIds.loading_footer;
      LoadingFooter loadingFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadingFooter == null) {
        break missingId;
      }

      id = PostResources.ViewIds.category_image_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = PostResources.ViewIds.category_image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = PostResources.ViewIds.category_image_third;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = PostResources.ViewIds.category_layout_left;
      RelativeLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = PostResources.ViewIds.category_layout_right;
      RelativeLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = PostResources.ViewIds.consecutive_pager;
      ConsecutivePager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = PostResources.ViewIds.category_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = PostResources.ViewIds.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = PostResources.ViewIds.title_bar;
      ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = PostResources.ViewIds.category_text_first;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = PostResources.ViewIds.category_text_second;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = PostResources.ViewIds.category_text_third;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = PostResources.ViewIds.category_text_fourth;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = PostResources.ViewIds.category_text_fifth;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = PostResources.ViewIds.category_text_sixth;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = PostResources.ViewIds.category_gradient_first;
      LinearGradientPercentView gradientViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (gradientViewFirst == null) {
        break missingId;
      }

      id = PostResources.ViewIds.category_gradient_second;
      LinearGradientPercentView gradientViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (gradientViewSecond == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded, so every constructor argument is
      // non-null.
      return new ActivityTiebaCategoryListBinding((RelativeLayout) rootView, scrollView,
          loadingFooter, imageFirst, imageSecond, imageThird, layoutLeft, layoutRight, pager,
          recyclerView, refreshLayout, titleBar, textView1, textView2, textView3, textView4,
          textView5, textView6, gradientViewFirst, gradientViewSecond);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partial binding means callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
