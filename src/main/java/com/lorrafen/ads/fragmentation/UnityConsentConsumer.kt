/*
 * Writes one consent boolean into Unity metadata under both the GDPR key and the general privacy
 * key, then commits both together.
 */
package com.lorrafen.ads.fragmentation

import android.content.Context
import com.unity3d.ads.metadata.MetaData

internal class UnityConsentConsumer(private val context: Context) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        MetaData(context)
            .apply {
                set("gdpr.consent", isGranted)
                set("privacy.consent", isGranted)
            }
            .commit()
    }
}
