/*
 * Runs the circle home tab: a scrolling page with a recommended-topic grid, a hot-topic view, a
 * five-column function grid and a feed that switches between a newest list and a hottest list. On
 * view creation it fetches the circle config first, and only after that request settles does it
 * build the lists, so the config's hot value reaches both feed adapters. The first load and every
 * forced reload go through onNetworkConnected, which fetches both topic lists and the first page
 * of the current feed. The two feed adapters keep separate page counters, and currentType decides
 * which one is attached, paged, and updated by like and follow results. Item taps and scroll
 * positions are forwarded to the parent CircleHomeFragment, which must be set through
 * setHomeFragment.
 */
package cn.calsaza.uikit.ui.circle;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import error.ApiError;
import cn.calsaza.nativeui.server.client.CircleClient;
import cn.calsaza.nativeui.server.resp.CircleConfigResp;
import cn.calsaza.nativeui.server.resp.CircleDynamicInfoResp;
import cn.calsaza.nativeui.server.resp.CircleTopicResp;
import cn.calsaza.nativeui.server.resp.PageCircleDynamicInfoResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.ui.circle.adapter.CircleDynamicAdapter;
import cn.calsaza.uikit.ui.circle.adapter.CircleHomeFuncAdapter;
import cn.calsaza.uikit.ui.circle.adapter.CircleRecommendTopicAdapter;
import cn.calsaza.uikit.ui.circle.adapter.DynamicTypeAdapter;
import cn.calsaza.uikit.ui.circle.databinding.FragmentCircleHomeTabBinding;
import cn.calsaza.uikit.ui.circle.dialog.CircleReplyDialogFragment;
import cn.calsaza.uikit.ui.circle.dialog.DynamicMoreFuncDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.ShortVideoActivity;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleHomeTabFragment extends BaseTabBindingFragment<FragmentCircleHomeTabBinding> {
    /**
     * Set from getActivity() in onCreate; the adapters, the API client and session lookups all use
     * it.
     */
    private Context context;
    private CircleRecommendTopicAdapter topicAdapter;
    private CircleHomeFuncAdapter funcAdapter;
    private DynamicTypeAdapter typeAdapter;
    /**
     * Each feed adapter keeps its own page counter, items and has-more flag. Only one is attached
     * to rvDynamic at a time, chosen by currentType.
     */
    private CircleDynamicAdapter newestAdapter;
    private CircleDynamicAdapter hottestAdapter;
    private CircleHomeFragment homeFragment;
    /**
     * Created in onViewCreated and replaced on each force-reload event; every network call in this
     * class goes through it.
     */
    private CircleClient apiClient;

    /**
     * Rewritten on every scroll change from whether scrollY passed the 410dp threshold; it drives
     * the parent's action image.
     */
    private boolean scrolledPastThreshold = false;
    /**
     * 0 selects the newest feed and any other value selects the hottest. It changes only through
     * setListType, which ignores a repeated value.
     */
    private int currentType = 0;
    /**
     * Handed to both feed adapters when initRecyclerViews builds them, so it must hold the config
     * value before that runs. It stays at 100000 when the config request fails or returns null.
     */
    private int hotValue = 100000;

    //圈子配置
    CircleConfigResp circleConfig;

    private void initRecyclerViews() {
        GridLayoutManager recommendLayoutManager = new GridLayoutManager(context, 3);
        getBinding().rvRecommendTopic.setLayoutManager(recommendLayoutManager);

        FlexibleDividerDecoration recommendDecor = new VerticalDividerItemDecoration.Builder(context)
            .G(PaintFactory.createColorResPaint(context, CircleResources.Colors.dividerColor, 7.5F))
            .W(PaintFactory.createColorResPaint(context, CircleResources.Colors.dividerColor, 15.0F))
            .J(true)
            .U();
        getBinding().rvRecommendTopic.addItemDecoration(recommendDecor);
        topicAdapter = new CircleRecommendTopicAdapter(context);
        getBinding().rvRecommendTopic.setAdapter(topicAdapter);
        // The last topic cell is handled differently from the others; see onTopicClicked.
        topicAdapter.setOnItemClickListener(this::onTopicClicked);
        getBinding().hotTopicView.setOnClickHotTopicListener(this::openLoadPage);
        
        /** 圈子集合 */
        GridLayoutManager funcLayoutManager = new GridLayoutManager(context, 5);
        getBinding().rvCircleFunc.setLayoutManager(funcLayoutManager);
        // Whatever the window width exceeds 285dp by is split into four equal gaps, one between
        // each pair of the five columns. Example: width 1080px at density 3 gives (1080 - 855) / 4
        // = 56px per gap.
        int funcDividerWidth = (BaseActivity.windowWidth - DensityUtil.dp2px(context, 285.0F)) / 4;
        FlexibleDividerDecoration funcDecor = new VerticalDividerItemDecoration.Builder(context)
            .G(PaintFactory.createStrokePaint(ImageUtils.getColorById(context, CircleResources.Colors.dividerColor), funcDividerWidth))
            .W(PaintFactory.createColorResPaint(context, CircleResources.Colors.dividerColor, 0.0F))
            .J(true)
            .U();
        getBinding().rvCircleFunc.addItemDecoration(funcDecor);
        funcAdapter = new CircleHomeFuncAdapter(context);
        getBinding().rvCircleFunc.setAdapter(funcAdapter);
        funcAdapter.setListener(this::onFuncClicked);
        
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // handlePageResult sets the adapter's loading flag to whether more pages remain,
                // so here it means "has more". True loads the next page; false, or a null adapter,
                // ends load-more with no more data.
                CircleDynamicAdapter currentAdapter = currentType == 0 ? newestAdapter : hottestAdapter;
                if (currentAdapter != null && currentAdapter.isLoading()) {
                    loadDynamics(currentAdapter);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新动态列表，需要各自单独刷新
                if (newestAdapter != null) {
                    // Both feeds are cleared, not only the visible one, so the hidden feed reports
                    // empty and setListType reloads it on the next switch instead of showing stale
                    // items.
                    newestAdapter.reset();
                    newestAdapter.resetItems();
                }
                if (hottestAdapter != null) {
                    hottestAdapter.reset();
                    hottestAdapter.resetItems();
                }
                CircleDynamicAdapter currentAdapter = currentType == 0 ? newestAdapter : hottestAdapter;
                // refreshAdapter resets the current adapter a second time and starts its
                // first-page load.
                refreshAdapter(currentAdapter);
                
                // 刷新相关话题和推荐话题
                loadHotTopics();
                loadRecommendTopics();
                
                // The refresh indicator closes immediately while the feed request is still
                // running; that request's callbacks call finishRefresh again when they return.
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });


        //滚动超过阈值时切换顶部栏的显示
        int offsetPixel = DensityUtil.dp2px(context, 410.0F);
        // Extra distance past the feed list's top that must be scrolled before the category list
        // may appear; see onScrollChanged.
        int offset = DensityUtil.dp2px(context, 20.0F);
        getBinding().scrollView.setOnVerticalScrollChangeListener((v, scrollY, oldScrollY, scrollState) -> onScrollChanged(offsetPixel, offset, v, scrollY, oldScrollY, scrollState));

        //最新还是实时热门
        FixLinearLayoutManager typeLayoutManager = new FixLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        getBinding().rvDynamicType.setLayoutManager(typeLayoutManager);
        FlexibleDividerDecoration decor = new VerticalDividerItemDecoration.Builder(context)
            .G(PaintFactory.createColorResPaint(context, CircleResources.Colors.dividerColor, 95.0F))
            .J(false)
            .U();
        getBinding().rvDynamicType.addItemDecoration(decor);

        FixLinearLayoutManager layoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().rvDynamic.setLayoutManager(layoutManager);

        // Both adapters read the window width and hotValue at construction, which is why this
        // method runs only after the config request settles.
        newestAdapter = new CircleDynamicAdapter(context, BaseActivity.windowWidth, 1, hotValue);
        newestAdapter.setItemClickListener(this::onNewestItemAction);

        //将动态列表添加到Fragment里
        getBinding().rvDynamic.setAdapter(newestAdapter);

        hottestAdapter = new CircleDynamicAdapter(context, BaseActivity.windowWidth, 1, hotValue);
        hottestAdapter.setItemClickListener(this::onHottestItemAction);
    }

    /**
     * The last cell shows the parent's tab header and selects page 4; any other cell opens its
     * topic through the action string. Example: with 7 cells, position 6 goes to page 4 and
     * positions 0 to 5 open topics.
     */
    private void onTopicClicked(int position, int type, String action) {
        if (position == topicAdapter.getItemCount() - 1) {
            if (homeFragment != null) {
                homeFragment.setTabHeaderVisible(true);
                homeFragment.selectPage(4);
            }
        } else {
            //打开话题详情
            openLoadPage(action);
        }
    }

    /**
     * Positions map to the page one higher: position 0 selects page 1 and position 2 selects page
     * 3. The last cell opens charts instead. Nothing happens until the parent is set.
     */
    private void onFuncClicked(int position, int type, String action) {
        if (homeFragment == null) {
            return;
        }

        if (position == funcAdapter.getItemCount() - 1) {
            homeFragment.openCharts();
        } else {
            homeFragment.setTabHeaderVisible(true);
            homeFragment.selectPage(position + 1);
        }
    }

    private void onScrollChanged(int offset, int offsetToDynamics, View v, int scrollY, int oldScrollY, int scrollState) {
        // The flag is updated before the parent check, so it stays current even when no parent is
        // attached.
        scrolledPastThreshold = (scrollY > offset);

        if (homeFragment == null) {
            return;
        }

        homeFragment.setActionImageVisible(scrolledPastThreshold);
        homeFragment.setTabHeaderVisible(scrollY > offset);

        // Below the feed list's top plus the 20dp offset, scrolling can show the category list.
        // Above that line it is always hidden.
        if (scrollY > getBinding().rvDynamic.getTop() + offsetToDynamics) {
            int deltaY = scrollY - oldScrollY;
            // Reacts only when scrollState is 1, the position actually changed, and the step is
            // under 300px. A decreasing scrollY shows the list and an increasing one hides it.
            if (scrollState == 1 && scrollY != oldScrollY && Math.abs(deltaY) < 300) {
                //向上滑动
                homeFragment.setCategoryListVisible(deltaY < 0);
            }
        } else {
            homeFragment.setCategoryListVisible(false);
        }
    }

    /**
     * Routes an action code from a newest-feed item. The type of data depends on the code: a
     * String for 1002 and 1004, and a CircleDynamicInfoResp for the other codes.
     */
    private void onNewestItemAction(int position, int action, @Nullable Object data) {
        // The reward entry in the more-actions dialog appears only when the config has loaded and
        // reports reward as open.
        boolean rewardVisible = circleConfig != null && circleConfig.isRewardOpen();
        switch (action) {
            case 1002: {
                if (data != null) {
                    openLoadPage((String) data);
                }
            }
            break;
            case 1005: {
                //点赞或取消点赞
                if (data != null) {
                    toggleLike(position, (CircleDynamicInfoResp) data);
                }
            }
            break;
            case 1003: {
                CircleDynamicInfoResp circleDynamicInfoResp = data == null ? null : (CircleDynamicInfoResp) data;
                String userId = UserSessionStore.getCurrentUserId(context);
                // Login is checked before data, so a signed-out user is sent to sign in even when
                // data is null.
                if (!TextUtils.isEmpty(userId)) {
                    if (circleDynamicInfoResp != null) {
                        //评论
                        getChildFragmentManager().beginTransaction()
                                .add(CircleReplyDialogFragment.newInstance(true, circleDynamicInfoResp.getId()), "")
                                .commitAllowingStateLoss();
                    }
                } else {
                    //未登录
                    startSignIn();
                }
            }
            break;
            case 1008: {
                //关注或取消关注
                if (data != null) {
                    toggleFollow(position, (CircleDynamicInfoResp) data);
                }
            }
            break;
            case 1001: {
                //更多操作：打赏、举报
                DynamicMoreFuncDialogFragment dialogFragment = DynamicMoreFuncDialogFragment.newInstance((CircleDynamicInfoResp) data, rewardVisible);
                // The listener holds the tab fragment, so it can open reward or report dialogs
                // under its child manager, and this dialog, so it can dismiss it afterwards.
                dialogFragment.setListener(new DynamicMoreFuncListener(CircleHomeTabFragment.this, dialogFragment));
                getChildFragmentManager().beginTransaction()
                        .add(dialogFragment, "")
                        .commitAllowingStateLoss();
            }
            break;
            case 1004: {
                //回复
                getChildFragmentManager().beginTransaction()
                        .add(CircleReplyDialogFragment.newInstance(false, (String) data), "")
                        .commitAllowingStateLoss();
            }
            break;
            case 1007: {
                //短视频列表
                if (data != null) {
                    ShortVideoActivity.startFromFragment(this, ((CircleDynamicInfoResp) data).getId());
                }
            }
            break;
            case 1006:
                //本地分享
                if (data != null) {
                    CircleDynamicInfoResp infoResp = (CircleDynamicInfoResp) data;
                    // The cover depends on the item type. Type 0 uses the first image, or stays
                    // empty when there are no images; type 1 uses the video cover; any other type
                    // stays empty.
                    String shareCover = "";
                    if (infoResp.getType() == 0) {
                        if (infoResp.getImages() != null && !infoResp.getImages().isEmpty()) {
                            shareCover = infoResp.getImages().get(0);
                        }
                    } else if (infoResp.getType() == 1) {
                        shareCover = infoResp.getVideoCover();
                    }

                    // Sharing needs a BaseActivity host; when the fragment is detached,
                    // getActivity() is null and nothing is shared.
                    BaseActivity activity = (BaseActivity) getActivity();
                    if (activity != null) {
                        activity.openShare(new ShareInfoModel(
                                infoResp.getContent(), "",  infoResp.getUrl(), shareCover), new ShareFuncConfig(infoResp.getUrl()));
                    }
                }
                break;
        }
    }

    /**
     * Routes actions from the hottest feed the same way onNewestItemAction does, except that the
     * more-actions dialog gets DynamicMoreFuncListenerAlt.
     */
    private void onHottestItemAction(int position, int action, @Nullable Object data) {
        boolean rewardVisible = circleConfig != null && circleConfig.isRewardOpen();
        switch (action) {
            case 1002: {
                if (data != null) {
                    openLoadPage((String) data);
                }
            }
            break;
            case 1005: {
                //点赞或取消点赞
                if (data != null) {
                    toggleLike(position, (CircleDynamicInfoResp) data);
                }
            }
            break;
            case 1003: {
                CircleDynamicInfoResp infoResp = data == null ? null : (CircleDynamicInfoResp) data;
                String userId = UserSessionStore.getCurrentUserId(context);
                if (!TextUtils.isEmpty(userId)) {
                    if (infoResp != null) {
                        //评论
                        getChildFragmentManager().beginTransaction()
                                .add(CircleReplyDialogFragment.newInstance(true, infoResp.getId()), "")
                                .commitAllowingStateLoss();
                    }
                } else {
                    //未登录，去登录
                    startSignIn();
                }
            }
            break;
            case 1008: {
                //关注或取消关注
                if (data != null) {
                    toggleFollow(position, (CircleDynamicInfoResp) data);
                }
            }
            break;
            case 1001: {
                //更多操作：打赏、举报
                DynamicMoreFuncDialogFragment dialogFragment = DynamicMoreFuncDialogFragment.newInstance((CircleDynamicInfoResp) data, rewardVisible);
                dialogFragment.setListener(new DynamicMoreFuncListenerAlt(CircleHomeTabFragment.this, dialogFragment));
                getChildFragmentManager().beginTransaction()
                        .add(dialogFragment, "")
                        .commitAllowingStateLoss();
            }
            break;
            case 1004: {
                //回复
                getChildFragmentManager().beginTransaction()
                        .add(CircleReplyDialogFragment.newInstance(false, (String) data), "")
                        .commitAllowingStateLoss();
            }
            break;
            case 1007: {
                //短视频列表
                if (data != null) {
                    ShortVideoActivity.startFromFragment(this, ((CircleDynamicInfoResp) data).getId());
                }
            }
            break;
            case 1006: {
                //本地分享
                if (data != null) {
                    CircleDynamicInfoResp infoResp = (CircleDynamicInfoResp) data;
                    String shareCover = "";
                    if (infoResp.getType() == 0) {
                        if (infoResp.getImages() != null && !infoResp.getImages().isEmpty()) {
                            shareCover = infoResp.getImages().get(0);
                        }
                    } else if (infoResp.getType() == 1) {
                        shareCover = infoResp.getVideoCover();
                    }

                    BaseActivity activity = (BaseActivity) getActivity();
                    if (activity != null) {
                        activity.openShare(new ShareInfoModel(
                                infoResp.getContent(), "",  infoResp.getUrl(), shareCover), new ShareFuncConfig(infoResp.getUrl()));
                    }
                }
            }
            break;
        }
    }

    /**
     * Swaps the attached feed first, then passes the index to the parent's setCategoryIndex.
     */
    private void onTypeSelected(int position, int type, String action) {
        setListType(position);

        if (homeFragment != null) {
            homeFragment.setCategoryIndex(position);
        }
    }

    /**
     * Requests the adapter's stored page from the newest or the hottest endpoint, depending on
     * currentType, so callers must pass the adapter that matches currentType. It reads the
     * parent's longitude and latitude, so setHomeFragment must have been called.
     */
    private void loadDynamics(CircleDynamicAdapter dynamicAdapter) {
        if (dynamicAdapter == null) {
            return;
        }
        if (currentType == 0) {
            apiClient.loadPubdateFeed(dynamicAdapter.getPage(), homeFragment.longitude, homeFragment.latitude, new NetworkCallbacks.ResultCallback<PageCircleDynamicInfoResp, ApiError>() {
                @Override
                public void onFail(ApiError error) {
                    // getBinding() returns null once the view is gone, so each callback checks it
                    // before touching views.
                    if (getBinding() != null) {
                        getBinding().refreshLayout.finishRefresh();
                    }

                    showEmptyState(dynamicAdapter);
                }

                @Override
                public void onSuccess(PageCircleDynamicInfoResp model) {
                    if (getBinding() != null) {
                        getBinding().refreshLayout.finishRefresh();
                    }

                    if (model == null) {
                        showEmptyState(dynamicAdapter);
                    } else {
                        PageInfoResp pageInfo = model.getPageInfo();
                        // Missing page info or a total count of 0 is treated as an empty result,
                        // whatever the list contains.
                        if (pageInfo == null || pageInfo.getTotalCount() <= 0) {
                            showEmptyState(dynamicAdapter);
                            return;
                        }

                        handlePageResult(pageInfo, model.getInfoList(), dynamicAdapter);
                    }
                }
            });
        } else {
            apiClient.loadHotFeed(dynamicAdapter.getPage(), homeFragment.longitude, homeFragment.latitude,
                    new NetworkCallbacks.ResultCallback<PageCircleDynamicInfoResp, ApiError>() {
                        @Override
                        public void onFail(ApiError error) {
                            if (getBinding() != null) {
                                getBinding().refreshLayout.finishRefresh();
                            }

                            showEmptyState(dynamicAdapter);
                        }

                        @Override
                        public void onSuccess(PageCircleDynamicInfoResp model) {
                            if (getBinding() != null) {
                                getBinding().refreshLayout.finishRefresh();
                            }

                            if (model == null) {
                                showEmptyState(dynamicAdapter);
                            } else {
                                PageInfoResp pageInfo = model.getPageInfo();
                                if (pageInfo == null || pageInfo.getTotalCount() <= 0) {
                                    showEmptyState(dynamicAdapter);
                                    return;
                                }

                                handlePageResult(pageInfo, model.getInfoList(), dynamicAdapter);
                            }
                        }
                    });
        }
    }

    public static CircleHomeTabFragment newInstance() {
        // The arguments bundle is empty; the parent link is supplied later through
        // setHomeFragment.
        Bundle args = new Bundle();

        CircleHomeTabFragment tabFragment = new CircleHomeTabFragment();
        tabFragment.setArguments(args);
        return tabFragment;
    }

    /**
     * Called for failed or empty results. On page 1 the adapter is refreshed with null and the
     * footer hidden; on a later page null is appended and already loaded items stay. Load-more
     * finishes as unsuccessful and the no-more flag is cleared, so the user can pull again to
     * retry.
     */
    private void showEmptyState(@NonNull CircleDynamicAdapter adapter) {
        if (getBinding() != null) {
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().refreshLayout.finishLoadMore(false);
        }

        if (adapter.getPage() == 1) {
            //第一页数据为空
            adapter.refresh(null);

            if (getBinding() != null) {
                getBinding().loadMoreFooter.setVisibility(View.GONE);
            }
        } else {
            adapter.appendList(null);
        }
    }

    /**
     * Example: currentPage 2 of totalPage 3 means more pages remain, so the next page becomes 3
     * and load-more stays open. currentPage 3 of 3 ends load-more, marks the footer finished and
     * adds the adapter's no-more row.
     */
    private void handlePageResult(@NonNull PageInfoResp pageInfo, List<CircleDynamicInfoResp> list, @NonNull CircleDynamicAdapter adapter) {
        int page = pageInfo.getCurrentPage();
        boolean hasMorePage = page < pageInfo.getTotalPage();
        adapter.setLoading(hasMorePage);
        // This must run before setPage, so the page-1 check sees the page that was just requested
        // rather than the next one.
        adapter.setData(adapter.getPage() == 1, list);
        //还有更多页，设置状态
        if (hasMorePage) {
            adapter.setPage(page + 1);

            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMore(true);
                getBinding().loadMoreFooter.setNoMoreData(false);
            }
        } else {
            //没有更多页了，禁止加载
            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                getBinding().loadMoreFooter.setNoMoreData(true);
            }
            adapter.addNoMore();
        }
    }

    /**
     * Clears both no-more flags, then rewinds the adapter to its first page, empties it and loads.
     * A null adapter only clears the flags.
     */
    private void refreshAdapter(@Nullable CircleDynamicAdapter adapter) {
        if (getBinding() != null) {
            getBinding().loadMoreFooter.setNoMoreData(false);
            getBinding().refreshLayout.setNoMoreData(false);
        }

        //重置页码
        if (adapter != null) {
            adapter.reset();
            adapter.resetItems();
            //加载数据
            loadDynamics(adapter);
        }
    }

    /**
     * Sends signed-out users to sign in. With a session, it posts the action; on success the item
     * at position flips its up state, and on failure the error message is shown as a toast and the
     * item is left unchanged.
     */
    private void toggleLike(int position, CircleDynamicInfoResp infoResp) {
        String userId = UserSessionStore.getCurrentUserId(context);
        if (!TextUtils.isEmpty(userId)) {

            if (apiClient == null) {
                return;
            }

            // The state before the request is captured, and success sets the opposite. The adapter
            // is picked when the request is made, using the type current at that moment.
            boolean isUp = infoResp.isUp();
            final CircleDynamicAdapter targetAdapter = currentType == 0 ? newestAdapter : hottestAdapter;

            apiClient.submitCircleAction(infoResp.getId(), infoResp.getUserId(), userId, new NetworkCallbacks.ResultCallback<String, ApiError>() {
                @Override
                public void onFail(ApiError error) {
                    CommonUtil.showUpdatingToast(context, error.getMessage());
                }

                @Override
                public void onSuccess(String model) {
                    CircleDynamicAdapter currentAdapter = targetAdapter;
                    if (currentAdapter != null) {
                        currentAdapter.updateUpStatus(position, !isUp);
                    }
                }
            });
        } else {
            startSignIn();
        }
    }

    /**
     * Works like toggleLike for following: the state read before the request is inverted on
     * success, at the same position, in the adapter that was current when the request was made.
     */
    private void toggleFollow(int position, CircleDynamicInfoResp infoResp) {
        String userId = UserSessionStore.getCurrentUserId(context);
        if (!TextUtils.isEmpty(userId)) {

            if (apiClient == null) {
                return;
            }

            boolean isFollow = infoResp.isFollow();
            final CircleDynamicAdapter targetAdapter = currentType == 0 ? newestAdapter : hottestAdapter;
            // The request carries only the author's user id.
            apiClient.loadInfoJson(infoResp.getUserId(), new NetworkCallbacks.ResultCallback<String, ApiError>() {
                @Override
                public void onFail(ApiError error) {
                    CommonUtil.showUpdatingToast(context, error.getMessage());
                }

                @Override
                public void onSuccess(String model) {
                    CircleDynamicAdapter currentAdapter = targetAdapter;
                    if (currentAdapter != null) {
                        currentAdapter.updateFollowStatus(position, !isFollow);
                    }
                }
            });
        } else {
            startSignIn();
        }
    }


    /**
     * A failure hides the recommended-topic grid. A success refreshes the adapter and shows the
     * grid again. topicAdapter is used without a check, so initRecyclerViews must have run.
     */
    private void loadRecommendTopics() {
        apiClient.loadTopicRanking(new NetworkCallbacks.ResultCallback<List<CircleTopicResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                if (getBinding() != null) {
                    getBinding().rvRecommendTopic.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(List<CircleTopicResp> topicList) {
                topicAdapter.refresh(topicList);

                if (getBinding() != null) {
                    getBinding().rvRecommendTopic.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A failure passes null to the hot-topic view; a success passes the fetched list.
     */
    private void loadHotTopics() {
        apiClient.loadAllTopics(new NetworkCallbacks.ResultCallback<List<CircleTopicResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                if (getBinding() != null) {
                    getBinding().hotTopicView.showHotTopics(null);
                }
            }

            @Override
            public void onSuccess(List<CircleTopicResp> model) {
                if (getBinding() != null) {
                    getBinding().hotTopicView.showHotTopics(model);
                }
            }
        });
    }

    @Override
    protected void onRefreshData() {
        // Rebuilds the type tabs with labels from the cached site config, falling back to string
        // resources when nothing is cached, and pushes the same config to every view that shows
        // text.
        if (getBinding() == null) {
            return;
        }

        //头部的最新、实时热门
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        typeAdapter = new DynamicTypeAdapter(context, 1, new String[]{
                siteConfig == null ? getString(CircleResources.Strings.TEXT_NEWEST) : siteConfig.getTextNewest(),
                siteConfig == null ? getString(CircleResources.Strings.TEXT_HOTTEST) : siteConfig.getTextHottest() });
        getBinding().rvDynamicType.setAdapter(typeAdapter);
        typeAdapter.setItemClickListener(this::onTypeSelected);
        
        //更新顶部、相关话题
        if (topicAdapter != null) {
            topicAdapter.refreshText(siteConfig);
        }
        getBinding().hotTopicView.refreshText(siteConfig);
        
        //更新圈子集合
        if (funcAdapter != null) {
            funcAdapter.refreshText(siteConfig);
        }
        
        //更新动态列表
        if (newestAdapter != null) {
            newestAdapter.refreshText(siteConfig);
        }
        
        if (hottestAdapter != null) {
            hottestAdapter.refreshText(siteConfig);
        }
    }

    @Override
    public void initContentView(View view) {
        // The order matters: the adapters must exist before their labels are refreshed and before
        // onNetworkConnected loads data into them.
        initRecyclerViews();
        onRefreshData();
        onNetworkConnected();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes false to the base class; pull-to-refresh on refreshLayout is handled by the
        // listener set in initRecyclerViews.
        super.setRefreshEnabled(false);
        context = getActivity();
    }


    //ForcePageReload 事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        // A new client replaces the old one before reloading, and the current feed restarts from
        // page 1.
        onRefreshData();
        apiClient = new CircleClient(context);
        onNetworkConnected();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The config is fetched before any list is built, so hotValue is ready when
        // initRecyclerViews creates the feed adapters.
        apiClient = new CircleClient(context);
        apiClient.loadConfig(new NetworkCallbacks.ResultCallback<CircleConfigResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                // The view is still built when the config request fails, leaving circleConfig null
                // and hotValue at its default.
                initContentView(view);
            }

            @Override
            public void onSuccess(CircleConfigResp model) {
                circleConfig = model;
                if (circleConfig != null) {
                    hotValue = circleConfig.getHotValue(); //最新、实时热门的热度
                }
                initContentView(view);
            }
        });
    }

    @Override
    protected FragmentCircleHomeTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentCircleHomeTabBinding.inflate(inflater, container, false);
    }

    @Override
    protected void onNetworkConnected() {
        //刷新相关话题和推荐话题
        loadRecommendTopics();
        // Loads both topic lists, then restarts the current feed from page 1.
        loadHotTopics();

        refreshAdapter(currentType == 0 ? newestAdapter : hottestAdapter);
    }

    /**
     * 滚动到话题区域
     */
    void scrollToTopicSection() {
        if (getBinding() != null) {
            getBinding().scrollView.scrollToChild(getBinding().scrollAnchor);
        }
    }

    /**
     * Must be called before the first feed load, because loadDynamics reads the parent's
     * coordinates.
     */
    void setHomeFragment(CircleHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    void setListType(int type) {
        // Selecting the current type again does nothing, so the attached feed is not reloaded.
        if (currentType == type) {
            return;
        }

        currentType = type;
        if (type == 0) {
            if (getBinding() != null) {
                getBinding().rvDynamic.setAdapter(newestAdapter);
            }
            // A feed that already holds items keeps them and its page position; only an empty feed
            // is reloaded.
            if (newestAdapter.isEmptyOrNoDynamic()) {
                refreshAdapter(newestAdapter);
            }
        } else {
            if (getBinding() != null) {
                getBinding().rvDynamic.setAdapter(hottestAdapter);
            }
            if (hottestAdapter.isEmptyOrNoDynamic()) {
                refreshAdapter(hottestAdapter);
            }
        }
    }

    void selectTypeTab(int position) {
        // Does nothing until onRefreshData has built typeAdapter.
        if (typeAdapter != null) {
            typeAdapter.selectItem(position);
        }
    }

}
