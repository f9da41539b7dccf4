package packageinfo

import dao.DaoAdapter

/** The queue of ad show tasks for the ad analytics, kept in the shared dao. */
class ShowTaskQueueRepository(private val dao: DaoAdapter)
