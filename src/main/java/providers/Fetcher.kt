package providers

import store.ConsentStore

/**
 * A data source that app.di.ServiceWiring creates once over its ConsentStore; its callers call no member of it.
 */
class Fetcher(val consentStore: ConsentStore)
