/*
 * A single tab label that switches its text colour and background between a selected and a normal
 * look. The selected state is stored in a field before the binding is checked, so isTabSelected
 * reflects the last call even when no binding exists.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitHome2TabBinding;

public class RecruitHome2TabView extends BaseBindingView<ViewRecruitHome2TabBinding> {

    /**
     * Changed only by setSelectStatus, which setTabData also calls.
     */
    private boolean selected = false;

    public boolean isTabSelected(){
        return selected;
    }

    public RecruitHome2TabView(@NonNull Context context) {
        super(context);
    }

    public RecruitHome2TabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitHome2TabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected ViewRecruitHome2TabBinding createBinding() {
        // Inflates straight into this view, so the tab's layout becomes its child.
        return ViewRecruitHome2TabBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
    }

    @Override
    public void initConfigBeforeView() {
    }

    /**
     * Sets the name and the state together; without a binding neither changes, and the selected
     * flag is not updated either.
     */
    public void setTabData(String name, boolean isSelected) {
        if (getBinding() == null){
            return;
        }
        getBinding().tvTabName.setText(name);
        setSelectStatus(isSelected);
    }

    public void setSelectStatus(boolean isSelected) {
        // Recorded before the binding check, so the flag is kept even when nothing can be drawn.
        this.selected = isSelected;

        if (getBinding() == null){
            return;
        }

        if (isSelected) {
            // Selected: white text on the selected background drawable; unselected: grey text on
            // the normal drawable.
            getBinding().tvTabName.setTextColor(Color.parseColor("#FFFFFF"));
            getBinding().tvTabName.setBackgroundResource(RecruitResources.Drawable2.bg_recruit_home2_tab_selected);
        } else {
            getBinding().tvTabName.setTextColor(Color.parseColor("#777777"));
            getBinding().tvTabName.setBackgroundResource(RecruitResources.Drawable2.bg_recruit_home2_tab_normal);
        }
    }

    /**
     * Changes only the text and leaves the selection look as it is.
     */
    public void setTabName(String name) {
        if (getBinding() == null){
            return;
        }
        getBinding().tvTabName.setText(name);
    }
}
