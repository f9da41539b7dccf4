package app.analytics.events

import network.EventStore

/** The events stored for sending; the startup task in mode 1 clears them through [storage]. */
class EventsSession(val storage: Storage) {

    /** The session's store, reached as [dao]. */
    class Storage(val dao: EventStore)
}
