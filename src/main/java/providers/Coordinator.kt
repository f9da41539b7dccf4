package providers

/**
 * Holds the data sources that app.di.ServiceWiring hands it; its callers call no member of it.
 */
class Coordinator(
    val fetcher: Fetcher,
    val sender: Sender,
    val mapper: Mapper,
    val scheduler: Scheduler,
    val storage: Storage
)
