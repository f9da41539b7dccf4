package bonanza

import adinfo.AdEventInfoProvider
import advertising.AdvertisingInitializer
import advertising.PreferredAvailableServersRepository
import analyticssettingsconfig.AnalyticsSettingsConfig
import app.activitytracker.ActivityTracker
import app.storage.AdsPreferences
import packageinfo.PackageInfoProvider
import personal.PersonalInitializer
import session.SessionTracker
import startup.WebsiteInitializer
import time.Clock

/** The ad analytics' rate controller, over the setup pieces, the analytics config and the ad controllers' info providers. */
internal class RateBonanzaController(
    private val advertisingInitializer: AdvertisingInitializer,
    private val analyticsConfig: AnalyticsSettingsConfig,
    private val websiteInitializer: WebsiteInitializer,
    private val personalInitializer: PersonalInitializer,
    private val sessionTracker: SessionTracker,
    private val packageInfoProvider: PackageInfoProvider,
    private val activityTracker: ActivityTracker,
    private val adControllerInfoProviders: List<AdEventInfoProvider>,
    private val settings: AdsPreferences,
    private val clock: Clock,
    private val preferredAvailableServersRepository: PreferredAvailableServersRepository
)
