/*
 * Binds the home6 fragment layout, rooted at a RelativeLayout, into the root plus eighteen typed
 * child views. inflate() inflates the layout and hands its root to bind(). bind() looks up the
 * eighteen children by ID one at a time and stops at the first that is missing, throwing with that
 * view's resource name. The private constructor is called only when every lookup succeeds, so a
 * built binding has every field set to a found view. Nothing is looked up again after
 * construction, and callers use the public fields directly.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.FuncModuleLayout;
import cn.calsaza.uikit.ui.widget.Home6ActivityView;
import cn.calsaza.uikit.ui.widget.Home6FlashSaleView;
import cn.calsaza.uikit.ui.widget.Home6NewsTabView;
import cn.calsaza.uikit.ui.widget.Home6StickyNewsTabView;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;
import cn.calsaza.uikit.ui.widget.autoBanner.Home6AutoBannerLayout;
import cn.calsaza.uikit.ui.widget.bar.Home6TitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.pager.ConsecutivePager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.AppResources;

public final class FragmentHome6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by home6_scroll_view as a child below the RelativeLayout root. This differs from the
   * list-data tab binding, where the scroll view is the root itself.
   */
  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final LoadingFooter loadingFooter;

  @NonNull
  public final AdvTagLayout advTagLayout;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final Home6AutoBannerLayout autoBannerLayout;

  @NonNull
  public final FuncModuleLayout funcModuleLayout;

  /**
   * leftLayout and rightLayout are LinearLayouts here, unlike the RelativeLayout fields of the
   * same names in the flipper item binding, which use other IDs.
   */
  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ConsecutivePager pager;

  /**
   * A plain RecyclerView found by ID. It is separate from the GlideRecyclerView that forms the
   * whole root of the home6 tab layout.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Home6ActivityView activityView;

  @NonNull
  public final Home6FlashSaleView flashSaleView;

  @NonNull
  public final Home6TitleBar titleBar;

  /**
   * newsTabView and secondNewsTabView share the Home6NewsTabView type but come from distinct IDs,
   * so they are two separate view instances. The same holds for the two Home6StickyNewsTabView
   * fields below.
   */
  @NonNull
  public final Home6NewsTabView newsTabView;

  @NonNull
  public final Home6StickyNewsTabView stickyNewsTabView;

  @NonNull
  public final Home6NewsTabView secondNewsTabView;

  @NonNull
  public final Home6StickyNewsTabView secondStickyNewsTabView;

  /**
   * Private, so the only way in is through bind(), after every child argument has passed its null
   * check. The constructor only stores references and does no lookups of its own.
   */
  private FragmentHome6Binding(@NonNull RelativeLayout rootView,
      @NonNull ConsecutiveScrollView scrollView, @NonNull LoadingFooter loadingFooter,
      @NonNull AdvTagLayout advTagLayout, @NonNull ImageView bannerImage,
      @NonNull Home6AutoBannerLayout autoBannerLayout, @NonNull FuncModuleLayout funcModuleLayout,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull ConsecutivePager pager, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Home6ActivityView activityView,
      @NonNull Home6FlashSaleView flashSaleView, @NonNull Home6TitleBar titleBar,
      @NonNull Home6NewsTabView newsTabView, @NonNull Home6StickyNewsTabView stickyNewsTabView,
      @NonNull Home6NewsTabView secondNewsTabView,
      @NonNull Home6StickyNewsTabView secondStickyNewsTabView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.loadingFooter = loadingFooter;
    this.advTagLayout = advTagLayout;
    this.bannerImage = bannerImage;
    this.autoBannerLayout = autoBannerLayout;
    this.funcModuleLayout = funcModuleLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.pager = pager;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.activityView = activityView;
    this.flashSaleView = flashSaleView;
    this.titleBar = titleBar;
    this.newsTabView = newsTabView;
    this.stickyNewsTabView = stickyNewsTabView;
    this.secondNewsTabView = secondNewsTabView;
    this.secondStickyNewsTabView = secondStickyNewsTabView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHome6Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back unattached and without layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind() casts
    // to RelativeLayout. The parent, if given, still lets the inflater build matching layout
    // params.
    View root = inflater.inflate(AppResources.LayoutIds.fragment_home6, parent, false);
    // addView runs on the parent directly, so attachToParent true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome6Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block lets any failed check jump past the return to the throw. id is reassigned
    // before every lookup, so it names the view being searched when the jump happens.
    missingId: {
      // The scroll view is checked first, so if it and any later view are both missing, the
      // exception names home6_scroll_view.
      id = AppResources.ViewIds.home6_scroll_view;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.loading_footer;
      LoadingFooter loadingFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadingFooter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.adv_tag_layout;
      AdvTagLayout advTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (advTagLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.home6_banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.home6_auto_banner;
      Home6AutoBannerLayout autoBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoBannerLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.func_module_layout;
      FuncModuleLayout funcModuleLayout = ViewBindings.findChildViewById(rootView, id);
      if (funcModuleLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.home6_left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.home6_right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.home6_pager;
      ConsecutivePager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = AppResources.ViewIds.home6_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // refresh_layout and loading_footer are unprefixed ID constants that
      // FragmentCustomHomeBinding also looks up, so changing either constant affects both
      // bindings.
      id = AppResources.ViewIds.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.home6_activity_view;
      Home6ActivityView activityView = ViewBindings.findChildViewById(rootView, id);
      if (activityView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.home6_flash_sale_view;
      Home6FlashSaleView flashSaleView = ViewBindings.findChildViewById(rootView, id);
      if (flashSaleView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.home6_title_bar;
      Home6TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.home6_news_tab;
      Home6NewsTabView newsTabView = ViewBindings.findChildViewById(rootView, id);
      if (newsTabView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.home6_sticky_news_tab;
      Home6StickyNewsTabView stickyNewsTabView = ViewBindings.findChildViewById(rootView, id);
      if (stickyNewsTabView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.home6_second_news_tab;
      Home6NewsTabView secondNewsTabView = ViewBindings.findChildViewById(rootView, id);
      if (secondNewsTabView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.home6_second_sticky_news_tab;
      Home6StickyNewsTabView secondStickyNewsTabView = ViewBindings.findChildViewById(rootView, id);
      if (secondStickyNewsTabView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new FragmentHome6Binding((RelativeLayout) rootView, scrollView, loadingFooter,
          advTagLayout, bannerImage, autoBannerLayout, funcModuleLayout, leftLayout, rightLayout,
          pager, recyclerView, refreshLayout, activityView, flashSaleView, titleBar, newsTabView,
          stickyNewsTabView, secondNewsTabView, secondStickyNewsTabView);
    }
    // Reached only through a break. getResourceName converts the numeric ID into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
