package wi

import android.app.Application
import android.content.Context
import app.activitytracker.ActivityTracker
import app.activitytracker.ActivityTrackerImpl
import app.scopes.AppScopes
import dj.SessionManagerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import session.SessionManager
import session.SessionTracker

/**
 * The SDK core singleton. [init] (at app start) registers the activity tracker with the app;
 * [get] hands the core to the modules.
 */
object Sdk {

    @Volatile
    private var core: SdkCore? = null

    /** Creates the core for this application, once. */
    @JvmStatic
    @Synchronized
    fun init(context: Context): Core {
        val app = context.applicationContext as Application
        return core?.takeIf { it.app === app } ?: SdkCore(app).also { core = it }
    }

    @JvmStatic
    fun get(): Core = checkNotNull(core) { "Sdk.init(context) has not been called" }

    private class SdkCore(val app: Application) : Core {
        // Main.immediate: activity events are handled on the main thread as they come.
        private val scope = CoroutineScope(AppScopes.defaultScope.coroutineContext + Dispatchers.Main.immediate)
        private val activities = ActivityTrackerImpl().also { app.registerActivityLifecycleCallbacks(it) }
        private val appState = AppStateTracker(activities, scope)
        private val sessions = SessionManagerImpl(app, activities, appState, scope)

        override fun application(): Application = app
        override fun activityTracker(): ActivityTracker = activities
        override fun appState(): AppStateTracker = appState
        override fun sessionTracker(): SessionTracker = sessions
        override fun sessionManager(): SessionManager = sessions
    }
}
