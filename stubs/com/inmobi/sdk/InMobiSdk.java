// Stand-in for InMobi's SDK (not served here): init answers on the calling thread; settings are kept; no network traffic.
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public class InMobiSdk {
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";

    public enum LogLevel { NONE, ERROR, DEBUG }

    static JSONObject consent;
    static boolean ageRestricted;
    static LogLevel logLevel = LogLevel.NONE;

    public static void b() {
    }

    public static String getVersion() {
        return "10.7.8";
    }

    /** An account id initialises; none fails. */
    public static void init(Context context, String accountId, JSONObject consentObject, SdkInitializationListener listener) {
        consent = consentObject;
        listener.onInitializationComplete(accountId == null || accountId.isEmpty() ? new Error("Missing account id") : null);
    }

    public static void updateGDPRConsent(JSONObject consentObject) {
        consent = consentObject;
    }

    public static void setIsAgeRestricted(boolean restricted) {
        ageRestricted = restricted;
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }
}
