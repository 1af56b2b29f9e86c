/*
 * Renders one tab of a sticky news tab bar: a title, plus an indicator shown only while the tab is
 * selected. initView must run before setSelectStatus or setTabName, because both use the looked-up
 * views without null checks.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;

public class Home6StickyNewsTabView extends BaseView {
    private TextView titleView;
    private View indicatorView;

    public Home6StickyNewsTabView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        View root = View.inflate(context, AppResources.LayoutIds.xa, this);
        titleView = getView(root, AppResources.ViewIds.Ev);
        indicatorView = getView(root, AppResources.ViewIds.Hz);
    }

    @Override
    public void initConfigBeforeView() {
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
    }

    /**
     * Selected shows the indicator and a fully opaque title. Unselected sets the indicator to
     * GONE, which frees its space, and drops the title to 40% opacity.
     */
    public void setSelectStatus(boolean selected) {
        if (selected) {
            indicatorView.setVisibility(VISIBLE);
            titleView.setAlpha(1f);
        } else {
            indicatorView.setVisibility(GONE);
            titleView.setAlpha(0.4f);
        }
    }

    public void setTabName(String tabName) {
        titleView.setText(tabName);
    }

    public Home6StickyNewsTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Home6StickyNewsTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
