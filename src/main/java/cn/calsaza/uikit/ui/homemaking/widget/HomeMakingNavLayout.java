/*
 * Splits a list of navigation functions across two five-column grids, putting the first five
 * entries in the upper grid and the rest in the lower one. showNavFuncs does the split and sets
 * visibility. Clicks in either grid open the entry's data string through the fragment given to
 * setPossessFragment.
 */
package cn.calsaza.uikit.ui.homemaking.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.homemaking.adapter.HomeMakingNavAdapter;
import cn.calsaza.uikit.ui.homemaking.HomeMakingResource;

import java.util.List;

/**
 * 首页-导航布局
 */
public class HomeMakingNavLayout extends FrameLayout {

  /** 前5项 */
  private RecyclerView firstRecycler;

  /** 适配器 */
  private HomeMakingNavAdapter firstAdapter;

  /** 第6项起 */
  private RecyclerView secondRecycler;

  /** 适配器 */
  private HomeMakingNavAdapter secondAdapter;

  /** 父级fragment */
  private BaseFragment possessFragment;

  /** 上下文 */
  private final Context context;

  public HomeMakingNavLayout(@NonNull Context context) {
    this(context, null);
  }

  public HomeMakingNavLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HomeMakingNavLayout(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;

    initViews();
  }

  /**
   * 初始化视图
   */
  private void initViews() {
    final View root = inflate(context, HomeMakingResource.Layout2.F2, this);

    firstRecycler = root.findViewById(HomeMakingResource.Id.pj);
    // With five columns, the upper grid holds its entries in a single row.
    firstRecycler.setLayoutManager(new GridLayoutManager(context, 5));
    firstAdapter = new HomeMakingNavAdapter(context);
    firstRecycler.setAdapter(firstAdapter);
    firstAdapter.setOnClickItemListener(this::onFirstItemClick);

    secondRecycler = root.findViewById(HomeMakingResource.Id.qj);
    // The lower grid also uses five columns, so entries from the sixth one on wrap into rows of
    // five.
    secondRecycler.setLayoutManager(new GridLayoutManager(context, 5));
    secondAdapter = new HomeMakingNavAdapter(context);
    secondRecycler.setAdapter(secondAdapter);
    secondAdapter.setOnClickItemListener(this::onSecondItemClick);
  }

  /**
   * 第一部分item点击
   */
  private void onFirstItemClick(final int position, final int id, final String data) {
    // Both click handlers ignore position and id and pass only the data string to openLoadPage.
    if (possessFragment != null) {
      possessFragment.openLoadPage(data);
    }
  }

  /**
   * 第二部分item点击
   */
  private void onSecondItemClick(final int position, final int id, final String data) {
    if (possessFragment != null) {
      possessFragment.openLoadPage(data);
    }
  }

  /**
   * 显示功能
   */
  public void showNavFuncs(final List<NavFuncResp> funcs) {
    // A null or empty list hides the whole block and leaves both adapters as they were.
    if (funcs == null || funcs.isEmpty()) {
      setVisibility(GONE);
      return;
    }

    setVisibility(VISIBLE);
    final int size = funcs.size();

    // Fewer than five entries all go into the upper grid and the lower grid is hidden. For
    // example, three entries fill three cells of the upper row.
    if (size < 5) {
      firstRecycler.setVisibility(VISIBLE);
      secondRecycler.setVisibility(GONE);

      firstAdapter.refresh(funcs);
    } else {
      firstRecycler.setVisibility(VISIBLE);
      secondRecycler.setVisibility(VISIBLE);

      // subList returns views backed by funcs, not copies. With eight entries, the upper grid gets
      // indices 0 to 4 and the lower grid gets 5 to 7.
      firstAdapter.refresh(funcs.subList(0, 5));
      secondAdapter.refresh(funcs.subList(5, size));
    }
  }

  /**
   * 设置父fragment
   */
  public void setPossessFragment(BaseFragment possessFragment) {
    // Without a fragment, clicks in both grids are ignored.
    this.possessFragment = possessFragment;
  }
}
