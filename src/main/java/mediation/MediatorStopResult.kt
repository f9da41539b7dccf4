package mediation

import loadresult.LoadResult

/** What stopping a mediator load left: nothing loading, a result, or a load still running. */
sealed class MediatorStopResult {
    object NotLoading : MediatorStopResult()
    object Loading : MediatorStopResult()
    data class Loaded(val result: LoadResult<*>) : MediatorStopResult()
    data class Error(val error: Throwable) : MediatorStopResult()
    data class Failure(val exception: Exception) : MediatorStopResult()
}
