/*
 * Ends the current session when the app's task is removed, but only if no activity is resumed at
 * that moment. The service does no work on bind or start; everything happens in onTaskRemoved,
 * where the queued session message is dropped before the state is set to stopped.
 */
package com.lorrafen.lifecycle.session

import android.app.Service
import android.content.Intent
import android.os.IBinder
import logging.SdkLogger
import dj.SessionManagerImpl
import java.util.logging.Level
import wi.Sdk

/**
 * Service used to detect "removeTask" event and force stop a session.
 */
internal class SessionService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * START_NOT_STICKY means the system does not recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onTaskRemoved(rootIntent: Intent?) {
        (Sdk.get().sessionManager() as? SessionManagerImpl)?.let { sessionManager ->
            if (sessionManager.activityTracker.getResumedActivity() == null) {
                val log = SdkLogger
                if (log.enabled) {
                    log.logger.log(Level.INFO, "[Session] Force stop")
                }
                // Removing the message first means it is never handled after the stop.
                sessionManager.apply {
                    // 100500 is the pending session message, 104 is the stopped state
                    handler.removeMessages(100500)
                    changeState(104)
                }
            } else {
                val log = SdkLogger
                if (log.enabled) {
                    log.logger.log(Level.FINE, "[Session] Force stop skipped, app is active")
                }
            }
        }
    }

    companion object {

        const val NO_FLAGS = 0
    }
}
