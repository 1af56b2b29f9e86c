/*
 * Contract for list adapters that take a new data list, site text configuration, and per-item
 * exposure flags keyed by the data item.
 */
package cn.calsaza.uikit.base.adapter;

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;

import java.util.List;
import java.util.Map;

public interface ListRefreshable<TData> {

    void refresh(List<TData> dataList);

    void refreshText(TextSiteConfigResp config);

    void updateExposure(Map<TData, Boolean> exposureMap);
}
