/*
 * Each branch casts target to the type it needs, so pairing a kind with the wrong target throws
 * ClassCastException.
 */
package ui.consent

import androidx.compose.runtime.MutableState
import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModelStoreOwner
import callbacks.CallbackLambda
import com.moloco.sdk.internal.publisher.i0_2
import consumers.LambdaConsumer
import du.j_2
import ft.s0_2
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import polling.Poller
import storage.DataStoreSource
import ut.n_2

/** Shared body of several small lambdas; [kind] selects which one runs on [target]. */
public class LambdaDispatcher(
    @JvmField public val target: Any?,
    @JvmField public val kind: Int,
) : Lambda<Any?>(0),
    () -> Any? {
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(): Any? =
      when (kind) {
        // Kinds 0, 1 and 5 run identical bodies.
        0 -> (target as OwnerLambda).invoke() as ViewModelStoreOwner
        1 -> (target as OwnerLambda).invoke() as ViewModelStoreOwner
        2 -> (target as i0_2).o.c
        3 -> {
          (target as MutableState<Boolean>).value = true
          Unit
        }
        4 -> {
          // Returns null when g is null and an empty string when g is empty, without reading i.
          val url = target as s0_2
          val password = url.g
          if (password == null) {
            null
          } else if (password.isEmpty()) {
            ""
          } else {
            // Text between the ':' that follows the scheme and the '@'.
            val searchStart = url.a.a.length + 3
            val urlString = url.i
            urlString.substring(urlString.indexOf(':', searchStart) + 1, urlString.indexOf('@'))
          }
        }
        5 -> (target as OwnerLambda).invoke() as ViewModelStoreOwner
        6 -> DataStoreSource(target as DataStore<*>)
        else -> {
          // Ticks every 10 seconds on the same scheduler it is observed on.
          val unit = TimeUnit.SECONDS
          val scheduler = uu.a_2.b
          val ticks = n_2.n(10L, 10L, unit, scheduler).u(scheduler)
          val poller = target as Poller
          val callback = CallbackLambda(poller, 8)
          // The value returned by s is kept in poller.disposable, and the callback wraps the
          // poller with kind 8.
          poller.disposable = ticks.s(LambdaConsumer(callback, 5), bu.a_2.e, bu.a_2.c) as j_2
          Unit
        }
      }
}
