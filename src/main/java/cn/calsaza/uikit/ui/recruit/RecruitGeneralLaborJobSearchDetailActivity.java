/*
 * Shows one general-labor job-search entry, identified by an info id taken from the launching
 * intent, along with a list of newest job searches, a quick-publish banner and a menu panel behind
 * the title bar. onCreate reads the id and registers for message-count events. It then resolves
 * the display texts and builds the views, and initData starts three independent requests whose
 * callbacks fill the detail views, the newest list and the menu; pull-to-refresh repeats them. The
 * detail response from the last successful load is kept in a field and read by sharing, the phone
 * dialog and the manage flow. The manage flow checks login, then phone verification, then two
 * published-count requests, and ends by opening the manage page or a dialog saying nothing is
 * published.
 */
package cn.calsaza.uikit.ui.recruit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.AppConfig;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborJobSearchDetailResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborJobSearchResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.ui.privacyPhone.PrivacyPhoneDialogFragment;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitGeneralLaborDetailNewestJobSearchAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.ActivityRecruitGeneralLaborJobSearchDetailBinding;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitGLPhoneCheckDialogFragment;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitGeneralLaborNoneInfoPublishedDialogFragment;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import error.ApiError;

import NetworkCallbacks.ResultCallback;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecruitGeneralLaborJobSearchDetailActivity extends BaseBindingActivity<ActivityRecruitGeneralLaborJobSearchDetailBinding> {

    /**
     * Key built from the class's simple name plus ".infoId"; open writes the id under it and
     * onCreate reads it back, so both sides must use this constant.
     */
    private static final String EXTRA_INFO_ID = RecruitGeneralLaborJobSearchDetailActivity.class.getSimpleName() + ".infoId";
    private Context context;
    /**
     * Null until a detail request succeeds; a later failed load does not clear it, so the previous
     * value stays in use.
     */
    private RecruitGeneralLaborJobSearchDetailResp detailResp;

    /**
     * Filled once by refreshText before initView copies them into the views.
     */
    private String textJobSearchDetail;
    private String textManagePublish;
    private String textPhoneCommunicate;
    private String textQuickPublishInfo;
    private String textQuickPublishInfoDesc;
    private String textPublishAtOnce;
    private String textNewestJobSearch;
    /**
     * Empty string when the intent, its extras or the key is missing.
     */
    private String infoId;

    private ServerApiClient configClient;
    private RecruitApiClient client;
    private MenuPanelView menuPanel;
    private RecruitGeneralLaborDetailNewestJobSearchAdapter newestJobSearchAdapter;

    @Override
    protected ActivityRecruitGeneralLaborJobSearchDetailBinding createBinding(Context context) {
        return ActivityRecruitGeneralLaborJobSearchDetailBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        this.configClient = new ServerApiClient(this.context);
        this.client = new RecruitApiClient(this.context);
        // No intent gives "", no extras gives "", and a bundle without the key gives the ""
        // default.
        infoId = getIntent() == null ? "" : getIntent().getExtras() == null ? "": getIntent().getExtras().getString(EXTRA_INFO_ID, "");
        // Needed for showMsgCount to receive events; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // refreshText must run before initView, which reads the text fields. initView must run
        // before initData, because the load callbacks use the adapter and menu panel created in
        // initView.
        refreshText();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        super.initData();
        loadAllData();
    }

    @Override
    protected void initView() {
        super.initView();
        getBinding().quickPublishTitleText.setText(textQuickPublishInfo);
        getBinding().quickPublishDescText.setText(textQuickPublishInfoDesc);
        getBinding().publishAtOnceText.setText(textPublishAtOnce);
        getBinding().newestJobSearchTitle.setText(textNewestJobSearch);
        ((ViewGroup.MarginLayoutParams) getBinding().titleBar.getLayoutParams()).topMargin = getStatusBarHeight();
        getBinding().titleBar.setTitle(textJobSearchDetail);
        getBinding().titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                // Calls the superclass back handling directly from the anonymous listener.
                RecruitGeneralLaborJobSearchDetailActivity.super.onBackPressed();
            }

            @Override
            public void onMoreChecked(boolean checked) {
                // The "more" toggle only opens or closes the overlay panel created further down.
                if (menuPanel != null) {
                    menuPanel.toggle();
                }
            }

            @Override
            public void onCirclePost() { }
        });

        // The panel is laid over the whole screen as an extra content view and stays hidden until
        // toggled. It starts with the stored message count, and showMsgCount updates it later.
        menuPanel = new MenuPanelView(this.context);
        menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addContentView(this.menuPanel, layoutParams);
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp resp) {
                directMenuModule(resp.getCode(), resp.getUrl());
            }

            @Override
            public void onCloseSelected() {
                // Before any detail has loaded, the title, description and URL fall back to empty
                // strings. The same URL goes into both the share model and the share config.
                String url = detailResp == null ? "" : detailResp.getUrl();
                ShareInfoModel shareInfoModel = new ShareInfoModel(
                        detailResp == null ? "" : detailResp.getTitle(),
                        detailResp == null ? "" : detailResp.getDescription(),
                        url,
                        ""
                );
                ShareFuncConfig shareFuncConfig = new ShareFuncConfig(url);
                openShare(shareInfoModel, shareFuncConfig);
            }

            @Override
            public void onReportSelected() { }
        });

        getBinding().managePublishText.setText(textManagePublish);
        getBinding().managePublishText.setOnClickListener(view -> {
            // Skips the tap when the binding is gone or the tap follows the previous one too
            // quickly.
            if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().managePublishText)) {
                return;
            }

            // The login check answers through a callback, so the rest of the flow continues in
            // onSignInResult.
            UserSessionStore.getInstance().isLoggedIn(this::onSignInResult);
        });

        getBinding().phoneText.setText(textPhoneCommunicate);
        getBinding().phoneText.setOnClickListener(this::onPhoneClick);

        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // loadAllData only starts the requests, so the refresh indicator is closed at once
                // rather than when the responses arrive; setNoMoreData(false) resets the footer
                // state.
                loadAllData();
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {  }
        });

        getBinding().refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                if (getBinding() == null) {
                    return;
                }

                // Keeps the sticky section in step with the footer's drag offset.
                getBinding().stickyLayout.setStickyOffset(offset);
            }
        });

        getBinding().jobSearchDetailView.setPossessActivity(this);

        getBinding().newestJobSearchList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        // Each row gets a divider drawn with a 1f paint from the divider color resource, with none
        // after the last row.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(this.context, RecruitResources.Color2.divider, 1f))
                .showLastDivider(false)
                .build();

        getBinding().newestJobSearchList.addItemDecoration(itemDecoration);

        newestJobSearchAdapter = new RecruitGeneralLaborDetailNewestJobSearchAdapter(this.context);
        getBinding().newestJobSearchList.setAdapter(newestJobSearchAdapter);
        // Tapping a newest entry opens another instance of this activity for that entry's id,
        // stacked on top of this one.
        newestJobSearchAdapter.setOnClickItemListener((groupPosition, position, item) -> onJobItemClick(groupPosition, position, item));
        ImageLoader.loadResourceId(this.context, RecruitResources.DrawableRes2.quickPublishBanner, 10, RoundedCornersTransformation.CornerType.ALL, 22, Color.WHITE, getBinding().quickPublishImage);

        // The banner opens the publish page; see onPublishClick.
        getBinding().quickPublishLayout.setOnClickListener(this::onPublishClick);
    }

    /**
     * Not logged in leads to sign-in. Logged in with a detail whose phone is marked checked goes
     * straight to checkPublishPermission. Otherwise, including when the detail has not loaded, the
     * phone-check dialog is shown first.
     */
    private void onSignInResult(Boolean isLogin) {
        if (!isLogin) {
            this.openSignIn();
            return;
        }

        boolean isCheckPhone = this.detailResp != null && this.detailResp.isCheckPhone();
        if (isCheckPhone) {
            checkPublishPermission();
            return;
        }

        RecruitGLPhoneCheckDialogFragment jobSearchPhoneCheckDialogFragment = RecruitGLPhoneCheckDialogFragment.newInstance();
        // When the dialog reports success, onPhoneChecked closes it and then continues with the
        // permission check.
        jobSearchPhoneCheckDialogFragment.setListener(() -> onPhoneChecked(jobSearchPhoneCheckDialogFragment));
        getSupportFragmentManager().beginTransaction()
                .add(jobSearchPhoneCheckDialogFragment, "")
                .commitAllowingStateLoss();

    }

    private void onPhoneChecked(RecruitGLPhoneCheckDialogFragment checkDialogFragment) {
        checkDialogFragment.dismissAllowingStateLoss();
        checkPublishPermission();
    }

    /**
     * Sends two count requests one after another and treats the user as having published when the
     * sum is above zero; a failed request counts as zero. For example, recruit count 0 and
     * position count 3 gives true, recruit 2 with a failed position request gives true, and two
     * failures give false.
     */
    private void checkPublishPermission() {
        this.client.getRecruitTotalCount(new ResultCallback<Integer, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                client.getPositionTotalCount(new ResultCallback<Integer, ApiError>() {
                    @Override
                    public void onFail(ApiError apiError) {
                        navigateToManage(false);
                    }

                    @Override
                    public void onSuccess(Integer publishCount) {
                        navigateToManage(publishCount > 0);
                    }
                });
            }

            @Override
            public void onSuccess(Integer count) {
                client.getPositionTotalCount(new ResultCallback<Integer, ApiError>() {
                    @Override
                    public void onFail(ApiError apiError) {
                        navigateToManage(count > 0);
                    }

                    @Override
                    public void onSuccess(Integer publishCount) {
                        navigateToManage(count + publishCount > 0);
                    }
                });
            }
        });
    }

    /**
     * A true flag opens the worker manage page in the detail page; false shows the dialog saying
     * nothing has been published.
     */
    private void navigateToManage(boolean hadPublish) {
        if (hadPublish) {
            AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
            // The base is the user index from the stored app config, or the app domain plus "/u"
            // when no config is stored; domain D therefore gives D/u/manage_worker.html.
            String manageUrl = (appConfigModel == null ? AppConfig.getInstance().getDomain() + "/u" : appConfigModel.getUserIndex()) + "/manage_worker.html";
            openDetailPage(manageUrl);
            return;
        }

        RecruitGeneralLaborNoneInfoPublishedDialogFragment noneInfoPublishedDialogFragment = RecruitGeneralLaborNoneInfoPublishedDialogFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(noneInfoPublishedDialogFragment, "")
                .commitAllowingStateLoss();
    }

    /**
     * Each text comes from the cached site config when one exists, and otherwise from the local
     * string resource. The choice is made for the whole config, not per field, so a present config
     * supplies every value as returned.
     */
    private void refreshText() {
        TextSiteConfigResp siteConfigResp = LanguageConfigCache.getSiteConfig(context);

        textJobSearchDetail = siteConfigResp == null ? this.getString(RecruitResources.StringRes2.textJobSearchDetail) : siteConfigResp.getTextJobSearchDetail();
        textManagePublish = siteConfigResp == null ? this.getString(RecruitResources.StringRes2.textManagePublish) : siteConfigResp.getTextManagePublish();
        textPhoneCommunicate = siteConfigResp == null ? this.getString(RecruitResources.StringRes2.textPhoneCommunicate) : siteConfigResp.getTextPhoneCommunicate();
        textQuickPublishInfo = siteConfigResp == null ? this.getString(RecruitResources.StringRes2.textQuickPublishRecruitmentOrJobSearchInfo) : siteConfigResp.getTextQuickPublishRecruitmentOrJobSearchInfo();
        textQuickPublishInfoDesc = siteConfigResp == null ? this.getString(RecruitResources.StringRes2.textQuickPublishInfoDesc) : siteConfigResp.getTextQuickPublishInfoDesc();
        textPublishAtOnce = siteConfigResp == null ? this.getString(RecruitResources.StringRes2.textPublishAtOnce) : siteConfigResp.getTextPublishAtOnce();
        textNewestJobSearch = siteConfigResp == null ? this.getString(RecruitResources.StringRes2.textNewestJobSearch) : siteConfigResp.getTextNewestJobSearch();
    }

    /**
     * The three requests are independent, and their callbacks may arrive in any order.
     */
    private void loadAllData() {
        loadMenuModules();
        loadDetail();
        loadNewestJobs();
    }

    /**
     * Does nothing for a null or destroyed activity; the id is passed on as given, even if empty.
     */
    public static void open(Activity activity, String infoId) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        Intent intent = new Intent(activity, RecruitGeneralLaborJobSearchDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_INFO_ID, infoId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Delivered on the main thread; a null event sets the badge to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount hotResp) {
        if (menuPanel != null) {
            menuPanel.setBadgeCount(hotResp == null ? 0 : hotResp.getMsgCount());
        }
    }

    private void onPhoneClick(View v) {
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().phoneText)) {
            return;
        }

        // Tapping the phone button has no effect until a detail has loaded.
        if (this.detailResp == null) {
            return;
        }

        // Hands the detail's id, phone and username, together with the fixed type strings "job"
        // and "qz", to the privacy-phone dialog.
        PrivacyPhoneDialogFragment.launchPrivacyPhone(this, this.detailResp.getId(), "job", "qz", this.detailResp.getPhone(), this.detailResp.getUsername());
    }

    private void onJobItemClick(int groupPosition, int position, RecruitGeneralLaborJobSearchResp item) {
        open(this, item.getId());
    }

    private void onPublishClick(View view) {
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().quickPublishLayout)) {
            return;
        }

        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        // Builds the base URL the same way as navigateToManage, but targets the publish page.
        String manageUrl = (appConfigModel == null ? AppConfig.getInstance().getDomain() + "/u" : appConfigModel.getUserIndex()) + "/fabu_post_seek.html";
        openDetailPage(manageUrl);
    }

    private void loadNewestJobs() {
        // Without an info id, the list is neither cleared nor requested.
        if (TextUtils.isEmpty(infoId)) {
            return;
        }

        // Clears the adapter before the request, so old entries are gone even if the request
        // fails.
        newestJobSearchAdapter.reset();
        newestJobSearchAdapter.resetItems();
        this.client.getJobSearchList(new ResultCallback<List<RecruitGeneralLaborJobSearchResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                // The callback can arrive after the views are released, so the binding is checked
                // before touching the layout.
                if (getBinding() == null) {
                    return;
                }

                getBinding().newestJobSearchLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<RecruitGeneralLaborJobSearchResp> jobSearchResps) {
                // The adapter is updated before the binding check. The whole section is hidden
                // when the list is null or empty.
                newestJobSearchAdapter.refresh(jobSearchResps);
                if (getBinding() == null) {
                    return;
                }
                getBinding().newestJobSearchLayout.setVisibility(jobSearchResps == null || jobSearchResps.isEmpty() ? View.GONE : View.VISIBLE);
            }

        });
    }

    /**
     * A failed request hides the title bar's "more" button. A successful one shows it even for an
     * empty list, in which case the panel receives null.
     */
    private void loadMenuModules() {
        this.configClient.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (getBinding() != null) {
                    getBinding().titleBar.setMoreVisible(false);
                }
            }

            @Override
            public void onSuccess(List<MoreModuleResp> apps) {
                if (getBinding() != null) {
                    getBinding().titleBar.setMoreVisible(true);
                }

                // Null entries are dropped and each remaining module is wrapped in a FuncResp; a
                // null or empty list becomes null instead of an empty list.
                List<FuncResp> menuApps = apps == null || apps.isEmpty() ? null : apps.stream().filter(Objects::nonNull)
                        .map(FuncResp::new)
                        .collect(Collectors.toList());
                // menuPanel exists here because initView runs before the first load.
                menuPanel.setFuncs(menuApps);
            }
        });
    }

    /**
     * The request is sent even when infoId is empty.
     */
    private void loadDetail() {
        this.client.getJobSearchDetail(infoId,
                new ResultCallback<RecruitGeneralLaborJobSearchDetailResp, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (getBinding() == null) {
                    return;
                }
                // Binding null to both views shows their empty state, while detailResp keeps any
                // earlier value.
                getBinding().jobSearchDetailView.bindData(null);
                getBinding().jobSearchHeaderView.showDetail(null);
            }

            @Override
            public void onSuccess(RecruitGeneralLaborJobSearchDetailResp resp) {
                // Stored before the binding check, so the shared detail updates even if the views
                // are already gone.
                detailResp = resp;
                if (getBinding() == null) {
                    return;
                }
                getBinding().jobSearchDetailView.bindData(resp);
                getBinding().jobSearchHeaderView.showDetail(resp);
            }
        });
    }
}
