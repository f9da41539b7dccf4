package app.config

import com.google.gson.Gson
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/** The Gson that reads the remote config. */
object GsonHolder {
    val deferredGson: Deferred<Gson> = CompletableDeferred(Gson())
}
