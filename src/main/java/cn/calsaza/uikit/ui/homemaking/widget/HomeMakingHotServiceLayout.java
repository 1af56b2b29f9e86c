/*
 * Shows a hot-services section made of a title, a horizontal service list and an arrow image.
 * showServices fills the list, then hides the arrow and makes the list visible.
 * applyTextSiteConfig sets the title and forwards the same config to the adapter. A service click
 * opens its URL through the fragment supplied by setPossessFragment.
 */
package cn.calsaza.uikit.ui.homemaking.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.HomeMakingServiceResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.homemaking.adapter.HomeMakingHotServiceAdapter;
import cn.calsaza.uikit.ui.homemaking.HomeMakingResource;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

/**
 * 首页-热门服务布局
 */
public class HomeMakingHotServiceLayout extends FrameLayout {

  /** 标题文本 */
  private TextView titleText;

  /** 服务列表 */
  private RecyclerView serviceRecycler;

  /** 服务适配器 */
  private HomeMakingHotServiceAdapter serviceAdapter;

  /** 箭头 */
  private ImageView arrowImage;

  /** 父级fragment */
  private BaseFragment possessFragment;

  /** 上下文 */
  private final Context context;

  public HomeMakingHotServiceLayout(@NonNull Context context) {
    this(context, null);
  }

  public HomeMakingHotServiceLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HomeMakingHotServiceLayout(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;

    initViews();
  }

  /**
   * 隐藏箭头，并显示列表
   */
  private void hideArrowShowList() {
    // Returns early when the arrow was not found or is already gone, so the list is forced visible
    // only on the first call that finds the arrow showing.
    if (arrowImage == null) {
      return;
    }

    if (View.GONE == arrowImage.getVisibility()) {
      return;
    }

    arrowImage.setVisibility(GONE);
    if (serviceRecycler != null) {
      serviceRecycler.setVisibility(VISIBLE);
    }
  }

  /**
   * 初始化
   */
  private void initViews() {
    final View root = inflate(context, HomeMakingResource.Layout2.E2, this);

    //标题
    titleText = root.findViewById(HomeMakingResource.Id.ux);

    //箭头
    arrowImage = root.findViewById(HomeMakingResource.Id.R7);

    //服务列表
    serviceRecycler = root.findViewById(HomeMakingResource.Id.Yi);
    // Services are laid out in a single horizontal row, not reversed.
    serviceRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

    final FlexibleDividerDecoration.a_2<VerticalDividerItemDecoration.b_2> decorationBuilder =
        new VerticalDividerItemDecoration.b_2(context);
    // The divider is built from two paints made from the same color resource with 15f and 10f,
    // passed to separate builder calls.
    final VerticalDividerItemDecoration decoration = decorationBuilder
        .G(PaintFactory.createColorResPaint(context, HomeMakingResource.ColorRes2.ac, 15f))
        .W(PaintFactory.createColorResPaint(context, HomeMakingResource.ColorRes2.ac, 10f))
        .J(true)
        .U();
    serviceRecycler.addItemDecoration(decoration);

    serviceAdapter = new HomeMakingHotServiceAdapter(context);
    serviceRecycler.setAdapter(serviceAdapter);
    // Clicks are routed to onServiceClick, which uses only the URL.
    serviceAdapter.setOnClickItemListener(this::onServiceClick);
  }

  /**
   * 热门服务点击事件
   */
  private void onServiceClick(final int id, final int bizId, final String url) {
    if (possessFragment != null) {
      possessFragment.openLoadPage(url);
    }
  }

  /**
   * 显示热门服务
   */
  public void showServices(final List<HomeMakingServiceResp> services) {
    // There is no size check here: the list is refreshed and the arrow hidden whatever services
    // contains.
    serviceAdapter.refresh(services);
    hideArrowShowList();
  }

  /**
   * 应用文本配置
   */
  public void applyTextSiteConfig(final TextSiteConfigResp textSiteConfig) {
    if (context == null) {
      return;
    }

    if (titleText != null) {
      // With no config, the title falls back to a string resource; otherwise the config's
      // hot-service text is used as given.
      titleText.setText(
          (textSiteConfig == null) ?
              context.getString(HomeMakingResource.StringRes2.Ua)
              :
              textSiteConfig.getTextHotService()
      );
    }

    if (serviceAdapter != null) {
      // The adapter receives the same config object, null included.
      serviceAdapter.refreshText(textSiteConfig);
    }
  }

  /**
   * 设置父fragment
   */
  public void setPossessFragment(BaseFragment possessFragment) {
    // Until this is set, service clicks do nothing.
    this.possessFragment = possessFragment;
  }
}
