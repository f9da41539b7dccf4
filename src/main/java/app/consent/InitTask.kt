/*
 * Action whose body is picked by kind. Kind 0 writes the manager's next consent step into
 * consentResult, and any other kind starts observing the FCM token.
 */
package app.consent

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.lorrafen.fcm.FcmManager
import com.lorrafen.fcm.TokenCallback
import com.google.firebase.messaging.FirebaseMessaging
import java.util.logging.Level
import logging.SdkLogger

/** Merged no-argument action; [kind] selects the body that runs. */
class InitTask(
    val target: Any,
    val kind: Int,
) : io.reactivex.functions.Action {
    override fun run() {
        when (kind) {
            0 -> {
                val installer = target as ConsentManagerImpl
                installer.consentResult.update(installer.nextConsentStep())
                return
            }
            else -> {
                val manager = target as FcmManager
                val log = SdkLogger
                if (log.enabled) {
                    log.logger.log(Level.FINE, "Firebase initialized: start token observing")
                }
                // The token request completes asynchronously. A failure is logged as a warning
                // even when the logger's enabled flag is off, and a success goes to a
                // TokenCallback for this manager.
                FirebaseMessaging.getInstance().token.addOnFailureListener(
                    OnFailureListener { e -> log.logger.log(Level.WARNING, "Fetching token failed: ${e.message}") },
                ).addOnSuccessListener(OnSuccessListener(TokenCallback(manager)))
                return
            }
        }
    }
}
