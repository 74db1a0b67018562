// Stand-in for the Baidu search SDK's result base: the outcome of a search.
package com.baidu.mapapi.search.core;

public class SearchResult {

    /**
     * Baidu's ERRORNO has many more values.
     */
    public enum ERRORNO {
        NO_ERROR,
        /** The service answered with nothing for the request. */
        RESULT_NOT_FOUND,
        /** The service could not be reached. */
        NETWORK_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
