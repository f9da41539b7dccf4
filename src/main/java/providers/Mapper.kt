package providers

import sink.DataSink

/**
 * A data source that app.di.ServiceWiring creates once over its DataSink; its callers call no member of it.
 */
class Mapper(val dataSink: DataSink)
