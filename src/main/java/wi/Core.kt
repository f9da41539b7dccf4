package wi

import android.app.Application
import app.activitytracker.ActivityTracker
import session.SessionManager
import session.SessionTracker

/**
 * The SDK core that the modules share: activities, app state and sessions.
 */
interface Core {

    fun application(): Application

    fun activityTracker(): ActivityTracker

    fun appState(): AppStateTracker

    fun sessionTracker(): SessionTracker

    fun sessionManager(): SessionManager
}
