/*
 * Shows a red packet that has not been grabbed yet: a total price, a count of people who got one,
 * and a "get it now" action. refreshText stores the four label strings from the site config or
 * bundled strings, and initView puts three of them on screen and wires the click. The fourth
 * string is a format pattern that showRedDetail fills with the count from the detail response. A
 * grab tap goes through a double-click guard and then to the optional listener.
 */
package cn.calsaza.uikit.ui.resold.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.ResoldDetailInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.resold.databinding.ViewRedNormalBinding;
import app.search.realm.CurrencyInfo;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RedNormalView extends BaseBindingView<ViewRedNormalBinding> {

    public RedNormalView(@NonNull Context context) {
        super(context);
    }

    public RedNormalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RedNormalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewRedNormalBinding createBinding() {
        return ViewRedNormalBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Calls made before the binding exists are ignored. A null response shows an empty price and a
     * count of 0.
     */
    public void showRedDetail(ResoldDetailInfoResp redResp) {
        if (getBinding() == null) {
            return;
        }
        getBinding().labelText.setText(redResp == null ? "" : redResp.getReadRedTotalPrice());
        // The count is substituted into countOfPersonText, so that string must already be set by
        // refreshText. For example, a pattern with one %d and a count of 3 puts 3 in that place.
        getBinding().titleText.setText(String.format(countOfPersonText, redResp == null ? 0 : redResp.getCountOfGetRed()));
    }

    /**
     * countOfPersonText is a format pattern for the people count; the other three are plain
     * labels. All four are filled by refreshText.
     */
    private String countOfPersonText;
    private String redPrizeText;
    private String totalRedText;
    private String getItNowText;

    @Override
    public void initConfigBeforeView() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        refreshText(siteConfig);
    }

    @Override
    public void initView() {
        super.initView();
        getBinding().valueText.setText(redPrizeText);
        getBinding().statusText.setText(totalRedText);
        getBinding().amountText.setText(getItNowText);
        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        getBinding().subtitleText.setText(currency == null ? "¥" : currency.getSymbol());
        // The amount text view doubles as the grab button.
        getBinding().amountText.setOnClickListener(this::onGrabClicked);
        ImageLoader.loadResourceId(context, R2.DrawableIds.red_packet_top, 23.0F, RoundedCornersTransformation.CornerType.ALL, 20, Color.WHITE, getBinding().image);
    }

    /**
     * The listener is optional; while it is null, grab taps do nothing.
     */
    private OnClickNormalGrabListener grabListener;

    public void setOnClickNormalGrabListener(OnClickNormalGrabListener grabListener) {
        this.grabListener = grabListener;
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {
        countOfPersonText = siteConfigResp == null ? context.getString(R2.ResoldStrings.count_of_person_get_red) : siteConfigResp.getTextCountOfPersonGetRed();
        redPrizeText = siteConfigResp == null ? context.getString(R2.ResoldStrings.red_prize) : siteConfigResp.getTextRedPrize();
        totalRedText = siteConfigResp == null ? context.getString(R2.ResoldStrings.total_red) : siteConfigResp.getTextTotalRed();
        getItNowText = siteConfigResp == null ? context.getString(R2.ResoldStrings.get_it_now) : siteConfigResp.getTextGetItNow();
    }

    /**
     * Three checks run in order: the binding must exist, the tap must not be a rapid repeat, and a
     * listener must be set.
     */
    private void onGrabClicked(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().amountText)) {
            return;
        }
        if (grabListener != null) {
            grabListener.onGrab();
        }
    }

    /**
     * The callback carries no data; the receiver must look up which packet to grab by itself.
     */
    public interface OnClickNormalGrabListener {
        void onGrab();
    }

}
