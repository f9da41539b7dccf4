package sink

/**
 * Where the data-source mapper hands its data (app.di.ServiceWiring); its callers call no member of it.
 */
interface DataSink
