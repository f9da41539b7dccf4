package lanvitec

import analytics.EventLogger
import promo.CrossPromoParams
import settings.CommonSettings

/**
 * Dependencies taken from the LanviTec params.
 */
internal class LanviTecDependencies(params: CrossPromoParams) {

    /**
     * Both references are taken from params once, at construction.
     */
    val settings: CommonSettings = params.settings

    val eventLogger: EventLogger = params.eventLogger
}
