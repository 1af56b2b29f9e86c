/*
 * Shows a red-packet dialog in one of four starting states chosen by redType, and runs a grab for
 * the normal and password kinds. A grab first checks login, then sends the request with a
 * NormalGrabCallback or PasswordGrabCallback and prepares resultAnimator. The callback writes
 * grabSucceeded and pendingMessage back here and starts that animator. When its zoom-in ends, the
 * listener swaps in the received view or shows a toast, clears the two fields and runs the exit
 * animation. Detail and type arrive through TempDataCache.
 */
package cn.calsaza.uikit.ui.resold.dialog;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.NavFuncClient;
import cn.calsaza.nativeui.server.resp.ResoldDetailInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.resold.widget.RedGetView;
import cn.calsaza.uikit.ui.resold.widget.RedNormalView;
import cn.calsaza.uikit.ui.resold.widget.RedOutView;
import cn.calsaza.uikit.ui.resold.widget.RedPasswordView;

/**
 * 二手领取红包对话框
 */
public class ResoldRedFragment extends BaseDialogFragment {

    /**
     * Both values travel through TempDataCache rather than the arguments Bundle, and nothing puts
     * them back when state is saved.
     */
    private static final String DETAIL_KEY = ResoldRedFragment.class.getSimpleName() + ".resoldInfoDetail";
    private static final String TYPE_KEY = ResoldRedFragment.class.getSimpleName() + ".redType";
    private Context context;
    private ImageView closeButton;
    private ViewGroup animTarget;
    private RedNormalView normalRedView;
    private RedPasswordView passwordRedView;
    private RedGetView getRedView;
    private NavFuncClient client;
    private ResoldDetailInfoResp detailInfo; //资讯详情对象
    private int redType; //类型 0 普通红包 1 已领取 2 口令红包 3 已领完
    private Animator enterAnimator; //出现动画
    private Animator exitAnimator;
    Animator resultAnimator; //结果动画, started by the grab callback once the server replies
    /**
     * Holds the message from the last reply: the server text on success or the error text on
     * failure. It is reset to empty after each result is shown.
     */
    String pendingMessage = "";
    /**
     * Written by the grab callbacks and read when the zoom-in ends; it is reset to false
     * afterwards, so a stale success never carries into the next grab.
     */
    boolean grabSucceeded = false;
    private String hintGot; //红包已领取提示
    private String hintFailed; //领取失败提示

    /**
     * 领取红包请求接口（正常类型）
     */
    private void grabNormal() {
        //检查登录状态
        UserSessionStore.getInstance().isLoggedIn(this::requestNormalGrab);
    }

    /**
     * 口令红包领取请求
     */
    private void grabWithPassword(String password) {
        // The entered password is captured in the lambda and used once the login state arrives.
        UserSessionStore.getInstance().isLoggedIn(state -> requestPasswordGrab(password, state));
    }

    private void requestPasswordGrab(String password, Boolean loggedIn) {
        // When the user is not logged in, the sign-in screen opens and no request is sent.
        if (!loggedIn) {
            openSignIn();
        } else {
            // A missing detail sends empty user and item ids rather than skipping the request.
            String userId = detailInfo == null ? "" : detailInfo.getUserid();
            String id = detailInfo == null ? "" : detailInfo.getId();
            client.grabRed(
                    password,
                    userId,
                    id,
                    new PasswordGrabCallback(this)
            );
            // Prepares resultAnimator aimed at the packet container; PasswordGrabCallback starts
            // it from onSuccess or onFail.
            playResultAnimation(passwordRedView);
        }
    }

    private void requestNormalGrab(Boolean loggedIn) {
        if (!loggedIn) {
            openSignIn();
        } else {
            String userId = detailInfo == null ? "" : detailInfo.getUserid();
            String id = detailInfo == null ? "" : detailInfo.getId();
            // A normal packet is grabbed with an empty password.
            client.grabRed(
                    "",
                    userId,
                    id,
                    new NormalGrabCallback(this)
            );
            playResultAnimation(normalRedView);
        }
    }

    /**
     * 创建对话框
     *
     * @param detailInfo 二手信息详情
     * @param redType    红包类型
     * @return 对话框对象
     */
    public static ResoldRedFragment newInstance(ResoldDetailInfoResp detailInfo, int redType) {

        ResoldRedFragment fragment = new ResoldRedFragment();
        // The detail and type are cached under fixed keys and read back in onCreate.
        TempDataCache.getInstance().put(DETAIL_KEY, detailInfo);
        TempDataCache.getInstance().put(TYPE_KEY, redType);
        return fragment;
    }

    /**
     * 校验密码是否正确
     *
     * @param setPassword 输入的口令
     */
    private void checkPassword(String setPassword) {
        // A mismatch shows a toast and sends nothing; for example, stored "8888" and entered
        // "8889". With no detail, the local check is skipped and the request goes out.
        if (detailInfo != null && !detailInfo.getReadRedPassword().equals(setPassword)) {
            CommonUtil.showToast(context, "红包口令错误，请重新输入");
            return;
        }

        grabWithPassword(setPassword);
    }

    /**
     * 加载多语言配置
     */
    private void loadSiteTexts() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // Without a site config, both hints come from the bundled string resources.
        hintGot = siteConfig == null ? context.getString(R2.ResoldStrings.redHasGetHint) : siteConfig.getTextRedHasGetHint();
        hintFailed = siteConfig == null ? context.getString(R2.ResoldStrings.getRedFailed) : siteConfig.getTextGetRedFailed();
    }

    /**
     * 播放结果动画: prepared here and started by the grab callback once the server replies, so the
     * result shown is that reply's
     * @param currentFunctionRedView 当前显示的红包视图
     */
    private void playResultAnimation(final View currentFunctionRedView) {
        // Both animators are loaded fresh on each grab, and both target the packet container.
        Animator zoomInAnim = AnimatorInflater.loadAnimator(context, R2.AnimatorIds.redGrabStart);
        zoomInAnim.setTarget(animTarget);

        exitAnimator = AnimatorInflater.loadAnimator(context, R2.AnimatorIds.redGrabEnd);
        exitAnimator.setTarget(animTarget);
        zoomInAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // On success, the tapped packet is hidden and the received view shows the reply
                // text with detailInfo's member nickname.
                if (grabSucceeded) {
                    currentFunctionRedView.setVisibility(View.GONE);
                    getRedView.setVisibility(View.VISIBLE);
                    getRedView.setTexts(pendingMessage, detailInfo.getMemberNickname());
                } else {
                    currentFunctionRedView.setVisibility(View.VISIBLE);
                    // On failure, the tapped packet stays visible and a toast shows the server
                    // message, or hintFailed when that message is empty.
                    CommonUtil.showToast(context, TextUtils.isEmpty(pendingMessage) ? hintFailed : pendingMessage);
                }

                // Clearing both fields before the exit animation means the next grab starts as a
                // failure with no message until its own reply arrives.
                grabSucceeded = false;
                pendingMessage = "";
                exitAnimator.start();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });

        resultAnimator = zoomInAnim;
    }

    private void onCloseClick(View view) {

        // A second tap within the fast-click window is ignored.
        if (CommonUtil.isFastDoubleClick(closeButton)) {
            return;
        }
        // The state-loss-tolerant dismiss does not throw if the fragment state was already saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // The enter animator is loaded once here and later aimed at whichever view bindRootView
        // makes visible.
        enterAnimator = AnimatorInflater.loadAnimator(context, R2.AnimatorIds.redEnter);

        client = new NavFuncClient(context);
        detailInfo = (ResoldDetailInfoResp) TempDataCache.getInstance().takeValue(DETAIL_KEY, null);
        // A missing type defaults to 0, the normal packet.
        redType = (int) TempDataCache.getInstance().takeValue(TYPE_KEY, 0);
        // A null detail on first creation passes this check, and the dialog still opens.
        if (detailInfo == null && savedInstanceState != null) {
            //重建时缓存数据已取出，直接关闭对话框
            dismissAllowingStateLoss();
        }

        loadSiteTexts();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = getActivity() == null ? super.onCreateDialog(savedInstanceState) : new Dialog(getActivity(), R2.StyleIds.redDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup parent = null;
        Window window = dialog.getWindow();
        if (window != null) {
            parent = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.gravity = Gravity.CENTER;
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attrs.height = ViewGroup.LayoutParams.MATCH_PARENT;
            attrs.dimAmount = 0.7f;
            attrs.windowAnimations = R2.StyleIds.dialogAnimation;
            window.setAttributes(attrs);
            StatusBarHelper.setTransparentStatusBar(window);
        }

        View view = LayoutInflater.from(getActivity()).inflate(R2.LayoutIds.dialogResoldRed, parent, false);
        bindRootView(view);
        dialog.setContentView(view);
        // Back presses and outside touches are disabled, so the user closes the dialog with the
        // close button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    protected void bindRootView(View view) {
        super.bindRootView(view);

        closeButton = view.findViewById(R2.ViewIds.closeButton);
        closeButton.setOnClickListener(v -> onCloseClick(v));

        // This container is the target of the grab's zoom-in and exit animations.
        animTarget = findViewOrThrow(view, R2.ViewIds.redContainer);

        //正常红包
        normalRedView = findViewOrThrow(view, R2.ViewIds.redNormalView);
        // Both grab views receive the detail up front, so either one can be shown without
        // rebinding.
        normalRedView.showRedDetail(detailInfo);
        normalRedView.setOnClickNormalGrabListener(() -> grabNormal());

        //口令红包
        passwordRedView = findViewOrThrow(view, R2.ViewIds.redPasswordView);
        passwordRedView.bindDetail(detailInfo);
        // Entered passwords go through checkPassword before any login check or request.
        passwordRedView.setOnClickPasswordGrabListener(password -> checkPassword(password));

        //领取成功
        getRedView = findViewOrThrow(view, R2.ViewIds.redGetView);

        //无红包可领
        RedOutView outRedView = findViewOrThrow(view, R2.ViewIds.redOutView);

        //初始状态
        switch (redType) {
            // Each case shows exactly one of the four views and starts the enter animation on it.
            // A redType outside 0–3 matches no case, so visibility stays as inflated and nothing
            // animates.
            case 1: //已领取
                normalRedView.setVisibility(View.GONE);
                passwordRedView.setVisibility(View.GONE);
                getRedView.setVisibility(View.VISIBLE);
                outRedView.setVisibility(View.GONE);
                // Already grabbed: the received view shows the stored grab amount instead of a
                // server reply, together with the hintGot toast.
                getRedView.setTexts(detailInfo.getGrabRedAmount(), detailInfo.getMemberNickname());
                CommonUtil.showToast(context, hintGot);
                enterAnimator.setTarget(getRedView);
                enterAnimator.start();
                break;
            // Password packet: only the password view appears, and grabbing waits for the entered
            // text.
            case 2:// "口令红包"
                normalRedView.setVisibility(View.GONE);
                passwordRedView.setVisibility(View.VISIBLE);
                getRedView.setVisibility(View.GONE);
                outRedView.setVisibility(View.GONE);
                enterAnimator.setTarget(passwordRedView);
                enterAnimator.start();
                break;
            case 3://已领完
                normalRedView.setVisibility(View.GONE);
                passwordRedView.setVisibility(View.GONE);
                getRedView.setVisibility(View.GONE);
                outRedView.setVisibility(View.VISIBLE);
                outRedView.setMessage(detailInfo.getMemberNickname());
                // The sold-out state shows the same hintGot toast as the already-grabbed case.
                CommonUtil.showToast(context, hintGot);
                enterAnimator.setTarget(outRedView);
                enterAnimator.start();
                break;
            case 0://"正常红包"
                normalRedView.setVisibility(View.VISIBLE);
                passwordRedView.setVisibility(View.GONE);
                getRedView.setVisibility(View.GONE);
                outRedView.setVisibility(View.GONE);
                enterAnimator.setTarget(normalRedView);
                enterAnimator.start();
                break;
        }
    }
}
