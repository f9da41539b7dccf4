package app.analytics

import android.content.Context
import app.anr.DispatchFunction
import app.consent.AnalyticsConsent
import app.consent.SdkCore
import services.ServiceInfo

/** Each consent starts Firebase once the user allows it, and tells Firebase the choice. */
class ConsentListener(private val manager: AdapterManager, private val context: Context) : SdkCore.Listener {
    override fun onConsent(consent: AnalyticsConsent) {
        DispatchFunction(context.applicationContext, 4).invoke(consent.hasConsentFor(ServiceInfo.FIREBASE))
    }
}
