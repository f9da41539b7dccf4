/*
 * Lets concurrent callers share one loading result. Callers share a single CompletableDeferred,
 * and a mutex guards it together with the job that runs the block in the work scope.
 * StartRequestContinuation completes that deferred. A forced load restarts the job but keeps the
 * pending deferred, so callers already waiting get the newer result.
 */
package config

import java.util.concurrent.CancellationException
import java.util.logging.Level

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.SdkLogger
import app.scopes.AppScopes.workScope as ConfigScope

class RequestManager<T>(internal val tag: String) {
  internal var job: Job? = null
  var deferred: CompletableDeferred<T?>? = null
  /**
   * Guards job and deferred; StartRequestContinuation also takes this lock before completing the
   * deferred.
   */
  internal val dispatcher = Mutex()

  suspend fun cancel() {
    dispatcher.withLock {
      job?.apply {
        SdkLogger.logger.log(Level.CONFIG) { "$tag cancel" }
        cancel()
      }
      // Callers awaiting in load then fail with CancellationException; an already completed
      // deferred ignores this.
      deferred?.completeExceptionally(CancellationException())
    }
  }

  suspend fun load(force: Boolean, block: suspend () -> T?): T {
    dispatcher.withLock {
      when {
        deferred?.isCompleted == false && !force -> {
          SdkLogger.logger.log(Level.CONFIG) { "$tag already loading. Ignore and wait for result" }
          // Nothing is launched; the caller falls through to await the in-flight deferred.
          return@withLock
        }
        deferred?.isCompleted == false -> {
          SdkLogger.logger.log(Level.CONFIG) { "$tag already loading. Cancel previous request" }
          // The pending deferred is reused. The cancelled run returns without taking the lock, so
          // joining here under the lock does not wait on itself.
          job?.cancelAndJoin()
        }
        else -> {
          SdkLogger.logger.log(Level.CONFIG) { "$tag start new config request" }
          deferred = CompletableDeferred()
        }
      }
      job =
        ConfigScope.launch {
          StartRequestContinuation(block, this@RequestManager).run()
        }
    }

    // A block that returns null also ends here as CancellationException.
    return deferred?.await() ?: throw CancellationException()
  }
}
