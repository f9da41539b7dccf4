package app.activitytracker

import android.app.Activity
import android.os.Bundle
import android.util.SparseArray
import logging.SdkLogger
import app.scopes.AppScopes
import java.util.logging.Level
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Default implementation of [ActivityTracker].
 *
 * Tracks and stores currently active activities, supports filtering and observing
 * by state, and provides a flow of activity state transitions.
 */
class ActivityTrackerImpl : ActivityCallbacksAdapter(), ActivityTracker {

    /**
     * With no replay, late subscribers miss past events. The 128-slot buffer drops the oldest
     * event when full, so tryEmit never fails or suspends.
     */
    private val events = MutableSharedFlow<Pair<Int, Activity>>(
        replay = 0, extraBufferCapacity = 128, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Keyed by activity hashCode. Insertion order follows creation, so reversed iteration yields
     * the newest activity first.
     */
    private val records = linkedMapOf<Int, ActivityRecord>()
    private val dispatcher = AppScopes.defaultScope
    private val windowListeners = SparseArray<WindowFocusWatcher>()
    private var startedCount = 0
    private var resumedCount = 0
    private var wasChangingConfig = false
    private var postponeJob: Job? = null

    /**
     * Returns a flow of activity state events.
     *
     * @return A [SharedFlow] emitting pairs of (state, activity).
     */
    override fun activityStates(): SharedFlow<Pair<Int, Activity>> = events.asSharedFlow()

    /**
     * Returns the current top (most recent) activity, or null if none.
     */
    override fun getTopActivity(): Activity? {
        // An empty states array means any state, so this returns the newest record whose activity
        // is still alive.
        return searchActivities(records, intArrayOf(), null)
    }

    /**
     * Observes activities in one of the given [states].
     *
     * @param states The states to observe.
     * @return A [Flow] of matching [Activity] instances.
     */
    override fun observeActivities(vararg states: Int): Flow<Activity> {
        val events = ActivityStateFilterFlow(events.asSharedFlow(), states)
        val activities = ActivityFlow(events)

        // The current matching activity is emitted before live events, so a new collector does not
        // wait for the next transition.
        return activities.onStart {
            // Emit the top activity for the given states
            val activity = findActivity(states, null)
            if (activity != null) emit(activity)
        }
    }

    /**
     * Finds an activity matching the given [states] and optional [predicate].
     *
     * @param states The target states to search.
     * @param predicate Optional filter to apply.
     * @return The matching [Activity], or null if not found.
     */
    override fun findActivity(
        states: IntArray, predicate: ((Activity) -> Boolean)?
    ): Activity? = searchActivities(records, states, predicate)

    /**
     * Returns the currently resumed activity, or null.
     */
    override fun getResumedActivity(): Activity? = searchActivities(
        records, intArrayOf(102), null
    )


    /**
     * The stored state is updated before emitting, so collectors querying findActivity see the new
     * state. A record removed on destroy is skipped, but its event is still emitted.
     */
    private fun dispatchEvent(activity: Activity, state: Int) {
        val log = SdkLogger
        if (log.enabled) {
            val s = "[Activity] ${
                when (state) {
                    100 -> "Created"
                    101 -> "Started"
                    102 -> "Resumed"
                    200 -> "Paused"
                    201 -> "Stopped"
                    202 -> "Destroyed"
                    300 -> "Blocked"
                    301 -> "Unblocked"
                    else -> "NotImplemented"
                }
            } : ${activity::class.java.simpleName}"
            log.logger.log(Level.INFO, s)
        }

        // Update the record's state
        records[activity.hashCode()]?.state = state

        // Emit state change event
        events.tryEmit(state to activity)
    }


    /**
     * Releases focus listener for the given activity.
     */
    private fun unregisterFocusListener(activity: Activity) {
        val key = activity.hashCode()
        // If no watcher is registered for this activity, there is nothing to release.
        val removedItem = windowListeners[key] ?: return

        removedItem.activityRef.get()?.let { oldActivity ->
            oldActivity.window.decorView.rootView.viewTreeObserver?.let { vto ->
                vto.removeOnWindowFocusChangeListener(removedItem.focusListener)
            }
        }
        removedItem.activityRef.clear()
        windowListeners.remove(key)
    }

    /**
     * Searches through records for an activity matching given states/predicate.
     */
    @Synchronized
    private fun searchActivities(
        map: LinkedHashMap<Int, ActivityRecord>,
        states: IntArray,
        predicate: ((Activity) -> Boolean)?
    ): Activity? {
        // Newest records come first, and records whose activity has been collected are skipped.
        return map.values.reversed().firstNotNullOfOrNull { record ->
            val activity = record.activityRef.get() ?: return@firstNotNullOfOrNull null
            if (states.isNotEmpty() && record.state !in states) return@firstNotNullOfOrNull null
            if (predicate != null && !predicate(activity)) return@firstNotNullOfOrNull null
            activity
        }
    }

    /**
     * Cancels any pending delayed event, then delays a "Blocked" event,
     * reports "Unblocked" as "Resumed" and dispatches other states at once.
     */
    private fun postponeEvent(activity: Activity, state: Int) {
        // Any new event cancels a pending Blocked event. A focus loss followed within 1000 ms by
        // any other event is therefore never reported.
        postponeJob?.cancel()
        postponeJob = null
        when (state) {
            300 -> {
                postponeJob = null
                postponeJob = dispatcher.launch {
                    // Blocked is reported only if focus stays lost for a full second.
                    delay(1000L)
                    dispatchEvent(activity, state)
                }
            }
            301 -> {
                // Regaining focus is reported as Resumed (102).
                dispatchEvent(activity, 102)
            }
            else -> {
                dispatchEvent(activity, state)
            }
        }
    }

    @Synchronized
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The record is added before the Created event, so the state update finds it.
        records[activity.hashCode()] = ActivityRecord(activity)
        postponeEvent(activity, 100)
    }

    @Synchronized
    override fun onActivityDestroyed(activity: Activity) {
        // The record is removed first, so the Destroyed state is never stored.
        records.remove(activity.hashCode())
        postponeEvent(activity, 202)
    }

    @Synchronized
    override fun onActivityPaused(activity: Activity) {
        // The count is clamped at zero in case a pause arrives without a matching resume.
        resumedCount--
        if (resumedCount < 0) {
            resumedCount = 0
        }
        postponeEvent(activity, 200)

        // unregister focus listener
        unregisterFocusListener(activity)
    }

    @Synchronized
    override fun onActivityResumed(activity: Activity) {
        // Resume replaces any earlier focus watcher for this activity, keeping one listener per
        // activity.
        resumedCount++
        postponeEvent(activity, 102)

        // unregister old focus listener
        unregisterFocusListener(activity)

        // register a new one
        windowListeners.put(
            activity.hashCode(), WindowFocusWatcher(activity) { hasFocus ->
                postponeEvent(
                    activity,
                    if (hasFocus) {
                        301 // focused
                    } else {
                        300 // lost focus
                    }
                )
            })
    }

    @Synchronized
    override fun onActivityStarted(activity: Activity) {
        startedCount++
        postponeEvent(activity, 101)
        // A start clears the flag set when the previous stop was caused by a configuration change.
        wasChangingConfig = false
    }

    @Synchronized
    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount < 0) {
            startedCount = 0
        }
        // Records whether this stop comes from a configuration change rather than a real exit.
        wasChangingConfig = activity.isChangingConfigurations
        postponeEvent(activity, 201)
    }
}
