/*
 * Exposes static entry points that forward messages, exceptions and custom key-value pairs to
 * FirebaseLogger. They are kept through shrinking and can be called from Java as statics. Each
 * call first runs the one-time initializer, which stores the logger reference only while the field
 * is null.
 */
package com.lorrafen.wrappers

import androidx.annotation.Keep
import logging.FirebaseLogger

@Keep
open class Crashlytics
{
    companion object {

        private var firebase: FirebaseLogger? = null

        private fun Initilialize() {
            if (firebase != null) return
            firebase = FirebaseLogger
        }

        @Keep
        @JvmStatic
        fun LogToFirebase(message: String?) {
            Initilialize()
            FirebaseLogger.log(message)
        }

        @Keep
        @JvmStatic
        fun LogUnityException(exception: Throwable) {
            Initilialize()
            FirebaseLogger.logException(exception)
        }

        @Keep
        @JvmStatic
        fun SetFirebaseCustomValue(key: String, value: String) {
            Initilialize()
            FirebaseLogger.setCustomKey(key, value)
        }
    }
}
