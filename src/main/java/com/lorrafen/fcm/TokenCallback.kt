package com.lorrafen.fcm

import logs.AppLogs
import java.util.logging.Level

/**
 * Being a (String) -> Unit, this can be passed directly as a token callback.
 */
internal class TokenCallback(private val manager: FcmManager) : (String) -> Unit {
    override fun invoke(token: String) {
        AppLogs.logger.apply {
            if (isEnabled) {
                logger.log(Level.INFO, "Fetching token successful: $token")
            }
        }

        manager.storage.token.set(token)
    }
}
