/*
 * Binds the normal news-detail layout to typed, final fields so callers reach its child views
 * without repeated id lookups. Both inflate overloads build the view tree from the layout resource
 * and pass its root to bind. bind resolves every child by id in a fixed order and, only when all
 * are found, calls the private constructor, so bind is the one way to get an instance. A missing
 * child ends binding with a NullPointerException naming that id's resource, and the instance holds
 * nothing but view references.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.base.GlideRecyclerView;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.widget.NewsDetailCommentView;
import cn.calsaza.uikit.ui.news.widget.NewsDetailNormalTopView;
import cn.calsaza.uikit.ui.news.widget.NewsDetailTitleBar;
import cn.calsaza.uikit.ui.news.widget.NewsDetailVideoShimmerView;
import cn.calsaza.uikit.ui.news.widget.NewsDetailView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.DetailExpressAdView;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uiplatform.webview.BridgeWebView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public final class FragmentNewsDetailNormalBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to LinearLayout to
   * match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final DetailExpressAdView adView;

  @NonNull
  public final LoadingFooter footer;

  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  /**
   * Filled from the shared commonLastImage id rather than a normal-prefixed one; the video binding
   * reads that same id into its imageSecond.
   */
  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final NewsDetailTitleBar titleBar;

  @NonNull
  public final GlideRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * textView2 and textView6 come from the shared commonSecondText and commonLastText ids, while
   * the other four come from normal-prefixed ids; the video binding reads both shared ids as well.
   */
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
  public final NewsDetailCommentView commentView;

  @NonNull
  public final NewsDetailView newsView;

  @NonNull
  public final NewsDetailNormalTopView topView;

  @NonNull
  public final NewsDetailVideoShimmerView shimmerView;

  /**
   * Typed as plain View, so any widget class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View placeholderView;

  @NonNull
  public final BridgeWebView webView;

  /**
   * Stores each view exactly as bind found it, with no checks. Many parameters share a type (three
   * ImageViews, six TextViews), so a swapped argument in bind would still compile; keep the order
   * in bind and here identical.
   */
  private FragmentNewsDetailNormalBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ConsecutiveScrollView scrollView,
      @NonNull DetailExpressAdView adView, @NonNull LoadingFooter footer,
      @NonNull ClassicsHeader header, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull RelativeLayout layout, @NonNull NewsDetailTitleBar titleBar,
      @NonNull GlideRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull NewsDetailCommentView commentView, @NonNull NewsDetailView newsView,
      @NonNull NewsDetailNormalTopView topView, @NonNull NewsDetailVideoShimmerView shimmerView,
      @NonNull View placeholderView, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.scrollView = scrollView;
    this.adView = adView;
    this.footer = footer;
    this.header = header;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.layout = layout;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.commentView = commentView;
    this.newsView = newsView;
    this.topView = topView;
    this.shimmerView = shimmerView;
    this.placeholderView = placeholderView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root, not parent; a
    // non-null parent still supplies layout params for that root.
    View root = inflater.inflate(NewsResources.LayoutIds.fragmentNewsDetailNormal, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    // The view is added before bind runs, so a failed bind still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailNormalBinding bind(@NonNull View rootView) {
    // Looks up every required child; leaves the block with the id of the first one missing.
    int id;
    // Each failed check breaks out with id still holding the id just tried, so this order decides
    // what is reported when several views are absent: if both scrollView and webView are missing,
    // only scrollView is named.
    missingId: {
      id = NewsResources.ViewIds.commonCheckBox;
      // The generic result takes the declared variable type, so a view that has this id but a
      // different class throws ClassCastException here rather than the missing-view error.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.scrollView;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.adView;
      DetailExpressAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.loadingFooter;
      LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.classicsHeader;
      ClassicsHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.normalFirstImage;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.normalSecondImage;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.commonLastImage;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.normalLayout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.titleBar;
      NewsDetailTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.glideRecyclerView;
      GlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refreshLayout id is shared with the short-video binding.
      id = NewsResources.ViewIds.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.normalFirstText;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.commonSecondText;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.normalThirdText;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.normalFourthText;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.normalFifthText;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.commonLastText;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.commentView;
      NewsDetailCommentView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.newsDetailView;
      NewsDetailView newsView = ViewBindings.findChildViewById(rootView, id);
      if (newsView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.topView;
      NewsDetailNormalTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.shimmerView;
      NewsDetailVideoShimmerView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // Like the other lookups, this fails only when no view has the id; its class is never
      // checked.
      id = NewsResources.ViewIds.normalPlaceholder;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.normalWebView;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup has succeeded, so a root of another
      // type surfaces as ClassCastException, not as a missing-view error.
      return new FragmentNewsDetailNormalBinding((LinearLayout) rootView, checkBox, scrollView,
          adView, footer, header, imageFirst, imageSecond, imageThird, layout, titleBar, recyclerView,
          refreshLayout, textView1, textView2, textView3, textView4, textView5, textView6,
          commentView, newsView, topView, shimmerView, placeholderView, webView);
    }
    // Reached only through a break. getResourceName returns the full name in the form
    // package:type/entry, which makes the message identify the layout's id exactly.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
