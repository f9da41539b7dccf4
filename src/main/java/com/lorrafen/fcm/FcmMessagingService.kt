/*
 * Receives FCM token refreshes. It logs the new token when SDK logging is enabled and saves it in
 * the manager's token storage.
 */
package com.lorrafen.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import logging.SdkLogger
import java.util.logging.Level

/**
 * The class is open, but onNewToken is final, so subclasses cannot change how refreshed tokens are
 * stored.
 */
open class FcmMessagingService : FirebaseMessagingService() {

    /**
     * Called if the FCM registration token is updated.
     */
    final override fun onNewToken(token: String) {
        val manager = FcmManager.holder.getInstance(applicationContext)

        SdkLogger.apply {
            if (enabled) {
                logger.log(Level.INFO, "Token refreshed: $token")
            }
        }

        manager.storage
            .token
            .set(token)
    }
}
