/*
 * Shows a bottom-sheet dialog that offers getting a contact's phone number either by watching a
 * reward ad or by paying a given amount. onCreate reads the amount argument and works out two
 * feature flags from the stored app config. onCreateDialog then styles the window, picks the texts
 * in loadTexts and binds the views in initDialog, in that order, because both the texts and the
 * price row depend on those flags. Each button tap goes to a PayOrAdListener set by the caller,
 * and the dialog then closes itself.
 */
package cn.calsaza.uikit.ui.privacyPhone;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.databinding.DialogFragmentPayToGetPhoneStyleBinding;
import app.search.realm.CurrencyInfo;
import res.AppResources;

public class PayToGetPhoneStyleDialogFragment extends BaseDialogBindingFragment<DialogFragmentPayToGetPhoneStyleBinding> {

    private static final String PAY_AMOUNT_KEY = PayToGetPhoneStyleDialogFragment.class.getSimpleName() + ".payAmount";
    private String amount;
    private Context context;
    private boolean rewardAndPayEnabled, payToGetPhoneEnabled;
    private String freeTitle, freeDesc, directButtonText, freeButtonText;
    private PayOrAdListener listener;

    /**
     * Needs the flags from onCreate and the four texts from loadTexts to be set first. When
     * rewardAndPayEnabled is false, the price row and the outline button keep whatever visibility
     * the layout gives them.
     */
    @Override
    public void initDialog(@NonNull Dialog dialog) {
        super.initDialog(dialog);

        if(rewardAndPayEnabled){
            if(payToGetPhoneEnabled){
                getBinding().priceLayout.setVisibility(View.VISIBLE);
                getBinding().outlineButton.setVisibility(View.VISIBLE);
                // When no currency is stored, the yuan sign is used.
                CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
                String symbol = currency == null ? "¥" : currency.getSymbol();
                String string = symbol + amount;
                SpannableString spannableString = new SpannableString(string);
                // Show the currency symbol in a smaller font than the amount
                AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(11, true);
                // The span runs from index 0 to symbol.length(), so only the symbol shrinks to 11
                // dp. For example, symbol ¥ and amount 9.9 give ¥9.9, with only index 0 drawn
                // small.
                spannableString.setSpan(sizeSpan2, 0, symbol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                getBinding().priceText.setText(spannableString);
            }else{
                getBinding().priceLayout.setVisibility(View.GONE);
                getBinding().outlineButton.setVisibility(View.GONE);
            }
        }

        getBinding().titleText.setText(freeTitle);
        getBinding().descText.setText(freeDesc);
        getBinding().directText.setText(directButtonText);
        getBinding().freeText.setText(freeButtonText);


        getBinding().closeButton.setOnClickListener(this::onCloseButtonClick);
        getBinding().outlineButton.setBackground(ImageUtils.createColorRoundRect(context,"#ffffff",0.5f,"#FFE3E4E6",21));
        getBinding().outlineButton.setOnClickListener(this::onFreeButtonClick);
        getBinding().filledButton.setBackground(ImageUtils.createColorRoundRect(context,"#FF3478FF",0,"", 21));
        getBinding().filledButton.setOnClickListener(this::onPayButtonClick);
    }

    /**
     * Inflates from the context captured in onCreate, so it relies on onCreate having already run.
     */
    @Override
    protected DialogFragmentPayToGetPhoneStyleBinding createBinding(ViewGroup container) {
        return DialogFragmentPayToGetPhoneStyleBinding.inflate(LayoutInflater.from(context), container, false);
    }

    public void setListener(PayOrAdListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the two action buttons; each tap calls one method and then the dialog dismisses
     * itself.
     */
    public interface PayOrAdListener {
        void onPayClick();
        void onFreeClick();
    }

    /**
     * Puts the amount in the arguments bundle, which the framework keeps when the fragment is
     * recreated; onCreate reads it back and uses an empty string if it is missing.
     */
    public static PayToGetPhoneStyleDialogFragment newInstance(String amount) {
        PayToGetPhoneStyleDialogFragment dialogFragment = new PayToGetPhoneStyleDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PAY_AMOUNT_KEY, amount);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        Bundle arguments = getArguments();
        amount = arguments == null ? "" : arguments.getString(PAY_AMOUNT_KEY, "");
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        // A missing config turns both flags off. rewardAndPayEnabled needs both the
        // pay-to-get-phone switch and the reward-ad switch to be on.
        rewardAndPayEnabled = appConfig != null && appConfig.isTurnOnPayToGetPhone()
                && appConfig.isTurnOnRewardAdToGetPhone();
        // When both switches are on, the price row also needs the pay-phone switch; otherwise the
        // pay-to-get-phone switch alone decides. For example, pay-to-get-phone on, reward ad off
        // and pay-phone off give rewardAndPayEnabled false and payToGetPhoneEnabled true.
        payToGetPhoneEnabled = rewardAndPayEnabled ? appConfig != null && appConfig.isTurnOnPayToGetPhone()
        && appConfig.isTurnOnPayPhone() : appConfig != null && appConfig.isTurnOnPayToGetPhone();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        // With no attached activity, the base dialog is used and the bottom style is skipped.
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), AppResources.style.BottomDialogStyle);
        }

        Window window = dialog.getWindow();
        if (window != null) {
            // Pins the window to the bottom at full width and content height, with a half-strength
            // dim behind it.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.windowAnimations = AppResources.style.BottomDialogAnimation;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
            StatusBarHelper.setTransparentStatusBar(window);
        }

        // The texts must be loaded before initDialog writes them into the views.
        loadTexts();

        initDialog(dialog);

        dialog.setContentView(getBinding().getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Each text comes from the cached site config when there is one, and from string resources
     * otherwise. The description uses the watch-ad-or-pay wording only when both flags are true,
     * which is the same case in which initDialog shows the price row.
     */
    private void loadTexts(){
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        freeTitle = siteConfig == null ? getString(AppResources.string.watch_ad_to_get_contact_info_for_free_title)
                : siteConfig.getTextWatchAdToGetContactInfoForFreeTitle();
        freeDesc = rewardAndPayEnabled && payToGetPhoneEnabled ?
                (siteConfig == null ? getString(AppResources.string.watch_ad_or_pay_to_get_contact_info_desc)
                        : siteConfig.getTextWatchAdOrPayToGetContactInfoDesc())
                : (siteConfig == null ? getString(AppResources.string.watch_ad_to_get_contact_info_for_free_desc)
                        : siteConfig.getTextWatchAdToGetContactInfoForFreeDesc());
        directButtonText = siteConfig == null ? context.getString(AppResources.string.get_directly)
                : siteConfig.getTextGetDirectly();
        freeButtonText = siteConfig == null ? context.getString(AppResources.string.get_for_free)
                : siteConfig.getTextGetForFree();
    }

    /**
     * Ignores the tap if the binding is gone or if CommonUtil.isFastDoubleClick flags it as a
     * repeat. Otherwise it notifies the listener, if one is set, and dismisses without throwing
     * even if state was already saved.
     */
    private void onFreeButtonClick(View v) {
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().outlineButton)) {
            return;
        }
        if(listener != null){
            listener.onPayClick();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Uses the same guard and dismissal as the outline button, keyed on the filled button.
     */
    private void onPayButtonClick(View v){
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().filledButton)) {
            return;
        }
        if(listener != null){
            listener.onFreeClick();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Only dismisses the dialog; the listener is not notified.
     */
    private void onCloseButtonClick(View ignored) {
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().closeButton)) {
            return;
        }
        dismissAllowingStateLoss();
    }
}
