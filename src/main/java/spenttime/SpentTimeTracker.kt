package spenttime

import time.Clock
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.scopes.AppScopes
import session.SessionTracker
import app.storage.AdStateStore

class SpentTimeTracker(
        sessionTracker: SessionTracker,
        val analytics: AdStateStore,
        val clock: Clock) {

    /**
     * Kept so a stop can hand it to au.c.a before clearing it.
     */
    var pendingJob: du.j_2? = null

    init {
        // distinctUntilChanged stops repeated states from starting or stopping tracking twice;
        // collection runs in appScope for as long as that scope lives.
        BooleanFlowMapper(sessionTracker.sessionFlow())
                .distinctUntilChanged()
                .onEach(SpentTimeStateCollector(this))
                .launchIn(AppScopes.defaultScope)

        val milestoneFlow = iu.g0_2(analytics.observeChanges().o(uu.a_2.b))
        milestoneFlow
                .q(
                    g(this, 5)
                )
    }
}
