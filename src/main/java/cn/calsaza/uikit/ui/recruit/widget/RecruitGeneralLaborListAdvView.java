/*
 * Builds the ad header of the general-labor list: a horizontal hot-search word list, an
 * auto-scrolling banner and a row of up to two image ads. initView inflates the layout and sizes
 * the banner and ad slots from the screen width. The host then feeds data through
 * setHotSearchWords, setBannerData and setAdData, and drives the banner with pauseBanner and
 * resumeBanner. Clicks on a hot word open the search activity. Clicks on an ad open its link
 * through the host activity set by setPossessActivity.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.ui.recruit.RecruitGeneralLaborSearchActivity;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitGeneralLaborHotSearchAdapter;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;
import cn.calsaza.uikit.ui.widget.autoBanner.MarginAutoBannerLayout;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘 - 零工 - 列表广告视图
 */
public class RecruitGeneralLaborListAdvView extends BaseView {

  /**
   * Stays null until setPossessActivity; both ad click handlers check it before navigating.
   */
  private BaseActivity activity;

  /**
   * Created in initView, so setHotSearchWords must come after initView.
   */
  private RecruitGeneralLaborHotSearchAdapter hotSearchAdapter;
  private MarginAutoBannerLayout bannerLayout;
  private AdvTagLayout firstAdTag;
  private AdvTagLayout secondAdTag;
  private ViewGroup adContainer;

  public RecruitGeneralLaborListAdvView(@NonNull Context context) {
    super(context);
  }

  public RecruitGeneralLaborListAdvView(@NonNull Context context,
                                        @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public RecruitGeneralLaborListAdvView(@NonNull Context context,
                                        @Nullable AttributeSet attrs,
                                        int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * 暂停 banner
   */
  public void pauseBanner() {
    // The null check makes pausing before initView a no-op.
    if (bannerLayout != null) {
      bannerLayout.stopAutoScroll();
    }
  }

  /**
   * 打开搜索页
   *
   * @param data     热搜词
   */
  private void openSearchPage(int subIndex, int pos, String data) {
    // Only the clicked word is used; subIndex and pos exist to match the adapter's click-listener
    // signature used in initView.
    RecruitGeneralLaborSearchActivity.open(activity, data, true);
  }

  /**
   * 设置 banner 数据
   *
   * @param banners 广告数据
   */
  public void setBannerData(List<ImageAdResp> banners) {
    // A null or empty list hides the banner. A later non-empty list makes it visible again.
    if (banners != null && !banners.isEmpty()) {
      // Null entries are skipped, so a list holding only nulls hands the banner an empty list.
      List<Banner> value = new ArrayList<>();
      for (ImageAdResp item : banners) {
        if (item == null) {
          continue;
        }
        value.add(new Banner(item));
      }
      this.bannerLayout.setBanners(value);
    } else {
      this.bannerLayout.setVisibility(GONE);
    }
  }

  /**
   * 第一个广告点击事件
   *
   * @param ad 广告数据
   * @param v  视图
   */
  private void onFirstAdClick(ImageAdResp ad, View v) {
    // The double-click guard is keyed on the first ad view, so rapid taps open at most one page.
    if (CommonUtil.isFastDoubleClick(firstAdTag)) {
      return;
    }

    if (activity != null) {
      activity.openDetailPage(ad.getLink());
    }
  }

  /**
   * 第二个广告点击事件
   *
   * @param ad 广告数据
   * @param v  视图
   */
  private void onSecondAdClick(ImageAdResp ad, View v) {
    if (CommonUtil.isFastDoubleClick(secondAdTag)) {
      return;
    }

    if (activity != null) {
      activity.openDetailPage(ad.getLink());
    }
  }

  /**
   * 设置广告
   *
   * @param ads 广告数据
   */
  public void setAdData(List<ImageAdResp> ads) {
    // Only the first two ads are used. With a single ad, secondAdTag is hidden and its listener
    // cleared.
    if (ads != null && !ads.isEmpty()) {
      adContainer.setVisibility(VISIBLE);
      int adSize = ads.size();

      ImageAdResp firstAd = ads.get(0);
      firstAdTag.setImageWithRadius(firstAd.getImgUrl(), 10f, firstAd.isShowAdvTag(), firstAd.getAdvMarkPosition());
      // The lambda captures this ad, so each setAdData call replaces the target of the click.
      firstAdTag.setOnClickListener(v -> onFirstAdClick(firstAd, v));

      if (adSize > 1) {
        ImageAdResp secondAd = ads.get(1);
        secondAdTag.setImageWithRadius(secondAd.getImgUrl(), 10f, secondAd.isShowAdvTag(), secondAd.getAdvMarkPosition());
        secondAdTag.setOnClickListener(v -> onSecondAdClick(secondAd, v));
        secondAdTag.setVisibility(VISIBLE);
      } else {
        secondAdTag.setOnClickListener(null);
        // INVISIBLE rather than GONE keeps the second slot's space in the row.
        secondAdTag.setVisibility(INVISIBLE);
      }
    } else {
      adContainer.setVisibility(GONE);
    }
  }

  @Override
  public void initConfigBeforeView() {

  }

  @Override
  public void initView() {
    View view = View.inflate(context, RecruitResources.Layout2.view_recruit_general_labor_list_adv, this);
    RecyclerView hotSearchList = getView(view, RecruitResources.Id.rv_hot_search);
    // Horizontal, not reversed, so the hot words scroll sideways in reading order.
    hotSearchList.setLayoutManager(new LinearLayoutManager(context,
            RecyclerView.HORIZONTAL, false));
    // Spaces the hot words with divider paints in the hot_search_divider colour, built with sizes
    // 17f and 23f.
    hotSearchList.addItemDecoration(new VerticalDividerItemDecoration.b_2(context)
            .G(PaintFactory.createColorResPaint(context,
                    RecruitResources.Color2.hot_search_divider, 17f))
            .W(PaintFactory.createColorResPaint(context,
                    RecruitResources.Color2.hot_search_divider, 23f))
            .J(true)
            .U());
    hotSearchList.setAdapter(hotSearchAdapter = new RecruitGeneralLaborHotSearchAdapter(context));
    // The method reference matches the listener's (int, int, String) shape; see openSearchPage.
    hotSearchAdapter.setOnClickItemListener(this::openSearchPage);

    bannerLayout = getView(view, RecruitResources.Id.banner_layout);
    ViewGroup.LayoutParams layoutParams = bannerLayout.getLayoutParams();
    // The banner keeps a 355:135 ratio over the screen width less 20dp. For example, windowWidth
    // 1080 at density 2 gives 1080 - 40 = 1040, and 1040 * 135 / 355 = 395.49, which truncates to
    // 395 px.
    int width = BaseActivity.windowWidth - DensityUtil.dp2px(context, 20f);
    layoutParams.height = (int) (width * 135f / 355f);

    firstAdTag = getView(view, RecruitResources.Id.adv_first);
    secondAdTag = getView(view, RecruitResources.Id.adv_second);
    adContainer = getView(view, RecruitResources.Id.layout_adv);
    // Each of the two ad slots shares the width left after 31dp of spacing and keeps a 172:65
    // ratio. For example, windowWidth 1080 at density 2 gives (1080 - 62) / 2 = 509, and 509 * 65
    // / 172 = 192.35, so 192 px.
    int adLayoutHeight = (int) ((BaseActivity.windowWidth - DensityUtil.dp2px(context, 31f)) / 2 * 65f / 172f);
    firstAdTag.getLayoutParams().height = adLayoutHeight;
    secondAdTag.getLayoutParams().height = adLayoutHeight;
  }

  @Override
  public void refreshText(TextSiteConfigResp resp) {

  }

  /**
   * 设置热搜词
   * @param hotSearch     热搜词
   */
  public void setHotSearchWords(List<String> hotSearch) {
    // The adapter exists only after initView.
    hotSearchAdapter.refresh(hotSearch);
  }

  /**
   * 继续 banner 轮播
   */
  public void resumeBanner() {
    if (bannerLayout != null) {
      bannerLayout.startAutoScroll();
    }
  }

  /**
   * 设置宿主 activity
   *
   * @param activity 宿主 activity
   */
  public void setPossessActivity(BaseActivity activity) {
    this.activity = activity;
    if (bannerLayout != null) {
      // The banner only receives the activity if it is already inflated; when this is called
      // before initView, only the activity field is set.
      bannerLayout.setPossessActivity(activity);
    }
  }
}
