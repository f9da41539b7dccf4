/*
 * Handles a successful token fetch the same way onNewToken does: it logs the token if logging is
 * enabled, then stores it.
 */
package com.lorrafen.fcm

import logging.SdkLogger
import java.util.logging.Level

internal class TokenCallback(private val manager: FcmManager) : (String) -> Unit {
    override fun invoke(token: String) {
        SdkLogger.apply {
            if (enabled) {
                logger.log(Level.INFO, "Fetching token successful: $token")
            }
        }

        manager.storage.token.set(token)
    }
}
