/*
 * Shows a bottom sheet of post actions (reward, report and cancel) for one dynamic post, and
 * reports each choice to a MoreFuncListener. newInstance passes the post and the reward flag
 * through the TempDataCache singleton instead of arguments. onCreate takes them out and builds the
 * two CommunityVideoInfoResp payloads, and onSaveInstanceState puts them back so a recreated
 * fragment can take them again. onCreateDialog builds the window, then bindRootView finds the
 * views and applyTexts labels them.
 */
package cn.calsaza.uikit.ui.circle.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CircleDynamicInfoResp;
import cn.calsaza.nativeui.server.resp.CommunityVideoInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.circle.CircleResources;

public class DynamicMoreFuncDialogFragment extends BaseDialogFragment {
    /**
     * Keys into TempDataCache; the reward key also names the saved-state boolean.
     */
    private static final String KEY_DYNAMIC_INFO = "DynamicMoreFuncDialogFragment.dynamicInfo";
    private static final String KEY_IS_REWARD_OPEN = "DynamicMoreFuncDialogFragment.isRewardOpen";

    /**
     * Held only by this instance and not saved, so after recreation taps on report or reward do
     * nothing until setListener is called again.
     */
    private MoreFuncListener listener;

    /**
     * Both stay null when no post was taken from the cache, and the listener then receives null.
     */
    private CommunityVideoInfoResp rewardInfo = null;
    private CommunityVideoInfoResp reportInfo = null;

    private boolean isRewardOpen;

    private CircleDynamicInfoResp dynamicInfo;

    private TextView rewardsView;
    private TextView reportView;
    private TextView cancelView;

    private void onReportClick(View view) {
        if(listener != null){
            listener.onReportRequested(reportInfo);
        }
    }

    private void onCancelClick(View view){
        dismissAllowingStateLoss();
    }

    /**
     * Nothing is stored on the fragment itself: the values sit in the shared cache under fixed
     * keys until the next onCreate takes them.
     */
    public static DynamicMoreFuncDialogFragment newInstance(CircleDynamicInfoResp infoResp, boolean isRewardOpen){
        DynamicMoreFuncDialogFragment dialog = new DynamicMoreFuncDialogFragment();

        TempDataCache.getInstance().put(KEY_DYNAMIC_INFO, infoResp);
        TempDataCache.getInstance().put(KEY_IS_REWARD_OPEN, isRewardOpen);

        return dialog;
    }

    /**
     * The views are null-checked because there is only something to label after bindRootView; a
     * null site config falls back to the string resources.
     */
    private void applyTexts(){
        TextSiteConfigResp textResp = LanguageConfigCache.getSiteConfig(getContext());
        if (rewardsView != null) {
            rewardsView.setText(textResp == null ? getString(CircleResources.StringIds.text_rewards) : textResp.getTextRewards());
        }
        if (reportView != null) {
            reportView.setText(textResp == null ? getString(CircleResources.StringIds.text_report) : textResp.getTextReport());
        }
        if (cancelView != null) {
            cancelView.setText(textResp == null ? getString(CircleResources.StringIds.text_cancel) : textResp.getTextCancel());
        }
    }

    private void onRewardsClick(View view) {
        if(listener != null){
            listener.onRewardRequested(rewardInfo);
        }
    }

    public void setListener(MoreFuncListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CircleDynamicInfoResp dynamicInfoResp = (CircleDynamicInfoResp)TempDataCache.getInstance().takeValue(KEY_DYNAMIC_INFO, null);
        // Kept so onSaveInstanceState can hand the post back to the cache.
        dynamicInfo = dynamicInfoResp;
        // The default comes from the saved bundle when there is one and is true otherwise; for
        // example, a first creation with no cache entry yields true.
        isRewardOpen = (Boolean)TempDataCache.getInstance().takeValue(KEY_IS_REWARD_OPEN,
                savedInstanceState == null ? Boolean.TRUE : savedInstanceState.getBoolean(KEY_IS_REWARD_OPEN, true));

        // The reward payload carries id, userId and username; the report payload carries id,
        // username and content, so each listener method gets only those fields.
        if(dynamicInfoResp != null) {
            rewardInfo = new CommunityVideoInfoResp();

            rewardInfo.setId(dynamicInfoResp.getId());
            rewardInfo.setUserId(dynamicInfoResp.getUserId());
            rewardInfo.setUsername(dynamicInfoResp.getUsername());

            reportInfo = new CommunityVideoInfoResp();

            reportInfo.setId(dynamicInfoResp.getId());
            reportInfo.setUsername(dynamicInfoResp.getUsername());
            reportInfo.setContent(dynamicInfoResp.getContent());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_REWARD_OPEN, isRewardOpen);
        // Refills the cache because onCreate reads the post only from there; the boolean goes to
        // both the bundle and the cache.
        TempDataCache.getInstance().put(KEY_DYNAMIC_INFO, dynamicInfo);
        TempDataCache.getInstance().put(KEY_IS_REWARD_OPEN, isRewardOpen);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog( @Nullable Bundle savedInstanceState) {
        Dialog dialog = getActivity() == null ? super.onCreateDialog(savedInstanceState)
                : new Dialog(getActivity(),  CircleResources.StyleIds.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        ViewGroup root = null;
        if (window != null) {
            root = (ViewGroup) window.getDecorView();

            WindowManager.LayoutParams wlp = window.getAttributes();
            // 设置浮现的位置
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Full width, with the height wrapped to the action list, pinned to the bottom.
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // 设置显示时的动画
            wlp.windowAnimations = CircleResources.StyleIds.MoreFuncDialogAnimation;
            window.setAttributes(wlp);
        }
        // 在 根布局 设置 要展示的View
        View view = LayoutInflater.from(getActivity()).inflate(CircleResources.LayoutIds.dialog_dynamic_more_fun,
                root, false);
        bindRootView(view);
        // Must follow bindRootView, since the text views are only found there.
        applyTexts();
        // 将要展示的View 与 Dialog 绑定
        dialog.setContentView(view);
        // 设置 点击事件可取消
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    protected void bindRootView(View view){
        super.bindRootView(view);
        rewardsView = view.findViewById(CircleResources.ViewIds.rewards_view);
        // When rewards are closed the row is hidden and gets no click listener.
        if(isRewardOpen) {
            rewardsView.setVisibility(View.VISIBLE);
            rewardsView.setOnClickListener(v -> onRewardsClick(v));
        }else{
            rewardsView.setVisibility(View.GONE);
        }
        reportView = view.findViewById(CircleResources.ViewIds.report_view);
        reportView.setOnClickListener(v -> onReportClick(v));

        cancelView = view.findViewById(CircleResources.ViewIds.cancel_view);
        cancelView.setOnClickListener(v -> onCancelClick(v));
    }

    public interface MoreFuncListener {
        void onReportRequested(CommunityVideoInfoResp info);
        void onRewardRequested(CommunityVideoInfoResp info);
    }
}
