/*
 * Shows the check-in entry of the "Mine" page: an icon, a hint text, a localized "go to check-in"
 * label and a rounded background. Tapping the container opens the check-in page through the host
 * activity, which setPossessActivity must supply first. The page URL is built from the stored app
 * config. applyStyle and setCheckInHint are called by the owning card. refreshText takes the label
 * from the site text config, or from a string resource when none is cached.
 */
package cn.calsaza.uikit.ui.mine.widget;

import app.AppUrls;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewMineCheckInCardBinding;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 我的页面签到卡片视图。
 */
public class MineCheckInCardView extends BaseBindingView<ViewMineCheckInCardBinding> {
    /**
     * Activity used to open the check-in page. While it is null, clicks do nothing.
     */
    private BaseActivity activity;

    public MineCheckInCardView(@NonNull Context context) {
        super(context);
    }

    public MineCheckInCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MineCheckInCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 点击签到区域后打开签到页。
    private void onCheckInClick(View view) {
        // The fast-double-click check on the container drops repeated taps.
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().checkInContainer)) {
            return;
        }
        if (activity != null) {
            AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
            // With no stored config the root is the base URL plus "/u", otherwise the user index
            // from the config. For example, base URL B gives B/u/qiandao.html.
            String checkInIndex = appConfig == null ? AppUrls.getInstance().getBaseUrl() + "/u" : appConfig.getUserIndex();
            activity.openDetailPage(checkInIndex + "/qiandao.html");
        }
    }

    @Override
    protected ViewMineCheckInCardBinding createBinding() {
        return ViewMineCheckInCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void applyStyle(String iconUrl,String titleColor,String bgColor) {
        if (getBinding() == null) {
            return;
        }
        // The icon is loaded at 30 x 30 with rounded corners on every side.
        ImageLoader.loadStringSizedScaled(context, iconUrl, 30.0F, 30.0F, 0.0F, RoundedCornersTransformation.CornerType.ALL, 21, Color.WHITE, getBinding().ivCheckInIcon);
        // titleColor must be a color string that Color.parseColor accepts. Null, empty or
        // malformed input makes it throw.
        getBinding().tvCheckInHint.setTextColor(Color.parseColor(titleColor));
        // An empty bgColor falls back to a fixed light hex color, so only titleColor needs a valid
        // value.
        getBinding().checkInContent.setBackground(ImageUtils.createColorRoundRect(context, TextUtils.isEmpty(bgColor) ? "#FFFFF8ED" : bgColor, 0.0F, null, 21.0F));
    }

    public void setCheckInHint(String hint) {
        if (getBinding() == null) {
            return;
        }
        getBinding().tvCheckInHint.setText(hint);
        // The hint is made visible even when the text is empty.
        getBinding().tvCheckInHint.setVisibility(VISIBLE);
    }

    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void initView() {
        super.initView();
        // The click handler is attached here, once, after the base initView.
        getBinding().checkInContainer.setOnClickListener(this::onCheckInClick);
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void refreshText(TextSiteConfigResp site) {
        if (getBinding() != null) {
            // A null site config falls back to the bundled goToCheckIn string resource.
            getBinding().tvGoCheckIn.setText(site == null ? context.getString(AppResources.StringIds.goToCheckIn) : site.getTextGoToCheckIn());
        }
    }
}
