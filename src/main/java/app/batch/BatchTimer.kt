/*
 * Holds shared state for batch flushing: the interval, two callbacks, a running flag, a
 * CompositeDisposable and the flush times. DispatchLambda type 0 calls sender, then onFlush.
 */
package app.batch

import flushing.FlushCallback
import io.reactivex.disposables.CompositeDisposable
import sending.SendCallback
import java.util.concurrent.atomic.AtomicBoolean

/**
 * State of the timer that triggers batch sending every [intervalMillis].
 */
class BatchTimer(
    @JvmField val intervalMillis: Long,
    @JvmField val onFlush: FlushCallback,
    @JvmField val sender: SendCallback
) {
    @JvmField
    var lastFlushTime = 0L

    @JvmField
    val running = AtomicBoolean(false)

    @JvmField
    val queue = CompositeDisposable()

    @JvmField
    var nextFlushTime = intervalMillis
}
