package tracking

/**
 * The tracker that the data-source sender and reporter use (app.di.ServiceWiring); its callers call no member of it.
 */
interface TrackerSource
