// Stand-in for vendor SDK Baidu search (not served, cannot run here): a search answer with its error.
package com.baidu.mapapi.search.core;

/** Base of every search answer. */
public class SearchResult {

    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
