package impressions

import app.storage.AdsPreferences
import impressioncount.ImpressionCounter
import session.SessionTracker

/** The ad impressions of each session, over the stored ad settings and the impression counter. */
internal class ImpressionsRepository(
    private val sessionTracker: SessionTracker,
    private val settings: AdsPreferences,
    private val counter: ImpressionCounter
)
