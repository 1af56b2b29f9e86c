/*
 * Shows one tab of a search list as a title with an indicator view under it, styled as selected or
 * not; setTextAndStatus and setName set the title and the state together, and isSelectedTab
 * reports the last state set.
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

public class RecruitSearchListTabView extends BaseView {
    private View selectedIndicator;
    private TextView titleText;
    /**
     * Last value passed to setSelectStatus; false until the first call.
     */
    private boolean selected = false;

    public boolean isSelectedTab() {
        return selected;
    }

    /**
     * Relies on initView having already found titleText.
     */
    public void setTextAndStatus(String name, boolean selected) {
        titleText.setText(name);
        setSelectStatus(selected);
    }

    @Override
    public void initView() {
        View layout = View.inflate(context, RecruitResources.Layout2.view_recruit_search_list_tab, this);
        titleText = getView(layout, RecruitResources.Id.tv_tab_name);
        selectedIndicator = layout.findViewById(RecruitResources.Id.view_tab_indicator);
    }

    /**
     * 控件展示前，所需配置项初始化函数
     */
    @Override
    public void initConfigBeforeView() {

    }

    /**
     * A name set this way always shows the tab as not selected.
     */
    public void setName(String name) {
        setTextAndStatus(name, false);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {

    }

    /**
     * A selected tab gets a bold 18 sp black title with no top margin and a visible indicator. An
     * unselected tab gets a plain 15 sp grey title pushed down by 1.5 dp, and its indicator
     * becomes INVISIBLE rather than GONE, so it still takes up its space.
     */
    public void setSelectStatus(boolean selected) {
        this.selected = selected;
        if (selected) {
            titleText.setTypeface(Typeface.DEFAULT_BOLD);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
            titleText.setTextColor(Color.parseColor("#FF000000"));

            ViewGroup.MarginLayoutParams mMarginLayoutParams = (ViewGroup.MarginLayoutParams)
                    titleText.getLayoutParams();
            mMarginLayoutParams.topMargin = 0;
            titleText.setLayoutParams(mMarginLayoutParams);

            selectedIndicator.setVisibility(VISIBLE);
        } else {
            titleText.setTypeface(Typeface.DEFAULT);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
            titleText.setTextColor(Color.parseColor("#FF777777"));

            ViewGroup.MarginLayoutParams mMarginLayoutParams = (ViewGroup.MarginLayoutParams)
                    titleText.getLayoutParams();
            mMarginLayoutParams.topMargin = DensityUtil.dp2px(context, 1.5F);
            titleText.setLayoutParams(mMarginLayoutParams);

            selectedIndicator.setVisibility(INVISIBLE);
        }
    }

    public RecruitSearchListTabView(@NonNull Context context) {
        super(context);
    }

    public RecruitSearchListTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitSearchListTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
