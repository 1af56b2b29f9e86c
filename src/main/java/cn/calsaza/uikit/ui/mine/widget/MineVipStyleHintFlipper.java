/*
 * Builds the rotating subtitle lines of the member card. bindHints turns each subtitle entry into
 * a string: text entries are used as they are, and the others become an expiry line, either an
 * expired-for-days notice after the level name or a maturity label with the formatted expiry date.
 * Each string becomes a HintFlip view in the flipper. Rotation starts only when there is more than
 * one. MineVipStyle3CardView reads hintList through getHintList to decide whether its divider
 * shows. refreshText supplies the two templates.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.MemberBasicInfoResp;
import cn.calsaza.nativeui.server.resp.MineMemberCenterCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewMineVipStyleHintFlipperBinding;

import hint.HintFlip;

import java.util.ArrayList;
import java.util.List;

public class MineVipStyleHintFlipper extends BaseBindingView<ViewMineVipStyleHintFlipperBinding> {

    /**
     * Passed to setFlipInterval in initView.
     */
    private final int flipInterval = 3000;
    /**
     * getHintList returns this same list, so callers see later rebuilds. It is cleared at the
     * start of each bind that passes the early checks.
     */
    private final List<String> hintList = new ArrayList<>();

    private String expiredHintText;
    private String maturityHintText;

    public MineVipStyleHintFlipper(@NonNull Context context) {
        super(context);
    }

    public MineVipStyleHintFlipper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MineVipStyleHintFlipper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewMineVipStyleHintFlipperBinding createBinding() {
        return ViewMineVipStyleHintFlipperBinding.inflate(LayoutInflater.from(context), this, true);
    }


    public void bindHints(Activity activity, MineMemberCenterCardResp memberCardInfo, MemberBasicInfoResp memberBasicInfo) {
        // These early returns leave the previous hints and views in place.
        if (activity == null || activity.isDestroyed()) return;
        if (getBinding() == null || memberCardInfo == null || memberBasicInfo == null) return;

        MineMemberCenterCardResp.VipCardInfo vipCardInfo = memberCardInfo.getVipCardInfo();
        String subTitleColor = vipCardInfo == null ? null : vipCardInfo.getSubTitleColor();

        hintList.clear();

        List<MineMemberCenterCardResp.SubTitleInfo> hintInfos = vipCardInfo == null ? null : vipCardInfo.getSubTitleList();
        // With no entries, the flipper is hidden and emptied, and hintList is already cleared, so
        // the host hides its divider.
        if (hintInfos == null || hintInfos.isEmpty()) {
            getBinding().flipper.setVisibility(GONE);
            getBinding().flipper.stopFlipping();
            getBinding().flipper.removeAllViews();
            getBinding().flipper.removeAllViewsInLayout();
            return;
        }

        for (MineMemberCenterCardResp.SubTitleInfo hintInfo : hintInfos) {
            if (hintInfo == null) continue;
            if (hintInfo.isText()) {
                hintList.add(hintInfo.getText());
                continue;
            }

            // A level of 0, or both expiry timestamps 0, skips this expiry entry; the other
            // entries are still added.
            if (memberBasicInfo.getLevel() == 0 || (memberBasicInfo.getExpiredTimeMillisValue() == 0 && memberBasicInfo.getLastExpiredTimeMillisValue() == 0)) {
                continue;
            }

            // Days of 5 put 5 into the template. Days of 0 or less put in an empty string. The
            // level name and a space go in front.
            if (memberBasicInfo.isNeedRenewal()) {
                int expirationDays = memberBasicInfo.getExpirationDays();
                String hintText = String.format(expiredHintText, expirationDays <= 0 ? "" : expirationDays);
                hintText = memberBasicInfo.getLevelName() + " " + hintText;
                hintList.add(hintText);
            } else {
                // The label and the date are joined with a full-width colon.
                hintList.add(maturityHintText + "：" + memberBasicInfo.getFormatExpiredTimeMillis(context));
            }
        }

        getBinding().flipper.setVisibility(VISIBLE);
        // Old views are removed before new ones are added, so repeated binds do not stack hints.
        getBinding().flipper.stopFlipping();
        getBinding().flipper.removeAllViews();
        getBinding().flipper.removeAllViewsInLayout();
        // The list can be empty even here if every entry was skipped; the flipper then stays
        // visible with no children.
        if (!hintList.isEmpty()) {
            for (int i = 0; i < hintList.size(); i++) {
                String hintText = hintList.get(i);
                HintFlip hintJudgeFlip = new HintFlip(activity, hintText, subTitleColor);
                View hintView = hintJudgeFlip.createView();
                getBinding().flipper.addView(hintView);
            }
            startHintFlipping();
        }
    }

    /**
     * 开始轮播
     */
    public void startHintFlipping() {
        if (getBinding() == null) return;
        // With a single hint the view stays static and never rotates.
        if (hintList.size() > 1) {
            getBinding().flipper.startFlipping();
        }
    }

    /**
     * 停止轮播
     */
    public void stopHintFlipping() {
        if (getBinding() == null) return;
        getBinding().flipper.stopFlipping();
    }

    public List<String> getHintList() {
        return hintList;
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();

        // Auto-start is off, so rotation begins only through startHintFlipping.
        getBinding().flipper.setAutoStart(false);
        getBinding().flipper.setFlipInterval(flipInterval);
    }

    @Override
    public void refreshText(@Nullable TextSiteConfigResp textConfig) {
        // A null config falls back to the bundled strings. The new text shows only after the next
        // bindHints.
        expiredHintText = textConfig == null ? context.getString(AppResources.string.text_has_expired_for_days) : textConfig.getTextHasExpiredForCoupleDays();
        maturityHintText = textConfig == null ? context.getString(AppResources.string.text_equity_maturity) : textConfig.getTextEquityMaturity();
    }
}
