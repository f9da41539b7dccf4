package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The main thread, running at once when already on it. */
fun mainImmediate(): CoroutineDispatcher = Dispatchers.Main.immediate
