/*
 * Declares a callback contract that reports whether an activity result was handled, plus a factory
 * returning CallbackManagerImpl.
 */
package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

interface CallbackManager {
    data class ActivityResultParameters(val requestCode: Int, val resultCode: Int, val data: Intent?)

    object Factory {
        @JvmStatic fun create(): CallbackManager = CallbackManagerImpl()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
