/*
 * Shows one recruitment position and handles applying to it. Each onResume runs refreshData, which
 * checks login. Signed-out users go straight to loadPositionDetail(false). Signed-in users go
 * through EnterpriseCheckCallback and loadResumeDetail before loadPositionDetail(true), so
 * isEnterpriseAccount and resumeDetail are set before the bottom bar and resume hint are chosen.
 * The apply button rechecks login, then startDelivery and onEnterpriseChecked choose between hint
 * dialogs, a toast, resume dialogs and deliverWithResume, which ends in deliverResume. The scroll
 * offset drives the header and title alphas, and texts come from the cached site config with
 * string resources as the fallback.
 */
package cn.calsaza.uikit.ui.recruit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.RecruitDeliverResultResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionDetailResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.RecruitResumeDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitSimilarPositionAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.ActivityRecruitPositionDetailBinding;
import cn.calsaza.uikit.ui.recruit.dialog.DeliveryHintDialogFragment;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitDeliveryOtherResumeConfirmAskDialogFragment;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitDeliveryResumeChangeDialogFragment;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitDeliveryResumeConfirmAskExpandView;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitDeliveryResumeIntentionNotMatchDialogFragment;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitDeliveryResumeNotCheckDialogFragment;
import cn.calsaza.uikit.ui.recruit.widget.RecruitPositionDetailTitleBar;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.AppUrls;

import error.ApiError;

import NetworkCallbacks.ResultCallback;


import org.greenrobot.eventbus.EventBus;

public class RecruitPositionDetailActivity extends BaseBindingActivity<ActivityRecruitPositionDetailBinding> {
    /**
     * Both keys are prefixed with the simple class name; open writes the extras and onCreate reads
     * them through these same constants.
     */
    private static final String  POSITION_ID_KEY          = RecruitPositionDetailActivity.class.getSimpleName() + ".positionId";
    private static final String  FROM_ENTERPRISE_DETAIL_KEY = RecruitPositionDetailActivity.class.getSimpleName() + ".isFromEnterpriseDetail";

    /**
     * Set to this in onCreate; the API client, preferences, toasts and the adapter all use it, so
     * it is null before onCreate.
     */
    private        Context                        context;
    private        RecruitDeliveryResumeConfirmAskExpandView resumeConfirmAskView;
    /**
     * Display texts filled by refreshText; initView copies several of them into views, so
     * refreshText must run first.
     */
    private String deliverySuccessText;
    private String goPerfectText;
    private String goCreateText;
    private String createResumeToDeliveryText;
    private String createResumeDescText;
    private String perfectResumeTitleText;
    private String perfectResumeDescText;
    private String enterpriseAccountHintText;
    private String notRecommendHintText;
    private String resumeNotCheckedHintText;
    private String applyPositionText;
    private String deliveredText;
    private String positionInAuditText;
    private String positionTakenDownText;
    private String editPositionText;
    private String similarPositionText;
    private String recentDeliveryHintText;
    private String repeatDeliveryHintText;
    /**
     * Status bar height plus 44dp, computed in onCreate; it is the scroll offset at which the
     * title-name alpha reaches 1.
     */
    private int    titleBarMaxHeight;
    private int    statusBarHeight;
    /**
     * Last offset passed to updateTitleAlpha, so repeated scroll events with the same offset are
     * skipped.
     */
    private int    scrollOffset;
    private String positionId;
    /**
     * Latest successful position response; it stays null until the first one arrives, and
     * startDelivery checks for that before doing anything.
     */
    private RecruitPositionDetailResp positionDetail;
    /**
     * Resume from getResumeDetail, or null when signed out or when the request fails; later code
     * treats null as having no resume.
     */
    private RecruitResumeDetailResp resumeDetail;
    /**
     * Set once the enterprise-account hint has been shown and never reset, so within one activity
     * instance the hint appears at most once and later taps go on to the enterprise check.
     */
    private boolean deliveryHintShown        = false;
    /**
     * Package-private so EnterpriseCheckCallback can write it before it calls loadResumeDetail.
     */
    boolean         isEnterpriseAccount      = false;
    /**
     * True when the current user id equals the position's enterprise user id; it makes the edit
     * bar replace every status bar.
     */
    private boolean isOwnPosition            = false;
    /**
     * Comes from the open extra; it makes a tap on the enterprise card go back instead of opening
     * the enterprise page again.
     */
    private boolean fromEnterpriseDetail     = false;

    /**
     * Maps the scroll offset to the header background alpha and the inverse title-name alpha. Both
     * use the ratio (max - offset) / (max - offset/2), with the denominator floored at
     * statusBarHeight for the background and at 0 for the name. Example with max 192 and status
     * 60: offset 100 gives 92/142 ≈ 0.65 for the background and 1 - 0.65 ≈ 0.35 for the name.
     * Offset 0 gives 1 and 0, and an offset of 192 or more gives a name alpha of 1.
     */
    private void updateTitleAlpha(int curOffset) {
        final ActivityRecruitPositionDetailBinding binding = getBinding();
        // Each view access in this class is guarded against a null binding, since most of them run
        // from asynchronous callbacks.
        if (binding == null) {
            return;
        }

        final float halfOffset = 0.5F * curOffset;

        float alpha;
        // The int numerator is divided by a float denominator, so this is floating-point division,
        // not integer division.
        alpha = (titleBarMaxHeight - curOffset) / ((titleBarMaxHeight - halfOffset) < statusBarHeight ? statusBarHeight : (titleBarMaxHeight - halfOffset));
        binding.headerBgView.setAlpha(alpha);

        float alpha2;
        alpha2 = Math.max(0.0F, (titleBarMaxHeight - curOffset) / ((titleBarMaxHeight - halfOffset) < 0.0F ? 0.0F : (titleBarMaxHeight - halfOffset)));
        binding.titleBar.setPositionNameAlpha(1.0F - alpha2);
    }

    private void refreshData() {
        checkLoginThenLoad();
    }

    /**
     * The login check reports asynchronously through onLoginChecked, so nothing after this call
     * can rely on its result.
     */
    private void checkLoginThenLoad() {
        UserSessionStore.getInstance().isLoggedIn(this::onLoginChecked);
    }

    private void onLoginChecked(Boolean isLogin) {
        // Signed out: only the apply bar is shown and the position loads without resume hints.
        // Signed in: EnterpriseCheckCallback sets isEnterpriseAccount and then calls
        // loadResumeDetail.
        if (!isLogin) {
            final ActivityRecruitPositionDetailBinding binding = getBinding();
            if (binding == null) {
                return;
            }

            // 未登录
            binding.applyLayout.setVisibility(View.VISIBLE);
            binding.deliveredTv.setVisibility(View.GONE);
            binding.inAuditTv.setVisibility(View.GONE);
            binding.takenDownTv.setVisibility(View.GONE);
            binding.resumeHintView.setVisibility(View.GONE);
            binding.editLayout.setVisibility(View.GONE);

            // Cleared so that a resume kept from an earlier signed-in load is not used after
            // sign-out.
            resumeDetail = null;
            loadPositionDetail(false);
        } else {
            // 检查当前是否为企业账号
            serverClient.getEnterpriseDetail("", new EnterpriseCheckCallback(this));
        }
    }

    /**
     * Fetches the position and rebuilds the page from it. loadResume is true only on the signed-in
     * path, where resumeDetail and isEnterpriseAccount are already set, and it controls whether
     * the resume hint is evaluated. A failed request changes nothing and skips the
     * similar-position load.
     */
    private void loadPositionDetail(boolean loadResume) {
        ResultCallback<RecruitPositionDetailResp, ApiError> callback = new ResultCallback<RecruitPositionDetailResp, ApiError>() {
            @Override
            public void onSuccess(RecruitPositionDetailResp result) {
                // Stored before the binding guard, so startDelivery and onShare see the newest
                // response.
                positionDetail = result;

                final String uid = UserSessionStore.getCurrentUserId(context);
                final String enterpriseUserId = result == null ? "" : result.getEnterpriseUserId();
                // Compares the signed-in user id to the position's enterprise user id; a null
                // response compares against the empty string.
                isOwnPosition = uid.equals(enterpriseUserId);

                final ActivityRecruitPositionDetailBinding binding = getBinding();
                if (binding == null) {
                    return;
                }

                // Hidden on every successful load; onResume only resumes the media view while it
                // is visible.
                binding.mediaView.hide();
                binding.titleBar.setFavoriteState(result == null ? false : result.isCollect(), false);
                binding.titleBar.setPositionName(result);
                binding.positionInfoView.bindData(result);
                binding.enterpriseView.bindDetail(result);
                // The listener is replaced on each load, so it captures the latest result.
                binding.enterpriseView.setOnClickListener(v -> {
                    final ActivityRecruitPositionDetailBinding mBinding = getBinding();
                    if (mBinding == null || CommonUtil.isFastDoubleClick(mBinding.enterpriseView)) {
                        return;
                    }

                    // When opened from the enterprise page, going back returns there instead of
                    // stacking another enterprise page.
                    if (fromEnterpriseDetail) {
                        RecruitPositionDetailActivity.super.onBackPressed();
                    } else if (result != null) {
                        RecruitEnterpriseDetailActivity.open(RecruitPositionDetailActivity.this, result.getEnterpriseId());
                    }
                });
                binding.positionDescView.bindData(result);

                // The bottom-bar states are exclusive and are checked in this order: own position
                // (edit bar), delivered, in audit, taken down, then the apply bar. For example, a
                // position that is both delivered and in audit shows only the delivered label.
                if (isOwnPosition) {
                    binding.applyLayout.setVisibility(View.GONE);
                    binding.inAuditTv.setVisibility(View.GONE);
                    binding.takenDownTv.setVisibility(View.GONE);
                    binding.deliveredTv.setVisibility(View.GONE);
                    binding.editLayout.setVisibility(View.VISIBLE);
                } else if (result != null && result.hasDelivered()) {
                    binding.applyLayout.setVisibility(View.GONE);
                    binding.inAuditTv.setVisibility(View.GONE);
                    binding.takenDownTv.setVisibility(View.GONE);
                    binding.editLayout.setVisibility(View.GONE);
                    binding.deliveredTv.setVisibility(View.VISIBLE);
                } else if (result != null && result.isInAudit()) {
                    binding.applyLayout.setVisibility(View.GONE);
                    binding.takenDownTv.setVisibility(View.GONE);
                    binding.deliveredTv.setVisibility(View.GONE);
                    binding.editLayout.setVisibility(View.GONE);
                    binding.inAuditTv.setVisibility(View.VISIBLE);
                } else if (result != null && result.isTakenDown()) {
                    binding.applyLayout.setVisibility(View.GONE);
                    binding.deliveredTv.setVisibility(View.GONE);
                    binding.inAuditTv.setVisibility(View.GONE);
                    binding.editLayout.setVisibility(View.GONE);
                    binding.takenDownTv.setVisibility(View.VISIBLE);
                } else {
                    binding.applyLayout.setVisibility(View.VISIBLE);
                    binding.deliveredTv.setVisibility(View.GONE);
                    binding.inAuditTv.setVisibility(View.GONE);
                    binding.editLayout.setVisibility(View.GONE);
                    binding.takenDownTv.setVisibility(View.GONE);
                }

                // Resume hints apply only to signed-in users who are not enterprise accounts. A
                // resume that is not essentially complete gets the perfect-resume hint. A missing
                // resume or a negative resume count gets the create-resume hint. A complete resume
                // shows nothing here, and a null response counts as 0 resumes.
                if (loadResume && !isEnterpriseAccount) {
                    final int resumeCount = result == null ? 0 : positionDetail.getResumeCount();
                    if (resumeCount >= 0 && resumeDetail != null) {
                        if (!resumeDetail.isEssentiallyCompleted()) {
                            binding.resumeHintView.setTexts(perfectResumeTitleText, perfectResumeDescText, goPerfectText);
                            binding.resumeHintView.showHint(true);
                        }
                    } else {
                        binding.resumeHintView.setTexts(createResumeToDeliveryText, createResumeDescText, goCreateText);
                        binding.resumeHintView.showHint(true);
                    }
                }

                // Similar positions load only after a successful detail load and are keyed by this
                // position's type; a null response sends an empty type id.
                loadSimilarPositions(result == null ? "" : result.getPositionTypeId());
            }

            @Override
            public void onFail(ApiError error) {
            }
        };
        serverClient.getPositionDetail(positionId, callback);
    }

    /**
     * Fills the similar-position list and passes the current position id along with the type id.
     * The section is hidden when the list is null or empty, or when the request fails.
     */
    private void loadSimilarPositions(String typeId) {
        ResultCallback<List<RecruitPositionResp>, ApiError> callback = new ResultCallback<List<RecruitPositionResp>, ApiError>() {
            @Override
            public void onSuccess(List<RecruitPositionResp> result) {
                final ActivityRecruitPositionDetailBinding binding = getBinding();
                if (binding == null) {
                    return;
                }

                similarPositionAdapter.refresh(result);
                binding.similarPositionLayout.setVisibility(result == null || result.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFail(ApiError error) {
                final ActivityRecruitPositionDetailBinding binding = getBinding();
                if (binding == null) {
                    return;
                }

                binding.similarPositionLayout.setVisibility(View.GONE);
            }
        };
        serverClient.getPositionsByType(typeId, positionId, callback);
    }

    /**
     * Adapts the server status check to a single Boolean callback. The server value is passed
     * through, and any failure is reported as FALSE, so onEnterpriseChecked takes the
     * not-yet-delivered path and continues delivery. A null callback is ignored.
     */
    private void checkEnterpriseRecommendable(String enterpriseId, app.callback.ResultCallback<Boolean> callback) {
        ResultCallback<Boolean, ApiError> resultCallback = new ResultCallback<Boolean, ApiError>() {
            @Override
            public void onSuccess(Boolean isRecommend) {
                if (callback != null) {
                    callback.onResult(isRecommend);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (callback != null) {
                    callback.onResult(Boolean.FALSE);
                }
            }
        };
        serverClient.checkStatus(enterpriseId, resultCallback);
    }

    /**
     * Delivers with the given resume, which shadows the resumeDetail field and may be one picked
     * in a change dialog. Null shows the create-resume hint. An intention mismatch shows a dialog
     * offering to change or confirm. A non-default resume shows a confirm-other-resume dialog.
     * Otherwise the position's default resume id is delivered directly.
     */
    private void deliverWithResume(RecruitResumeDetailResp resumeDetail, boolean isIntentionNotMatch) {
        final ActivityRecruitPositionDetailBinding binding = getBinding();
        if (binding == null) {
            return;
        }

        if (resumeDetail == null) {
            // 当前用户还未创建简历
            binding.resumeHintView.setTexts(createResumeToDeliveryText, createResumeDescText, goCreateText);
            binding.resumeHintView.showHint(false);
        } else {
            if (isIntentionNotMatch) {
                final RecruitDeliveryResumeIntentionNotMatchDialogFragment dialog = RecruitDeliveryResumeIntentionNotMatchDialogFragment.newInstance(positionDetail.getPositionName(), resumeDetail);
                dialog.setOnIntentionNotMatchListener(new RecruitDeliveryResumeIntentionNotMatchDialogFragment.IntentionNotMatchListener() {
                    @Override
                    public void onChangeResume(RecruitResumeDetailResp resume) {
                        final RecruitDeliveryResumeChangeDialogFragment resumeChangeDialog = RecruitDeliveryResumeChangeDialogFragment.newInstance(resume);
                        // The picked resume is rechecked against the position and fed back into
                        // this method, so a pick that still mismatches shows this flow again; both
                        // dialogs are dismissed afterwards.
                        resumeChangeDialog.setOnResumeSelectedListener(selectedResume -> {
                            final boolean match = positionDetail.isMatchWithResumeExpectPosition(selectedResume);
                            deliverWithResume(selectedResume, !match);
                            resumeChangeDialog.dismissAllowingStateLoss();
                            dialog.dismissAllowingStateLoss();
                        });
                        getSupportFragmentManager().beginTransaction().add(resumeChangeDialog, "").commitAllowingStateLoss();
                    }

                    @Override
                    public void onConfirm(RecruitResumeDetailResp resume) {
                        if (resume == null) {
                            return;
                        }

                        // Confirming delivers the resume shown in the dialog, not necessarily the
                        // default one.
                        deliverResume(resume.getId(), positionDetail == null ? "" : positionDetail.getId());
                    }
                });
                getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
            } else {
                // A non-default resume needs explicit confirmation and uses the same change-resume
                // loop as the mismatch dialog.
                if (!resumeDetail.isDefault()) {
                    final RecruitDeliveryOtherResumeConfirmAskDialogFragment dialog = RecruitDeliveryOtherResumeConfirmAskDialogFragment.newInstance(resumeDetail, true);
                    dialog.setListener(new RecruitDeliveryOtherResumeConfirmAskDialogFragment.OtherResumeConfirmListener() {
                        @Override
                        public void onChangeResume(RecruitResumeDetailResp resume) {
                            final RecruitDeliveryResumeChangeDialogFragment changeDialog = RecruitDeliveryResumeChangeDialogFragment.newInstance(resume);
                            changeDialog.setOnResumeSelectedListener(selectedResume -> {
                                final boolean match = positionDetail.isMatchWithResumeExpectPosition(selectedResume);
                                deliverWithResume(selectedResume, !match);
                                changeDialog.dismissAllowingStateLoss();
                                dialog.dismissAllowingStateLoss();
                            });
                            getSupportFragmentManager().beginTransaction().add(changeDialog, "").commitAllowingStateLoss();
                        }

                        @Override
                        public void onConfirmDelivery(RecruitResumeDetailResp resume) {
                            if (resume == null) {
                                return;
                            }

                            deliverResume(resume.getId(), positionDetail == null ? "" : positionDetail.getId());
                        }
                    });
                    getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
                } else {
                    // A default resume skips the dialogs, and its id comes from the position
                    // response rather than from the resume object.
                    deliverResume(String.valueOf(positionDetail.getDefaultResumeId()), positionDetail.getId());
                }
            }
        }
    }

    /**
     * Runs after an apply tap passes the login check and needs a loaded position. An enterprise
     * account gets a warning once; the next tap goes on to the delivery check, as every tap does
     * for other accounts.
     */
    private void startDelivery() {
        if (positionDetail == null) {
            return;
        }

        if (!deliveryHintShown && isEnterpriseAccount) {
            // Set before the dialog is added, so a dismissed hint still counts as shown.
            deliveryHintShown = true;
            // 提示当前账号是企业账号
            final DeliveryHintDialogFragment dialog = DeliveryHintDialogFragment.newInstance(enterpriseAccountHintText, notRecommendHintText);
            getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
        } else {
            // 检查当前用户是否已经向企业投放过简历
            checkEnterpriseRecommendable(positionDetail.getEnterpriseId(), this::onEnterpriseChecked);
        }
    }

    /**
     * Chooses the delivery route after the enterprise check. True means the user delivered to this
     * enterprise recently, so only a repeat-delivery hint appears. Otherwise, when the position
     * reports a first delivery or one over 7 days ago and
     * AppPreferenceUtils.isPromptDeliveryDefaultResume returns false, the confirm-ask panel is
     * toggled; in every other case the resume count decides.
     */
    private void onEnterpriseChecked(Boolean isRecommendable) {
        final ActivityRecruitPositionDetailBinding binding = getBinding();
        if (binding == null) {
            return;
        }

        if (isRecommendable) {
            // 当前用户已向企业投放过简历
            final DeliveryHintDialogFragment dialog = DeliveryHintDialogFragment.newInstance(recentDeliveryHintText, repeatDeliveryHintText);
            getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
        } else {
            // 当前用户尚未向企业投放过简历
            final int resumeCount = positionDetail.getResumeCount();
            // The confirm-ask panel takes priority over every resume-count case below.
            if (positionDetail.isDeliveryFirstOrOver7Days() && !AppPreferenceUtils.isPromptDeliveryDefaultResume(context)) {
                // 显示默认简历提示弹窗
                resumeConfirmAskView.toggle();
            } else {
                // With zero or fewer resumes, the create-resume hint appears. With exactly one, an
                // unchecked resume only gets a toast; otherwise delivery proceeds with the
                // position's intention-mismatch flag. With more than one, an unchecked resume gets
                // a dialog that leads to picking another; otherwise delivery proceeds the same
                // way.
                if (resumeCount <= 0) {
                    // 当前用户还未创建简历
                    binding.resumeHintView.setTexts(createResumeToDeliveryText, createResumeDescText, goCreateText);
                    binding.resumeHintView.showHint(false);
                } else if (resumeCount == 1) {
                    // 当前用户有一份简历
                    if (resumeDetail != null && !resumeDetail.hasCheck()) {
                        // 当前简历还未审核
                        CommonUtil.showToastWithGravity(context, resumeNotCheckedHintText, Gravity.CENTER, -DensityUtil.dpToPx(context, 50.0F), RecruitResources.Drawables.toastFail);
                    } else {
                        // 检查简历的意向岗位是否与当前岗位匹配
                        deliverWithResume(resumeDetail, positionDetail.isDeliveryIntentionNotMatch());
                    }
                } else {
                    // 当前用户有多份简历
                    if (resumeDetail != null && !resumeDetail.hasCheck()) {
                        final RecruitDeliveryResumeNotCheckDialogFragment dialog = RecruitDeliveryResumeNotCheckDialogFragment.newInstance(resumeDetail, true);
                        dialog.setListener(() -> {
                            final RecruitDeliveryResumeChangeDialogFragment resumeChangeDialog = RecruitDeliveryResumeChangeDialogFragment.newInstance(resumeDetail);
                            resumeChangeDialog.setOnResumeSelectedListener(resume -> {
                                // For a resume picked from the list, matching is computed against
                                // that resume instead of taken from the position's
                                // isDeliveryIntentionNotMatch.
                                final boolean match = positionDetail.isMatchWithResumeExpectPosition(resume);
                                deliverWithResume(resume, !match);
                                resumeChangeDialog.dismissAllowingStateLoss();
                                dialog.dismissAllowingStateLoss();
                            });
                            getSupportFragmentManager().beginTransaction().add(resumeChangeDialog, "").commitAllowingStateLoss();
                        });
                        getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
                    } else {
                        deliverWithResume(resumeDetail, positionDetail.isDeliveryIntentionNotMatch());
                    }
                }
            }
        }
    }

    /**
     * Package-private so EnterpriseCheckCallback can call it. Either outcome continues to
     * loadPositionDetail(true); a failure is treated as having no resume, which then shows the
     * create-resume hint.
     */
    final void loadResumeDetail() {
        final ResultCallback<RecruitResumeDetailResp, ApiError> callback = new ResultCallback<RecruitResumeDetailResp, ApiError>() {
            @Override
            public void onSuccess(RecruitResumeDetailResp result) {
                resumeDetail = result;
                loadPositionDetail(true);
            }

            @Override
            public void onFail(ApiError error) {
                resumeDetail = null;
                loadPositionDetail(true);
            }
        };
        serverClient.getResumeDetail(callback);
    }

    /**
     * Opens the page as not coming from the enterprise page.
     */
    public static void open(Activity activity, String id) {
        open(activity, id, false);
    }

    /**
     * Does nothing for a null or destroyed activity; onCreate reads a missing or null id as the
     * empty string, because getString with a default also replaces null values.
     */
    public static void open(Activity activity, String id, boolean isFromEnterpriseDetail) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        final Intent intent = new Intent(activity, RecruitPositionDetailActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString(POSITION_ID_KEY, id);
        bundle.putBoolean(FROM_ENTERPRISE_DETAIL_KEY, isFromEnterpriseDetail);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Created in onCreate and replaced by a fresh client on every onResume before the data reload.
     */
    private RecruitApiClient serverClient;

    /**
     * Created in initView; the similar-position callbacks refresh it.
     */
    private RecruitSimilarPositionAdapter   similarPositionAdapter;

    /**
     * Each text comes from the cached site config when one exists and otherwise from string
     * resources. One config lookup decides all texts, so a config that lacks a text returns
     * whatever its getter gives instead of falling back for that text alone. Must run before
     * initView, which copies six of these texts into views.
     */
    private void refreshText() {
        final Context ctx = context;
        final TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(ctx);
        deliverySuccessText = siteConfig == null ? getString(RecruitResources.Strings.deliverySuccess) : siteConfig.getTextDeliverySuccess();
        goPerfectText = siteConfig == null ? getString(RecruitResources.Strings.goPerfect) : siteConfig.getTextGoPerfect();
        goCreateText = siteConfig == null ? getString(RecruitResources.Strings.goCreate) : siteConfig.getTextGoCreate();
        createResumeToDeliveryText = siteConfig == null ? getString(RecruitResources.Strings.createMyResumeToDelivery) : siteConfig.getTextCreateMyResumeToDelivery();
        createResumeDescText = siteConfig == null ? getString(RecruitResources.Strings.createMyResumeDesc) : siteConfig.getTextCreateMyResumeDesc();
        perfectResumeTitleText = siteConfig == null ? getString(RecruitResources.Strings.resumeToPerfectToDelivery) : siteConfig.getTextResumeToPerfectToDelivery();
        perfectResumeDescText = siteConfig == null ? getString(RecruitResources.Strings.resumeToPerfectDesc) : siteConfig.getTextResumeToPerfectDesc();
        enterpriseAccountHintText = siteConfig == null ? getString(RecruitResources.Strings.currentAccountIsEnterprise) : siteConfig.getTextCurrentAccountIsEnterprise();
        notRecommendHintText = siteConfig == null ? getString(RecruitResources.Strings.notRecommendToPostPositions) : siteConfig.getTextNotRecommendToPostPositions();
        resumeNotCheckedHintText = siteConfig == null ? getString(RecruitResources.Strings.resumeHasNotChecked) : siteConfig.getTextResumeHasNotChecked();
        applyPositionText = siteConfig == null ? getString(RecruitResources.Strings.applyPosition) : siteConfig.getTextApplyPosition();
        deliveredText = siteConfig == null ? context.getString(RecruitResources.Strings.hasDelivered) : siteConfig.getTextHasDelivered();
        positionInAuditText = siteConfig == null ? getString(RecruitResources.Strings.positionInAudit) : siteConfig.getTextPositionInAudit();
        positionTakenDownText = siteConfig == null ? getString(RecruitResources.Strings.positionHasTakenDown) : siteConfig.getTextPositionHasTakenDown();
        editPositionText = siteConfig == null ? getString(RecruitResources.Strings.editPosition) : siteConfig.getTextEditPosition();
        similarPositionText = siteConfig == null ? getString(RecruitResources.Strings.similarPosition) : siteConfig.getTextSimilarPosition();
        recentDeliveryHintText = siteConfig == null ? getString(RecruitResources.Strings.youHaveDeliveredTheEnterpriseRecently) : siteConfig.getTextYouHaveDeliveredTheEnterpriseRecently();
        repeatDeliveryHintText = siteConfig == null ? getString(RecruitResources.Strings.repeatDeliveryInShortPeriodsHint) : siteConfig.getTextRepeatDeliveryInShortPeriodsHint();
    }

    /**
     * Builds the page once: static texts, the title bar offset below the status bar, listeners,
     * the similar-position list and the full-window confirm-ask panel. updateTitleAlpha(0) starts
     * with an opaque header background and a hidden position name.
     */
    @Override
    protected void initView() {
        super.initView();

        final ActivityRecruitPositionDetailBinding binding = getBinding();
        binding.applyTv.setText(applyPositionText);
        binding.deliveredTv.setText(deliveredText);
        binding.inAuditTv.setText(positionInAuditText);
        binding.takenDownTv.setText(positionTakenDownText);
        binding.editTv.setText(editPositionText);
        binding.similarPositionTitleTv.setText(similarPositionText);
        ((ViewGroup.MarginLayoutParams) binding.titleBar.getLayoutParams()).topMargin = getStatusBarHeight();
        updateTitleAlpha(0);
        binding.titleBar.setOnClickTitleBarListener(new RecruitPositionDetailTitleBar.TitleBarListener() {
            @Override
            public void onFavorite(boolean isNextFavorite) {
                // Favoriting needs login; signed-out users are sent to sign in, and the favorite
                // state is left unchanged.
                UserSessionStore.getInstance().isLoggedIn(isLogin -> {
                    if (!isLogin) {
                        openSignIn();
                    } else {
                        updateFavorite(isNextFavorite);
                    }
                });
            }

            @Override
            public void onShare() {
                // Sharing needs a loaded position, and the position URL serves as both the share
                // link and the share config's link.
                if (positionDetail == null) {
                    return;
                }

                final ShareInfoModel shareInfoModel = new ShareInfoModel(positionDetail.getPositionName(), positionDetail.getPositionDesc(), positionDetail.getUrl(), null);
                final ShareFuncConfig funcConfig = new ShareFuncConfig(positionDetail.getUrl());
                openShare(shareInfoModel, funcConfig);
            }

            @Override
            public void onBack() {
                RecruitPositionDetailActivity.super.onBackPressed();
            }
        });

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // refreshData only starts asynchronous requests, so the pull-to-refresh indicator
                // finishes immediately rather than when the data arrives.
                refreshData();
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });

        binding.refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                final ActivityRecruitPositionDetailBinding mBinding = getBinding();
                if (mBinding == null) {
                    return;
                }

                // The footer drag offset is forwarded so the scroll view's sticky content moves
                // with the footer.
                mBinding.scrollView.setStickyOffset(offset);
            }
        });

        binding.scrollView.setOnVerticalScrollChangeListener(this::onScrollChanged);

        binding.positionInfoView.setOnClickListener(v -> {
            final ActivityRecruitPositionDetailBinding mBinding = getBinding();
            if (mBinding == null || CommonUtil.isFastDoubleClick(mBinding.positionInfoView)) {
                return;
            }

            mBinding.enterpriseView.expandWelfare();
        });
        binding.enterpriseView.setPossessActivity(this);
        binding.positionDescView.setPossessActivity(this);

        binding.similarPositionRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        similarPositionAdapter = new RecruitSimilarPositionAdapter(context);
        binding.similarPositionRv.setAdapter(similarPositionAdapter);
        similarPositionAdapter.setOnClickItemListener(this::onSimilarPositionClick);

        binding.applyLayout.setOnClickListener(this::onDeliverButtonClick);
        binding.editLayout.setOnClickListener(this::onEditButtonClick);

        binding.resumeHintView.setPossessActivity(this);

        // The panel is added over the content, full size and bottom-aligned, and starts hidden;
        // onEnterpriseChecked toggles it.
        resumeConfirmAskView = new RecruitDeliveryResumeConfirmAskExpandView(context);
        resumeConfirmAskView.setVisibility(View.GONE);
        resumeConfirmAskView.setOnClickResumeConfirmAskListener(new RecruitDeliveryResumeConfirmAskExpandView.ResumeConfirmAskListener() {
            @Override
            public void onChangeResume(RecruitResumeDetailResp resume) {
                final RecruitDeliveryResumeChangeDialogFragment resumeChangeDialog = RecruitDeliveryResumeChangeDialogFragment.newInstance(resume);
                resumeChangeDialog.setOnResumeSelectedListener(selectedResume -> {
                    // The panel is rebound to the picked resume before delivery continues, so it
                    // shows the choice. Only the change dialog is dismissed here, not the panel.
                    resumeConfirmAskView.bindResume(selectedResume);
                    final boolean match = positionDetail.isMatchWithResumeExpectPosition(selectedResume);
                    deliverWithResume(selectedResume, !match);
                    resumeChangeDialog.dismissAllowingStateLoss();
                });
                getSupportFragmentManager().beginTransaction().add(resumeChangeDialog, "").commitAllowingStateLoss();
            }

            @Override
            public void onConfirm(RecruitResumeDetailResp resume) {
                if (resume == null) {
                    return;
                }

                deliverResume(resume.getId(), positionDetail == null ? "" : positionDetail.getId());
            }
        });
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addContentView(resumeConfirmAskView, params);
    }

    @Override
    protected ActivityRecruitPositionDetailBinding createBinding(Context context) {
        return ActivityRecruitPositionDetailBinding.inflate(LayoutInflater.from(context));
    }

    /**
     * Order matters here: context must be set before the client and dimensions use it, the extras
     * are read before any request, and refreshText runs before initView. The data itself is loaded
     * in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        serverClient = new RecruitApiClient(context);
        // For example, a 60 px status bar plus 44dp at 3x density (132 px) gives 192 px.
        titleBarMaxHeight = getStatusBarHeight() + DensityUtil.dpToPx(context, 44.0F);
        statusBarHeight = getStatusBarHeight();

        final Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
        // Missing extras give an empty position id and set fromEnterpriseDetail to false.
        positionId = bundle == null ? "" : bundle.getString(POSITION_ID_KEY, "");
        fromEnterpriseDetail = bundle != null && bundle.getBoolean(FROM_ENTERPRISE_DETAIL_KEY, false);

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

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
    protected void onPause() {
        super.onPause();
        // The media view is paused whenever the binding exists, regardless of its visibility.
        if (getBinding() != null) {
            getBinding().mediaView.onPause();
        }
    }

    /**
     * Every resume, including the first one after onCreate, rebuilds the client and reloads login
     * state, position, resume and similar positions, so returning from another screen refreshes
     * the page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getBinding() != null && getBinding().mediaView.getVisibility() == View.VISIBLE) {
            getBinding().mediaView.onResume();
        }

        serverClient = new RecruitApiClient(context);
        refreshData();
    }

    /**
     * Only offset changes reach updateTitleAlpha, and scrollOffset remembers the last offset
     * applied.
     */
    private void onScrollChanged(View v, int curOffset, int prevOffset, int changedCountOffset) {
        if (curOffset == scrollOffset) {
            return;
        }

        updateTitleAlpha(curOffset);
        scrollOffset = curOffset;
    }

    private void onSimilarPositionClick(int position, int type, RecruitPositionResp item) {
        // Opens a new detail page on top, not flagged as coming from the enterprise page.
        open(RecruitPositionDetailActivity.this, item.getId());
    }

    private void onDeliverButtonClick(View v) {
        final ActivityRecruitPositionDetailBinding binding = getBinding();
        if (binding == null) {
            return;
        }

        // Rapid repeat taps are dropped before the asynchronous login check, so delivery is not
        // started twice.
        if (CommonUtil.isFastDoubleClick(binding.applyLayout)) {
            return;
        }

        UserSessionStore.getInstance().isLoggedIn(this::onSignInChecked);
    }

    /**
     * Signed-in users go to startDelivery; everyone else goes to the sign-in page.
     */
    private void onSignInChecked(Boolean isSignIn) {
        if (isSignIn) {
            startDelivery();
        } else {
            openSignIn();
        }
    }

    private void onEditButtonClick(View v) {
        final ActivityRecruitPositionDetailBinding binding = getBinding();
        if (binding == null) {
            return;
        }

        if (CommonUtil.isFastDoubleClick(binding.editLayout)) {
            return;
        }

        // Opens the web edit page for this position id, then posts onBackPressed 200 ms later to
        // close this screen after the edit page opens.
        openDetailPage(AppUrls.getInstance().getBaseUrl() + "/supplier/job/add_post.html?id=" + positionId + "?");
        binding.editLayout.postDelayed(this::onBackPressed, 200);
    }

    /**
     * Sends the next favorite state, and the title bar changes only after the server succeeds. A
     * failure shows the server message as a toast, or nothing when that message is empty.
     */
    private void updateFavorite(boolean isNextFavorite) {
        ResultCallback<String, ApiError> callback = new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String result) {
                final ActivityRecruitPositionDetailBinding binding = getBinding();
                if (binding == null) {
                    return;
                }

                binding.titleBar.setFavoriteState(isNextFavorite, isNextFavorite);
            }

            @Override
            public void onFail(ApiError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    CommonUtil.showToastWithGravity(context, error.getMessage(), Gravity.CENTER, -DensityUtil.dpToPx(context, 50.0F), RecruitResources.Drawables.toastFail);
                }
            }
        };

        serverClient.updateSubscription(positionId, isNextFavorite, callback);
    }

    /**
     * Delivers one resume to one position and reports the per-position results; the parameter
     * shadows the positionId field. The success toast needs every entry to succeed. Otherwise the
     * toast shows the title of the earliest failing entry in the list.
     */
    private void deliverResume(String resumeId, String positionId) {
        ResultCallback<List<RecruitDeliverResultResp>, ApiError> resultResultCallback = new ResultCallback<List<RecruitDeliverResultResp>, ApiError>() {
            @Override
            public void onSuccess(List<RecruitDeliverResultResp> result) {
                if (result == null) {
                    return;
                }

                final List<String> successPositionIds = new ArrayList<>();
                RecruitDeliverResultResp failDeliverResult = null;
                // The loop runs backward and overwrites failDeliverResult each time, so it ends as
                // the lowest-index failure. Example: [fail A, ok B, fail C] keeps A.
                for (int i = result.size() - 1; i >= 0; i--) {
                    final RecruitDeliverResultResp deliverResult = result.get(i);
                    if (deliverResult == null) {
                        continue;
                    }

                    if (deliverResult.isSuccess()) {
                        successPositionIds.add(deliverResult.getPositionId());
                    } else {
                        failDeliverResult = deliverResult;
                    }
                }

                // Null entries count as neither success nor failure, so [ok, null] shows the fail
                // toast with an empty message; an empty list counts as full success.
                if (successPositionIds.size() == result.size()) {
                    // 成功
                    CommonUtil.showToastWithGravity(context, deliverySuccessText, Gravity.CENTER, -DensityUtil.dpToPx(context, 50.0F), RecruitResources.Drawables.toastSuccess);
                } else {
                    // 失败
                    CommonUtil.showToastWithGravity(context, failDeliverResult == null ? "" : failDeliverResult.getTitle(), Gravity.CENTER, -DensityUtil.dpToPx(context, 50.0F), RecruitResources.Drawables.toastFail);
                }
            }

            @Override
            public void onFail(ApiError error) {
                // A request failure toasts the error message, or an empty one when the error is
                // null.
                CommonUtil.showToastWithGravity(context, error == null ? "" : error.getMessage(), Gravity.CENTER, -DensityUtil.dpToPx(context, 50.0F), RecruitResources.Drawables.toastFail);
            }
        };

        serverClient.getDeliverResults(resumeId, Collections.singletonList(positionId), resultResultCallback);
    }
}
