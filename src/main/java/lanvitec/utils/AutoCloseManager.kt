package lanvitec.utils

import app.activitytracker.ActivityTracker
import session.SessionTracker
import lanvitec.scope.LanviTecScope
import kotlinx.coroutines.launch

internal class AutoCloseManager(
    val sessionSource: SessionTracker,
    val activityProvider: ActivityTracker
) {

    init {
        // Each instance starts its own collector, which runs for as long as LanviTecScope lives.
        LanviTecScope.scope.launch {
            AutoCloseSessionCollector(this@AutoCloseManager).collect()
        }
    }
}
