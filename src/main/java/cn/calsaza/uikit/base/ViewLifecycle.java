/*
 * Setup hooks that the view bases call from their constructors, plus a method that applies
 * localised text.
 */
package cn.calsaza.uikit.base;

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;

public interface ViewLifecycle {
    /**
     * 在设置控件数据之前调用
     */
    void initConfigBeforeView();

    /**
     * 初始化Views
     */
    void initView();

    void refreshText(TextSiteConfigResp config);

}
