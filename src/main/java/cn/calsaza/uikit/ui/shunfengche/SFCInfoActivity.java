/*
 * Shows one ride-share post's detail screen for the id passed to open(). onCreate resolves every
 * label (site config from LanguageConfigCache, else string resources), builds the two API clients
 * and reads the id. It then runs initView, which wires views, adapters and the menu panel, and
 * only then initData, whose network callbacks rely on those objects. The detail result flows
 * through bindDetail into the header, info rows, tags, note and images; click handlers capture
 * that same result, and the detailInfo field keeps it for collecting and sharing. Saving an image
 * runs dialog, privacy check, storage permission, then doSaveImage, with pendingSaveUrl and
 * useAlternateSave carrying the choice across those asynchronous steps.
 */
package cn.calsaza.uikit.ui.shunfengche;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppUrls;

import NetworkCallbacks.ResultCallback;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.kumanIM.KMUserInfo;
import cn.calsaza.nativeui.server.client.SFCHomeClientFactory;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ModuleInfoResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.SFCDetailInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.common.helper.ImageSaveHelper;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.model.ReportInfo;
import cn.calsaza.uikit.model.SFCInfoItem;
import cn.calsaza.uikit.ui.album.SaveAlbumDialogFragment;
import cn.calsaza.uikit.ui.album.ViewLargeImagesDialogFragment;
import cn.calsaza.uikit.ui.chat.KumanChatActivity;
import cn.calsaza.uikit.ui.friendcircle.dialog.ReportDialogFragment;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.privacyPhone.PrivacyPhoneDialogFragment;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.shunfengche.adapter.SFCInfoItemAdapter;
import cn.calsaza.uikit.ui.shunfengche.adapter.SFCNoteImageAdapter;
import cn.calsaza.uikit.ui.shunfengche.databinding.ActivitySfcInfoBinding;
import cn.calsaza.uikit.ui.shunfengche.widget.SFCSpecialTag;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ad.TencentAdHelper;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import callback2.ConfirmListener;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import res.AppResources;

/**
 * Enables PermissionsDispatcher for this activity, which supplies
 * SFCInfoActivityPermissionsDispatcher; that class checks storage permission and then calls the
 * annotated handlers below.
 */
@RuntimePermissions
public class SFCInfoActivity extends BaseBindingActivity<ActivitySfcInfoBinding> {

    /**
     * Extra key written by open() and read back in onCreate; both sides must use this constant or
     * the id arrives empty.
     */
    private static final String EXTRA_SFC_INFO_ID = "SFCInfoActivity.sfcInfoId";

    /**
     * Set to this at the start of onCreate, before initView and initData, which pass it to every
     * client, helper and adapter.
     */
    private Context context;

    private String textDetail;
    /**
     * Filled once in onCreate, each from the site config when LanguageConfigCache has one, else
     * from string resources; initView and bindDetail read them, so they must be set before either
     * runs.
     */
    private String textPublishInfoOnCarDeparture, textPublishInfoOnCarUse,
            textCollect, textHasCollect, textCollectSuccess, textHasCancelCollect, textStorageNeverAskHint, textHasSaveImageToAlbum,
            textGoPublish, textStartTime, textPersonCount, textContactPerson,
            textAccessPoint, textVacancy, textVehicleType, textWarning1, textWarning2,
            textReportAtOnce, textDialPhone, textOnlineContact, textNoteDescription;

    /**
     * Serves the ad position id, the menu modules and the module info used for sharing.
     */
    private ServerApiClient contentClient;
    /**
     * Serves the detail fetch and the collect and uncollect requests for sfcInfoId.
     */
    private SFCHomeClientFactory homeClientFactory;
    /**
     * Empty string when the intent carries no extra; passed unchanged to every request, report and
     * privacy-phone call.
     */
    private String sfcInfoId;
    @Nullable
    private String moduleUrl;
    @Nullable
    private SFCDetailInfoResp detailInfo;
    /**
     * Created in initView; loadModules' callback calls setFuncs on it, which is one reason
     * initView must run before initData.
     */
    private MenuPanelView menuPanelView;
    @Nullable
    private Object adObject;
    /**
     * Created in initView, attached during the permission prompt, and dismissed by the granted and
     * denied handlers.
     */
    private PermissionRequestHintView storagePermissionHintView;
    /**
     * Set by onSaveAlbumSelected before the permission flow and read by doSaveImage after it
     * resolves, since the URL cannot travel through the permission callbacks.
     */
    private String pendingSaveUrl;
    private boolean useAlternateSave;

    /**
     * Both adapters are created in initView; bindInfoItems and bindDetail refresh them with each
     * loaded detail.
     */
    private SFCInfoItemAdapter infoItemAdapter;
    private SFCNoteImageAdapter noteImageAdapter;

    private void requestCollectState() {
        homeClientFactory.fireAndForget(sfcInfoId);
    }

    /**
     * Starts two independent requests, detail and ad position; neither waits for the other, and
     * refresh reuses this.
     */
    private void loadContent() {
        loadDetail();
        loadAdPosition();
    }

    /**
     * finishRefresh runs right after the requests start, not when they finish, so the refresh
     * indicator stops before new data is bound.
     */
    private void refreshContent(RefreshLayout refreshLayout) {
        loadContent();
        refreshLayout.finishRefresh();
    }

    /**
     * Opens the viewer with every current note image and routes its callback to the save-album
     * dialog; commitAllowingStateLoss avoids an exception if this runs after the state is saved.
     */
    private void showLargeImages(int width, int height, String url) {
        ViewLargeImagesDialogFragment dialogFragment = ViewLargeImagesDialogFragment.newInstance(width, noteImageAdapter.getItems());
        dialogFragment.setListener(this::showSaveAlbumDialog);
        getSupportFragmentManager().beginTransaction().add(dialogFragment, "").commitAllowingStateLoss();
    }

    /**
     * The CheckBox has already flipped itself when this listener runs, so isChecked is the state
     * the user asked for: true means collect, false means uncollect.
     */
    private void onCollectClick(View view) {
        updateCollect(getBinding() != null && getBinding().cbCollect.isChecked());
    }

    /**
     * Builds the publish page URL from the stored app config's user index, or base URL plus "/u"
     * when none is stored, then appends the fixed page path and the post's type; e.g. with no
     * config, base + "/u" + "/fabu-sfcar.html?...&type=" + type.
     */
    private void onDetailClick(@NonNull SFCDetailInfoResp detailInfo, View view) {
        if (CommonUtil.isFastDoubleClick(getBinding().layoutPublish)) {
            return;
        }
        AppConfigModel configModel = AppPreferenceUtils.getAppConfig(context);
        String url = (configModel == null ? AppUrls.getInstance().getBaseUrl() + "/u" : configModel.getUserIndex()) + "/fabu-sfcar.html?appTitle&appIndex=1&type=" + detailInfo.getType();
        openDetailPage(url);
    }

    /**
     * The fast-click guard keys on the tapped view; the privacy-phone dialog gets the post id plus
     * the fixed "sfcar" and "detail" keys.
     */
    private void onPhoneClick(View view) {
        if (CommonUtil.isFastDoubleClick(getBinding().tvDialPhone)) {
            return;
        }
        PrivacyPhoneDialogFragment.launchPrivacyPhone(this, sfcInfoId, "sfcar", "detail", null, null);
    }

    /**
     * The report carries the post id, the contact name and a route summary joined by an arrow,
     * e.g. start "A" and end "B" give "A→B".
     */
    private void onReportClick(@NonNull SFCDetailInfoResp detailInfo, View view) {
        if (CommonUtil.isFastDoubleClick(getBinding().tvReport)) {
            return;
        }
        ReportInfo reportInfo = new ReportInfo(sfcInfoId, detailInfo.getContactUsername(), detailInfo.getStartPoint() + "→" + detailInfo.getEndPoint());
        getSupportFragmentManager().beginTransaction().add(ReportDialogFragment.newInstance("sfcar", reportInfo, true), "").commitAllowingStateLoss();
    }

    /**
     * Runs inside the login-state callback: signs the user in when not logged in, otherwise opens
     * chat between the current user and the poster, with only their user ids filled in.
     */
    private void startChat(@NonNull SFCDetailInfoResp detailInfo, Boolean logged) {
        // 判断用户是否登录咯
        if (!logged) {
            openSignIn();
            return;
        }
        // 进行跳转
        KMUserInfo myUserInfo = new KMUserInfo(UserSessionStore.getCurrentUserId(context), "", "");
        KMUserInfo userInfo = new KMUserInfo(detailInfo.getUserId(), "", "");
        KumanChatActivity.startChat(this, myUserInfo, userInfo);
    }

    /**
     * Login state is reported through a callback, so the chat opens from startChat once the answer
     * arrives rather than here.
     */
    private void onChatClick(@NonNull SFCDetailInfoResp detailInfo, View view) {
        if (CommonUtil.isFastDoubleClick(getBinding().tvOnlineContact)) {
            return;
        }
        UserSessionStore sessionStore = UserSessionStore.getInstance();
        sessionStore.isLoggedIn(logged -> startChat(detailInfo, logged));
    }

    /**
     * Called from the save dialog: stores the URL, clears useAlternateSave so doSaveImage takes
     * the saveImageQuietly branch, and requests permission directly or passes
     * requestStoragePermission to the privacy-policy prompt first.
     */
    private void onSaveAlbumSelected(String url) {
        this.useAlternateSave = false;
        this.pendingSaveUrl = url;
        if (AppPreferenceUtils.isPrivacyShown(getApplicationContext())) {
            requestStoragePermission();
        } else {
            showPrivacyPolicy(this::requestStoragePermission);
        }
    }

    /**
     * Shows the server-confirmed state: the box is reset to its pre-click value and only a
     * successful response sets it to the new value. If the user is not signed in, or the request
     * fails, it stays at the old value.
     */
    private void updateCollect(boolean collect) {
        // 点击之后先处理UI，根据网络返回的结果再进行处理
        if (getBinding() != null) {
            // Undoes the click's toggle; e.g. tapping an unchecked box checks it, collect is true,
            // this unchecks it, and onSuccess checks it again and plays the animation.
            getBinding().cbCollect.setChecked(!getBinding().cbCollect.isChecked());
        }
        String userId = UserSessionStore.getCurrentUserId(context);
        if (TextUtils.isEmpty(userId)) {
            openSignIn();
            return;
        }
        // Collecting goes through fetchInfoTextByKey and uncollecting through fetchInfoText, both
        // keyed by sfcInfoId; the String result is not read.
        if (collect) {
            // 收藏
            homeClientFactory.fetchInfoTextByKey(sfcInfoId, new ResultCallback<String, ApiError>() {
                @Override
                public void onSuccess(String result) {
                    CommonUtil.showToast(context, textCollectSuccess);
                    if (detailInfo != null) {
                        detailInfo.setCollect(true);
                    }
                    // 收藏动画
                    if (getBinding() != null) {
                        getBinding().cbCollect.setChecked(true);
                        // The label changes to the collected text only in onAnimationEnd, so it
                        // updates after the animation rather than at its start.
                        Animator animator = AnimatorInflater.loadAnimator(context, ResourceIds.AnimRes.collectAnimator);
                        animator.setTarget(getBinding().cbCollect);
                        animator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(@NonNull Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(@NonNull Animator animation) {
                                if (getBinding() != null) {
                                    getBinding().tvCollect.setText(textHasCollect);
                                }
                            }

                            @Override
                            public void onAnimationCancel(@NonNull Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(@NonNull Animator animation) {
                            }
                        });
                        animator.start();
                    }
                }

                @Override
                public void onFail(@Nullable ApiError error) {
                    // A null error shows nothing; the checkbox keeps the pre-click value restored
                    // above.
                    if (error != null) {
                        CommonUtil.showToast(context, error.getErrorMessage());
                    }
                }
            });
        } else {
            // 取消收藏
            homeClientFactory.fetchInfoText(sfcInfoId, new ResultCallback<String, ApiError>() {
                @Override
                public void onSuccess(String result) {
                    CommonUtil.showToast(context, textHasCancelCollect);
                    if (detailInfo != null) {
                        detailInfo.setCollect(false);
                    }
                    if (getBinding() != null) {
                        getBinding().cbCollect.setChecked(false);
                        getBinding().tvCollect.setText(textCollect);
                    }
                }

                @Override
                public void onFail(@Nullable ApiError error) {
                    if (error != null) {
                        CommonUtil.showToast(context, error.getErrorMessage());
                    }
                }
            });
        }
    }

    /**
     * Fetches the ad position id, then creates the express ad once and loads it; the attach and
     * detach callbacks add and remove ad views in adContainer.
     */
    private void loadAdPosition() {
        contentClient.loadSfcarDetailAd(new ResultCallback<String, ApiError>() {

            @Override
            public void onSuccess(String posId) {
                if (adObject == null) {
                    adObject = TencentAdHelper.createExpressAd(context, posId, ad -> attachAdView(ad), ad -> detachAdView(ad));
                }
                TencentAdHelper.loadExpressAd(adObject, 1);
            }

            private void attachAdView(View adView) {
                // Ad callbacks can fire after the screen is torn down, so each view change checks
                // the binding first.
                if (getBinding() != null) {
                    getBinding().adContainer.showExpressView(adView);
                }
            }

            private void detachAdView(View adView) {
                if (getBinding() != null) {
                    getBinding().adContainer.removeExpressView(adView);
                }
            }

            @Override
            public void onFail(ApiError error) {
                Logger.i("SFCDetailGDTAdPositionId get failed, error:" + error.getErrorMessage());
            }
        });
    }

    /**
     * Success binds the result; failure only shows the error text, leaving whatever was bound
     * before.
     */
    private void loadDetail() {
        homeClientFactory.fetchSfcDetail(sfcInfoId, new ResultCallback<SFCDetailInfoResp, ApiError>() {
            @Override
            public void onSuccess(SFCDetailInfoResp result) {
                bindDetail(result);
            }

            @Override
            public void onFail(@Nullable ApiError error) {
                if (error != null) {
                    CommonUtil.showToast(context, error.getErrorMessage());
                }
            }
        });
    }

    /**
     * Two independent requests: the menu functions, and the module URL used for sharing.
     */
    private void loadModules() {
        // 加载更多模块
        contentClient.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onSuccess(@Nullable List<MoreModuleResp> result) {
                // Any success shows the More button, even with an empty list; a null or empty
                // result hands null to setFuncs, and null entries are dropped before the FuncResp
                // conversion.
                if (getBinding() != null) {
                    getBinding().titleBar.setMoreVisible(true);
                }

                List<FuncResp> datas = null;
                if (result != null && !result.isEmpty()) {
                    datas = result.stream().filter(Objects::nonNull)
                            .map(FuncResp::new).collect(Collectors.toList());
                }
                menuPanelView.setFuncs(datas);
            }

            @Override
            public void onFail(@Nullable ApiError error) {
                if (getBinding() != null) {
                    getBinding().titleBar.setMoreVisible(false);
                }
            }
        });
        // 加载模块信息【用于分享】
        contentClient.loadModuleInfo("sfcar", new ResultCallback<ModuleInfoResp, ApiError>() {
            @Override
            public void onSuccess(@Nullable ModuleInfoResp result) {
                // A null result becomes "" so the share link becomes empty instead of null.
                moduleUrl = result == null ? "" : result.getModuleUrl();
            }

            @Override
            public void onFail(@Nullable ApiError error) {
            }
        });
    }

    /**
     * Does nothing unless both the binding and the detail are present, so a null result keeps the
     * previous screen. Each call sets the click listeners again so they capture the latest detail.
     */
    private void bindDetail(@Nullable SFCDetailInfoResp detailInfo) {
        if (getBinding() != null && detailInfo != null) {
            this.detailInfo = detailInfo;
            updateTitle(detailInfo);
            getBinding().layoutPublish.setOnClickListener(view -> onDetailClick(detailInfo, view));
            getBinding().cbCollect.setChecked(detailInfo.isCollect());
            getBinding().tvCollect.setText(detailInfo.isCollect() ? textHasCollect : textCollect);
            getBinding().tvDialPhone.setOnClickListener(this::onPhoneClick);
            // A typeValue of 0 selects the car-use hint, and any other value the departure hint,
            // matching the type split in bindInfoItems.
            if (detailInfo.getTypeValue() == 0) {
                getBinding().tvPublishHint.setText(textPublishInfoOnCarUse);
            } else {
                getBinding().tvPublishHint.setText(textPublishInfoOnCarDeparture);
            }
            getBinding().infoHeaderView.bindData(detailInfo);

            bindInfoItems(detailInfo);

            // 标签
            List<String> tags = detailInfo.getTagList();
            // Old tag views are removed before adding new ones, so a refresh does not duplicate
            // them; null tags are skipped and each tag gets a 5dp right margin.
            if (tags != null && !tags.isEmpty()) {
                getBinding().llTags.removeAllViews();
                for (String tag : tags) {
                    if (tag == null) {
                        continue;
                    }

                    SFCSpecialTag sfcSpecialTag = new SFCSpecialTag(context);
                    sfcSpecialTag.setSpecial(tag);
                    ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                    marginLayoutParams.setMargins(0, 0, DensityUtil.dpToPx(context, 5f), 0);
                    // Building LinearLayout params from the margin params keeps the 5dp right
                    // margin set above.
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(marginLayoutParams);
                    linearLayoutParams.height = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
                    linearLayoutParams.width = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
                    sfcSpecialTag.setLayoutParams(linearLayoutParams);
                    getBinding().llTags.addView(sfcSpecialTag);
                }
                getBinding().llTags.setVisibility(View.VISIBLE);
            } else {
                getBinding().llTags.setVisibility(View.GONE);
            }
            // 举报
            getBinding().tvReport.setOnClickListener(view -> onReportClick(detailInfo, view));
            // 备注及图片
            String note = detailInfo.getNote();
            List<String> imgstr = detailInfo.getImageList();
            // The note section hides only when the note is empty and there are no images; either
            // one alone shows it, and the text view hides separately when the note is empty.
            if (TextUtils.isEmpty(note) && (imgstr == null || imgstr.isEmpty())) {
                getBinding().layoutNote.setVisibility(View.GONE);
            } else {
                getBinding().layoutNote.setVisibility(View.VISIBLE);
                getBinding().tvNote.setVisibility(TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE);
                // Parses the note as HTML in legacy mode with no image getter or tag handler; a
                // null note becomes "" first.
                getBinding().tvNote.setText(Html.fromHtml(note == null ? "" : note, 0, null, null));
                if (imgstr != null && !imgstr.isEmpty()) {
                    noteImageAdapter.refresh(imgstr);
                }
            }
            // 在线聊天
            getBinding().tvOnlineContact.setOnClickListener(view -> onChatClick(detailInfo, view));
        }
    }

    /**
     * From Android 11 (API 30) the image saves with no runtime storage request; below that the
     * hint flow runs, and both of its answers go through the permission check, which calls the
     * granted, denied or never-ask handler.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            doSaveImage();
        } else {
            PermissionHintHelper.checkPermissionResult(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Confirm shows the hint view before the system request; cancel still
                            // asks for the permission, just without the hint.
                            PermissionHintHelper.attachHintView(SFCInfoActivity.this, storagePermissionHintView);
                            SFCInfoActivityPermissionsDispatcher.onStoragePermissionGrantedWithPermissionCheck(SFCInfoActivity.this);
                        }

                        @Override
                        public void onCancel() {
                            SFCInfoActivityPermissionsDispatcher.onStoragePermissionGrantedWithPermissionCheck(SFCInfoActivity.this);
                        }
                    });
        }
    }

    /**
     * Uses the first note image as the share icon, or "" when there are none; the title fills both
     * text fields, and the link fields use moduleUrl only when a detail has been bound.
     */
    private void shareDetail() {
        List<String> imgs = detailInfo == null ? null : detailInfo.getImageList();
        String icon = "";
        if (imgs != null && !imgs.isEmpty()) {
            icon = imgs.get(0);
        }
        ShareInfoModel shareInfoModel = new ShareInfoModel(
                detailInfo == null ? "" : detailInfo.getTitle(),
                detailInfo == null ? "" : detailInfo.getTitle(),
                detailInfo == null ? "" : moduleUrl,
                icon
        );
        ShareFuncConfig shareFuncConfig = new ShareFuncConfig(detailInfo != null ? moduleUrl : "");
        openShare(shareInfoModel, shareFuncConfig);
    }

    /**
     * Rows depend on type and useType. E.g. type 1, useType 0 with access point "A" gives start
     * time, access point, vacancy and contact (4 rows), or 3 with no access point; type 0, useType
     * 0 gives 3 rows and any other useType gives 2.
     */
    private void bindInfoItems(@Nullable SFCDetailInfoResp detailInfo) {
        if (detailInfo == null) {
            return;
        }
        int type = detailInfo.getTypeValue();
        int useType = detailInfo.getUseTypeValue();
        List<SFCInfoItem> infoItems = new ArrayList<>();
        if (type == 0) {
            // 我找车
            if (useType == 0) {
                // 用车
                infoItems.add(new SFCInfoItem(textStartTime, detailInfo.getMissionTime()));
                infoItems.add(new SFCInfoItem(textPersonCount, detailInfo.getNumberOfPerson()));
                infoItems.add(new SFCInfoItem(textContactPerson, detailInfo.getContactUsername()));
            } else {
                // 包车
                infoItems.add(new SFCInfoItem(textStartTime, detailInfo.getMissionTime()));
                infoItems.add(new SFCInfoItem(textContactPerson, detailInfo.getContactUsername()));
            }
        } else {
            // 我有车
            infoItems.add(new SFCInfoItem(textStartTime, detailInfo.getMissionTime()));
            if (useType == 0) {
                // 用车
                if (!TextUtils.isEmpty(detailInfo.getAccessPoint())) {
                    infoItems.add(new SFCInfoItem(textAccessPoint, detailInfo.getAccessPoint()));
                }
                infoItems.add(new SFCInfoItem(textVacancy, detailInfo.getCarSeatCount()));
            } else {
                // 包车
                infoItems.add(new SFCInfoItem(textVehicleType, detailInfo.getCarTypeName()));
                if (!TextUtils.isEmpty(detailInfo.getAccessPoint())) {
                    infoItems.add(new SFCInfoItem(textAccessPoint, detailInfo.getAccessPoint()));
                }
            }
            infoItems.add(new SFCInfoItem(textContactPerson, detailInfo.getContactUsername()));
        }
        infoItemAdapter.refresh(infoItems);
    }

    /**
     * The dialog is opened for the image type with the string from the viewer, and its save choice
     * enters the privacy and permission flow.
     */
    private void showSaveAlbumDialog(@NonNull String content) {
        SaveAlbumDialogFragment dialogFragment = SaveAlbumDialogFragment.newInstance(SaveAlbumDialogFragment.ALBUM_TYPE_IMAGE, content);
        dialogFragment.setOnSaveListener(this::onSaveAlbumSelected);
        getSupportFragmentManager().beginTransaction().add(dialogFragment, "").commitAllowingStateLoss();
    }

    /**
     * The use-type name is joined to the detail label with no separator, e.g. "Charter" + "Detail"
     * gives "CharterDetail"; a null detail gives just the label.
     */
    private void updateTitle(SFCDetailInfoResp detailInfo) {
        if (getBinding() == null) {
            return;
        }
        if (detailInfo == null) {
            getBinding().titleBar.setTitle(textDetail);
        } else {
            getBinding().titleBar.setTitle(detailInfo.getUseTypeName() + textDetail);
        }
    }

    /**
     * Saves pendingSaveUrl with the saved-to-album message; useAlternateSave chooses between the
     * two helper calls.
     */
    private void doSaveImage() {
        if (useAlternateSave) {
            ImageSaveHelper.saveImage(context, pendingSaveUrl, textHasSaveImageToAlbum, null);
        } else {
            ImageSaveHelper.saveImageQuietly(context, pendingSaveUrl, textHasSaveImageToAlbum);
        }
    }

    /**
     * Returns without starting anything when the caller is null or already destroyed; the id
     * travels under EXTRA_SFC_INFO_ID.
     */
    public static void open(Activity activity, String sfcInfoId) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_SFC_INFO_ID, sfcInfoId);
        Intent intent = new Intent(activity, SFCInfoActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected ActivitySfcInfoBinding createBinding(Context context) {
        return ActivitySfcInfoBinding.inflate(LayoutInflater.from(context));
    }

    /**
     * Called by the dispatcher once storage permission is held: hides the hint, then saves the
     * pending image.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStoragePermissionGranted() {
        PermissionHintHelper.dismissHintView(storagePermissionHintView);

        doSaveImage();
    }

    /**
     * On denial only the hint is removed; nothing is saved and pendingSaveUrl stays set.
     */
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStoragePermissionDenied() {
        PermissionHintHelper.dismissHintView(storagePermissionHintView);
    }

    /**
     * The hint view is handed to the delayed never-ask dialog rather than dismissed here.
     */
    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStoragePermissionNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed(this, textStorageNeverAskHint, storagePermissionHintView);
    }

    /**
     * Starts the collect-state request, menu modules, then detail and ad; all are asynchronous, so
     * their results can arrive in any order.
     */
    @Override
    protected void initData() {
        super.initData();

        requestCollectState();
        loadModules();
        loadContent();
    }

    /**
     * Applies the labels resolved in onCreate and wires every view, adapter and listener that
     * initData's callbacks use.
     */
    @Override
    protected void initView() {
        super.initView();

        // The storage hint's title and description come from the site config when present, else
        // from string resources.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        storagePermissionHintView = PermissionHintHelper.createHintView(this,
                siteConfig == null ? getString(ResourceIds.StringRes2.textStorageRequestPermissionTitle) : siteConfig.getTextStorageRequestPermissionTitle(),
                siteConfig == null ? getString(ResourceIds.StringRes2.textStorageRequestPermissionDesc) : siteConfig.getTextStorageRequestPermissionDesc()
        );

        // 状态栏
        int statusBarHeight = getStatusBarHeight();

        ((ViewGroup.MarginLayoutParams) getBinding().titleBar.getLayoutParams()).topMargin = statusBarHeight;
        getBinding().titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                SFCInfoActivity.super.onBackPressed();
            }

            @Override
            public void onCirclePost() {

            }

            // Toggles the panel whatever the checked value is, so the panel and the More button
            // can drift apart if toggled elsewhere.
            @Override
            public void onMoreChecked(boolean checked) {
                if (menuPanelView != null) {
                    menuPanelView.toggle();
                }
            }
        });
        // 菜单
        menuPanelView = new MenuPanelView(context);
        // Starts hidden and is added over the whole content with match_parent, so it overlays the
        // screen when toggled.
        menuPanelView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
        addContentView(menuPanelView, params);
        // Gets the same status-bar offset that was applied as the title bar's top margin above.
        menuPanelView.setStatusBarHeight(statusBarHeight);
        menuPanelView.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanelView.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp funcResp) {
                // Routes by the function's code and URL from the loaded module list.
                directMenuModule(funcResp.getCode(), funcResp.getUrl());
            }

            // This panel callback starts sharing the current detail.
            @Override
            public void onCloseSelected() {
                shareDetail();
            }

            @Override
            public void onReportSelected() {
            }
        });
        // 刷新
        getBinding().refreshLayout.setOnRefreshListener(this::refreshContent);
        // 信息提示
        getBinding().ivCloseTip.setOnClickListener(view -> {
            if (getBinding() != null) {
                getBinding().layoutTip.setVisibility(View.GONE);
            }
        });
        // 详情
        getBinding().rvInfoItems.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // One-pixel-style list dividers with a zero offset, drawn after the last row too.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .color(PaintFactory.createColorResPaint(context, ResourceIds.DimenRes.dividerColor, 0f)).showLastDivider(true).build();
        getBinding().rvInfoItems.addItemDecoration(itemDecoration);
        infoItemAdapter = new SFCInfoItemAdapter(context);
        getBinding().rvInfoItems.setAdapter(infoItemAdapter);
        // 风险
        getBinding().tvReport.setText(textReportAtOnce);
        getBinding().tvWarning1.setText(textWarning1);
        getBinding().tvWarning2.setText(textWarning2);
        // 备注
        getBinding().tvNoteDescription.setText(textNoteDescription);
        // Note images sit in a 3-column grid with 7.5f-spaced dividers in both directions; the
        // horizontal builder receives the vertical decoration too.
        getBinding().rvNoteImages.setLayoutManager(new GridLayoutManager(context, 3));
        VerticalDividerItemDecoration itemDecorationHorizontal = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .color(PaintFactory.createColorResPaint(context, ResourceIds.DimenRes.dividerColor, 7.5f)).showLastDivider(true).build();
        HorizontalDividerItemDecoration itemDecorationVertical = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .color(PaintFactory.createColorResPaint(context, ResourceIds.DimenRes.dividerColor, 7.5f)).withVerticalDecoration(itemDecorationHorizontal).showLastDivider(true).build();
        getBinding().rvNoteImages.addItemDecoration(itemDecorationHorizontal);
        getBinding().rvNoteImages.addItemDecoration(itemDecorationVertical);
        noteImageAdapter = new SFCNoteImageAdapter(context);
        getBinding().rvNoteImages.setAdapter(noteImageAdapter);
        // Tapping an image opens the large-image viewer over every note image.
        noteImageAdapter.setItemClickListener(this::showLargeImages);
        // 底部操作
        getBinding().cbCollect.setOnClickListener(this::onCollectClick);
        // Initial labels before any detail loads; bindDetail overwrites the collect label from the
        // loaded state.
        getBinding().tvCollect.setText(textCollect);
        getBinding().tvDialPhone.setText(textDialPhone);
        getBinding().tvOnlineContact.setText(textOnlineContact);
        getBinding().tvGoPublish.setText(textGoPublish);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first, since the label lookups, clients and initView all use context.
        context = this;

        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(this);
        textDetail = siteConfig == null ? getString(ResourceIds.StringRes2.textDetail) : siteConfig.getTextDetail();
        textPublishInfoOnCarDeparture = siteConfig == null ? getString(ResourceIds.StringRes2.textPublishInfoOnCarDeparture) : siteConfig.getTextPublishInfoOnCarDepartureThenWaitPassengerToContact();
        textPublishInfoOnCarUse = siteConfig == null ? getString(ResourceIds.StringRes2.textPublishInfoOnCarUse) : siteConfig.getTextPublishInfoOnCarUseThenWaitOwnerToContact();
        textCollect = siteConfig == null ? getString(ResourceIds.StringRes2.textCollect) : siteConfig.getTextCollect();
        textHasCollect = siteConfig == null ? getString(ResourceIds.StringRes2.textHasCollect) : siteConfig.getTextHasCollect();
        textCollectSuccess = siteConfig == null ? getString(ResourceIds.StringRes2.textCollectSuccess) : siteConfig.getTextCollectSuccess();
        textHasCancelCollect = siteConfig == null ? getString(ResourceIds.StringRes2.textHasCancelCollect) : siteConfig.getTextHasCancelCollect();
        textStorageNeverAskHint = siteConfig == null ? getString(AppResources.StringRes2.textStorageRequestPermissionNeverAskHint) : siteConfig.getTextStorageRequestPermissionNeverAskHint();
        textHasSaveImageToAlbum = siteConfig == null ? getString(ResourceIds.StringRes2.textHasSaveImageToAlbum) : siteConfig.getTextHasSaveImageToAlbum();
        textGoPublish = siteConfig == null ? getString(ResourceIds.StringRes2.textGoPublish) : siteConfig.getTextGoPublish();
        textStartTime = siteConfig == null ? getString(ResourceIds.StringRes2.textStartTime) : siteConfig.getTextStartTime();
        textPersonCount = siteConfig == null ? getString(ResourceIds.StringRes2.textPersonCount) : siteConfig.getTextPersonCount();
        textContactPerson = siteConfig == null ? getString(ResourceIds.StringRes2.textContactPerson) : siteConfig.getTextContactPerson();
        textAccessPoint = siteConfig == null ? getString(ResourceIds.StringRes2.textAccessLocationPoint) : siteConfig.getTextAccessLocationPoint();
        textVacancy = siteConfig == null ? getString(ResourceIds.StringRes2.textVacancy) : siteConfig.getTextVacancy();
        textVehicleType = siteConfig == null ? getString(ResourceIds.StringRes2.textVehicleType) : siteConfig.getTextVehicleType();
        textWarning1 = siteConfig == null ? getString(ResourceIds.StringRes2.textSfcWarning1) : siteConfig.getTextSfcWarning1();
        textWarning2 = siteConfig == null ? getString(ResourceIds.StringRes2.textSfcWarning2) : siteConfig.getTextSfcWarning2();
        textReportAtOnce = siteConfig == null ? getString(ResourceIds.StringRes2.textSfcReportAtOnce) : siteConfig.getTextSfcReportAtOnce();
        textDialPhone = siteConfig == null ? getString(ResourceIds.StringRes2.textDialTelePhone) : siteConfig.getTextDialTelePhone();
        textOnlineContact = siteConfig == null ? getString(ResourceIds.StringRes2.textOnlineContact) : siteConfig.getTextOnlineContact();
        textNoteDescription = siteConfig == null ? getString(ResourceIds.StringRes2.textNoteDescription) : siteConfig.getTextNoteDescription();

        contentClient = new ServerApiClient(context);
        homeClientFactory = new SFCHomeClientFactory(context);

        // A missing intent, extras or key gives an empty id instead of null.
        Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
        sfcInfoId = bundle == null ? "" : bundle.getString(EXTRA_SFC_INFO_ID, "");

        // initView must precede initData because the network callbacks use the adapters and menu
        // panel it builds.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getBinding() != null) {
            // Clears ad views from the container once the activity is destroyed.
            getBinding().adContainer.clearViews();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to the dispatcher so the granted, denied or never-ask handler runs.
        SFCInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
