/*
 * Shows the result of a grabbed red packet: fixed labels, a caller-supplied value and status, and
 * the saved currency symbol. refreshText stores the four label strings from the site config, or
 * from bundled strings when the config is null. initView then copies those stored strings into the
 * bound views, so initConfigBeforeView must run before initView or the labels stay null. setTexts
 * fills only the value and status fields.
 */
package cn.calsaza.uikit.ui.resold.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.resold.databinding.ViewRedGetBinding;
import app.search.realm.CurrencyInfo;

public class RedGetView extends BaseBindingView<ViewRedGetBinding> {

    public RedGetView(@NonNull Context context) {
        super(context);
    }

    /**
     * These label strings are set in refreshText and read in initView. Refreshing them alone does
     * not update views that are already shown.
     */
    private String hasGrabRedText;
    private String redWithdrawText;
    private String redFromText;
    private String congratulationsText;

    public RedGetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RedGetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewRedGetBinding createBinding() {
        // Passing true attaches the inflated layout directly as a child of this view.
        return ViewRedGetBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setTexts(String redValue, String redStatus) {
        // Before the binding exists the call is ignored, so the values are lost rather than
        // queued.
        if (getBinding() == null) {
            return;
        }
        getBinding().valueText.setText(redValue);
        getBinding().statusText.setText(redStatus);
    }

    @Override
    public void initConfigBeforeView() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        refreshText(siteConfig);
    }

    @Override
    public void initView() {
        super.initView();
        getBinding().amountText.setText(hasGrabRedText);
        getBinding().labelText.setText(redWithdrawText);
        getBinding().dateText.setText(redFromText);
        // Three spaces are placed before the congratulations text; concat yields a CharSequence,
        // which setText accepts directly.
        getBinding().titleText.setText(TextUtils.concat("   ", congratulationsText));
        // Fake bold thickens the drawn glyphs through the paint, whatever typeface the status text
        // uses.
        getBinding().statusText.getPaint().setFakeBoldText(true);

        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        // The currency symbol comes from saved preferences, with a yen sign when none is stored.
        getBinding().subtitleText.setText(currency == null ? "¥" : currency.getSymbol());
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {
        // Each label takes the site-config text when a config exists and the bundled string
        // otherwise. The change only reaches the screen on the next initView.
        hasGrabRedText = siteConfigResp == null ? context.getString(R2.ResoldStrings.has_grab_red) : siteConfigResp.getTextHasGrabRed();
        redWithdrawText = siteConfigResp == null ? context.getString(R2.ResoldStrings.red_ke_ti_xian) : siteConfigResp.getTextRedKeTiXian();
        redFromText = siteConfigResp == null ? context.getString(R2.ResoldStrings.red_from) : siteConfigResp.getTextRedFrom();
        congratulationsText = siteConfigResp == null ? context.getString(R2.ResoldStrings.congratulations_to_you) : siteConfigResp.getTextCongratulationsToYou();
    }


}
