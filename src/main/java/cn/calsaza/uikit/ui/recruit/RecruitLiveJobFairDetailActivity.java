/*
 * Shows one live job fair and lets the user share it, search its positions, view its venue map and
 * register. onCreate reads the fair id, builds the texts, then the views, then calls loadData.
 * loadData asks for module info and the fair detail at the same time, and only the detail's
 * success starts the paged list of joined enterprises. jobFairDetail and moduleInfo are filled by
 * those two callbacks and read later by sharing and registration. Saving the venue map image needs
 * a storage permission request before Android R; the request's result is passed on to
 * LiveJobFairStoragePermissions.handlePermissionResult. A pull to refresh resets the enterprise
 * list and repeats loadData.
 */
package cn.calsaza.uikit.ui.recruit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppUrls;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageRecruitJobFairLiveJoinedEnterpriseResp;
import cn.calsaza.nativeui.server.resp.RecruitEnterpriseDetailResp;
import cn.calsaza.nativeui.server.resp.RecruitJobFairDetailResp;
import cn.calsaza.nativeui.server.resp.RecruitJobFairLiveJoinedEnterpriseResp;
import cn.calsaza.nativeui.server.resp.RecruitModuleInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.common.helper.ImageSaveHelper;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitJobFairLiveJoinedEnterpriseAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.ActivityRecruitLiveJobFairDetailBinding;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitJobFairInternetRegistrationWithPersonalLoginDialogFragment;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitJobFairLiveRegistrationWithLoginDialogFragment;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitJobFairLiveRegistrationWithoutLoginDialogFragment;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitJobFairRegistrationSuccessDialogFragment;
import cn.calsaza.uikit.ui.recruit.dialog.ViewVenuePlaceholderImageDialogFragment;
import cn.calsaza.uikit.ui.recruit.widget.RecruitJobFairDetailHostUnitInfoView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitJobFairDetailTitleBarView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitJobFairJoinedEnterpriseAllPositionExpandView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitLiveJobFairHostUnitExpandView;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import error.ApiError;

import res.AppResources;

import NetworkCallbacks.ResultCallback;

/**
 * Detail screen for a live (on-site) job fair: header, host units, detail text and the joined
 * enterprises, paged in after the detail arrives. Registration goes through the enterprise check
 * when signed in and through the phone booking dialog otherwise.
 */
public class RecruitLiveJobFairDetailActivity extends BaseBindingActivity<ActivityRecruitLiveJobFairDetailBinding> {
    /**
     * Used both as the TempDataCache key and as the saved Bundle key.
     */
    private static final String JOB_FAIR_ID_KEY = RecruitLiveJobFairDetailActivity.class.getSimpleName() + ".jobFairId";
    private Context context;
    private RecruitApiClient client;
    private String jobFairId;
    /**
     * Null until the detail request succeeds; while it is null, register taps are ignored and
     * sharing uses an empty title and address.
     */
    private RecruitJobFairDetailResp jobFairDetail;
    /**
     * Null until getModuleInfo succeeds, and a failure leaves it unchanged; it only decides the
     * base of the share link.
     */
    private RecruitModuleInfoResp moduleInfo;
    private RecruitJobFairLiveJoinedEnterpriseAdapter joinedEnterpriseAdapter;
    /**
     * Both panels are built on first use and reused afterwards; the host unit panel also receives
     * each freshly loaded detail.
     */
    private RecruitLiveJobFairHostUnitExpandView hostUnitExpandView;
    private RecruitJobFairJoinedEnterpriseAllPositionExpandView allPositionExpandView;
    private PermissionRequestHintView permissionHintView;
    /** The placeholder map picked for saving, read once the storage permission is granted. */
    private String imageToSave;
    private String joinedEnterpriseText;
    private String searchPositionHint;
    private String registrationText;
    private String loadNothingText;
    private String savedToAlbumHint;
    private String permissionNeverAskHint;
    private String permissionTitle;
    private String permissionDesc;

    /**
     * The fair id goes through TempDataCache, like the online fair detail. Nothing happens for a
     * null or destroyed activity.
     */
    public static void open(@Nullable Activity activity, @NonNull String jobFairId) {
        // The id is stored before startActivity so that onCreate of the new screen can take it.
        if (activity != null && !activity.isDestroyed()) {
            Intent intent = new Intent(activity, RecruitLiveJobFairDetailActivity.class);
            TempDataCache.getInstance().put(JOB_FAIR_ID_KEY, jobFairId);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // After recreation the Bundle is used instead of TempDataCache; either source falls back
        // to "" when it has no value.
        jobFairId = savedInstanceState != null ? savedInstanceState.getString(JOB_FAIR_ID_KEY, "")
                : (String) TempDataCache.getInstance().takeValue(JOB_FAIR_ID_KEY, "");
        client = new RecruitApiClient(context);
        // Must come before initView, which builds the permission hint view from permissionTitle
        // and permissionDesc and labels the views with the other texts.
        refreshText();
        initView();
        initData();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(JOB_FAIR_ID_KEY, jobFairId);
    }

    @Override
    protected ActivityRecruitLiveJobFairDetailBinding createBinding(@NonNull Context context) {
        return ActivityRecruitLiveJobFairDetailBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void loadData() {
        // The two requests are not ordered against each other; a failed module info request is
        // ignored.
        client.getModuleInfo(new ResultCallback<RecruitModuleInfoResp, ApiError>() {
            @Override
            public void onFail(@NonNull ApiError apiError) {
            }

            @Override
            public void onSuccess(RecruitModuleInfoResp result) {
                moduleInfo = result;
            }
        });
        client.getJobFairDetail(jobFairId, new ResultCallback<RecruitJobFairDetailResp, ApiError>() {
            @Override
            public void onFail(@NonNull ApiError apiError) {
                // A failed detail shows the empty enterprise list, because the list is only
                // requested after a detail has arrived.
                showJoinedEnterprisesEmpty();
            }

            @Override
            public void onSuccess(RecruitJobFairDetailResp result) {
                // A null result changes nothing and does not request the list.
                if (getBinding() == null || result == null) {
                    return;
                }
                jobFairDetail = result;
                // The title bar, basic info, host unit and detail widgets are all filled from the
                // same response.
                getBinding().titleBarView.setTitle(result.getHostVenueTitle());
                getBinding().basicInfoView.bindFairDetail(result);
                getBinding().hostUnitInfoView.setHostUnitInfo(result);
                getBinding().jobFairDetailView.setJobFairDetail(result);
                // Keeps an already built host unit panel in step with the reloaded detail.
                if (hostUnitExpandView != null) {
                    hostUnitExpandView.setJobFairDetailResp(result);
                }
                // The enterprise list is requested only after the detail, as on the online fair.
                loadJoinedEnterprises();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Built once here and reused for every storage permission request.
        permissionHintView = PermissionHintHelper.createHintView(this, permissionTitle, permissionDesc);
        ((ViewGroup.MarginLayoutParams) getBinding().titleBarView.getLayoutParams()).topMargin = getStatusBarHeight();
        getBinding().titleBarView.setOnClickTitleBarListener(new RecruitJobFairDetailTitleBarView.OnTitleBarClickListener() {
            @Override
            public void onShare() {
                // With a module URL M and fair id 42, the link is
                // "M/zhaopinhui?id=42&appFullScreen=1"; without module info, the app base URL plus
                // "/job/zhaopinhui?" is used instead.
                String shareUrl = (moduleInfo == null ? AppUrls.getInstance().getBaseUrl() + "/job/zhaopinhui?" :
                        moduleInfo.getModuleUrl() + "/zhaopinhui?") + "id=" + jobFairId + "&appFullScreen=1";
                ShareInfoModel shareModel = new ShareInfoModel(jobFairDetail == null ? "" : jobFairDetail.getHostVenueTitle(),
                        jobFairDetail == null ? "" : jobFairDetail.getFairAddress(), shareUrl, "");
                // The same URL goes into both the share model and ShareFuncConfig.
                openShare(shareModel, new ShareFuncConfig(shareUrl));
            }

            @Override
            public void onBack() {
                // Calls the base class's onBackPressed from inside the anonymous listener.
                RecruitLiveJobFairDetailActivity.super.onBackPressed();
            }
        });
        // Both views get the activity before any detail is bound to them.
        getBinding().basicInfoView.setPossessActivity(this);
        getBinding().jobFairDetailView.setPossessActivity(this);
        getBinding().hostUnitInfoView.setOnClickHostUnitInfoListener(new RecruitJobFairDetailHostUnitInfoView.OnHostUnitClickListener() {
            @Override
            public void onHostUnitClicked(RecruitJobFairDetailResp job) {
                showHostUnits(job);
            }

            @Override
            public void onMapImageClick(String mapImage) {
                showPlaceholderMap(mapImage);
            }
        });
        getBinding().joinedEnterpriseTitle.setText(joinedEnterpriseText);
        getBinding().listNoMoreDataHint.setText(loadNothingText);
        getBinding().registerButton.setText(registrationText);
        getBinding().registerButton.setOnClickListener(this::onRegisterClick);

        getBinding().searchText.setHint(searchPositionHint);
        // Makes the keyboard's action key a search key, which onSearchEditorAction answers.
        getBinding().searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        getBinding().searchText.setOnEditorActionListener(this::onSearchEditorAction);

        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the list state; loadData then fetches the detail again, and only that
                // detail's success requests the first page.
                joinedEnterpriseAdapter.reset();
                joinedEnterpriseAdapter.resetItems();
                loadData();
                // Clears the footer's no-more-data state; the indicator closes at once while the
                // requests are still running.
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });
        LinearLayoutManager layoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().joinedEnterpriseRecyclerView.setLayoutManager(layoutManager);
        getBinding().joinedEnterpriseRecyclerView.setNestedScrollingEnabled(false);
        joinedEnterpriseAdapter = new RecruitJobFairLiveJoinedEnterpriseAdapter(context);
        getBinding().joinedEnterpriseRecyclerView.setAdapter(joinedEnterpriseAdapter);
        // Item taps arrive with a type code and are handled by onJoinedEnterpriseClick.
        joinedEnterpriseAdapter.setOnClickItemListener(this::onJoinedEnterpriseClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getBinding() != null) {
            // The banner runs only while the screen is resumed: onResume starts it and onPause
            // stops it.
            getBinding().basicInfoView.startBanner();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getBinding() != null) {
            getBinding().basicInfoView.stopBanner();
        }
    }

    @Override
    protected void onDestroy() {
        if (getBinding() != null) {
            // Frees the detail view's resources before super.onDestroy runs.
            getBinding().jobFairDetailView.releaseResources();
        }
        super.onDestroy();
    }

    private void loadJoinedEnterprises() {
        // The page number comes from the adapter and is advanced only in
        // handleJoinedEnterprisePage; the third argument is sent empty.
        client.getLiveJoinedEnterprises(joinedEnterpriseAdapter.getPage(), jobFairId, "",
                new ResultCallback<PageRecruitJobFairLiveJoinedEnterpriseResp, ApiError>() {
                    @Override
                    public void onFail(@NonNull ApiError apiError) {
                        showJoinedEnterprisesEmpty();
                    }

                    @Override
                    public void onSuccess(PageRecruitJobFairLiveJoinedEnterpriseResp result) {
                        PageInfoResp pageInfo = result == null ? null : result.getPageInfo();
                        // A null result or page info, a negative total count, or a null or empty
                        // list all take the empty path.
                        if (pageInfo == null || pageInfo.getTotalCount() < 0
                                || result.getJoinedEnterpriseList() == null
                                || result.getJoinedEnterpriseList().isEmpty()) {
                            showJoinedEnterprisesEmpty();
                            return;
                        }
                        handleJoinedEnterprisePage(pageInfo, result);
                    }
                });
    }

    /**
     * Page 2 of 3 keeps loading and asks for page 3 next; the last page shows the end hint.
     */
    private void handleJoinedEnterprisePage(@NonNull PageInfoResp pageInfo, @NonNull PageRecruitJobFairLiveJoinedEnterpriseResp result) {
        if (getBinding() == null) {
            return;
        }
        int currentPage = pageInfo.getCurrentPage();
        // currentPage == 1 is passed so that the adapter can tell the first page from later ones.
        joinedEnterpriseAdapter.updateItems(currentPage == 1, result.getJoinedEnterpriseList());
        joinedEnterpriseAdapter.setLoading(currentPage < pageInfo.getTotalPage());
        if (joinedEnterpriseAdapter.isLoading()) {
            joinedEnterpriseAdapter.setPage(currentPage + 1);
            // Clears any no-more-data state left on the footer by an earlier empty or failed page,
            // and hides the end hint while more pages remain.
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().refreshLayout.finishLoadMore(true);
            getBinding().listNoMoreDataHint.setVisibility(View.GONE);
        } else {
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            getBinding().listNoMoreDataHint.setVisibility(View.VISIBLE);
        }
    }

    private void showJoinedEnterprisesEmpty() {
        if (getBinding() == null) {
            return;
        }
        // First page empty or failed: the rows are cleared, the footer is closed, and the end hint
        // stays hidden because there are no rows to end.
        if (joinedEnterpriseAdapter.getPage() == 1) {
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            joinedEnterpriseAdapter.refresh(null);
            getBinding().listNoMoreDataHint.setVisibility(View.GONE);
        } else {
            // A later page keeps its page number, so the next pull asks for the same page again;
            // finishLoadMore(false) reports the failure without marking the list finished.
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().refreshLayout.finishLoadMore(false);
            joinedEnterpriseAdapter.appendItems(null);
        }
    }

    private void loadNextPage() {
        if (getBinding() == null) {
            return;
        }
        // isLoading holds whether the last page shown was below the total page count.
        if (joinedEnterpriseAdapter.isLoading()) {
            loadJoinedEnterprises();
        } else {
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            getBinding().listNoMoreDataHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type 1, the "all positions" tap of an enterprise row, opens the positions panel.
     */
    private void onJoinedEnterpriseClick(int position, int type, RecruitJobFairLiveJoinedEnterpriseResp item) {
        if (item == null) {
            return;
        }
        // Tap types other than the all-positions tap are ignored.
        if (type == RecruitJobFairLiveJoinedEnterpriseAdapter.POSITION_CLICK_TYPE) {
            if (allPositionExpandView == null) {
                allPositionExpandView = new RecruitJobFairJoinedEnterpriseAllPositionExpandView(context);
                allPositionExpandView.setPossessActivity(this);
                allPositionExpandView.setVisibility(View.GONE);
            }
            // The panel is refilled with the tapped enterprise each time, then toggled.
            allPositionExpandView.setJoinedEnterpriseAllPositionInfo(item);
            allPositionExpandView.toggle();
        }
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (getBinding() != null && EditorInfo.IME_ACTION_SEARCH == actionId) {
            // A hardware Enter's key up follows the search its key down made; it is taken, not searched again.
            if (event != null && KeyEvent.ACTION_UP == event.getAction()) {
                return true;
            }
            // Opens the live fair search with whatever text is typed, including empty text, and
            // consumes the action.
            RecruitJobFairLiveSearchActivity.start(this, jobFairId, getBinding().searchText.getText().toString());
            return true;
        }
        // Other editor actions are not consumed and go on to default handling.
        return false;
    }

    private void showHostUnits(RecruitJobFairDetailResp detail) {
        // A tap without a detail does nothing.
        if (detail == null) {
            return;
        }
        // Created hidden on first use; each tap refills and toggles it.
        if (hostUnitExpandView == null) {
            hostUnitExpandView = new RecruitLiveJobFairHostUnitExpandView(context);
            hostUnitExpandView.setPossessActivity(this);
            hostUnitExpandView.setVisibility(View.GONE);
        }
        hostUnitExpandView.setJobFairDetailResp(detail);
        hostUnitExpandView.toggle();
    }

    /**
     * Shows the venue placeholder map; confirming saves it to the album.
     */
    private void showPlaceholderMap(String mapImage) {
        // An empty image address shows no dialog.
        if (TextUtils.isEmpty(mapImage)) {
            return;
        }
        // Added with an empty tag and commitAllowingStateLoss, so it is also added after the
        // activity's state has been saved.
        ViewVenuePlaceholderImageDialogFragment dialog = ViewVenuePlaceholderImageDialogFragment.newInstance(mapImage);
        dialog.setListener(new ViewVenuePlaceholderImageDialogFragment.ClickListener() {
            @Override
            public void onConfirm() {
                // Kept in a field because, before Android R, the save runs only after the
                // permission result comes back.
                imageToSave = mapImage;
                dialog.dismissAllowingStateLoss();
                saveImage();
            }

            @Override
            public void onClose() {
                dialog.dismissAllowingStateLoss();
            }
        });
        getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
    }

    /**
     * From Android R on the album save needs no storage permission.
     */
    private void saveImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            onStoragePermissionGranted();
            return;
        }
        // The hint view is attached while the system permission prompt is open; a grant or a
        // denial dismisses it, and never-ask hands it to the delayed dialog.
        PermissionHintHelper.attachHintView(this, permissionHintView);
        LiveJobFairStoragePermissions.requestPermission(this);
    }

    /**
     * Not private, so code in this package can report a granted permission; the image is saved
     * with the saved-to-album text as the hint.
     */
    void onStoragePermissionGranted() {
        PermissionHintHelper.dismissHintView(permissionHintView);
        ImageSaveHelper.saveImageFromUrl(context, imageToSave, savedToAlbumHint, null);
    }

    void onStoragePermissionDenied() {
        PermissionHintHelper.dismissHintView(permissionHintView);
    }

    void onStoragePermissionNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed(this, permissionNeverAskHint, permissionHintView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the request code and grant results so that the permission helper can choose the
        // outcome.
        LiveJobFairStoragePermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    private void onRegisterClick(View view) {
        // Fast double taps and taps made before the detail has loaded are ignored.
        if (CommonUtil.isFastDoubleClick(view) || jobFairDetail == null) {
            return;
        }
        // The login state comes back through a callback into onLoginResult.
        UserSessionStore.getInstance().isLoggedIn(this::onLoginResult);
    }

    /**
     * Signed in: the enterprise detail decides between the booking dialog (an enterprise account)
     * and the personal-account hint. Not signed in: the booking by phone.
     */
    private void onLoginResult(Boolean logined) {
        if (!logined) {
            RecruitJobFairLiveRegistrationWithoutLoginDialogFragment dialog =
                    RecruitJobFairLiveRegistrationWithoutLoginDialogFragment.newInstance(jobFairDetail);
            // A successful phone booking shows the success dialog.
            dialog.setRegistrationListener(this::showRegistrationSuccess);
            getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
            return;
        }
        // "" is passed as the enterprise id; any failure of this request shows the
        // personal-account hint dialog.
        client.getEnterpriseDetail("", new ResultCallback<RecruitEnterpriseDetailResp, ApiError>() {
            @Override
            public void onFail(@NonNull ApiError apiError) {
                getSupportFragmentManager().beginTransaction().add(
                        RecruitJobFairInternetRegistrationWithPersonalLoginDialogFragment.newInstance(), "")
                        .commitAllowingStateLoss();
            }

            @Override
            public void onSuccess(RecruitEnterpriseDetailResp result) {
                RecruitJobFairLiveRegistrationWithLoginDialogFragment dialog =
                        RecruitJobFairLiveRegistrationWithLoginDialogFragment.newInstance(jobFairDetail, result);
                // Both booking dialogs report success through the same showRegistrationSuccess.
                dialog.setRegistrationListener(RecruitLiveJobFairDetailActivity.this::showRegistrationSuccess);
                getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
            }
        });
    }

    private void showRegistrationSuccess() {
        getSupportFragmentManager().beginTransaction().add(
                RecruitJobFairRegistrationSuccessDialogFragment.newInstance(true), "").commitAllowingStateLoss();
    }

    private void refreshText() {
        // Each text comes from the cached site configuration when there is one, otherwise from the
        // string resources.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        joinedEnterpriseText = siteConfig == null ? getString(RecruitResources.StringRes2.joined_enterprise) : siteConfig.getTextJoinedEnterprise();
        searchPositionHint = siteConfig == null ? getString(RecruitResources.StringRes2.search_position) : siteConfig.getTextSearchPosition();
        registrationText = siteConfig == null ? getString(RecruitResources.StringRes2.enterprise_registration) : siteConfig.getTextEnterpriseRegistration();
        loadNothingText = siteConfig == null ? getString(RecruitResources.StringRes2.load_nothing) : siteConfig.getTextLoadNothing();
        savedToAlbumHint = siteConfig == null ? getString(RecruitResources.StringRes2.has_save_image_to_album) : siteConfig.getTextHasSaveImageToAlbum();
        // The never-ask hint falls back to the app-wide strings, while the other texts fall back
        // to the recruit strings.
        permissionNeverAskHint = siteConfig == null ? getString(AppResources.StringRes2.storage_request_permission_never_ask_hint) : siteConfig.getTextStorageRequestPermissionNeverAskHint();
        permissionTitle = siteConfig == null ? getString(RecruitResources.StringRes2.storage_request_permission_title) : siteConfig.getTextStorageRequestPermissionTitle();
        permissionDesc = siteConfig == null ? getString(RecruitResources.StringRes2.storage_request_permission_desc) : siteConfig.getTextStorageRequestPermissionDesc();
    }
}
