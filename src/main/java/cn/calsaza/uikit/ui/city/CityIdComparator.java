/*
 * Orders city responses by numeric city ID, ascending; a null or empty ID counts as 0, and a
 * non-numeric ID makes Integer.parseInt throw NumberFormatException.
 */
package cn.calsaza.uikit.ui.city;

import android.text.TextUtils;

import cn.calsaza.nativeui.server.resp.SiteCityResp;

import java.util.Comparator;

/**
 * 城市ID比较器
 */
public class CityIdComparator implements Comparator<SiteCityResp> {
    @Override
    public int compare(SiteCityResp o1, SiteCityResp o2) {
        int id1 = TextUtils.isEmpty(o1.getCityId()) ? 0 : Integer.parseInt(o1.getCityId());
        int id2 = TextUtils.isEmpty(o2.getCityId()) ? 0 : Integer.parseInt(o2.getCityId());
        return id1 - id2;
    }
}
