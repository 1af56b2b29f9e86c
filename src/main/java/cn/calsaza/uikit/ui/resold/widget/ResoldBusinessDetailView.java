/*
 * Shows one business's card: avatar, company name, a certificate badge, publish and fan counts,
 * and a pair of toggles that either call the business or follow it. Labels come from the site
 * config through refreshText, and initView and updateFollowStyle read them from fields. The
 * checked state of phoneToggle selects its look: checked gives the phone-contact style and
 * unchecked gives the follow style. A click either opens the privacy phone dialog or runs a login
 * check and then a follow or unfollow request. The host activity and the client must be set
 * through their setters, or those steps are skipped.
 */
package cn.calsaza.uikit.ui.resold.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.NavFuncClient;
import cn.calsaza.nativeui.server.resp.ResoldBusinessInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.ConfirmCancelFollowDialogFragment;
import cn.calsaza.uikit.ui.privacyPhone.PrivacyPhoneDialogFragment;
import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.resold.databinding.ViewResoldBusinessDetailBinding;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

public class ResoldBusinessDetailView extends BaseBindingView<ViewResoldBusinessDetailBinding> {

    /**
     * Host used to open the privacy phone dialog, the sign-in page and the unfollow confirm
     * dialog; while it is null each of those steps is skipped without notice.
     */
    private BaseActivity possessActivity;

    /**
     * Client whose toggleFollow sends the follow change; requestFollow returns at once while it is
     * null.
     */
    private NavFuncClient resoldClientFactory;

    /**
     * The five label fields are filled by refreshText. The phone-contact and concern labels are
     * swapped onto phoneToggle each time its checked state changes; the other three are set once
     * in initView.
     */
    private String phoneContactText;
    private String concernText;
    private String certificateBusinessText;
    private String publishText;
    private String fansText;

    public ResoldBusinessDetailView(@NonNull Context context) {super(context);}

    @Override
    protected ViewResoldBusinessDetailBinding createBinding() {
        // Passing true attaches the inflated root to this view, so the binding's views become
        // children of this widget.
        return ViewResoldBusinessDetailBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {
        // The config may be null, and refreshText then falls back to the bundled string resources
        // for every label.
        final TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        refreshText(siteConfig);
    }

    @Override
    public void initView() {
        super.initView();
        // These labels come from the fields refreshText filled; if it had not run first, the text
        // would be set to null.
        getBinding().certificateText.setText(certificateBusinessText);
        getBinding().publishLabel.setText(publishText);
        getBinding().fansLabel.setText(fansText);
        getBinding().phoneToggle.setOnCheckedChangeListener((buttonView, isChecked) -> updateFollowStyle(buttonView, isChecked));
        // The starting state is drawn too: a setChecked that keeps the state calls no listener.
        updateFollowStyle(getBinding().phoneToggle, getBinding().phoneToggle.isChecked());
    }

    /**
     * Rebinding replaces the click listeners, and each new listener holds this infoResp. A null
     * binding returns before anything is touched, and a null info hides the whole card.
     */
    public void bindInfo(ResoldBusinessInfoResp infoResp) {
        if (getBinding() == null) {
            return;
        }
        if (infoResp == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }

        ImageLoader.loadCircleString(context,
                infoResp.getAvatar(),
                90f, 90f,
                22,
                R2.DrawableIds.ic_default_avatar,
                getBinding().avatarImage);
        getBinding().companyText.setText(infoResp.getMemberCompany());
        // 认证客商
        getBinding().certificateIcon.setVisibility(infoResp.isMemberCertificateBusiness() ? VISIBLE : GONE);
        getBinding().certificateText.setVisibility(infoResp.isMemberCertificateBusiness() ? VISIBLE : GONE);
        getBinding().certificateBadge.setVisibility(infoResp.isMemberCertificateBusiness() ? VISIBLE : GONE);

        getBinding().totalCountText.setText(infoResp.getTotalCount());
        getBinding().fansCountText.setText(infoResp.getFansCount());
        // 关注
        getBinding().phoneToggle.setChecked(infoResp.isFollow());
        // Both toggles take the same follow state; when this changes phoneToggle's state, its
        // checked-change listener restyles the button.
        getBinding().concernToggle.setChecked(infoResp.isFollow());

        // 点击背景等同点击按钮
        getBinding().phoneLayout.setOnClickListener(v -> triggerPhoneToggle(v));
        // 已关注时拨打电话，否则关注
        getBinding().phoneToggle.setOnClickListener(v -> onPhoneToggleClicked(infoResp, v));
        // 已关注时取消关注，否则拨打电话
        getBinding().concernToggle.setOnClickListener(v -> onConcernToggleClicked(infoResp, v));
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // With a null config each label comes from resources; otherwise the config's getter value
        // is used as it is, even if that value is empty.
        phoneContactText = siteConfig != null ? siteConfig.getTextPhoneContact() : context.getString(R2.ResoldStrings.phone_contact);
        concernText = siteConfig != null ? siteConfig.getTextConcern() : context.getString(R2.ResoldStrings.concern);
        certificateBusinessText = siteConfig == null ? context.getString(R2.ResoldStrings.certificate_business) : siteConfig.getTextCertificateBusiness();
        publishText = siteConfig == null ? context.getString(R2.ResoldStrings.publish) : siteConfig.getTextPublish();
        fansText = siteConfig == null ? context.getString(R2.ResoldStrings.fans) : siteConfig.getTextFans();
    }

    /**
     * 修改按钮样式
     */
    private void updateFollowStyle(CompoundButton buttonView, boolean isChecked) {
        // The style can be requested after the binding is gone, so a missing binding makes this a
        // no-op.
        if (getBinding() == null) {
            return;
        }
        // Checked means following, so the button shows the phone-contact label with no start icon
        // and 0dp padding. Unchecked shows the follow label with the follow icon at the start and
        // 3.5dp padding.
        if (isChecked) {
            getBinding().phoneLayout.setBackgroundResource(R2.DrawableIds.bg_resold_phone_contact);
            getBinding().phoneToggle.setTextColor(Color.parseColor("#FF131626"));
            getBinding().phoneToggle.setText(phoneContactText);
            getBinding().phoneToggle.setCompoundDrawablePadding(DensityUtil.dp2px(context, 0f));
            getBinding().phoneToggle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        } else {
            getBinding().phoneLayout.setBackgroundResource(R2.DrawableIds.bg_resold_follow);
            getBinding().phoneToggle.setTextColor(Color.parseColor("#FFFFFFFF"));
            getBinding().phoneToggle.setText(concernText);
            getBinding().phoneToggle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ImageUtils.getDrawableById(context, R2.DrawableIds.ic_resold_follow), null, null, null);
            getBinding().phoneToggle.setCompoundDrawablePadding(
                    DensityUtil.dp2px(context, 3.5f));
        }
    }

    /**
     * Routing the background click through performClick makes it take the same path as a direct
     * click, including the toggle and the flip-back in onPhoneToggleClicked.
     */
    private void triggerPhoneToggle(View v) {
        if (getBinding() != null) {
            getBinding().phoneToggle.performClick();
        }
    }

    /**
     * 已关注时拨打电话，否则走关注流程
     */
    private void onPhoneToggleClicked(ResoldBusinessInfoResp infoResp, View v) {
        if (getBinding() == null) {
            return;
        }
        // A CompoundButton toggles itself before its click listener runs, so this flip restores
        // the state it had before the click. Checked therefore still means following, which leads
        // to the phone dialog. Both flips fire the checked-change listener, so the style is
        // redrawn twice.
        getBinding().phoneToggle.setChecked(!getBinding().phoneToggle.isChecked());
        if (getBinding().phoneToggle.isChecked()) {
            showPrivacyPhoneDialog(infoResp);
        } else {
            checkLoginAndHandle(infoResp);
        }
    }

    /**
     * 已关注时走关注流程，否则拨打电话
     */
    private void onConcernToggleClicked(ResoldBusinessInfoResp infoResp, View v) {
        if (getBinding() == null) {
            return;
        }
        // As with phoneToggle, this undoes the toggle the click just made. The branch reads
        // phoneToggle, whose state bindInfo and requestFollow set to the same value as this one.
        getBinding().concernToggle.setChecked(!getBinding().concernToggle.isChecked());
        if (getBinding().phoneToggle.isChecked()) {
            checkLoginAndHandle(infoResp);
        } else {
            showPrivacyPhoneDialog(infoResp);
        }
    }

    /**
     * Both the info and the host activity are needed; if either is null the click shows nothing.
     */
    private void showPrivacyPhoneDialog(ResoldBusinessInfoResp infoResp) {
        if (infoResp != null && possessActivity != null) {
            PrivacyPhoneDialogFragment.launchPrivacyPhone(
                    possessActivity,
                    infoResp.getUserId(),
                    "info",
                    "store",
                    infoResp.getPhone(),
                    infoResp.getMemberNickName());
        }
    }

    private void checkLoginAndHandle(ResoldBusinessInfoResp resp) {
        // The login state comes back through a callback, so all follow handling happens later in
        // handleLoginResult.
        UserSessionStore.getInstance().isLoggedIn(isLogin -> handleLoginResult(resp, isLogin));
    }

    private void handleLoginResult(ResoldBusinessInfoResp resp, Boolean isLogin) {
        // A user who is not logged in is only sent to sign-in; no follow request is made and the
        // toggles keep their state.
        if (!isLogin) {
            if (possessActivity != null) {
                possessActivity.openSignIn();
            }
            return;
        }
        // An existing follow is undone only after the user confirms. Confirm sends an unfollow
        // request, and cancel only dismisses the dialog.
        if (resp.isFollow()) {
            ConfirmCancelFollowDialogFragment dialog = ConfirmCancelFollowDialogFragment.newInstance();
            dialog.setListener(new ConfirmCancelFollowDialogFragment.ConfirmListener() {
                @Override
                public void confirm() {
                    requestFollow(resp, false);
                    dialog.dismissAllowingStateLoss();
                }

                @Override
                public void onCancel() {
                    dialog.dismissAllowingStateLoss();
                }
            });
            if (possessActivity != null) {
                // commitAllowingStateLoss lets the dialog be added even after the activity has
                // saved its state, where a plain commit would throw.
                possessActivity.getSupportFragmentManager()
                        .beginTransaction()
                        .add(dialog, "")
                        .commitAllowingStateLoss();
            }
        } else {
            // Here isFollow is false, so the request asks to follow: false is negated to true.
            requestFollow(resp, !resp.isFollow());
        }
    }

    /**
     * 发起关注/取消关注请求
     *
     * @param selectFollow 关注后的状态
     */
    final void requestFollow(ResoldBusinessInfoResp resp, final boolean selectFollow) {
        // Without a client or an info object there is nothing to send, and the toggles stay as
        // they are.
        if (resoldClientFactory == null || resp == null) {
            return;
        }

        resoldClientFactory.toggleFollow(resp.getUserId(), new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String s) {
                // The shared info object is updated so the listeners set in bindInfo see the new
                // state on the next click. Both toggles are set after that, and phoneToggle's
                // change restyles it.
                resp.setFollow(selectFollow);
                if (getBinding() != null) {
                    getBinding().phoneToggle.setChecked(selectFollow);
                    getBinding().concernToggle.setChecked(selectFollow);
                }
            }

            @Override
            public void onFail(ApiError apiError) {
                // A failure leaves the follow state and toggles as they were; a toast shows only
                // when an error object is given.
                if (apiError != null) {
                    CommonUtil.showToast(context, apiError.getErrorMsg());
                }
            }
        });
    }

    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
    }

    public void setResoldClientFactory(NavFuncClient resoldClientFactory) {
        this.resoldClientFactory = resoldClientFactory;
    }

    public ResoldBusinessDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ResoldBusinessDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
