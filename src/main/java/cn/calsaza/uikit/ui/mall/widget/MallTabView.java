/*
 * Shows one tab made of a title and a subtitle. setSelectStatus switches the tab between fixed
 * selected and unselected colors, and gives the subtitle a background only while selected. The
 * texts come only from setTexts and setSubtitle, because both configuration hooks are empty.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.mall.MallResources;


public class MallTabView extends BaseView {

    private TextView titleView;
    private TextView subtitleView;

    public MallTabView(@NonNull Context context) {
        super(context);
    }

    /**
     * The null check makes calls made before initView do nothing.
     */
    public void setSubtitle(String subtitle) {
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
        }
    }

    public void setTexts(String title, String subtitle) {
        if (titleView != null) {
            titleView.setText(title);
        }
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
        }
    }

    @Override
    public void initView() {
        View view = View.inflate(context, MallResources.LayoutIds.TAB, this);
        titleView = getView(view, MallResources.ViewIds.TAB_TITLE);
        subtitleView = getView(view, MallResources.ViewIds.TAB_SUBTITLE);
    }

    /**
     * There are no null checks here, so initView must have run first. Selected gives white
     * subtitle text over the selected background drawable, and unselected removes the subtitle
     * background.
     */
    public void setSelectStatus(boolean selected) {
        if (selected) {
            titleView.setTextColor(Color.parseColor("#FFEC3628"));
            subtitleView.setTextColor(Color.parseColor("#FFFFFFFF"));
            subtitleView.setBackgroundResource(MallResources.DrawableRes2.SELECTED_BACKGROUND);
        } else {
            titleView.setTextColor(Color.parseColor("#FF222222"));
            subtitleView.setTextColor(Color.parseColor("#FF666666"));
            subtitleView.setBackground(null);
        }
    }

    public MallTabView(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet set) {
        super(context, set);
    }

    public MallTabView(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    /**
     * There is no configuration to load, and site text changes are ignored.
     */
    @Override
    public void initConfigBeforeView() {}

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {}
}
