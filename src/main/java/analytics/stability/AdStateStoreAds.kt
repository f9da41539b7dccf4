package analytics.stability

import app.storage.AdStateStore
import com.lorrafen.ads.AdType
import event.AdEvent
import loadstate.AdImpression

/** Stores the ad of [event]'s type as its load state, so the next start knows what was on screen. */
internal fun AdStateStore.saveAd(event: AdEvent) {
    val impression = event.impressionData() ?: return
    saveLoadState(
        AdImpression(event.type, impression.id.toString(), event.provider, impression.network, impression.creativeId)
    )
}

/** Forgets the stored ad of [type]. */
internal fun AdStateStore.removeAd(type: AdType) = clearLoadState(type)
