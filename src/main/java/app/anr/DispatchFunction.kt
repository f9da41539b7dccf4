/*
 * Packs several unrelated one-argument callbacks into one Function1, chosen by caseId, with each
 * branch casting owner and value to the type it needs. A caseId whose owner or value has the wrong
 * type fails with ClassCastException, and any caseId outside 0 to 7 falls to the spent-time
 * branch.
 */
package app.anr

import android.content.Context
import android.os.Looper
import android.util.Log
import app.analytics.events.BatchEventController
import app.consent.ConsentManagerImpl
import com.lorrafen.ads.AdNetwork
import app.analytics.EventSender
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import firebase.FirebaseSetup
import java.util.concurrent.CancellationException
import java.util.logging.Level
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Job
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import spenttime.SpentTimeTracker

internal class DispatchFunction(
    private val owner: Any,
    private val caseId: Int
) : Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (caseId) {
        0 -> {
            // Builds the same report the watchdog builds in its map step, taken from the main
            // thread's live stack.
            val timeoutMs = (owner as AnrWatchdog).timeoutMs
            val trace = Looper.getMainLooper().thread.stackTrace
            AnrReport(timeoutMs, trace)
        }

        1 -> {
            val tracker = (owner as ConsentManagerImpl).analyticsTracker
            // The event gets the tracker's common and consent parameters before it is built and
            // handed to EventSender.
            val event = com.lorrafen.analytics.event.CustomEvent.Builder("gdpr_applies_changed")
            tracker.commonParams.fillParams(event)
            tracker.consentParams.fillParams(event)
            val logMessage = event.build()
            EventSender.instance.send(logMessage)
            Unit
        }

        2 -> {
            val network = value as AdNetwork
            // Serves as a predicate that is true only for the network equal to owner.
            network == owner
        }

        3 -> {
            val callbacks = value as ClassSerialDescriptorBuilder
            callbacks.annotations = emptyList()
            Unit
        }

        4 -> {
            val enabled = value as Boolean
            // The flag is stored even when false. Initialization runs only on the first grant, and
            // Crashlytics is touched only once Firebase is initialized, so a denial before any
            // grant changes nothing else.
            FirebaseSetup.consentGranted.set(enabled)
            if (enabled && !FirebaseSetup.initialized.get()) {
                val context = owner as Context
                // An existing "[DEFAULT]" app skips creation. Missing options only log a warning.
                FirebaseApp.initializeApp(context)
                FirebaseSetup.initialized.set(true)
                FirebaseSetup.initCompletion.onComplete()
            }
            if (FirebaseSetup.initialized.get()) {
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(value as Boolean)
            }
            Unit
        }

        5 -> {
            // Kotlin's IntRange substring includes the end index: "abcdef" with 2..4 gives "cde".
            val request = value as IntRange
            (owner as String).substring(request)
        }

        6 -> {
            val error = value as Throwable?
            if (error != null) {
                // A null error leaves the job running; otherwise the job is cancelled with the
                // error's message.
                val cancellation = CancellationException(error.message)
                (owner as Job).cancel(cancellation)
            }
            Unit
        }

        7 -> {
            val logger = (owner as BatchEventController).logger
            val level = Level.INFO
            if (logger.enabled) {
                logger.logger.log(level, "[BATCH] Background trigger")
            }
            Unit
        }

        else -> {
            val analytics = (owner as SpentTimeTracker).analytics
            // Each call adds ten seconds.
            analytics.spentTimeSeconds = analytics.spentTimeSeconds + 10
            Unit
        }
    }
}
