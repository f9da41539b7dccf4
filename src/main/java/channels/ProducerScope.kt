/*
 * Combines a coroutine scope with a send channel for producer blocks.
 */
package channels

import kotlinx.coroutines.CoroutineScope

interface ProducerScope<T>: CoroutineScope, SendChannel<T> {}
