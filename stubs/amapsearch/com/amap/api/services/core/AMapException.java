/*
 * Stand-in for AMap search SDK's AMapException (the search SDK is not served): the result codes the
 * local search stand-in reports to its listeners.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {

    /** The search ran (possibly with no results). */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The local POI data file (assets/amapsearch_pois.json) could not be read. */
    public static final int CODE_AMAP_DATA_UNAVAILABLE = 1900;
    /** The query was missing or unusable (e.g. no query object). */
    public static final int CODE_AMAP_INVALID_PARAMS = 1901;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
