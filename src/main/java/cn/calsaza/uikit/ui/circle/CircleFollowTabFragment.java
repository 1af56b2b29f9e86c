/*
 * Shows the circle feed tab. Once the circle config request answers, it builds the list adapter,
 * then pages through the follow feed for signed-in users. It falls back to the recommend feed when
 * the user is signed out or the first follow page fails or is empty. The loggedIn flag picks which
 * feed each load-more call requests, while the adapter holds the current page and whether more
 * pages remain. Item actions from the adapter open dialogs, sharing or the video screen, or send
 * like and follow requests whose success flips the item's state in place. A forced reload event or
 * a new connection restarts paging through refreshData.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.CircleClient;
import cn.calsaza.nativeui.server.resp.CircleConfigResp;
import cn.calsaza.nativeui.server.resp.CircleDynamicInfoResp;
import cn.calsaza.nativeui.server.resp.PageCircleDynamicInfoResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.ui.circle.adapter.CircleDynamicAdapter;
import cn.calsaza.uikit.ui.circle.databinding.FragmentCircleFollowTabBinding;
import cn.calsaza.uikit.ui.circle.dialog.CircleReplyDialogFragment;
import cn.calsaza.uikit.ui.circle.dialog.DynamicMoreFuncDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.ShortVideoActivity;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleFollowTabFragment extends BaseTabBindingFragment<FragmentCircleFollowTabBinding> {
    private CircleDynamicAdapter dynamicAdapter;
    private Context context;
    /**
     * Set on each scroll event while a home fragment is attached; true once the scroll offset is
     * past the 410 dp threshold.
     */
    private boolean scrollingDown = false;
    /**
     * Chooses the feed that loadMore requests: true uses the follow feed, false the recommend
     * feed. refreshData sets it from the session, and a failed or empty first follow page clears
     * it so later pages also come from the recommend feed.
     */
    private boolean loggedIn = true;
    /**
     * User id seen at the last refresh, empty when signed out; refreshData compares it with the
     * current id to decide whether a new API client is needed.
     */
    private String userToken;
    /**
     * Passed to the adapter when it is built; replaced by the config's hot value when the config
     * loads with a non-null body, otherwise stays 100000.
     */
    private int hotValue = 100000;

    /**
     * Package-visible so the more-actions listener can read the reward limits; stays null when the
     * config request fails, and readers then use defaults.
     */
    CircleConfigResp circleConfig;
    private CircleHomeFragment homeFragment;
    private CircleClient apiClient;


    public static CircleFollowTabFragment newInstance(){
        Bundle args = new Bundle();
        CircleFollowTabFragment fragment = new CircleFollowTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FragmentCircleFollowTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentCircleFollowTabBinding.inflate(inflater, container, false);
    }

    void setHomeFragment(CircleHomeFragment homeFragment){
        this.homeFragment = homeFragment;
    }

    /**
     * Brings the header into view in the outer scroll view; does nothing once the view binding is
     * gone.
     */
    void scrollToHeader(){
        if(getBinding() != null){
            getBinding().scrollView.scrollToChild(getBinding().headerLayout);
        }
    }

    @Override
    public void initContentView(View view) {
        userToken = UserSessionStore.getCurrentUserId(context);
        apiClient = new CircleClient(context);
        // The adapter takes hotValue when it is constructed, so the list is set up only after the
        // config answer arrives. Both success and failure then set the texts and start the first
        // load through onNetworkConnected.
        apiClient.loadConfig(new NetworkCallbacks.ResultCallback<CircleConfigResp, error.ApiError>() {
            @Override
            public void onFail(error.ApiError error) {
                setupRecyclerView();
                onRefreshData();
                onNetworkConnected();
            }

            @Override
            public void onSuccess(CircleConfigResp data) {
                circleConfig = data;
                if(data != null){
                    hotValue = data.getHotValue();
                }
                setupRecyclerView();
                onRefreshData();
                onNetworkConnected();
            }
        });
    }

    @Override
    protected void onRefreshData() {
        // Applies the site's localized texts to the two hint views and to the adapter, falling
        // back to bundled string resources when no site config is cached.
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        if(getBinding() != null){
            getBinding().followCountTooLessText.setText(config == null ? getString(R.string.text_follow_count_too_less) : config.getTextFollowCountTooLess());
            getBinding().recommendForYouText.setText(config == null ? getString(R.string.text_recommend_for_you) : config.getTextRecommendForYou());
        }
        if(dynamicAdapter != null){
            dynamicAdapter.refreshText(config);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base tab's own refresh is switched off; this tab attaches its own refresh and
        // load-more listener in setupRecyclerView. The context captured below is used by every
        // later load.
        super.setRefreshEnabled(false);
        context =  getContext();
    }

    private void setupRecyclerView() {
        // 410 dp is converted to pixels once, so the scroll listener can compare raw scroll
        // offsets against it.
        final int showActionRocketBottom = DensityUtil.dpToPx(context, 410.0F);
        getBinding().scrollView.setOnVerticalScrollChangeListener((v, scrollY, oldScrollY, dy) -> onScrollChanged(showActionRocketBottom, v, scrollY, oldScrollY, dy));
        getBinding().recyclerView.setLayoutManager(new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        dynamicAdapter = new CircleDynamicAdapter(context, BaseActivity.windowWidth, 2, hotValue);
        // Each item callback carries a position, an action type and a payload whose class depends
        // on the type; onItemAction dispatches them.
        dynamicAdapter.setItemClickListener((position, type, data) -> onItemAction(position, type, data));
        getBinding().recyclerView.setAdapter(dynamicAdapter);

        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The adapter's loading flag is set from hasMore in appendPageData. So a false
                // value, or no adapter yet, means the last page was reached, and the footer is
                // closed without a request.
                if(dynamicAdapter == null || !dynamicAdapter.isLoading()){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    loadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // refreshData only starts an asynchronous request, so the spinner is finished at
                // once; the page callbacks also call finishRefresh when answers arrive.
                refreshData();
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Only acts while a home fragment is attached. The action image shows whenever the offset is
     * past the threshold and hides otherwise, whatever the scroll direction.
     */
    private void onScrollChanged(int showActionRocketBottom, View v, int scrollY, int oldScrollY, int dy) {
        if (homeFragment != null) {
            scrollingDown = scrollY > showActionRocketBottom;
            homeFragment.setActionImageVisible(scrollingDown);
        }
    }

    /**
     * Dispatches adapter actions by type code. The payload must be a CircleDynamicInfoResp for
     * most types and a String for 1002 and 1004, or the casts below throw.
     */
    private void onItemAction(int position, int type, Object data) {
        switch (type) {
            case 1007:
                if(data != null){
                    ShortVideoActivity.startFromFragment(this, ((CircleDynamicInfoResp) data).getId());
                }
                break;
            case 1002:
                if(data != null){
                    openLoadPage((String) data);
                }
                break;
            case 1003:
                // Replying needs a signed-in user; otherwise the sign-in screen opens and no
                // dialog is shown.
                final CircleDynamicInfoResp infoResp = data == null ? null : (CircleDynamicInfoResp) data;
                if(TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))){
                    startSignIn();
                    break;
                }
                if(infoResp != null){
                    CircleReplyDialogFragment dialog = CircleReplyDialogFragment.newInstance(true, infoResp.getId());
                    getChildFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
                }
                break;
            case 1004:
                // Unlike 1003, this path opens the reply dialog without a sign-in check and passes
                // the string payload as is.
                CircleReplyDialogFragment dialog = CircleReplyDialogFragment.newInstance(false, (String) data);
                getChildFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
                break;
            case 1001:
                CircleDynamicInfoResp clickInfoResp = (CircleDynamicInfoResp) data;
                // The reward option is offered only when a config was loaded and has rewards open.
                // The listener keeps the dialog so it can dismiss it after opening the reward or
                // report dialog.
                final DynamicMoreFuncDialogFragment fragment = DynamicMoreFuncDialogFragment.newInstance(clickInfoResp, circleConfig != null && circleConfig.isRewardOpen());
                fragment.setListener(new CircleFollowTabFragment$MoreFuncActionListener(this, fragment));
                getChildFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss();
                break;
            case 1008:
                if(data != null){
                    toggleFollow(position, (CircleDynamicInfoResp) data);
                }
                break;
            case 1005:
                if(data != null){
                    toggleLike(position, (CircleDynamicInfoResp) data);
                }
                break;
            case 1006:
                if(data != null){
                    final CircleDynamicInfoResp resp = (CircleDynamicInfoResp) data;
                    BaseActivity activity = (BaseActivity) getActivity();
                    if(activity != null){
                        String image = "";
                        // Share image: the first image for type 0 posts that have images, the
                        // video cover for type 1, otherwise an empty string.
                        if(resp.getType()== 0 && resp.getImages() != null && !resp.getImages().isEmpty()){
                            image = resp.getImages().get(0);
                        }else if(resp.getType() == 1){
                            image = resp.getVideoCover();
                        }
                        activity.openShare(new ShareInfoModel(resp.getContent(), "", resp.getUrl(), image), new ShareFuncConfig(resp.getUrl()));
                    }
                }
                break;
        }
    }

    /**
     * Sends the like action for the post and its author as the current user. The like state is
     * read before the request, and on success the adapter entry at position gets the opposite; for
     * example, isUp() true becomes false. A failure only shows the error message.
     */
    private void toggleLike(int position, CircleDynamicInfoResp data) {
        String userId = UserSessionStore.getCurrentUserId(context);
        if(TextUtils.isEmpty(userId)){
            startSignIn();
            return;
        }
        if(apiClient == null){
            return;
        }
        final boolean up = data.isUp();
        apiClient.submitCircleAction(data.getId(), data.getUserId(), userId, new NetworkCallbacks.ResultCallback<String , error.ApiError>() {

            @Override
            public void onFail(error.ApiError error) {
                CommonUtil.showUpdatingToast(context, error.getMessage());
            }

            @Override
            public void onSuccess(String data) {
                if(dynamicAdapter != null){
                    dynamicAdapter.updateUpStatus(position, !up);
                }
            }
        });
    }

    /**
     * Needs a signed-in user. The follow state is read before loadInfoJson is called with the
     * author's id, and a successful answer flips it at position in the adapter; the response body
     * is not read.
     */
    private void toggleFollow(int position, CircleDynamicInfoResp data) {
        if(TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))){
            startSignIn();
            return;
        }
        if(apiClient == null){
            return;
        }
        final boolean following = data.isFollow();
        apiClient.loadInfoJson(data.getUserId(), new NetworkCallbacks.ResultCallback<String, error.ApiError>() {
            @Override
            public void onFail(error.ApiError error) {
                CommonUtil.showUpdatingToast(context, error.getMessage());
            }

            @Override
            public void onSuccess(String data) {
                if(dynamicAdapter != null){
                    dynamicAdapter.updateFollowStatus(position, !following);
                }
            }
        });
    }

    private void loadMore(){
        if(loggedIn){
            loadDynamicPage();
        }else{
            loadRecommendPage();
        }
    }

    /**
     * Requests the follow feed for the adapter's current page (1 when there is no adapter) with
     * the home fragment's location, so homeFragment must be set before any load. On page 1, a
     * failure, a null body or a zero total count switches to the recommend feed; on later pages
     * these only reset the load-more state.
     */
    private void loadDynamicPage() {
        final int page = dynamicAdapter == null ? 1 : dynamicAdapter.getPage();
        apiClient.loadFollowFeed(page, homeFragment.longitude, homeFragment.latitude, new NetworkCallbacks.ResultCallback<PageCircleDynamicInfoResp, error.ApiError>() {
            @Override
            public void onFail(error.ApiError error) {
                // finishRefresh runs in every callback, so a pull-to-refresh spinner stops
                // whatever the outcome.
                if(getBinding() != null) getBinding().refreshLayout.finishRefresh();
                if(page == 1){
                    loggedIn = false;
                    loadRecommendPage();
                }else{
                    resetLoadMoreState();
                }
            }

            @Override
            public void onSuccess(PageCircleDynamicInfoResp data) {
                if(getBinding() != null) getBinding().refreshLayout.finishRefresh();
                if(data == null){
                    if(page == 1){
                        loggedIn = false;
                        loadRecommendPage();
                    }else{
                        resetLoadMoreState();
                    }
                }else if(data.getPageInfo() ==null || data.getPageInfo().getTotalCount() <= 0){
                    if(page == 1){
                        loggedIn = false;
                        loadRecommendPage();
                    }else{
                        resetLoadMoreState();
                    }
                }else{
                    // Follow content exists, so the too-few-follows hints are hidden.
                    if(page == 1) setEmptyViewVisible(false);
                    appendPageData(data.getPageInfo(), data.getInfoList());
                }
            }
        });
    }

    /**
     * Requests the recommend feed for the adapter's current page. Its first page always shows the
     * too-few-follows hints, even when the answer is empty or null.
     */
    private void loadRecommendPage(){
        final int page = dynamicAdapter == null ? 1 : dynamicAdapter.getPage();
        apiClient.loadNoFollowFeed(page, homeFragment.longitude, homeFragment.latitude, new NetworkCallbacks.ResultCallback<PageCircleDynamicInfoResp, error.ApiError>() {
            @Override
            public void onFail(error.ApiError error) {
                if(getBinding() != null) getBinding().refreshLayout.finishRefresh();
                resetLoadMoreState();
            }

            @Override
            public void onSuccess(PageCircleDynamicInfoResp data) {
                if(page == 1) setEmptyViewVisible(true);
                if(getBinding() != null) getBinding().refreshLayout.finishRefresh();
                if(data == null){
                    resetLoadMoreState();
                }else if(data.getPageInfo() ==null || data.getPageInfo().getTotalCount() <= 0){
                    resetLoadMoreState();
                }else{
                    appendPageData(data.getPageInfo(), data.getInfoList());
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Clears the no-more flags and calls the adapter's reset methods before reloading from the
        // start.
        if (getBinding() != null) {
            getBinding().loadMoreFooter.setNoMoreData(false);
            getBinding().refreshLayout.setNoMoreData(false);
        }
        if (dynamicAdapter != null) {
            dynamicAdapter.reset();
            dynamicAdapter.resetItems();
        }

        // A new API client is built when the user changed since the last refresh: signing out
        // after being signed in, or a first or different user id. For example, userToken "a" with
        // current id "b" builds a client and stores "b".
        String userId = UserSessionStore.getCurrentUserId(context);
        if(TextUtils.isEmpty(userId)){
            loggedIn = false;
            if(!TextUtils.isEmpty(userToken)){
                apiClient = new CircleClient(context);
            }
            userToken = "";
        }else{
            loggedIn = true;
            if(TextUtils.isEmpty(userToken) || !userToken.equals(userId)){
                apiClient = new CircleClient(context);
            }
            userToken = userId;
        }
        // loadMore picks the feed from the loggedIn value just set.
        loadMore();
    }

    /**
     * 加载更多页面
     * @param pageInfo 信息
     * @param newList 数据
     */
    private void appendPageData(PageInfoResp pageInfo, List<CircleDynamicInfoResp> newList) {
        // hasMore compares the returned page with the total: page 2 of 3 gives true and sets the
        // next page to 3, while page 3 of 3 gives false and appends the no-more row.
        boolean hasMore = pageInfo.getCurrentPage() < pageInfo.getTotalPage();
        if (dynamicAdapter != null) {
            // This flag is what onLoadMore checks before it issues the next request.
            dynamicAdapter.setLoading(hasMore);
        }
        // The first-page flag is read before setPage advances the page, so it reflects the page
        // just loaded.
        if (dynamicAdapter != null) dynamicAdapter.setData(dynamicAdapter.getPage() == 1, newList);
        if (hasMore) {
            if(dynamicAdapter != null) dynamicAdapter.setPage(pageInfo.getCurrentPage() + 1);
            if(getBinding() != null){
                getBinding().refreshLayout.finishLoadMore(true);
                getBinding().loadMoreFooter.setNoMoreData(false);
            }
        } else {
            if(getBinding() != null){
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                getBinding().loadMoreFooter.setNoMoreData(true);
            }
            if (dynamicAdapter != null) {
                dynamicAdapter.addNoMore();
            }
        }
    }

    /**
     * Closes a load-more attempt as unsuccessful and allows further loading. On the first page the
     * adapter gets null data as a first page and the footer shows no more data; on later pages
     * null data is passed with a false first-page flag.
     */
    private void resetLoadMoreState(){
        if(getBinding() != null){
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().refreshLayout.finishLoadMore(false);
        }
        if(dynamicAdapter != null){
            if(dynamicAdapter.getPage() == 1){
                dynamicAdapter.setData(true, null);
                if(getBinding() != null){
                    getBinding().loadMoreFooter.setNoMoreData(true);
                }
            }else{
                dynamicAdapter.setData(false, null);
            }
        }
    }

    @Override
    protected void onNetworkConnected() {
        refreshData();
    }

    /**
     * Delivered on the main thread by EventBus. It refreshes the texts, then always builds a fresh
     * API client before reloading, even when the user is unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
        apiClient = new CircleClient(context);
        refreshData();
    }

    /**
     * 没有关注用户/没有内容的时候, 隐藏或者显示提示无内容的页面
     */
    private void setEmptyViewVisible(boolean noFollowCountHint){
        // true shows both hint texts; false hides them with GONE so they take no layout space.
        if(getBinding() == null){
            return;
        }
        if(noFollowCountHint){
            getBinding().followCountTooLessText.setVisibility(View.VISIBLE);
            getBinding().recommendForYouText.setVisibility(View.VISIBLE);
        }else{
            getBinding().followCountTooLessText.setVisibility(View.GONE);
            getBinding().recommendForYouText.setVisibility(View.GONE);
        }
    }
}
