/*
 * Maps the remote config's ANR section to a StabilityConfig and reuses AnrKillerConfigProvider for
 * the killer part. It also hosts stateless helpers: lock-free add and subtract on AtomicLong
 * counters where Long.MAX_VALUE means unbounded, a null-tolerant equality check, last-element
 * lookups and an in-place list trim. The counter helpers share one pattern of read, compute,
 * compareAndSet and retry.
 */
package anr

import config.ConfigParser
import lifecycle.Shutdownable
import com.google.common.base.Predicate
import remoteconfig.RemoteConfig
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicLong

/**
 * Builds the [StabilityConfig] from the remote config.
 */
internal object StabilityConfigProvider : ConfigParser<StabilityConfig>, Shutdownable {

  /** Adds [n] to [requested], capped at [Long.MAX_VALUE], and returns the previous value. */
  fun addRequested(requested: AtomicLong, n: Long): Long {
    // If another thread changes the counter between get and compareAndSet, the loop rereads and
    // recomputes.
    var current: Long
    do {
      current = requested.get()
      if (current == Long.MAX_VALUE) {
        return Long.MAX_VALUE
      }
    } while (!requested.compareAndSet(current, addCapped(current, n)))
    return current
  }

  /** Like [addRequested], but also leaves a counter at [Long.MIN_VALUE] unchanged. */
  fun addRequestedUnlessMin(requested: AtomicLong, n: Long): Long {
    var current: Long
    do {
      current = requested.get()
      if (current == Long.MIN_VALUE) {
        return Long.MIN_VALUE
      }
      if (current == Long.MAX_VALUE) {
        return Long.MAX_VALUE
      }
    } while (!requested.compareAndSet(current, addCapped(current, n)))
    return current
  }

  /** Adds two values, returning [Long.MAX_VALUE] on overflow. */
  fun addCapped(first: Long, second: Long): Long {
    val sum = first + second
    // Example: Long.MAX_VALUE - 1 plus 5 wraps to a negative sum and returns Long.MAX_VALUE; any
    // negative sum does the same.
    return if (sum < 0L) Long.MAX_VALUE else sum
  }

  fun objectsEqual(first: Any?, second: Any?): Boolean {
    return first === second || first != null && first == second
  }

  /**
   * An empty non-list iterable fails in iterator.next().
   */
  fun last(iterable: Iterable<*>): Any? {
    if (iterable is List<*>) {
      if (iterable.isEmpty()) {
        throw NoSuchElementException()
      }
      return iterable[iterable.size - 1]
    }
    val iterator = iterable.iterator()
    var element: Any?
    do {
      element = iterator.next()
    } while (iterator.hasNext())
    return element
  }

  /**
   * Null means either an empty iterable or a null last element.
   */
  fun lastOrNull(iterable: Iterable<*>): Any? {
    var element: Any? = null
    if (iterable is Collection<*>) {
      if (iterable.isEmpty()) {
        return null
      }
      if (iterable is List<*>) {
        return iterable[iterable.size - 1]
      }
    }
    val iterator = iterable.iterator()
    if (iterator.hasNext()) {
      do {
        element = iterator.next()
      } while (iterator.hasNext())
    }
    return element
  }

  /** Subtracts [n] from [requested] unless it is unbounded; an underflow is reported and clamped to 0. */
  fun produced(requested: AtomicLong, n: Long) {
    var current: Long
    var updated: Long
    do {
      current = requested.get()
      if (current == Long.MAX_VALUE) {
        return
      }
      // Example: 5 requested and 3 produced leaves 2; 2 requested and 5 produced gives -3, which
      // is reported and stored as 0.
      updated = current - n
      if (updated < 0L) {
        RxJavaPlugins.onError(IllegalStateException("More produced than requested: $updated"))
        updated = 0L
      }
    } while (!requested.compareAndSet(current, updated))
  }

  /** Removes matching elements after [end], then all elements from [end] - 1 down to [start]. */
  fun <T> removeRemainingIf(list: MutableList<T>, predicate: Predicate<in T>, start: Int, end: Int) {
    // Removing from high to low index shifts only elements already visited. Example: [a,b,c,d,e]
    // with start 1, end 3 and a predicate matching e gives [a,d]; the element at end is kept
    // without being tested.
    for (index in list.size - 1 downTo end + 1) {
      if (predicate.apply(list[index])) {
        list.removeAt(index)
      }
    }
    for (index in end - 1 downTo start) {
      list.removeAt(index)
    }
  }

  override fun map(config: RemoteConfig?): StabilityConfig {
    // Computed first, so both branches carry the same killer config even without an ANR section.
    val anrKillerConfig = AnrKillerConfigProvider.map(config)
    return config?.configNode?.anrSection?.let { ianr ->
      val enableAnrStackTrace = ianr.stackTraceFlag
          ?.let { it.toInt() == 1 } ?: false

      // Like the stack trace flag, only a value whose toInt() is 1 enables this; null gives false.
      val trackAnrInBackground = ianr.backgroundFlag
          ?.let { it.toInt() == 1 } ?: false

      StabilityConfig(
        anrStackTraceEnabled = enableAnrStackTrace,
        trackAnrInBackground = trackAnrInBackground,
        anrKillerConfig = anrKillerConfig,
      )
    } ?: StabilityConfig(
      anrStackTraceEnabled = false,
      trackAnrInBackground = false,
      anrKillerConfig = anrKillerConfig,
    )
  }

  override fun isEnabled(): Boolean = true

  override fun shutdown() {}
}
