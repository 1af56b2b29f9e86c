// Stand-in for vendor SDK Baidu search (not served, cannot run here): a reverse geocode answer.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/** Point to nearby places answer. */
public class ReverseGeoCodeResult extends SearchResult {

    public final List<PoiInfo> poiList = new ArrayList<>();

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
