/*
 * Holds the FCM token storage and subscribes itself to init events when it is constructed. The
 * companion holder builds instances from the constructor reference and a Context.
 */
package com.lorrafen.fcm

import android.content.Context
import events.InitEvents
import app.startup.SingletonHolder
import storage.FcmStorage
import app.consent.InitTask

class FcmManager(context: Context) {

    val storage = FcmStorage(context)

    init {
        InitEvents.events
            .subscribe(InitTask(this, 1))
    }

    class InstanceHolder(creator: (Context) -> FcmManager) : SingletonHolder<FcmManager, Context>(creator)

    companion object {
        val holder = InstanceHolder(::FcmManager)
    }
}
