package consent.sync

import app.consent3.EasyConsentStatus
import easyconsent.EasyConsentState
import logging.ConsentLog
import java.util.logging.Level

// The steps of SyncController's change streams that no other file holds: each logs a change or
// turns it into the Unit that only says a change happened.

object SdkChangeMapper : (EasyConsentState) -> Unit {
    override fun invoke(state: EasyConsentState) = Unit
}

object StoreChangeLogger : (Int) -> Unit {
    override fun invoke(state: Int) {
        val log = ConsentLog
        if (log.enabled) {
            log.logger.log(Level.CONFIG, "[Sync] app state change with a pending sync detected, state=$state")
        }
    }
}

object StoreChangeMapper : (Int) -> Unit {
    override fun invoke(state: Int) = Unit
}

object DataChangeLogger : (Boolean) -> Unit {
    override fun invoke(online: Boolean) {
        val log = ConsentLog
        if (log.enabled) {
            log.logger.log(Level.CONFIG, "[Sync] connection change detected, online=$online")
        }
    }
}

object DataChangeMapper : (Boolean) -> Unit {
    override fun invoke(online: Boolean) = Unit
}

object GdprConsentLogger : (Pair<*, EasyConsentStatus>) -> Unit {
    override fun invoke(pair: Pair<*, EasyConsentStatus>) {
        val log = ConsentLog
        if (log.enabled) {
            log.logger.log(Level.CONFIG, "[Sync] gdpr consent change detected, state=${pair.second}")
        }
    }
}

/** The GPP string and its section ids, as the GPP consent holds them now. */
internal class GppStateMapper(private val controller: SyncController, private val kind: Int) : (Unit) -> Pair<String, String> {
    override fun invoke(change: Unit): Pair<String, String> {
        val gpp = controller.sdkServices.gppConsent
        return Pair(gpp.getConsent(), gpp.getState())
    }
}

/** Only a GPP string with its section ids gets through. */
object GppStateFilter : (Pair<String, String>) -> Boolean {
    override fun invoke(pair: Pair<String, String>): Boolean = pair.first.isNotEmpty() && pair.second.isNotEmpty()
}

object GppConsentLogger : (Pair<String, String>) -> Unit {
    override fun invoke(pair: Pair<String, String>) {
        val log = ConsentLog
        if (log.enabled) {
            log.logger.log(Level.CONFIG, "[Sync] gpp consent change detected, sid=${pair.second}")
        }
    }
}
