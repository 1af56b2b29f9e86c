/*
 * Shows a white rounded card holding one row of buttons, built from a MineMemberCenterCardResp.
 * bindCard hides the view when there is no data. Otherwise it adjusts spacing for theme 2, sets
 * the background, and builds a grid with one column per button. Button clicks go through
 * openDetail to the activity given by setPossessActivity, so clicks do nothing until that is set.
 * refreshText only reaches the adapter that bindCard creates, so text refreshes before the first
 * bind with buttons have no effect.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.MineMemberCenterCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewMineMemberVipBtnCardBinding;
import cn.calsaza.uikit.ui.mine.adapter.MineMemberVipBtnInfoAdapter;

import java.util.List;

/** 我的频道等级-按钮 */
public class MineMemberVipBtnCardView extends BaseBindingView<ViewMineMemberVipBtnCardBinding> {

    public MineMemberVipBtnCardView(@NonNull Context context) {
        super(context);
    }

    public MineMemberVipBtnCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MineMemberVipBtnCardView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewMineMemberVipBtnCardBinding createBinding() {
        return ViewMineMemberVipBtnCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Replaced on every bindCard that has buttons and null until then, which makes refreshText a
     * no-op before that.
     */
    private MineMemberVipBtnInfoAdapter adapter;

    /**
     * Host used to open button targets; while it is null, button clicks are silently dropped.
     */
    private BaseActivity possessActivity;
    public void bindCard(MineMemberCenterCardResp info) {

        // Without a binding nothing is changed, not even visibility.
        if (getBinding() == null) {
            return;
        }

        if (info == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }

        getBinding().getRoot().setVisibility(VISIBLE);

        MineMemberCenterCardResp.VipCardInfo vipCardInfo = info.getVipCardInfo();
        MineMemberCenterCardResp.CardStyle cardStyle = info.getCardStyle();

        // A missing vipCardInfo counts as theme 1. Only theme 2 adds an 18dp top padding and a
        // 45dp top margin; other themes leave the existing padding and margin as they are.
        int theme = vipCardInfo == null ? 1 : vipCardInfo.getTheme();

        if (theme == 2) {
            getBinding().layoutVipBtnCard.setPaddingRelative(0, DensityUtil.toPx(context, 18), 0, 0);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getBinding().layoutVipBtnCard.getLayoutParams();
            lp.topMargin = DensityUtil.toPx(context, 45);
        }

        // 圆角
        float cornerRadius = cardStyle == null ? 15 : cardStyle.getCornerRadius();
        GradientDrawable bg = ImageUtils.createColorRoundRect(context, "#ffffffff", 0, "", cornerRadius);
        getBinding().layoutVipBtnCard.setBackground(bg);

        // 按钮
        List<MineMemberCenterCardResp.BtnInfo> btnInfoList = info.getVipBtnList();
        // An empty or null list returns after the background is set, so any adapter from an
        // earlier bind stays attached to the RecyclerView.
        if (btnInfoList == null || btnInfoList.isEmpty()) {
            return;
        }

        // One column per button puts all buttons in a single row of equal widths, e.g. 4 buttons
        // give 4 columns, each a quarter of the row.
        int spanCount = btnInfoList.size();
        getBinding().rvVipBtn.setLayoutManager(new GridLayoutManager(context, spanCount));
        this.adapter = new MineMemberVipBtnInfoAdapter(context);
        getBinding().rvVipBtn.setAdapter(adapter);
        // The adapter reports index, type and url, but only the url is used.
        adapter.setOnClickItemListener(this::openDetail);
        adapter.refresh(btnInfoList);
    }

    private void openDetail(int index, int type, String url) {
        if (this.possessActivity != null) {
            possessActivity.openDetailPage(url);
        }
    }

    @Override
    public void initConfigBeforeView() {
        // Applies the cached site text config to the current adapter, if any.
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        refreshText(textSiteConfigResp);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        if (adapter != null) {
            adapter.refreshText(textSiteConfigResp);
        }
    }

    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
    }
}
