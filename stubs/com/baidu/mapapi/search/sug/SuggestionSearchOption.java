// Stand-in for vendor SDK Baidu search (not served, cannot run here): a suggestion request.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

/** What to suggest for. */
public class SuggestionSearchOption {

    public String keyword;
    public String city;
    public Boolean citylimit;
    public LatLng location;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption citylimit(Boolean citylimit) {
        this.citylimit = citylimit;
        return this;
    }

    public SuggestionSearchOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
