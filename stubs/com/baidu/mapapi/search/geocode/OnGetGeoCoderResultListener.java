// Stand-in for vendor SDK Baidu search (not served, cannot run here): geocode answer listener.
package com.baidu.mapapi.search.geocode;

/** Receives geocode answers. */
public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
