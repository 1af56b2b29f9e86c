/*
 * Bottom payment panel that shows the amount, a list of pay types, a countdown or reward line, a
 * pay button and a close button, and reports user actions to one OnCommonPayTypeClickListener.
 * setPayAmount must run before the pay-type methods, because it builds the adapter that
 * refreshPayTypes, selectPayType, isPayTypeChecked and disablePay act on; until then they do
 * nothing or return false. Display strings come from refreshText, which reads the site config or
 * falls back to string resources. They are kept in fields so the countdown, reward and phone lines
 * can reuse them, and every view update first checks getBinding().
 */
package cn.calsaza.uikit.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.business.model.PayParams;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.PayTypeResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewCommonPayTypeBinding;
import cn.calsaza.uikit.ui.pay.adapter.CommonPayTypeAdapter;

import java.util.List;

import app.search.realm.CurrencyInfo;
import res.R;

public class CommonPayTypeView extends BaseBindingView<ViewCommonPayTypeBinding> {

    /**
     * Replaced on each setPayAmount call and null until the first one.
     */
    private CommonPayTypeAdapter adapter;// 支付方式适配器
    private OnCommonPayTypeClickListener listener;// 点击事件监听器
    /**
     * Text placed before the remaining time in the countdown line; set by refreshText.
     */
    private String leftTimePrefix;
    /**
     * Symbol placed before the amount; set in initConfigBeforeView, and "¥" when no currency is
     * stored.
     */
    private String currencySymbol;
    private String rewardSupportText;
    private String payToPhoneText;

    public CommonPayTypeView(@NonNull Context context) {
        super(context);
    }

    public CommonPayTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonPayTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /*
    * 支付按钮被点击
    * */

    private void onPayClicked(View v) {
        // Clicks that CommonUtil treats as too close together, tracked against thirdText, are
        // dropped so onPayClick does not fire twice.
        if (CommonUtil.isFastDoubleClick(getBinding().thirdText)) {
            return;
        }

        if (listener != null) {
            listener.onPayClick();
        }
    }

    /**
     * Update listener for hideWithAnimation: it moves the whole view down by the animator's
     * current int value, in pixels.
     */
    private void applyTranslation(ValueAnimator animation) {
        int yOffset = (int) animation.getAnimatedValue();
        setTranslationY(yOffset);
    }

    /**
     * Adapter callback: event 1 reports a selection and event 2 a confirmation. Null data and any
     * other event code are ignored, and position is not consulted.
     */
    private void dispatchPayTypeEvent(int position, int event, PayTypeResp data) {
        if (data == null) return;
        switch (event) {
            case 1:
                if (listener != null) {
                    listener.onPayTypeSelected(data);
                }
                break;
            case 2:
                if (listener != null) {
                    listener.onPayTypeConfirmed(data);
                }
                break;
        }
    }

    private void onCloseClicked(View v) {
        if (listener != null) {
            listener.onCloseClick();
        }
    }

    /*
    * 向下滑出并隐藏布局
    * */

    public void hideWithAnimation() {
        // Animates translationY from 0 to the view's current height over 150 ms, so it slides
        // fully below its own position; a 600 px tall panel ends 600 px lower. The view is set to
        // GONE only when the animation ends.
        ValueAnimator animator = ValueAnimator.ofInt(0, getHeight());
        animator.addUpdateListener(this::applyTranslation);
        animator.setTarget(this);
        animator.setDuration(150);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                CommonPayTypeView.this.setVisibility(GONE);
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

    /*
    * 显示支付按钮
    * */

    public void showPayButton() {
        // Reverses hidePayButton: the loading indicator goes away and the pay button returns.
        if (getBinding() == null) return;
        getBinding().loadingView.hide();
        getBinding().thirdText.setVisibility(VISIBLE);
    }

    public boolean isPayTypeChecked() {
        // False before setPayAmount has built an adapter; otherwise this is the adapter's
        // isShowBalance flag, which disablePay sets to true.
        return adapter != null && adapter.isShowBalance();
    }

    @Override
    public void initConfigBeforeView() {
        // The currency is resolved here so that setPayAmount later has a symbol to put in front of
        // the amount.
        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        currencySymbol = currency == null ? "¥" : currency.getSymbol();
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();
        getBinding().imageView.setOnClickListener(this::onCloseClicked);
        getBinding().thirdText.setOnClickListener(this::onPayClicked);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Reapplies the stored payToPhoneText, because refreshText only writes it to the view when
        // the binding already exists.
        getBinding().fourthText.setText(payToPhoneText);
    }

    @Override
    protected ViewCommonPayTypeBinding createBinding() {
        return ViewCommonPayTypeBinding.inflate(
                LayoutInflater.from(context), this, true
        );
    }

    /**
     * Has no effect before setPayAmount, so a list passed earlier is not kept.
     */
    public void refreshPayTypes(List<PayTypeResp> data) {
        if (adapter != null) {
            adapter.refresh(data);
        }
    }

    /*
    * 选中支付方式
    * */

    public void selectPayType(PayTypeResp type) {
        // Matching is left to the adapter's selectByCode; a null type or a missing adapter is
        // ignored.
        if (type == null) return;
        if (adapter == null) return;
        adapter.selectByCode(type);
    }

    /*
    * 更新倒计时
    * */

    public void updateCountdown(boolean showRewardTip, PayParams payParams) {
        if (getBinding() == null) return;
        // The reward tip takes priority: when it is requested it replaces any countdown, and
        // payParams is not read.
        if (showRewardTip) {
            getBinding().firstText.setVisibility(VISIBLE);
            getBinding().firstText.setText(rewardSupportText);
            return;
        }
        // Without pay parameters there is no time to show, so the line is hidden.
        if (payParams == null) {
            getBinding().firstText.setVisibility(GONE);
            return;
        }
        if (payParams.isTimeOut()) {
            getBinding().firstText.setVisibility(GONE);
        } else {
            // leftTimePrefix must already be set by refreshText, or concat throws. This branch
            // makes firstText visible so the countdown shows again after it was hidden.
            getBinding().firstText.setVisibility(VISIBLE);
            getBinding().firstText.setText(leftTimePrefix.concat(payParams.getLeftTime()));
        }
    }

    /*
    * 禁用支付按钮
    * */

    public void disablePay() {
        // Only lowers the pay button's alpha, then sets the adapter's show-balance flag, which
        // makes isPayTypeChecked return true.
        dimPayButton();
        if (adapter != null) adapter.setShowBalance(true);
    }

    /*
    * 设置点击监听器
    * */

    public void setOnClickCommonPayTypeListener(OnCommonPayTypeClickListener listener) {
        this.listener = listener;
    }

    /*
    * 刷新文本配置
    * */

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // Each string comes from the site config when one is given, otherwise from the bundled
        // string resource.
        String payImmediatelyText = siteConfig == null ? context.getString(R.string.text_pay_immediately) : siteConfig.getTextPayImmediately();
        leftTimePrefix = siteConfig == null ? context.getString(R.string.text_pay_left_time) : siteConfig.getTextPayLeftTime();
        rewardSupportText = siteConfig == null ? context.getString(R.string.text_reward_support) : siteConfig.getTextRewardSupport();
        payToPhoneText = siteConfig == null ? context.getString(R.string.text_pay_to_get_current_phone) : siteConfig.getTextPayToGetCurrentPhone();
        // The text fields are stored even when the binding is absent, so initView and
        // updateCountdown can still use them later.
        if (getBinding() != null) {
            getBinding().fourthText.setText(payToPhoneText);
            getBinding().thirdText.setText(payImmediatelyText);
        }
        // The adapter gets the same config, possibly null, so its rows change language along with
        // the panel.
        if (adapter != null) {
            adapter.refreshText(siteConfig);
        }
    }

    /*
    * 设置支付金额
    * */

    public void setPayAmount(String price) {
        // A null or empty price shows as 0. For example, symbol "¥" and price "12.5" give "¥
        // 12.5", and the span over indices 0 to 2 draws the symbol and the space at 0.5625 of
        // normal size.
        if (TextUtils.isEmpty(price)) price = "0";
        String amount = currencySymbol + " " + price;
        SpannableString spanString = new SpannableString(amount);
        RelativeSizeSpan span = new RelativeSizeSpan(0.5625f);
        spanString.setSpan(span, 0, currencySymbol.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (getBinding() != null) {
            getBinding().secondText.setText(spanString);
        }
        // A fresh adapter is built for each amount, so any earlier list or selection is dropped
        // and refreshPayTypes must be called again. The price must parse as a float, or parseFloat
        // throws.
        adapter = new CommonPayTypeAdapter(context, Float.parseFloat(price));
        adapter.setListener(this::dispatchPayTypeEvent);
        if (getBinding() != null) {
            getBinding().recyclerView.setAdapter(adapter);
        }
    }

    /*
    * 显示分割线和提示文本
    * */

    public void showPayAmount() {
        // Shows the divider and the pay-to-phone line, which otherwise keep the visibility the
        // layout gives them.
        if (getBinding() == null) return;
        getBinding().divider.setVisibility(VISIBLE);
        getBinding().fourthText.setVisibility(VISIBLE);
    }

    /*
    * 隐藏支付按钮
    * */

    public void hidePayButton() {
        // Swaps the pay button for the loading indicator; showPayButton swaps them back.
        if (getBinding() == null) return;
        getBinding().thirdText.setVisibility(GONE);
        getBinding().loadingView.show();
    }

    /*
    * 置灰支付按钮
    * */

    public void dimPayButton() {
        if (getBinding() == null) return;
        // Only alpha changes, to 0.4; visibility and click handling stay as they are.
        getBinding().thirdText.setAlpha(0.4f);
    }

    /*
    * 支付方式点击事件回调
    * */

    public interface OnCommonPayTypeClickListener {

        /**
         * Called for adapter event 2 with the pay type of that row.
         */
        void onPayTypeConfirmed(PayTypeResp code);

        /**
         * Called for adapter event 1 with the pay type of that row.
         */
        void onPayTypeSelected(PayTypeResp code);

        void onPayClick();// 点击支付按钮

        void onCloseClick();// 点击关闭按钮

    }

}
