package loadproperties

/** Counts the load cycles and mediator loads that failed in a row; a loaded ad resets both. */
class LoadFailureTracker {
    @Volatile
    var failedCycles: Int = 0
        private set

    @Volatile
    var failedMediatorLoads: Int = 0
        private set

    fun onCycleFailed() {
        failedCycles++
    }

    fun onMediatorFailed() {
        failedMediatorLoads++
    }

    fun reset() {
        failedCycles = 0
        failedMediatorLoads = 0
    }
}
