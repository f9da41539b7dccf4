package app.anr

import android.os.Debug
import android.os.Handler
import android.os.Looper
import androidx.room.i_2
import java.util.concurrent.TimeUnit
import ut.n_2
import ut.o_2

/**
 * Subscribing starts a 500 ms poll, and wraps eventSubject with timeoutMs (5000 ms). Each item
 * from that wrapped source becomes an AnrReport with the main thread's stack.
 */
internal class AnrWatchdog : o_2<AnrReport>, wt.b {
    val timeoutMs: Long = 5000

    val pollIntervalMs: Long = 500

    val eventSubject = vu.d<Unit>()

    val disposables = wt.a_2()

    val mainHandler = Handler(Looper.getMainLooper())

    val tickTask = i_2(this, 12)

    override fun a(listener: iu.d.a_2<AnrReport>) {
        au.c.d(listener, this)

        // Nothing is scheduled while a debugger is attached or awaited, because paused breakpoints
        // would stall the main thread.
        val debuggerBusy = Debug.isDebuggerConnected() || Debug.waitingForDebugger()

        if (!debuggerBusy) {
            val poll = n_2.n(
                pollIntervalMs,
                pollIntervalMs,
                TimeUnit.MILLISECONDS,
                uu.a_2.b
            ).q(
                analytics.stability.ActionConsumer(
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.d(
                        this,
                        1
                    ), 1
                )
            )
            // Both subscriptions go into disposables, so dispose() cancels them together.
            disposables.b(poll)

            val source = eventSubject.v(
                ut.a_2.MISSING
            )

            val timedSource =
                fu.c<Unit>(
                    source,
                    timeoutMs,
                    TimeUnit.MILLISECONDS,
                    uu.a_2.b
                )
            val mappedSource = fu.s_2(
                timedSource,
                androidx.compose.ui.graphics.colorspace.j_2(
                    DispatchFunction(
                        this,
                        0
                    ), 5
                )
            )

            val observer = consent.sync.MultiActionLambda(listener, 1)

            val subscription = mappedSource.i(
                analytics.stability.ForwardingConsumer(observer, 2),
                bu.a_2.e,
                bu.a_2.c
            )

            disposables.b(subscription)
        }
    }

    override fun dispose() {
        disposables.d()
    }

    override fun isDisposed(): Boolean {
        return false
    }
}
