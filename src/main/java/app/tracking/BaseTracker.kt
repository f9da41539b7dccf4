package app.tracking

import app.analytics.EventSender

/**
 * Base of the ad trackers: holds the sender their events go to.
 */
open class BaseTracker(val sender: EventSender)
