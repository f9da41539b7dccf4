/*
 * Adapts Mintegral to the shared fragment base. Each SDK consent write goes through a helper that
 * repeats the write on the UI thread if the first attempt throws.
 */
package com.lorrafen.ads.fragmentation

import android.content.Context
import androidx.annotation.Keep
import app.consent.ConsentStatus
import com.applovin.sdk.AppLovinSdkUtils
import com.lorrafen.ads.AdNetwork
import com.mbridge.msdk.out.MBridgeSDKFactory

@Keep
internal class MintegralFragment(context: Context) : BaseAdNetworkFragment(AdNetwork.Mintegral, context) {

    override val iabConsentConsumer: (ConsentStatus) -> Unit = { consent ->
        safeCallOnBackgroundThread {
            // Maps personalization to the SDK's integer status, 1 when personalized and 0
            // otherwise.
            MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(context, if (isPersonalized(consent)) 1 else 0)
        }

        safeCallOnBackgroundThread {
            if (consent.isGdprApplicable) {
                // Do-not-track is written only under GDPR, and it is true when the user is not
                // personalized.
                val isDoNotTrack = !isPersonalized(consent)
                MBridgeSDKFactory.getMBridgeSDK().setDoNotTrackStatus(isDoNotTrack)
            }
        }
    }

    override val enableTesting: (Boolean) -> Unit = MintegralTestingSetter

    // Runs the block on the calling thread and repeats it on the UI thread if it fails there.
    private fun safeCallOnBackgroundThread(block: () -> Unit) {
        try {
            block()
        } catch (ignored: Exception) {
            // This retry is not inside the try, so a second exception is not caught by this
            // helper.
            AppLovinSdkUtils.runOnUiThread { block() }
        }
    }
}
