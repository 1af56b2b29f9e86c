/*
 * Shows the result screen after a reward payment: it reads the module code, order number and share
 * data handed over through TempDataCache, then fetches and lists the order details. It also fills
 * the title bar's menu panel with extra modules. Whether or not the order fetch succeeds, it
 * starts a five-second countdown shown in the title text, then goes back. onCreate must load the
 * texts before building views, and build views before starting requests, because the request
 * callbacks write into the adapter and menu panel that initView creates. The message badge follows
 * EventOnRefreshMsgCount events for as long as the screen is registered.
 */
package cn.calsaza.uikit.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import res.AppResources;
import app.search.realm.CurrencyInfo;

import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.PayClient;
import cn.calsaza.nativeui.server.resp.CheckPayOrderInfoResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.databinding.ActivityRewardSuccessBinding;
import cn.calsaza.uikit.model.ItemInfo;
import cn.calsaza.uikit.ui.pay.adapter.RewardInfoItemAdapter;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import NetworkCallbacks.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import error.ApiError;

import scheduler.TaskScheduler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RewardSuccessActivity extends BaseBindingActivity<ActivityRewardSuccessBinding> {

    /**
     * Keys used to pass launch data through TempDataCache instead of Intent extras. The class name
     * prefix keeps them apart from other screens' keys in the same cache.
     */
    private final static String MODULE_CODE_KEY = RewardSuccessActivity.class.getSimpleName() + ".moduleCode";
    private final static String ORDER_NUM_KEY = RewardSuccessActivity.class.getSimpleName() + ".orderNum";
    private final static String SHARE_INFO_KEY = RewardSuccessActivity.class.getSimpleName() + ".shareInfo";

    private Context context;
    private PayClient payClient;
    private RewardInfoItemAdapter adapter;
    private String moduleCode;
    private String orderNum;

    /**
     * Runs on the main looper and holds the activity through WeakReferenceHandler, so a pending
     * countdown message does not keep the screen alive. It only redraws the countdown text.
     */
    private static class CountdownHandler extends WeakReferenceHandler<RewardSuccessActivity> {

        CountdownHandler(Looper looper, RewardSuccessActivity ref) {
            super(looper, ref);
        }

        @Override
        protected void handleMessage(RewardSuccessActivity ref, Message msg) {
            // Skips the update once the activity reference or its binding is gone.
            if (ref != null && ref.getBinding() != null) {
                switch (msg.what) {
                    case MSG_COUNTDOWN: {
                        // msg.obj holds the Integer boxed by Message.obtain in countdownTask.
                        int time = (int) msg.obj;
                        String text = String.format(ref.countdownFormat, time);
                        SpannableString spannableString = new SpannableString(text);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                                Color.parseColor("#FFFF6501")
                        );
                        // Colors the first digits of the number plus one more character. For time
                        // 5 the span is 0 to 2, and for 10 it is 0 to 3. This lines up only when
                        // countdownFormat puts the number at its start.
                        spannableString.setSpan(
                                colorSpan,
                                0,
                                String.valueOf(time).length() + 1,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        );
                        ref.getBinding().titleText.setText(spannableString);
                        break;
                    }
                }
            }
        }

    }

    private ShareInfoModel shareInfo;

    /**
     * The only message code CountdownHandler acts on.
     */
    private final static int MSG_COUNTDOWN = 1;
    private CountdownHandler countdownHandler;

    /**
     * Remaining seconds. countdownTask reads and lowers this value, and it is never reset, so the
     * countdown runs once per activity instance.
     */
    private int countdownSeconds = 5;
    /**
     * A countdown tick: the first run comes from TaskScheduler, and later runs are posted to
     * countdownHandler, so they happen on the main looper. Starting from 5, it sends 5, 4, 3, 2
     * and 1 about a second apart, then on the sixth run navigates back.
     */
    private final Runnable countdownTask = new Runnable() {

        @Override
        public void run() {
            // onDestroy sets the handler to null, so a run already in progress stops here instead
            // of posting to a dead screen.
            if (countdownHandler == null) {
                return;
            }
            if (countdownSeconds > 0) {
                // 发送消息
                countdownHandler.sendMessage(
                        Message.obtain(
                                countdownHandler, MSG_COUNTDOWN, countdownSeconds
                        )
                );
                // Lowers the count after sending it, so the displayed value is the one captured in
                // the message.
                countdownSeconds--;
                countdownHandler.postDelayed(this, 1000);
            } else {
                // Clears any repeat of this runnable before leaving, so no further ticks run after
                // navigation.
                countdownHandler.removeCallbacks(this);
                countdownHandler.post(this::navigateBack);
            }
        }

        // Calls the superclass back handling directly through the outer class's super.
        private void navigateBack() {
            RewardSuccessActivity.super.onBackPressed();
        }
    };


    /**
     * Display texts loaded by refreshText before initView and the request callbacks use them.
     */
    private String currencySymbol;
    private String countdownFormat;
    private String titleText;
    private String successText;
    private String successHint;
    private String amountLabel;
    private String titleLabel;
    private String timeLabel;
    private String orderNumLabel;
    /**
     * Full-screen overlay added in initView. Null until then, which is why callbacks check it.
     */
    private MenuPanelView menuPanel;

    /**
     * Does nothing when the caller is null or already destroyed. The values are put in the cache
     * before the activity starts, so onCreate can take them.
     */
    public static void start(Activity activity, String moduleCode, String orderNum, ShareInfoModel shareInfo) {
        if (activity != null && !activity.isDestroyed()) {
            Intent intent = new Intent(activity, RewardSuccessActivity.class);
            TempDataCache.getInstance().put(MODULE_CODE_KEY, moduleCode);
            TempDataCache.getInstance().put(ORDER_NUM_KEY, orderNum);
            TempDataCache.getInstance().put(SHARE_INFO_KEY, shareInfo);
            activity.startActivity(intent);
        }
    }

    /**
     * Asks PayClient for the order by module code and order number. Each outcome refreshes the
     * adapter first and then starts the countdown with no delay, so the screen goes back even when
     * the lookup fails.
     */
    private void loadPayOrderInfo() {
        payClient.checkPayOrder(moduleCode, orderNum, new ResultCallback<CheckPayOrderInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                // Null clears the list; the screen shows no order rows.
                adapter.refresh(null);
                // 开始倒计时
                TaskScheduler.getInstance().schedule(countdownTask, 0, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onSuccess(CheckPayOrderInfoResp checkPayOrderInfoResp) {
                if (checkPayOrderInfoResp == null) {
                    adapter.refresh(null);
                    // 开始倒计时
                    TaskScheduler.getInstance().schedule(countdownTask, 0, TimeUnit.MILLISECONDS);
                    return;
                }
                // Builds four rows in fixed order: amount, title, time and order number. The
                // amount is the currency symbol joined to the amount, so with symbol "¥" and
                // amount 10 the row reads "¥10".
                List<ItemInfo> itemList = new ArrayList<>();
                itemList.add(
                        new ItemInfo(
                                amountLabel,
                                currencySymbol + checkPayOrderInfoResp.getAmount()
                        )
                );
                itemList.add(
                        new ItemInfo(
                                titleLabel,
                                checkPayOrderInfoResp.getTitle()
                        )
                );
                itemList.add(
                        new ItemInfo(
                                timeLabel,
                                checkPayOrderInfoResp.getFormatDate(
                                        context
                                )
                        )
                );
                itemList.add(
                        new ItemInfo(
                                orderNumLabel,
                                checkPayOrderInfoResp.getOrderNum()
                        )
                );
                adapter.refresh(itemList);
                // 开始倒计时
                TaskScheduler.getInstance().schedule(countdownTask, 0, TimeUnit.MILLISECONDS);
            }
        });
    }

    /**
     * Loads extra modules for the menu panel. Failure hides the title bar's more button, and
     * success shows it and passes the modules to the panel.
     */
    private void loadMoreModules() {
        clientFactory.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                // The response may arrive when no binding exists, so the UI update is skipped
                // then.
                if (getBinding() != null) {
                    getBinding().titleBar.setMoreVisible(false);
                }
            }

            @Override
            public void onSuccess(List<MoreModuleResp> moreModuleRespList) {
                if (getBinding() != null) {
                    getBinding().titleBar.setMoreVisible(true);
                    List<FuncResp> funcList = new ArrayList<>();
                    // Copies each MoreModuleResp field into a FuncResp, the type MenuPanelView
                    // accepts; the list keeps the response order.
                    for (MoreModuleResp moreModuleResp : moreModuleRespList) {
                        FuncResp funcResp = new FuncResp();
                        funcResp.setName(moreModuleResp.getName());
                        funcResp.setCode(moreModuleResp.getCode());
                        funcResp.setIconUrl(moreModuleResp.getIconUrl());
                        funcResp.setUrl(moreModuleResp.getUrl());
                        funcResp.setTitle(moreModuleResp.getTitle());
                        funcResp.setDescription(moreModuleResp.getDescription());
                        funcResp.setLogo(moreModuleResp.getLogo());
                        funcList.add(funcResp);
                    }
                    if (menuPanel != null) {
                        menuPanel.setFuncs(funcList);
                    }
                }
            }
        });
    }

    /**
     * Starts both requests. Neither waits for the other, so their callbacks can arrive in either
     * order.
     */
    @Override
    protected void initData() {
        super.initData();
        loadMoreModules();
        loadPayOrderInfo();
    }

    @Override
    protected void initView() {
        super.initView();

        // The title bar is padded by the status bar height so its content sits below the status
        // bar.
        int statusBarHeight = getStatusBarHeight();

        getBinding().titleBar.setPaddingRelative(0, statusBarHeight, 0, 0);
        getBinding().titleBar.setTitle(titleText);
        getBinding().titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {

            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onMoreChecked(boolean isChecked) {
                if (menuPanel != null) {
                    menuPanel.toggle();
                }
            }

            @Override
            public void onCirclePost() {
            }
        });
        // The panel starts hidden and is shown or hidden by the title bar's more toggle.
        // addContentView lays it over the whole window, and its badge starts from the stored
        // message count.
        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams menuContainerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        addContentView(menuPanel, menuContainerParams);
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {

            @Override
            public void onFuncSelected(@NonNull FuncResp func) {
                directMenuModule(func.getCode(), func.getUrl());
            }

            @Override
            public void onReportSelected() {
            }

            // Opens sharing with the share info from the launcher; when none was passed, the share
            // config gets an empty URL.
            @Override
            public void onCloseSelected() {
                ShareFuncConfig shareConfig = new ShareFuncConfig(shareInfo == null ? "" : shareInfo.getUrl());
                openShare(shareInfo, shareConfig);
            }
        });
        getBinding().actionText.setText(successText);
        getBinding().descriptionText.setText(successHint);

        getBinding().titleText.setBackground(
                ImageUtils.createColorRoundRect(
                        context,
                        "#FFFFFFFF",
                        0.5f,
                        "#FFE4CAB7",
                        12.5f
                )
        );

        // White list background with 30f corners on the two middle corner arguments and 0f on the
        // rest.
        getBinding().resultList.setBackground(
                ImageUtils.createSolidCornerDrawable(
                        context,
                        Color.WHITE,
                        0f,
                        0,
                        30f,
                        30f,
                        0f, 0f
                )
        );
        getBinding().resultList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Both paints come from the divider color resource with the same settings; one goes to G
        // and one to c0.
        Paint paint = PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider, 24);
        getBinding().resultList.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(context)
                        .G(paint)
                        .c0(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider, 24))
                        .J(true)
                        .Y()
        );
        // The adapter must exist before initData, because the order callbacks refresh it.
        adapter = new RewardInfoItemAdapter(context);
        getBinding().resultList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because PayClient, refreshText and initView all use this field.
        context = this;

        // 注册消息
        EventBus.getDefault().register(this);
        payClient = new PayClient(context);

        // Created before initData starts any request, since countdownTask does nothing while the
        // handler is null.
        countdownHandler = new CountdownHandler(Looper.getMainLooper(), this);
        // Takes the launch data stored by start. The module code and order number default to empty
        // strings and the share info to null when the screen opens without start.
        moduleCode = (String) TempDataCache.getInstance().takeValue(MODULE_CODE_KEY, "");
        orderNum = (String) TempDataCache.getInstance().takeValue(ORDER_NUM_KEY, "");
        shareInfo = (ShareInfoModel) TempDataCache.getInstance().takeValue(SHARE_INFO_KEY, null);
        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        // Uses "¥" when no currency is stored.
        currencySymbol = currency == null ? "¥" : currency.getSymbol();
        // Texts must be ready before initView sets the title and success texts, and before the
        // callbacks build row labels.
        refreshText();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countdownHandler != null) {
            // Passing null removes every pending tick and countdown message; nulling the field
            // makes a tick running on the scheduler return early.
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }

    /**
     * Takes all eight texts from the cached site config when one exists, and otherwise from local
     * string resources.
     */
    protected void refreshText() {
        TextSiteConfigResp item = LanguageConfigCache.getSiteConfig(context);
        countdownFormat = item == null ? getString(AppResources.StringIds.reward_success_back_countdown) : item.getTextRewardSuccessBackCountdown();
        titleText = item == null ? getString(AppResources.StringIds.reward_result) : item.getTextRewardResult();
        successText = item == null ? getString(AppResources.StringIds.reward_success) : item.getTextRewardSuccess();
        successHint = item == null ? getString(AppResources.StringIds.reward_success_hint) : item.getTextRewardSuccessHint();
        amountLabel = item == null ? getString(AppResources.StringIds.deal_amount) : item.getTextDealAmount();
        titleLabel = item == null ? getString(AppResources.StringIds.reward_title) : item.getTextRewardTitle();
        timeLabel = item == null ? getString(AppResources.StringIds.deal_time) : item.getTextDealTime();
        orderNumLabel = item == null ? getString(AppResources.StringIds.deal_order_number) : item.getTextDealOrderNumber();
    }

    /**
     * Runs on the main thread. A null event sets the badge to 0 and hides the title bar's message
     * tag, which shows only when the count is above 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount eventMsgCount) {
        if (menuPanel != null) {
            menuPanel.setBadgeCount(eventMsgCount == null ? 0 : eventMsgCount.getMsgCount());
        }
        if (getBinding() != null) {
            getBinding().titleBar.setMsgTagVisible(eventMsgCount != null && eventMsgCount.getMsgCount() > 0);
        }
    }

    /**
     * Inflates the layout binding that the base class exposes through getBinding.
     */
    @Override
    protected ActivityRewardSuccessBinding createBinding(Context context) {
        return ActivityRewardSuccessBinding.inflate(LayoutInflater.from(context));
    }

}
