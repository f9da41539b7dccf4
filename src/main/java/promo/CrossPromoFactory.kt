package promo

import android.content.Context
import app.lanvitec.tracker.LanviTecTracker
import app.lanvitec.tracker.TrackerConfig
import app.lanvitec.web.RequestManager
import app.scopes.AppScopes
import campaign.adapter.CampaignAdapter
import com.lorrafen.lanvitec.controller.LanviTecControllerImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lanvitec.cache.CacheRepository
import lanvitec.info.AdsInfo
import lanvitec.settings.LanviTecPrefs
import lanvitec.utils.AdvertisingIdFetcher
import lanvitec.utils.AdvertisingIdProviderImpl
import lanvitec.utils.AutoCloseManager
import network.ConnectionManager
import restore.RestoreCacheStateProcessor
import kotlinx.coroutines.runBlocking
import wi.Sdk

/**
 * Builds the app's one [CrossPromo] (on the first call): the campaigns cached in an earlier run are
 * made ready at once, then the config is loaded again from the campaign server, whose address is
 * the system property [URL_PROPERTY] (the default host is a placeholder).
 */
object CrossPromoFactory {

    const val URL_PROPERTY = "lorrafen.lanvitec.url"
    private const val DEFAULT_URL = "https://lanvitec.service.example/api/v1/campaigns"

    @Volatile
    private var context: Context? = null

    @Volatile
    private var crossPromo: CrossPromo? = null

    /** The config load started by [create]. */
    @Volatile
    var refreshJob: Job? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
        // The campaigns are scheduled by session: sessions must be tracked from the first activity on.
        Sdk.init(context)
    }

    @JvmStatic
    @Synchronized
    fun create(): CrossPromo = crossPromo ?: build(checkNotNull(context) { "CrossPromoFactory.init(context) was not called" })
        .also { crossPromo = it }

    private fun build(context: Context): CrossPromo {
        val core = Sdk.init(context)
        val prefs = LanviTecPrefs(context)
        val requestManager = RequestManager(ConnectionManager(context))
        val cache = CacheRepository(context, prefs, requestManager)
        val tracker = LanviTecTracker(
            TrackerConfig(prefs),
            requestManager,
            AdvertisingIdFetcher(AdvertisingIdProviderImpl(AdsInfo(context))),
        )
        val crossPromo = CrossPromo(
            CampaignAdapter(cache, tracker),
            prefs,
            LanviTecControllerImpl(),
            core.sessionTracker(),
            requestManager,
        )
        AutoCloseManager(core.sessionTracker(), core.activityTracker())
        crossPromo.restoreConfig()
        runBlocking { RestoreCacheStateProcessor(cache).process() }
        val url = System.getProperty(URL_PROPERTY) ?: DEFAULT_URL
        refreshJob = AppScopes.workScope.launch { crossPromo.refresh(url) }
        return crossPromo
    }
}
