// Stand-in for vendor SDK Baidu search (not served, cannot run here): a geocode answer.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** Address to point answer. */
public class GeoCodeResult extends SearchResult {
}
