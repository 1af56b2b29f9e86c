/*
 * Single tab cell for a sticky tab row, showing a name and an indicator whose look is set by
 * setSelectStatus. Selected means bold 17sp, fully opaque, no top margin and the indicator
 * visible. Unselected means normal weight 14sp, alpha 0.4, a 0.5dp top margin and the indicator
 * INVISIBLE. No site texts are used: both config hooks are empty, and the name always comes from
 * the caller.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

public class RecruitGeneralLaborHomeTabStickyView extends BaseView {
    private TextView titleView;
    private View indicatorView;

    public RecruitGeneralLaborHomeTabStickyView(@NonNull Context context) {
        super(context);
    }

    public RecruitGeneralLaborHomeTabStickyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitGeneralLaborHomeTabStickyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        View view = View.inflate(context, RecruitResources.Layout2.layout_recruit_general_labor_home_tab_sticky, this);
        titleView = getView(view, RecruitResources.Id.tv_sticky_tab_name);
        // The indicator is looked up with findViewById while the title goes through getView; both
        // are assigned only once initView has run.
        indicatorView = view.findViewById(RecruitResources.Id.view_sticky_tab_indicator);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {

    }

    public void setName(String name) {
        titleView.setText(name);
    }

    /**
     * Every property set in one branch is also set in the other, so calls can alternate in any
     * order without leaving styles behind.
     */
    public void setSelectStatus(boolean isSelected) {
        // 选中的样式
        if (isSelected) {
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            titleView.setTextColor(Color.parseColor("#FF000000"));
            titleView.setAlpha(1f);
            // Setting the params again is what applies the top-margin change.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            lp.topMargin = 0;
            titleView.setLayoutParams(lp);
            indicatorView.setVisibility(VISIBLE);
        } else {
            titleView.setTypeface(Typeface.DEFAULT);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            titleView.setTextColor(Color.parseColor("#FF000000"));
            titleView.setAlpha(0.4f);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            // 0.5dp is converted to pixels for the device density.
            lp.topMargin = DensityUtil.dp2px(context, 0.5f);
            titleView.setLayoutParams(lp);
            // INVISIBLE rather than GONE keeps the indicator's layout space while it is hidden.
            indicatorView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Sets the text and then the style. titleView is assigned in initView, so this must not be
     * called before initView.
     */
    public void updateTitle(String title, boolean isSelected) {
        titleView.setText(title);
        setSelectStatus(isSelected);
    }
}
