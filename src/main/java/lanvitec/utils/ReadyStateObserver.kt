/*
 * On construction, launches a collector in AppScopes.defaultScope that calls the callback's
 * onReady for every Unit emitted by the callback's stateSource.updates. No Job is kept, so
 * collection runs until the flow ends or the scope is cancelled.
 */
package lanvitec.utils

import app.playable.PlayableCampaignInfo
import app.scopes.AppScopes
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ReadyStateObserver(private val callback: LatCallbackHandler<PlayableCampaignInfo>) {

    init {
        AppScopes.defaultScope.launch {
            callback.stateSource.updates
                .collect(ReadyStateCollector(callback))
        }
    }

    private class ReadyStateCollector(private val callback: LatCallbackHandler<PlayableCampaignInfo>) :
        FlowCollector<Unit> {

        override suspend fun emit(value: Unit) {
            callback.onReady()
        }
    }

}
