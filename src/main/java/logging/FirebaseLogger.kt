package logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The crash log: messages, non-fatal exceptions and custom keys go to Crashlytics.
 */
object FirebaseLogger {

    @JvmStatic
    fun log(message: String?) {
        FirebaseCrashlytics.getInstance().log(message.orEmpty())
    }

    @JvmStatic
    fun logException(exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    @JvmStatic
    fun setCustomKey(key: String, value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }
}
