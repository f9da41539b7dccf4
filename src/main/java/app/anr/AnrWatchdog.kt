/*
 * Emits an AnrReport when the main thread stops handling posted work for five seconds. Every 500
 * ms a computation-scheduler timer posts tickTask to the main looper, and each tick that actually
 * runs pushes into eventSubject. debounce only passes a value after 5000 ms without ticks, and
 * that value is mapped to the main thread's current stack trace. Nothing is set up while a
 * debugger is attached or awaited, and disposing the emitter disposes both subscriptions.
 */
package app.anr

import android.os.Debug
import android.os.Handler
import android.os.Looper
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import logging.AdLogger

internal class AnrWatchdog : ObservableOnSubscribe<AnrReport>, Disposable {
    val timeoutMs: Long = 5000

    val pollIntervalMs: Long = 500

    val eventSubject = PublishSubject.create<Unit>()

    val disposables = CompositeDisposable()

    val mainHandler = Handler(Looper.getMainLooper())

    val tickTask = Runnable { eventSubject.onNext(Unit) }

    override fun subscribe(listener: ObservableEmitter<AnrReport>) {
        listener.setDisposable(this)

        // A debugger pausing the main thread would otherwise look like a hang.
        val debuggerBusy = Debug.isDebuggerConnected() || Debug.waitingForDebugger()

        if (!debuggerBusy) {
            val poll = Observable.interval(
                pollIntervalMs,
                pollIntervalMs,
                TimeUnit.MILLISECONDS,
                Schedulers.computation()
            ).subscribe { mainHandler.post(tickTask) }
            disposables.add(poll)

            val source = eventSubject.toFlowable(
                BackpressureStrategy.MISSING
            )

            // A continuous block yields one report, since debounce emits once per silence and then
            // waits for new ticks before it can emit again.
            val timedSource =
                source.debounce(
                    timeoutMs,
                    TimeUnit.MILLISECONDS,
                    Schedulers.computation()
                )
            val mappedSource = timedSource.map {
                AnrReport(timeoutMs, Looper.getMainLooper().thread.stackTrace)
            }

            val subscription = mappedSource.subscribe { report ->
                if (AdLogger.enabled) {
                    AdLogger.logger.log(Level.SEVERE, "ANR Detected: $report")
                }
                listener.onNext(report)
            }

            disposables.add(subscription)
        }
    }

    override fun dispose() {
        disposables.dispose()
    }

    override fun isDisposed(): Boolean {
        return false
    }
}
