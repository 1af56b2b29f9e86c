/*
 * Shows one resold listing with its comments, a two-column grid of related listings, and bottom
 * actions for chat, phone, collecting, replying, red packets, posters and sharing. onCreate
 * resolves the listing from a cached item or from an id in the extras, loads the localized texts,
 * wires the views, then records a browse and starts the module, detail, ad and comment requests.
 * Each callback writes into the binding only while it is non-null. The grid is reset and reloaded
 * from finishListUpdate, which runs only once a first comment page has answered, whether it
 * succeeded or failed. detailResp is shared state that several actions read; while it is null they
 * either skip or fall back to itemResp.
 */
package cn.calsaza.uikit.ui.resold;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.AppUrls;

import ad.TencentAdHelper;

import NetworkCallbacks.ResultCallback;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.kumanIM.KMUserInfo;
import cn.calsaza.nativeui.server.client.NavFuncClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ModuleInfoResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageResoldCommentResp;
import cn.calsaza.nativeui.server.resp.PageResoldInfoResp;
import cn.calsaza.nativeui.server.resp.ResoldDetailInfoResp;
import cn.calsaza.nativeui.server.resp.ResoldInfoItemResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.event.EventOnShareSuccess;
import cn.calsaza.uikit.common.helper.ImageBase64Util;
import cn.calsaza.uikit.common.helper.ImageSaveHelper;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.model.DetailQrCodeInfo;
import cn.calsaza.uikit.model.ReportInfo;
import cn.calsaza.uikit.ui.album.SaveAlbumDialogFragment;
import cn.calsaza.uikit.ui.album.ViewLargeImagesDialogFragment;
import cn.calsaza.uikit.ui.chat.KumanChatActivity;
import cn.calsaza.uikit.ui.friendcircle.dialog.ReportDialogFragment;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.privacyPhone.PrivacyPhoneDialogFragment;
import cn.calsaza.uikit.ui.resold.adapter.ResoldInfoAdapter;
import cn.calsaza.uikit.ui.resold.databinding.ActivityResoldInfoBinding;
import cn.calsaza.uikit.ui.resold.dialog.ReplySomeoneDialogFragment;
import cn.calsaza.uikit.ui.resold.dialog.ResoldPosterDialogFragment;
import cn.calsaza.uikit.ui.resold.dialog.ResoldRedFragment;
import cn.calsaza.uikit.ui.resold.dialog.ResoldRetweetForPrizeFragment;
import cn.calsaza.uikit.ui.share.DetailQrCodeDialogFragment;
import cn.calsaza.uikit.ui.share.ShareDialogFragment;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixStaggeredGridLayoutManager;
import cn.jzvd.Jzvd;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback2.ConfirmListener;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import app.model.UserSession;

/**
 * The permissions annotation routes storage permission results to the three methods marked with
 * NeedsPermission, OnPermissionDenied and OnNeverAskAgain, through the dispatcher calls made in
 * saveImage and onRequestPermissionsResult.
 */
@RuntimePermissions
public class ResoldInfoActivity extends BaseBindingActivity<ActivityResoldInfoBinding> {
    /**
     * KEY_INFO is a TempDataCache key, not an intent extra: startDetail stores the whole item
     * under it, and onCreate takes it back out. The other two keys are plain bundle extras.
     */
    private static final String KEY_INFO = "resoldInfo";
    private static final String KEY_INFO_ID = "resoldInfoId";
    private static final String KEY_INFO_TO_MESSAGE = "resoldInfoToMessage";

    private Context context;
    /**
     * Both clients are replaced in onPageReload, so the detail and message views are handed the
     * new resoldClient again there; otherwise they would keep the old one.
     */
    private ServerApiClient moduleClient;
    private NavFuncClient resoldClient;
    private MenuPanelView menuPanel;
    /**
     * A main-looper handler used only to restart the red animation after a delay. stopRedAnimation
     * clears every pending callback on it.
     */
    private Handler handler;

    /**
     * Every text field is filled by refreshText, from the site config or from a resource fallback,
     * and must be set before initView copies them onto the views.
     */
    private String titleText;
    private String neverAskHint;
    private String saveAlbumHint;
    private String redGotOutHint;
    private String collectText;
    private String hasCollectText;
    private String collectSuccessText;
    private String cancelCollectText;
    private String relatedRecommendText;
    private String publishText;
    private String leaveMessageText;
    private String chatText;
    private String callPhoneText;
    private String grabRedText;
    private String storagePermissionTitle;
    private String storagePermissionDesc;

    private PermissionRequestHintView permissionHintView;
    private ShareDialogFragment shareDialog;

    /**
     * detailResp stays null until the detail request succeeds and is set back to null on failure.
     * itemResp is non-null only when the screen was opened through startDetail.
     */
    private ResoldDetailInfoResp detailResp;
    private ResoldInfoItemResp itemResp;
    /**
     * infoId is an empty string when neither the cached item nor the extras supply one, and it is
     * then sent as is to every request.
     */
    private String infoId;
    private String moduleUrl;
    // Base64 poster data when hasShareImage is set, otherwise an image url
    private String shareImage;

    private boolean hasShareImage;
    /**
     * Together with lastBottom, this tracks the scroll-to-bottom layout listener that is added
     * when the screen is opened from a message.
     */
    private boolean layoutSettled = false;
    private boolean fromMessage;
    /**
     * Seeded from the detail response and cleared after the first share success is handled, so
     * only that first prize dialog is told it is the first share.
     */
    private boolean firstShareRed = true;
    /**
     * Set by showShareDialog and consumed by onShareSuccess. Share success events that arrive
     * without a pending share dialog are ignored.
     */
    private boolean awaitingShare = false;

    private int lastBottom = 0;

    private ResoldInfoAdapter adapter;
    private FixStaggeredGridLayoutManager layoutManager;
    /**
     * The last grid position that triggered a preload. It is reset to 0 by finishListUpdate, so
     * the same position can trigger again after the list is rebuilt.
     */
    private int preloadPosition = 0;
    /**
     * While true, finishListUpdate keeps the existing grid items instead of clearing them. Both
     * list callbacks set it back to false.
     */
    private boolean refreshing = false;
    /**
     * Guards loadResoldList, so that a scroll preload and a pull-up load cannot run two page
     * requests at once. It is cleared in both callbacks.
     */
    private boolean loadingList = false;

    /**
     * A single animator instance that is reused for every restart. Its listeners are removed in
     * stopRedAnimation so they do not pile up.
     */
    private Animator redAnimator;
    /**
     * Held as Object. It is created by TencentAdHelper on the first ad position success and reused
     * for each later load.
     */
    private Object adView;

    /**
     * Passes only the id. Everything else then comes from the detail request, and the share url is
     * built from moduleUrl and that id.
     */
    public static void open(Activity activity, String infoId, boolean fromMessage) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Intent intent = new Intent(activity, ResoldInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_INFO_TO_MESSAGE, fromMessage);
        bundle.putString(KEY_INFO_ID, infoId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Hands the item over through TempDataCache rather than the intent. No id extra is written, so
     * onCreate takes infoId from the item itself.
     */
    public static void startDetail(Activity activity, ResoldInfoItemResp item, boolean fromMessage) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Intent intent = new Intent(activity, ResoldInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_INFO_TO_MESSAGE, fromMessage);
        intent.putExtras(bundle);
        TempDataCache.getInstance().put(KEY_INFO, item);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityResoldInfoBinding createBinding(Context context) {
        return ActivityResoldInfoBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        moduleClient = new ServerApiClient(context);
        resoldClient = new NavFuncClient(context);
        handler = new Handler(Looper.getMainLooper());
        redAnimator = AnimatorInflater.loadAnimator(context, R.animator.grab_red);

        // The cached item wins. The id extra is read only when no item was cached, and an empty
        // string is used when neither is present.
        itemResp = (ResoldInfoItemResp) TempDataCache.getInstance().takeValue(KEY_INFO, null);
        infoId = itemResp == null ? "" : itemResp.getId();

        Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
        fromMessage = bundle != null && bundle.getBoolean(KEY_INFO_TO_MESSAGE, false);
        if (itemResp == null) {
            infoId = bundle == null ? "" : bundle.getString(KEY_INFO_ID, "");
        }

        // Registered here and unregistered in onDestroy, so message count, share success and
        // reload events reach this activity for its whole life.
        EventBus.getDefault().register(this);
        // The order matters: refreshText fills the strings that initView reads, and initView
        // creates menuPanel and the adapter, which the callbacks started by initData write into.
        refreshText();
        initView();
        initData();
    }

    @Override
    protected void initData() {
        // Records a browse before loading. A pull-to-refresh repeats the same pair of calls.
        super.initData();
        requestResoldRecord();
        loadAllData();
    }

    @Override
    protected void initView() {
        super.initView();

        getBinding().titleBar.setTitle(titleText);
        getBinding().textSix.setText(publishText);
        getBinding().textFive.setText(leaveMessageText);
        getBinding().textThree.setText(collectText);
        getBinding().textOne.setText(chatText);
        getBinding().textTwo.setText(callPhoneText);
        getBinding().textFour.setText(grabRedText);
        getBinding().textSeven.setText(relatedRecommendText);

        // A single hint view is created here and reused by every storage permission request.
        permissionHintView = PermissionHintHelper.createHintView(this, storagePermissionTitle, storagePermissionDesc);

        // The login check answers through a callback, so openUserInfo runs later with the result.
        getBinding().textSix.setOnClickListener(view -> {
            if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().textSix)) {
                return;
            }
            UserSessionStore.getInstance().isLoggedIn(this::openUserInfo);
        });

        ((ViewGroup.MarginLayoutParams) getBinding().titleBar.getLayoutParams()).topMargin = getStatusBarHeight();
        // The more button toggles menuPanel. The panel is created further down in this method,
        // before any click can reach it.
        getBinding().titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                ResoldInfoActivity.super.onBackPressed();
            }

            @Override
            public void onMoreChecked(boolean checked) {
                menuPanel.toggle();
            }

            @Override
            public void onCirclePost() {
            }
        });
        getBinding().titleBar.setTitle(titleText);

        // The panel is laid over the whole content and starts hidden. Its badge starts from the
        // stored message count and is then updated by showMsgCount. Its close entry opens the
        // share dialog, and each function entry is forwarded with its code and url.
        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(menuPanel, params);
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onCloseSelected() {
                showShareDialog();
            }

            @Override
            public void onFuncSelected(@NonNull FuncResp func) {
                directMenuModule(func.getCode(), func.getUrl());
            }

            @Override
            public void onReportSelected() {
            }
        });

        // A refresh ends the indicator at once and reloads everything. Load-more goes through
        // loadMore, which may stop at once with no more data.
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                requestResoldRecord();
                loadAllData();
            }
        });

        // The detail view receives the activity and the listing client. Tapping one of its images
        // opens the large image viewer at that position.
        getBinding().detailView.setPossessActivity(this);
        getBinding().detailView.setResoldClientFactory(resoldClient);
        getBinding().detailView.setOnClickDetailInfoListener((position, items) -> showLargeImages(position, items));

        if (fromMessage) {
            // Keep scrolling to the bottom of the detail until its height stops changing
            getBinding().detailView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getBinding() == null) {
                        return;
                    }
                    // The listener removes itself only after three equal readings in a row. For
                    // example, bottoms of 800, 1200, 1200, 1200 scroll to each value: the second
                    // 1200 sets layoutSettled, and the third 1200 removes the listener.
                    int height = getBinding().detailView.getChildAt(0).getBottom();
                    if (lastBottom == height && layoutSettled) {
                        getBinding().detailView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    layoutSettled = lastBottom == height;
                    lastBottom = height;
                    getBinding().scrollView.scrollTo(0, height);
                }
            });
        }

        // The message view gets the same client and the current infoId, which it needs for its own
        // requests.
        getBinding().messageView.setPossessActivity(this);
        getBinding().messageView.setResoldClientFactory(resoldClient);
        getBinding().messageView.setInfoId(infoId);
        getBinding().textSeven.setText(relatedRecommendText);
        getBinding().textSeven.setBackgroundResource(R.drawable.bg_related_recommend);

        // A two-column vertical staggered grid. The horizontal decoration is given the vertical
        // one, and both are added to the list.
        layoutManager = new FixStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        FlexibleDividerDecoration.Builder<VerticalDividerItemDecoration.VerticalDividerBuilder> verticalBuilder =
                new VerticalDividerItemDecoration.VerticalDividerBuilder(context);
        int dividerColor = R.color.divider;
        VerticalDividerItemDecoration itemDecoration = verticalBuilder
                .paint(PaintFactory.createColorResPaint(context, dividerColor, 12.0F))
                .spacingPaint(PaintFactory.createColorResPaint(context, dividerColor, 6.0F))
                .showLastDivider(true)
                .build();

        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .verticalDecoration(itemDecoration)
                .paint(PaintFactory.createColorResPaint(context, dividerColor, 12.0F))
                .spacingPaint(PaintFactory.createColorResPaint(context, dividerColor, 12.0F))
                .showLastDivider(true)
                .build();

        getBinding().recyclerView.addItemDecoration(itemDecoration);
        getBinding().recyclerView.addItemDecoration(decoration);
        adapter = new ResoldInfoAdapter(context, false);
        // Calls setFullSpan(true) on the adapter before it is attached to the list.
        adapter.setFullSpan(true);
        getBinding().recyclerView.setAdapter(adapter);
        // Item actions go to onItemAction with the position, an action code and the tapped item.
        adapter.setOnClickItemListener((position, action, item) -> onItemAction(position, action, item));
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // When one of the first three positions is fully visible, the span assignments are
                // invalidated, so the grid recomputes its column placement near the top.
                int[] firstVisible = layoutManager.findFirstCompletelyVisibleItemPositions(null);
                if (firstVisible != null && firstVisible[0] <= 2) {
                    layoutManager.invalidateSpanAssignments();
                }
                int[] lastVisible = layoutManager.findLastVisibleItemPositions(null);
                if (lastVisible == null) {
                    return;
                }
                // The check uses the largest entry of the per-span array. Preloading starts
                // once it is within 5 of the end. For example, with 20 items, position 15 triggers
                // it (15 >= 15.0). preloadPosition stops the same position from firing twice, and
                // finishListUpdate resets it to 0.
                int lastPosition = -1;
                for (int p : lastVisible) {
                    lastPosition = Math.max(lastPosition, p);
                }
                if (preloadPosition != lastPosition && lastPosition >= adapter.getItemCount() - 5.0F) {
                    preloadPosition = lastPosition;
                    Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                    loadMore();
                }
            }
        });

        // Each bottom control is wired to its own handler. Most of them ignore fast repeated taps
        // and check the login state before acting.
        getBinding().textFive.setOnClickListener(this::onReplyClick);
        getBinding().checkBox.setOnClickListener(this::onCollectClick);
        getBinding().textTwo.setOnClickListener(this::onCallPhoneClick);
        getBinding().textOne.setOnClickListener(this::onChatClick);
        getBinding().frameTwo.setOnClickListener(this::onReadRedClick);
        getBinding().iconThree.setOnClickListener(this::onShareRedClick);
        getBinding().iconFour.setOnClickListener(this::onScrollToCommentClick);
        getBinding().iconOne.setOnClickListener(this::onPosterClick);
    }

    /**
     * Without a login the sign-in screen opens. With a login the user info page opens under the
     * configured user index, and nothing happens when the config or its index is missing.
     */
    private void openUserInfo(Boolean loggedIn) {
        if (!loggedIn) {
            openSignIn();
            return;
        }
        AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
        if (config != null && !TextUtils.isEmpty(config.getUserIndex())) {
            openDetailPage(config.getUserIndex() + "/info.html");
        }
    }

    /**
     * Ignores fast repeated taps, then checks the login state asynchronously before showRedDialog
     * runs.
     */
    private void onReadRedClick(View view) {
        if (getBinding() != null && !CommonUtil.isFastDoubleClick(getBinding().frameTwo)) {
            UserSessionStore.getInstance().isLoggedIn(this::showRedDialog);
        }
    }

    /**
     * Does nothing until the detail has loaded. A remaining read-red count of zero or less only
     * shows a toast, and otherwise the red fragment is added with the current read-red state.
     */
    private void showRedDialog(Boolean loggedIn) {
        if (!loggedIn) {
            openSignIn();
            return;
        }
        if (detailResp == null) {
            return;
        }
        if (detailResp.getReadRedLeftCountValue() <= 0) {
            CommonUtil.showToast(context, redGotOutHint);
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(ResoldRedFragment.newInstance(detailResp, detailResp.getReadRedState()), "")
                .commitAllowingStateLoss();
    }

    private void onShareRedClick(View view) {
        if (getBinding() != null && !CommonUtil.isFastDoubleClick(getBinding().iconThree)) {
            showShareDialog();
        }
    }

    /**
     * Scrolls the outer scroll view so that the divider above the comment area comes into view.
     */
    private void onScrollToCommentClick(View view) {
        if (getBinding() != null) {
            getBinding().scrollView.scrollToChild(getBinding().dividerView);
        }
    }

    private void onPosterClick(View view) {
        showPosterDialog();
    }

    /**
     * The viewer calls back with an image url, which opens the save-to-album dialog.
     */
    private void showLargeImages(int position, List<String> items) {
        ViewLargeImagesDialogFragment fragment = ViewLargeImagesDialogFragment.newInstance(position, items);
        fragment.setListener(this::showSaveAlbumDialog);
        getSupportFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss();
    }

    // Action 8 opens the item, 28 opens it scrolled to the messages, 18 calls the publisher
    private void onItemAction(int position, int action, ResoldInfoItemResp item) {
        // Codes 28 and 8 both open another instance of this screen on top of the current one, and
        // any other code is ignored. The phone branch uses the tapped item's own id, not infoId.
        if (action == 28) {
            startDetail(this, item, true);
        } else if (action == 8) {
            startDetail(this, item, false);
        } else if (action == 18) {
            PrivacyPhoneDialogFragment.launchPrivacyPhone(this, item.getId(), "info", "detail", item.getPhone(), item.getMemberName());
        }
    }

    private void onReplyClick(View view) {
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().textFive)) {
            return;
        }
        UserSessionStore.getInstance().isLoggedIn(this::showReplyDialog);
    }

    private void showReplyDialog(Boolean loggedIn) {
        if (!loggedIn) {
            openSignIn();
            return;
        }
        // The reply dialog is created with the current infoId.
        ReplySomeoneDialogFragment fragment = ReplySomeoneDialogFragment.newInstance(true, infoId, null);
        getSupportFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss();
    }

    private void onCollectClick(View view) {
        // Reverses the checked state the tap just applied, so the box changes only when
        // toggleCollect succeeds and sets it from the server's answer.
        getBinding().checkBox.setChecked(!getBinding().checkBox.isChecked());
        if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
            openSignIn();
            return;
        }
        if (detailResp == null) {
            return;
        }
        // Requests the opposite of the collect state held by detailResp, not of the state shown by
        // the box.
        toggleCollect(!detailResp.isCollect());
    }

    private void onCallPhoneClick(View view) {
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().textTwo)) {
            return;
        }
        // A cached list item takes precedence over the loaded detail as the source of the phone
        // number and name.
        if (itemResp != null) {
            PrivacyPhoneDialogFragment.launchPrivacyPhone(this, infoId, "info", "detail", itemResp.getPhone(), itemResp.getMemberName());
            return;
        }
        if (detailResp != null) {
            PrivacyPhoneDialogFragment.launchPrivacyPhone(this, infoId, "info", "detail", detailResp.getPhone(), detailResp.getMemberNickname());
        }
    }

    private void onChatClick(View view) {
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().textOne)) {
            return;
        }
        UserSessionStore.getInstance().getUserSession(this::startChat);
    }

    /**
     * A null session is treated as signed out. As with the phone action, the cached item takes
     * precedence over detailResp as the chat partner.
     */
    private void startChat(UserSession session) {
        if (session == null) {
            openSignIn();
            return;
        }
        if (itemResp != null) {
            KMUserInfo from = new KMUserInfo(session.getUserId(), session.getNickName(), session.getAvatarUrl());
            KMUserInfo to = new KMUserInfo(itemResp.getMemberId(), itemResp.getMemberName(), itemResp.getMemberAvatar());
            KumanChatActivity.startChat(this, from, to);
        } else if (detailResp != null) {
            KMUserInfo from = new KMUserInfo(session.getUserId(), session.getNickName(), session.getAvatarUrl());
            KMUserInfo to = new KMUserInfo(detailResp.getMemberUserId(), detailResp.getMemberNickname(), detailResp.getMemberAvatar());
            KumanChatActivity.startChat(this, from, to);
        }
    }

    /**
     * Marks shareImage as a url, not Base64 data, then saves at once when the privacy notice has
     * already been shown, or after it is shown otherwise.
     */
    private void prepareSaveImage(String imageUrl) {
        hasShareImage = false;
        shareImage = imageUrl;
        if (AppPreferenceUtils.isPrivacyShown(getApplicationContext())) {
            saveImage();
        } else {
            showPrivacyPolicy(this::saveImage);
        }
    }

    private void requestResoldRecord() {
        // A fire-and-forget browse record. No callback is passed, so failures are not seen here.
        resoldClient.recordBrowse(infoId);
    }

    /**
     * Four independent requests whose answers can arrive in any order. Only refreshComments leads
     * on to the grid reload.
     */
    private void loadAllData() {
        loadModules();
        loadResoldDetail();
        loadAdPosition();
        refreshComments();
    }

    /**
     * The message view is reset before loadComments reads its current page, so the request follows
     * the view's state after the reset.
     */
    private void refreshComments() {
        if (getBinding() != null) {
            getBinding().messageView.reset();
        }
        loadComments();
    }

    private void loadAdPosition() {
        // The ad view is created only once. Later successes, such as after a reload, load into the
        // same instance, and the two callbacks add the ad to the detail view or remove it.
        moduleClient.loadCategoryDetailAd(new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String adPositionId) {
                if (adView == null) {
                    adView = TencentAdHelper.createExpressAd(context, adPositionId, this::attachAdView, this::detachAdView);
                }
                TencentAdHelper.loadExpressAd(adView, 1);
            }

            @Override
            public void onFail(ApiError error) {
                Logger.i("InfoDetailGDTAdPositionId get failed, error:" + error.getMessage());
            }

            private void attachAdView(View view) {
                if (getBinding() != null) {
                    getBinding().detailView.addAdView(view);
                }
            }

            private void detachAdView(View view) {
                if (getBinding() != null) {
                    getBinding().detailView.removeAdView(view);
                }
            }
        });
    }

    private void loadResoldDetail() {
        // The result is stored in detailResp even when the binding is gone, so actions taken later
        // still see it.
        resoldClient.getResoldDetail(infoId, new ResultCallback<ResoldDetailInfoResp, ApiError>() {
            @Override
            public void onSuccess(ResoldDetailInfoResp data) {
                detailResp = data;
                firstShareRed = detailResp.isFirstShareRed();
                if (getBinding() == null) {
                    return;
                }
                getBinding().detailView.bindData(data, itemResp);
                getBinding().frameTwo.setVisibility(detailResp.isConfigReadRed() ? View.VISIBLE : View.GONE);
                // The share-red icon and the poster icon are exclusive. The owner of the listing,
                // or a share count of zero or less, forces the poster icon; for example, share-red
                // configured with 0 shares left shows the poster.
                getBinding().iconThree.setVisibility(detailResp.isConfigShareRed() ? View.VISIBLE : View.GONE);
                getBinding().iconOne.setVisibility(detailResp.isConfigShareRed() ? View.GONE : View.VISIBLE);
                getBinding().checkBox.setChecked(detailResp.isCollect());
                getBinding().textThree.setText(detailResp.isCollect() ? hasCollectText : collectText);

                String currentUserId = UserSessionStore.getCurrentUserId(context);
                if (!TextUtils.isEmpty(currentUserId) && currentUserId.equals(detailResp.getMemberUserId())) {
                    getBinding().iconThree.setVisibility(View.GONE);
                    getBinding().iconOne.setVisibility(View.VISIBLE);
                }

                if (detailResp.getShareLeftCountValue() <= 0) {
                    getBinding().iconThree.setVisibility(View.GONE);
                    getBinding().iconOne.setVisibility(View.VISIBLE);
                }

                // A missing member or nickname hides and disables chat, hides the comments, and
                // highlights the detail instead.
                if (detailResp.getMember() == null || TextUtils.isEmpty(detailResp.getMemberNickname())) {
                    getBinding().textOne.setVisibility(View.INVISIBLE);
                    getBinding().textOne.setEnabled(false);
                    getBinding().textOne.setClickable(false);
                    getBinding().messageView.setVisibility(View.GONE);
                    getBinding().detailView.setHighlighted(true);
                } else {
                    getBinding().textOne.setVisibility(View.VISIBLE);
                    getBinding().textOne.setEnabled(true);
                    getBinding().textOne.setClickable(true);
                    getBinding().detailView.setHighlighted(false);
                    getBinding().messageView.setVisibility(View.VISIBLE);
                }

                // The grab-red text is animated only while read-red is configured. Otherwise any
                // running loop is stopped.
                if (detailResp.isConfigReadRed()) {
                    startRedAnimation();
                } else {
                    stopRedAnimation();
                }
                // The detail scrolls to the top unless the message-driven scroll to the bottom is
                // in charge.
                if (!fromMessage) {
                    getBinding().detailView.scrollToTopDelayed();
                }
            }

            @Override
            public void onFail(ApiError error) {
                // On failure the detail is cleared, but the cached item is still bound. Every red,
                // share and chat control is hidden, and the collect state is reset to uncollected.
                detailResp = null;
                if (getBinding() == null) {
                    return;
                }
                getBinding().detailView.bindData(null, itemResp);
                getBinding().frameTwo.setVisibility(View.GONE);
                getBinding().iconThree.setVisibility(View.GONE);
                getBinding().iconOne.setVisibility(View.GONE);
                getBinding().textOne.setVisibility(View.INVISIBLE);
                getBinding().textOne.setEnabled(false);
                getBinding().textOne.setClickable(false);
                getBinding().checkBox.setChecked(false);
                getBinding().textThree.setText(collectText);
                stopRedAnimation();
            }
        });
    }

    private void loadModules() {
        // moduleUrl is set only on success with non-null data. buildShareUrl falls back to the
        // base url while it is empty.
        moduleClient.loadModuleInfo("info", new ResultCallback<ModuleInfoResp, ApiError>() {
            @Override
            public void onSuccess(ModuleInfoResp data) {
                if (data != null) {
                    moduleUrl = data.getModuleUrl();
                }
            }

            @Override
            public void onFail(ApiError error) {
            }
        });

        // Each non-null module is copied field by field into a FuncResp for the panel. The more
        // button is shown on success and hidden on failure.
        moduleClient.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onSuccess(List<MoreModuleResp> modules) {
                if (getBinding() == null) {
                    return;
                }
                getBinding().titleBar.setMoreVisible(true);
                List<FuncResp> funcList = new ArrayList<>();
                for (MoreModuleResp module : modules) {
                    if (module == null) {
                        continue;
                    }
                    FuncResp func = new FuncResp();
                    func.setName(module.getName());
                    func.setCode(module.getCode());
                    func.setIconUrl(module.getIconUrl());
                    func.setUrl(module.getUrl());
                    func.setTitle(module.getTitle());
                    func.setDescription(module.getDescription());
                    func.setLogo(module.getLogo());
                    func.setShowH5(module.isShowH5());
                    funcList.add(func);
                }
                menuPanel.setFuncs(funcList);
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() != null) {
                    getBinding().titleBar.setMoreVisible(false);
                }
            }
        });
    }

    public void loadComments() {
        if (getBinding() == null) {
            return;
        }
        // The page is captured before the request, so the callbacks compare against the page that
        // was actually asked for. Only page 1 leads to the grid reload.
        int currentPage = getBinding().messageView.getCurrentPage();
        resoldClient.getComments(infoId, currentPage, new ResultCallback<PageResoldCommentResp, ApiError>() {
            @Override
            public void onSuccess(PageResoldCommentResp data) {
                applyComments(data);
                if (currentPage == 1) {
                    finishListUpdate();
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() == null) {
                    return;
                }
                // A failure shows a total of zero and still closes the comment load, so the view
                // is not left waiting.
                getBinding().messageView.setTotalCommentCount(0);
                finishCommentLoad();
                if (currentPage == 1) {
                    finishListUpdate();
                }
            }
        });
    }

    private void applyComments(PageResoldCommentResp data) {
        if (getBinding() == null) {
            return;
        }
        if (data == null) {
            getBinding().messageView.setTotalCommentCount(0);
            return;
        }
        // For example, page 1 of 3 replaces the list, sets load-more and advances the stored page
        // to 2 for the next request. Page 3 of 3 appends and hides load-more. Without page info
        // the count becomes 0 and the page stays as it was.
        PageInfoResp pageInfo = data.getPageInfo();
        getBinding().messageView.setTotalCommentCount(pageInfo == null ? 0 : pageInfo.getTotalCount());
        getBinding().messageView.setCurrentPage(pageInfo == null ? getBinding().messageView.getCurrentPage() : pageInfo.getCurrentPage());
        getBinding().messageView.setLoadMore(pageInfo != null && getBinding().messageView.getCurrentPage() < pageInfo.getTotalPage());
        getBinding().messageView.updateComments(getBinding().messageView.getCurrentPage() == 1, data.getInfoList());
        if (getBinding().messageView.isLoadMore()) {
            getBinding().messageView.setCurrentPage(getBinding().messageView.getCurrentPage() + 1);
        } else {
            getBinding().messageView.hideLoadMore();
        }
    }

    private void finishCommentLoad() {
        if (getBinding() == null) {
            return;
        }
        // Passes a null list, replacing the comments when on page 1 and appending nothing
        // otherwise.
        getBinding().messageView.updateComments(getBinding().messageView.getCurrentPage() == 1, null);
    }

    public void loadMore() {
        if (getBinding() == null) {
            return;
        }
        // The adapter's loading flag acts as a has-more-pages flag, because appendList sets it
        // from the page info. When it is false, the footer and refresh layout are set to no more
        // data.
        if (adapter != null && adapter.isLoading()) {
            getBinding().footer.setNoMoreData(false);
            loadResoldList();
        } else {
            getBinding().footer.setNoMoreData(true);
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void loadResoldList() {
        if (loadingList) {
            return;
        }
        loadingList = true;
        // The page is taken from the adapter. Empty or missing data, or a negative total count, is
        // treated as an empty page.
        resoldClient.getResoldList(adapter.getPage(), new ResultCallback<PageResoldInfoResp, ApiError>() {
            @Override
            public void onSuccess(PageResoldInfoResp data) {
                if (getBinding() == null) {
                    return;
                }
                refreshing = false;
                getBinding().refreshLayout.finishRefresh();
                if (data == null) {
                    showEmptyList();
                } else {
                    PageInfoResp pageInfo = data.getPageInfo();
                    if (pageInfo != null && pageInfo.getTotalCount() >= 0) {
                        if (data.getInfoList() == null || data.getInfoList().isEmpty()) {
                            showEmptyList();
                        } else {
                            appendList(data);
                        }
                    } else {
                        showEmptyList();
                    }
                }
                loadingList = false;
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() == null) {
                    return;
                }
                refreshing = false;
                getBinding().refreshLayout.finishRefresh();
                showEmptyList();
                loadingList = false;
            }
        });
    }

    private void finishListUpdate() {
        if (getBinding() == null) {
            return;
        }
        // Resets preload, the footer and the adapter's paging so the grid starts again from its
        // first page. The items are cleared only when no refresh is in progress.
        preloadPosition = 0;
        getBinding().footer.setNoMoreData(false);
        getBinding().refreshLayout.setNoMoreData(false);
        if (adapter != null) {
            adapter.reset();
            if (!refreshing) {
                adapter.resetItems();
            }
        }
        loadResoldList();
    }

    private void showEmptyList() {
        if (getBinding() == null) {
            return;
        }
        getBinding().refreshLayout.setNoMoreData(false);
        getBinding().refreshLayout.finishLoadMore(false);
        if (adapter == null) {
            return;
        }
        // On the first page the grid is emptied and the footer hidden. On later pages null is
        // appended and the footer stays visible.
        if (adapter.getPage() == 1) {
            adapter.refresh(null);
            getBinding().footer.setVisibility(View.GONE);
        } else {
            adapter.appendItems(null);
        }
    }

    private void appendList(PageResoldInfoResp data) {
        if (data == null) {
            return;
        }
        PageInfoResp pageInfo = data.getPageInfo();
        // For example, page 1 of 4 keeps loading and stores page 2 for the next request. Page 4 of
        // 4 finishes with no more data and adds the no-more item. Without page info, hasMore is
        // false.
        int currentPage = pageInfo == null ? adapter.getPage() : pageInfo.getCurrentPage();
        boolean hasMore = pageInfo != null && currentPage < pageInfo.getTotalPage();
        adapter.setLoading(hasMore);
        // Replaces the items on the first page and appends them otherwise, after dropping the
        // items that have neither images nor a cover.
        adapter.updateItems(adapter.getPage() == 1, this.filterItemsWithImages(data.getInfoList()));
        if (adapter.isLoading()) {
            adapter.setPage(currentPage + 1);
            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMore(true);
                getBinding().footer.setNoMoreData(false);
            }
        } else {
            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                getBinding().footer.setNoMoreData(true);
            }
            adapter.addNoMore();
        }
    }

    private void toggleCollect(boolean collect) {
        // The collect state, the check box and any share dialog's star are updated only on
        // success. A failure shows only the error message.
        resoldClient.collect(collect, infoId, new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String message) {
                if (getBinding() == null) {
                    return;
                }
                CommonUtil.showToast(context, collect ? collectSuccessText : cancelCollectText);
                if (detailResp != null) {
                    detailResp.setCollect(collect);
                }
                getBinding().checkBox.setChecked(collect);
                if (shareDialog != null) {
                    shareDialog.setStarred(collect);
                }
                // The collected text is set only when the animation ends. Cancelling the collect
                // sets the plain text at once.
                if (collect) {
                    Animator animator = AnimatorInflater.loadAnimator(context, R.animator.collect);
                    animator.setTarget(getBinding().checkBox);
                    animator.start();
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(@NonNull Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(@NonNull Animator animation) {
                            if (getBinding() != null) {
                                getBinding().textThree.setText(hasCollectText);
                            }
                        }

                        @Override
                        public void onAnimationCancel(@NonNull Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(@NonNull Animator animation) {
                        }
                    });
                } else {
                    getBinding().textThree.setText(collectText);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (error != null) {
                    CommonUtil.showToast(context, error.getMessage());
                }
            }
        });
    }

    private void showShareDialog() {
        // Sets awaitingShare so that the next share success event is handled. Without a loaded
        // detail, the title and image are empty strings, but the url is still built.
        awaitingShare = true;
        ShareInfoModel model = new ShareInfoModel(
                detailResp == null ? "" : detailResp.getTitleNew(),
                detailResp == null ? "" : detailResp.getTitleNew(),
                buildShareUrl(),
                detailResp == null ? "" : detailResp.getFirstImage()
        );
        ShareFuncConfig config = new ShareFuncConfig(buildShareUrl(), true, true, false, true, true);
        config.setStar(detailResp != null && detailResp.isCollect());
        openShare(model, config, new ShareDialogFragment.ShareDialogListener() {
            @Override
            public void onScanCodeClicked() {
                // The QR dialog receives detailResp as it is, which may still be null.
                DetailQrCodeInfo info = new DetailQrCodeInfo("info", detailResp, buildShareUrl());
                getSupportFragmentManager().beginTransaction()
                        .add(DetailQrCodeDialogFragment.newInstance(info), "")
                        .commitAllowingStateLoss();
            }

            @Override
            public void onGeneratePosterClicked() {
                showPosterDialog();
            }

            @Override
            public void onReportClicked() {
                // A cached item supplies its own id, name and title; otherwise the loaded detail
                // is used with infoId. With neither, no report dialog opens.
                ReportInfo report;
                if (itemResp != null) {
                    report = new ReportInfo(itemResp.getId(), itemResp.getMemberName(), itemResp.getTitleNew());
                } else if (detailResp != null) {
                    report = new ReportInfo(infoId, detailResp.getMemberNickname(), detailResp.getTitleNew());
                } else {
                    return;
                }
                getSupportFragmentManager().beginTransaction()
                        .add(ReportDialogFragment.newInstance("info", report, true), "")
                        .commitAllowingStateLoss();
            }

            @Override
            public void onStarClicked(ShareDialogFragment fragment) {
                UserSessionStore.getInstance().isLoggedIn(loggedIn -> collectFromShare(fragment, loggedIn));
            }

            // The dialog is remembered so that toggleCollect can update its star once the request
            // succeeds.
            private void collectFromShare(ShareDialogFragment fragment, Boolean loggedIn) {
                if (!loggedIn) {
                    openSignIn();
                    return;
                }
                if (detailResp == null) {
                    return;
                }
                shareDialog = fragment;
                toggleCollect(!detailResp.isCollect());
            }

            @Override
            public void onBrowseHistoryClicked() {
            }
        });
    }

    /**
     * Requires the loaded detail. The poster comes back as a bitmap through onPosterReady.
     */
    private void showPosterDialog() {
        if (detailResp == null) {
            return;
        }
        ResoldPosterDialogFragment dialog = ResoldPosterDialogFragment.newInstance(detailResp, buildShareUrl(), detailResp.getType());
        dialog.setListener(new ResoldPosterDialogFragment.PosterListener() {
            @Override
            public void onClose() {
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void onPosterReady(Bitmap bitmap) {
                // Switches shareImage to Base64 mode, so saveImageToAlbum takes the Base64 branch.
                // The privacy notice is shown first when it has not been shown yet.
                hasShareImage = true;
                shareImage = ImageBase64Util.encodeBitmapToBase64(bitmap);
                if (AppPreferenceUtils.isPrivacyShown(getApplicationContext())) {
                    saveImage();
                } else {
                    showPrivacyPolicy(ResoldInfoActivity.this::saveImage);
                }
            }
        });
        getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
    }

    private void showSaveAlbumDialog(String imageUrl) {
        SaveAlbumDialogFragment fragment = SaveAlbumDialogFragment.newInstance(1, imageUrl);
        // The chosen url goes through prepareSaveImage, which switches shareImage back to url
        // mode.
        fragment.setOnSaveListener(this::prepareSaveImage);
        getSupportFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss();
    }

    private void saveImage() {
        // From Android R on, the image is saved without asking for storage permission. Below that,
        // a hint dialog is shown first, and both answers lead on to the dispatcher's permission
        // check; confirming also attaches the hint view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            saveImageToAlbum();
        } else {
            PermissionHintHelper.checkPermissionResult(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            PermissionHintHelper.attachHintView(ResoldInfoActivity.this, permissionHintView);
                            ResoldInfoActivityPermissionsDispatcher.saveImageWithPermissionWithPermissionCheck(ResoldInfoActivity.this);
                        }

                        @Override
                        public void onCancel() {
                            ResoldInfoActivityPermissionsDispatcher.saveImageWithPermissionWithPermissionCheck(ResoldInfoActivity.this);
                        }
                    });
        }
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void saveImageWithPermission() {
        PermissionHintHelper.dismissHintView(permissionHintView);
        saveImageToAlbum();
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStoragePermissionDenied() {
        PermissionHintHelper.dismissHintView(permissionHintView);
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStoragePermissionNeverAsk() {
        // The never-ask-again case shows a delayed dialog with neverAskHint, together with the
        // hint view.
        PermissionHintHelper.showNeverAskDialogDelayed(this, neverAskHint, permissionHintView);
    }

    private void saveImageToAlbum() {
        // hasShareImage decides whether shareImage is treated as Base64 data or as a url.
        if (hasShareImage) {
            ImageSaveHelper.saveBase64Image(context, shareImage, saveAlbumHint, null);
        } else {
            ImageSaveHelper.saveImageUrl(context, shareImage, saveAlbumHint);
        }
    }

    private String buildShareUrl() {
        // For example, with no cached item, a module url M and infoId 42, the base is
        // M/detail-42.html. For user 7 that becomes M/detail-42.html?fromShare=7, and '&' is used
        // when the base already holds a '?'.
        String baseUrl;
        if (itemResp == null) {
            if (TextUtils.isEmpty(moduleUrl)) {
                baseUrl = AppUrls.getInstance().getBaseUrl();
            } else {
                baseUrl = moduleUrl + "/detail-" + infoId + ".html";
            }
        } else {
            baseUrl = itemResp.getUrl();
        }
        String currentUserId = UserSessionStore.getCurrentUserId(context);
        if (!TextUtils.isEmpty(currentUserId)) {
            char separator = baseUrl.contains("?") ? '&' : '?';
            return baseUrl + separator + "fromShare=" + currentUserId;
        }
        return baseUrl;
    }

    public void startRedAnimation() {
        if (getBinding() == null) {
            return;
        }
        // Stopping first clears old listeners and pending restarts, so repeated calls leave only
        // one loop. Each end posts a restart 500 ms later, which repeats until stopRedAnimation
        // removes the listener.
        stopRedAnimation();
        redAnimator.setTarget(getBinding().textFour);
        redAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                handler.postDelayed(this::restartRedAnimation, 500L);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }

            private void restartRedAnimation() {
                redAnimator.start();
            }
        });
        redAnimator.start();
    }

    public void stopRedAnimation() {
        // Removing the listeners before cancelling ends the loop, and removing the pending
        // callbacks drops a restart that was already scheduled.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (redAnimator != null) {
            redAnimator.removeAllListeners();
        }
        if (redAnimator != null && redAnimator.isStarted()) {
            redAnimator.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the loop, releases any playing video, unregisters from events and releases the
        // detail view's ad.
        super.onDestroy();
        stopRedAnimation();
        Jzvd.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        if (getBinding() != null) {
            getBinding().detailView.releaseAd();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the permission dispatcher, which calls the matching annotated
        // method.
        ResoldInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount event) {
        if (menuPanel != null) {
            menuPanel.setBadgeCount(event == null ? 0 : event.getMsgCount());
        }
        if (getBinding() != null) {
            getBinding().titleBar.setMsgTagVisible(event != null && event.getMsgCount() > 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareSuccess(EventOnShareSuccess event) {
        if (!awaitingShare) {
            return;
        }
        awaitingShare = false;
        if (!TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context)) && detailResp != null) {
            ResoldRetweetForPrizeFragment fragment = ResoldRetweetForPrizeFragment.newInstance(detailResp.getOnceRewardPrice(), firstShareRed);
            getSupportFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss();
        }
        firstShareRed = false;
        if (resoldClient != null) {
            resoldClient.reportShare(infoId, new ResultCallback<String, ApiError>() {
                @Override
                public void onSuccess(String data) {
                }

                @Override
                public void onFail(ApiError error) {
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        refreshText();
        moduleClient = new ServerApiClient(context);
        resoldClient = new NavFuncClient(context);
        if (getBinding() != null) {
            getBinding().messageView.setResoldClientFactory(resoldClient);
            getBinding().detailView.setResoldClientFactory(resoldClient);
        }
        loadAllData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing releases every playing video.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void refreshText() {
        // Each text comes from the site config when it is present, and otherwise from the local
        // string resources.
        TextSiteConfigResp textConfig = LanguageConfigCache.getSiteConfig(context);
        titleText = textConfig == null ? context.getString(R.string.info_detail) : textConfig.getTextInfoDetail();
        redGotOutHint = textConfig == null ? getString(R.string.red_has_get_out) : textConfig.getTextRedHasGetOut();
        saveAlbumHint = textConfig == null ? getString(R.string.has_save_image_to_album) : textConfig.getTextHasSaveImageToAlbum();
        collectText = textConfig == null ? getString(R.string.collect) : textConfig.getTextCollect();
        hasCollectText = textConfig == null ? getString(R.string.has_collect) : textConfig.getTextHasCollect();
        collectSuccessText = textConfig == null ? getString(R.string.collect_success) : textConfig.getTextCollectSuccess();
        cancelCollectText = textConfig == null ? getString(R.string.has_cancel_collect) : textConfig.getTextHasCancelCollect();
        relatedRecommendText = textConfig == null ? getString(R.string.related_recommend) : textConfig.getTextRelatedRecommend();
        publishText = textConfig == null ? getString(R.string.publish) : textConfig.getTextPublish();
        leaveMessageText = textConfig == null ? getString(R.string.leave_message) : textConfig.getTextLeaveMessage();
        chatText = textConfig == null ? getString(R.string.chat) : textConfig.getTextChat();
        callPhoneText = textConfig == null ? getString(R.string.call_phone) : textConfig.getTextCallPhone();
        grabRedText = textConfig == null ? getString(R.string.grab_red) : textConfig.getTextGrabRed();
        neverAskHint = textConfig == null ? getString(shared.R.string.storage_request_permission_never_ask_hint) : textConfig.getTextStorageRequestPermissionNeverAskHint();
        storagePermissionTitle = textConfig == null ? getString(R.string.storage_request_permission_title) : textConfig.getTextStorageRequestPermissionTitle();
        storagePermissionDesc = textConfig == null ? getString(R.string.storage_request_permission_desc) : textConfig.getTextStorageRequestPermissionDesc();
    }

    /**
     * Returns null for a null or empty input. Otherwise an item is kept when it has at least one
     * image or a non-empty cover; for example, an item with no images but a cover is kept.
     */
    public List<ResoldInfoItemResp> filterItemsWithImages(List<ResoldInfoItemResp> items) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        List<ResoldInfoItemResp> filtered = new ArrayList<>();
        for (ResoldInfoItemResp item : items) {
            List<String> images = item.getMultiImages();
            if ((images != null && !images.isEmpty()) || !TextUtils.isEmpty(item.getCover())) {
                filtered.add(item);
            }
        }
        return filtered;
    }
}
