package com.lorrafen.ads

import android.app.Application
import app.activitytracker.ActivityTracker
import app.analytics.EventSender
import app.storage.AdsPreferences
import config.ConfigFactory
import config.ConfigParser
import identity.Identification
import kotlinx.coroutines.flow.Flow
import mediation.MediationConfigImpl
import network.ConnectionManager
import remoteconfig.RemoteConfig
import session.SessionTracker
import time.Clock
import wi.AppStateTracker

/** What AdsSetupTask builds the ad analytics from: the ads manager's app, trackers, settings and config. */
internal class AdsDependencies(
    val application: Application,
    val connectionManager: ConnectionManager,
    val clock: Clock,
    val analytics: EventSender,
    val applicationTracker: AppStateTracker,
    val activityTracker: ActivityTracker,
    val sessionTracker: SessionTracker,
    val settings: AdsPreferences,
    val configManager: ConfigManager,
    val userIdProvider: Identification,
    val propertiesProvider: PropertiesProvider = PropertiesProvider { ConfigFactory.get().configFlow(ExtendedParams) }
) {
    /** The current mediation config. */
    fun interface ConfigManager {
        fun getConfig(): MediationConfigImpl
    }

    /** Properties (name -> value) now and at each change. */
    fun interface PropertiesProvider {
        fun asFlow(): Flow<Map<String, String>>
    }

    /** The remote config's extended params as strings; empty without a config. */
    private object ExtendedParams : ConfigParser<Map<String, String>> {
        override fun map(config: RemoteConfig?): Map<String, String> =
            config?.extendedParams?.entrySet()
                ?.associate { (key, value) -> key to if (value.isJsonPrimitive) value.asString else value.toString() }
                .orEmpty()
    }
}
