package dispatch

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The main thread, without a hop when already on it. */
fun mainImmediate(): MainCoroutineDispatcher = Dispatchers.Main.immediate
