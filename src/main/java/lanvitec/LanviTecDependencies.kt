/*
 * Holds the settings and event logger read from CrossPromoParams once at construction, so LanviTec
 * classes can share them.
 */
package lanvitec

import app.analytics.EventSender as EventLogger
import app.storage.AdsPreferences as CommonSettings
import promo.CrossPromoParams

/**
 * Dependencies taken from the LanviTec params.
 */
internal class LanviTecDependencies(params: CrossPromoParams) {

    val settings: CommonSettings = params.settings

    val eventLogger: EventLogger = params.eventLogger
}
