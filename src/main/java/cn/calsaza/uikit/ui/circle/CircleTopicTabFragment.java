/*
 * Drives the topics tab of the circle screen: a hot-topic ranking, two entry layouts that open
 * created- and involved-topic dialogs, and a paged feed of topic dynamics inside a scroll view
 * with pull-to-refresh and load-more. Loading runs through onNetworkConnected, which fetches the
 * topic list and restarts the feed. The feed's next page number lives in the adapter: it is sent
 * with each request and advanced from the response's page info. Scroll positions go to the parent
 * home fragment, which toggles its action image and proposal list, so that parent must be set
 * through setHomeFragment before the content view is initialised. Localised labels come from the
 * site config cache and fall back to string resources.
 */
package cn.calsaza.uikit.ui.circle;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.CircleClient;
import cn.calsaza.nativeui.server.resp.CircleDynamicInfoResp;
import cn.calsaza.nativeui.server.resp.CircleTopicResp;
import cn.calsaza.nativeui.server.resp.PageCircleDynamicInfoResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.ui.circle.adapter.CircleTopicDynamicAdapter;
import cn.calsaza.uikit.ui.circle.databinding.FragmentCircleTopicTabBinding;
import cn.calsaza.uikit.ui.circle.dialog.RelatedTopicDialogFragment;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import error.ApiError;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleTopicTabFragment extends BaseTabBindingFragment<FragmentCircleTopicTabBinding> {

    /**
     * Host activity, captured in onCreate and used for the client, layout manager, dp conversion
     * and paints.
     */
    private Context context;
    private CircleClient client;

    /**
     * Parent screen that supplies the more-link URL and the longitude and latitude for feed
     * requests, and receives visibility changes driven by scrolling; setupListeners and
     * onFeedScroll dereference it without a null check.
     */
    private CircleHomeFragment homeFragment;

    //记录是否已滚动超过指定高度,默认否
    private boolean scrollingDown = false;
    /**
     * Localised labels kept so that dialogs opened later carry the same titles as the entry
     * layouts; null until onRefreshData first runs.
     */
    private String createdTopicText;
    private String involvedTopicText;

    /**
     * Feed adapter created in setupListeners; besides the rows it holds the paging state (page
     * counter and the isLoading flag) that load-more reads.
     */
    private CircleTopicDynamicAdapter topicAdapter;


    @Override
    protected void onRefreshData() {
        // The cache is read again on every call so a forced reload picks up new text; each label
        // falls back to its string resource when no config is cached.
        TextSiteConfigResp cache = LanguageConfigCache.getSiteConfig(context);
        createdTopicText = cache == null ? getString(R.string.i_created) : cache.getTextICreated();
        involvedTopicText = cache == null ? getString(R.string.i_involved) : cache.getTextIInvolved();

        if (getBinding() != null) {
            getBinding().titleTwo.setText(createdTopicText);
            getBinding().titleOne.setText(cache == null ? getString(R.string.view_topic_update) : cache.getTextViewTopicUpdate());
            getBinding().titleFour.setText(involvedTopicText);
            getBinding().titleThree.setText(cache == null ? getString(R.string.publish_more_dynamic) : cache.getTextPublishMoreDynamic());

            getBinding().hotTopicRankLayout.refreshText(cache);
        }

        if (topicAdapter != null) {
            topicAdapter.refreshText(cache);
        }
    }

    @Override
    protected void onNetworkConnected() {
        // Topic ranking and feed load independently of each other; resetAndLoad clears the
        // adapter's paging state before requesting the feed.
        loadTopics();
        resetAndLoad();
    }

    @Override
    protected FragmentCircleTopicTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentCircleTopicTabBinding.inflate(inflater, container, false);
    }

    public static CircleTopicTabFragment newInstance() {
        Bundle b = new Bundle();
        CircleTopicTabFragment f = new CircleTopicTabFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Disables the base class's refresh option; this tab registers its own refresh and
        // load-more listener on refreshLayout.
        super.setRefreshEnabled(false);
        context = getActivity();
    }

    @Override
    public void initContentView(@Nullable View contentView) {
        // The client must exist before onNetworkConnected sends requests, and setupListeners must
        // run before any load because the feed result handlers use topicAdapter unchecked.
        client = new CircleClient(context);

        setupListeners();

        onRefreshData();
        onNetworkConnected();
    }


    private void setupListeners() {
        //根据指定高度进行滚动处理
        int scrollY = DensityUtil.dp2px(context, 410);
        getBinding().scrollView.setOnVerticalScrollChangeListener((view, scrollX1, scrollX, scrollY1) ->
                onTopicScroll(scrollY, view, scrollX1, scrollX, scrollY1));
        
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // isLoading is set in handlePageData to whether the last response reported further
                // pages; when it is false, or no adapter exists, load-more ends in the
                // no-more-data state.
                if (topicAdapter != null) {
                    if (topicAdapter.isLoading()) {
                        loadDynamicFeed();
                        return;
                    }
                }

                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears paging and rows before reloading; the spinner is finished at once instead
                // of waiting for the response, and loadDynamicFeed finishes it again when the
                // reply arrives.
                if (topicAdapter != null) {
                    topicAdapter.reset();
                    topicAdapter.resetItems();
                }
                onNetworkConnected();
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });

        getBinding().layoutOne.setOnClickListener(this::onCreatedClick);
        getBinding().layoutTwo.setOnClickListener(this::onInvolvedClick);

        getBinding().hotTopicRankLayout.setMoreUrl(homeFragment.moduleUrl);
        getBinding().hotTopicRankLayout.setOnClickTopicListener(this::onTopicSelected);

        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Divider between feed rows painted with the circle divider colour and the value 12 passed
        // to PaintFactory, with no divider after the last row.
        HorizontalDividerItemDecoration decor = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, R.color.circle_divider, 12)).showLastDivider(false).build();
        getBinding().recyclerView.addItemDecoration(decor);

        topicAdapter = new CircleTopicDynamicAdapter(context);
        getBinding().recyclerView.setAdapter(topicAdapter);
        topicAdapter.setItemClickListener(this::onTopicItemClick);

        //根据指定高度进行滚动处理
        int scrollY2 = DensityUtil.dp2px(context, 20);
        // Registered again with both handlers, so topic and feed scroll handling run from a single
        // callback; the first argument serves as the vertical position in both comparisons.
        getBinding().scrollView.setOnVerticalScrollChangeListener((view, scrollX1, scrollX, scrollY1) -> {
            onTopicScroll(scrollY, view, scrollX1, scrollX, scrollY1);
            onFeedScroll(scrollY2, view, scrollX1, scrollX, scrollY1);
        });
    }


    private void onTopicScroll(int scrollY, View view, int scrollX1, int scrollX, int scrollY1) {
        //根据滚动位置改变操作图标的可见性
        scrollingDown = scrollX1 > scrollY;

        // The flag is updated even without a parent, so it always matches the latest position.
        if (homeFragment == null) return;

        homeFragment.setActionImageVisible(scrollingDown);
    }

    private void onCreatedClick(View view) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().layoutOne)) return;

        // Added to the child fragment manager with an empty tag; commitAllowingStateLoss lets the
        // commit go through after state has been saved, but the dialog can then be lost if that
        // state is restored.
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction()
                .add(RelatedTopicDialogFragment.newInstance(RelatedTopicDialogFragment.TYPE_CREATED, createdTopicText), "")
                .commitAllowingStateLoss();
    }

    private void onInvolvedClick(View view) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().layoutTwo)) return;

        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction()
                .add(RelatedTopicDialogFragment.newInstance(RelatedTopicDialogFragment.TYPE_JOINED, involvedTopicText), "")
                .commitAllowingStateLoss();
    }

    private void onTopicSelected(String name) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().hotTopicRankLayout)) return;

        openLoadPage(name);
    }

    /**
     * Both position arguments are ignored; only the topic name is passed on.
     */
    private void onTopicItemClick(int p1, int p2, String topicName) {
        openLoadPage(topicName);
    }

    /**
     * Shows or hides the parent's proposal list from the scroll arguments. Example: with top at
     * 1500, scrollX1 2000 and scrollX 2050 give differ -50, so the list is shown; scrollX 1900
     * gives 100, so it is hidden. Jumps of 300 or more, an unchanged position, or a last argument
     * other than 1 leave the visibility as it is.
     */
    private void onFeedScroll(int scrollY, View view, int scrollX1, int scrollX, int scrollY1) {
        int top = getBinding().recyclerView.getTop() + scrollY;
        if (scrollX1 > top) {
            int differ = scrollX1 - scrollX;
            if (scrollY1 == 1 && scrollX1 != scrollX && Math.abs(differ) < 300) {
                homeFragment.setProposalListVisible(differ < 0);
            }
        } else {
            homeFragment.setProposalListVisible(false);
        }
    }

    /**
     * 加载话题动态列表
     */
    private void loadDynamicFeed() {
        // The adapter's page counter is the request page; it falls back to page 1 when no adapter
        // exists.
        int page = topicAdapter == null ? 1 : topicAdapter.getPage();
        client.loadTopicDetailFeed(page, homeFragment.longitude, homeFragment.latitude, new ResultCallback<PageCircleDynamicInfoResp, ApiError>() {
            @Override
            public void onSuccess(PageCircleDynamicInfoResp data) {
                if (getBinding() != null) {
                    getBinding().refreshLayout.finishRefresh();
                }

                if (data == null) {
                    showEmptyState();
                } else {
                    PageInfoResp page = data.getPageInfo();
                    // A missing page info or a total count of zero is handled the same way as a
                    // null response.
                    if (page != null && page.getTotalCount() > 0) {
                        handlePageData(page, data.getInfoList());
                    } else {
                        showEmptyState();
                    }
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() != null) {
                    getBinding().refreshLayout.finishRefresh();
                }
                showEmptyState();
            }
        });
    }

    /**
     * Ends load-more as unsuccessful, then passes null to the adapter: through refresh when the
     * adapter is on page 1, which also hides the footer, or through appendItems on later pages.
     * topicAdapter must already exist.
     */
    private void showEmptyState() {
        if (getBinding() != null) {
            // Clearing the no-more-data state keeps load-more available so the user can try again.
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().refreshLayout.finishLoadMore(false);
        }
        if (topicAdapter.getPage() == 1) {
            topicAdapter.refresh(null);

            if (getBinding() != null) {
                getBinding().footer.setVisibility(View.GONE);
            }
        } else {
            topicAdapter.appendItems(null);
        }
    }

    private void handlePageData(@NonNull PageInfoResp page, List<CircleDynamicInfoResp> feedList) {
        int currentPage = page.getCurrentPage();
        // More pages remain while currentPage is below totalPage. Example: page 2 of 5 sets the
        // next request to page 3, while page 5 of 5 marks the end and adds the no-more row.
        boolean validPage = currentPage < page.getTotalPage();
        topicAdapter.setLoading(validPage);
        // The adapter page is read before setPage advances it, so the flag is true only when the
        // page just loaded was requested as page 1.
        topicAdapter.updateData(topicAdapter.getPage() == 1, feedList);
        if (validPage) {
            topicAdapter.setPage(currentPage + 1);

            if (getBinding() != null) {

                getBinding().refreshLayout.finishLoadMore(true);
                getBinding().footer.setNoMoreData(false);
            }
        } else {

            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                getBinding().footer.setNoMoreData(true);
            }
            topicAdapter.addNoMore();
        }
    }

    /**
     * Fills the hot-topic ranking; on failure the rank view is given null.
     */
    private void loadTopics() {
        client.loadAllTopics(new ResultCallback<List<CircleTopicResp>, ApiError>() {
            @Override
            public void onSuccess(List<CircleTopicResp> data) {
                if (getBinding() != null) {
                    getBinding().hotTopicRankLayout.setTopics(data);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() != null) {
                    getBinding().hotTopicRankLayout.setTopics(null);
                }
            }
        });
    }

    /**
     * 重头加载feed流动态列表
     */
    private void resetAndLoad() {
        // Restores the footer and load-more state before clearing the adapter's paging and rows,
        // then requests the feed again.
        if (getBinding() != null) {
            getBinding().footer.setNoMoreData(false);
            getBinding().refreshLayout.setNoMoreData(false);
        }
        if (topicAdapter != null) {
            topicAdapter.reset();
            topicAdapter.resetItems();
        }
        loadDynamicFeed();
    }

    /**
     * Handles a forced page reload on the main thread: labels are refreshed, a new client is
     * built, and topics and feed are reloaded after the adapter is cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
        client = new CircleClient(context);
        if (topicAdapter != null) {
            topicAdapter.reset();
            topicAdapter.resetItems();
        }
        onNetworkConnected();
    }


    ///////////////////////////////////////////////////////////////////////////
    // Expose Functions
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 滚动至指定子视图所在位置
     */
    void scrollToTopicList() {
        if (getBinding() == null) return;

        // Scrolls the outer scroll view so that the overlayTwo child comes into position.
        getBinding().scrollView.scrollToChild(getBinding().overlayTwo);
    }

    /**
     * Must be called before initContentView, because setupListeners reads moduleUrl from this
     * reference.
     */
    void setHomeFragment(CircleHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    /**
     * Type 0 opens the created-topic dialog and type 1 the involved-topic dialog; other values do
     * nothing. Unlike the click handlers, there is no double-click or binding check here.
     */
    void showRelatedDialog(int type) {
        FragmentManager fragmentManager = getChildFragmentManager();

        if (type == 0) {
            fragmentManager.beginTransaction()
                    .add(RelatedTopicDialogFragment.newInstance(RelatedTopicDialogFragment.TYPE_CREATED, createdTopicText), "")
                    .commitAllowingStateLoss();
        } else if (1 == type) {
            fragmentManager.beginTransaction()
                    .add(RelatedTopicDialogFragment.newInstance(RelatedTopicDialogFragment.TYPE_JOINED, involvedTopicText), "")
                    .commitAllowingStateLoss();
        }
    }
}
