// Stand-in for Firebase Crashlytics (not served here): keeps the crash log of this process.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics
{
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> exceptions = new ArrayList<>();
    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private Boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance()
    {
        return INSTANCE;
    }

    public synchronized void log(String message)
    {
        logs.add(message);
        Log.i(TAG, String.valueOf(message));
    }

    public synchronized void recordException(Throwable throwable)
    {
        exceptions.add(throwable);
        Log.w(TAG, "non-fatal", throwable);
    }

    public synchronized void setCustomKey(String key, String value)
    {
        customKeys.put(key, value);
    }

    /** The user's choice on crash collection (null while none was given). */
    public synchronized void setCrashlyticsCollectionEnabled(Boolean enabled)
    {
        collectionEnabled = enabled;
    }

    /** The log lines, non-fatal exceptions and custom keys recorded so far. */
    public synchronized List<String> getLogs()
    {
        return Collections.unmodifiableList(new ArrayList<>(logs));
    }

    public synchronized List<Throwable> getRecordedExceptions()
    {
        return Collections.unmodifiableList(new ArrayList<>(exceptions));
    }

    public synchronized Map<String, String> getCustomKeys()
    {
        return Collections.unmodifiableMap(new LinkedHashMap<>(customKeys));
    }
}
