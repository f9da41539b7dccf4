/*
 * Records a battery snapshot at each session transition and sends one battery_session event when a
 * session stops. Three flows are launched in init on the given scope. Config updates set the
 * enabled flag. Each battery broadcast refreshes the collector's current status. Each session
 * state goes to onSessionState. The session fields, namely the id and the start and end snapshots
 * with their times, live from state 101 to 104 and are only touched inside the synchronized
 * handler. Enabled is read only at 104, so a session that started while the flag was off is still
 * sent if the flag is on when it stops.
 */
package yc

import app.analytics.EventSender
import app.config.ConfigApi
import app.scopes.AppScopes
import cd.BatteryReceiver
import com.lorrafen.analytics.event.Event
import config.ConfigParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import remoteconfig.RemoteConfig
import session.SessionTracker
import timing.TimeSource

/**
 * While the config's "battery" section has "enabled": 1, sends a "battery_session" event for each
 * app session: the battery when it started (101) and when it went to the background for the last
 * time (102; a merge, 103, takes that back), sent once the session stops (104).
 */
class BatteryTracker(
    private val timeSource: TimeSource,
    private val session: SessionTracker,
    settings: ConfigApi,
    private val batteryStatusProvider: BatteryCollector,
    batteryReceiver: BatteryReceiver,
    private val sender: EventSender = EventSender,
    scope: CoroutineScope = AppScopes.workScope
) {
    /**
     * Volatile because the config flow writes it on the scope's threads while the synchronized
     * handler reads it; it starts off.
     */
    @Volatile
    private var enabled = false
    private var sessionId = 0
    /**
     * Null outside a session, so a 104 that arrives without an earlier 101 sends nothing.
     */
    private var start: BatteryStatus? = null
    private var startedAt = 0L
    private var end: BatteryStatus? = null
    private var endedAt = 0L

    init {
        settings.asFlow(SettingsParser).onEach { enabled = it }.launchIn(scope)
        batteryReceiver.observe().onEach { batteryStatusProvider.collect(it) }.launchIn(scope)
        session.sessionFlow().onEach(::onSessionState).launchIn(scope)
    }

    @Synchronized
    private fun onSessionState(state: Int) {
        when (state) {
            101 -> {
                sessionId = session.session.id
                start = batteryStatusProvider.current
                startedAt = timeSource.now()
                // Drops an end snapshot left over from before this session, so 104 never pairs
                // this start with an older background snapshot.
                end = null
            }
            // Each entry into the background overwrites end and endedAt, so only the last one
            // before the stop counts.
            102 -> {
                end = batteryStatusProvider.current
                endedAt = timeSource.now()
            }
            103 -> end = null
            104 -> {
                val first = start ?: return
                // With no background snapshot, the latest collected status is used as the end. If
                // no battery broadcast has arrived yet, the handler returns here and leaves start
                // and end as they were.
                val last = end ?: batteryStatusProvider.current ?: return
                // The stop time is used only when there was no background snapshot; otherwise the
                // time from 102 stays.
                if (end == null) endedAt = timeSource.now()
                start = null
                end = null
                if (enabled) send(first, last)
            }
        }
    }

    private fun send(first: BatteryStatus, last: BatteryStatus) {
        // Charging is true if either snapshot was charging. duration_ms is endedAt minus
        // startedAt: a start at 1000 and a last background at 5000 give 4000, whatever the stop
        // time.
        Event.Builder("battery_session")
            .put(sessionId, "session_id")
            .put(first.level, "level_start")
            .put(last.level, "level_end")
            .put(first.charging || last.charging, "charging")
            .put(endedAt - startedAt, "duration_ms")
            .put(last.limitAdTracking, "limited_ad_tracking")
            .build().send(sender)
    }

    /** The "battery" section's "enabled" flag (1 = on); off when missing. */
    private object SettingsParser : ConfigParser<Boolean> {
        /**
         * True only for a JSON number whose asInt is 1, so a missing section, a string "1" or a 2
         * all give false.
         */
        override fun map(config: RemoteConfig?): Boolean =
            config?.section("battery")?.get("enabled")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt == 1
    }
}
