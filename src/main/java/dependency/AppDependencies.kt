/*
 * Supplies the module dependencies by forwarding storage, HTTP client and logger to the tracking
 * module's dependencies on every read. The dispatchers always come from DefaultDispatcherProvider.
 */
package dependency

import core.CoreModule
import dispatch.DefaultDispatcherProvider
import dispatch.DispatcherProvider
import http.HttpClient
import logging.Logger
import modules.ModuleDependencies
import storage.Storage
import tracking.TrackingModule

class AppDependencies(
    val dependencies: CoreModule,
    val eventTracker: TrackingModule
) : ModuleDependencies {
    override val storage: Storage
        get() = eventTracker.dependencies.storage

    override val httpClient: HttpClient
        get() = eventTracker.dependencies.httpClient

    override val dispatchers: DispatcherProvider
        get() = DefaultDispatcherProvider

    override val logger: Logger
        get() = eventTracker.dependencies.logger
}
