/*
 * Builds one provider for each injected dependency, then builds a Coordinator over five of those
 * same instances. All eight are exposed as read-only properties. Reporter and Sender both wrap the
 * same trackerSource.
 */
package app.di

import config.ConfigSource
import gate.SyncGate
import provider.Provider
import providers.Coordinator
import providers.Fetcher
import providers.Mapper
import providers.Reporter
import providers.Scheduler
import providers.Sender
import providers.SettingsProvider
import providers.Storage
import sink.DataSink
import store.ConsentStore
import tracking.TrackerSource

class ServiceWiring(
    consentStore: ConsentStore,
    trackerSource: TrackerSource,
    dataSink: DataSink,
    configSource: ConfigSource,
    provider: Provider,
    syncGate: SyncGate
) {
    val fetcher: Fetcher
    val sender: Sender
    val reporter: Reporter
    val mapper: Mapper
    val scheduler: Scheduler
    val storage: Storage
    val settingsProvider: SettingsProvider
    val coordinator: Coordinator

    init {
        val fetcher = Fetcher(consentStore)
        val sender = Sender(trackerSource)
        val reporter = Reporter(trackerSource)
        val mapper = Mapper(dataSink)
        val scheduler = Scheduler(configSource)
        val storage = Storage(provider)
        val settingsProvider = SettingsProvider(syncGate)
        // Reporter and settingsProvider are left out of the Coordinator. Because the Coordinator
        // receives the very instances stored below, it shares their state with anyone who reads
        // these properties.
        val coordinator = Coordinator(fetcher, sender, mapper, scheduler, storage)
        this.fetcher = fetcher
        this.sender = sender
        this.reporter = reporter
        this.mapper = mapper
        this.scheduler = scheduler
        this.storage = storage
        this.settingsProvider = settingsProvider
        this.coordinator = coordinator
    }
}
