package modules

import dispatch.DispatcherProvider
import http.HttpClient
import logging.Logger
import storage.Storage

/** What a module is given to run: its storage, HTTP client, dispatchers and logger. */
interface ModuleDependencies {
    val storage: Storage
    val httpClient: HttpClient
    val dispatchers: DispatcherProvider
    val logger: Logger
}
