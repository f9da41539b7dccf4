/*
 * Runs one request block for a RequestManager and settles its shared deferred under the manager's
 * mutex.
 */
package config

import java.util.concurrent.CancellationException
import java.util.logging.Level

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock
import logging.SdkLogger

internal class StartRequestContinuation<T>(
  private val block: suspend () -> T?,
  private val manager: RequestManager<T>,
) {
  suspend fun run() {
    try {
      val result = block()
      // If cancel already completed the deferred, this has no effect.
      manager.dispatcher.withLock { manager.deferred?.complete(result) }
    } catch (e: Exception) {
      SdkLogger.logger.log(Level.CONFIG) { "${manager.tag} failed: ${e.message}" }
      // A cancelled request leaves the pending result untouched
      if (e is CancellationException && !currentCoroutineContext().isActive) return
      // Other failures, including a CancellationException thrown while the coroutine is still
      // active, reach every caller awaiting in load.
      manager.dispatcher.withLock {
        manager.deferred?.completeExceptionally(e)
      }
    }
  }
}
