/*
 * Shows one gig-work recruitment posting, picked by an id passed in the launch intent, together
 * with a list of similar postings and a slide-in menu panel. onCreate reads the id, registers with
 * EventBus, resolves the labels, builds the views in initView and then starts three separate
 * network loads from initData: menu modules, the detail and similar postings. The detail response
 * is kept in detailResp and read later by the phone button, the share action and the
 * manage-publish flow. That flow runs a login check, then a phone-verification check, then counts
 * the user's published recruitment and position posts to choose between the manage page and a
 * "nothing published" dialog. Pull-to-refresh runs the same three loads again.
 */
package cn.calsaza.uikit.ui.recruit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import NetworkCallbacks.ResultCallback;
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
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborRecruitmentDetailResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborRecruitmentResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.ui.privacyPhone.PrivacyPhoneDialogFragment;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitGeneralLaborSimilarRecruitmentAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.ActivityRecruitGeneralLaborRecruitmentDetailBinding;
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

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 零工招聘详情
 */
public class RecruitGeneralLaborRecruitmentDetailActivity extends BaseBindingActivity<ActivityRecruitGeneralLaborRecruitmentDetailBinding> {
    /**
     * Intent extra key prefixed with this class's simple name; open writes it and onCreate reads
     * it, so both sides must use this constant.
     */
    private static final String EXTRA_INFO_ID = RecruitGeneralLaborRecruitmentDetailActivity.class.getSimpleName() + ".infoId";

    /**
     * Set to this activity at the start of onCreate, before the API clients, label lookup and
     * views that take it are created.
     */
    private Context context;
    private ServerApiClient menuClient;
    private RecruitApiClient recruitClient;

    /**
     * Posting id from the launch intent, or an empty string when the extra or bundle is missing;
     * an empty id makes loadSimilarRecruitments skip its request.
     */
    private String infoId;
    private RecruitGeneralLaborSimilarRecruitmentAdapter similarAdapter;
    private String recruitmentDetailLabel;
    private String managePublishLabel;
    private String phoneCommunicateLabel;
    private String quickPublishLabel;
    private String quickPublishDescLabel;
    private String publishAtOnceLabel;
    private String similarRecruitmentLabel;
    /**
     * Created in initView; the menu loader writes to it without a null check, while the
     * message-count subscriber checks for null first.
     */
    private MenuPanelView menuPanel;

    /**
     * Holds the last successful detail response and stays null until loadDetail succeeds; a later
     * failed load rebinds the views but leaves this value as it was.
     */
    private RecruitGeneralLaborRecruitmentDetailResp detailResp;

    /**
     * 拨打电话
     */
    private void showPhoneDialog(View view) {
        // The binding is checked first because the double-tap check needs one of its views; with
        // no detail there is no id or phone to give the dialog, so the tap does nothing.
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().tvPhoneCommunicate)) return;
        if (detailResp == null) return;
        // The "job" and "zg" arguments are passed as they stand, together with the posting id,
        // phone and username from the loaded detail.
        PrivacyPhoneDialogFragment.launchPrivacyPhone(this, detailResp.getId(), "job", "zg", detailResp.getPhone(), detailResp.getUsername());
    }

    /**
     * 同类招聘点击
     */
    private void onSimilarItemClick(int viewType, int position, RecruitGeneralLaborRecruitmentResp item) {
        // Opens a new instance of this activity for the tapped item's id, stacked on top of the
        // current detail page.
        open(this, item.getId());
    }

    /**
     * 求职点击
     */
    private void onWorkerSeekClick(View view) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().layoutQuickPublish)) return;
        //跳转->求职发布页
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        // The base URL is the stored app config's user index, or the configured domain plus "/u"
        // when no config is stored; the publish page path is appended to either base.
        openDetailPage((appConfig == null ? AppConfig.getInstance().getDomain() + "/u" : appConfig.getUserIndex()) + "/fabu_worker_seek.html");
    }

    /**
     * 登录回调
     */
    private void onLoginResult(Boolean isLogin) {
        // The Boolean is unboxed here, so the login callback must pass a non-null value.
        if (!isLogin) {
            openSignIn();
            return;
        }
        //如果未验证手机号码，弹窗验证手机号码对话框，否则查询数量
        boolean isValid = detailResp != null && detailResp.isCheckPhone();
        if (isValid) {
            //查询已发布信息数量，若为0，弹窗提示
            checkPublishedCount();
        } else {
            RecruitGLPhoneCheckDialogFragment dialog = RecruitGLPhoneCheckDialogFragment.newInstance();
            // When the dialog reports a verified phone, onPhoneChecked closes it and continues
            // into the same counting step as the verified branch.
            dialog.setListener(() -> onPhoneChecked(dialog));
            // commitAllowingStateLoss lets the dialog be added even after the activity state was
            // saved, though such a transaction is not kept if the state is restored.
            getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
        }
    }

    /**
     * <p> 跳转管理页</p>
     *
     * @param hasPublished 是否有发布信息
     */
    private void openManagePage(boolean hasPublished) {
        if (hasPublished) {
            //跳转->管理页
            AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
            // Same base URL rule as onWorkerSeekClick, this time pointing at the manage page.
            String url = (appConfig == null ? AppConfig.getInstance().getDomain() + "/u" : appConfig.getUserIndex()) + "/manage_worker.html";
            openDetailPage(url);
        } else {
            //无任何信息被发布，提示弹窗
            RecruitGeneralLaborNoneInfoPublishedDialogFragment dialog = RecruitGeneralLaborNoneInfoPublishedDialogFragment.newInstance();
            // Shown in place of the manage page when the counts give no sign of any published
            // post.
            getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
        }
    }


    /**
     * <p> 检查信息发布情况</p>
     */
    private void checkPublishedCount() {
        // The two counts are fetched one after the other, and a failed request counts as zero.
        // Example: recruitment 0 and position 2 gives 0 + 2 > 0, so the manage page opens; if both
        // requests fail, openManagePage(false) shows the dialog.
        recruitClient.getRecruitTotalCount(new ResultCallback<Integer, ApiError>() {
            @Override
            public void onSuccess(Integer recruitmentCount) {
                recruitClient.getPositionTotalCount(new ResultCallback<Integer, ApiError>() {
                    @Override
                    public void onSuccess(Integer positionCount) {
                        // Both counts are unboxed for the sum, so a successful response must not
                        // carry a null count.
                        openManagePage((recruitmentCount + positionCount) > 0);
                    }

                    @Override
                    public void onFail(ApiError error) {
                        // The position count failed, so only the recruitment count decides;
                        // recruitment 3 opens the manage page.
                        openManagePage(recruitmentCount > 0);
                    }
                });
            }

            @Override
            public void onFail(ApiError error) {
                recruitClient.getPositionTotalCount(new ResultCallback<Integer, ApiError>() {
                    @Override
                    public void onSuccess(Integer positionCount) {
                        // The recruitment count failed, so only the position count decides.
                        openManagePage(positionCount > 0);
                    }

                    @Override
                    public void onFail(ApiError error) {
                        openManagePage(false);
                    }
                });
            }
        });
    }

    /**
     * 关闭验证手机号码弹窗并查询信息发布情况
     *
     * @param dialog 手机号验证弹窗
     */
    private void onPhoneChecked(RecruitGLPhoneCheckDialogFragment dialog) {
        dialog.dismissAllowingStateLoss();
        checkPublishedCount();
    }

    /**
     * 加载菜单
     */
    private void loadMenuModules() {
        // The "more" button is shown only after a successful load; a null or empty list passes
        // null funcs to the panel, and null entries are filtered out before each one is wrapped in
        // a FuncResp.
        menuClient.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onSuccess(List<MoreModuleResp> result) {
                if (getBinding() != null)
                    getBinding().titleBar.setMoreVisible(true);
                List<FuncResp> func = null;
                if (null != result && !result.isEmpty()) {
                    func = result.stream().filter(Objects::nonNull).map(FuncResp::new).collect(Collectors.toList());
                }
                // menuPanel is used without a null check, which depends on initView having created
                // it before initData starts this request.
                menuPanel.setFuncs(func);
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() != null)
                    getBinding().titleBar.setMoreVisible(false);
            }
        });
    }

    /**
     * 加载详情数据
     */
    private void loadDetail() {
        recruitClient.getGeneralLaborRecruitmentDetail(infoId, new ResultCallback<RecruitGeneralLaborRecruitmentDetailResp, ApiError>() {
            @Override
            public void onSuccess(RecruitGeneralLaborRecruitmentDetailResp data) {
                // The response is stored before the binding check so the click handlers still get
                // the data when the views are gone.
                detailResp = data;
                if (getBinding() == null) return;
                getBinding().detailInfoView.bindDetail(data);
                getBinding().detailContentView.bindDetail(data);
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() == null) return;
                // After a failure both views are rebound with null, which replaces whatever an
                // earlier load bound.
                getBinding().detailInfoView.bindDetail(null);
                getBinding().detailContentView.bindDetail(null);
            }
        });
    }

    /**
     * 加载同类招聘
     */
    private void loadSimilarRecruitments() {
        // Without an id there is nothing to query, so the adapter is not touched either.
        if (TextUtils.isEmpty(infoId)) return;
        // The adapter is reset before the request is sent rather than in its callbacks.
        similarAdapter.reset();
        similarAdapter.resetItems();
        recruitClient.getSimilarRecruitments(infoId, new ResultCallback<List<RecruitGeneralLaborRecruitmentResp>, ApiError>() {
            @Override
            public void onSuccess(List<RecruitGeneralLaborRecruitmentResp> result) {
                // The adapter is refreshed even if the binding is gone; the section is shown only
                // for a non-empty result.
                similarAdapter.refresh(result);
                if (getBinding() == null) return;
                getBinding().layoutSimilarRecruitment.setVisibility(result != null && !result.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() == null) return;
                getBinding().layoutSimilarRecruitment.setVisibility(View.GONE);
            }
        });
    }


    /**
     * <p> 跳转</p>
     */
    public static void open(Activity activity, String infoId) {
        // Returns without starting anything for a null or destroyed caller; infoId is put in the
        // bundle as given, null included.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Intent intent = new Intent(activity, RecruitGeneralLaborRecruitmentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_INFO_ID, infoId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Each label comes from the cached site text config when one exists, otherwise from the
     * bundled string resource, so a missing config makes all seven fall back together. Must run
     * before initView, which reads these fields.
     */
    private void refreshText() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        recruitmentDetailLabel = siteConfig == null ? getString(RecruitResources.String2.recruitment_detail) : siteConfig.getTextRecruitmentDetail();
        managePublishLabel = siteConfig == null ? getString(RecruitResources.String2.manage_publish) : siteConfig.getTextManagePublish();
        phoneCommunicateLabel = siteConfig == null ? getString(RecruitResources.String2.phone_communicate) : siteConfig.getTextPhoneCommunicate();
        quickPublishLabel = siteConfig == null ?  getString(RecruitResources.String2.quick_publish_recruitment_or_job_search_info): siteConfig.getTextQuickPublishRecruitmentOrJobSearchInfo();
        quickPublishDescLabel = siteConfig == null ? getString(RecruitResources.String2.quick_publish_info_desc) : siteConfig.getTextQuickPublishInfoDesc();
        publishAtOnceLabel =  siteConfig == null ? getString(RecruitResources.String2.publish_at_once) : siteConfig.getTextPublishAtOnce();
        similarRecruitmentLabel = siteConfig == null ? getString(RecruitResources.String2.similar_recruitment): siteConfig.getTextSimilarRecruitment();
    }


    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The three requests are independent and their callbacks may arrive in any order;
        // pull-to-refresh calls this method too.
        loadMenuModules();
        loadDetail();
        loadSimilarRecruitments();
    }

    @Override
    protected void initView() {
        super.initView();
        getBinding().tvQuickPublishTitle.setText(quickPublishLabel);
        getBinding().tvQuickPublishDesc.setText(quickPublishDescLabel);
        getBinding().tvPublishAtOnce.setText(publishAtOnceLabel);
        getBinding().tvSimilarRecruitmentTitle.setText(similarRecruitmentLabel);
        //noinspection ConstantConditions
        ((ViewGroup.MarginLayoutParams) getBinding().titleBar.getLayoutParams()).topMargin = getStatusBarHeight();
        getBinding().titleBar.setTitle(recruitmentDetailLabel);
        getBinding().titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                RecruitGeneralLaborRecruitmentDetailActivity.super.onBackPressed();
            }

            @Override
            public void onMoreChecked(boolean checked) {
                if (menuPanel != null) {
                    // menuPanel is created further down in this method, so the null check covers a
                    // toggle that arrives before it exists.
                    menuPanel.toggle();
                }
            }

            @Override
            public void onCirclePost() {

            }
        });
        // The panel is added as a full-screen overlay on top of the content and stays hidden until
        // the title bar's "more" toggle shows it.
        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);
        addContentView(menuPanel, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        // Starts from the stored message count; later changes arrive through showMsgCount.
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp funcResp) {
                directMenuModule(funcResp.getCode(), funcResp.getUrl());
            }

            @Override
            public void onCloseSelected() {
                // Builds a share payload from the current detail; when none has loaded, the title,
                // description and URL are all empty strings.
                final String url = detailResp == null ? "" : detailResp.getUrl();
                ShareInfoModel shareInfoModel = new ShareInfoModel(detailResp == null ? "" : detailResp.getTitle(),
                        detailResp == null ? "" : detailResp.getDescription(),
                        url, "");
                ShareFuncConfig shareFuncConfig = new ShareFuncConfig(url);
                openShare(shareInfoModel, shareFuncConfig);
            }

            @Override
            public void onReportSelected() {

            }
        });
        getBinding().tvManagePublish.setText(managePublishLabel);
        getBinding().tvManagePublish.setOnClickListener(view -> {
            if (getBinding() == null) return;
            if (CommonUtil.isFastDoubleClick(getBinding().tvManagePublish)) return;
            // The login check answers through a callback, and onLoginResult carries the flow on
            // from there.
            UserSessionStore.getInstance().isLoggedIn(this::onLoginResult);
        });
        getBinding().tvPhoneCommunicate.setText(phoneCommunicateLabel);
        getBinding().tvPhoneCommunicate.setOnClickListener(this::showPhoneDialog);
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // loadData only starts the requests, so the refresh indicator is finished at once
                // without waiting for them; the no-more-data flag on the footer is cleared.
                loadData();
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });
        getBinding().refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                // The footer's drag offset is passed on so the sticky scroll layout moves along
                // with the footer.
                if (getBinding() != null)
                    getBinding().stickyScrollLayout.setStickyOffset(offset);
            }
        });

        getBinding().detailInfoView.setPossessActivity(this);
        getBinding().detailContentView.setPossessActivity(this);
        getBinding().rvSimilarRecruitment.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        //分割线
        HorizontalDividerItemDecoration decor = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, RecruitResources.Color2.divider, 1.0F))
                .showLastDivider(false)
                .build();
        getBinding().rvSimilarRecruitment.addItemDecoration(decor);
        // The adapter must exist before initData, because loadSimilarRecruitments calls it without
        // a null check.
        similarAdapter = new RecruitGeneralLaborSimilarRecruitmentAdapter(context);
        getBinding().rvSimilarRecruitment.setAdapter(similarAdapter);
        similarAdapter.setOnClickItemListener(this::onSimilarItemClick);
        ImageLoader.loadResourceId(context, RecruitResources.DrawableRes2.img_quick_publish, 10f, RoundedCornersTransformation.CornerType.ALL, 22, -1, getBinding().ivQuickPublish);
        getBinding().layoutQuickPublish.setOnClickListener(this::onWorkerSeekClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: context comes before the clients; setContentView and refreshText come
        // before initView; initView creates menuPanel and similarAdapter, which the loads in
        // initData need.
        context = this;
        menuClient = new ServerApiClient(context);
        recruitClient = new RecruitApiClient(context);
        Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
        // A missing extra becomes an empty string, never null, which keeps the TextUtils check in
        // loadSimilarRecruitments meaningful.
        infoId = bundle == null ? "" : bundle.getString(EXTRA_INFO_ID, "");
        //开启通知监听
        EventBus.getDefault().register(this);
        setContentView(RecruitResources.Layout2.activity_recruit_general_labor_recruitment_detail);
        refreshText();
        initView();
        initData();
    }


    @Override
    protected ActivityRecruitGeneralLaborRecruitmentDetailBinding createBinding(Context context) {
        // The binding is inflated from the given context with no parent view.
        return ActivityRecruitGeneralLaborRecruitmentDetailBinding.inflate(LayoutInflater.from(context));
    }

    /**
     * 消息数量刷新回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount eventOnRefreshMsgCount) {
        if (menuPanel != null) {
            menuPanel.setBadgeCount(eventOnRefreshMsgCount == null ? 0 : eventOnRefreshMsgCount.getMsgCount());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it the bus would keep a reference to the
        // destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
