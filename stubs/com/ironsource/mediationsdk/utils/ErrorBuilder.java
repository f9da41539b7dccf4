// Stand-in for ironSource's error builder (not served here).
package com.ironsource.mediationsdk.utils;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class ErrorBuilder {
    public static IronSourceError buildInitFailedError(String message, String adUnit) {
        return new IronSourceError(508, "Init failed - " + message + (adUnit.isEmpty() ? "" : " (" + adUnit + ")"));
    }
}
