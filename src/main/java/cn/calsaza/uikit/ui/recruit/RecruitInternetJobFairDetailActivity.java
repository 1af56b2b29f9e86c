/*
 * Shows one online job fair: banner and detail sections, a paged list of joined enterprises with a
 * search box, a visitor feed, and an entry to enterprise registration. open puts the fair id in
 * TempDataCache, and onCreate takes it back (or reads it from the saved state), resolves the
 * texts, wires the views and starts loading. Loading sends the module-info and fair-detail
 * requests together, and only a successful detail response requests the first enterprise page.
 * Later pages come from pull-up load-more or a scroll preload, with requestGeneration and
 * enterprisesRequesting dropping stale and duplicate requests. Registration clicks pass a login
 * check and then RegistrationCheckCallback, which picks the dialog.
 */
package cn.calsaza.uikit.ui.recruit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppUrls;
import app.util.KeyboardUtils;

import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageRecruitJobFairInternetJoinedEnterpriseResp;
import cn.calsaza.nativeui.server.resp.RecruitEnterpriseDetailResp;
import cn.calsaza.nativeui.server.resp.RecruitJobFairDetailResp;
import cn.calsaza.nativeui.server.resp.RecruitJobFairInternetJoinedEnterpriseResp;
import cn.calsaza.nativeui.server.resp.RecruitModuleInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitJobFairInternetJoinedEnterpriseAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitJobFairInternetVisitorInfoAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.ActivityRecruitInternetJobFairDetailBinding;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitJobFairInternetRegistrationWithLoginDialogFragment;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitJobFairInternetRegistrationWithPersonalLoginDialogFragment;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitJobFairRegistrationSuccessDialogFragment;
import cn.calsaza.uikit.ui.recruit.widget.RecruitJobFairDetailTitleBarView;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.HomeNestedScrollView;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;
import cn.calsaza.uikit.ui.widget.layoutManager.SmoothScrollLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import error.ApiError;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import NetworkCallbacks.ResultCallback;

public class RecruitInternetJobFairDetailActivity extends BaseBindingActivity<ActivityRecruitInternetJobFairDetailBinding> {
    /**
     * Key shared by TempDataCache, when opening, and by the saved-instance Bundle, so both paths
     * store the fair id under the same name.
     */
    private static final String JOB_FAIR_ID_KEY = RecruitInternetJobFairDetailActivity.class.getSimpleName() + ".jobFairId";
    private Context context;
    private RecruitApiClient client;
    private String jobFairId;
    /**
     * Last visible item position that triggered loading of the next page.
     */
    private int pageIndex = 0;
    /**
     * Last scroll offset handled by the scroll listener; an event with the same top is skipped, so
     * alpha and keyboard state are only recomputed when the offset really changes.
     */
    private int lastScrollY;
    /**
     * Scroll distance over which the title bar fades in.
     */
    private float scrollThreshold;
    private String jobFairDetailText;
    private String joinedEnterpriseText;
    private String searchPositionHint;
    private String registrationText;
    private String registrationHint;
    private String loadNothingText;
    private RecruitJobFairInternetJoinedEnterpriseAdapter joinedEnterpriseAdapter;
    private RecruitJobFairInternetVisitorInfoAdapter visitorInfoAdapter;
    /**
     * True from a tap on the search field until 300 ms after the keyboard hides; while it is true,
     * scrolling does not make the search field non-editable.
     */
    private boolean searchFocused = false;
    /**
     * Set when a joined-enterprise page request is sent and cleared when a response of the current
     * generation arrives; loadNextPage returns early while it is set, so load-more and the scroll
     * preload don't send the same page twice.
     */
    private boolean enterprisesRequesting = false;
    /**
     * Counts list resets, so a response to a request sent before the last reset is dropped.
     */
    private int requestGeneration = 0;
    /**
     * Detail from the last successful detail response, null until then; registration clicks do
     * nothing while it is null, and sharing uses its title and address.
     */
    private RecruitJobFairDetailResp jobFairDetail;
    /**
     * Package-visible because RegistrationCheckCallback reads the required job count from it; if
     * the module-info request fails it stays as it was, so the share URL falls back to the app
     * base URL and the required count to 0 when it was never loaded.
     */
    RecruitModuleInfoResp moduleInfo;
    /**
     * Kept as a field because the list's scroll listener asks it for the last visible position.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Passes the id through TempDataCache rather than Intent extras, and does nothing when the
     * caller is null or already destroyed.
     */
    public static void open(@Nullable Activity activity, @NonNull String jobFairId) {
        if (activity != null && !activity.isDestroyed()) {
            Intent intent = new Intent(activity, RecruitInternetJobFairDetailActivity.class);
            TempDataCache.getInstance().put(JOB_FAIR_ID_KEY, jobFairId);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // A fresh start takes the id out of TempDataCache, falling back to an empty string; a
        // recreated activity reads it from the Bundle written in onSaveInstanceState instead.
        jobFairId = savedInstanceState != null ? savedInstanceState.getString(JOB_FAIR_ID_KEY, "")
                : (String) TempDataCache.getInstance().takeValue(JOB_FAIR_ID_KEY, "");
        client = new RecruitApiClient(context);
        // 44 dp in pixels; the same 44 dp is added under the status bar for the placeholder view
        // in initView.
        scrollThreshold = DensityUtil.dpToPx(context, 44f);
        // Texts must be resolved before initView puts them into the views, and initData must come
        // last because it needs client, jobFairId and the adapters that initView creates.
        refreshText();
        initView();
        initData();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Storing the id here lets a recreated activity reload the same fair without the cache.
        outState.putString(JOB_FAIR_ID_KEY, jobFairId);
    }

    @Override
    protected ActivityRecruitInternetJobFairDetailBinding createBinding(@NonNull Context context) {
        return ActivityRecruitInternetJobFairDetailBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    /**
     * Used at start and on pull-to-refresh; the two requests are independent, so their callbacks
     * may arrive in either order.
     */
    private void loadData() {
        loadModuleInfo();
        loadJobFairDetail();
    }

    private void loadModuleInfo() {
        // Failures are ignored and moduleInfo keeps its previous value.
        client.getModuleInfo(new ResultCallback<RecruitModuleInfoResp, ApiError>() {
            @Override
            public void onFail(@NonNull ApiError apiError) {
            }

            @Override
            public void onSuccess(RecruitModuleInfoResp result) {
                moduleInfo = result;
            }
        });
    }

    private void loadJobFairDetail() {
        client.getJobFairDetail(jobFairId, new ResultCallback<RecruitJobFairDetailResp, ApiError>() {
            @Override
            public void onFail(@NonNull ApiError apiError) {
                // A failed detail request is shown as an empty enterprise list, using the same
                // page-1 or later-page handling as a failed list request.
                showJoinedEnterprisesEmpty();
            }

            @Override
            public void onSuccess(RecruitJobFairDetailResp result) {
                // Callbacks can arrive after the views are gone, and this check keeps them from
                // touching the binding then.
                if (getBinding() == null) {
                    return;
                }
                // Assigned before the null check, so a null response also clears an earlier detail
                // and blocks registration until a later load succeeds.
                jobFairDetail = result;
                if (result == null) {
                    return;
                }
                // The loading view stays up until the first non-null detail arrives, and only then
                // do the title bar and search bar appear.
                getBinding().loadingView.setVisibility(View.GONE);
                getBinding().titleBarView1.setVisibility(View.VISIBLE);
                getBinding().searchBar.setVisibility(View.VISIBLE);
                getBinding().titleBarView1.setTitle(result.getHostVenueTitle());
                getBinding().jobFairInfoView.bindJobFairDetail(result);
                getBinding().jobFairDetailView.setJobFairDetail(result);

                // The first enterprise page is only requested here, after the detail has loaded;
                // the page number comes from the adapter, which onRefresh resets.
                loadJoinedEnterprises();
                List<RecruitJobFairDetailResp.VisitorInfo> visitorInfoList = result.getVisitorInfoList();
                if (visitorInfoList == null || visitorInfoList.isEmpty()) {
                    getBinding().visitorInfoRecyclerView.setVisibility(View.GONE);
                } else {
                    getBinding().visitorInfoRecyclerView.setVisibility(View.VISIBLE);
                    visitorInfoAdapter.refresh(visitorInfoList);
                    // Scrolls to the newest, last visitor entry; e.g. with 6 entries it scrolls to
                    // index 5.
                    getBinding().visitorInfoRecyclerView.smoothScrollToPosition(visitorInfoList.size() - 1);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getBinding() == null) {
            return;
        }
        // Banner autoplay runs only while the activity is in the foreground, and onPause stops it
        // again.
        getBinding().jobFairInfoView.startBannerAutoPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getBinding() == null) {
            return;
        }
        getBinding().jobFairInfoView.stopBannerAutoPlay();
    }

    @Override
    protected void onDestroy() {
        if (getBinding() != null) {
            // Released before super.onDestroy, while the binding is still available.
            getBinding().jobFairDetailView.releaseResources();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        getBinding().registerViewText.setText(registrationText);
        getBinding().registerViewText2.setText(registrationText);
        getBinding().registerViewHint.setText(registrationHint);
        getBinding().listNoMoreDataHint.setText(loadNothingText);

        Window window = getWindow();
        if (window != null) {
            // The keyboard starts hidden, and the window resizes instead of panning when it opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        setKeyboardListener(getBinding().getRoot(), this::onKeyboardVisibilityChanged);

        // The placeholder covers the status bar plus the 44 dp title bar, and the title bar is
        // padded down by the status bar height so its content sits below the status bar.
        getBinding().statusBarPlaceHolderView.getLayoutParams().height =
                getStatusBarHeight() + DensityUtil.dpToPx(context, 44f);
        getBinding().titleBarView1.setPaddingRelative(0, getStatusBarHeight(), 0, 0);
        getBinding().titleBarView1.setOnClickTitleBarListener(new RecruitJobFairDetailTitleBarView.OnTitleBarClickListener() {
            @Override
            public void onShare() {
                // Builds the share URL from the module URL, or the app base URL when module info
                // is missing, plus the fair id; e.g. fair id 7 and logged-in user 42 end in
                // "/zhaopinhui?id=7&type=1&appFullScreen=1&fromShare=42", and without a user the
                // fromShare part is left out.
                String shareUrl = (moduleInfo == null ? AppUrls.getInstance().getBaseUrl() + "/job/zhaopinhui?" :
                        moduleInfo.getModuleUrl() + "/zhaopinhui?") +
                        "id=" +
                        jobFairId +
                        "&type=1" +
                        "&appFullScreen=1" +
                        (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context)) ? "" : "&fromShare=" + UserSessionStore.getCurrentUserId(context));
                // Empty title and address are shared when the detail has not loaded yet.
                ShareInfoModel shareModel = new ShareInfoModel(jobFairDetail == null ? "" :
                        jobFairDetail.getHostVenueTitle(), jobFairDetail == null ? "" :
                        jobFairDetail.getFairAddress(), shareUrl, "");
                ShareFuncConfig config = new ShareFuncConfig(shareUrl);
                openShare(shareModel, config);
            }

            @Override
            public void onBack() {
                // Calls the superclass back handling directly rather than any onBackPressed
                // override of this class.
                RecruitInternetJobFairDetailActivity.super.onBackPressed();
            }
        });
        getBinding().jobFairInfoView.setPossessActivity(this);
        getBinding().jobFairDetailTab.setNameAndSelected(jobFairDetailText, true);
        getBinding().jobFairDetailTab.setOnClickListener(this::onTabJobFairClick);
        getBinding().joinedEnterpriseTab.bindTitle(joinedEnterpriseText, false);
        getBinding().joinedEnterpriseTab.setOnClickListener(this::onTabEnterpriseClick);
        getBinding().registerContainer.setOnClickListener(this::onRegisterViewClick);
        getBinding().registerViewContainer.setOnClickListener(this::onRegisterButtonClick);
        getBinding().jobFairDetailView.setPossessActivity(this);
        // Fades in the title bar while scrolling
        getBinding().container4.setScrollChangedListener(new HomeNestedScrollView.ScrollChangedListener() {
            @Override
            public void onScrollTop() {
            }

            @Override
            public void onScrolled(int left, int top, int oldLeft, int oldTop) {
                if (getBinding() == null) {
                    return;
                }
                if (top == lastScrollY) {
                    return;
                }
                // Alpha grows linearly with the scroll offset up to scrollThreshold; e.g. with a
                // threshold of 132 px, top 66 gives alpha 0.5 and any top above 132 gives 1.
                if (top > scrollThreshold) {
                    getBinding().titleBarView1.setTitleBarAlpha(1f);
                    getBinding().statusBarPlaceHolderView.setAlpha(1f);
                } else {
                    float height = Math.min(top, scrollThreshold);
                    float alpha = height / scrollThreshold;
                    getBinding().titleBarView1.setTitleBarAlpha(alpha);
                    getBinding().statusBarPlaceHolderView.setAlpha(alpha);
                }

                lastScrollY = top;
                // Scrolling makes the search field non-editable again unless the user has just
                // tapped into it.
                if (!searchFocused) {
                    KeyboardUtils.disableEditText(getBinding().searchText);
                }
            }

            @Override
            public void onScrollBottom() {

            }
        });
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (getBinding() == null) {
                    return;
                }
                // Resets the preload marker so positions of the new first page can trigger a
                // preload again.
                pageIndex = 0;
                getBinding().loadMoreView.setVisibility(View.VISIBLE);
                getBinding().listNoMoreDataHint.setVisibility(View.GONE);
                // Bumping the generation makes enterprise responses still in flight be ignored,
                // since they belong to the list being cleared.
                requestGeneration++;
                joinedEnterpriseAdapter.reset();
                joinedEnterpriseAdapter.resetItems();
                // Reloads module info and detail; the detail callback then requests the first
                // enterprise page again.
                loadData();
                getBinding().refreshLayout.setNoMoreData(false);
                // The refresh indicator ends at once, without waiting for the reload responses.
                getBinding().refreshLayout.finishRefresh();
            }
        });
        layoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().joinedEnterpriseRecyclerView.setLayoutManager(layoutManager);
        HorizontalDividerItemDecoration joinedContentDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, RecruitResources.Color2.divider, 10f))
                .marginPaint(PaintFactory.createColorResPaint(context, RecruitResources.Color2.divider, 10f))
                .showLastDivider(true)
                .build();
        getBinding().joinedEnterpriseRecyclerView.addItemDecoration(joinedContentDecoration);
        getBinding().joinedEnterpriseRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // A negative position means no item is visible, so there is nothing to compare.
                if (lastVisibleItemPosition < 0) {
                    return;
                }
                // Preload the next page when five items remain
                if (pageIndex != lastVisibleItemPosition && lastVisibleItemPosition == (joinedEnterpriseAdapter.getItemCount() - 5)) {
                    // Remembering the position keeps repeated scroll events at the same spot from
                    // loading again; e.g. with 20 items the request fires once when item 15
                    // becomes the last visible one.
                    pageIndex = lastVisibleItemPosition;
                    loadNextPage();
                }
            }
        });
        // The adapter's page number and loading flag drive paging: getPage gives the page to
        // request, and isLoading tells whether another page exists.
        joinedEnterpriseAdapter = new RecruitJobFairInternetJoinedEnterpriseAdapter(context);
        getBinding().joinedEnterpriseRecyclerView.setAdapter(joinedEnterpriseAdapter);
        joinedEnterpriseAdapter.setOnClickItemListener(this::onJoinedEnterpriseClick);
        ImageLoader.loadResourceId(context, RecruitResources.DrawableRes2.register_enterprise_background,
                10f, RoundedCornersTransformation.CornerType.ALL,
                22, Color.WHITE,
                getBinding().registerEnterpriseBackground);
        // These listeners replace the ones set earlier on the same two views, so taps go through
        // onRegisterHintClick and onRegisterBannerClick; all four handlers end in
        // requestLoginThenRegister.
        getBinding().registerViewContainer.setOnClickListener(this::onRegisterHintClick);
        getBinding().registerContainer.setOnClickListener(this::onRegisterBannerClick);
        // This layout manager backs the smooth scroll to the last visitor entry in
        // loadJobFairDetail.
        SmoothScrollLayoutManager visitorInfoLayoutManager = new SmoothScrollLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().visitorInfoRecyclerView.setLayoutManager(visitorInfoLayoutManager);
        HorizontalDividerItemDecoration visitorInfoDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, RecruitResources.Color2.divider, 4f))
                .marginPaint(PaintFactory.createColorResPaint(context, RecruitResources.Color2.divider, 10f))
                .build();
        getBinding().visitorInfoRecyclerView.addItemDecoration(visitorInfoDecoration);
        visitorInfoAdapter = new RecruitJobFairInternetVisitorInfoAdapter(context);
        getBinding().visitorInfoRecyclerView.setAdapter(visitorInfoAdapter);

        getBinding().searchText.setHint(searchPositionHint);
        getBinding().searchText.setOnClickListener(this::onSearchClick);
        // Shows a search action key, and the no-fullscreen and no-extract flags keep the field in
        // the layout instead of a full-screen editor in landscape.
        getBinding().searchText.setImeOptions(
                EditorInfo.IME_ACTION_SEARCH
                        | EditorInfo.IME_FLAG_NO_FULLSCREEN
                        | EditorInfo.IME_FLAG_NO_EXTRACT_UI
        );
        getBinding().searchText.setOnEditorActionListener(this::onSearchEditorAction);
        getBinding().searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (getBinding() == null) {
                    return;
                }
                // The clear button is shown only while the field has text.
                getBinding().clearButton.setVisibility(TextUtils.isEmpty(
                        getBinding().searchText.getText().toString()
                ) ? View.GONE : View.VISIBLE);
            }
        });
        getBinding().clearButton.setOnClickListener(this::onSearchClearClick);
    }

    /**
     * Shared by pull-up load-more and the scroll preload. The adapter's loading flag says whether
     * another page exists: if so a request is sent unless one is pending, and if not the list is
     * closed with the no-more-data hint.
     */
    public void loadNextPage() {
        if (getBinding() == null) {
            return;
        }
        if (joinedEnterpriseAdapter.isLoading()) {
            if (enterprisesRequesting) {
                return;
            }
            getBinding().listNoMoreDataHint.setVisibility(View.GONE);
            loadJoinedEnterprises();
        } else {
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            getBinding().loadMoreView.setVisibility(View.GONE);
            getBinding().listNoMoreDataHint.setVisibility(View.VISIBLE);
        }
    }

    private void loadJoinedEnterprises() {
        // Captures the generation at send time; the callbacks compare it with the current value
        // and drop themselves after a refresh.
        final int generation = requestGeneration;
        enterprisesRequesting = true;
        client.getInternetJoinedEnterprises(
                joinedEnterpriseAdapter.getPage(),
                jobFairId,
                new ResultCallback<PageRecruitJobFairInternetJoinedEnterpriseResp, ApiError>() {
                    @Override
                    public void onFail(@NonNull ApiError apiError) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        enterprisesRequesting = false;
                        showJoinedEnterprisesEmpty();
                    }

                    @Override
                    public void onSuccess(PageRecruitJobFairInternetJoinedEnterpriseResp result) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        enterprisesRequesting = false;
                        if (result == null) {
                            showJoinedEnterprisesEmpty();
                            return;
                        }
                        PageInfoResp pageInfo = result.getPageInfo();
                        // A missing page info, a negative total count or an empty list all count
                        // as an empty page.
                        if (pageInfo == null || pageInfo.getTotalCount() < 0) {
                            showJoinedEnterprisesEmpty();
                            return;
                        }
                        if (result.getJoinedEnterpriseList() == null || result.getJoinedEnterpriseList().isEmpty()) {
                            showJoinedEnterprisesEmpty();
                            return;
                        }
                        handleJoinedEnterprisePage(result);
                    }
                });
    }

    private void handleJoinedEnterprisePage(@NonNull PageRecruitJobFairInternetJoinedEnterpriseResp result) {
        if (getBinding() == null) {
            return;
        }
        PageInfoResp pageInfo = result.getPageInfo();
        // Uses the server's current page, falling back to the adapter's page; hasNext compares it
        // with the total page count, e.g. page 2 of 3 gives true and page 3 of 3 gives false.
        int currentPage = pageInfo == null ? joinedEnterpriseAdapter.getPage() : pageInfo.getCurrentPage();
        boolean hasNext = pageInfo != null && currentPage < pageInfo.getTotalPage();
        if (getBinding().joinedEnterpriseRecyclerView.getVisibility() != View.VISIBLE) {
            getBinding().joinedEnterpriseRecyclerView.setVisibility(View.VISIBLE);
        }
        // The flag is set before the items are updated, and isLoading below reads it back to
        // choose the branch.
        joinedEnterpriseAdapter.setLoading(hasNext);
        // The first argument is true only for page 1, so the first page is told apart from later
        // pages added to the list.
        joinedEnterpriseAdapter.updateItems(currentPage == 1, result.getJoinedEnterpriseList());

        if (joinedEnterpriseAdapter.isLoading()) {
            // The next request asks for the following page; e.g. after page 2 the adapter's page
            // becomes 3.
            joinedEnterpriseAdapter.setPage(currentPage + 1);
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().refreshLayout.finishLoadMore(true);
            getBinding().listNoMoreDataHint.setVisibility(View.GONE);
        } else {
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            getBinding().loadMoreView.setVisibility(View.GONE);
            getBinding().listNoMoreDataHint.setVisibility(View.VISIBLE);
            int total = pageInfo == null ? 0 : pageInfo.getTotalCount();
            // The search box is hidden when the fair has fewer than 5 joined enterprises; e.g. a
            // total of 4 hides it and a total of 5 shows it.
            getBinding().searchLayout.setVisibility(total < 5 ? View.GONE : View.VISIBLE);
        }
    }

    private void showJoinedEnterprisesEmpty() {
        if (getBinding() == null) {
            return;
        }
        // On page 1 the list is closed with no hint and the search box hidden; on later pages
        // load-more finishes as failed without setting no-more-data, so pulling up can request the
        // same page again.
        if (joinedEnterpriseAdapter.getPage() == 1) {
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            getBinding().loadMoreView.setVisibility(View.GONE);
            joinedEnterpriseAdapter.appendItems(null);
            getBinding().listNoMoreDataHint.setVisibility(View.GONE);
            getBinding().searchLayout.setVisibility(View.GONE);
        } else {
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().refreshLayout.finishLoadMore(false);
            joinedEnterpriseAdapter.appendItems(null);
        }
    }

    /**
     * Posted from onKeyboardVisibilityChanged; restores the search bar and visitor list that
     * hideSearchBar made transparent and gone.
     */
    private void showSearchBar() {
        getBinding().searchBar.setVisibility(View.VISIBLE);
        getBinding().visitorInfoRecyclerView.setVisibility(View.VISIBLE);
        getBinding().searchBar.setAlpha(1F);
        getBinding().visitorInfoRecyclerView.setAlpha(1F);
    }

    private void resetSearchFocus() {
        searchFocused = false;
    }

    private void hideSearchBar() {
        if (getBinding() == null) {
            return;
        }
        getBinding().searchBar.setAlpha(0F);
        getBinding().visitorInfoRecyclerView.setAlpha(0F);
        getBinding().searchBar.setVisibility(View.GONE);
        getBinding().visitorInfoRecyclerView.setVisibility(View.GONE);
    }

    private void onSearchClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().searchText)) {
            return;
        }
        // Marks focus so the scroll listener leaves the field editable while the keyboard opens.
        searchFocused = true;
        KeyboardUtils.enable(getBinding().searchText);
        getBinding().searchLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getBinding().searchLayout.requestLayout();
        // The search bar and visitor list are hidden 100 ms after the tap, once the search layout
        // has been widened to full width.
        getBinding().searchBar.postDelayed(this::hideSearchBar, 100);
        getBinding().clearButton.setVisibility(TextUtils.isEmpty(
                getBinding().searchText.getText().toString()
        ) ? View.GONE : View.VISIBLE);
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (getBinding() == null) {
            return false;
        }
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            KeyboardUtils.disableEditText(getBinding().searchText);
            getBinding().clearButton.setVisibility(View.GONE);
            getBinding().searchLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            getBinding().searchLayout.requestLayout();
            // The search runs in a separate screen with the field's current text as keyword, which
            // may be empty.
            String keyword = getBinding().searchText.getText().toString();
            RecruitJobFairInternetSearchActivity.open(this, jobFairId, keyword);
        }
        // Returning false leaves the action unconsumed, so the default editor-action handling
        // still runs.
        return false;
    }

    private void onSearchClearClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().clearButton)) {
            return;
        }
        getBinding().searchText.setText("");
    }

    private void onKeyboardVisibilityChanged(boolean visible) {
        if (getBinding() == null) {
            return;
        }
        if (visible) {
            KeyboardUtils.disableEditText(getBinding().searchText);
            getBinding().clearButton.setVisibility(View.GONE);
            getBinding().searchLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            getBinding().searchLayout.requestLayout();
            // Posted so the search bar comes back on a later message-loop turn, after the width
            // change has been requested.
            getBinding().searchBar.postDelayed(this::showSearchBar, 0);
        } else {
            // Keeps searchFocused true for 300 ms after the keyboard hides, so scroll events in
            // that window, such as from the window resizing back, leave the field editable.
            getBinding().container4.postDelayed(this::resetSearchFocus, 300);
        }
    }

    private void onTabJobFairClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().jobFairDetailTab)) {
            return;
        }
        getBinding().joinedEnterpriseTab.setSelectStatus(false);
        getBinding().jobFairDetailTab.setSelectStatus(true);
        // Jumps without animation so the section's top edge is at the top of the scroll container.
        getBinding().container4.scrollTo(0, getBinding().jobFairDetailView.getTop());
    }

    private void onTabEnterpriseClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().joinedEnterpriseTab)) {
            return;
        }
        getBinding().jobFairDetailTab.setSelectStatus(false);
        getBinding().joinedEnterpriseTab.setSelectStatus(true);
        getBinding().container4.scrollTo(0, getBinding().joinedEnterpriseContainer.getTop());
    }

    private void onRegisterViewClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().registerContainer)) {
            return;
        }
        requestLoginThenRegister();
    }

    private void onRegisterButtonClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().registerViewContainer)) {
            return;
        }
        requestLoginThenRegister();
    }

    private void onJoinedEnterpriseClick(int position, int type, Object data) {
        if (data == null) {
            return;
        }
        // Type 2 carries a position id, any other type the enterprise item
        if (type == RecruitJobFairInternetJoinedEnterpriseAdapter.CLICK_TYPE_POSITION) {
            RecruitPositionDetailActivity.open(this, (String) data);
            return;
        }
        // Every other click type is cast to the enterprise item and opens its enterprise detail.
        RecruitJobFairInternetJoinedEnterpriseResp enterprise = (RecruitJobFairInternetJoinedEnterpriseResp) data;
        RecruitEnterpriseDetailActivity.open(this, enterprise.getEnterpriseId());
    }

    private void onRegisterHintClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().registerViewContainer)) {
            return;
        }
        requestLoginThenRegister();
    }

    private void onRegisterBannerClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().registerContainer)) {
            return;
        }
        requestLoginThenRegister();
    }

    /**
     * Registration needs the fair detail because the registration dialog is built from it; the
     * login state then arrives through onLoginResult.
     */
    private void requestLoginThenRegister() {
        if (jobFairDetail == null) {
            return;
        }
        UserSessionStore.getInstance().isLoggedIn(this::onLoginResult);
    }

    /**
     * When not logged in it opens sign-in and stops; when logged in it fetches the enterprise
     * detail, and RegistrationCheckCallback picks the dialog from its position counts.
     */
    private void onLoginResult(Boolean logined) {
        if (!logined) {
            openSignIn();
            return;
        }
        client.getEnterpriseDetail("", new RegistrationCheckCallback(this));
    }

    private void showRegistrationSuccess() {
        RecruitJobFairRegistrationSuccessDialogFragment dialogFragment = RecruitJobFairRegistrationSuccessDialogFragment.newInstance(false);
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved.
        getSupportFragmentManager().beginTransaction().add(dialogFragment, "").commitAllowingStateLoss();
    }

    private void refreshText() {
        // Each label uses the site-config text when a config exists and the bundled string
        // resource otherwise; one config check decides all six together.
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        jobFairDetailText = textSiteConfig == null ? getString(RecruitResources.StringRes2.job_fair_detail) :
                textSiteConfig.getTextJobFairDetail();
        joinedEnterpriseText = textSiteConfig == null ? getString(RecruitResources.StringRes2.joined_enterprise) :
                textSiteConfig.getTextJoinedEnterprise();
        searchPositionHint = textSiteConfig == null ? getString(RecruitResources.StringRes2.search_position) :
                textSiteConfig.getTextSearchPosition();
        registrationText = textSiteConfig == null ? getString(RecruitResources.StringRes2.enterprise_registration) :
                textSiteConfig.getTextEnterpriseRegistration();
        registrationHint = textSiteConfig == null ? getString(RecruitResources.StringRes2.enterprise_registration_hint) :
                textSiteConfig.getTextEnterpriseRegistrationHint();
        loadNothingText = textSiteConfig == null ? getString(RecruitResources.StringRes2.load_nothing) :
                textSiteConfig.getTextLoadNothing();
    }

    /**
     * Called from RegistrationCheckCallback when the enterprise has enough positions; a completed
     * registration then shows the success dialog.
     */
    final void showRegistrationDialog(RecruitEnterpriseDetailResp enterpriseDetailResp) {
        RecruitJobFairInternetRegistrationWithLoginDialogFragment report = RecruitJobFairInternetRegistrationWithLoginDialogFragment.newInstance(
                jobFairDetail,
                enterpriseDetailResp
        );
        report.setRegistrationListener(this::showRegistrationSuccess);
        getSupportFragmentManager().beginTransaction().add(report, "").commitAllowingStateLoss();
    }

    /**
     * Called from RegistrationCheckCallback when the enterprise-detail request fails.
     */
    final void showPersonalLoginDialog() {
        getSupportFragmentManager().beginTransaction().add(
                RecruitJobFairInternetRegistrationWithPersonalLoginDialogFragment.newInstance(),
                ""
        ).commitAllowingStateLoss();
    }
}
