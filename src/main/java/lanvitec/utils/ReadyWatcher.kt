/*
 * On construction, collects the callback source's stateFlow in AppScopes.defaultScope through
 * ReadyStateFilter, so onReady runs once for each SessionInfo whose state is 101. It reacts to
 * session state, while ReadyStateObserver reacts to a Unit update stream.
 */
package lanvitec.utils

import app.playable.PlayableCampaignInfo
import session.SessionInfo
import app.scopes.AppScopes
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ReadyWatcher(private val readyCallback: LatCallbackHandler<PlayableCampaignInfo>) {

    init {
        AppScopes.defaultScope.launch {
            readyCallback.source.stateFlow()
                .collect(ReadyStateFilter(ReadyCollector(readyCallback)))
        }
    }

    private class ReadyCollector(private val callback: LatCallbackHandler<PlayableCampaignInfo>) :
        FlowCollector<SessionInfo> {

        override suspend fun emit(value: SessionInfo) {
            callback.onReady()
        }
    }
}
