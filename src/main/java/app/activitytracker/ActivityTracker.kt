package app.activitytracker

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Defines the contract for tracking and managing activity lifecycle events.
 *
 * This interface allows for observing state changes of [Activity] instances,
 * retrieving references to the current activity, and filtering activities
 * based on their lifecycle states.
 */
interface ActivityTracker {

    /**
     * Each event pairs a numeric state code with the activity it concerns.
     */
    fun activityStates(): SharedFlow<Pair<Int, Activity>>

    /**
     * Returns null when no tracked activity is available.
     */
    fun getTopActivity(): Activity?

    /**
     * Provides a flow of activities transitioning to one of the specified states.
     *
     * @param states The activity states to filter for (e.g., CREATED, STARTED, RESUMED).
     * @return A [Flow] emitting [Activity] instances.
     */
    fun observeActivities(vararg states: Int): Flow<Activity>

    /**
     * Searches for an activity that matches the given states and optional predicate.
     *
     * @param states The activity states to match.
     * @param predicate An optional condition to further filter the result.
     * @return The matching [Activity], or null if none found.
     */
    fun findActivity(
        states: IntArray, predicate: ((Activity) -> Boolean)?
    ): Activity?

    fun getResumedActivity(): Activity?
}
