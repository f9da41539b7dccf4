/*
 * Returns a LiveData that passes on each source value only after timeoutMs with no newer one. Each
 * new value cancels the pending job and launches another in scope. With values at 0 and 50 ms and
 * a 100 ms timeout, only the second is set, at 150 ms.
 */
package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** This data's values, each only once no newer one came within [timeoutMs]. */
fun <T> LiveData<T>.debounce(scope: CoroutineScope, timeoutMs: Long = 100L): LiveData<T> {
    val result = MediatorLiveData<T>()
    var pending: Job? = null
    result.addSource(this) { value ->
        pending?.cancel()
        pending = scope.launch {
            delay(timeoutMs)
            result.value = value
        }
    }
    return result
}
