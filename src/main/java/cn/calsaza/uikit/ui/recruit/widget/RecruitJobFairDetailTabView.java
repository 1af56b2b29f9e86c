/*
 * Draws one tab label with either a selected or an unselected style. setNameAndSelected sets both
 * at once, while setName and setSelectStatus each change one; all three do nothing while the
 * binding is absent. No text comes from site config, so the config hooks are empty.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitJobFairDetailTabBinding;

public class RecruitJobFairDetailTabView
        extends BaseBindingView<ViewRecruitJobFairDetailTabBinding> {

    public RecruitJobFairDetailTabView(@NonNull Context context) {
        super(context);
    }

    public RecruitJobFairDetailTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitJobFairDetailTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewRecruitJobFairDetailTabBinding createBinding() {
        return ViewRecruitJobFairDetailTabBinding.inflate(
                LayoutInflater.from(context), this, true);
    }

    /**
     * Sets the text first, then applies the size, alpha, margin and indicator for the given state.
     */
    public void setNameAndSelected(String name, boolean selected) {
        if (getBinding() == null) {
            return;
        }
        getBinding().tvName.setText(name);
        setSelectStatus(selected);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initConfigBeforeView() {
        // no op
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        // no op
    }

    public void setName(String name) {
        if (getBinding() == null) {
            return;
        }
        getBinding().tvName.setText(name);
    }

    /**
     * Selected uses 19 sp, full alpha, no top margin and a visible indicator. Unselected uses 17
     * sp, 0.9 alpha and a 0.5 dp top margin converted to pixels. Both states use bold black, so
     * only size, alpha, margin and indicator differ.
     */
    public void setSelectStatus(boolean selected) {
        if (getBinding() == null) {
            return;
        }
        if (selected) {
            getBinding().tvName.setTypeface(Typeface.DEFAULT_BOLD);
            getBinding().tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            getBinding().tvName.setTextColor(Color.parseColor("#FF000000"));
            getBinding().tvName.setAlpha(1f);
            // The cast requires the label's parent to give it margin layout params; any other
            // params type throws ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().tvName.getLayoutParams();
            layoutParams.topMargin = 0;
            getBinding().tvName.setLayoutParams(layoutParams);
            getBinding().viewIndicator.setVisibility(VISIBLE);
        } else {
            getBinding().tvName.setTypeface(Typeface.DEFAULT_BOLD);
            getBinding().tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            getBinding().tvName.setTextColor(Color.parseColor("#FF000000"));
            getBinding().tvName.setAlpha(0.9f);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().tvName.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dpToPx(context, 0.5f);
            getBinding().tvName.setLayoutParams(layoutParams);
            // INVISIBLE rather than GONE keeps the indicator's space, so the tab's layout does not
            // shift between states.
            getBinding().viewIndicator.setVisibility(INVISIBLE);
        }
    }
}
