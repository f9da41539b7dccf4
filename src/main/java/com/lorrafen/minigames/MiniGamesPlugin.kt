/*
 * Bridges Unity and the mini game screen. MiniGameShow starts MiniGameActivity, and states pushed
 * into events reach Unity once MiniGamesInit has subscribed StateMapper.
 */
package com.lorrafen.minigames

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import com.lorrafen.unity.PluginScheduler
import com.lorrafen.unity.UnityActivityProvider
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import app.minigame.MiniGameState

object MiniGamesPlugin {
    /**
     * A PublishSubject does not replay, so states emitted before MiniGamesInit runs are lost.
     */
    val events: PublishSubject<MiniGameState> = PublishSubject.create()

    @JvmStatic
    @SuppressLint("CheckResult", "LogNotTimber")
    fun MiniGamesInit() {
        // Consecutive states that are equal by equals are sent once, and errors go to ErrorLogger.
        events.observeOn(PluginScheduler.scheduler)
            .distinctUntilChanged()
            .subscribeBy(onError = ErrorLogger, onNext = StateMapper)
    }

    @JvmStatic
    fun MiniGameShow(url: String?, alertTitle: String, alertMessage: String, alertAction: String) {
        val miniGameUrl = url ?: ""
        // Without a current activity the call returns and nothing is shown.
        val activity = UnityActivityProvider.getCurrentActivity() ?: return
        activity.startActivity(Intent(activity, MiniGameActivity::class.java).apply {
            putExtras(Bundle().apply {
                putString("URL", miniGameUrl)
                putString("alertTitle", alertTitle)
                putString("alertMessage", alertMessage)
                putString("alertAction", alertAction)
            })
        }, null)
    }
}
