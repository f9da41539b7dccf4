package lanvitec.utils

import app.activitytracker.ActivityTracker
import app.scopes.AppScopes
import session.SessionTracker
import kotlinx.coroutines.launch

internal class AutoCloseManager(
    val sessionSource: SessionTracker,
    val activityProvider: ActivityTracker
) {

    init {
        // Each instance starts its own collector, which runs for as long as LanviTecScope lives.
        AppScopes.defaultScope.launch {
            AutoCloseSessionCollector(this@AutoCloseManager).collect()
        }
    }
}
