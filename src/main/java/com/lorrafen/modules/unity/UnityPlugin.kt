/*
 * Static entry points for Unity cover logging and message bridge setup, module metadata, status
 * bar toggling on the main thread, and audio queries through the current activity.
 */
package com.lorrafen.modules.unity

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import com.lorrafen.unity.JavaMessageHandler
import com.lorrafen.unity.JsonParams
import com.lorrafen.unity.UnityActivityProvider
import com.lorrafen.unity.UnityMessageBridge
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.logging.Level
import modules.ModulesLogger
import statusbar.HideStatusBarAction
import statusbar.StatusBarAction

object UnityPlugin {

    @JvmStatic
    fun UnityInit(params: String, handler: JavaMessageHandler) {
        val unityParams = JsonParams.parse(params, "couldn't parse init params")

        // The logging level changes only when params contain logs: true gives ALL and false gives
        // OFF, otherwise the current level stays.
        if (unityParams.hasValue("logs")) {
            ModulesLogger.MODULES.setLogLevel(Level.ALL.takeIf { unityParams.getBoolean("logs") } ?: Level.OFF)
        }

        // The message handler is replaced on each call, while the Handler is created once and
        // bound to the Looper of the first calling thread.
        UnityMessageBridge.messageHandler = handler
        if (UnityMessageBridge.mainHandler == null) {
            UnityMessageBridge.mainHandler = Handler()
        }
    }

    @JvmStatic
    fun GetModuleVersion() = "5.2.0"

    @JvmStatic
    fun GetFeatures() = emptyArray<String>()

    @JvmStatic
    fun GetModuleStream() = "main"

    @JvmStatic
    fun ShowStatusBar() {
        // subscribeOn the main thread runs the action there, whatever thread Unity calls from.
        Completable.fromAction(StatusBarAction(0))
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    @JvmStatic
    fun HideStatusBar() {
        Completable.fromAction(HideStatusBarAction())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    @JvmStatic
    fun getStreamVolume(streamType: Int) = UnityActivityProvider.getCurrentActivity()
        ?.let { it.getSystemService(Context.AUDIO_SERVICE) as AudioManager? }
        ?.getStreamVolume(streamType)
        ?: -1

    @JvmStatic
    fun isStreamMute(streamType: Int) = UnityActivityProvider.getCurrentActivity()
        ?.let { it.getSystemService(Context.AUDIO_SERVICE) as AudioManager? }
        ?.isStreamMute(streamType)
        ?: false
}
