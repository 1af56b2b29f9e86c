/*
 * Shows the mall's categories in two linked vertical lists: a first-category list and a content
 * list, both filled from the same lower-category response, with a banner ad set on the content
 * adapter. Tapping a first category scrolls the content to that position. Scrolling the content by
 * touch moves the highlight in the first-category list through selectCategoryAt, and the
 * userScrolling flag keeps programmatic scrolls from feeding back. Tapping a content item opens
 * the search list for that category. Data loads from onCreateView through onNetworkConnected and
 * again after a city selection, and texts refresh on a forced page reload.
 */
package cn.calsaza.uikit.ui.mall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.MallApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.MallLowerCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.home.HomeModuleActivity;
import cn.calsaza.uikit.ui.mall.adapter.MallFirstCategoryAdapter;
import cn.calsaza.uikit.ui.mall.adapter.MallFirstCategoryContentAdapter;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

import error.ApiError;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallCategoryFragment extends BaseHomeFragment {

    private Context context;
    private ModuleTitleBar titleBar;
    private RecyclerView firstCategoryList;

    private MallFirstCategoryAdapter firstCategoryAdapter;
    private MallFirstCategoryContentAdapter contentAdapter;
    private LinearLayoutManager contentLayoutManager;
    private LinearLayoutManager firstCategoryLayoutManager;

    /**
     * Replaced with a new client on each city selection that is not a separate one, before the
     * data is reloaded.
     */
    private MallApiClient apiClient;

    /**
     * Read from the arguments in onCreate, defaulting to 3; the value 1 hides the back button in
     * the title bar.
     */
    private int viewType;

    /**
     * The base class hooks are left empty here; initViews builds the views and loadData2 loads the
     * data.
     */
    @Override
    public void setupViews() {

    }


    @Override
    public void bindListeners() {

    }

    @Override
    public void loadData() {

    }


    /**
     * The banner and category requests are independent, so either one may finish first.
     */
    private void loadData2() {
        loadAd();
        loadLowerCategories();
    }

    private void initViews(View rootView) {
        // The top bar is pushed below the status bar. The content's top margin is increased by the
        // same height, so it keeps the margin it already had from the layout.
        final ViewGroup rootContainer = (ViewGroup) findViewOrThrow(rootView, MallResources.ViewIds.TOP_BAR_LAYOUT);
        ((ViewGroup.MarginLayoutParams) rootContainer.getLayoutParams()).topMargin = getStatusBarHeight();

        ViewGroup contentContainer = findViewOrThrow(rootView, MallResources.ViewIds.CONTENT_LAYOUT);
        ((ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams()).topMargin += getStatusBarHeight();

        titleBar = findViewOrThrow(rootView, MallResources.ViewIds.MODULE_TITLE_BAR);
        titleBar.setMoreVisible(false);
        titleBar.setTitle(getString(MallResources.StringIds.COMMODITY_CATEGORY));
        if (viewType == 1) {
            titleBar.hideBack();
        }
        // Back goes through whichever of the two host activity types is present; any other host
        // ignores it.
        titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                if (getActivity() instanceof ModuleActivity) {
                    ModuleActivity activity = ((ModuleActivity) getActivity());
                    if (null == activity) {
                        return;
                    }
                    activity.goBack();
                } else if (getActivity() instanceof HomeModuleActivity) {
                    HomeModuleActivity activity = ((HomeModuleActivity) getActivity());
                    if (null == activity) {
                        return;
                    }
                    activity.backToHome();
                }
            }

            @Override
            public void onMoreChecked(boolean checked) {

            }

            @Override
            public void onCirclePost() {

            }
        });

        firstCategoryList = findViewOrThrow(rootView, MallResources.ViewIds.FIRST_CATEGORY_LIST);
        firstCategoryLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        firstCategoryList.setLayoutManager(firstCategoryLayoutManager);
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.CATEGORY_DIVIDER, 0.0F))
                .c0(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.CATEGORY_DIVIDER, 3.0F)).J(true)
                .Y();
        firstCategoryList.addItemDecoration(dividerItemDecoration);
        firstCategoryAdapter = new MallFirstCategoryAdapter(context);
        firstCategoryList.setAdapter(
                firstCategoryAdapter);

        // sourceLocation is used directly as a content-list position, and the Boolean argument is
        // not used.
        firstCategoryAdapter.setListener(
                (sourceLocation, targetIndex, data) -> onFirstCategoryClick(sourceLocation, targetIndex, data));

        final RecyclerView contentList = (RecyclerView) findViewOrThrow(rootView, MallResources.ViewIds.CATEGORY_CONTENT_LIST);
        contentList.setLayoutManager(
                contentLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        contentList.setAdapter(
                contentAdapter = new MallFirstCategoryContentAdapter(context));
        // onScrolled also fires for programmatic scrolls. Checking userScrolling stops a category
        // tap, which clears the flag, from re-selecting categories while the content moves.
        contentList.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (userScrolling) {
                            // The top visible content position is used directly as the
                            // first-category index to highlight.
                            int firstItem = contentLayoutManager.findFirstVisibleItemPosition();
                            selectCategoryAt(firstItem);
                        }
                    }
                });
        // Returning false leaves the touch to the RecyclerView so scrolling still works; the
        // listener only records that a user gesture began.
        contentList.setOnTouchListener((v, event) -> onContentTouch(v, event));

        contentAdapter.setListener((index, targetIndex, data) -> onLowerCategoryClick(index, targetIndex, data));
    }

    /**
     * Becomes true on any touch on the content list and false on a first-category tap. It stays
     * set between touches, so a fling after a touch keeps syncing the highlight.
     */
    protected boolean userScrolling = false;

    private void onFirstCategoryClick(int sourceLocation, int targetIndex, Boolean data) {
        userScrolling = false;
        if (null != contentLayoutManager) {
            // A negative offset puts the item's top that far above the list's top edge, so the
            // target ends up 42dp higher than with a plain scroll to it.
            contentLayoutManager.scrollToPositionWithOffset(
                    sourceLocation, -DensityUtil.dpToPx(context, 42.0F));
        }
    }

    private boolean onContentTouch(View unusedView, MotionEvent unusedEvent) {
        userScrolling = true;
        return false;
    }

    private void onLowerCategoryClick(int unusedIndex, int unusedTargetIndex,
                                      MallLowerCategoryResp data) {
        // Only the id and name are copied into the FuncResp given to the search screen, together
        // with an empty string and the redirect page type read from preferences.
        FuncResp resp = new FuncResp();
        resp.setId(data.getId());
        resp.setName(data.getName());
        MallSearchListActivity.open(getActivity(), resp, "", AppPreferenceUtils.getMallRedirectToPageType
                (context));
    }

    /**
     * A successful load with items shows the first-category list and gives the same list to both
     * adapters. A failure, a null list or an empty list hides it.
     */
    private void loadLowerCategories() {
        apiClient.loadLowerCategories(new NetworkCallbacks.ResultCallback<List<MallLowerCategoryResp>,
                error.ApiError>() {
            @Override
            public void onFail(error.ApiError apiError) {
                if (null != firstCategoryList) {
                    firstCategoryList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(List<MallLowerCategoryResp> data) {
                if (null != data && !data.isEmpty()) {
                    firstCategoryList.setVisibility(View.VISIBLE);
                    firstCategoryAdapter.refresh(data);
                    contentAdapter.refresh(data);
                    return;
                }
                if (null != firstCategoryList) {
                    firstCategoryList.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A failed request replaces any banner set earlier with null.
     */
    private void loadAd() {
        apiClient.loadCategoryBanner(new NetworkCallbacks.ResultCallback<ImageAdResp, error.ApiError>() {
            @Override
            public void onFail(error.ApiError apiError) {
                contentAdapter.setTopBanner(null);
            }

            @Override
            public void onSuccess(ImageAdResp data) {
                contentAdapter.setTopBanner(data);
            }
        });
    }

    /**
     * Highlights pos, then scrolls the first-category list so that its neighbours stay in view.
     * The first and last items are scrolled to directly. Otherwise, with items 3 to 8 visible: pos
     * 5 lies strictly inside, and scrolling to it does not move the list; pos 8 scrolls to 9 to
     * reveal one item past it; pos 3 scrolls to 2 to reveal one item before it.
     */
    private void selectCategoryAt(int pos) {
        firstCategoryAdapter.setSelectedPosition(pos);

        if (pos == 0 || pos == firstCategoryAdapter.getItemCount() - 1) {
            firstCategoryLayoutManager.scrollToPosition(pos);
            return;
        }

        int firstItem = firstCategoryLayoutManager.findFirstVisibleItemPosition();

        int lastItem = firstCategoryLayoutManager.findLastVisibleItemPosition();

        if (pos < lastItem && pos > firstItem) {
            firstCategoryLayoutManager.scrollToPosition(pos);
        } else if (pos >= lastItem) {
            firstCategoryLayoutManager.scrollToPosition(pos + 1);
        } else {
            firstCategoryLayoutManager.scrollToPosition(pos - 1);
        }
    }

    /**
     * Reapplies the language-dependent texts: the title from the site config or the string
     * resource, plus the texts of both adapters. It needs initViews to have run first.
     */
    @Override
    protected void onRefreshData() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        titleBar.setTitle(siteConfig == null ? getString(MallResources.StringIds.COMMODITY_CATEGORY) : siteConfig
                .getTextCommodityCategory());
        firstCategoryAdapter.refreshText(siteConfig);
        contentAdapter.refreshText(siteConfig);
    }

    /**
     * Returns a new fragment and leaves this one unchanged; defStyle becomes its viewType through
     * the arguments that onCreate reads.
     */
    @Override
    public BaseHomeFragment selectTab(int defStyle) {
        MallCategoryFragment resp = new MallCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BaseHomeFragment.viewType", defStyle);
        resp.setArguments(bundle);
        return resp;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireContext();
        apiClient = new MallApiClient(context);
        Bundle arguments = getArguments();
        // Missing arguments and a missing key both give 3.
        viewType = arguments == null ? 3 : arguments.getInt("BaseHomeFragment.viewType", 3);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView =
                inflater.inflate(MallResources.LayoutIds.FRAGMENT_MALL_CATEGORY, container, false);
        // The views have to exist before onNetworkConnected starts loading and onRefreshData sets
        // texts, since both use the adapters and the title bar.
        initViews(rootView);
        onNetworkConnected();
        onRefreshData();
        return rootView;
    }


    /**
     * Delivered on the main thread, so the view updates in onRefreshData can run here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity event) {
        // A separate city selection leaves this page unchanged.
        if (event.isSeparateCitySelect()) {
            return;
        }
        // A new client is created before both requests run again.
        apiClient =
                new MallApiClient(context);
        loadData2();
    }

    @Override
    protected void onNetworkConnected() {
        // Reloads both the banner and the categories each time this callback runs; onCreateView
        // also calls it directly for the first load.
        loadData2();
    }
}
