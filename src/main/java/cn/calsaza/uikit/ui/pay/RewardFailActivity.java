/*
 * Shows the reward-failed screen: a title bar, a failure message, a retry button and a full-screen
 * menu panel whose entries are loaded through clientFactory. start passes the share info through
 * TempDataCache instead of the Intent, and onCreate reads it back before building the views.
 * Pressing retry posts EventOnRetryReward on the EventBus and leaves the screen. While the
 * activity exists, it listens on the bus for message-count updates that refresh the menu badge and
 * the title-bar tag. Texts come from the site config when it is cached, and from string resources
 * otherwise.
 */
package cn.calsaza.uikit.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import res.R;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.event.EventOnRetryReward;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.databinding.ActivityRewardFailBinding;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RewardFailActivity extends BaseBindingActivity<ActivityRewardFailBinding> {
    /**
     * Key under which start places the share info in TempDataCache for onCreate to collect.
     */
    private static final String SHARE_INFO_KEY = RewardFailActivity.class.getSimpleName() + ".shareInfo";

    /**
     * Does nothing when the caller is null or already destroyed.
     */
    public static void start(Activity activity, ShareInfoModel shareInfo) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Intent intent = new Intent(activity, RewardFailActivity.class);
        // The share info is stored before startActivity, so it is in the cache by the time the new
        // activity's onCreate reads it.
        TempDataCache.getInstance().put(SHARE_INFO_KEY, shareInfo);
        activity.startActivity(intent);
    }

    private Context context;
    private String titleText;
    private String failedText;
    private String failedHintText;
    private String retryText;
    private MenuPanelView menuPanelView;
    private ShareInfoModel shareInfo;

    @Override
    protected ActivityRewardFailBinding createBinding(Context context) {
        return ActivityRewardFailBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Registered here and unregistered in onDestroy, so showMsgCount only receives events
        // between those two calls.
        EventBus.getDefault().register(this);
        // Read with a null default. A missing entry leaves shareInfo null, and onCloseSelected
        // handles that by sharing an empty URL.
        shareInfo = (ShareInfoModel) TempDataCache.getInstance().takeValue(SHARE_INFO_KEY, null);
        // Order matters: texts are loaded before initView writes them, and initView creates
        // menuPanelView before the module load in initData can fill it.
        refreshText();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void refreshText() {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        titleText = config == null ? getString(R.string.reward_result) : config.getTextRewardResult();
        failedText = config == null ? context.getString(R.string.reward_failed) : config.getTextRewardFailed();
        failedHintText = config == null ? context.getString(R.string.reward_failed_hint) : config.getTextRewardFailedHint();
        retryText = config == null ? context.getString(R.string.return_to_retry_reward) : config.getTextReturnToRetryReward();
    }

    @Override
    protected void initView() {
        super.initView();
        // The title bar is padded by the status bar height so its content sits below the status
        // bar. The menu panel is given the same height.
        int statusHeight = getStatusBarHeight();
        // title bar
        getBinding().titleBar.setPaddingRelative(0, statusHeight, 0, 0);
        getBinding().titleBar.setTitle(titleText);
        // Back goes through onBackPressed. The more button toggles the menu panel once that panel
        // has been created.
        getBinding().titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onMoreChecked(boolean checked) {
                if (menuPanelView != null) {
                    menuPanelView.toggle();
                }
            }

            @Override
            public void onCirclePost() {

            }
        });
        // menu panel
        menuPanelView = new MenuPanelView(context);
        menuPanelView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(menuPanelView, layoutParams);
        menuPanelView.setStatusBarHeight(getStatusBarHeight());
        // Starts from the stored message count; showMsgCount keeps it current afterwards.
        menuPanelView.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanelView.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp resp) {
                // Each menu entry is routed by its code and URL through directMenuModule.
                directMenuModule(resp.getCode(), resp.getUrl());
            }

            @Override
            public void onCloseSelected() {
                // With no share info, the share config gets an empty URL and openShare receives
                // null.
                ShareFuncConfig shareFuncConfig = new ShareFuncConfig(shareInfo == null ? "" : shareInfo.getUrl());
                openShare(shareInfo, shareFuncConfig);
            }

            @Override
            public void onReportSelected() {

            }
        });
        // action text
        getBinding().actionText.setText(failedText);
        // hint
        getBinding().descriptionText.setText(failedHintText);
        // retry text
        getBinding().titleText.setText(retryText);
        // Retry button background: a left-to-right gradient between the two given colours, built
        // by ImageUtils.
        GradientDrawable gradientDrawable = ImageUtils.createGradientDrawable(context,
                new int[]{Color.parseColor("#FFFF922B"), Color.parseColor("#FFFF6501")},
                GradientDrawable.Orientation.LEFT_RIGHT, 0f, 0, 20f, 20f, 20f, 20f);
        getBinding().titleText.setBackground(gradientDrawable);
        // on click retry
        getBinding().titleText.setOnClickListener(view -> {
            // Ignores taps once the binding is gone, and taps reported as fast repeats.
            if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().titleText)) {
                return;
            }
            // The event is posted before leaving so bus subscribers learn of the retry request.
            // super.onBackPressed then runs the inherited back handling.
            EventBus.getDefault().post(new EventOnRetryReward());
            super.onBackPressed();
        });
    }

    private void loadModules() {
        // On failure the more button is hidden. On success it is shown, and each MoreModuleResp is
        // copied field by field into a FuncResp for the menu panel. An empty list still shows the
        // button, with an empty panel. Both callbacks check getBinding() before touching views.
        clientFactory.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onFail(ApiError data) {
                if (getBinding() != null) {
                    getBinding().titleBar.setMoreVisible(false);
                }
            }

            @Override
            public void onSuccess(List<MoreModuleResp> data) {
                if (getBinding() != null) {
                    getBinding().titleBar.setMoreVisible(true);
                    List<FuncResp> respList = new ArrayList<>();
                    for (MoreModuleResp moreModuleResp : data) {
                        FuncResp funcResp = new FuncResp();
                        funcResp.setName(moreModuleResp.getName());
                        funcResp.setCode(moreModuleResp.getCode());
                        funcResp.setIconUrl(moreModuleResp.getIconUrl());
                        funcResp.setUrl(moreModuleResp.getUrl());
                        funcResp.setTitle(moreModuleResp.getTitle());
                        funcResp.setDescription(moreModuleResp.getDescription());
                        funcResp.setLogo(moreModuleResp.getLogo());
                        respList.add(funcResp);
                    }
                    if (menuPanelView != null) {
                        menuPanelView.setFuncs(respList);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadModules();
    }

    /**
     * Delivered on the main thread because it updates views. A null event sets the badge to 0 and
     * hides the tag. A count of 3 shows 3 on the badge and makes the tag visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount eventOnRefreshMsgCount) {
        if (menuPanelView != null) {
            menuPanelView.setBadgeCount(eventOnRefreshMsgCount == null ? 0 : eventOnRefreshMsgCount.getMsgCount());
        }
        if (getBinding() != null) {
            getBinding().titleBar.setMsgTagVisible(eventOnRefreshMsgCount != null && eventOnRefreshMsgCount.getMsgCount() > 0);
        }
    }
}
