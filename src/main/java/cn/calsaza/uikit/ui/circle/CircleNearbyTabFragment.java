/*
 * Shows the nearby section of the circle home page: a horizontal list of nearby businesses above
 * one vertical list that switches between a paged feed of dynamics and a paged, sex-filtered list
 * of nearby people. Setup waits for the circle config request, and either outcome builds the
 * views, applies localized texts and runs onNetworkConnected, which loads the businesses and the
 * dynamic feed. Both paged lists share one refresh layout, footer and RecyclerView, and tabIndex
 * decides which adapter is attached and which list load-more and pull-to-refresh act on. Every
 * list request reads coordinates from the home fragment, so setHomeFragment must be called before
 * any load.
 */
package cn.calsaza.uikit.ui.circle;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.AppUrls;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.CircleClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.CircleBusinessResp;
import cn.calsaza.nativeui.server.resp.CircleConfigResp;
import cn.calsaza.nativeui.server.resp.CircleDynamicInfoResp;
import cn.calsaza.nativeui.server.resp.CircleNearbyPeopleResp;
import cn.calsaza.nativeui.server.resp.PageCircleDynamicInfoResp;
import cn.calsaza.nativeui.server.resp.PageCircleNearbyPeopleResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.model.NearbySexType;
import cn.calsaza.uikit.ui.circle.adapter.CircleDynamicAdapter;
import cn.calsaza.uikit.ui.circle.adapter.NearbyBusinessAdapter;
import cn.calsaza.uikit.ui.circle.adapter.NearbyPeopleAdapter;
import cn.calsaza.uikit.ui.circle.databinding.FragmentCircleNearbyTabBinding;
import cn.calsaza.uikit.ui.circle.dialog.CircleReplyDialogFragment;
import cn.calsaza.uikit.ui.circle.dialog.DynamicMoreFuncDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.ShortVideoActivity;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import error.ApiError;
import NetworkCallbacks.ResultCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleNearbyTabFragment extends BaseTabBindingFragment<FragmentCircleNearbyTabBinding> {

    /**
     * Base address of the business module, filled asynchronously in onViewCreated; when it is
     * empty or null, the more-businesses link falls back to the app base URL.
     */
    private String businessUrl;
    private Context context;

    //当前tabIndex，0=动态，1=人
    private int tabIndex = 0;
    private NearbyBusinessAdapter businessAdapter;
    private CircleDynamicAdapter dynamicAdapter;
    //人数列表adapter
    private NearbyPeopleAdapter peopleAdapter;
    private CircleClient apiClient;
    private ServerApiClient urlClient;
    /**
     * Circle config from loadConfig; it stays null if that request fails. It is package-private so
     * DynamicMoreListener can read reward limits from it.
     */
    CircleConfigResp config;

    private int screenWidth;

    //热度值
    private int hotValue = 100000;

    /**
     * Filter sent with every people page request; it is changed only through setSexFilter.
     */
    private NearbySexType.NearbySex sexFilter = NearbySexType.NearbySex.ALL;

    /**
     * Supplies the longitude and latitude for every list request and receives visibility updates
     * from scrolling.
     */
    private CircleHomeFragment homeFragment;
    //滚动位置已超过临界值
    private boolean headerScrolledPast = false;

    /**
     * 更新已选中文字颜色
     *
     * @param compoundButton 按钮
     * @param checked        是否选中
     */
    private void updatePeopleTabTextColor(CompoundButton compoundButton, boolean checked) {
        // Checked shows black text and unchecked shows grey; this runs on every checked change,
        // including the ones set in showDynamicTab and showPeopleTab.
        if (checked) {
            getBinding().tabPeople.setTextColor(Color.parseColor("#FF000000"));
        } else {
            getBinding().tabPeople.setTextColor(Color.parseColor("#FFB3B3B3"));
        }
    }

    /**
     * 人数tab列表图标
     *
     * @param v 按钮
     */
    private void onPeopleShortcutClick(View v) {
        //滚动到人tab
        getBinding().scrollView.scrollTo(0, DensityUtil.dpToPx(context, 300f));

        // The page is first scrolled 300 dp down so the list area is in view; showing the tab may
        // also start a people load if that list is empty.
        showPeopleTab();

        if (homeFragment != null) {
            homeFragment.setNearbyPanelVisible(true);
        }
    }

    /**
     * 列表项目操作事件
     *
     * @param position 位置
     * @param key      操作键
     * @param value    值
     */
    private void onDynamicItemAction(int position, int key, Object value) {
        // Keys come from the dynamic adapter's click listener, and the type of value depends on
        // the key: a CircleDynamicInfoResp for most keys, a String URL for 1002 and a String
        // comment id for 1004.
        switch (key) {
            case 1001://更多
                CircleDynamicInfoResp dynamicInfo = (CircleDynamicInfoResp) value;
                // The reward option flag is true only when the config has loaded and reports
                // reward as open; the listener keeps this fragment so it can add the follow-up
                // dialogs as children.
                DynamicMoreFuncDialogFragment dialogFragment = DynamicMoreFuncDialogFragment.newInstance(dynamicInfo, config != null && config.isRewardOpen());
                dialogFragment.setListener(new DynamicMoreListener(this, dialogFragment));
                getChildFragmentManager().beginTransaction().add(dialogFragment, "").commitAllowingStateLoss();
                break;
            case 1002://打开链接
                if (value != null) {
                    String url = (String) value;
                    openLoadPage(url);
                }
                break;
            case 1003://添加评论
                if (value == null) {
                    dynamicInfo = null;
                } else {
                    dynamicInfo = (CircleDynamicInfoResp) value;
                }
                // Commenting requires a signed-in user; with no user id the sign-in flow starts,
                // and with a user but a null item nothing happens.
                if (!TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
                    if (dynamicInfo != null) {
                        getChildFragmentManager().beginTransaction().add(CircleReplyDialogFragment.newInstance(true, dynamicInfo.getId()), "").commitAllowingStateLoss();
                    }
                } else {
                    startSignIn();
                }
                break;
            case 1004://回复
                String commentId = (String) value;
                getChildFragmentManager().beginTransaction().add(CircleReplyDialogFragment.newInstance(false, commentId), "").commitAllowingStateLoss();
                break;
            case 1005://点赞
                if (value != null) {
                    toggleDynamicLike(position, (CircleDynamicInfoResp) value);
                }
                break;
            case 1006://分享
                if (value != null) {
                    dynamicInfo = (CircleDynamicInfoResp) value;
                    String imgUrl = "";
                    // The share image is the first picture for type 0 and the video cover for type
                    // 1; it stays an empty string for any other type or for a type 0 item without
                    // pictures.
                    if (dynamicInfo.getType() == 0) {
                        if (dynamicInfo.getImages() != null && !dynamicInfo.getImages().isEmpty()) {
                            imgUrl = dynamicInfo.getImages().get(0);
                        }
                    } else if (dynamicInfo.getType() == 1) {
                        imgUrl = dynamicInfo.getVideoCover();
                    }
                    // Sharing needs the host to be a BaseActivity; with no attached activity the
                    // share is skipped.
                    BaseActivity base = (BaseActivity) getActivity();
                    if (base != null) {
                        base.openShare(new ShareInfoModel(dynamicInfo.getContent(), "", dynamicInfo.getUrl(), imgUrl), new ShareFuncConfig(dynamicInfo.getUrl()));
                    }
                }
                break;
            case 1007://播放视频
                if (value != null) {
                    dynamicInfo = (CircleDynamicInfoResp) value;
                    ShortVideoActivity.startFromFragment(this, dynamicInfo.getId());
                }
                break;
            case 1008://关注
                if (value != null) {
                    CircleDynamicInfoResp keys = (CircleDynamicInfoResp) value;
                    toggleDynamicFollow(position, keys);
                }
                break;
        }
    }

    /**
     * 人列表操作事件
     *
     * @param position 位置
     * @param key      操作键
     * @param value    值
     */
    private void onPeopleItemAction(int position, int key, Object value) {
        // These keys are numbered separately from the dynamic list's keys: here 1001 opens a link
        // and 1002 toggles follow.
        switch (key) {
            case 1001://打开链接
                String url = (String) value;
                openLoadPage(url);
                break;
            case 1002://关注
                CircleNearbyPeopleResp keys2 = (CircleNearbyPeopleResp) value;

                togglePeopleFollow(position, keys2);
                break;
        }
    }

    /**
     * 加载动态分页数据
     */
    private void loadDynamicPage() {
        // The page number comes from the adapter, which onDynamicPageLoaded advances, and is 1
        // before the adapter exists. finishRefresh runs in both callbacks and is guarded because
        // the view can be gone by the time the response arrives.
        apiClient.loadNearbyFeed(dynamicAdapter == null ? 1 : dynamicAdapter.getPage(), homeFragment.longitude, homeFragment.latitude, new ResultCallback<PageCircleDynamicInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                if (getBinding() != null) {
                    getBinding().refreshLayout.finishRefresh();
                }
                onDynamicLoadFailed();
            }

            @Override
            public void onSuccess(PageCircleDynamicInfoResp resp) {
                if (getBinding() != null) {
                    getBinding().refreshLayout.finishRefresh();
                }

                if (resp == null) {
                    onDynamicLoadFailed();
                    return;
                }
                PageInfoResp page = resp.getPageInfo();
                // Missing page info or a total count of zero is treated like a failed request, so
                // an empty feed also ends up in onDynamicLoadFailed.
                if (page != null && page.getTotalCount() > 0) {
                    onDynamicPageLoaded(page, resp.getInfoList());
                } else {
                    onDynamicLoadFailed();
                }
            }
        });
    }

    /**
     * 加载人分页数据
     */
    private void loadPeoplePage(NearbySexType.NearbySex sexType) {
        // Maps the filter to the request value: ALL sends an empty string, MALE sends "1", and any
        // other value sends "0".
        String sex = "";
        if (sexType.ordinal() == NearbySexType.NearbySex.ALL.ordinal()) {
            sex = "";
        } else if (sexType.ordinal() == NearbySexType.NearbySex.MALE.ordinal()) {
            sex = "1";
        } else {
            sex = "0";
        }

        // As with the dynamic request, the page comes from the adapter (1 before the adapter
        // exists), and a null or empty result goes to onPeopleLoadFailed.
        apiClient.loadNearbyPeople(peopleAdapter == null ? 1 : peopleAdapter.getPage(), sex, homeFragment.longitude, homeFragment.latitude, new ResultCallback<PageCircleNearbyPeopleResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                if (getBinding() != null) {
                    getBinding().refreshLayout.finishRefresh();
                }
                onPeopleLoadFailed();
            }

            @Override
            public void onSuccess(PageCircleNearbyPeopleResp resp) {
                if (getBinding() != null) {
                    getBinding().refreshLayout.finishRefresh();
                }

                if (resp == null) {
                    onPeopleLoadFailed();
                    return;
                }
                PageInfoResp page = resp.getPageInfo();
                if (page != null && page.getTotalCount() > 0) {
                    onPeoplePageLoaded(page, resp.getInfoList());
                } else {
                    onPeopleLoadFailed();
                }
            }
        });
    }

    /**
     * 创建Fragment
     *
     * @return CircleNearbyTabFragment实例
     */
    public static CircleNearbyTabFragment newInstance() {
        // The arguments Bundle is empty; the fragment takes no parameters.
        Bundle args = new Bundle();
        CircleNearbyTabFragment fragment = new CircleNearbyTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 动态关注/取消关注
     *
     * @param position 位置
     * @param item     数据项
     */
    private void toggleDynamicFollow(int position, CircleDynamicInfoResp item) {
        // Needs a signed-in user, otherwise sign-in starts. The follow state is captured before
        // the request, so a success sets the row at position to its opposite (true becomes false)
        // without re-reading the item. With no apiClient the action is dropped silently.
        String userId = UserSessionStore.getCurrentUserId(context);
        if (!TextUtils.isEmpty(userId)) {
            if (apiClient == null) {
                return;
            }
            boolean isFollowed = item.isFollow();
            apiClient.loadInfoJson(item.getUserId(), new ResultCallback<String, ApiError>() {

                @Override
                public void onFail(ApiError error) {
                    // A failure only shows the error message, and the row keeps its old state.
                    CommonUtil.showUpdatingToast(context, error.getMessage());
                }

                @Override
                public void onSuccess(String resp) {
                    if (dynamicAdapter != null) {
                        dynamicAdapter.updateFollowStatus(position, !isFollowed);
                    }
                }
            });
        } else {
            startSignIn();
        }
    }

    /**
     * 加载商家列表数据
     */
    private void loadBusinesses() {

        // Business results are not paged: success or failure replaces the whole list, and null is
        // passed on failure.
        apiClient.loadBusinesses(homeFragment.longitude, homeFragment.latitude, new ResultCallback<List<CircleBusinessResp>, ApiError>() {

            @Override
            public void onFail(ApiError error) {
                //加载商家列表失败，刷新adapter
                if (businessAdapter != null) {
                    businessAdapter.refresh(null);
                }
            }

            @Override
            public void onSuccess(List<CircleBusinessResp> business) {
                if (businessAdapter != null) {
                    businessAdapter.refresh(business);
                }
            }
        });
    }

    /**
     * 刷新动态列表
     */
    private void refreshDynamicList() {
        // The no-more flags are cleared first so load-more works again after an earlier last page;
        // the adapter is then cleared through reset and resetItems before the request.
        if (getBinding() != null) {
            getBinding().footer.setNoMoreData(false);
            getBinding().refreshLayout.setNoMoreData(false);
        }

        if (dynamicAdapter != null) {
            dynamicAdapter.reset();
            dynamicAdapter.resetItems();
        }

        loadDynamicPage();
    }

    /**
     * 刷新人列表
     */
    private void refreshPeopleList() {
        // Same sequence as refreshDynamicList, with the current sexFilter applied to the request.
        if (getBinding() != null) {
            getBinding().footer.setNoMoreData(false);
            getBinding().refreshLayout.setNoMoreData(false);
        }

        if (peopleAdapter != null) {
            peopleAdapter.reset();
            peopleAdapter.resetItems();
        }

        loadPeoplePage(sexFilter);
    }

    /**
     * 人关注/取消关注
     *
     * @param position 位置
     * @param item     数据项
     */
    private void togglePeopleFollow(int position, CircleNearbyPeopleResp item) {
        // Same flow as toggleDynamicFollow, but it updates the people adapter's row at position.
        String userId = UserSessionStore.getCurrentUserId(context);
        if (!TextUtils.isEmpty(userId)) {
            if (apiClient == null) {
                return;
            }
            boolean isFollowed = item.isFollow();
            apiClient.loadInfoJson(item.getUserId(), new ResultCallback<String, ApiError>() {

                @Override
                public void onFail(ApiError error) {
                    CommonUtil.showUpdatingToast(context, error.getMessage());
                }

                @Override
                public void onSuccess(String resp) {
                    if (peopleAdapter != null) {
                        peopleAdapter.updateFollowStatus(position, !isFollowed);
                    }
                }
            });
        } else {
            startSignIn();
        }
    }

    /**
     * 动态点赞操作
     *
     * @param position 位置
     * @param item     数据项
     */
    private void toggleDynamicLike(int position, CircleDynamicInfoResp item) {
        // Likes need a signed-in user, whose id is sent along with the dynamic's id and its
        // owner's id. On success the row's like state is flipped from the value captured before
        // the request, so a liked row becomes unliked.
        String userId = UserSessionStore.getCurrentUserId(context);
        if (!TextUtils.isEmpty(userId)) {
            if (apiClient == null) {
                return;
            }
            boolean isUp = item.isUp();
            apiClient.submitCircleAction(item.getId(), item.getUserId(), userId, new ResultCallback<String, ApiError>() {

                @Override
                public void onFail(ApiError error) {
                    CommonUtil.showUpdatingToast(context, error.getMessage());
                }

                @Override
                public void onSuccess(String resp) {
                    if (dynamicAdapter != null) {
                        dynamicAdapter.updateUpStatus(position, !isUp);
                    }
                }
            });
        } else {
            startSignIn();
        }
    }

    /**
     * 滚动到最顶部
     */
    private void scrollDynamicToTop() {
        // Scrolls the outer scroll view, not the RecyclerView, back to its top.
        if (getBinding() != null) {
            getBinding().scrollView.scrollTo(0, 0);
        }
    }

    /**
     * 显示动态tab
     */
    private void showDynamicTab() {
        // Changing the checked state fires the checked-change listeners set in initViews, which
        // recolor the tab texts.
        if (getBinding() != null) {
            getBinding().tabDynamic.setChecked(true);
            getBinding().tabPeople.setChecked(false);
            getBinding().peopleShortcut.setChecked(false);
        }

        tabIndex = 0;
        // Swapping the adapter keeps each list's loaded pages. A load starts only when the dynamic
        // adapter reports no content, so returning to a filled tab makes no request.
        getBinding().rvList.setAdapter(dynamicAdapter);
        if (dynamicAdapter.isEmptyOrNoDynamic()) {
            refreshDynamicList();
        }
    }

    /**
     * 显示人数tab
     */
    private void showPeopleTab() {
        if (getBinding() != null) {
            getBinding().tabPeople.setChecked(true);
            // The shortcut button is checked together with the people tab so both show the same
            // state.
            getBinding().peopleShortcut.setChecked(true);
            getBinding().tabDynamic.setChecked(false);
        }

        tabIndex = 1;
        // The people list is loaded only when its adapter holds no people; otherwise the pages
        // already loaded are shown again.
        getBinding().rvList.setAdapter(peopleAdapter);
        if (peopleAdapter.hasNoPeople()) {
            refreshPeopleList();
        }
    }

    /**
     * 动态数据加载失败
     */
    private void onDynamicLoadFailed() {
        // Load-more is finished as failed with the no-more flag cleared, so the user can pull to
        // load again.
        if (getBinding() != null) {
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().refreshLayout.finishLoadMore(false);
        }

        // On page 1 the list is replaced with null and the footer is hidden; on a later page null
        // is appended, which keeps the pages already shown.
        if (dynamicAdapter.getPage() == 1) {
            dynamicAdapter.refresh(null);
            if (getBinding() != null) {
                getBinding().footer.setVisibility(View.GONE);
            }
        } else {
            dynamicAdapter.appendList(null);
        }
    }

    /**
     * 动态分页数据加载成功
     *
     * @param page 分页信息
     */
    private void onDynamicPageLoaded(@NonNull PageInfoResp page, List<CircleDynamicInfoResp> list) {
        // hasNext is true while the returned page is below the total. For example, page 2 of 5
        // sets the next page to 3, while page 5 of 5 marks the end of the list.
        int current = page.getCurrentPage();
        boolean hasNext = current < page.getTotalPage() ? true : false;

        if (dynamicAdapter != null) {
            // The loading flag stores hasNext, which onLoadMore checks before it requests another
            // page. The first setData argument is true only while the adapter is still on page 1.
            dynamicAdapter.setLoading(hasNext);
            dynamicAdapter.setData(dynamicAdapter.getPage() == 1, list);
        }

        if (hasNext) {
            if (dynamicAdapter != null) {
                dynamicAdapter.setPage(current + 1);
            }
            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMore(true);
                getBinding().footer.setNoMoreData(false);
            }
        } else {
            if (getBinding() != null) {
                // At the last page the refresh layout and the footer both show no more data, and
                // the adapter adds its no-more item.
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                getBinding().footer.setNoMoreData(true);
            }
            if (dynamicAdapter != null) {
                dynamicAdapter.addNoMore();
            }
        }
    }

    /**
     * 人数据加载失败
     */
    private void onPeopleLoadFailed() {
        // Same failure handling as onDynamicLoadFailed, applied to the people list.
        if (getBinding() != null) {
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().refreshLayout.finishLoadMore(false);
        }

        if (peopleAdapter.getPage() == 1) {
            peopleAdapter.refresh(null);
            if (getBinding() != null) {
                getBinding().footer.setVisibility(View.GONE);
            }
        } else {
            peopleAdapter.appendPeople(null);
        }
    }

    /**
     * 人分页数据加载成功
     *
     * @param page 分页信息
     */
    private void onPeoplePageLoaded(@NonNull PageInfoResp page, List<CircleNearbyPeopleResp> list) {
        // Same paging rule as onDynamicPageLoaded. peopleAdapter is used without a null check
        // here, so it must already exist; initViews creates it before any load.
        int current = page.getCurrentPage();
        boolean hasNext = current < page.getTotalPage() ? true : false;

        peopleAdapter.setLoading(hasNext);
        peopleAdapter.setPeopleList(peopleAdapter.getPage() == 1, list);

        if (hasNext) {
            peopleAdapter.setPage(current + 1);
            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMore(true);
                getBinding().footer.setNoMoreData(false);
            }
        } else {
            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                getBinding().footer.setNoMoreData(true);
            }
            peopleAdapter.addNoMore();
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // The header threshold is 410 dp and the list offset is 20 dp; both are converted to
        // pixels once here and captured by the scroll listener.
        int activeTheshold = DensityUtil.dpToPx(context, 410f);
        int offset = DensityUtil.dpToPx(context, 20f);
        //附近信息列表滚动事件处理
        getBinding().scrollView.setOnVerticalScrollChangeListener((v, scrollY, oldScrollY, scrollState) -> onHeaderScrolled(activeTheshold, offset, v, scrollY, oldScrollY, scrollState));

        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // isLoading holds the hasNext value from the last successful page. Once the last
                // page has arrived, load-more finishes with no more data instead of sending a
                // request.
                if (tabIndex == 0) {//显示动态列表时，加载动态分页数据
                    if (dynamicAdapter.isLoading()) {
                        loadDynamicPage();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else if (tabIndex == 1) {//显示人时，加载人分页数据
                    if (peopleAdapter.isLoading()) {
                        loadPeoplePage(sexFilter);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            // Pull-to-refresh reloads the businesses and clears both adapters, but only the list
            // on the visible tab is requested again; the other list stays cleared. The refresh
            // indicator is finished right away, before the requests return.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //重新加载商家
                loadBusinesses();

                //重新加载动态等信息
                dynamicAdapter.reset();
                dynamicAdapter.resetItems();

                if (tabIndex == 0) {
                    refreshDynamicList();
                }

                peopleAdapter.reset();
                peopleAdapter.resetItems();

                if (tabIndex == 1) {
                    refreshPeopleList();
                }

                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });

        //初始化商家列表
        //水平线性布局
        getBinding().rvBusiness.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        //初始化分隔条
        VerticalDividerItemDecoration divider = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .setPaint(PaintFactory.createColorResPaint(context, CircleResources.Colors.DIVIDER, 6f))
                .setSecondaryPaint(PaintFactory.createColorResPaint(context, CircleResources.Colors.DIVIDER, 15F))
                .showFirstDivider(true)
                .build();
        getBinding().rvBusiness.addItemDecoration(divider);
        //商家列表adapter
        businessAdapter = new NearbyBusinessAdapter(context, (int) (screenWidth * 0.44), (int) (screenWidth * 0.363));
        // The adapter created above gets 44% and 36.3% of the screen width as item dimensions,
        // truncated to int; on a 1080 px screen these are 475 and 392.
        getBinding().rvBusiness.setAdapter(businessAdapter);
        businessAdapter.setItemClickListener((action, key, value) -> onBusinessItemClick(action, key, value));

        //点击商家更多
        getBinding().tvMoreBusiness.setOnClickListener(v -> onBusinessMoreClick(v));
        getBinding().tabDynamic.setOnClickListener(v -> onDynamicTabClick(v));
        getBinding().tabDynamic.setOnCheckedChangeListener((compoundButton, b) -> updateDynamicTabTextColor(compoundButton, b));

        getBinding().tabPeople.setOnClickListener(v -> onPeopleTabClick(v));
        getBinding().tabPeople.setOnCheckedChangeListener((compoundButton, b) -> updatePeopleTabTextColor(compoundButton, b));

        getBinding().peopleShortcut.setOnClickListener(v -> onPeopleShortcutClick(v));

        //初始化列表
        getBinding().rvList.setLayoutManager(new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // hotValue is the config value when the config request succeeded, because initViews runs
        // only after that request returns. The dynamic adapter is attached first, which makes the
        // feed the starting tab.
        dynamicAdapter = new CircleDynamicAdapter(context, BaseActivity.windowWidth, 3, hotValue);
        dynamicAdapter.setItemClickListener((action, key, value) -> onDynamicItemAction(action, key, value));
        getBinding().rvList.setAdapter(dynamicAdapter);

        // The people adapter is created here but not attached; showPeopleTab attaches it.
        peopleAdapter = new NearbyPeopleAdapter(context);
        peopleAdapter.setItemClickListener((action, key, value) -> onPeopleItemAction(action, key, value));
    }

    /**
     * 附件信息列表滚动事件处理
     *
     * @param activeTheshold 临界值
     * @param offset         偏移量
     * @param v              滚动控件
     * @param scrollY        当前y坐标
     * @param oldScrollY     上次y坐标
     * @param scrollState    滚动状态
     */
    private void onHeaderScrolled(int activeTheshold, int offset, View v, int scrollY, int oldScrollY, int scrollState) {

        // Scrolling has no effect until setHomeFragment has been called.
        if (homeFragment == null) {
            return;
        }

        // Once the scroll passes the 410 dp threshold, the home fragment shows its action image.
        headerScrolledPast = scrollY > activeTheshold;
        homeFragment.setActionImageVisible(headerScrolledPast);

        // Past the list top plus 20 dp, the home fragment's nearby list is shown while scrolling
        // up and hidden while scrolling down. This happens only in scrollState 1, when the
        // position changed and the move is under 300 px. For example, scrollY 900 after 920 gives
        // deltaY -20 and shows the list. Above that point the list is set hidden.
        if (scrollY > getBinding().rvList.getTop() + offset) {
            int deltaY = scrollY - oldScrollY;
            if (scrollState == 1 && scrollY != oldScrollY && Math.abs(deltaY) < 300) {
                homeFragment.setNearbyListVisible(deltaY < 0);
            }
        } else {
            homeFragment.setNearbyListVisible(false);
        }
    }

    /**
     * 商家列表项点击事件处理
     *
     * @param position 位置
     * @param key      键
     * @param value    值
     */
    private void onBusinessItemClick(int position, int key, String value) {
        //打开链接
        openLoadPage(value);
    }

    /**
     * 查看更多高质量商家点击事件处理
     *
     * @param v 控件
     */
    private void onBusinessMoreClick(View v) {
        // Rapid repeat taps on the link are ignored.
        if (CommonUtil.isFastDoubleClick(getBinding().tvMoreBusiness)) {
            return;
        }

        //打开商家列表页
        if (TextUtils.isEmpty(businessUrl)) {
            // Without a module URL the list page is built from the app base URL; otherwise
            // "/list.html" is appended to the module URL.
            openLoadPage(AppUrls.getInstance().getBaseUrl() + "/business/list.html");
        } else {
            openLoadPage(businessUrl + "/list.html");
        }
    }

    /**
     * tab按钮点击事件处理
     *
     * @param v 控件
     */
    private void onDynamicTabClick(View v) {
        showDynamicTab();
    }

    /**
     * 更新已选中文字颜色
     *
     * @param compoundButton 按钮
     * @param checked        是否选中
     */
    private void updateDynamicTabTextColor(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            getBinding().tabDynamic.setTextColor(Color.parseColor("#FF000000"));
        } else {
            getBinding().tabDynamic.setTextColor(Color.parseColor("#FFB3B3B3"));
        }
    }

    /**
     * tab按钮点击事件处理
     *
     * @param v 控件
     */
    private void onPeopleTabClick(View v) {
        showPeopleTab();
    }

    @Override
    protected void onRefreshData() {
        // Texts come from the cached site config when it is present and from the built-in string
        // resources otherwise; the adapters receive the same config, which may be null.
        TextSiteConfigResp textConfig = LanguageConfigCache.getSiteConfig(context);
        if (getBinding() != null) {
            getBinding().tvNearbyBusiness.setText(textConfig == null ? getString(CircleResources.Strings.NEARBY_BUSINESS) : textConfig.getTextNearbyBusiness());
            getBinding().tvMoreBusiness.setText(textConfig == null ? getString(CircleResources.Strings.MORE_HIGH_QUALITY_BUSINESS) : textConfig.getTextMoreHighQualityBusiness());
            getBinding().tabDynamic.setText(textConfig == null ? getString(CircleResources.Strings.NEARBY_DYNAMIC) : textConfig.getTextNearbyDynamic());
            getBinding().tabPeople.setText(textConfig == null ? getString(CircleResources.Strings.NEARBY_PEOPLE) : textConfig.getTextNearbyPeople());
        }
        if (businessAdapter != null) {
            businessAdapter.refreshText(textConfig);
        }
        if (dynamicAdapter != null) {
            dynamicAdapter.refreshText(textConfig);
        }
        if (peopleAdapter != null) {
            peopleAdapter.refreshText(textConfig);
        }
    }

    @Override
    protected FragmentCircleNearbyTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        return FragmentCircleNearbyTabBinding.inflate(inflater, container, false);
    }

    @Override
    public void initContentView(View fragmentRootView) {

        // Views and adapters are built only after this request returns. initViews must run before
        // onNetworkConnected, which uses the adapters it creates. Both outcomes run the same
        // setup, and success first stores the config and its hot value.
        apiClient.loadConfig(new ResultCallback<CircleConfigResp, ApiError>() {

            @Override
            public void onFail(ApiError error) {
                initViews();
                onRefreshData();
                onNetworkConnected();
            }

            @Override
            public void onSuccess(CircleConfigResp configResp) {
                config = configResp;
                if (configResp != null) {
                    hotValue = configResp.getHotValue();
                }
                initViews();
                onRefreshData();
                onNetworkConnected();
            }
        });
    }

    /**
     * 滚动到商家列表区域
     */
    void scrollToBusinessSection() {
        if (getBinding() == null) {
            return;
        }

        // Scrolls the outer view to the anchor view; does nothing once the view binding is gone.
        getBinding().scrollView.scrollToChild(getBinding().scrollAnchor);
    }

    /**
     * 设置home fragment
     *
     * @param fragment home fragment
     */
    void setHomeFragment(CircleHomeFragment fragment) {
        // Must be set before the first list request, because every request reads this fragment's
        // coordinates.
        this.homeFragment = fragment;
    }

    /**
     * 设置人数性别筛选条件
     *
     * @param sex 性别
     */
    void setSexFilter(NearbySexType.NearbySex sex) {
        // After storing the filter, the list is scrolled to its top and the people tab is shown.
        // The empty state is read before showPeopleTab, which loads by itself when the list is
        // empty, so the explicit refresh runs only for a filled list. Either way the new filter
        // causes one request.
        this.sexFilter = sex;
        if (getBinding() != null) {
            getBinding().rvList.scrollToPosition(0);
        }

        boolean peopleWasEmpty = peopleAdapter.hasNoPeople();
        showPeopleTab();
        if (!peopleWasEmpty) {
            refreshPeopleList();
        }
    }

    /**
     * 选中指定Tab
     *
     * @param index tab索引
     */
    void selectTab(int index) {
        // Index 0 shows the feed, 1 only scrolls the page to its top without switching tabs, and
        // any other index shows the people tab.
        if (index == 0) {
            showDynamicTab();
        } else if (1 == index) {
            scrollDynamicToTop();
        } else {
            showPeopleTab();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setRefreshEnabled(false);
        // The activity is kept as the context for the clients, adapters and pixel conversions.
        context = getActivity();

        // Read once here; initViews sizes the business items from it.
        this.screenWidth = BaseActivity.windowWidth;
    }

    /**
     * 页面重新加载事件处理
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        // Texts are reapplied and both clients are rebuilt before reloading, so the new requests
        // use fresh clients. The visible tab's list is requested again only if the adapters
        // already exist.
        onRefreshData();
        urlClient = new ServerApiClient(context);
        apiClient = new CircleClient(context);

        //重新加载商家
        loadBusinesses();

        //重新加载动态等信息
        if (dynamicAdapter != null) {
            dynamicAdapter.reset();
            dynamicAdapter.resetItems();

            if (tabIndex == 0) {
                refreshDynamicList();
            }
        }
        if (peopleAdapter != null) {
            peopleAdapter.reset();
            peopleAdapter.resetItems();
            if (tabIndex == 1) {
                refreshPeopleList();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both clients are created here. The business module URL arrives asynchronously, and on
        // error it is left empty, which selects the fallback link.
        apiClient = new CircleClient(context);
        urlClient = new ServerApiClient(context);

        urlClient.loadModuleUrl("business", new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                businessUrl = "";
            }

            @Override
            public void onSuccess(String url) {
                businessUrl = url;
            }
        });

    }

    @Override
    protected void onNetworkConnected() {
        // The empty state is read before showDynamicTab, which loads by itself when the list is
        // empty, so refreshDynamicList runs only for a filled list and one feed request is made
        // either way. The businesses are reloaded every time.
        boolean dynamicWasEmpty = dynamicAdapter.isEmptyOrNoDynamic();
        showDynamicTab();
        loadBusinesses();
        if (!dynamicWasEmpty) {
            refreshDynamicList();
        }
    }

}
