/*
 * A BaseTracker that also holds device details for its context and its own EventStore, both
 * created along with the tracker.
 */
package network

import android.content.Context
import device.DeviceDetails
import tracker.BaseTracker
import tracker.TrackerConfig

internal class EventTracker(context: Context, settings: TrackerConfig?) :
    BaseTracker(context, settings) {
    val deviceInfo = DeviceDetails(context)
    val store = EventStore()
}
