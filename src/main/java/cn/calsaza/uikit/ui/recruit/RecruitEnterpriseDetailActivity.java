/*
 * Shows one enterprise's detail page, with a header that recolors as it scrolls, a two-page pager
 * (open positions at index 0, company info at index 1), favorite and share actions, and poster
 * generation that ends with saving to the album. onCreate reads the enterprise id, sizes the
 * header and overlays, loads the localized texts and builds the views. onResume and
 * pull-to-refresh then call refreshData, which starts the positions request and the detail request
 * in parallel through apiClient. The positions result rebuilds two full-screen overlays: a poster
 * panel and a position picker that pass selections to each other and to the poster dialog. The
 * detail result fills the title bar, the info view and the info tab, and is kept for the share and
 * welfare actions.
 */
package cn.calsaza.uikit.ui.recruit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.ViewPager;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.RecruitEnterpriseDetailResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.helper.ImageBase64Util;
import cn.calsaza.uikit.common.helper.ImageSaveHelper;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.ui.map.MapDialogFragment;
import cn.calsaza.uikit.ui.map.model.NavMapInfo;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.recruit.databinding.ActivityRecruitEnterpriseDetailBinding;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitEnterpriseAllWelfareDialogFragment;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitEnterpriseGeneratePosterExpandView;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitEnterprisePosterDialogFragment;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitEnterpriseSelectedPositionExpandView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitEnterpriseDetailInfoView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitPositionDetailTitleBar;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.pager.NoTitleFragmentPagerAdapter;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import callback2.ConfirmListener;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import res.AppResources;

/**
 * Hands the storage-permission outcomes to the annotated methods below; requests and results go
 * through EnterpriseDetailStoragePermissions, and onRequestPermissionsResult forwards each result
 * to it.
 */
@RuntimePermissions
public class RecruitEnterpriseDetailActivity extends BaseBindingActivity<ActivityRecruitEnterpriseDetailBinding> {
    /**
     * open() and onCreate both use this key, so the id written into the intent is the one read
     * back.
     */
    private static final String EXTRA_ENTERPRISE_ID = RecruitEnterpriseDetailActivity.class.getSimpleName() + ".enterpriseId";
    /**
     * Index 0 is the positions fragment and index 1 the info fragment, matching the pager pages
     * and currentTab; setupPager clears and rebuilds it on every refresh.
     */
    private final List<FragmentInfo> tabs = new ArrayList<>();
    private Context context;
    /**
     * Mirrors the pager's selected page and is updated only in onPageSelected; 0 means positions,
     * 1 means info.
     */
    private int currentTab = 0;
    /**
     * Status bar height plus 24dp, set in onCreate; it is the scroll range over which the
     * enterprise name in the title bar fades in.
     */
    private int topBarHeight;
    /**
     * Last scroll offset for which the title alpha was applied, so repeated events at the same
     * offset skip the recalculation.
     */
    private int lastScrollY;
    private RecruitEnterpriseInfoTabFragment infoFragment;
    private RecruitEnterpriseAvailablePositionTabFragment availablePositionFragment;
    /**
     * Null until the first successful detail load; share ignores taps while it is null.
     */
    private RecruitEnterpriseDetailResp detailResp;
    /**
     * Base64 of the last saved poster; saveImageToAlbum reads it, possibly only after a permission
     * callback, so onSave sets it before any save path runs.
     */
    private String posterImage;
    private String enterpriseId;
    /**
     * True while the header is stuck, so the palette is generated only once per stick; scrolling
     * back clears it, and while it is true scrollToStickyChild does nothing.
     */
    private boolean paletteExtracted = false;
    /**
     * Height handed to both overlays; it stays 0 when the stored screen width is not positive.
     */
    private int expandHeightPx;
    /**
     * Recreated on every successful positions load and attached to the window's content root.
     */
    private RecruitEnterpriseGeneratePosterExpandView posterView;
    private RecruitEnterpriseSelectedPositionExpandView selectedPositionView;
    /**
     * Replaced with a new client on every onResume.
     */
    private RecruitApiClient apiClient;
    /**
     * This field and the five below come from refreshText, which must run before initView because
     * the tab titles and permission hint view read them.
     */
    private String companyInfoText;
    private String availablePositionText;
    private String permissionNeverAskHint;
    private String savedToAlbumHint;
    private String permissionTitle;
    private String permissionDesc;
    private PermissionRequestHintView permissionHintView;

    private void updateTitleAlpha(int scrollY) {
        // The divisor shrinks at half the rate of the numerator. With topBarHeight 100 and scrollY
        // 40: 100 - 20 = 80, and (100 - 40) / 80 = 0.75, so the name alpha is 0.25.
        float denominator = topBarHeight - scrollY * 0.5f;
        float alpha = Math.max(0f, (topBarHeight - scrollY) / (denominator < 0f ? 0f : denominator));
        if (getBinding() != null) {
            // At scrollY 0 the name alpha is 0 (hidden); at scrollY equal to topBarHeight the
            // numerator is 0, so the name alpha is 1 (fully shown).
            getBinding().titleBar.setEnterpriseNameAlpha(1.0f - alpha);
        }
    }

    /**
     * The two requests are not ordered; each callback updates only its own views, so either may
     * finish first.
     */
    private void refreshData() {
        loadPositions();
        loadDetail();
    }

    /**
     * Sends the new favorite state; the title bar changes only after the server accepts it, and on
     * failure it keeps the old state while a toast shows the error.
     */
    private void toggleCollect(boolean isCollect) {
        apiClient.updateFavorite(enterpriseId, isCollect, new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                showErrorToast(error);
            }

            @Override
            public void onSuccess(String result) {
                if (getBinding() != null) {
                    // Both flags get isCollect here, while the initial detail load passes false as
                    // the second flag.
                    getBinding().titleBar.setFavoriteState(isCollect, isCollect);
                }
            }
        });
    }

    /**
     * Shows nothing for a null error or an empty message; otherwise the toast is centered and
     * shifted up by 50dp.
     */
    private void showErrorToast(ApiError error) {
        if (error != null && !TextUtils.isEmpty(error.getErrorMessage())) {
            CommonUtil.showToastWithGravity(context, error.getErrorMessage(), Gravity.CENTER,
                    -DensityUtil.dp2px(context, 50.0f), RecruitResources.Layout2.custom_toast);
        }
    }

    /**
     * Opens the poster dialog for the chosen positions and template, and wires its save and close
     * actions.
     */
    private void showPoster(List<String> positionIds, String templateId) {
        RecruitEnterprisePosterDialogFragment posterDialog = RecruitEnterprisePosterDialogFragment
                .newInstance(positionIds, templateId);
        posterDialog.setPosterActionListener(new RecruitEnterprisePosterDialogFragment.PosterActionListener() {
            @Override
            public void onSave(Bitmap bitmap) {
                // Encoded before the privacy check so the image is ready whichever path leads to
                // savePoster.
                posterImage = ImageBase64Util.encodeBitmapToBase64(bitmap);
                if (AppPreferenceUtils.isPrivacyShown(context)) {
                    savePoster();
                } else {
                    // Until the privacy notice has been shown, the save waits and runs as the
                    // callback after the policy is displayed.
                    showPrivacyPolicy(() -> savePoster());
                }
            }

            @Override
            public void onClose() {
                posterDialog.dismissAllowingStateLoss();
            }
        });
        // Added with an empty tag and commitAllowingStateLoss, so the dialog can still be
        // committed after the activity's state is saved.
        getSupportFragmentManager().beginTransaction().add(posterDialog, "")
                .commitAllowingStateLoss();
    }

    /**
     * Builds fresh tab fragments and a new adapter each time; it is called from initView and again
     * on every pull-to-refresh.
     */
    private void setupPager() {
        if (getBinding() == null) {
            return;
        }
        tabs.clear();
        availablePositionFragment = RecruitEnterpriseAvailablePositionTabFragment
                .newInstance(enterpriseId);
        // The positions fragment gets the shared refresh layout and footer so it can drive
        // load-more on its own.
        availablePositionFragment.setRefreshLayout(getBinding().refreshLayout);
        availablePositionFragment.setLoadingFooter(getBinding().footer);
        // A retry in the positions fragment toggles the poster panel through hidePoster.
        availablePositionFragment.setRetryListener(this::hidePoster);
        // Both tabs are created with the flag false, which sends the idle handler in
        // onPageScrollStateChanged to its else branch instead of initContentView.
        tabs.add(new FragmentInfo(availablePositionFragment, false));
        infoFragment = RecruitEnterpriseInfoTabFragment.newInstance();
        tabs.add(new FragmentInfo(infoFragment, false));
        NoTitleFragmentPagerAdapter pagerAdapter = new NoTitleFragmentPagerAdapter(
                getSupportFragmentManager());
        getBinding().pager.setAdapter(pagerAdapter);
        pagerAdapter.setItems(tabs);
        getBinding().scrollView.setAutoAdjustHeightAtBottomView(true);
    }

    /**
     * Calls toggle without checking visibility, unlike onBackPressed, which toggles only a visible
     * overlay.
     */
    private void hidePoster() {
        if (posterView != null) {
            posterView.toggle();
        }
    }

    /**
     * Keeps the swatch with the largest population; a later swatch must be strictly larger to
     * replace it. For populations 10, 30, 30 the first 30 wins. If every population is 0, nothing
     * is chosen and the method returns.
     */
    private void applyPaletteColor(Palette palette) {
        if (palette == null) {
            return;
        }
        Palette.Swatch dominantSwatch = null;
        for (Palette.Swatch swatch : palette.getSwatches()) {
            if (swatch == null) {
                continue;
            }
            int swatchPopulation = swatch.getPopulation();
            int currentPopulation = dominantSwatch == null ? 0 : dominantSwatch.getPopulation();
            if (currentPopulation < swatchPopulation) {
                dominantSwatch = swatch;
            }
        }
        if (dominantSwatch == null) {
            return;
        }
        final int dominantColor = dominantSwatch.getRgb();
        // The header's side and bottom areas take the dominant color, and the image is hidden so
        // the area reads as one solid block while stuck.
        getBinding().bottomSpacer.setBackgroundColor(dominantColor);
        getBinding().rightLayout.setBackgroundColor(dominantColor);
        getBinding().imageView.setAlpha(0f);
    }

    private void onScrollChanged(View v, int scrollY, int oldScrollY, int scrollState) {
        // The header counts as stuck when the scroll view reports leftLayout as stuck, or when
        // scrollY equals leftLayout's top exactly.
        boolean isStick = getBinding().scrollView.theChildIsStick(getBinding().leftLayout);
        if (scrollY > 0 && (isStick || scrollY == getBinding().leftLayout.getTop())) {
            if (!paletteExtracted) {
                // Palette works on a bitmap of the image's background, limited to 5 colors, and
                // generates asynchronously, calling applyPaletteColor on the main thread.
                Palette.from(ImageUtils.drawableToBitmap(getBinding().imageView.getBackground()))
                        .maximumColorCount(5)
                        .generate(this::applyPaletteColor);
            }
            // Set right after generation starts, so later scroll events while stuck do not start
            // another extraction.
            paletteExtracted = true;
        } else {
            // Scrolling back un-sticks the header: the image reappears and both areas return to
            // the default header color, ready for a new extraction.
            paletteExtracted = false;
            getBinding().imageView.setAlpha(1f);
            getBinding().bottomSpacer.setBackgroundColor(
                    ImageUtils.getColorById(context, RecruitResources.Color2.enterprise_header_bg));
            getBinding().rightLayout.setBackgroundColor(
                    ImageUtils.getColorById(context, RecruitResources.Color2.enterprise_header_bg));
        }
        // Only the title alpha depends on this check; the stick handling above runs on every
        // event.
        if (scrollY == lastScrollY) {
            return;
        }
        updateTitleAlpha(scrollY);
        lastScrollY = scrollY;
    }

    private void onInfoTabClick(View ignored) {
        // The double-tap guard is keyed on the bottom tab view, and a tap on the already selected
        // tab does nothing.
        if (CommonUtil.isFastDoubleClick(getBinding().tabViewBottom)) {
            return;
        }
        if (currentTab == 1) {
            return;
        }
        getBinding().pager.setCurrentItem(1);
        scrollToStickyChild();
    }

    /**
     * Rebuilds both overlays from the company's positions; on failure nothing changes and any
     * previous overlays stay in place.
     */
    private void loadPositions() {
        apiClient.getCompanyPositions(enterpriseId, new ResultCallback<List<RecruitPositionResp>, ApiError>() {
            @Override
            public void onSuccess(List<RecruitPositionResp> data) {
                // Old overlays are detached first, because each onResume reloads positions and
                // would otherwise stack another pair on the content root.
                if (posterView != null && posterView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) posterView.getParent()).removeView(posterView);
                }
                if (selectedPositionView != null && selectedPositionView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) selectedPositionView.getParent()).removeView(selectedPositionView);
                }
                posterView = new RecruitEnterpriseGeneratePosterExpandView(context);
                posterView.setExpandHeightPx(expandHeightPx);
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                // Added over the whole layout and hidden; the picker is added afterwards, so it is
                // drawn above the poster panel.
                RecruitEnterpriseDetailActivity.this.addContentView(posterView, lp1);
                posterView.setVisibility(View.GONE);
                posterView.setSelectedPositionList(data);
                posterView
                        .setOnClickGeneratePosterListener(
                                new RecruitEnterpriseGeneratePosterExpandView.GeneratePosterListener() {
                                    @Override
                                    public void onClickGeneratePoster() {
                                        // Reads the field when clicked, so it always reaches the
                                        // picker from the latest load.
                                        if (selectedPositionView != null) {
                                            selectedPositionView.toggle();
                                        }
                                    }

                                    @Override
                                    public void onSelectPosterTemplate(List<String> positionIds,
                                            String templateId) {
                                        showPoster(positionIds, templateId);
                                    }
                                });
                selectedPositionView = new RecruitEnterpriseSelectedPositionExpandView(context);
                selectedPositionView.setExpandHeightPx(expandHeightPx);
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                RecruitEnterpriseDetailActivity.this.addContentView(selectedPositionView, lp2);
                selectedPositionView.setVisibility(View.GONE);
                selectedPositionView.setSelectPositionList(data);
                // Confirming closes the picker and hands the chosen ids to the poster panel,
                // replacing the full list it received from the load.
                selectedPositionView.setOnConfirmSelectedPositionListener(selectedIds -> {
                    selectedPositionView.toggle();
                    posterView.setSelectedPositionList(selectedIds);
                });
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    /**
     * Fetches the detail; success and failure both reveal the content and stop the shimmer
     * placeholder.
     */
    private void loadDetail() {
        apiClient.getEnterpriseDetail(enterpriseId, new ResultCallback<RecruitEnterpriseDetailResp, ApiError>() {
            @Override
            public void onSuccess(RecruitEnterpriseDetailResp result) {
                detailResp = result;
                if (getBinding() != null) {
                    getBinding().refreshLayout.setVisibility(View.VISIBLE);
                    getBinding().shimmerView.hide();
                    // A null result is shown as not favorited with an empty name.
                    getBinding().titleBar
                            .setFavoriteState(result != null && result.isCollect(), false);
                    getBinding().titleBar
                            .setEnterpriseName(result == null ? "" : result.getEnterpriseTitle());
                    getBinding().infoView.bindEnterpriseDetail(result);
                }
                // Outside the binding check, it relies on infoFragment, which setupPager creates
                // in initView before the first load from onResume.
                infoFragment.setEnterpriseDetail(result);
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() != null) {
                    getBinding().refreshLayout.setVisibility(View.VISIBLE);
                    getBinding().shimmerView.hide();
                }
                showErrorToast(error);
            }
        });
    }

    /**
     * From API 30 (R) the image is saved without asking for the legacy storage permission; older
     * versions go through the permission flow first.
     */
    private void savePoster() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            saveImageToAlbum();
            return;
        }
        PermissionHintHelper.checkPermissionResult(this, new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE"
        }, new ConfirmListener() {
            @Override
            public void onConfirm() {
                // When the user confirms the explanation, the hint view is shown on top before the
                // system request; on cancel the request is made without the hint view.
                PermissionHintHelper.attachHintView(RecruitEnterpriseDetailActivity.this,
                        permissionHintView);
                EnterpriseDetailStoragePermissions.requestPermission(
                        RecruitEnterpriseDetailActivity.this);
            }

            @Override
            public void onCancel() {
                EnterpriseDetailStoragePermissions.requestPermission(
                        RecruitEnterpriseDetailActivity.this);
            }
        });
    }

    /**
     * Does nothing for a null or destroyed activity; a null id is still put into the intent.
     */
    public static void open(Activity activity, String enterpriseId) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Intent intent = new Intent(activity, RecruitEnterpriseDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ENTERPRISE_ID, enterpriseId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void refreshText() {
        // Each text comes from the cached site config when one exists, otherwise from the bundled
        // string resources.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        companyInfoText =
                siteConfig == null ? getString(RecruitResources.StringRes2.company_info) :
                        siteConfig.getTextCompanyInfo();
        availablePositionText =
                siteConfig == null ? getString(RecruitResources.StringRes2.available_position) :
                        siteConfig.getTextAvailablePosition();
        permissionNeverAskHint =
                siteConfig == null ? getString(AppResources.StringRes2.storage_request_permission_never_ask_hint) :
                        siteConfig.getTextStorageRequestPermissionNeverAskHint();
        savedToAlbumHint =
                siteConfig == null ? getString(RecruitResources.StringRes2.has_save_image_to_album) :
                        siteConfig.getTextHasSaveImageToAlbum();
        permissionTitle =
                siteConfig == null ? getString(RecruitResources.StringRes2.storage_request_permission_title) :
                        siteConfig.getTextStorageRequestPermissionTitle();
        permissionDesc =
                siteConfig == null ? getString(RecruitResources.StringRes2.storage_request_permission_desc) :
                        siteConfig.getTextStorageRequestPermissionDesc();
    }

    @Override
    protected ActivityRecruitEnterpriseDetailBinding createBinding(Context context) {
        // Inflated without a parent view.
        return ActivityRecruitEnterpriseDetailBinding.inflate(LayoutInflater.from(context));
    }

    /**
     * Runs once the storage permission is granted; the hint view is removed before the save.
     */
    @NeedsPermission("android.permission.WRITE_EXTERNAL_STORAGE")
    void onSavePoster() {
        PermissionHintHelper.dismissHintView(permissionHintView);
        saveImageToAlbum();
    }

    /**
     * On denial the hint view is removed and the poster is not saved.
     */
    @OnPermissionDenied("android.permission.WRITE_EXTERNAL_STORAGE")
    void showDeniedForWriteExternalStorage() {
        PermissionHintHelper.dismissHintView(permissionHintView);
    }

    /**
     * When the user has chosen not to be asked again, a delayed dialog shows the localized hint.
     */
    @OnNeverAskAgain("android.permission.WRITE_EXTERNAL_STORAGE")
    void showNeverAskForWriteExternalStorage() {
        PermissionHintHelper.showNeverAskDialogDelayed(this, permissionNeverAskHint, permissionHintView);
    }

    /**
     * Does nothing while the header is stuck, so switching tabs from the stuck state keeps the
     * current scroll position.
     */
    private void scrollToStickyChild() {
        if (paletteExtracted) {
            return;
        }
        if (getBinding() != null) {
            getBinding().scrollView.scrollToChild(getBinding().leftLayout);
        }
    }

    private void saveImageToAlbum() {
        // Saves whatever posterImage currently holds and shows the localized saved-to-album text.
        ImageSaveHelper.saveBase64Image(context, posterImage, savedToAlbumHint, null);
    }

    /**
     * Called once from onCreate after refreshText; the hint view is built here from the localized
     * title and description.
     */
    @Override
    public void initView() {
        super.initView();
        permissionHintView = PermissionHintHelper.createHintView(this, permissionTitle, permissionDesc);
        ((ViewGroup.MarginLayoutParams) getBinding().titleBar.getLayoutParams()).topMargin = getStatusBarHeight();
        getBinding().titleBar.setHighlighted();
        getBinding().titleBar
                .setOnClickTitleBarListener(new RecruitPositionDetailTitleBar.TitleBarListener() {
                    @Override
                    public void onShare() {
                        if (detailResp == null) {
                            return;
                        }
                        ShareInfoModel shareInfoModel = new ShareInfoModel(
                                detailResp.getEnterpriseTitle(),
                                detailResp.getAddress(),
                                detailResp.getUrl(),
                                null
                        );
                        ShareFuncConfig shareFuncConfig = new ShareFuncConfig(
                                detailResp.getUrl()
                        );
                        openShare(shareInfoModel, shareFuncConfig);
                    }

                    @Override
                    public void onFavorite(boolean isFavorite) {
                        // The login check is asynchronous; a user who is not logged in is sent to
                        // sign-in and the favorite state is not sent.
                        UserSessionStore.getInstance().isLoggedIn(isLogin -> {
                            if (!isLogin) {
                                openSignIn();
                            } else {
                                toggleCollect(isFavorite);
                            }
                        });
                    }

                    @Override
                    public void onBack() {
                        // Calls the base back handling directly, so an open overlay is not closed
                        // first, unlike the system back key.
                        RecruitEnterpriseDetailActivity.super.onBackPressed();
                    }
                });
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more on the positions tab only hides that fragment's loading state; the
                // info tab ignores load-more.
                if (currentTab == 0 && availablePositionFragment != null) {
                    availablePositionFragment.hideLoading();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Rebuilds the pager, restores the selected page and reloads both requests; the
                // refresh indicator is finished at once rather than when the requests return.
                setupPager();
                getBinding().pager.setCurrentItem(currentTab);
                refreshData();
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });
        getBinding().refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent,
                                       int offset, int height, int extendHeight) {
                // The footer drag offset moves the sticky header, and the background stays
                // transparent until the footer has moved, then takes the current tab's color.
                getBinding().scrollView.setStickyOffset(offset);
                int refreshLayoutColor =
                        currentTab == 0 ? Color.parseColor("#FFF7F9FC") : Color.WHITE;
                getBinding().refreshLayout
                        .setBackgroundColor(percent == 0 ? Color.TRANSPARENT : refreshLayoutColor);
            }
        });
        getBinding().scrollView.setOnVerticalScrollChangeListener(this::onScrollChanged);
        getBinding().infoView
                .setOnClickEnterpriseInfoListener(
                        new RecruitEnterpriseDetailInfoView.OnEnterpriseInfoClickListener() {
                            @Override
                            public void onMapClick(String latitude,
                                                   String longitude,
                                                   String address) {
                                // Empty coordinates become 0; a non-numeric value makes
                                // Double.parseDouble throw NumberFormatException. The four install
                                // checks tell the dialog which map apps it can offer.
                                final NavMapInfo navMapInfo = new NavMapInfo(address,
                                        TextUtils.isEmpty(latitude) ? 0 : Double
                                                .parseDouble(latitude),
                                        TextUtils.isEmpty(longitude) ? 0 : Double
                                                .parseDouble(longitude),
                                        CommonUtil
                                                .isPackageInstalled(context, "com.baidu.BaiduMap"),
                                        CommonUtil.isPackageInstalled(context,
                                                "com.autonavi.minimap"),
                                        CommonUtil.isPackageInstalled(context,
                                                "com.google.android.apps.maps"),
                                        CommonUtil.isPackageInstalled(context,
                                                "ru.yandex.yandexmaps")
                                );
                                getSupportFragmentManager().beginTransaction()
                                        .add(MapDialogFragment.newInstance(navMapInfo, null), "")
                                        .commitAllowingStateLoss();
                            }

                            @Override
                            public void onWelfareClick(
                                    List<RecruitEnterpriseDetailResp.IconWelfare> welfareList) {
                                // A static flag blocks a second welfare dialog while one is
                                // showing; the dialog receives the whole detailResp rather than
                                // the list passed in.
                                if (RecruitEnterpriseAllWelfareDialogFragment.welfareDialogShowing) {
                                    return;
                                }
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .add(RecruitEnterpriseAllWelfareDialogFragment
                                                .newInstance(detailResp), "")
                                        .commitAllowingStateLoss();
                            }
                        });
        // The positions tab starts selected and the info tab unselected, matching currentTab 0.
        getBinding().tabView.bindTitle(availablePositionText, true);
        getBinding().tabView.setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick(getBinding().tabView)) {
                return;
            }
            if (currentTab == 0) {
                return;
            }
            getBinding().pager.setCurrentItem(0);
            scrollToStickyChild();
        });
        getBinding().tabViewBottom.bindTitle(companyInfoText, false);
        getBinding().tabViewBottom.setOnClickListener(this::onInfoTabClick);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate them.
        getBinding().pager.setOffscreenPageLimit(2);
        getBinding().pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Works only on reaching idle; tabs always holds two entries after
                        // setupPager, so currentTab 0 or 1 is a valid index.
                        final FragmentInfo info = tabs.get(currentTab);
                        if (info == null || info.getFragment() == null) {
                            return;
                        }
                        // An enabled entry is cleared after its first idle visit, so
                        // initContentView runs at most once per entry.
                        if (info.isEnabled()) {
                            tabs.get(currentTab).setEnabled(false);
                            if (currentTab == 0) {
                                availablePositionFragment
                                        .initContentView(availablePositionFragment.getView());
                            } else {
                                infoFragment.initContentView(infoFragment.getView());
                            }
                        } else {
                            if (currentTab == 0) {
                                // On the positions tab, the footer and refresh layout are reset or
                                // marked finished to match whether the fragment can still load
                                // more.
                                if (availablePositionFragment.canLoadMore()) {
                                    getBinding().footer.setNoMoreData(false);
                                    getBinding().refreshLayout.setNoMoreData(false);
                                } else {
                                    getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                        break;
                }

            }

            @Override
            public void onPageSelected(int position) {
                // currentTab is set first, so the background, divider and tab styles below all
                // follow the new page.
                currentTab = position;
                getBinding().contentLayout
                        .setBackgroundColor(
                                Color.parseColor(currentTab == 0 ? "#FFF7F9FC" : "#FFFFFFFF"));
                if (currentTab == 0) {
                    // Tab 0 shows the top divider and hides the top spacer; tab 1 does the
                    // opposite.
                    getBinding().dividerTop.setAlpha(1);
                    getBinding().topSpacer.setAlpha(0f);
                } else {
                    getBinding().topSpacer.setAlpha(1);
                    getBinding().dividerTop.setAlpha(0f);
                }
                getBinding().tabView.setSelectStatus(currentTab == 0);
                getBinding().tabViewBottom.setSelectStatus(currentTab == 1);
            }
        });
        setupPager();
    }

    /**
     * The picker is checked first because it is drawn above the poster panel; the base handling
     * runs only when neither overlay is visible.
     */
    @Override
    public void onBackPressed() {
        // For position selector
        if (selectedPositionView != null && selectedPositionView.getVisibility() == View.VISIBLE) {
            selectedPositionView.toggle();
            return;
        }
        // For poster view
        if (posterView != null && posterView.getVisibility() == View.VISIBLE) {
            posterView.toggle();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        apiClient = new RecruitApiClient(context);
        Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
        enterpriseId = bundle == null ? "" : bundle.getString(EXTRA_ENTERPRISE_ID, null);
        // The status bar height is read in px and the 24dp is converted to px before they are
        // added.
        topBarHeight = getStatusBarHeight() + DensityUtil.dp2px(context, 24.0f);
        int screenWidth = AppPreferenceUtils.getScreenWidth(context);
        if (screenWidth > 0) {
            // Scale the expand view height to the screen width
            float headerHeightPx = DensityUtil.dp2px(context,
                    DensityUtil.px2dp(context, screenWidth) / 375.0f * 160.0f);
            // Works out to about widthDp / 375 * 560dp. At density 3 and 1080px (360dp): header
            // 153.6dp, then 292.8dp, divided by 305dp and times 560dp gives about 537.6dp, about
            // 1612px.
            expandHeightPx = (int) ((float) DensityUtil.dp2px(context,
                    DensityUtil.px2dp(context, headerHeightPx) / 160.0f * 305.0f)
                    / DensityUtil.dp2px(context, 305.0f) * DensityUtil.dp2px(context, 560.0f));
        }
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Must come before initView, which reads the texts set here.
        refreshText();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shimmer placeholder pauses with the activity and resumes in onResume only while it
        // is still visible.
        if (getBinding() != null) {
            getBinding().shimmerView.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The helper receives the request code and grant results and dispatches to the annotated
        // grant, denial and never-ask methods.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EnterpriseDetailStoragePermissions
                .handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getBinding() != null) {
            if (getBinding().shimmerView.getVisibility() == View.VISIBLE) {
                getBinding().shimmerView.onResume();
            }
        }
        // Every resume, including the first right after onCreate, makes a new client and reloads
        // both requests, so the first data load happens here and returning to the page rebuilds
        // the overlays.
        apiClient = new RecruitApiClient(context);
        refreshData();
    }
}
