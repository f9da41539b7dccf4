package app.anr

import android.content.Context
import android.os.Looper
import android.util.Log
import app.analytics.events.BatchEventController
import app.consent.ConsentManagerImpl
import com.lorrafen.ads.AdNetwork
import com.google.android.gms.tasks.TaskCompletionSource
import events.EventSender
import firebase.FirebaseSetup
import java.util.concurrent.CancellationException
import java.util.logging.Level
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import sv.i_2
import spenttime.SpentTimeTracker
import wv.a2_2

/**
 * One Function1 shared by unrelated call sites. caseId picks the branch, and owner (or value) must
 * be the type that branch casts it to, or invoke throws ClassCastException.
 */
internal class DispatchFunction(
    private val owner: Any,
    private val caseId: Int
) : Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (caseId) {
        0 -> {
            // Case 0 ignores value. It reads the main thread's stack at the moment it runs, so the
            // report shows where the main thread is right then, not where the caller is.
            val timeoutMs = (owner as AnrWatchdog).timeoutMs
            val trace = Looper.getMainLooper().thread.stackTrace
            AnrReport(timeoutMs, trace)
        }

        1 -> {
            val tracker = (owner as ConsentManagerImpl).analyticsTracker
            val event = com.lorrafen.analytics.event.CustomEvent.Builder("gdpr_applies_changed")
            tracker.commonParams.fillParams(event)
            tracker.consentParams.fillParams(event)
            val logMessage = event.build()
            EventSender.instance.send(logMessage)
            Unit
        }

        2 -> {
            val network = value as AdNetwork
            // Case 2 is a predicate: true only when the given network equals owner.
            network == owner
        }

        3 -> {
            val callbacks = value as ClassSerialDescriptorBuilder
            callbacks.annotations = emptyList()
            Unit
        }

        4 -> {
            val enabled = value as Boolean
            // The consent flag is stored before the init check, so it is recorded even when
            // Firebase is already set up or consent is being revoked.
            FirebaseSetup.consentGranted.set(enabled)
            if (enabled && !FirebaseSetup.initialized.get()) {
                val context = owner as Context
                // Under the lock, an existing "[DEFAULT]" entry skips creation. Missing options
                // only log a warning.
                synchronized(ul.e.k) {
                    if (ul.e.l.containsKey("[DEFAULT]")) {
                        ul.e.c()
                    } else {
                        val options = ul.f.a(context)
                        if (options == null) {
                            Log.w(
                                "FirebaseApp",
                                "Default FirebaseApp failed to initialize because no default options were found. This usually means that com.google.gms:google-services was not applied to your gradle project."
                            )
                        } else {
                            ul.e.f(context, options)
                        }
                    }
                }
                // This is set even when no options were found, so this init block runs at most
                // once per process.
                FirebaseSetup.initialized.set(true)
                FirebaseSetup.initCompletion.onComplete()
            }
            // This also runs when enabled is false, so revoking consent writes false to the
            // preference.
            if (FirebaseSetup.initialized.get()) {
                val dataCollection = bm.c.a().a.b
                synchronized(dataCollection) {
                    dataCollection.f = false
                    dataCollection.g = value as Boolean
                    val prefs = dataCollection.a.edit()
                    prefs.putBoolean("firebase_crashlytics_collection_enabled", value as Boolean)
                    prefs.apply()
                    synchronized(dataCollection.c_3) {
                        // When a() holds, d is completed once, and e stops a second trySetResult.
                        // When it later fails, d is replaced with a fresh source, so later waiters
                        // wait again.
                        if (dataCollection.a()) {
                            if (!dataCollection.e) {
                                dataCollection.d.trySetResult(null)
                                dataCollection.e = true
                            }
                        } else if (dataCollection.e) {
                            dataCollection.d = TaskCompletionSource()
                            dataCollection.e = false
                        }
                    }
                }
            }
            Unit
        }

        5 -> {
            val request = value as i_2
            uv.i_2.W(owner as String, request)
        }

        6 -> {
            // A null error is ignored. Otherwise only its message is carried into the
            // CancellationException.
            val error = value as Throwable?
            if (error != null) {
                val cancellation = CancellationException(error.message)
                (owner as a2_2).F(cancellation)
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
            // Each call adds 10 to spentTime.
            analytics.spentTime = analytics.spentTime + 10
            Unit
        }
    }
}
