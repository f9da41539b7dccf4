// Stand-in for the MAX SDK's error answer.
package com.applovin.mediation;

/**
 * Here a concrete class; MAX's MaxError is an interface.
 */
public final class MaxError {
    public static final int NO_FILL = 204;
    public static final int NOT_INITIALIZED = -5601;
    public static final int AD_NOT_READY = -24;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MaxError(" + code + ", " + message + ")";
    }
}
