// Stand-in for vendor SDK Baidu search (not served, cannot run here): suggestion answer listener.
package com.baidu.mapapi.search.sug;

/** Receives suggestion answers. */
public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}
