/*
 * Keeps one session state in a MutableStateFlow, which observers read as a flow of state codes.
 * Foreground and background events from the AppStateTracker drive onForeground and onBackground,
 * and these move the state through changeState. Going to the background posts a delayed stop
 * message to a main-looper handler, and coming back cancels it. Starting a session increments the
 * stored count, and the count and first id are written to shared preferences so that a new process
 * continues the numbering.
 */
package dj

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.activitytracker.ActivityTracker
import com.lorrafen.lifecycle.session.SessionService
import java.util.logging.Level
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import logging.SdkLogger
import session.SessionInfo
import session.SessionManager
import session.SessionTracker
import wi.AppStateTracker

/**
 * Runs the app's sessions from the app state: coming to the foreground starts a session (101), or
 * merges (103) into one that may stop; going to the background lets it stop (102), and it is
 * stopped (104) when the app stays in the background for [timeoutMs]. Session ids and the count
 * are kept across launches.
 */
class SessionManagerImpl(
    private val context: Context,
    val activityTracker: ActivityTracker,
    appState: AppStateTracker,
    scope: CoroutineScope,
    private val timeoutMs: Long = SESSION_TIMEOUT_MS,
) : SessionManager, SessionTracker {

    private val prefs = context.getSharedPreferences("com.lorrafen.sdk.session", Context.MODE_PRIVATE)

    /**
     * Handles only MSG_STOP, turning it into state 104; returning false for other messages leaves
     * them unhandled.
     */
    val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == MSG_STOP) changeState(104)
        msg.what == MSG_STOP
    }

    /**
     * A fresh process starts in the stopped state (104) with the stored count as its id, so the
     * first foreground event starts a new session.
     */
    private val state = MutableStateFlow(
        prefs.getInt(KEY_COUNT, 0).let { count ->
            SessionInfo(count, 104, count, prefs.getInt(KEY_FIRST_ID, 0))
        }
    )

    init {
        appState.observe(true)
            .onEach { if (it == AppStateTracker.BACKGROUND) onBackground() else onForeground() }
            .launchIn(scope)
    }

    override val session: SessionInfo get() = state.value

    override fun sessionFlow(): Flow<Int> = state.map { it.state }

    override fun observeSessionState(): Flow<Int> = sessionFlow()

    @Synchronized
    fun changeState(newState: Int) {
        val current = state.value
        // Setting the current state again is ignored, so nothing is logged or written to
        // preferences.
        if (current.state == newState) return
        state.value = if (newState == 101) {
            // Example: a stored count of 4 gives session id 5. firstId keeps the id of the first
            // session ever started and is set only while it is still 0.
            val id = current.count + 1
            val firstId = if (current.firstId == 0) id else current.firstId
            prefs.edit().putInt(KEY_COUNT, id).putInt(KEY_FIRST_ID, firstId).apply()
            SessionInfo(id, 101, id, firstId)
        } else {
            current.copy(state = newState)
        }
        if (SdkLogger.enabled) {
            SdkLogger.logger.log(Level.CONFIG, "[Session] ${state.value}")
        }
    }

    private fun onForeground() {
        // Cancels a pending stop, so a quick return joins the paused session instead of ending it.
        handler.removeMessages(MSG_STOP)
        when (session.state) {
            101, 103 -> Unit
            // A session waiting to stop (102) becomes merged (103) and keeps its id and count.
            102 -> changeState(103)
            else -> {
                changeState(101)
                // Lets SessionService stop the session when the task is removed.
                context.startService(Intent(context, SessionService::class.java))
            }
        }
    }

    private fun onBackground() {
        if (session.state == 101 || session.state == 103) {
            changeState(102)
            // If the app is still in the background after timeoutMs (30 s by default), the handler
            // stops the session.
            handler.sendEmptyMessageDelayed(MSG_STOP, timeoutMs)
        }
    }

    companion object {
        const val MSG_STOP = 100500
        const val SESSION_TIMEOUT_MS = 30_000L
        private const val KEY_COUNT = "count"
        private const val KEY_FIRST_ID = "first_id"
    }
}
