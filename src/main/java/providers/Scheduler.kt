package providers

import config.ConfigSource

/**
 * A data source that app.di.ServiceWiring creates once over its ConfigSource; its callers call no member of it.
 */
class Scheduler(val configSource: ConfigSource)
