package max

import adinfo.AdEventInfoProvider
import app.storage.AdsPreferences
import identity.Identification
import network.ConnectionManager
import time.Clock
import wi.AppStateTracker

/** Makes the MAX ad sessions of the ad analytics from the connection, the app state and the custom data. */
internal class SessionFactory(
    private val connectionManager: ConnectionManager,
    private val appState: AppStateTracker,
    private val adControllerInfoProviders: List<AdEventInfoProvider>,
    private val settings: AdsPreferences,
    private val customData: MaxCustomData,
    private val clock: Clock,
    private val userIdProvider: Identification
)
