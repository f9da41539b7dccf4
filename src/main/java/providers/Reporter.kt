package providers

import tracking.TrackerSource

/**
 * A data source that app.di.ServiceWiring creates once over its TrackerSource; its callers call no member of it.
 */
class Reporter(val trackerSource: TrackerSource)
