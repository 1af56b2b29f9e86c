/*
 * Shows a dimmed popup near the top of the screen after a share. On a first share it shows the
 * prize amount with its currency; otherwise it shows a share-success message. newInstance stores
 * the amount and the first-share flag in the fragment arguments, and onCreate reads them back.
 * onCreateDialog configures the window, inflates the layout, wires the views in bindRootView, then
 * fills the fixed labels in bindConfigTexts. The confirm button only dismisses the dialog.
 */
package cn.calsaza.uikit.ui.resold.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.ui.resold.R2;
import app.search.realm.CurrencyInfo;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ResoldRetweetForPrizeFragment extends BaseDialogFragment {

    /**
     * Both argument keys carry the class name as a prefix, so they stay distinct from any other
     * entry in the same Bundle.
     */
    private static final String retweetAmountKey = "ResoldRetweetForPrizeFragment.retweetAmount";
    private static final String firstShareKey = "ResoldRetweetForPrizeFragment.firstShare";
    private String retweetAmount;
    private boolean firstShare;
    private Context appContext;

    private TextView retweetHintView, confirmButton, prizeArriveView, shareSuccessView;

    /**
     * Taps that land too soon after the previous tap on the confirm button are dropped.
     * dismissAllowingStateLoss still closes the dialog if the host state was already saved, where
     * a plain dismiss would throw.
     */
    private void onConfirmClicked(View view) {
        if (CommonUtil.isFastDoubleClick(confirmButton)) {
            return;
        }
        dismissAllowingStateLoss();
    }

    /**
     * The values go into the arguments Bundle, not constructor fields, so a fragment the system
     * recreates gets the same amount and flag back in onCreate.
     */
    public static ResoldRetweetForPrizeFragment newInstance(String retweetAmount, boolean firstShare) {
        ResoldRetweetForPrizeFragment fragment = new ResoldRetweetForPrizeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(retweetAmountKey, retweetAmount);
        bundle.putBoolean(firstShareKey, firstShare);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 绑定固定的文字
     */
    private void bindConfigTexts() {
        // This writes to views assigned in bindRootView, so it must run after it. A null site
        // config switches all four labels to the bundled strings.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(appContext);
        confirmButton.setText(siteConfig == null ? getString(R2.ResoldStrings.confirm) : siteConfig.getTextConfirm());
        retweetHintView.setText(siteConfig == null ? getString(R2.ResoldStrings.retweet_for_prize_hint) : siteConfig.getTextRetweetForPrizeHint());
        prizeArriveView.setText(siteConfig == null ? getString(R2.ResoldStrings.prize_has_arrive) : siteConfig.getTextPrizeHasArrive());
        shareSuccessView.setText(siteConfig == null ? getString(R2.ResoldStrings.share_success) : siteConfig.getTextShareSuccess());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getContext();
        Bundle arguments = getArguments();
        // Missing arguments give an empty amount and firstShare false, so the dialog falls back to
        // the share-success variant.
        retweetAmount = arguments == null ? "" : arguments.getString(retweetAmountKey, "");
        firstShare = arguments != null && arguments.getBoolean(firstShareKey, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        // Without an activity the themed dialog cannot be built, so the base class dialog is used
        // instead.
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), R2.StyleIds.dialog_theme);
        }
        // 去掉 dialog 原本的标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ViewGroup dv = null;
        Window window = dialog.getWindow();
        if (window != null) {
            dv = (ViewGroup) window.getDecorView();//获取Dialog最外层的容器--DecorView
            WindowManager.LayoutParams lp = window.getAttributes(); // 获取window上的LayoutParams
            lp.gravity = Gravity.TOP;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.dimAmount = 0.8f;
            lp.windowAnimations = R2.StyleIds.dialog_animation;
            // The vertical offset is 109dp in pixels minus the status bar height. For example, at
            // density 3 with a 72px status bar: 327 - 72 = 255px below the top gravity edge.
            lp.y = DensityUtil.dpToPx(appContext, 109.0F) - ((BaseActivity) getActivity()).getStatusBarHeight();
            window.setAttributes(lp); // 设置生效
        }

        // The decor view is passed only so the root's layout params resolve; attachToRoot is false
        // because setContentView attaches the view later.
        View view = LayoutInflater.from(getActivity()).inflate(R2.LayoutIds.dialog_resold_retweet_for_prize, dv, false);
        bindRootView(view);

        bindConfigTexts();

        // 给 Dialog 设置视图
        dialog.setContentView(view);

        // 设置触摸事件生效
        dialog.setCancelable(true);
        // Back and taps outside the popup both close it, the same as the confirm button.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    protected void bindRootView(View view) {
        super.bindRootView(view);
        TextView amountView = view.findViewById(R2.ViewIds.tv_retweet_amount);
        amountView.setText(retweetAmount);
        TextView currencyView = view.findViewById(R2.ViewIds.tv_currency_unit);
        CurrencyInfo currency = AppPreferenceUtils.getCurrency(appContext);
        // The currency short name comes from saved preferences; with no saved currency a fixed
        // unit literal is shown.
        currencyView.setText(currency == null ? "元" : currency.getShortName());

        ImageView redIcon = view.findViewById(R2.ViewIds.iv_retweet_red);
        // The red packet header image loads with all corners rounded and a white colour argument.
        ImageLoader.loadResourceId(appContext, R2.DrawableIds.red_packet_top, 23.0F, RoundedCornersTransformation.CornerType.ALL, 20, Color.WHITE, redIcon);
        confirmButton = view.findViewById(R2.ViewIds.tv_confirm);
        confirmButton.setOnClickListener(this::onConfirmClicked);
        ViewGroup contentView = findViewOrThrow(view, R2.ViewIds.layout_prize);
        prizeArriveView = findViewOrThrow(view, R2.ViewIds.tv_prize_has_arrive);
        shareSuccessView = findViewOrThrow(view, R2.ViewIds.tv_share_success);

        // The flag flips two groups: the prize line plus the prize layout, against the success
        // line. Exactly one group is visible.
        if (firstShare) {
            prizeArriveView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            shareSuccessView.setVisibility(View.GONE);
        } else {
            prizeArriveView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            shareSuccessView.setVisibility(View.VISIBLE);
        }

        // This must be assigned before bindConfigTexts runs, because that method sets its text.
        retweetHintView = findViewOrThrow(view, R2.ViewIds.tv_retweet_hint);

    }
}
