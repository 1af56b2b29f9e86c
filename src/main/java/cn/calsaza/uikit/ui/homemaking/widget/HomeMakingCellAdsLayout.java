/*
 * Builds an advertising block from a top-news strip and two two-column image-ad grids, all
 * inflated from one layout in the constructor. The owner pushes data in through showFirstAds,
 * showSecondAds and setTopNews, and drives the news strip with startTopNews and stopTopNews. Every
 * click ends in the fragment's openLoadPage with the item's URL, so setPossessFragment must be
 * called first; until then, clicks are ignored.
 */
package cn.calsaza.uikit.ui.homemaking.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.HomeMakingBusinessResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.model.TopNewsInfo;
import cn.calsaza.uikit.ui.homemaking.adapter.HomeMakingCellAdsAdapter;
import cn.calsaza.uikit.ui.homemaking.HomeMakingResource;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-家政-广告布局
 */
public class HomeMakingCellAdsLayout extends FrameLayout {

  /** 上部列表 */
  private RecyclerView firstAdsRecycler;

  /** 上部列表适配器 */
  private HomeMakingCellAdsAdapter firstAdsAdapter;

  /** 下部列表 */
  private RecyclerView secondAdsRecycler;

  /** 下部列表适配器 */
  private HomeMakingCellAdsAdapter secondAdsAdapter;

  /** 头条布局 */
  private HomeMakingTopNewsLayout topNewsLayout;

  /** 父级fragment */
  private BaseFragment possessFragment;

  /** 上下文 */
  private final Context context;

  public HomeMakingCellAdsLayout(@NonNull Context context) {
    this(context, null);
  }

  public HomeMakingCellAdsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HomeMakingCellAdsLayout(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;

    initViews();
  }

  /**
   * 初始化视图
   */
  private void initViews() {
    // Inflating with this as root places the layout inside this FrameLayout, and every
    // findViewById below depends on the IDs in that layout.
    final View root = inflate(context, HomeMakingResource.Layout2.D2, this);

    topNewsLayout = root.findViewById(HomeMakingResource.Id.Vc);
    // News clicks go through onTopNewsClick, which adds a fast double-click guard.
    topNewsLayout.setOnClickCityTopListener(this::onTopNewsClick);

    final FlexibleDividerDecoration.a_2<VerticalDividerItemDecoration.b_2>
        columnDividerDecorationBuilder = new VerticalDividerItemDecoration.b_2(context);
    // A single column divider instance is built here and shared. It is added to both grids and
    // also passed into the row divider builder below.
    final VerticalDividerItemDecoration columnDividerDecoration = columnDividerDecorationBuilder
        .G(PaintFactory.createColorResPaint(context, HomeMakingResource.ColorRes2.ac, 7f))
        .J(true)
        .U();
    // Row dividers are added only to the lower grid, so the upper grid gets column dividers alone.
    final HorizontalDividerItemDecoration rowDividerDecoration = new HorizontalDividerItemDecoration
        .b_2(context)
        .G(PaintFactory.createColorResPaint(context, HomeMakingResource.ColorRes2.ac, 10f))
        .m0(columnDividerDecoration)
        .J(true)
        .Y();

    //上部广告
    firstAdsRecycler = root.findViewById(HomeMakingResource.Id.fj);
    firstAdsRecycler.setLayoutManager(new GridLayoutManager(context, 2));
    firstAdsRecycler.addItemDecoration(columnDividerDecoration);
    // The upper grid's adapter is created with true and the lower one with false, which is the
    // only difference in how the two adapters are made.
    firstAdsAdapter = new HomeMakingCellAdsAdapter(context, true);
    firstAdsRecycler.setAdapter(firstAdsAdapter);
    firstAdsAdapter.setOnClickItemListener(this::onFirstAdsClick);

    //下部广告
    secondAdsRecycler = root.findViewById(HomeMakingResource.Id.Si);
    secondAdsRecycler.setLayoutManager(new GridLayoutManager(context, 2));
    secondAdsRecycler.addItemDecoration(columnDividerDecoration);
    secondAdsRecycler.addItemDecoration(rowDividerDecoration);
    secondAdsAdapter = new HomeMakingCellAdsAdapter(context, false);
    secondAdsRecycler.setAdapter(secondAdsAdapter);
    secondAdsAdapter.setOnClickItemListener(this::onSecondAdsClick);
  }

  /**
   * 头条点击事件
   */
  private void onTopNewsClick(final TopNewsInfo topNewsInfo) {
    // The double-click check is keyed on the news layout, so rapid repeat taps return here without
    // opening a page.
    if (CommonUtil.isFastDoubleClick(topNewsLayout)) {
      return;
    }

    if (possessFragment != null && topNewsInfo != null) {
      possessFragment.openLoadPage(topNewsInfo.getUrl());
    }
  }

  /**
   * 上部广告点击事件
   */
  private void onFirstAdsClick(final int id, final int bizId, final String url) {
    // id and bizId are ignored, and only the URL is used.
    if (possessFragment != null) {
      possessFragment.openLoadPage(url);
    }
  }

  /**
   * 下部广告点击事件
   */
  private void onSecondAdsClick(final int id, final int bizId, final String url) {
    // The lower grid is handled the same way as the upper grid.
    if (possessFragment != null) {
      possessFragment.openLoadPage(url);
    }
  }

  /**
   * 显示下部广告
   */
  public void showSecondAds(final List<ImageAdResp> ads) {
    // A null or empty list hides the grid and leaves the adapter's items untouched. A non-empty
    // list shows the grid and replaces its items through refresh.
    if (ads == null || ads.isEmpty()) {
      secondAdsRecycler.setVisibility(GONE);
    } else {
      secondAdsRecycler.setVisibility(VISIBLE);
      secondAdsAdapter.refresh(ads);
    }
  }

  /**
   * 显示上部广告
   */
  public void showFirstAds(final List<ImageAdResp> ads) {
    if (ads == null || ads.isEmpty()) {
      firstAdsRecycler.setVisibility(GONE);
    } else {
      firstAdsRecycler.setVisibility(VISIBLE);
      firstAdsAdapter.refresh(ads);
    }
  }

  /**
   * 设置头条数据
   */
  public void setTopNews(final Activity ctx, final List<HomeMakingBusinessResp> news) {
    // Null or empty news is passed on as null, which leaves the empty case to the news layout.
    if (news == null || news.isEmpty()) {
      topNewsLayout.setNews(ctx, null);
    } else {
      // Each response becomes one TopNewsInfo carrying its title, cover and URL, with the
      // remaining fields given an empty string and null. Order is kept, so three responses become
      // three items in the same order.
      final List<TopNewsInfo> data = new ArrayList<>();
      for (HomeMakingBusinessResp item : news) {
        data.add(
            new TopNewsInfo(
                "",
                item.getTitle(),
                null,
                item.getCover(),
                item.getUrl()
            )
        );
      }
      topNewsLayout.setNews(ctx, data);
    }
  }

  /**
   * 应用文本配置
   */
  public void applyTextSiteConfig(final TextSiteConfigResp textConfig) {
    if (topNewsLayout != null) {
      topNewsLayout.updateText(textConfig);
    }
  }

  /**
   * 启动头条滚动
   */
  public void startTopNews() {
    // Starting and stopping only delegate to the news layout, and this class keeps no flipping
    // state of its own.
    if (topNewsLayout != null) {
      topNewsLayout.startFlipping();
    }
  }

  /**
   * 停止头条滚动
   */
  public void stopTopNews() {
    if (topNewsLayout != null) {
      topNewsLayout.stopFlipping();
    }
  }

  /**
   * 设置父fragment
   */
  public void setPossessFragment(BaseFragment possessFragment) {
    // All three click handlers read this reference, so replacing it or setting it to null changes
    // or disables navigation.
    this.possessFragment = possessFragment;
  }
}
