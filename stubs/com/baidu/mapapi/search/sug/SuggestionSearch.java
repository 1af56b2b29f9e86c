// Stand-in for vendor SDK Baidu search (not served, cannot run here): no search service is reachable,
// so requestSuggestion answers RESULT_NOT_FOUND with no suggestions on the main looper.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

/** Keyword suggestions; always finds nothing. */
public class SuggestionSearch {

    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        new Handler(Looper.getMainLooper()).post(() -> {
            OnGetSuggestionResultListener l = listener;
            if (l != null) l.onGetSuggestionResult(new SuggestionResult());
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
