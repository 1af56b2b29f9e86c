/*
 * Shows a paged news feed in a vertical RecyclerView and fetches its pages from HomeDataClient,
 * choosing between two endpoints by the isOKNews argument. A load starts in showLoading, which
 * resets paging state, bumps requestGeneration and calls finishRefresh to request the adapter's
 * current page. The reply flows through onRequestSucceeded or onRequestFailed into showPage,
 * onLoadResult and onLoadProgress, which update the items and advance the page. Scrolling near the
 * end calls hideLoading, which fetches the next page while the adapter still reports more. The
 * loading flag and requestGeneration are shared by these paths, so only one request runs at a time
 * and stale replies are dropped; apiClient must be built by onNetworkConnected before any request
 * starts.
 */
package cn.calsaza.uikit.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.FragmentVisibilityHelper;
import app.res.AppResources;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.server.client.HomeDataClient;
import cn.calsaza.nativeui.server.resp.Home6MultiNewsInfoResp;
import cn.calsaza.nativeui.server.resp.Home6MultiNewsResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageMultiOKNewsResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.base.BaseTabFragment;
import cn.calsaza.uikit.base.PagedListView;
import cn.calsaza.uikit.ui.friendcircle.ShortVideoActivity;
import cn.calsaza.uikit.ui.home.adapter.home6.Home6NewsAdapter;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import error.ApiError;

import NetworkCallbacks.ResultCallback;

import java.util.List;

/**
 * The host fragment, refresh layout and footer are injected through setters, and every use of them
 * checks for null, so each one is optional.
 */
public class Home6TabFragment extends BaseTabFragment implements PagedListView<Home6MultiNewsResp> {

  private static final String IS_FIRST_TAB_KEY = "Home6TabFragment.isFirstTab";

  private static final String IS_OK_NEWS_KEY = "Home6TabFragment.isOKNews";

  /**
   * When false, onViewCreated skips initContentView, so this class's own lifecycle methods set up
   * no list and start no request.
   */
  private boolean isFirstTab = true;

  /**
   * Selects getArticlePosts when true and getTiebaPosts when false, in finishRefresh.
   */
  private boolean isOKNews = true;

  private SmartRefreshLayout refreshLayout;

  private RecyclerView recyclerView;

  @Nullable
  private LoadingFooter footer;

  @Nullable
  private BaseFragment hostFragment;

  private Context context;

  private LinearLayoutManager layoutManager;

  private HomeDataClient apiClient;

  private Home6NewsAdapter adapter;

  /**
   * 上次触发预加载的位置
   */
  private int preloadPosition = 0;

  /**
   * True from onRefresh until the next reply or showEmpty; while it is set, showLoading keeps the
   * current items on screen instead of clearing them.
   */
  private boolean refreshing = false;

  private boolean loading = false;

  /**
   * 当前请求批次，重新加载时递增，旧批次的回复将被忽略
   */
  private int requestGeneration = 0;

  private void initRecyclerView(@NonNull View view) {
    // 初始化 recyclerView
    recyclerView = view.findViewById(AppResources.ViewIds.ID_RECYCLER_VIEW);
    layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);

    // 初始化 adapter
    adapter = new Home6NewsAdapter(context);
    recyclerView.setAdapter(adapter);
    adapter.setListener(this::onItemClick);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        // 没有可见项时不处理
        if (lastPosition < 0) {
          return;
        }

        // 如果是同一个位置，那么不用加载
        if (preloadPosition == lastPosition) {
          return;
        }

        // Fires once the last visible row is within five of the end: with 20 items, row 15
        // qualifies (15 >= 15) and row 14 does not. Storing preloadPosition stops the same row
        // from firing again on every scroll tick.
        if (lastPosition >= adapter.getItemCount() - 5) {
          // 如果滑到了预加载位置，那么则预加载下一页
          preloadPosition = lastPosition;
          Logger.i("预加载更多 preloadPosition=" + preloadPosition);

          // hideLoading starts the next page only if the adapter still reports more, and the
          // loading guard in finishRefresh drops repeats while a request is out.
          hideLoading();
        }
      }
    });
  }

  private void onItemClick(int position, int itemType, @Nullable Object itemData) {
    if (hostFragment == null) {
      return;
    }

    // The cast of itemData follows itemType: a String for circle clicks and for the fallback
    // branch, a Home6MultiNewsInfoResp for articles.
    if (Home6NewsAdapter.CLICK_CIRCLE == itemType) {
      ShortVideoActivity.startFromFragment(hostFragment, (String) itemData);
    } else if (Home6NewsAdapter.CLICK_ARTICLE == itemType) {
      Home6MultiNewsInfoResp item = (Home6MultiNewsInfoResp) itemData;
      // Articles open natively when the "article" module is enabled in preferences; otherwise
      // their URL loads through the host fragment.
      if (AppPreferenceUtils.isNativeModule(context, "article")) {
        FragmentVisibilityHelper.openArticle(getActivity(), item.getId(), item.getUrl());
      } else {
        hostFragment.openLoadPage(item.getUrl());
      }
    } else {
      hostFragment.openLoadPage((String) itemData);
    }
  }

  /**
   * The flags go into the arguments Bundle so onCreate reads them back, including after the system
   * recreates the fragment.
   */
  public static Home6TabFragment newInstance(boolean isFirstTab, boolean isOKNews) {
    Bundle args = new Bundle();
    args.putBoolean(Home6TabFragment.IS_FIRST_TAB_KEY, isFirstTab);
    args.putBoolean(Home6TabFragment.IS_OK_NEWS_KEY, isOKNews);

    Home6TabFragment fragment = new Home6TabFragment();
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * 请求失败
   */
  private void onRequestFailed() {
    refreshing = false;
    if (refreshLayout != null) {
      refreshLayout.finishRefresh();
    }

    showError();
    loading = false;
  }

  /**
   * A null result or a total count of zero takes the error path, not showEmpty; both outcomes end
   * with loading cleared so the next trigger can start a request.
   */
  private void onRequestSucceeded(@Nullable PageMultiOKNewsResp result) {
    refreshing = false;
    if (refreshLayout != null) {
      refreshLayout.finishRefresh();
    }

    if (result == null) {
      showError();
    } else {
      PageInfoResp pageInfo = result.getPageInfo();
      if (pageInfo != null && pageInfo.getTotalCount() > 0) {
        showPage(pageInfo, result.getInfoList());
      } else {
        showError();
      }
    }
    loading = false;
  }

  /**
   * Only updates adapter texts from the cached site configuration without any network request; a
   * missing config leaves the texts unchanged.
   */
  @Override
  protected void onRefreshData() {
    TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
    if (siteConfig != null) {
      adapter.refreshText(siteConfig);
    }
  }

  @Override
  public void initContentView(View view) {
    // The adapter must exist before onNetworkConnected calls showLoading, so the recycler view is
    // built first.
    initRecyclerView(view);
    onRefreshData();
    onNetworkConnected();
  }

  public void setLoadingFooter(@NonNull LoadingFooter footer) {
    this.footer = footer;
  }

  public void setHostFragment(@NonNull BaseFragment hostFragment) {
    this.hostFragment = hostFragment;
  }

  public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
    this.refreshLayout = refreshLayout;
  }

  @Override
  public void showLoading() {
    preloadPosition = 0;

    if (footer != null) {
      footer.setNoMoreData(false);
    }

    if (refreshLayout != null) {
      refreshLayout.setNoMoreData(false);
    }

    if (adapter != null) {
      // reset runs on every reload, while resetItems runs only outside a pull-to-refresh, so a
      // refreshed list stays visible until the reply arrives.
      adapter.reset();
      if (!refreshing) {
        adapter.resetItems();
      }
    }

    loading = false;
    requestGeneration++;
    finishRefresh();
  }

  @Override
  public void hideLoading() {
    // adapter.isLoading carries the hasMore value from the last onLoadResult: true means another
    // page exists and finishRefresh requests it, false marks the footer and refresh layout as
    // finished.
    if (adapter != null && adapter.isLoading()) {
      if (footer != null) {
        footer.setNoMoreData(false);
      }

      finishRefresh();
    } else {
      if (footer != null) {
        footer.setNoMoreData(true);
      }

      if (refreshLayout != null) {
        refreshLayout.finishLoadMoreWithNoMoreData();
      }
    }
  }

  @Override
  public boolean canLoadMore() {
    // Shares the hasMore flag that hideLoading and onLoadProgress read.
    return adapter != null && adapter.isLoading();
  }

  @Override
  public void showEmpty() {
    // Empties the list like showLoading but starts no request, and also clears refreshing.
    preloadPosition = 0;
    refreshing = false;

    if (footer != null) {
      footer.setNoMoreData(false);
    }

    if (refreshLayout != null) {
      refreshLayout.setNoMoreData(false);
    }

    if (adapter != null) {
      adapter.reset();
      adapter.resetItems();
    }
  }

  @Override
  public void showPage(
      @NonNull PageInfoResp pageInfo, List<Home6MultiNewsResp> list) {
    int currentPage = pageInfo.getCurrentPage();
    // For example, page 2 of 3 gives true and page 3 of 3 gives false.
    boolean hasNext = currentPage < pageInfo.getTotalPage();
    onLoadResult(hasNext, currentPage, list);
  }

  @Override
  public void showError() {
    if (refreshLayout != null) {
      refreshLayout.setNoMoreData(false);
      refreshLayout.finishLoadMore(false);
    }

    if (adapter != null) {
      // Branches on the adapter's current page: page 1 replaces the list via refresh(null) and
      // hides the footer, while any later page passes null to appendList instead.
      if (adapter.getPage() == 1) {
        adapter.refresh(null);
        if (footer != null) {
          footer.setVisibility(View.GONE);
        }
      } else {
        adapter.appendList(null);
      }
    }
  }

  @Override
  public void finishRefresh() {
    // Guard against overlapping requests. The flag is set before the call and cleared in
    // onRequestFailed or onRequestSucceeded, so further triggers are dropped until the current
    // page answers. showLoading clears it too and starts a new batch, so a reload is never dropped
    // and the reply of an older batch is ignored. Despite its name, this method starts the request
    // for the adapter's current page.
    if (loading) {
      return;
    }

    loading = true;
    // Captured per request so each callback can compare it with requestGeneration when it arrives.
    final int generation = requestGeneration;
    // Page 1 is used only when the adapter has not been created yet.
    int page = 1;
    if (adapter != null) {
      page = adapter.getPage();
    }

    // 获取数据
    if (isOKNews) {
      // Both branches use identical callbacks; only the endpoint differs.
      apiClient.getArticlePosts(
          page,
          new ResultCallback<PageMultiOKNewsResp, ApiError>() {
            @Override
            public void onFail(ApiError result) {
              if (generation == requestGeneration) {
                Home6TabFragment.this.onRequestFailed();
              }
            }

            @Override
            public void onSuccess(PageMultiOKNewsResp result) {
              if (generation == requestGeneration) {
                Home6TabFragment.this.onRequestSucceeded(result);
              }
            }
          });
    } else {
      apiClient.getTiebaPosts(
          page,
          new ResultCallback<PageMultiOKNewsResp, ApiError>() {
            @Override
            public void onFail(ApiError result) {
              if (generation == requestGeneration) {
                Home6TabFragment.this.onRequestFailed();
              }
            }

            @Override
            public void onSuccess(PageMultiOKNewsResp result) {
              if (generation == requestGeneration) {
                Home6TabFragment.this.onRequestSucceeded(result);
              }
            }
          });
    }
  }

  @Override
  public void onLoadResult(
      boolean hasMore, int page, List<Home6MultiNewsResp> list) {
    if (adapter != null) {
      adapter.setLoading(hasMore);
      // getPage is read before onLoadProgress advances it, so the first argument is true only for
      // a page 1 reply.
      adapter.updateList(adapter.getPage() == 1, list);
    }
    // A null list is reported as a size of 0.
    onLoadProgress(true, page, list != null ? list.size() : 0);
  }

  @Override
  public void onLoadProgress(boolean success, int page, int size) {
    // Worked case: page 1 of 3 left isLoading true, so the adapter page becomes 2 and the footer
    // stays open; page 3 of 3 cleared it, so no-more-data is shown and addNoMore is called.
    if (adapter != null && adapter.isLoading()) {
      // 增加页数
      adapter.setPage(page + 1);

      if (refreshLayout != null) {
        refreshLayout.finishLoadMore(true);
      }

      if (footer != null) {
        footer.setNoMoreData(false);
      }
    } else {
      if (refreshLayout != null) {
        refreshLayout.finishLoadMoreWithNoMoreData();
      }

      if (footer != null) {
        footer.setNoMoreData(true);
      }

      if (adapter != null) {
        adapter.addNoMore();
      }
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    super.setRefreshEnabled(false);

    context = getContext();

    Bundle args = getArguments();
    // With no arguments both flags become false; the true default of getBoolean applies only when
    // a key is absent from an existing Bundle.
    isFirstTab = args != null && args.getBoolean(IS_FIRST_TAB_KEY, true);
    isOKNews = args != null && args.getBoolean(IS_OK_NEWS_KEY, true);
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflates with the context captured in onCreate; attachToRoot is false because the fragment
    // manager adds the returned view to the container itself.
    LayoutInflater from = LayoutInflater.from(context);
    return from.inflate(AppResources.LayoutIds.LAYOUT_HOME6_TAB, container, false);
  }

  @Override
  public void onRefresh() {
    preloadPosition = 0;
    // Setting refreshing before showLoading is what keeps the current items on screen during the
    // reload.
    refreshing = true;
    showLoading();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Only the first tab builds its list and starts loading here.
    if (isFirstTab) {
      initContentView(view);
    }
  }

  @Override
  protected void onNetworkConnected() {
    // apiClient is first created here, so finishRefresh cannot run before this call; each call
    // builds a new client and restarts loading through showLoading.
    apiClient = new HomeDataClient(context);

    showLoading();
  }
}
