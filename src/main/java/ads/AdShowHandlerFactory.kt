/*
 * Builds g1_2 objects from caller-supplied services plus two values read from g0_2 and j_2, and
 * offers two helpers that end a q_2 subscriber with onComplete or onError. Both helpers guard the
 * terminal call with getAndIncrement on a counter, so only the caller that sees zero signals. The
 * object also acts as an SLF4J ILoggerFactory that returns dx.b.b for every name.
 */
package ads

import com.moloco.sdk.internal.f0_2
import com.moloco.sdk.internal.g0_2
import com.moloco.sdk.internal.i_2
import com.moloco.sdk.internal.j_2
import com.moloco.sdk.internal.publisher.g1_2
import com.moloco.sdk.internal.services.events.c
import com.moloco.sdk.internal.services.f
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener
import iu.k0
import org.slf4j.ILoggerFactory
import org.slf4j.Logger
import ou.b
import ut.q_2
import java.util.concurrent.atomic.AtomicInteger

public object AdShowHandlerFactory : ILoggerFactory {
    public fun createAdShowHandler(
        adShowListener: AdShowListener,
        appLifecycleTrackerService: f,
        customUserEventBuilderService: c,
        sdkEventsProvider: mv.a_2,
        bUrlDataProvider: mv.a_2,
        adFormatType: AdFormatType
    ): g1_2 {
        // Both casts throw ClassCastException if the values held there have another type.
        val sdkEventUrlTracker = g0_2.a_5.value as f0_2
        val bUrlTracker = j_2.a_5.value as i_2
        // Arguments are positional, and sdkEventsProvider and bUrlDataProvider share a type, so
        // swapping them still compiles.
        return g1_2(
            adShowListener,
            appLifecycleTrackerService,
            customUserEventBuilderService,
            sdkEventsProvider,
            bUrlDataProvider,
            sdkEventUrlTracker,
            bUrlTracker,
            adFormatType
        )
    }

    /** Completes [subscriber] on the first call only, signalling a collected error instead if there is one. */
    public fun signalComplete(subscriber: q_2<*>, wip: k0.a_2, errors: b) {
        // Any later call only raises the counter, so repeated calls emit nothing.
        if (wip.getAndIncrement() == 0) {
            val error = errors.b()
            if (error != null) {
                subscriber.onError(error)
            } else {
                subscriber.onComplete()
            }
        }
    }

    /** Collects [error] and signals it on the first call; errors that cannot be collected are reported. */
    public fun signalError(subscriber: q_2<*>, error: Throwable, wip: AtomicInteger, errors: b) {
        if (errors.a(error)) {
            if (wip.getAndIncrement() == 0) {
                subscriber.onError(errors.b())
            }
        } else {
            ru.a_2.b(error)
        }
    }

    override fun getLogger(name: String): Logger {
        return dx.b.b
    }
}
