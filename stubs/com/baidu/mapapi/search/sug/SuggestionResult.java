// Stand-in for vendor SDK Baidu search (not served, cannot run here): a suggestion answer.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/** Places matching a typed keyword. */
public class SuggestionResult extends SearchResult {

    public final List<SuggestionInfo> suggestions = new ArrayList<>();

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public LatLng pt;
        public String address;

        public LatLng getPt() {
            return pt;
        }

        public String getAddress() {
            return address;
        }
    }
}
