package providers

import provider.Provider

/**
 * A data source that app.di.ServiceWiring creates once over its Provider; its callers call no member of it.
 */
class Storage(val provider: Provider)
