// Stand-in for the AMap search SDK's AMapException: a search that cannot be made, with its error code.
package com.amap.api.services.core;

/** Thrown by the search constructors; the same codes reach listeners in place of 1000. */
public class AMapException extends Exception {
    /** The request's parameters are missing or invalid. */
    public static final int CODE_AMAP_INVALID_PARAMS = 1901;
    /** The privacy notice was not shown and agreed before a search was built. */
    public static final int CODE_AMAP_PRIVACY_NOT_AGREED = 555570;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
