/*
 * Chooses the interstitial personalization endpoint: the test host when the context reports a
 * debuggable build, the production host otherwise.
 */
package com.lorrafen.web.utils

import android.content.Context
import androidx.annotation.Keep
import app.ext.isDebuggable

internal object HostUtils {

    @Keep
    fun getInterstitialMlUrl(context: Context): String {
        return if (context.isDebuggable) {
            "https://cfg-test.appconfig.example/api/v1/personalization"
        } else {
            "https://cfg.appconfig.example/api/v1/personalization"
        }
    }
}
