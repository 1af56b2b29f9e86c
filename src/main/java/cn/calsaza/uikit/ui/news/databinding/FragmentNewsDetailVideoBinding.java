/*
 * Binds the video news-detail layout, rooted at a RelativeLayout, to typed final fields covering
 * the app bar, player, tab views, web view, dividers, images and text. Both inflate overloads
 * produce the tree and defer to bind, which resolves the children by id in a fixed order. bind
 * throws a NullPointerException naming the first id not found, and otherwise the private
 * constructor stores every view. Four ids (commonCheckBox, commonLastImage, commonSecondText,
 * commonLastText) are also read by the normal binding, so changing one affects both bindings.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.widget.NewsDetailVideoPlayer;
import cn.calsaza.uikit.ui.news.widget.NewsDetailVideoTabView;
import cn.calsaza.uiplatform.webview.BridgeWebView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentNewsDetailVideoBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a RelativeLayout, the type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BridgeWebView webView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Filled from the shared commonCheckBox id, which the normal binding stores as its checkBox; the
   * field named checkBox here comes from videoCheckBox.
   */
  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView imageFirst;

  /**
   * Comes from commonLastImage, the id the normal binding stores as imageThird.
   */
  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final RelativeLayout layout4;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final Toolbar toolbar;

  /**
   * textView2 and textView4 come from the shared commonSecondText and commonLastText ids;
   * textView1 and textView3 come from video-prefixed ids.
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
  public final NewsDetailVideoPlayer videoPlayer;

  @NonNull
  public final NewsDetailVideoTabView tabView;

  @NonNull
  public final View placeholderView;

  /**
   * Not a looked-up child: bind casts the root and passes it here too, so container and getRoot()
   * return the same view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * Same class as tabView but filled from secondTabView; swapping the two arguments would compile
   * silently.
   */
  @NonNull
  public final NewsDetailVideoTabView tabView2;

  /**
   * Assigns without checks. Several parameters share a type (four RelativeLayouts, four TextViews,
   * three dividers, two tab views), so the argument order in bind must match this list exactly.
   */
  private FragmentNewsDetailVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BridgeWebView webView,
      @NonNull CheckBox checkBox, @NonNull CheckBox checkBox2,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull RelativeLayout layout1,
      @NonNull RelativeLayout layout2, @NonNull RelativeLayout layout3,
      @NonNull RelativeLayout layout4, @NonNull ViewPager viewPager, @NonNull Toolbar toolbar,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull NewsDetailVideoPlayer videoPlayer,
      @NonNull NewsDetailVideoTabView tabView, @NonNull View placeholderView,
      @NonNull RelativeLayout container, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull NewsDetailVideoTabView tabView2) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.webView = webView;
    this.checkBox = checkBox;
    this.checkBox2 = checkBox2;
    this.collapsingToolbar = collapsingToolbar;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.viewPager = viewPager;
    this.toolbar = toolbar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.videoPlayer = videoPlayer;
    this.tabView = tabView;
    this.placeholderView = placeholderView;
    this.container = container;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.tabView2 = tabView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's root, not parent.
    View root = inflater.inflate(NewsResources.LayoutIds.fragmentNewsDetailVideo, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException. Attachment happens before bind, so a bind failure leaves the view
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailVideoBinding bind(@NonNull View rootView) {
    // Looks up every required child; leaves the block with the id of the first one missing.
    int id;
    // Each failed check breaks out with id holding the id just tried, so earlier entries win when
    // several views are missing.
    missingId: {
      id = NewsResources.ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.videoWebView;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.videoCheckBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.commonCheckBox;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.videoFirstImage;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.commonLastImage;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.videoFirstLayout;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.videoSecondLayout;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.videoThirdLayout;
      RelativeLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.videoFourthLayout;
      RelativeLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.videoFirstText;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.commonSecondText;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.videoThirdText;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.commonLastText;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.videoPlayer;
      // The lookup's generic result is cast to the declared type, so a view with this id but a
      // different class throws ClassCastException here.
      NewsDetailVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.tabView;
      NewsDetailVideoTabView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.videoPlaceholder;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup. It runs after the preceding lookups, so
      // a non-RelativeLayout root throws ClassCastException only once they have succeeded.
      RelativeLayout container = (RelativeLayout) rootView;

      // The three dividers are typed as plain View, so any widget with these ids passes.
      id = NewsResources.ViewIds.firstDivider;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.secondDivider;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.thirdDivider;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.secondTabView;
      NewsDetailVideoTabView tabView2 = ViewBindings.findChildViewById(rootView, id);
      if (tabView2 == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object already held as container.
      return new FragmentNewsDetailVideoBinding((RelativeLayout) rootView, appBarLayout, webView,
          checkBox, checkBox2, collapsingToolbar, imageFirst, imageSecond, layout1, layout2,
          layout3, layout4, viewPager, toolbar, textView1, textView2, textView3, textView4,
          videoPlayer, tabView, placeholderView, container, divider1, divider2, divider3, tabView2);
    }
    // Reached only via a break; getResourceName expands id into its package:type/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
