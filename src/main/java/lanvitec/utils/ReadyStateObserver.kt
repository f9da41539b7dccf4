package lanvitec.utils

import app.playable.PlayableCampaignInfo
import lanvitec.scope.LanviTecScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ReadyStateObserver(private val callback: LatCallbackHandler<PlayableCampaignInfo>) {

    init {
        LanviTecScope.scope.launch {
            // Every update calls onReady with no state filtering, unlike ReadyWatcher.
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
