package promo

import app.analytics.EventSender
import app.storage.AdsPreferences

/** What the cross-promo interstitial takes from the ads: their settings (counters) and event sink. */
internal class CrossPromoParams(val settings: AdsPreferences, val eventLogger: EventSender)
