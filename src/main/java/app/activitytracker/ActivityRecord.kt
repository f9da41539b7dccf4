package app.activitytracker

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Internal holder of an activity with its current state.
 */
class ActivityRecord(activity: Activity) {

    val activityRef = WeakReference(activity)
    /**
     * Equality uses the hash captured at construction, so it still works after the weak reference
     * clears.
     */
    val hash: Int = activity.hashCode()
    // Starts in the "Created" state
    var state: Int = 100

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != ActivityRecord::class.java) return false
        val record = other as ActivityRecord
        return hash == record.hash
    }

    override fun hashCode(): Int = hash
}
