/*
 * Bridges cross-promo display to Unity. Show calls take the main or rewarded promo from a lazily
 * created CrossPromo, attach a listener and show it on Unity's current activity. Listener events
 * go to Unity as ELanviTecCallbackChanged messages that carry a state string.
 */
package com.lorrafen.lanvitec.unity

import com.lorrafen.unity.PluginThreading
import com.lorrafen.unity.UnityActivityProvider
import com.lorrafen.unity.UnityMessage
import kotlinx.coroutines.launch
import promo.CrossPromo
import promo.CrossPromoFactory
import promoevents.LanviTecListener
import rewarded.RewardedListener
import app.scopes.AppScopes

object LanviTecPlugin {

    /**
     * Created on the first show call, not when the object loads; LanviTecInit never touches it.
     */
    private val lanviTec: Lazy<CrossPromo> = lazy {
        CrossPromoFactory.create()
    }

    @JvmStatic
    fun LanviTecInit() {
        // Intentionally empty.
    }

    @JvmStatic
    fun LanviTecShow(): Boolean {
        // Returns false without showing when there is no main promo or no current activity. The
        // promo is checked first, so the CrossPromo gets created even when no activity exists.
        val lanviTec = lanviTec.value.mainLanviTec ?: return false
        val activity = UnityActivityProvider.getCurrentActivity() ?: return false
        // Each call replaces the listener set by the previous show.
        lanviTec.listener = object : LanviTecListener {
            override fun onShow() = sendCallback("shown")

            override fun onClose() = sendCallback("closed")
        }
        return lanviTec.show(activity)
    }

    @JvmStatic
    fun LanviTecShowRewarded(): Boolean {
        val rewarded = lanviTec.value.rewardedLanviTec ?: return false
        val activity = UnityActivityProvider.getCurrentActivity() ?: return false
        rewarded.setListener(object : RewardedListener {
            override fun onShow() = sendCallback("shown")

            override fun onClose() = sendCallback("closed")

            // Only the rewarded promo reports the reward state.
            override fun onReward() = sendCallback("reward")
        })
        return rewarded.show(activity)
    }

    private fun sendCallback(state: String) {
        // Sends the message from a coroutine in the default app scope, running on
        // PluginThreading's context.
        AppScopes.defaultScope.launch(PluginThreading.coroutineContext) {
            UnityMessage("ELanviTecCallbackChanged").put("state", state).send()
        }
    }
}
