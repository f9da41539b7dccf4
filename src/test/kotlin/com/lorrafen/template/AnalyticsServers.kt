package com.lorrafen.template

import android.content.Context
import config.ConfigFactory
import consent.ConsentController
import easyconsent.EasyConsentState
import geo.Region
import java.io.File
import stubs.servers.AnalyticsSink
import stubs.servers.ConfigServer
import tracker.TrackerConfig

/** A config server that serves [config] and an analytics sink, set as the app's endpoints before it starts. */
class AnalyticsServers(config: String) {
    /** The file served as the config: a test may write another config into it. */
    val configFile: File = File.createTempFile("config", ".json").apply { deleteOnExit(); writeText(config) }
    private val configServer = ConfigServer(configFile, 0)
    val sink = AnalyticsSink(0, null)

    init {
        System.setProperty(ConfigFactory.URL_PROPERTY, configServer.url())
        System.setProperty(TrackerConfig.URL_PROPERTY, sink.url())
    }

    fun stop() {
        sink.stop()
        configServer.stop()
        System.clearProperty(ConfigFactory.URL_PROPERTY)
        System.clearProperty(TrackerConfig.URL_PROPERTY)
    }
}

/** The player accepts the terms outside GDPR, which lets the analytics services have the events. */
fun acceptTermsOutsideGdpr(app: Context) = ConsentController.init(app).consentManager.run {
    regionProvider.region = Region.WORLD
    setEasyConsentState(EasyConsentState.ACCEPTED)
    notifyConsentChanged()
}
